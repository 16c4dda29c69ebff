/*
 * Binds a VerifySMSFragment by returning a VerifySMSFragmentBinding built from target, finder and
 * source, which serves as the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

public final class VerifySMSFragment_ViewBinder implements butterknife.internal.ViewBinder<VerifySMSFragment> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, VerifySMSFragment target,
      Object source) {
    return new VerifySMSFragmentBinding<>(target, finder, source);
  }
}
