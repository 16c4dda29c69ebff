/*
 * Turns each incoming push message into booking updates and visible output. onMessageReceived
 * reads the bundle through the GcmUtils helpers and loads the booking by trip id. It changes the
 * booking's fields according to the event id and saves it through BookingRepository. It then sends
 * a GcmMessageIntent local broadcast when an activity is visible, or otherwise calls
 * showNotificationForType, which picks one of the show* builders. Posted notifications share
 * buildNotificationBuilder and go through postNotification, keyed by a tag and the trip id, so
 * later messages for a trip replace or cancel earlier ones. The only shared state is the drop-off
 * lookup subscription, which onDestroy releases.
 */
package dispatch.digital.zoroandroid.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.support.model.ValidAddressFilter;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Subscriber;
import rx.Subscription;

import java.util.NoSuchElementException;

/**
 * Handles incoming GCM messages: updates the stored booking for the event and either broadcasts the message or shows a
 * notification for it.
 */
public class GcmIntentService extends com.google.android.gms.gcm.GcmListenerService {

  /**
   * Holds at most one drop-off address lookup: updateDropOffLocation cancels the previous one
   * before starting another, and onDestroy releases the last.
   */
  private Subscription subscription;

  /**
   * Delivered only inside this process through LocalBroadcastManager, so receivers must listen for
   * the action that GcmMessageIntent sets.
   */
  private void broadcastMessage(String title, String message, int tId, int eIs) {
    GcmMessageIntent intent = new GcmMessageIntent(title, message, tId, eIs);
    android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    timber.log.Timber.v("onDestroy");
    // Stops a pending drop-off lookup so that its callbacks do not outlive the service.
    Schedulers.unsubscribe(subscription);
  }

  private void updateDropOffLocation(final BookingRepository bookingRepository, final DBBooking booking, Location location) {
    if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    // The booking here is the same instance that onMessageReceived saves at its end, so whichever
    // save runs last carries both the event fields and the address fields.
    subscription = bookingRepository.getNearbyAddresses(location, new ValidAddressFilter()).subscribe(new Subscriber<DBAddress>() {
      @Override public void onCompleted() {
        timber.log.Timber.v("Drop off location overridden");
      }

      @Override public void onError(Throwable t) {
        // A NoSuchElementException is not sent to Timber, but every error is still printed.
        if (!(t instanceof NoSuchElementException)) timber.log.Timber.d(t);
        t.printStackTrace();
      }

      // Each non-null address that is emitted overwrites the fields below and saves the booking,
      // so if there are several emissions the last one wins.
      @Override public void onNext(DBAddress item) {
        if (item != null) {
          // use DBAddress to fill DBBooking field
          booking.setCustomerPhone(item.getDistrict());
          booking.setDropoffTime(item.getHouseNumber());
          booking.setDurationMin(item.getLatitude());
          booking.setDistanceKm(item.getLongitude());
          booking.setCustomerName(item.getStreetName());
          booking.setCancelReason(item.getFullAddress());

          bookingRepository.updateBooking(booking);
        }
      }
    });
  }

