/*
 * Lists saved places in a RecyclerView, one MyPlaceItemView per row. setPlaces swaps in a list and
 * redraws. Every row shares one listener, and a place reported through it is removed from the
 * current list before a full redraw.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import java.util.ArrayList;
import java.util.List;

public class MyPlaceAdapter extends RecyclerView.Adapter<MyPlaceAdapter.MyPlaceViewHolder> {
    private List<DBAddress> places = new ArrayList<>();
    /**
     * A single instance serves all rows, so any row's action lands in removePlace.
     */
    private PlaceActionListener itemListener = new PlaceActionListener() {
        @Override
        public void onPlaceAction(DBAddress place) {
            removePlace(place);
        }
    };

    MyPlaceAdapter() {
        super();
    }

    private void removePlace(DBAddress place) {
        if (place != null) {
            // remove drops the first element equal to place; a place not in the list changes
            // nothing but still triggers a redraw.
            places.remove(place);
            notifyDataSetChanged();
        }
    }

    void setPlaces(List<DBAddress> newPlaces) {
        // The caller's list is kept by reference, so later removals here also change that same
        // list.
        places = newPlaces;
        notifyDataSetChanged();
    }

    @Override
    public MyPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyPlaceItemView itemView = new MyPlaceItemView(parent.getContext());
        return new MyPlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyPlaceViewHolder holder, int position) {
        DBAddress place = places.get(position);
        holder.bind(place);
    }

    @Override
    public int getItemCount() {
        return places == null ? 0 : places.size();
    }

    public class MyPlaceViewHolder extends RecyclerView.ViewHolder {
        private MyPlaceItemView itemView;

        public MyPlaceViewHolder(MyPlaceItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(DBAddress place) {
            itemView.bind(place, itemListener);
        }
    }

    interface PlaceActionListener {
        void onPlaceAction(DBAddress place);
    }
}
