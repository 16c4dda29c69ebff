/*
 * Binds a ReviewSubmissionDialogFragment. The rating bar, comment box, underline view and counter
 * are stored in fragment fields, and the submit and cancel buttons forward to submitReview and
 * cancelReview with the clicked view. Four theme-resolved colours and two hint strings are also
 * loaded from resources. unbind() clears the views and listeners but leaves the colours and
 * strings in place.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import dds.zoro.taxi.cab.R;

public class ReviewSubmissionDialogUnbinder<T extends ReviewSubmissionDialogFragment>
    implements Unbinder
{
    protected T target;

    private View submitReviewButton;
    private View cancelReviewButton;

    public ReviewSubmissionDialogUnbinder(final T target, Finder finder, Object view, Resources res, Resources.Theme theme) {
        this.target = target;

        target.mRatingBar = finder.findRequiredViewAsType(view, R.id.review_rating, "field 'mRatingBar'", RatingBar.class);
        target.etComment = finder.findRequiredViewAsType(view, R.id.et_comment, "field 'etComment'", EditText.class);
        // Bound as a plain View with no type check, so any view type under this id is accepted.
        target.line = finder.findRequiredView(view, R.id.line, "field 'line'");
        target.tvRemaining = finder.findRequiredViewAsType(view, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
        submitReviewButton = finder.findRequiredView(view, R.id.btn_submit_review, "method 'submitReview'");
        submitReviewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitReview(view);
            }
        });
        cancelReviewButton = finder.findRequiredView(view, R.id.btn_cancel_review, "method 'cancelReview'");
        cancelReviewButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelReview(view);
            }
        });

        // Colours and strings are read once at bind time, so a later theme change does not update
        // these fields.
        target.colorAccent = Utils.getColor(res, theme, R.color.colorZoroAccent);
        target.colorZoroOrange = Utils.getColor(res, theme, R.color.colorZoroOrange);
        target.colorGrayText = Utils.getColor(res, theme, R.color.gray_text);
        target.colorOrangeHintText = Utils.getColor(res, theme, R.color.orange_hint_text);
        target.normalRatingCommentHint = res.getString(R.string.please_type_comment);
        target.lowRatingCommentHint = res.getString(R.string.comment_reminder);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Only view references are cleared here. The int colours and the strings stay on the
        // fragment after unbind().
        target.mRatingBar = null;
        target.etComment = null;
        target.line = null;
        target.tvRemaining = null;

        submitReviewButton.setOnClickListener(null);
        submitReviewButton = null;
        cancelReviewButton.setOnClickListener(null);
        cancelReviewButton = null;

        this.target = null;
    }
}
