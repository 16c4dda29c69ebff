/*
 * bind hands the holder, the Finder and the source view to a new CompanyViewHolderUnbinder and
 * returns it; the caller keeps that Unbinder to release the bound views later.
 */
package dispatch.digital.zoroandroid.ui.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for row holders. The unbinder resolves six views, so the row layout must
 * contain all of them.
 */
public final class CompanyRecyclerAdapter$CompanyViewHolder_ViewBinder implements ViewBinder<CompanyRecyclerAdapter.CompanyViewHolder> {
  @Override public Unbinder bind(Finder finder,
      CompanyRecyclerAdapter.CompanyViewHolder target, Object source) {
    return new CompanyViewHolderUnbinder<>(target, finder, source);
  }
}
