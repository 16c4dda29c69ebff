/*
 * Shows and hides the soft keyboard through InputMethodManager.
 */
package dispatch.digital.zoroandroid.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtils {

    /**
     * Needs no view, so an application context will do: the keyboard opens for whatever field has
     * focus.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is up hides
        // it; SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Closes the keyboard of the activity's window, from the focused view or else the window's
     * root view.
     */
    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when nothing has focus, and any view of the window gives the
        // same window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * For onDestroy: a keyboard forced open by showKeyboard stays up after its screen is gone
     * unless the screen closes it.
     */
    public static void cleanUp(Activity activity) {
        hideKeyboard(activity);
    }
}
