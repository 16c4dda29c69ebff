/*
 * Spinner adapter over every constant of an enum type in declaration order, with room for an
 * optional leading null entry. A position is mapped to a constant by subtracting nullOffset. The
 * closed spinner and the drop-down inflate different layouts but share bindView. bindView labels
 * CarType values through their string resource and any other value through String.valueOf.
 */
package dispatch.digital.zoroandroid.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.model.cartype.CarType;

public class EnumSpinnerAdapter<T extends Enum<T>> extends BaseInflaterAdapter<T> {

    private final T[] constants;
    private final boolean hasNullItem;
    /**
     * 1 when a null entry leads the list, otherwise 0. With the null entry, position 3 reads
     * constants[2]. Only the private constructor can set hasNullItem, and the public constructor
     * passes false.
     */
    private final int nullOffset;

    @Override
    public T getItem(int position) {
        return getItemAt(position);
    }

    public EnumSpinnerAdapter(Context context, Class<T> type) {
        this(context, type, /* hasNullItem */ false);
    }

    private EnumSpinnerAdapter(Context context, Class<T> type, boolean hasNullItem) {
        super(context);
        this.constants = type.getEnumConstants();
        this.hasNullItem = hasNullItem;
        this.nullOffset = hasNullItem ? 1 : 0;
    }

    @Override
    public final int getCount() {
        return constants.length + nullOffset;
    }

    public final T getItemAt(int position) {
        // Positions outside 0 to getCount()-1 throw ArrayIndexOutOfBoundsException.
        return hasNullItem && position == 0 ? null : constants[position - nullOffset];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(R.layout.simple_spinner_item, parent, false);
    }

    @Override
    public void bindView(T item, int position, View view) {
        TextView text1 = ButterKnife.findById(view, android.R.id.text1);
        text1.setText(labelOf(item));
    }

    @Override
    public View createDropDownView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    }

    protected String labelOf(T item) {
        // A null item is not a CarType, so it falls through to String.valueOf and shows as "null".
        return item instanceof CarType ?
        getContext().getString(((CarType) item).getStringRes())
                : String.valueOf(item);
    }
}
