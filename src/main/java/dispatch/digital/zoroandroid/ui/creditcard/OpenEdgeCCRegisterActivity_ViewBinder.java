package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

/**
 * Builds a new unbinder for the target from the finder and source on every call.
 */
public final class OpenEdgeCCRegisterActivity_ViewBinder implements butterknife.a.d_2<OpenEdgeCCRegisterActivity> {
  @Override public Unbinder a(butterknife.a.b_2 finder, OpenEdgeCCRegisterActivity target, Object source) {
    return new OpenEdgeCCRegisterActivityUnbinder<>(target, finder, source);
  }
}
