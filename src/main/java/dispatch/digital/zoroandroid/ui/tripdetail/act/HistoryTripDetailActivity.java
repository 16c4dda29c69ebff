/*
 * Detail screen for one past trip, tracked singly. Its options menu adds a book-again action that
 * passes the trip id to the booking summary screen and closes this one; other items, including Up,
 * go to the base handler. A push update for the tracked trip reloads it only when the trip is
 * completed or cancelled.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.TripType;

public class HistoryTripDetailActivity extends BaseTripDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.setMultipleTracking(false);
    }

    @Override
    public TripType getTripType() {
        return TripType.HISTORY;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trip_summary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.action_book_again:
                Intent intent = new Intent(this, BookSummaryActivity.class);
                // Uses the same TRIP_ID extra key that the base class reads.
                intent.putExtra("TRIP_ID", tripId);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the summary
                // screen does not return here.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onJobAction(DBBooking booking) {
        int jobId = booking.getStatus();
        timber.log.Timber.i("Trip %d push updated, currently tracking %d", jobId, tripId);

        if (jobId == tripId) {
            BookingStatus bookingStatus = BookingStatus.fromBooking(booking);

            // Any other status, or a booking whose getStatus() value differs from tripId, produces
            // only the log line.
            if (bookingStatus == BookingStatus.CANCELED || bookingStatus == BookingStatus.COMPLETED)
                presenter.loadTrip(jobId);
        }
    }
}
