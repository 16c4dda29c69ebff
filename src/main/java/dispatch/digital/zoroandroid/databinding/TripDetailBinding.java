/*
 * Binds a trip detail view model and a click presenter onto the trip detail layout. There are two
 * inputs. setTripDetail (id 14) sets dirty bit 1 and feeds texts, icons and row visibilities.
 * setPresenter (id 7) sets bit 2 and feeds four click listeners. Bit 4 forces both halves.
 * executeBindings takes and clears the flags. It then rebuilds the listeners when the mask-6 test
 * passes and the model-driven values when the mask-5 test passes, and writes each group only under
 * its own mask. Several visibilities combine two model flags; for example, the driver and company
 * rows hide when the driver is hidden or the trip is not isZoroPay.
 */
package dispatch.digital.zoroandroid.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract;
import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.bindingadapters.ViewImages;

public class TripDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Views that get an id but no bound data
    static {
        sViewsWithIds = new SparseIntArray();
        // These seven views take slots 25 to 31, after the 25 bound views in slots 0 to 24, so
        // mapBindings needs 32.
        sViewsWithIds.put(R.id.ll_trip_details, 25);
        sViewsWithIds.put(R.id.row_pickup, 26);
        sViewsWithIds.put(R.id.row_show_more, 27);
        sViewsWithIds.put(R.id.btn_show_more, 28);
        sViewsWithIds.put(R.id.layout_to_expand, 29);
        sViewsWithIds.put(R.id.ll_attributes, 30);
        sViewsWithIds.put(R.id.row_company, 31);
    }

    public final AppCompatButton actionButton;
    private final ImageView companyIcon;

    private final RelativeLayout companyRow;
    private final TextView companyText;
    public final TextView dateText;
    private final View divider;
    private final TextView distanceText;
    private final TextView distanceValueText;
    private final View dividerTwo;
    private final TextView dropoffText;
    private final TextView driverNameText;
    private final TextView fareText;
    public final LinearLayout layoutToExpand;
    public final LinearLayout llAttributes;
    public final LinearLayout llTripDetails;
    private TripDetailContract.TripDetailClickListener presenter;
    private TripDetailViewModel tripDetail;
    public final RelativeLayout rowCompany;
    private final RelativeLayout rowDistance;
    private final RelativeLayout rowDriver;
    private final RelativeLayout rowDropoff;
    private final RelativeLayout rowFare;
    private final RelativeLayout rowPayment;
    public final RelativeLayout rowPickup;
    public final RelativeLayout rowShowMore;

    private final ImageView paymentIcon;
    private final TextView paymentText;
    private final ImageView pickupIcon;
    private final TextView pickupText;
    private final RelativeLayout rowVehicle;
    public final ImageView showMoreIcon;
    public final TextView tipText;
    public final TextView totalText;
    public final TextView tripIdText;
    /**
     * These four listeners are created on the first presenter pass and reused afterwards. Each one
     * stores the presenter and forwards its click to it.
     */
    private ShowMoreListener showMoreListener;
    private PrimaryActionListener primaryActionListener;
    private SecondaryActionListener secondaryActionListener;
    private ToggleListener toggleListener;

    /**
     * Bit 1 means tripDetail changed, bit 2 means the presenter changed, and bit 4 means a full
     * rebind was requested. Mask 5 selects the model work and mask 6 selects the listener work.
     */
    private long mDirtyFlags;

    public TripDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Every bit is set until resetDirtyFlags at the end of the constructor sets the value to
        // 4.
        this.mDirtyFlags = -1L;

        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);

        this.actionButton = (AppCompatButton) bindings[24];
        this.actionButton.setTag(null);

        // showMoreIcon holds slot 28, which is the btn_show_more view; slots 25 to 31 are found by
        // id and their tags are left alone.
        this.showMoreIcon = (ImageView) bindings[28];
        this.layoutToExpand = (LinearLayout) bindings[29];
        this.llAttributes = (LinearLayout) bindings[30];
        this.llTripDetails = (LinearLayout) bindings[25];

        this.rowFare = (RelativeLayout) bindings[0];
        this.rowFare.setTag(null);

        this.pickupIcon = (ImageView) bindings[1];
        this.pickupIcon.setTag(null);

        this.rowDriver = (RelativeLayout) bindings[10];
        this.rowDriver.setTag(null);

        this.driverNameText = (TextView) bindings[11];
        this.driverNameText.setTag(null);

        this.rowVehicle = (RelativeLayout) bindings[12];
        this.rowVehicle.setTag(null);

        this.rowPayment = (RelativeLayout) bindings[17];
        this.rowPayment.setTag(null);

        this.paymentIcon = (ImageView) bindings[18];
        this.paymentIcon.setTag(null);

        this.paymentText = (TextView) bindings[19];
        this.paymentText.setTag(null);

        this.pickupText = (TextView) bindings[2];
        this.pickupText.setTag(null);

        this.companyRow = (RelativeLayout) bindings[20];
        this.companyRow.setTag(null);

        this.companyIcon = (ImageView) bindings[21];
        this.companyIcon.setTag(null);

        this.companyText = (TextView) bindings[22];
        this.companyText.setTag(null);

        this.divider = (View) bindings[23];
        this.divider.setTag(null);

        this.dropoffText = (TextView) bindings[3];
        this.dropoffText.setTag(null);

        this.rowDropoff = (RelativeLayout) bindings[4];
        this.rowDropoff.setTag(null);

        this.fareText = (TextView) bindings[5];
        this.fareText.setTag(null);

        this.distanceText = (TextView) bindings[6];
        this.distanceText.setTag(null);

        this.dividerTwo = (View) bindings[7];
        this.dividerTwo.setTag(null);

        this.rowDistance = (RelativeLayout) bindings[8];
        this.rowDistance.setTag(null);

        this.distanceValueText = (TextView) bindings[9];
        this.distanceValueText.setTag(null);

        this.rowCompany = (RelativeLayout) bindings[31];
        this.rowPickup = (RelativeLayout) bindings[26];
        this.rowShowMore = (RelativeLayout) bindings[27];

        this.tripIdText = (TextView) bindings[14];
        this.tripIdText.setTag(null);

        this.tipText = (TextView) bindings[16];
        this.tipText.setTag(null);

        this.totalText = (TextView) bindings[15];
        this.totalText.setTag(null);

        this.dateText = (TextView) bindings[13];
        this.dateText.setTag(null);

        setRootTag(root);
        resetDirtyFlags();
    }

    public static TripDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag fails the equals check and throws, so only this layout's root
        // is accepted.
        if ("layout/include_trip_detail_0".equals(view.getTag())) {
            return new TripDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            // Sets only bit 4, which passes both the mask-5 and mask-6 tests, so the next pass
            // rebuilds listeners and model values alike.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        resetDirtyFlags();
    }

    /**
     * Id 14 is the trip detail view model and id 7 the presenter. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A wrong object type for either id throws ClassCastException from the cast.
            case 7:
                setPresenter((TripDetailContract.TripDetailClickListener) variable);
                break;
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

    public void setPresenter(TripDetailContract.TripDetailClickListener presenter) {
        // The presenter is not registered for change events, unlike tripDetail. Only calling this
        // setter again updates the listeners.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setTripDetail(TripDetailViewModel tripDetail) {
        // Registers the model as local field 0, so its change events reach onFieldChange.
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
            // Only fieldId 0 marks bit 1 for a full model rebind. Other field ids return false.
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
        // Taking and clearing the flags under the lock means a setter call during the pass sets
        // fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int companyIconColor = 0;
        TripDetailContract.TripDetailClickListener presenter2 = this.presenter;
        TripDetailViewModel tripDetail = this.tripDetail;
        ShowMoreListener value = null;
        PrimaryActionListener value2 = null;
        SecondaryActionListener value3 = null;
        ToggleListener value4 = null;
        // When the presenter is null this block is skipped. value to value4 stay null, and the
        // click listeners below are cleared.
        if ((6L & dirtyFlags) != 0L && presenter2 != null) {
            ShowMoreListener showMoreListener2;
            if (showMoreListener == null) {
                showMoreListener2 = new ShowMoreListener();
                this.showMoreListener = showMoreListener2;
            } else {
                showMoreListener2 = this.showMoreListener;
            }
            // setPresenter returns the listener itself when the presenter is non-null. Reusing the
            // instance keeps a single listener object per view across passes.
            value = showMoreListener2.setPresenter(presenter2);
            PrimaryActionListener primaryActionListener2;
            if (primaryActionListener == null) {
                primaryActionListener2 = new PrimaryActionListener();
                this.primaryActionListener = primaryActionListener2;
            } else {
                primaryActionListener2 = this.primaryActionListener;
            }
            value2 = primaryActionListener2.setPresenter(presenter2);
            SecondaryActionListener secondaryActionListener2;
            if (secondaryActionListener == null) {
                secondaryActionListener2 = new SecondaryActionListener();
                this.secondaryActionListener = secondaryActionListener2;
            } else {
                secondaryActionListener2 = this.secondaryActionListener;
            }
            value3 = secondaryActionListener2.setPresenter(presenter2);
            ToggleListener toggleListener2;
            if (toggleListener == null) {
                toggleListener2 = new ToggleListener();
                this.toggleListener = toggleListener2;
            } else {
                toggleListener2 = this.toggleListener;
            }
            value4 = toggleListener2.setPresenter(presenter2);
        }
        String date = null;
        boolean companyClickable = false;
        String distance = null;
        String driverName = null;
        String fare = null;
        String payment = null;
        boolean paymentClickable = false;
        String dropoff = null;
        String pickup = null;
        String total = null;
        String tripId = null;
        int paymentIconColor = 0;
        String distanceValue = null;
        String tip = null;
        String company = null;
        int pickupIconRes = 0;
        int actionVisibility = 0;
        int rowDistanceVisibility = 0;
        int totalVisibility = 0;
        int rowDriverVisibility = 0;
        int distanceVisibility = 0;
        int rowPaymentVisibility = 0;
        int rowVehicleVisibility = 0;
        int fareVisibility = 0;
        int dropoffVisibility = 0;
        // These two are declared outside the block because the company-row step below reads them
        // after it.
        boolean driverHidden = false;
        boolean notZoroPay = false;
        if ((5L & dirtyFlags) != 0L) {
            boolean paymentVisible = false;
            boolean distanceHidden = false;
            boolean vehicleVisible = false;
            boolean actionVisible = false;
            boolean zoroPay = false;
            // Several getters take the root view's Context, so the binding must stay attached to
            // an inflated root when this runs.
            if (tripDetail != null) {
                company = tripDetail.getCompanyText(this.getRoot().getContext());
                pickupIconRes = tripDetail.getPickupIcon();
                companyIconColor = tripDetail.getCompanyIconColor();
                vehicleVisible = tripDetail.isVehicleVisible();
                date = tripDetail.getDateText(this.getRoot().getContext());
                companyClickable = tripDetail.isCompanyClickable();
                distance = tripDetail.getDistance();
                zoroPay = tripDetail.isZoroPay();
                driverName = tripDetail.getDriverName(this.getRoot().getContext());
                fare = tripDetail.getFare();
                paymentVisible = tripDetail.isPaymentVisible();
                payment = tripDetail.getPaymentText(this.getRoot().getContext());
                paymentClickable = tripDetail.isPaymentClickable();
                dropoff = tripDetail.getDropoffText();
                pickup = tripDetail.getPickupText();
                total = tripDetail.getTotalText();
                tripId = tripDetail.getTripId();
                paymentIconColor = tripDetail.getPaymentIconColor();
                actionVisible = tripDetail.isActionVisible();
                distanceValue = tripDetail.getDistanceValueText(this.getRoot().getContext());
                distanceHidden = tripDetail.isDistanceHidden();
                driverHidden = tripDetail.isDriverHidden();
                tip = tripDetail.getTipText(this.getRoot().getContext());
            }
            if ((5L & dirtyFlags) != 0L) {
                if (vehicleVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (paymentVisible) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (actionVisible) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (distanceHidden) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (driverHidden) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. The vehicle row, payment row and action button
            // each follow a single flag directly.
            rowVehicleVisibility = vehicleVisible ? 0 : 8;
            boolean distanceEmpty = StringUtils.isEmpty(distance);
            notZoroPay = !zoroPay;
            boolean fareEmpty = StringUtils.isEmpty(fare);
            rowPaymentVisibility = paymentVisible ? 0 : 8;
            boolean dropoffEmpty = StringUtils.isEmpty(dropoff);
            boolean totalEmpty = StringUtils.isEmpty(total);
            actionVisibility = actionVisible ? 0 : 8;
            boolean distanceShown = !distanceHidden;
            // Inverted: the distance row shows unless isDistanceHidden is true.
            rowDistanceVisibility = distanceHidden ? 8 : 0;
            if ((5L & dirtyFlags) != 0L) {
                if (fareEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (totalEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // Uses a non-short-circuit OR of two booleans. The driver row is hidden if the driver
            // is hidden or the trip is not isZoroPay.
            boolean hideDriverRow = driverHidden | notZoroPay;
            // An empty fare hides the dropoff row and the second divider together (see the writes
            // below); an empty total hides only the total text.
            fareVisibility = fareEmpty ? 8 : 0;
            totalVisibility = totalEmpty ? 8 : 0;
            // The distance text shows only when isDistanceHidden is true and the distance string
            // is non-empty. For example, distanceHidden false makes distanceShown true, so the
            // text is hidden whatever the string holds.
            boolean hideDistanceText = distanceEmpty | distanceShown;
            // The dropoff text follows the same rule: it shows only when the distance row is
            // hidden and the dropoff string is non-empty.
            boolean hideDropoffText = distanceShown | dropoffEmpty;
            if ((5L & dirtyFlags) != 0L) {
                if (hideDriverRow) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (hideDistanceText) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((5L & dirtyFlags) != 0L) {
                if (hideDropoffText) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            rowDriverVisibility = hideDriverRow ? 8 : 0;
            distanceVisibility = hideDistanceText ? 8 : 0;
            dropoffVisibility = hideDropoffText ? 8 : 0;
        }
        int companyRowVisibility;
        if ((5L & dirtyFlags) != 0L) {
            // The company row is hidden whenever the driver row is
            if (driverHidden) {
                notZoroPay = true;
            }
            if ((5L & dirtyFlags) != 0L) {
                if (notZoroPay) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // After the override above, this is driverHidden or not isZoroPay, so the company row
            // always matches the driver row.
            companyRowVisibility = notZoroPay ? 8 : 0;
        } else {
            // This 0 is never applied, because the write block below needs the same mask 5.
            companyRowVisibility = 0;
        }
        // Listener writes happen only when the presenter or a full rebind is pending. A model-only
        // change leaves the existing listeners in place.
        if ((6L & dirtyFlags) != 0L) {
            // The action button runs onPickupClick, the payment icon onCarClick, the company icon
            // onDetailClick, and the total text onDropOffClick.
            actionButton.setOnClickListener(value2);
            paymentIcon.setOnClickListener(value3);
            companyIcon.setOnClickListener(value4);
            totalText.setOnClickListener(value);
        }
        if ((5L & dirtyFlags) != 0L) {
            actionButton.setVisibility(actionVisibility);
            // Passes the pickup icon resource id from the model to the ViewImages adapter.
            ViewImages.loadVectorImage(pickupIcon, pickupIconRes);
            rowDriver.setVisibility(rowDriverVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(driverNameText, driverName);
            rowVehicle.setVisibility(rowVehicleVisibility);
            rowPayment.setVisibility(rowPaymentVisibility);
            ViewImages.tintImage(paymentIcon, paymentIconColor);
            // Clickability is set from the model apart from the listener, so a listener can be
            // attached while the icon is not clickable.
            paymentIcon.setClickable(paymentClickable);
            android.databinding.adapters.TextViewBindingAdapter.setText(paymentText, payment);
            android.databinding.adapters.TextViewBindingAdapter.setText(pickupText, pickup);
            companyRow.setVisibility(companyRowVisibility);
            ViewImages.tintImage(companyIcon, companyIconColor);
            companyIcon.setClickable(companyClickable);
            android.databinding.adapters.TextViewBindingAdapter.setText(companyText, company);
            // The first divider shares the action button's visibility.
            divider.setVisibility(actionVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(dropoffText, dropoff);
            dropoffText.setVisibility(dropoffVisibility);
            // The dropoff row's visibility follows the fare string, not the dropoff string.
            rowDropoff.setVisibility(fareVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(fareText, fare);
            android.databinding.adapters.TextViewBindingAdapter.setText(distanceText, distance);
            distanceText.setVisibility(distanceVisibility);
            dividerTwo.setVisibility(fareVisibility);
            rowDistance.setVisibility(rowDistanceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(distanceValueText, distanceValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(tripIdText, tripId);
            android.databinding.adapters.TextViewBindingAdapter.setText(tipText, tip);
            android.databinding.adapters.TextViewBindingAdapter.setText(totalText, total);
            totalText.setVisibility(totalVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(dateText, date);
        }
    }

    public static class PrimaryActionListener
            implements View.OnClickListener {
        private TripDetailContract.TripDetailClickListener presenter;

        public PrimaryActionListener setPresenter(TripDetailContract.TripDetailClickListener presenter) {
            this.presenter = presenter;
            // Returns null when the presenter is null, so the caller clears the view's listener
            // instead of attaching one that would fail on click.
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            // Forwards a click to onPickupClick. It is attached to actionButton.
            this.presenter.onPickupClick(arg);
        }
    }

    public static class ToggleListener
            implements View.OnClickListener {
        private TripDetailContract.TripDetailClickListener presenter;

        public ToggleListener setPresenter(TripDetailContract.TripDetailClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            // Forwards a click to onDetailClick. It is attached to companyIcon.
            this.presenter.onDetailClick(arg);
        }
    }

    public static class SecondaryActionListener
            implements View.OnClickListener {
        private TripDetailContract.TripDetailClickListener presenter;

        public SecondaryActionListener setPresenter(TripDetailContract.TripDetailClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            // Forwards a click to onCarClick. It is attached to paymentIcon.
            this.presenter.onCarClick(arg);
        }
    }

    public static class ShowMoreListener
            implements View.OnClickListener {
        private TripDetailContract.TripDetailClickListener presenter;

        public ShowMoreListener setPresenter(TripDetailContract.TripDetailClickListener presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            // Forwards a click to onDropOffClick. It is attached to totalText.
            this.presenter.onDropOffClick(arg);
        }
    }
}
