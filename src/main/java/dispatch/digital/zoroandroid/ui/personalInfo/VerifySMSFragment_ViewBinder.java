package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

/**
 * Each call returns a new VerifySMSFragmentBinding for the given target.
 */
public final class VerifySMSFragment_ViewBinder implements butterknife.a.d_2<VerifySMSFragment> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, VerifySMSFragment target,
      Object source) {
    return new VerifySMSFragmentBinding<>(target, finder, source);
  }
}
