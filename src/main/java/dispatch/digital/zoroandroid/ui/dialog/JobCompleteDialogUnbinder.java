/*
 * Connects a JobCompleteDialogFragment to its layout with ButterKnife. The constructor stores
 * seven views in the fragment's fields, forwards the two button clicks to viewTripDetail and
 * dismissJobComplete, and resolves the error colour against the theme. unbind() undoes the view
 * and listener wiring and drops the target, so it can run only once; a second call throws.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import dds.zoro.taxi.cab.R;

public class JobCompleteDialogUnbinder<T extends JobCompleteDialogFragment>
    implements Unbinder
{
    protected T target;

    /**
     * These are kept only so unbind() can remove their listeners, since the fragment gets no field
     * for these buttons.
     */
    private View viewTripDetailButton;
    private View dismissJobCompleteButton;

    public JobCompleteDialogUnbinder(final T target, Finder finder, Object view, Resources res, Resources.Theme theme) {
        this.target = target;

        // Throws if the id is missing or the view is not an ImageView, and quotes the field name
        // in the message, so a layout mismatch fails at bind time instead of showing up later as a
        // null.
        target.ivBanner = finder.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvPayInCar = finder.findRequiredViewAsType(view, R.id.tv_trip_finish_pay_in_car, "field 'tvPayInCar'", TextView.class);
        target.tvPaymentFail = finder.findRequiredViewAsType(view, R.id.tv_trip_finish_payment_fail, "field 'tvPaymentFail'", TextView.class);
        target.tvPaymentSummary = finder.findRequiredViewAsType(view, R.id.tv_trip_finish_payment_summary, "field 'tvPaymentSummary'", TextView.class);
        target.tvSeeYou = finder.findRequiredViewAsType(view, R.id.tv_trip_finish_see_you, "field 'tvSeeYou'", TextView.class);
        target.tvEmailReceipt = finder.findRequiredViewAsType(view, R.id.tv_trip_finish_email_receipt, "field 'tvEmailReceipt'", TextView.class);
        target.tvThankYou = finder.findRequiredViewAsType(view, R.id.tv_thank_you, "field 'tvThankYou'", TextView.class);
        viewTripDetailButton = finder.findRequiredView(view, R.id.btn_view_trip_detail, "method 'viewTripDetail'");
        // The debouncing listener drops taps that arrive before it re-enables itself, so a double
        // tap opens trip detail once rather than twice.
        viewTripDetailButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewTripDetail(view);
            }
        });
        dismissJobCompleteButton = finder.findRequiredView(view, R.id.btn_dismiss_job_complete, "method 'dismissJobComplete'");
        dismissJobCompleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismissJobComplete(view);
            }
        });
        
        // The colour is read once here, and unlike the views, unbind() leaves this int in place.
        target.colorError = Utils.getColor(res, theme, R.color.colorZoroError);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.ivBanner = null;
        target.tvPayInCar = null;
        target.tvPaymentFail = null;
        target.tvPaymentSummary = null;
        target.tvSeeYou = null;
        target.tvEmailReceipt = null;
        target.tvThankYou = null;

        viewTripDetailButton.setOnClickListener(null);
        viewTripDetailButton = null;
        dismissJobCompleteButton.setOnClickListener(null);
        dismissJobCompleteButton = null;

        this.target = null;
    }
}
