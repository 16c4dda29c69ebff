package dispatch.digital.zoroandroid.ui.tripdetail.act;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

/**
 * Creates the unbinder that fills and later clears the activity's toolbar, loading view and shadow
 * fields.
 */
public final class BaseTripDetailActivity_ViewBinder implements d_2<BaseTripDetailActivity> {
  @Override public Unbinder a(b_2 finder, BaseTripDetailActivity target,
      Object source) {
    return new BaseTripDetailActivityUnbinder<>(target, finder, source);
  }
}
