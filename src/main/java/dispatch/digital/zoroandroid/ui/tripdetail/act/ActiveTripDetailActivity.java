/*
 * Shows the active-trips detail screen. The base class builds the presenter and fragment, and this
 * subclass turns on multiple tracking. It routes push messages from both the launch intent and
 * later intents to handleGcmMessage. On a job action it reloads the active trip list unless the
 * booking is unconfirmed and still BOOKED.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import android.content.Intent;
import android.os.Bundle;

import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.gcm.GcmMessageIntent;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.TripType;

public class ActiveTripDetailActivity extends BaseTripDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen tracks the list of active trips, while the future and history screens track
        // one trip.
        presenter.setMultipleTracking(true);

        // Runs after super.onCreate, so presenter already exists; an intent carrying no push
        // message yields null and is skipped.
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
        return TripType.ACTIVE;
    }

    @Override
    public void onJobAction(DBBooking booking) {
        BookingStatus bookingStatus = BookingStatus.fromBooking(booking);

        // A null confirmed flag counts as unconfirmed.
        boolean isConfirmed = false;
        Boolean bookingIsConfirmed = booking.getConfirmed();
        if (bookingIsConfirmed != null) {
            isConfirmed = bookingIsConfirmed.booleanValue();
        }

        // Example: a confirmed BOOKED booking reloads, and an unconfirmed booking in any status
        // other than BOOKED reloads; an unconfirmed BOOKED booking leaves the list as it is.
        if (isConfirmed || bookingStatus != BookingStatus.BOOKED) {
            presenter.loadTrips(getTripType());
        }
    }
}
