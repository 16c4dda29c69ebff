package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class MyPlaceActivity_ViewBinder implements butterknife.a.d_2<MyPlaceActivity> {
  /**
   * Builds the binder for MyPlaceActivity. No resources are needed here.
   */
  @Override public Unbinder a(butterknife.a.b_2 finder, MyPlaceActivity target, Object source) {
    return new MyPlaceBinder<>(target, finder, source);
  }
}
