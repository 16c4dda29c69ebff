package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

/**
 * Passes the theme as well as the resources, unlike the future and history binders, which pass
 * resources only.
 */
public final class ActiveTripDetailFragment_ViewBinder implements d_2<ActiveTripDetailFragment> {
  @Override public Unbinder a(b_2 finder, ActiveTripDetailFragment target,
      Object source) {
    Context context = finder.a(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new ActiveTripDetailViewBinding<>(target, finder, source, res, theme);
  }
}
