/*
 * Binds the upcoming trip layout. It finds the scroll root, the linear container, the included
 * trip detail binding and the map container, and forwards its two variables, a TripDetailViewModel
 * and a TripDetailClickListener, into the included binding. Setters set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits, pushes only what changed,
 * then runs the include's own bindings in the same pass. The view model is also observed, so its
 * change notifications mark it dirty again.
 */
package dispatch.digital.zoroandroid.databinding;

import android.view.View;

/**
 * Binds the upcoming trip screen: the map and the trip include, which gets the view model and the
 * presenter.
 */
public class FutureTripDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are four view slots: 0 is the root scroll view, 1 the linear layout, 2 the included
     * trip binding and 3 the map container.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The LinearLayout at index 1 holds include_trip_detail at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_trip_detail"},
            new int[] {2},
            new int[] {dds.zoro.taxi.cab.R.layout.include_trip_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.map_container, 3);
    }
    // views
    public final android.widget.FrameLayout mapContainer;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final dispatch.digital.zoroandroid.databinding.TripDetailBinding mboundView2;
    // variables
    private dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener mPresenter;
    private dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel mViewModel;

    public FutureTripDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setViewModel uses as slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mapContainer = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (dispatch.digital.zoroandroid.databinding.TripDetailBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Flag 2 alone matches both masks in executeBindings
                // (0x4 & 0x5 and 0x4 & 0x6 are both non-zero), so a full invalidation re-pushes
                // both the view model and the presenter. The include is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has dirty bits or the included one does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 7 goes to setPresenter and id 14 to setViewModel. Any other id returns false,
            // telling the caller this layout has no such variable. An object of the wrong type
            // throws ClassCastException.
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
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel ViewModel) {
        // Observing the new view model through slot 0 makes its later change notifications arrive
        // in onFieldChange.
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
        switch (fieldId) {
            // Only field id 0 marks the view model dirty. Any other field id returns false and
            // changes nothing, since only the object as a whole is passed to the include.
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
            // Flags are copied and cleared under the lock. A setter that runs during the binding
            // pass therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener presenter = mPresenter;
        dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel viewModel = mViewModel;

        // The mask 0x5 covers the view model bit and the full invalidation bit. For example, after
        // only setPresenter the flags are 0x2, so this test fails and only the presenter branch
        // below runs.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView2.setTripDetail(viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView2.setPresenter(presenter);
        }
        // batch bindings
        executeBindingsOn(this.mboundView2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/

    public static FutureTripDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found. bind therefore works only on a view inflated from fragment_future_trip_detail.
        if (!"layout/fragment_future_trip_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FutureTripDetailBinding(bindingComponent, view);
    }
}
