package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceBottomSheetDialog_ViewBinder implements butterknife.a.d_2<MyPlaceBottomSheetDialog> {
  /**
   * Builds the binder for MyPlaceBottomSheetDialog's views and click handlers.
   */
  @Override public Unbinder a(butterknife.a.b_2 finder, MyPlaceBottomSheetDialog target, Object source) {
    return new MyPlaceBottomSheetDialogBinder<>(target, finder, source);
  }
}
