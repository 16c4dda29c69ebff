/*
 * Entry point for binding a tip option view: bind returns an unbinder that has already bound the
 * views and the click handlers.
 */
package dispatch.digital.zoroandroid.ui.tip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipOptionView_ViewBinder implements ViewBinder<TipOptionView> {
  @Override public Unbinder bind(Finder finder,
      TipOptionView target, Object source) {
    return new TipOptionView_Unbinder<>(target, finder, source);
  }
}
