/*
 * Supplies the attribute spinner: the closed spinner always shows one shared
 * SelectedAttributesView header, and each drop-down row is a new AttributeItemView bound to one
 * DefaultAttribute constant. Rows are bound with the shared booking and the presenter.
 * refreshHeader lets the activity redraw the header once the drop-down closes.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.model.attribute.DefaultAttribute;
import dispatch.digital.zoroandroid.ui.misc.BaseInflaterAdapter;

/**
 * One position per DefaultAttribute constant, in declaration order, so position n maps to
 * values()[n] and its id is n.
 */
class AttributeAdapter extends BaseInflaterAdapter<DefaultAttribute> {

    private BookingState booking;
    private SelectedAttributesView headerView;
    private BookSummaryPresenter presenter;

    AttributeAdapter(Context context, BookingState bs, BookSummaryPresenter presenter) {
        super(context);
        booking = bs;
        // Made once and returned for every position by newView, so each refresh updates the same
        // header instance.
        headerView = new SelectedAttributesView(context, bs);
        this.presenter = presenter;
    }

    @Override
    public final int getCount() {
        return DefaultAttribute.values().length;
    }

    @Override
    public final DefaultAttribute getItem(int position) {
        return DefaultAttribute.values()[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return headerView;
    }


    @Override
    public final void bindView(DefaultAttribute item, int position, View view) {
        // Only drop-down rows of type AttributeItemView are bound; any other view passed in is
        // left unchanged.
        if (view instanceof AttributeItemView) {
            AttributeItemView listItem = (AttributeItemView) view;
            listItem.bindAttribute(item, booking, presenter);
        }
    }

    @Override
    public final View createDropDownView(LayoutInflater inflater, int position,
                                         ViewGroup container) {
        return new AttributeItemView(getContext());
    }

    void refreshHeader() {
        headerView.refreshAttributes();
    }

}
