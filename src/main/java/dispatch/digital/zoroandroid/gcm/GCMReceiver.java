package dispatch.digital.zoroandroid.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Sets an explicit component on every received intent, so only GcmIntentService in this package
 * handles it.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Explicitly specify that GcmIntentService will handle the intent.
    ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
    // Hand the intent on to GcmIntentService.
    startWakefulService(context, (intent.setComponent(comp)));
  }
}
