/*
 * Binds the registration activity's views by handing target, finder and source to a new
 * OpenEdgeCCRegisterActivityUnbinder, returned for later unbinding.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

public final class OpenEdgeCCRegisterActivity_ViewBinder implements butterknife.internal.ViewBinder<OpenEdgeCCRegisterActivity> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, OpenEdgeCCRegisterActivity target, Object source) {
    return new OpenEdgeCCRegisterActivityUnbinder<>(target, finder, source);
  }
}