  /**
   * Receives a GCM message.
   * @param from SenderID of the sender.
   * @param data Data bundle containing message data as key/value pairs.
   */
  @Override
  public void onMessageReceived(String from, Bundle data) {
    timber.log.Timber.i("Received: %s", data.toString());

    // loading everything in body
    String title = data.getString("title");
    // When StringUtils.isEmpty reports the title or message blank, it is replaced by "". An empty
    // message later means that no notification is shown.
    if (StringUtils.isEmpty(title)) title = "";
    String message = data.getString("message");
    if (StringUtils.isEmpty(message)) message = "";
    int eIs;
    int tId;

    // Both ids fall back to -1 when the key is absent, empty or not an integer. For example, eId
    // "abc" gives -1 and takes the first branch below.
    eIs = GcmUtils.getIntExtraOrDefault(data, "eId", -1);
    tId = GcmUtils.getIntExtraOrDefault(data, "tId", -1);

    // Without an event id, nothing is looked up or saved, and a non-empty message still gets the
    // generic notification.
    if (eIs == -1) {
      timber.log.Timber.w("No event ID in gcm payload");
      showMainNotification(message);
    } else {
      // lookup trip for this event
      ZoroApplication application = ZoroApplication.getInstance(this);
      BookingRepository bookingRepository = application.getAppComponent().getBookingRepository();

      // If the payload lacked a tId, it is passed on here as -1.
      DBBooking booking = bookingRepository.getBookingById(tId);
      if (booking == null) {
        timber.log.Timber.w("Received gcm notif for job: %d, no matching entity found", tId);
        showMainNotification(message);
      } else {
        // Event 11 only changes the status, and it returns without broadcasting or notifying. A
        // newJobId that is not an integer makes parseInt throw a NumberFormatException out of this
        // method.
        if (eIs == 11) {
          // the trip got a new job id
          String newJobStatus = data.getString("newJobId");
          if (!StringUtils.isEmpty(newJobStatus)) {
            booking.setStatus(Integer.valueOf(Integer.parseInt(newJobStatus)));
            bookingRepository.updateBooking(booking);
          }
        } else {
          // update model for each event
          switch (eIs) {
            case 97:
            case 2:
              // these events may carry a new drop off location
              double latitude = GcmUtils.getDoubleExtraOrDefault(data, "lat", 0D);
              double longitude = GcmUtils.getDoubleExtraOrDefault(data, "long", 0D);
              // The override runs only when both coordinates parse to non-zero values. For
              // example, lat "12.5" with no long key leaves longitude at 0 and skips it.
              if (latitude != 0D && longitude != 0D) {
                timber.log.Timber.d("Attempt to override drop off location...");
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);

                updateDropOffLocation(bookingRepository, booking, location);
              }
              // Runs for events 97 and 2 whether or not a location came with the message.
              booking.setGate(DateUtils.now());
              booking.setPassengerCount(Integer.valueOf(15));

              // only event 97 carries the payment details
              if (eIs == 97) {
                // status defaults to 1, so a payload without it takes the failure branch below.
                int status = GcmUtils.getIntExtraOrDefault(data, "status", 1);
                double totalAmount = GcmUtils.getDoubleExtraOrDefault(data, "amt", 0D);
                double tip = GcmUtils.getDoubleExtraOrDefault(data, "tip", 0D);
                double tax = GcmUtils.getDoubleExtraOrDefault(data, "fare", 0D);
                double extra = GcmUtils.getDoubleExtraOrDefault(data, "extras", 0D);
                String authCode = data.getString("auth");

                if (status == 0) {
                  booking.setSurchargeRate(tip);
                  booking.setTaxRate(tax);
                  booking.setTollAmount(extra);
                  // Stores the sum of amount and tip, so amt 20.0 and tip 3.0 store 23.0. The
                  // "fare" value goes into the tax rate field above.
                  booking.setDiscountRate(totalAmount + tip);
                  booking.setReferenceNote(authCode == null ? "" : authCode);
                  booking.setReceiptUrl("Z");
                } else {
                  timber.log.Timber.e("Payment failure");
                  booking.setReceiptUrl("F");
                }
              }
              break;
            case 3:
            case 4:
            case 5:
              booking.setPassengerCount(Integer.valueOf(16));
              booking.setCouponCode(DateUtils.now());
              break;
            case 0:
              booking.setPassengerCount(Integer.valueOf(12));
              break;
            case 1:
              booking.setPassengerCount(Integer.valueOf(14));
              booking.setCompanyCode(DateUtils.now());
              break;
            case 6:
              booking.setPassengerCount(Integer.valueOf(13));
              booking.setCompanyCode(DateUtils.now());
              break;
          }
          // Any event id not listed in the switch, such as 7 or 98, still saves the booking
          // unchanged and then continues to the broadcast step.
          bookingRepository.updateBooking(booking);

          // broadcast
          if (ZoroApplication.isActivityVisible()) {
            // While an activity is visible, the message goes out as a local broadcast and only
            // event 98 also gets a notification. While no activity is visible, every event goes
            // through showNotificationForType.
            broadcastMessage(title, message, tId, eIs);
            if (eIs == 98) {
              showNotificationForType(eIs, tId, title, message);
            }
          } else {
            showNotificationForType(eIs, tId, title, message);
          }
        }
      }
    }
  }

  private void showNotificationForType(int eventType, int tId, String title, String message) {
    // An empty message posts nothing and instead clears this trip's state and driver-message
    // notifications.
    if (StringUtils.isEmpty(message)) {
      // nothing to show
      cancelNotification("TRIP_STATE", tId);
      cancelNotification("DRIVER_MESSAGE", tId);
    } else {
      // An event outside the listed cases, such as 1, replaces the trip's state notification with
      // a generic one that opens MainActivity.
      switch (eventType) {
        case 98:
          showReplyNotification(message, tId); // notification id is the trip id
          break;
        case 0:
        case 6:
        case 7:
          showActiveTripNotification(title, message, eventType, tId);
          break;
        case 97:
        case 2:
        case 3:
        case 4:
        case 5:
          showHistoryTripNotification(message, tId);
          break;
        default: // main notification
          cancelNotification("TRIP_STATE", tId);
          showMainNotification(message);
          break;
      }
    }
  }

  private void cancelNotification(String type, int tripId) {
    // -1 means there is no trip, and postNotification swaps -1 for a time-based id, so there is
    // nothing to cancel under it.
    if (tripId != -1) {
      NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      manager.cancel(type, tripId);
    }
  }

  private void postNotification(String type, int tripId, NotificationCompat.Builder builder) {
    // Without a trip id, the current time truncated to int serves as a one-off id, so such
    // notifications do not replace one another. The value may be negative.
    if (tripId == -1) tripId = (int) System.currentTimeMillis();

    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    try {
      // The pattern {0, 500} means vibrate immediately for 500 ms. A SecurityException from notify
      // is printed and swallowed, so message handling continues.
      manager.notify(type, tripId, builder.setVibrate((new long[]{0, 500})).build());
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  private NotificationCompat.Builder buildNotificationBuilder() {
    // Every notification starts from this builder, with the app name as title, high priority,
    // default sound and auto-cancel on tap.
    return new NotificationCompat.Builder(this, notificationChannel()).setAutoCancel(true).setSmallIcon(R.drawable.ic_local_taxi_white_24dp).setContentTitle(getString(R.string.app_name))
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.zoro_logo)).setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_SOUND);
  }

  // From Android 8 a notification shows only in a channel; one channel holds all of the app's.
  private String notificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // Creating a channel whose id already exists keeps the existing channel, so calling this for
      // each notification does not add a second one.
      manager.createNotificationChannel(new NotificationChannel("zoro", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
    }
    return "zoro";
  }

  private void showHistoryTripNotification(String message, int tripId) {
    Intent toActivity = new Intent(this, HistoryTripDetailActivity.class);
    toActivity.putExtra("TRIP_ID", tripId);

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    // Puts the manifest's parent activities under the detail activity, so Back from the
    // notification leads to the parent instead of leaving the app.
    stackBuilder.addParentStack(HistoryTripDetailActivity.class);
    stackBuilder.addNextIntent(toActivity);
    // Uses request code 0 with FLAG_UPDATE_CURRENT, so if a matching PendingIntent already exists,
    // its extras are replaced with this trip id.
    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    // Tagged TRIP_STATE with the trip id, so it replaces any earlier state notification for the
    // same trip.
    postNotification("TRIP_STATE", tripId,
        buildNotificationBuilder().setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setContentIntent(resultPendingIntent));
  }

  private void showActiveTripNotification(String title, String message, int eventType, int tripId) {
    Intent toActivity = new Intent(this, ActiveTripDetailActivity.class);
    toActivity.putExtra("TRIP_ID", tripId);
    // Event 7 also carries the full message, under the same keys that GcmMessageIntent uses.
    if (eventType == 7) {
      // pass the whole message on to the activity
      toActivity.putExtra("title", title);
      toActivity.putExtra("message", message);
      toActivity.putExtra("tId", tripId);
      toActivity.putExtra("eId", eventType);
    }
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    stackBuilder.addParentStack(ActiveTripDetailActivity.class);
    stackBuilder.addNextIntent(toActivity);
    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    postNotification("TRIP_STATE", tripId,
        buildNotificationBuilder().setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setContentIntent(resultPendingIntent));
  }

  private void showReplyNotification(String message, int tripId) {
    // intent to reply
    Intent replyIntent = new Intent(this, NotificationActionReceiver.class);
    replyIntent.putExtra("tripId", tripId);
    replyIntent.putExtra("reply", true);
    // The reply and dismiss intents differ only in extras, which PendingIntent matching ignores.
    // Codes from the trip id keep them apart, per trip. FLAG_ONE_SHOT lets each fire once.
    PendingIntent replyPendingIntent = PendingIntent.getBroadcast(this, 2 * tripId, replyIntent, PendingIntent.FLAG_ONE_SHOT);

    // to dismiss
    Intent dismissIntent = new Intent(this, NotificationActionReceiver.class);
    dismissIntent.putExtra("tripId", tripId);
    dismissIntent.putExtra("reply", false);
    PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(this, 2 * tripId + 1, dismissIntent, PendingIntent.FLAG_ONE_SHOT);

    // build notification
    NotificationCompat.Builder builder = buildNotificationBuilder().setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setContentIntent(replyPendingIntent);
    // Tapping the body fires the reply intent, just as the Reply button does. Both actions go to
    // NotificationActionReceiver, which cancels this notification.
    builder.addAction(R.drawable.icon_clear, getString(R.string.dismiss), dismissPendingIntent);
    builder.addAction(R.drawable.icon_email, getString(R.string.reply), replyPendingIntent);

    // Tagged DRIVER_MESSAGE, which is separate from TRIP_STATE, so one trip can show both
    // notifications at once.
    postNotification("DRIVER_MESSAGE", tripId, builder);
  }

  private void showMainNotification(String message) {
    // An empty message shows nothing.
    if (!StringUtils.isEmpty(message)) {
      Intent resultIntent = new Intent(this, MainActivity.class);

      int flag = 0;

      // Uses request code 0 and no flags, so an existing matching PendingIntent is reused as it
      // is.
      PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, flag);
      // Tag "" with id -1 gets a time-based id, so generic notifications stack instead of
      // replacing each other.
      postNotification("", -1, buildNotificationBuilder().setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setContentIntent(resultPendingIntent));
    }
  }
}
