/*
 * Hands ButterKnife a BookSummaryActivityBinding that binds this activity's annotated views and
 * click handlers from the given source.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import butterknife.Unbinder;

public final class BookSummaryActivity_ViewBinder implements butterknife.internal.ViewBinder<BookSummaryActivity> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final BookSummaryActivity target, Object source) {
    return new BookSummaryActivityBinding<>(target, finder, source);
  }
}
