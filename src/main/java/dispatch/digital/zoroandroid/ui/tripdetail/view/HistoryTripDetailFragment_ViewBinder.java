/*
 * Creates the view binding for HistoryTripDetailFragment, passing the fragment, finder, source and
 * the resources of the source's context.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryTripDetailFragment_ViewBinder implements ViewBinder<HistoryTripDetailFragment> {
  @Override public Unbinder bind(Finder finder, HistoryTripDetailFragment target,
      Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HistoryTripDetailViewBinding<>(target, finder, source, res);
  }
}
