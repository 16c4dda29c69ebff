/*
 * Lets ButterKnife bind an AttributeItemView by returning an AttributeItemBinding built from
 * target, finder and source.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import butterknife.Unbinder;

public final class AttributeItemView_ViewBinder implements butterknife.internal.ViewBinder<AttributeItemView> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, AttributeItemView target,
      Object source) {
    return new AttributeItemBinding<>(target, finder, source);
  }
}
