package dispatch.digital.zoroandroid.ui.booksummary;

import butterknife.Unbinder;

/**
 * Creates the view binding for BookSummaryActivity.
 */
public final class BookSummaryActivity_ViewBinder implements butterknife.a.d_2<BookSummaryActivity> {
  @Override
  public Unbinder a(final butterknife.a.b_2 finder, final BookSummaryActivity target, Object source) {
    return new BookSummaryActivityBinding<>(target, finder, source);
  }
}
