/*
 * Builds the view binding for ActiveTripDetailFragment. Unlike the future and history binders, it
 * passes both the resources and the theme of the context that the finder takes from the source.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveTripDetailFragment_ViewBinder implements ViewBinder<ActiveTripDetailFragment> {
  @Override public Unbinder bind(Finder finder, ActiveTripDetailFragment target,
      Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new ActiveTripDetailViewBinding<>(target, finder, source, res, theme);
  }
}
