/*
 * ButterKnife binder entry that delegates all binding to a new MyPlaceItemBinder and returns it as
 * the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceItemView_ViewBinder implements butterknife.internal.ViewBinder<MyPlaceItemView> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, MyPlaceItemView target, Object source) {
    return new MyPlaceItemBinder<>(target, finder, source);
  }
}
