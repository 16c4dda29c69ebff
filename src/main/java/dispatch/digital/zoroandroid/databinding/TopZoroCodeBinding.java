/*
 * Binds a trip detail view model onto a small code layout, showing the text from getNotes and
 * hiding the whole frame unless isZoroPay is true. setTripDetail or setVariable(14) stores the
 * model, sets dirty bit 1 and requests a rebind, and a change reported through onFieldChange sets
 * the same bit. executeBindings takes and clears the flags, then writes the frame visibility and
 * the code text together. The banner, label, tooltip and verified icon are exposed as fields but
 * get no data here.
 */
package dispatch.digital.zoroandroid.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;

public class TopZoroCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Views that get an id but no bound data
    static {
        sViewsWithIds = new SparseIntArray();
        // These five views take slots 2 to 6, after the root in slot 0 and codeText in slot 1, so
        // mapBindings needs 7.
        sViewsWithIds.put(R.id.zoro_pay_banner, 2);
        sViewsWithIds.put(R.id.tv_zoro_code_label, 3);
        sViewsWithIds.put(R.id.zoro_code_tooltip, 4);
        sViewsWithIds.put(R.id.zoro_pay_banner_success, 5);
        sViewsWithIds.put(R.id.iv_zoro_code_verified, 6);
    }

    public final RelativeLayout bannerLayout;
    public final TextView codeText;
    public final RelativeLayout successBannerLayout;
    public final TextView tooltipText;
    public final ImageView tooltipIcon;
    public final ImageView verifiedIcon;
    private final FrameLayout zoroCodeLayout;
    private TripDetailViewModel tripDetail;

    /**
     * Bit 1 means tripDetail changed and bit 2 means a full rebind was requested. executeBindings
     * tests both with mask 3.
     */
    private long mDirtyFlags;

    public TopZoroCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Every bit is set until resetDirtyFlags at the end of the constructor sets the value to
        // 2.
        this.mDirtyFlags = -1L;

        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.verifiedIcon = (ImageView) bindings[6];
        this.zoroCodeLayout = (FrameLayout) bindings[0];
        this.zoroCodeLayout.setTag(null);

        this.codeText = (TextView) bindings[1];
        this.codeText.setTag(null);

        // tooltipText holds slot 3, which is the tv_zoro_code_label view, and tooltipIcon holds
        // slot 4, zoro_code_tooltip.
        this.tooltipText = (TextView) bindings[3];
        this.tooltipIcon = (ImageView) bindings[4];

        bannerLayout = (RelativeLayout) bindings[2];
        this.successBannerLayout = (RelativeLayout) bindings[5];

        this.setRootTag(root);
        resetDirtyFlags();
    }

    public static TopZoroCodeBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws, so only a view inflated from this
        // layout can be bound.
        if ("layout/include_top_zoro_code_0".equals(root.getTag())) {
            return new TopZoroCodeBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    public void resetDirtyFlags() {
        synchronized (this) {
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
        // Registers the model as local field 0, the id that onFieldChange switches on.
        updateRegistration(0, tripDetail);
        this.tripDetail = tripDetail;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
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
            case 0:
                // Only fieldId 0 marks bit 1 and asks for a rebind. Other field ids return false.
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
        // Taking and clearing the flags under the lock keeps a change made during the pass from
        // being lost; it triggers the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String notes = null;
        TripDetailViewModel tripDetail = this.tripDetail;
        int zoroCodeVisibility = 0;
        // A null tripDetail leaves notes null and zoroPay false, so the frame is hidden and the
        // code text is cleared.
        if ((3L & dirtyFlags) != 0L) {
            boolean zoroPay = false;
            if (tripDetail != null) {
                notes = tripDetail.getNotes();
                zoroPay = tripDetail.isZoroPay();
            }
            if ((3L & dirtyFlags) != 0L) {
                if (zoroPay) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // isZoroPay true gives 0 (VISIBLE), and false gives 8 (GONE), which collapses the
            // frame.
            zoroCodeVisibility = zoroPay ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.zoroCodeLayout.setVisibility(zoroCodeVisibility);
            // Both views are rewritten together on each pass that has bit 1 or 2 set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, notes);
        }
    }
}
