package dispatch.digital.zoroandroid.ui.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import dds.zoro.taxi.cab.R;

/**
 * Binds the review dialog's rating bar, comment field, underline and counter, its two buttons, and
 * the colors and hint strings the fragment switches between.
 */
public class ReviewSubmissionDialogUnbinder<T extends ReviewSubmissionDialogFragment>
    implements Unbinder
{
    protected T target;

    private View submitReviewButton;
    private View cancelReviewButton;

    public ReviewSubmissionDialogUnbinder(final T target, b_2 finder, Object view, Resources res, Resources.Theme theme) {
        this.target = target;

        target.mRatingBar = finder.b(view, R.id.review_rating, "field 'mRatingBar'", RatingBar.class);
        target.etComment = finder.b(view, R.id.et_comment, "field 'etComment'", EditText.class);
        target.line = finder.a(view, R.id.line, "field 'line'");
        target.tvRemaining = finder.b(view, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
        submitReviewButton = finder.a(view, R.id.btn_submit_review, "method 'submitReview'");
        submitReviewButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.submitReview(view);
            }
        });
        cancelReviewButton = finder.a(view, R.id.btn_cancel_review, "method 'cancelReview'");
        cancelReviewButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.cancelReview(view);
            }
        });

        // Colors and strings are resolved once at bind time. unbind leaves them on the fragment
        // because they hold no views.
        target.colorAccent = c_2.a(res, theme, R.color.colorZoroAccent);
        target.colorZoroOrange = c_2.a(res, theme, R.color.colorZoroOrange);
        target.colorGrayText = c_2.a(res, theme, R.color.gray_text);
        target.colorOrangeHintText = c_2.a(res, theme, R.color.orange_hint_text);
        // Both hints are set here, and the fragment decides which one shows.
        target.normalRatingCommentHint = res.getString(R.string.please_type_comment);
        target.lowRatingCommentHint = res.getString(R.string.comment_reminder);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mRatingBar = null;
        target.etComment = null;
        target.line = null;
        target.tvRemaining = null;

        // Detaching the listeners stops the final target captured in them from receiving clicks
        // after unbind.
        submitReviewButton.setOnClickListener(null);
        submitReviewButton = null;
        cancelReviewButton.setOnClickListener(null);
        cancelReviewButton = null;

        this.target = null;
    }
}
