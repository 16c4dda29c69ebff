/*
 * Binds the active trip detail screen to a TripDetailViewModel and a click presenter, and forwards
 * both to two included layouts. The constructor maps twelve view slots, wraps the includes at
 * slots 5 and 6 as child bindings, and schedules a full pass. Setters and model change callbacks
 * only set bits in mDirtyFlags. executeBindings snapshots those bits, writes phone, driver note
 * and icon visibility into this layout, hands the view model to both children and the presenter to
 * the trip detail child, then flushes each child's pending bindings. invalidateAll and
 * hasPendingBindings also cascade to the children.
 */
package dispatch.digital.zoroandroid.databinding;

import android.view.View;

public class FragmentActiveTripDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Twelve slots. Slot 0, the root, includes include_top_zoro_code at slot 5, and slot 4
     * includes include_trip_detail at slot 6; those slots become child bindings rather than plain
     * views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"include_top_zoro_code"},
            new int[] {5},
            new int[] {dds.zoro.taxi.cab.R.layout.include_top_zoro_code});
        sIncludes.setIncludes(4, 
            new String[] {"include_trip_detail"},
            new int[] {6},
            new int[] {dds.zoro.taxi.cab.R.layout.include_trip_detail});
        // Slots 7 to 11 are found by id and keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.map_container, 7);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.bottom_sheet, 8);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.bottom_sheet_label, 9);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.iv_arrow, 10);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.tv_job_count, 11);
    }
    // views
    public final android.widget.LinearLayout bottomSheet;
    public final android.widget.FrameLayout bottomSheetLabel;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.ImageView backIcon;
    public final android.widget.FrameLayout mapContainer;
    /**
     * Child binding for the top code include; it receives the view model in executeBindings.
     */
    private final dispatch.digital.zoroandroid.databinding.TopZoroCodeBinding mboundView5;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.support.v4.widget.NestedScrollView mboundView4;
    private final dispatch.digital.zoroandroid.databinding.TripDetailBinding mboundView6;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView jobCountText;
    // variables
    private dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener mPresenter;
    private dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel mViewModel;

    public FragmentActiveTripDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field, the view model at local slot 0; the presenter is not observed.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.widget.LinearLayout) bindings[8];
        this.bottomSheetLabel = (android.widget.FrameLayout) bindings[9];
        this.arrowIcon = (android.widget.ImageView) bindings[10];
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.mapContainer = (android.widget.FrameLayout) bindings[7];
        this.mboundView5 = (dispatch.digital.zoroandroid.databinding.TopZoroCodeBinding) bindings[5];
        // Links the child to this binding as its container.
        setContainedBinding(this.mboundView5);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (dispatch.digital.zoroandroid.databinding.TripDetailBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.jobCountText = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so every block runs. The children are
                // invalidated too because they keep their own flags.
                mDirtyFlags = 0x4L;
        }
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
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
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 7 and 14 map to the presenter and the view model; any other id returns false.
     */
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
        // No listener is attached to the presenter, so a new one reaches the child only through
        // another call here. Bit 0x2 enters only the 0x6 block.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel ViewModel) {
        // Registers the listener under local field 0, which onFieldChange routes back to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object change (id 0) marks the view model dirty. Any specific property id
        // returns false and does not rebind.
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


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener presenter = mPresenter;
        java.lang.String viewModelDriverNote = null;
        int viewModelHasPhoneInt0Int8 = 0;
        dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel viewModel = mViewModel;

        // Bit 0x1 or the full-rebind bit 0x4 reads phone, hasPhone and driver note together. With
        // a null model they stay null and false.
        if ((dirtyFlags & 0x5L) != 0) {
                boolean viewModelHasPhone = false;

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.hasPhone
                    viewModelHasPhone = viewModel.hasPhone();
                    // read viewModel.driverNote
                    viewModelDriverNote = viewModel.getDriverNote();
                }
            // Branch bits go only to the local copy and last only for this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelHasPhone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.hasPhone ? 0 : 8
                viewModelHasPhoneInt0Int8 = ((viewModelHasPhone) ? (0) : (8));
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // backIcon is shown (0) when hasPhone is true and gone (8) otherwise. titleText
                // gets the phone and subtitleText gets the driver note.
                this.backIcon.setVisibility(viewModelHasPhoneInt0Int8);
                // Both children receive the same view model through setTripDetail.
                this.mboundView5.setTripDetail(viewModel);
                this.mboundView6.setTripDetail(viewModel);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPhone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDriverNote);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The presenter goes only to the trip detail child.
                this.mboundView6.setPresenter(presenter);
        }
        // batch bindings
        executeBindingsOn(this.mboundView5);
        // Children are flushed at the end of every pass, after they have received the values set
        // above.
        executeBindingsOn(this.mboundView6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasPhone ? 0 : 8 (false branch)
        flag 4 (0x10L): viewModel.hasPhone ? 0 : 8 (true branch)
    flag mapping end*/

    public static FragmentActiveTripDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, putting the actual tag in the
        // exception message.
        if (!"layout/fragment_active_trip_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentActiveTripDetailBinding(bindingComponent, view);
    }
}
