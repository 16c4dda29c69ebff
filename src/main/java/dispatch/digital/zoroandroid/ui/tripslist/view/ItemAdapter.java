/*
 * Feeds booking rows to a RecyclerView. Each row is inflated from list_item_job, and the holder
 * fills pickup, drop-off, time and a colored status label from a TripDetailViewModel built per
 * booking. Taps go to OnJobClickListener: a tap on the whole row sends openDetail true and a tap
 * on the more button sends false. The trips fragment turns these into a detail screen or the
 * options sheet. The list is held by reference and replaced through setJobs.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;
import dispatch.digital.zoroandroid.util.StringUtils;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    /**
     * openDetail separates a row tap (true) from a tap on the more button (false).
     */
    interface OnJobClickListener {
        void onJobClick(DBBooking job, boolean openDetail);
    }

    enum ListMode {
        FUTURE, FINISHED
    }
    private List<DBBooking> jobs;
    /**
     * The status labels are resolved once from the context at construction and shared by every
     * holder.
     */
    private String completedText;
    private String canceledText;
    private String notRatedText;
    private OnJobClickListener listener;


    public ItemAdapter(List<DBBooking> jobs, OnJobClickListener listener, ListMode mode, Context context) {
        this.jobs = jobs;
        this.listener = listener;
        completedText = context.getString(R.string.completed);
        canceledText = context.getString(R.string.canceled);
        notRatedText = context.getString(R.string.not_rated);
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the given list object itself is
     * kept, and notifyDataSetChanged redraws every row.
     */
    void setJobs(List<DBBooking> jobs) {
        if (jobs != null) {
            this.jobs = jobs;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, which the fragment searches when a sheet action comes back.
     */
    List<DBBooking> getJobs() {
        return jobs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so its layout params are applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_job, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(jobs.get(position));
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken once from the item view and used for color lookups in bind.
         */
        Context context;
        /**
         * The booking currently shown. Both click listeners read it at click time, so a recycled
         * holder reports its latest booking.
         */
        DBBooking job;

        @BindView(R.id.btn_more)
        View btnMore;

        @BindView(R.id.tv_pickup)
        TextView tvPickUp;

        @BindView(R.id.arrow_address_divider)
        View divider;

        @BindView(R.id.tv_dropoff)
        TextView tvDropOff;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        /**
         * Instantiates a new view holder for a particular layout.
         *
         * @param itemView the pass the inflated view to instantiate view holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before any bind call uses them.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onJobClick(job, true);
                }
            });
        }

        public void bind(DBBooking job) {
            this.job = job;
            // The second argument is null; only the display getters and isRated are used here.
            TripDetailViewModel model = new TripDetailViewModel(this.job, null);
            tvPickUp.setText(model.getPickUp());
            // Without a drop-off, the divider becomes INVISIBLE and keeps its space, while the
            // drop-off text becomes GONE and takes none.
            if (StringUtils.isEmpty(model.getDropOff())) {
                divider.setVisibility(View.INVISIBLE);
                tvDropOff.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                tvDropOff.setVisibility(View.VISIBLE);
                tvDropOff.setText(model.getDropOff());
            }
            tvTime.setText(model.getTime());

            BookingStatus status = BookingStatus.fromBooking(job);
            // A completed trip shows the completed text and color only once it is rated; an
            // unrated one shows the not-rated text in the orange color. A cancelled trip gets the
            // cancel color, and any other status hides the label.
            if (status == BookingStatus.COMPLETED) {
                if (model.isRated()) {
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.trip_competed));
                    tvStatus.setText(completedText);
                } else {
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorZoroOrange));
                    tvStatus.setText(notRatedText);
                }
            } else if (status == BookingStatus.CANCELED) {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.trip_canceled));
                tvStatus.setText(canceledText);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            // The listener is set again on every bind and reads ViewHolder.this.job when clicked,
            // not the bind parameter.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onJobClick(ViewHolder.this.job, false);
                }
            });
        }
    }
}
