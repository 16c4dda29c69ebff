/*
 * Tests the sign-in choices of the login screen. LoginButton.signIn sets a static signed-in user
 * for the Facebook button, and with no user set the sign-in comes back cancelled. A successful
 * sign-in stores the name and email, opens registration and closes the screen. Cancelled sign-ins
 * leave the screen open, and manual registration stores nothing.
 */
package dispatch.digital.zoroandroid.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.login.widget.LoginButton;

import dds.zoro.taxi.cab.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in through the stand-ins, which answer "cancelled" unless a user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    // ButterKnife's debounced clicks and the stand-ins' answers run on the main looper.
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOut() {
        // The static sign-in state outlives the activity, so both the stored user and the Facebook
        // access token are cleared after every test.
        LoginButton.signIn(null, null);
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void facebookUserIsStoredAndRegistrationOpens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginButton.signIn("Cy Doe", "cy@mail.example");
        click(activity, R.id.btn_facebook);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Cy Doe", prefs.getString("SHARE_NAME", ""));
        assertEquals("cy@mail.example", prefs.getString("SHARE_EMAIL", ""));
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledSignInStaysAndManualOpensRegistration() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.btn_facebook);
        click(activity, R.id.btn_twitter);
        // Neither cancelled sign-in starts a screen, and getNextStartedActivity returns null when
        // nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        click(activity, R.id.btn_register);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Manual registration opens with no name stored.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("SHARE_NAME", ""));
    }
}
