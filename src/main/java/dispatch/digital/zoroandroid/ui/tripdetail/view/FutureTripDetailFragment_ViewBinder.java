/*
 * Creates the view binding for FutureTripDetailFragment, passing the fragment, finder, source and
 * the resources of the source's context.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FutureTripDetailFragment_ViewBinder implements ViewBinder<FutureTripDetailFragment> {
  @Override public Unbinder bind(Finder finder, FutureTripDetailFragment target,
      Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FutureTripDetailViewBinding<>(target, finder, source, res);
  }
}
