/*
 * Carries a push message from GcmIntentService to in-app receivers as an Intent with action
 * "GcmIntentService" and extras for title, message, trip id and event id.
 */
package dispatch.digital.zoroandroid.gcm;

import android.content.Intent;

public final class GcmMessageIntent extends Intent {
  GcmMessageIntent(String title, String message, int tId, int eId) {
    // Receivers filter on this action string.
    super("GcmIntentService");
    putExtra("title", title);
    putExtra("message", message);
    putExtra("tId", tId);
    putExtra("eId", eId);
  }

  /**
   * Returns null for a null intent or when either id is missing (-1). Title and message may be
   * null.
   */
  public static GcmMessageIntent fromIntent(Intent intent) {
    GcmMessageIntent gcm = null;
    if (intent != null) {
      int tripId = intent.getIntExtra("tId", -1);
      int eventId = intent.getIntExtra("eId", -1);
      String title = intent.getStringExtra("title");
      String message = intent.getStringExtra("message");
      if (tripId != -1 && eventId != -1) {
        gcm = new GcmMessageIntent(title, message, tripId, eventId);
      }
    }
    return gcm;
  }

  public String getTitle() {
    return getStringExtra("title");
  }

  public String getMessage() {
    return getStringExtra("message");
  }

  public int getTripId() {
    return getIntExtra("tId", -1);
  }

  public int getEventId() {
    return getIntExtra("eId", -1);
  }
}
