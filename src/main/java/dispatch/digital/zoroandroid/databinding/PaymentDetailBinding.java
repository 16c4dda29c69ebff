/*
 * Binds one trip detail view model onto a payment summary layout: estimated, actual, toll and
 * extra fares, an auth code text and a masked card string. setTripDetail or setVariable(14) stores
 * the model, sets dirty bit 1 and requests a rebind. A change reported for that model through
 * onFieldChange sets the same bit. executeBindings then takes and clears the flags under the lock,
 * reads every getter once and writes all the views in one pass. The whole root is hidden unless
 * isZoroPayAuthorized is true, and the card row is hidden when the masked card string is empty.
 */
package dispatch.digital.zoroandroid.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;
import dispatch.digital.zoroandroid.util.StringUtils;

public class PaymentDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Views that get an id but no bound data
    static {
        sViewsWithIds = new SparseIntArray();
        // These rows get slots 8 to 11, after the bound views in slots 0 to 7, so mapBindings
        // below needs an array of 12.
        sViewsWithIds.put(R.id.row_fare, 8);
        sViewsWithIds.put(R.id.row_extra, 9);
        sViewsWithIds.put(R.id.row_tip, 10);
        sViewsWithIds.put(R.id.row_total, 11);
    }

    public final RelativeLayout extraRow;
    public final RelativeLayout fareRow;
    public final RelativeLayout tipRow;
    public final RelativeLayout totalRow;
    private final TextView addressText;
    private final TextView amountText;
    private final RelativeLayout noteRow;
    public final TextView noteText;
    private final LinearLayout rootLayout;
    private final TextView subtitleText;
    private TripDetailViewModel tripDetail;
    private final TextView titleText;
    private final TextView valueText;

    /**
     * Bit 1 means tripDetail changed and bit 2 means a full rebind was requested. executeBindings
     * does its work when either bit is set (mask 3).
     */
    private long mDirtyFlags;

    public PaymentDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields: only tripDetail, in slot 0, which
        // updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 1);

        // Every bit is set until resetDirtyFlags at the end of the constructor replaces the value
        // with 2.
        this.mDirtyFlags = -1L;

        // Fills 12 slots from root: the bound views by their binding tags, and the four rows by
        // the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);

        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);

        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);

        this.noteRow = (RelativeLayout) bindings[5];
        this.noteRow.setTag(null);

        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);

        this.extraRow = (RelativeLayout) bindings[9];
        this.fareRow = (RelativeLayout) bindings[8];

        this.tipRow = (RelativeLayout) bindings[10];
        this.totalRow = (RelativeLayout) bindings[11];

        this.noteText = (TextView) bindings[6];
        this.noteText.setTag(null);

        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first binding pass.
        resetDirtyFlags();
    }

    public static PaymentDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag fails the check and throws the exception below
        // instead of a NullPointerException.
        if ("layout/include_payment_detail_0".equals(view.getTag())) {
            return new PaymentDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 alone still passes the
            // mask-3 test, so every view is rewritten anyway.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        resetDirtyFlags();
    }

    /**
     * Id 14 is the trip detail view model. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable of the wrong type for id 14 throws ClassCastException from the cast instead
        // of returning false.
        switch (variableId) {
            case 14:
                setTripDetail((TripDetailViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void setTripDetail(TripDetailViewModel tripDetail) {
        // Registers the model as local field 0, so later changes to it reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, tripDetail);
        this.tripDetail = tripDetail;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        // Only schedules executeBindings; the views are not updated before this returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTripDetail((TripDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTripDetail(TripDetailViewModel object, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 1 and returns true to ask for a rebind. Any other field id
            // returns false and changes nothing.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String actualFare = null;
        String estimatedFare = null;
        String extraFare = null;
        String authCodeText = null;
        boolean zoroPayAuth = false;
        int rootVisibility = 0;
        String note = null;
        String tollFare = null;
        TripDetailViewModel tripDetail = this.tripDetail;
        int noteRowVisibility = 0;
        // With a null tripDetail the locals keep their defaults: null strings and zoroPayAuth
        // false, which hides the root below.
        if ((3L & dirtyFlags) != 0L) {
            if (tripDetail != null) {
                actualFare = tripDetail.getActualFare();
                estimatedFare = tripDetail.getEstimatedFare();
                extraFare = tripDetail.getExtraFare();
                authCodeText = tripDetail.getAuthCodeText(getRoot().getContext());
                zoroPayAuth = tripDetail.isZoroPayAuthorized();
                note = tripDetail.getMaskedCard();
                tollFare = tripDetail.getTollFare();
            }
            if ((3L & dirtyFlags) != 0L) {
                if (zoroPayAuth) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, isZoroPayAuthorized false gives
            // 8, and the whole block takes no space.
            rootVisibility = zoroPayAuth ? 0 : 8;
            // The check runs on note, which holds getMaskedCard, so the card row is hidden when
            // there is no masked card text.
            boolean addressEmpty = StringUtils.isEmpty(note);
            if ((3L & dirtyFlags) != 0L) {
                if (addressEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            noteRowVisibility = addressEmpty ? 8 : 0;
        }
        // Every view is written on each pass that has bit 1 or 2 set. None is updated on its own.
        if ((dirtyFlags & 3L) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, estimatedFare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, actualFare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, tollFare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, extraFare);
            this.noteRow.setVisibility(noteRowVisibility);
            // addressText gets the auth code text, which is built with the root view's Context.
            // noteText gets the masked card.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, authCodeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, note);
        }
    }
}
