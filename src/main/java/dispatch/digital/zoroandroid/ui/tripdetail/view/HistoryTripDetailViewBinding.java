/*
 * Binds a HistoryTripDetailFragment's rating bar, expandable rows and optional attribute row from
 * source, and loads its marker padding and its completed and canceled titles. Each lookup writes
 * straight into the fragment's fields: a missing required view makes its lookup fail, while a
 * missing ll_attributes leaves llAttributes null. unbind drops only the view references, leaving
 * the padding and titles in place, then clears target, so a repeated call throws
 * IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class HistoryTripDetailViewBinding<T extends HistoryTripDetailFragment> implements Unbinder {
  protected T target;

  public HistoryTripDetailViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.reviewRatingBar = finder.findRequiredViewAsType(source, R.id.review_rating, "field 'reviewRatingBar'", RatingBar.class);
    target.rowShowMore = finder.findRequiredViewAsType(source, R.id.row_show_more, "field 'rowShowMore'", ViewGroup.class);
    target.layoutToExpand = finder.findRequiredViewAsType(source, R.id.layout_to_expand, "field 'layoutToExpand'", ViewGroup.class);
    target.llAttributes = finder.findOptionalViewAsType(source, R.id.ll_attributes, "field 'llAttributes'", LinearLayout.class);
    target.defaultMarkerPadding = res.getDimensionPixelSize(R.dimen.default_marker_padding);

    target.strTitleCompleted = res.getString(R.string.title_completed_trip_detail);
    target.strTitleCanceled = res.getString(R.string.title_canceled_trip_detail);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reviewRatingBar = null;
    target.rowShowMore = null;
    target.layoutToExpand = null;
    target.llAttributes = null;

    this.target = null;
  }
}
