package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceItemView_ViewBinder implements butterknife.a.d_2<MyPlaceItemView> {
  /**
   * Builds the binder for MyPlaceItemView's views.
   */
  @Override public Unbinder a(butterknife.a.b_2 finder, MyPlaceItemView target, Object source) {
    return new MyPlaceItemBinder<>(target, finder, source);
  }
}
