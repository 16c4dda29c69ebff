package dispatch.digital.zoroandroid.ui.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for ViewHolder1. The unbinder resolves six views, so the row layout must
 * contain all of them.
 */
public final class CompanyRecyclerAdapter$ViewHolder1_ViewBinder implements ViewBinder<CompanyRecyclerAdapter.ViewHolder1> {
  @Override public Unbinder bind(Finder finder,
      CompanyRecyclerAdapter.ViewHolder1 target, Object source) {
    return new CompanyViewHolderUnbinder<>(target, finder, source);
  }
}
