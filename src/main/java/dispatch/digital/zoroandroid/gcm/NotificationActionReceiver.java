/*
 * Handles the Reply and Dismiss actions of driver-message notifications. It removes the trip's
 * notification and, for Reply, opens DriverNoteActivity for that trip.
 */
package dispatch.digital.zoroandroid.gcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dispatch.digital.zoroandroid.ui.drivernote.DriverNoteActivity;

/**
 * handle user dismiss or reply the notification of driver message (GCM)
 */
public class NotificationActionReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // retrieve trip id
    int tripId = intent.getIntExtra("tripId", -1);
    boolean replyButtonClicked = intent.getBooleanExtra("reply", false);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancels explicitly because tapping an action button does not auto-cancel the notification. A
    // missing trip id cancels id -1.
    manager.cancel("DRIVER_MESSAGE", tripId);

    if (replyButtonClicked) {
      Intent toActivity = new Intent(context, DriverNoteActivity.class);
      toActivity.putExtra("TRIP_ID", tripId);
      toActivity.putExtra("SEND_REQUEST_DIRECTLY", true);
      // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK
      // discards the task's earlier activities.
      toActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      toActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(toActivity);
    }
  }
}
