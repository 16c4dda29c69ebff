/*
 * Collects a star rating and an optional comment for a finished trip and submits them through the
 * trip repository. newInstance stores the booking, starting rating and listener as fields, and
 * onCreateDialog checks them. It wires the rating bar to change the comment hint, wires the
 * comment box to update a character counter, and builds a cancelable dialog. Submit sends the
 * rating scaled to 0–1. onNext saves the rating and comment into the local booking, and
 * onCompleted tells the listener and closes the dialog.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import java.util.Calendar;

public class ReviewSubmissionDialogFragment extends DialogFragment {

    /**
     * Called from onCompleted after a successful submission, just before the dialog is dismissed.
     */
    public interface ReviewSubmittedListener {
        void onSubmitted();
    }

    /**
     * Star count from 0 to 5. It starts as the value given to newInstance and follows the rating
     * bar after that.
     */
    private float rating;
    private DBBooking booking;
    private CompositeSubscription subscription;
    private TripRepository tripService;

    private ReviewSubmittedListener submissionListener;

    @BindString(R.string.comment_reminder)
    String lowRatingCommentHint;

    @BindString(R.string.please_type_comment)
    String normalRatingCommentHint;

    @BindView(R.id.review_rating)
    RatingBar mRatingBar;

    @BindColor(R.color.colorZoroAccent)
    int colorAccent;
    @BindColor(R.color.orange_hint_text)
    int colorOrangeHintText;

    @BindColor(R.color.gray_text)
    int colorGrayText;

    @BindColor(R.color.colorZoroOrange)
    int colorZoroOrange;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.tv_remaining)
    TextView tvRemaining;

    @BindView(R.id.line)
    View line;

    /**
     * The arguments bundle stays empty, so booking, rating and listener exist only on this
     * instance. A fragment recreated by the system has booking null and gets the empty fallback
     * dialog.
     */
    public static ReviewSubmissionDialogFragment newInstance(final DBBooking booking, final float rating, ReviewSubmittedListener submittedListener) {
        Bundle args = new Bundle();

        ReviewSubmissionDialogFragment fragment = new ReviewSubmissionDialogFragment();
        fragment.booking = booking;
        fragment.rating = rating;
        fragment.submissionListener = submittedListener;

        fragment.setArguments(args);
        return fragment;
    }

    @OnClick
    void submitReview(final View view) {

        // tripService is set in onCreateDialog, so a tap without an activity or a repository does
        // nothing.
        if (getActivity() == null || tripService == null) {
            return;
        }

        String comment = (StringUtils.isEmpty(etComment.getText().toString()) ? "" : etComment.getText().toString());


        DialogUtils.showProgress(getActivity());

        final int tripId = booking.getStatus();
        final String deviceId = AppUtils.getHardwareId(com.facebook.FacebookSdk.getApplicationContext());
        // Scales stars to 0–1: 4 stars sends 0.8 and 5 sends 1.0.
        final float ratingScore = this.rating / 5;

        SubmitReviewRequest request = new SubmitReviewRequest(tripId, ratingScore, comment);
        subscription = Schedulers.renew(subscription);
        subscription.add(tripService.submitReview(tripId, deviceId, request)
                .subscribe(new Subscriber<SubmitReviewRequest>() {
                    @Override
                    public void onCompleted() {
                        if (submissionListener != null) {
                            submissionListener.onSubmitted();
                        }
                        DialogUtils.dismissProgress();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), R.string.err_msg_no_response, Toast.LENGTH_SHORT).show();
                        DialogUtils.dismissProgress();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SubmitReviewRequest submitReviewRequest) {
                        // save rating in DB
                        booking.setRating(rating);

                        // The comment is kept in the booking's lastModifiedBy field, and the sync
                        // token gets the current time in milliseconds.
                        booking.setLastModifiedBy(comment);

                        Calendar calendar = Calendar.getInstance();
                        booking.setSyncToken(calendar.getTimeInMillis());
                        tripService.saveTrip(booking);
                    }
                }));
    }

    @OnClick
    void cancelReview(View view) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Also closes the progress dialog, so it does not outlive a fragment destroyed
        // mid-request.
        DialogUtils.dismissProgress();
        Schedulers.unsubscribe(subscription);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.dialog_review_submission, null);
        ButterKnife.bind(this, mView);

        Dialog dialog;
        tripService = ((BaseActivity) getActivity()).getRepositoryManager().getTripRepository();

        if (booking == null) {
            timber.log.Timber.d(new IllegalStateException("Cannot find job"));
            setCancelable(false);
            dismiss();
            dialog = new Dialog(getActivity());
        } else if (rating <= 0f || rating > 5f) {
            timber.log.Timber.w("Invalid review score %f", rating);
            setCancelable(false);
            dismiss();
            dialog = new Dialog(getActivity());
        } else {

            mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    ReviewSubmissionDialogFragment.this.rating = rating;
                    // One star or less switches to the reminder hint in orange; anything above
                    // restores the normal hint in gray.
                    if (rating <= 1f) {
                        etComment.setHint(lowRatingCommentHint);
                        etComment.setHintTextColor(colorOrangeHintText);
                    } else {
                        etComment.setHint(normalRatingCommentHint);
                        etComment.setHintTextColor(colorGrayText);
                    }
                }
            });

            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The value is the number of characters typed, so 37 shows "37/140"; at 140 or
                    // more the underline turns orange.
                    int remaining = etComment.getText().length();
                    updateRemainingCount(remaining);

                    if (remaining >= 140) {
                        line.setBackgroundColor(colorZoroOrange);
                    } else {
                        line.setBackgroundColor(colorAccent);
                    }
                }
            });

            // Set after the listener is attached, so the starting rating also sets the matching
            // hint.
            mRatingBar.setRating(rating);
            updateRemainingCount(0);

            // Unlike the other dialogs in this package, this one can be cancelled with back or an
            // outside tap.
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(null)
                    .setCancelable(true)
                    .setView(mView).create();

        }

        return dialog;
    }

    /**
     * Shows the count over a limit of 140, for example "0/140" when the comment is empty.
     */
    private void updateRemainingCount(int remaining) {
        String remainingCount = remaining + "/140";
        tvRemaining.setText(remainingCount);
    }
}
