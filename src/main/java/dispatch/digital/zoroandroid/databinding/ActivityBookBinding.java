/*
 * Keeps the booking screen's views in step with a BookingState view model. The constructor finds
 * every view once through mapBindings, stores them in fields and calls invalidateAll to schedule a
 * first full pass. setViewModel and property-change callbacks from the observed model only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads from the model only the values whose bits are set, and pushes them into the matching
 * views. After construction, mDirtyFlags is read and changed under the binding's own lock, while
 * model reads and view updates run outside it.
 */
package dispatch.digital.zoroandroid.databinding;

import android.view.View;

public class ActivityBookBinding extends android.databinding.ViewDataBinding  {

    /**
     * No other layouts are included in this one, so mapBindings has nothing to expand into child
     * bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 to 34 of the bindings array. Those views carry no binding
     * expressions and are found by id, while slots 0 to 22 are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.ll_pickup, 23);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.icon_pickup, 24);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.ll_drop_off, 25);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.icon_dropoff, 26);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.rl_date, 27);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.ll_payment, 28);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.spinner_credit_card, 29);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.ll_zoro_pay_not_register, 30);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.btn_use_zoro_pay, 31);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.spinner_car_type, 32);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.spinner_attr_type, 33);
        sViewsWithIds.put(dds.zoro.taxi.cab.R.id.rl_driver_note, 34);
    }
    // views
    public final android.support.v7.widget.AppCompatButton bookButton;
    public final android.widget.FrameLayout mapLayout;
    public final android.support.v7.widget.AppCompatButton useZoroPayButton;
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.ImageView dropOffIcon;
    public final android.widget.ImageView pickupIcon;
    public final android.widget.ImageView clearIcon;
    public final android.support.v7.widget.AppCompatImageView pickupMarker;
    public final android.support.v7.widget.AppCompatImageView dropOffMarker;
    public final android.widget.LinearLayout tripTypeLayout;
    public final android.widget.LinearLayout dropOffLayout;
    public final android.widget.LinearLayout paymentLayout;
    public final android.widget.LinearLayout pickupLayout;
    public final android.widget.LinearLayout zoroPayNotRegisteredLayout;
    /**
     * Private views with no public field. Of these, only mboundView16, mboundView18 and
     * mboundView20 are written in executeBindings.
     */
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.RelativeLayout mboundView12;
    private final android.widget.RelativeLayout mboundView13;
    private final android.widget.RelativeLayout mboundView14;
    private final android.widget.RelativeLayout mboundView15;
    /**
     * Shows the formatted company, orange when the model has no company and black otherwise.
     */
    private final android.widget.TextView mboundView16;
    private final android.widget.RelativeLayout mboundView17;
    /**
     * Shows the formatted note, dimmed while it equals the note_title string.
     */
    private final android.widget.TextView mboundView18;
    private final android.widget.RelativeLayout mboundView19;
    /**
     * Shows either the destination text or the enter_for_est_fare hint, dimmed when there is no
     * destination.
     */
    private final android.widget.TextView mboundView20;
    private final android.widget.RelativeLayout mboundView3;
    public final android.widget.RelativeLayout routeLayout;
    public final android.widget.LinearLayout dateLayout;
    public final android.widget.LinearLayout driverNoteLayout;
    public final dispatch.digital.zoroandroid.ui.booksummary.DetectableSpinner attrTypeSpinner;
    public final android.widget.Spinner carTypeSpinner;
    public final android.widget.Spinner creditCardSpinner;
    public final android.widget.TextView pickupText;
    public final android.widget.TextView mapLabelText;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView fareText;
    // variables
    private dispatch.digital.zoroandroid.model.BookingState mviewModel;

