/*
 * Spinner that keeps an open flag and optional callbacks. performClick sets the flag and reports
 * opening. Nothing here detects closing by itself, so the owner must call closeDropdown, which
 * clears the flag and reports closing.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class DetectableSpinner extends Spinner {

    private SpinnerEventsListener eventsListener;
    private boolean dropdownOpen = false;

    public DetectableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Set before the parent opens the drop-down. It stays true until closeDropdown is called.
        this.dropdownOpen = true;
        if (eventsListener != null) {
            eventsListener.onSpinnerOpened();
        }
        return super.performClick();
    }

    public void setSpinnerEventsListener(SpinnerEventsListener onSpinnerEventsListener) {
        this.eventsListener = onSpinnerEventsListener;
    }

    public void closeDropdown() {
        // The callback fires even if the flag was already false, so callers check isDropdownOpen
        // first.
        this.dropdownOpen = false;
        if (eventsListener != null) {
            eventsListener.onSpinnerClosed();
        }
    }

    public boolean isDropdownOpen() {
        return dropdownOpen;
    }

    public interface SpinnerEventsListener {

        void onSpinnerOpened();

        void onSpinnerClosed();
    }
}
