/*
 * ButterKnife binder entry that delegates all binding to a new MyPlaceBottomSheetDialogBinder and
 * returns it as the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceBottomSheetDialog_ViewBinder implements butterknife.internal.ViewBinder<MyPlaceBottomSheetDialog> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, MyPlaceBottomSheetDialog target, Object source) {
    return new MyPlaceBottomSheetDialogBinder<>(target, finder, source);
  }
}
