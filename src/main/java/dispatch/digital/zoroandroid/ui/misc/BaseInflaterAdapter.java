/*
 * Base for list adapters that keeps view creation apart from data binding. getView and
 * getDropDownView reuse the recycled convertView when one is given, and otherwise ask a subclass
 * hook to inflate a new one. They then bind the item at that position into the view. Drop-down
 * rows fall back to the same create and bind hooks, so a subclass overrides createDropDownView or
 * bindDropDownView only when the drop-down should look different. Both entry points are final, so
 * this create-then-bind order always holds.
 */
package dispatch.digital.zoroandroid.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseInflaterAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Built once from the constructor's context and handed to every create hook, so subclasses
     * never build their own inflater.
     */
    private final LayoutInflater inflater;

    public BaseInflaterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means there is no row to recycle, so a new one must be created.
        if (view == null) {
            view = newView(inflater, position, parent);
            if (view == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }

        // Binding also runs on recycled views, so bindView must set every field it touches, or a
        // reused row keeps showing its previous item.
        bindView(getItem(position), position, view);
        return view;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Defaults to newView, so without an override the drop-down rows use the same layout
            // as the closed view.
            view = createDropDownView(inflater, position, parent);
            if (view == null) {
                throw new IllegalStateException("newDropDownView result must not be null.");
            }
        }

        bindDropDownView(getItem(position), position, view);
        return view;
    }

    public View createDropDownView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return newView(layoutInflater, position, parent);
    }

    public void bindDropDownView(T item, int position, View view) {
        bindView(item, position, view);
    }

    /**
     * Creates a new view for use in {@link BaseAdapter#getView}.
     * 
     * @see BaseAdapter#getView
     */
    public abstract View newView(LayoutInflater inflater, int position, ViewGroup parent);

    /**
     * Updates the contents of a view returned by
     * {@link #newView(LayoutInflater, int, ViewGroup)}.
     * 
     * @see BaseAdapter#getView
     */
    public abstract void bindView(T item, int position, View view);

}
