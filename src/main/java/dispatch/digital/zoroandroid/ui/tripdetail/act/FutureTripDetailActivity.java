/*
 * Detail screen for one upcoming trip, tracked singly. Like the active screen, it handles push
 * messages from both the launch intent and later intents. onJobAction reacts only to bookings
 * matching tripId. By status, it then moves the user to the history or active screen, or reloads
 * the trip.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import android.content.Intent;
import android.os.Bundle;

import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.gcm.GcmMessageIntent;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.TripType;

public class FutureTripDetailActivity extends BaseTripDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Single tracking: only the trip identified by tripId is followed.
        presenter.setMultipleTracking(false);

        GcmMessageIntent gcmMessageIntent = GcmMessageIntent.fromIntent(getIntent());
        if (gcmMessageIntent != null) {
            handleGcmMessage(gcmMessageIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GcmMessageIntent gcmMessageIntent = GcmMessageIntent.fromIntent(intent);
        if (gcmMessageIntent != null) {
            handleGcmMessage(gcmMessageIntent);
        }
    }

    @Override
    public TripType getTripType() {
        return TripType.FUTURE;
    }

    @Override
    public void onJobAction(DBBooking booking) {
        // Only bookings whose getStatus() value equals tripId are acted on; for all others only
        // the log line runs.
        int jobId = booking.getStatus();
        timber.log.Timber.i("Trip %d push updated, currently tracking %d", jobId, tripId);

        if (jobId == tripId) {
            BookingStatus bookingStatus = BookingStatus.fromBooking(booking);
            // A completed or cancelled trip is marked stopped, and the history detail opens for this one
            // id.
            if (bookingStatus == BookingStatus.COMPLETED || bookingStatus == BookingStatus.CANCELED) {

                presenter.markStopped();
                presenter.openHistoryDetail(new int[]{tripId});

            } else if (bookingStatus == BookingStatus.BOOKED) {
                // A trip that is still booked goes to loadTrip. Any other status goes to
                // openActiveDetail, which opens the active trip screen.
                presenter.loadTrip(tripId);

            } else {
                presenter.openActiveDetail(tripId);
            }
        }
    }
}
