/*
 * Hands each bind request to a new ViewOnMapBinder, whose constructor fills the activity's view
 * fields and whose unbind clears them.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewOnMapActivity_ViewBinder implements ViewBinder<ViewOnMapActivity> {
  @Override
  public Unbinder bind(Finder finder, ViewOnMapActivity target, Object source) {
    return new ViewOnMapBinder<>(target, finder, source);
  }
}
