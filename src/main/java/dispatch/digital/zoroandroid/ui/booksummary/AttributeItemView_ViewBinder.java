package dispatch.digital.zoroandroid.ui.booksummary;

import butterknife.Unbinder;

public final class AttributeItemView_ViewBinder implements butterknife.a.d_2<AttributeItemView> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, AttributeItemView target,
      Object source) {
    // Each call creates a new AttributeItemBinding for this target and source.
    return new AttributeItemBinding<>(target, finder, source);
  }
}
