/*
 * ButterKnife binder entry that delegates all binding to a new MyPlaceBinder and returns it as the
 * Unbinder.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceActivity_ViewBinder implements butterknife.internal.ViewBinder<MyPlaceActivity> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, MyPlaceActivity target, Object source) {
    return new MyPlaceBinder<>(target, finder, source);
  }
}
