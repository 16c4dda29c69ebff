/*
 * Binds the history trip detail screen to a TripDetailViewModel and a click presenter. Inside the
 * linear layout at slot 1, it includes a trip detail layout (slot 5) and a payment detail layout
 * (slot 6) as child bindings. Both children receive the view model, and only the trip detail child
 * receives the presenter. From the model it sets a relative layout's visibility for booked trips,
 * the rating bar's value and indicator mode, and the reviewer text and its visibility. Setters and
 * change callbacks mark bits in mDirtyFlags; executeBindings applies them and then flushes both
 * children.
 */
package dispatch.digital.zoroandroid.databinding;

import android.view.View;

public class FragmentHistoryTripDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Nine slots. Slot 1 includes two layouts, placed at slots 5 and 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, 
            new String[] {"include_trip_detail", "include_payment_detail"},
            new int[] {5, 6},
            new int[] {dds.zoro.taxi.cab.R.layout.include_trip_detail, dds.zoro.taxi.cab.R.layout.include_payment_detail});
        // Slots 7 and 8 are found by id and keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.map_container, 7);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.tv_review_time, 8);
    }
    // views
    public final dispatch.digital.zoroandroid.databinding.PaymentDetailBinding paymentDetail;
    public final android.widget.FrameLayout mapContainer;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final dispatch.digital.zoroandroid.databinding.TripDetailBinding mboundView5;
    private final android.widget.RelativeLayout mboundView2;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.TextView reviewerText;
    public final android.widget.TextView reviewTimeText;
    // variables
    private dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener mPresenter;
    private dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel mViewModel;

    public FragmentHistoryTripDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: onFieldChange routes 0 to paymentDetail and 1 to the view
        // model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.paymentDetail = (dispatch.digital.zoroandroid.databinding.PaymentDetailBinding) bindings[6];
        setContainedBinding(this.paymentDetail);
        this.mapContainer = (android.widget.FrameLayout) bindings[7];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (dispatch.digital.zoroandroid.databinding.TripDetailBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.reviewerText = (android.widget.TextView) bindings[3];
        this.reviewerText.setTag(null);
        this.reviewTimeText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xa and 0xc, so every block runs; both children are
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mboundView5.invalidateAll();
        paymentDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, since executeBindings flushes both.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (paymentDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 7 :
                    setPresenter((dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener) variable);
                    break;
                case 14 :
                    setViewModel((dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener Presenter) {
        // The presenter is not observed. Bit 0x4 enters only the 0xc block.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel ViewModel) {
        // The view model uses local slot 1, with bit 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentDetail((dispatch.digital.zoroandroid.databinding.PaymentDetailBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentDetail(dispatch.digital.zoroandroid.databinding.PaymentDetailBinding PaymentDetail, int fieldId) {
        // Sets 0x1, which no mask in executeBindings tests, so this change leads only to a pass
        // that flushes the children.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object change (id 0) marks the view model dirty; specific property ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRatingTextGetContextViewMIsRatedInt8Int0 = 0;
        boolean viewModelIsRated = false;
        dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener presenter = mPresenter;
        java.lang.String viewModelRatingTextGetContextViewM = null;
        int viewModelIsBookedTripInt0Int8 = 0;
        float viewModelRating = 0f;
        dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel viewModel = mViewModel;

        // Bit 0x2 or the full-rebind bit 0x8 re-reads all five model values at once; with a null
        // model they stay false, null and 0.
        if ((dirtyFlags & 0xaL) != 0) {
                boolean viewModelIsBookedTrip = false;
                boolean reviewerHidden = false;

                if (viewModel != null) {
                    // read viewModel.bookedTrip
                    viewModelIsBookedTrip = viewModel.isBookedTrip();
                    // read viewModel.isRated
                    viewModelIsRated = viewModel.isRated();
                    // read viewModel.ratingText
                    viewModelRatingTextGetContextViewM = viewModel.getRatingText(getRoot().getContext());
                    // read viewModel.isRated again for the reviewer text visibility
                    reviewerHidden = viewModel.isRated();
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(viewModelIsBookedTrip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Branch bits go only to the local copy and last only for this pass.
            if((dirtyFlags & 0xaL) != 0) {
                if(reviewerHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.bookedTrip ? View.VISIBLE : View.GONE
                viewModelIsBookedTripInt0Int8 = ((viewModelIsBookedTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isRated ? View.GONE : View.VISIBLE
                viewModelRatingTextGetContextViewMIsRatedInt8Int0 = ((reviewerHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xaL) != 0) {

                this.paymentDetail.setTripDetail(viewModel);
                this.mboundView5.setTripDetail(viewModel);
                // Example: a booked trip shows mboundView2 (VISIBLE); any other trip leaves it
                // GONE.
                this.mboundView2.setVisibility(viewModelIsBookedTripInt0Int8);
                // Once the trip is rated, the bar becomes an indicator the user cannot change and
                // reviewerText is hidden. While unrated, the bar accepts input and reviewerText is
                // shown.
                this.ratingBar.setIsIndicator(viewModelIsRated);
                android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRating);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewerText, viewModelRatingTextGetContextViewM);
                this.reviewerText.setVisibility(viewModelRatingTextGetContextViewMIsRatedInt8Int0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Only the trip detail child receives the presenter; paymentDetail gets just the
                // view model.
                this.mboundView5.setPresenter(presenter);
        }
        // batch bindings
        executeBindingsOn(this.mboundView5);
        // Both children are flushed at the end of every pass, after receiving the values set
        // above.
        executeBindingsOn(this.paymentDetail);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentDetail
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isRated ? View.GONE : View.VISIBLE (false branch)
        flag 5 (0x20L): viewModel.isRated ? View.GONE : View.VISIBLE (true branch)
        flag 6 (0x40L): viewModel.bookedTrip ? View.VISIBLE : View.GONE (false branch)
        flag 7 (0x80L): viewModel.bookedTrip ? View.VISIBLE : View.GONE (true branch)
    flag mapping end*/

    public static FragmentHistoryTripDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, putting the actual tag in the
        // exception message.
        if (!"layout/fragment_history_trip_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryTripDetailBinding(bindingComponent, view);
    }
}
