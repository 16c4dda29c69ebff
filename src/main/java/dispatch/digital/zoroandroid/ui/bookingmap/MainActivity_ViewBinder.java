/*
 * Returns a MainActivityUnbinder, whose constructor binds all of the activity's fields and clicks
 * from the layout.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import butterknife.Unbinder;

public final class MainActivity_ViewBinder implements butterknife.internal.ViewBinder<dispatch.digital.zoroandroid.ui.bookingmap.MainActivity> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