    /**
     * Passes 1 to the base class as the number of observed fields; slot 0 of those is the view
     * model. mapBindings then fills a 35-slot array, indexed 0 to 34, by walking the tree under
     * root.
     */
    public ActivityBookBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Slots below 23 come from binding tags and have their tag reset to null after lookup.
        // Slots 23 and up come from sViewsWithIds and keep their tags.
        this.bookButton = (android.support.v7.widget.AppCompatButton) bindings[22];
        this.bookButton.setTag(null);
        this.mapLayout = (android.widget.FrameLayout) bindings[5];
        this.mapLayout.setTag(null);
        this.useZoroPayButton = (android.support.v7.widget.AppCompatButton) bindings[31];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dropOffIcon = (android.widget.ImageView) bindings[26];
        this.pickupIcon = (android.widget.ImageView) bindings[24];
        this.clearIcon = (android.widget.ImageView) bindings[19];
        this.clearIcon.setTag(null);
        this.pickupMarker = (android.support.v7.widget.AppCompatImageView) bindings[12];
        this.pickupMarker.setTag(null);
        this.dropOffMarker = (android.support.v7.widget.AppCompatImageView) bindings[9];
        this.dropOffMarker.setTag(null);
        this.tripTypeLayout = (android.widget.LinearLayout) bindings[16];
        this.tripTypeLayout.setTag(null);
        this.dropOffLayout = (android.widget.LinearLayout) bindings[25];
        this.paymentLayout = (android.widget.LinearLayout) bindings[28];
        this.pickupLayout = (android.widget.LinearLayout) bindings[23];
        this.zoroPayNotRegisteredLayout = (android.widget.LinearLayout) bindings[30];
        this.mboundView11 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[18];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[21];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[4];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView3.setTag(null);
        this.routeLayout = (android.widget.RelativeLayout) bindings[15];
        this.routeLayout.setTag(null);
        this.dateLayout = (android.widget.LinearLayout) bindings[27];
        this.driverNoteLayout = (android.widget.LinearLayout) bindings[34];
        this.attrTypeSpinner = (dispatch.digital.zoroandroid.ui.booksummary.DetectableSpinner) bindings[33];
        this.carTypeSpinner = (android.widget.Spinner) bindings[32];
        this.creditCardSpinner = (android.widget.Spinner) bindings[29];
        this.pickupText = (android.widget.TextView) bindings[11];
        this.pickupText.setTag(null);
        this.mapLabelText = (android.widget.TextView) bindings[6];
        this.mapLabelText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.fareText = (android.widget.TextView) bindings[8];
        this.fareText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules a pass, so views are filled even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 12 (0x1000) alone is enough because every block
                // mask in executeBindings includes it, so all values are recomputed.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is handled. Any other id returns false without touching state, and a
     * value of the wrong type for id 2 fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 2 :
                    setViewModel((dispatch.digital.zoroandroid.model.BookingState) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(dispatch.digital.zoroandroid.model.BookingState ViewModel) {
        // Moves the change listener to this model under local field 0, so its later property
        // changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every block mask, so a new model recomputes every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Local field 0 is the view model registered in setViewModel. Any other id returns false and
     * leaves the binding clean.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((dispatch.digital.zoroandroid.model.BookingState) object, fieldId);
        }
        return false;
    }
    // fieldId is the property id of the changed view model property, 0 for all properties
    private boolean onChangeViewModel(dispatch.digital.zoroandroid.model.BookingState ViewModel, int fieldId) {
        // Each known property id sets one bit that matches the executeBindings block reading that
        // property. For example, id 4 sets 0x4, which only the hasNoDestination blocks test. Ids
        // without a case, such as 2 or 7, return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1 : {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 3 : {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 4 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 5 : {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 6 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 8 : {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 9 : {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 10 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11 : {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 12 : {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 13 : {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Each block below recomputes a value only when its mask shares a bit with the snapshot. The
     * same mask guards the matching view setter, so views whose inputs did not change are not
     * rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. Bits set by a change arriving during
        // this pass are therefore kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at defaults. With a null view model every model read is skipped, and views
        // get these defaults or the false or null branch of each condition.
        org.joda.time.DateTime viewModelDate = null;
        int viewModelDateIconResId = 0;
        int viewModelNowTextColor = 0;
        boolean viewModelHasNoDestination = false;
        java.lang.String viewModelFormatDateGetContextViewModelDate = null;
        dispatch.digital.zoroandroid.model.BookingState viewModel = mviewModel;
        float viewModelNoteAlpha = 0f;
        boolean viewModelNeedsShareRegistration = false;
        boolean viewModelCompanySelectionAllowed = false;
        java.lang.String viewModelNoteFormatNoteGetContextViewModelNote = null;
        int viewModelCompanyTextColor = 0;
        int viewModelHasNoDestinationVisibility = 0;
        java.lang.String viewModelOriginText = null;
        int viewModelClearIconCompanySelectionAllowedInt0Int8 = 0;
        java.lang.String viewModelFormatCompany = null;
        float viewModelHasNoDestinationAlpha = 0f;
        java.lang.String viewModelFormatTimeGetContextViewModelTime = null;
        boolean viewModelHasDate = false;
        java.lang.String viewModelDestinationText = null;
        java.lang.String viewModelHasNoDestinationDestinationText = null;

        // 0x1fff covers bits 0 to 12, every bit that a model change or invalidateAll can set; the
        // branch bits set below all lie above bit 12.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Example: a change that sets only 0x10 enters this block alone, so only fareText's
            // text is recomputed and rebound at the end.
            if (((dirtyFlags & 0x1011L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
                if (viewModel != null) {
                    // read viewModel.formatTime(context, viewModel.date)
                    viewModelFormatTimeGetContextViewModelTime = viewModel.formatTime(getRoot().getContext(), viewModelDate);
                }
            }


            // hasDate decides whether pickupMarker and dropOffMarker are clickable.
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasDate
                        viewModelHasDate = viewModel.hasDate();
                    }
                // Branch bits are written only to the local copy, so they last only for this pass.
                if((dirtyFlags & 0x1041L) != 0) {
                    if(viewModelHasDate) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }


            // The same dateIconResId is later loaded into both markers.
            if (((dirtyFlags & 0x1081L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.dateIconResId
                        viewModelDateIconResId = viewModel.getDateIconResId();
                    }
            }


            // Reads the note and formats it with the root view's context before deciding its
            // alpha.
            if (((dirtyFlags & 0x1801L) != 0)) {
                    java.lang.String viewModelNoteJavaLangString = null;
                    boolean viewModelNoteIsTitle = false;

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNoteJavaLangString = viewModel.getNote();
                    }


                    if (viewModel != null) {
                        // read viewModel.formatNote(context, viewModel.note)
                        viewModelNoteFormatNoteGetContextViewModelNote = viewModel.formatNote(getRoot().getContext(), viewModelNoteJavaLangString);
                    }


                    // the note is dimmed while it still shows the placeholder title
                    if (viewModelNoteFormatNoteGetContextViewModelNote != null) {
                        // A null formatted note counts as not being the title.
                        viewModelNoteIsTitle = viewModelNoteFormatNoteGetContextViewModelNote.equals(mboundView18.getResources().getString(dds.zoro.taxi.cab.R.string.note_title));
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelNoteIsTitle) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // Example: a formatted note equal to note_title gives alpha 0.26; any other
                    // text gives 0.87.
                    viewModelNoteAlpha = ((viewModelNoteIsTitle) ? (0.26f) : (0.87f));
            }


            // Entered for 0x4 or 0x8 as well as bits 0 and 12, because the destination text below
            // depends on both hasNoDestination and destinationText.
            if (((dirtyFlags & 0x100dL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hasNoDestination
                        viewModelHasNoDestination = viewModel.hasNoDestination();
                    }
                // The false branch sets 0x80000, which is what later allows destinationText to be
                // read.
                if((dirtyFlags & 0x100dL) != 0) {
                    if(viewModelHasNoDestination) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Visibility and alpha use the narrower 0x1005 mask, so a change setting only 0x8
                // updates the text without touching map visibility.
                if((dirtyFlags & 0x1005L) != 0) {
                    if(viewModelHasNoDestination) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x1005L) != 0) {
                    // read viewModel.hasNoDestination ? 8 : 0
                    viewModelHasNoDestinationVisibility = ((viewModelHasNoDestination) ? (8) : (0));
                    // 8 is View.GONE and 0 is View.VISIBLE. With no destination, the map and its
                    // label are removed and the destination text is dimmed to 0.26.
                    viewModelHasNoDestinationAlpha = ((viewModelHasNoDestination) ? (0.26f) : (0.87f));
                }
            }


            // When selection is allowed, clearIcon is shown (0) and tripTypeLayout becomes
            // clickable. Otherwise the icon is gone (8) and the layout is not clickable.
            if (((dirtyFlags & 0x1201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.companySelectionAllowed
                        viewModelCompanySelectionAllowed = viewModel.isCompanySelectionAllowed();
                    }
                if((dirtyFlags & 0x1201L) != 0) {
                    if(viewModelCompanySelectionAllowed) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read viewModel.companySelectionAllowed ? 0 : 8
                    viewModelClearIconCompanySelectionAllowedInt0Int8 = ((viewModelCompanySelectionAllowed) ? (0) : (8));
            }


            // Formats viewModel.time with formatDate; the result goes to pickupText.
            if (((dirtyFlags & 0x1101L) != 0)) {
                    org.joda.time.DateTime viewModelTime = null;

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }


                    if (viewModel != null) {
                        // read viewModel.formatDate(context, viewModel.time)
                        viewModelFormatDateGetContextViewModelDate = viewModel.formatDate(getRoot().getContext(), viewModelTime);
                    }
            }


            // now picks fareText's color: black_text when true, colorZoroError when false.
            if (((dirtyFlags & 0x1021L) != 0)) {
                    boolean viewModelNow = false;

                    if (viewModel != null) {
                        // read viewModel.now
                        viewModelNow = viewModel.isNow();
                    }
                if((dirtyFlags & 0x1021L) != 0) {
                    if(viewModelNow) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.now ? black_text : colorZoroError
                    viewModelNowTextColor = ((viewModelNow) ? (getColorFromResource(fareText, dds.zoro.taxi.cab.R.color.black_text)) : (getColorFromResource(fareText, dds.zoro.taxi.cab.R.color.colorZoroError)));
            }


            // originText is read on bit 0x2 and goes to descriptionText.
            if (((dirtyFlags & 0x1003L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.originText
                        viewModelOriginText = viewModel.getOriginText();
                    }
            }


            // The company drives three outputs: needsShareRegistration, the formatted company text
            // and that text's color.
            if (((dirtyFlags & 0x1401L) != 0)) {
                    dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany viewModelCompany = null;
                    boolean viewModelCompanyNull;

                    if (viewModel != null) {
                        // read viewModel.company
                        viewModelCompany = viewModel.getCompany();
                    }


                    if (viewModel != null) {
                        // read viewModel.needsShareRegistration(context, viewModel.company)
                        viewModelNeedsShareRegistration = viewModel.needsShareRegistration(getRoot().getContext(), viewModelCompany);
                        // read viewModel.formatCompany(context, viewModel.company)
                        viewModelFormatCompany = viewModel.formatCompany(getRoot().getContext(), viewModelCompany);
                    }


                    // read viewModel.company == null
                    viewModelCompanyNull = (viewModelCompany) == (null);
                // Example: a null company, which is also the result when the view model is null,
                // gives colorZoroOrange; a non-null company gives black_text.
                if((dirtyFlags & 0x1401L) != 0) {
                    if(viewModelCompanyNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read viewModel.company == null ? colorZoroOrange : black_text
                    viewModelCompanyTextColor = ((viewModelCompanyNull) ? (getColorFromResource(mboundView16, dds.zoro.taxi.cab.R.color.colorZoroOrange)) : (getColorFromResource(mboundView16, dds.zoro.taxi.cab.R.color.black_text)));
            }
        }

        // This tests a branch bit, not a model bit. 0x80000 is set only when the block above found
        // hasNoDestination false, so destinationText is fetched only when it will be shown.
        if (((dirtyFlags & 0x80000L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.destinationText
                    viewModelDestinationText = viewModel.getDestinationText();
                }
        }

        // Example: hasNoDestination true shows the enter_for_est_fare string; false shows the
        // destinationText read just above.
        if (((dirtyFlags & 0x100dL) != 0)) {

                // read viewModel.hasNoDestination ? @string/enter_for_est_fare : viewModel.destinationText
                viewModelHasNoDestinationDestinationText = ((viewModelHasNoDestination) ? (mboundView20.getResources().getString(dds.zoro.taxi.cab.R.string.enter_for_est_fare)) : (viewModelDestinationText));
        }

        // Each setter group uses the mask of the block that computed its values.
        if ((dirtyFlags & 0x1401L) != 0) {

                // bookButton's clickability follows needsShareRegistration for the current
                // company.
                this.bookButton.setClickable(viewModelNeedsShareRegistration);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelFormatCompany);
                this.mboundView16.setTextColor(viewModelCompanyTextColor);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

                this.mapLayout.setVisibility(viewModelHasNoDestinationVisibility);
                this.mapLabelText.setVisibility(viewModelHasNoDestinationVisibility);


                // View.setAlpha exists from API 11, so older builds skip the alpha.
                if (getBuildSdkInt() >= 11) {
                        this.mboundView20.setAlpha(viewModelHasNoDestinationAlpha);
                }
        }
        if ((dirtyFlags & 0x1201L) != 0) {

                this.clearIcon.setVisibility(viewModelClearIconCompanySelectionAllowedInt0Int8);
                this.tripTypeLayout.setClickable(viewModelCompanySelectionAllowed);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                this.pickupMarker.setClickable(viewModelHasDate);
                this.dropOffMarker.setClickable(viewModelHasDate);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

                // Both markers load the same icon resource id.
                dispatch.digital.zoroandroid.bindingadapters.ViewImages.loadVectorImage(this.pickupMarker, viewModelDateIconResId);
                dispatch.digital.zoroandroid.bindingadapters.ViewImages.loadVectorImage(this.dropOffMarker, viewModelDateIconResId);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                if (getBuildSdkInt() >= 11) {
                        this.mboundView18.setAlpha(viewModelNoteAlpha);
                }
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelNoteFormatNoteGetContextViewModelNote);
        }
        if ((dirtyFlags & 0x100dL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelHasNoDestinationDestinationText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

                // pickupText receives formatDate applied to the model's time.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.pickupText, viewModelFormatDateGetContextViewModelDate);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelOriginText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

                // fareText receives formatTime applied to the model's date; its color is set
                // separately on mask 0x1021.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.fareText, viewModelFormatTimeGetContextViewModelTime);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                this.fareText.setTextColor(viewModelNowTextColor);
        }
    }
    // dirty flag
    // bits 0-11 track view model changes, bit 12 requests a full rebind,
    // higher bits record the branches taken by conditional expressions
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Rejects a view whose tag is not this layout's tag, putting the actual tag in the exception
     * message.
     */
    public static ActivityBookBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookBinding(bindingComponent, view);
    }
}
