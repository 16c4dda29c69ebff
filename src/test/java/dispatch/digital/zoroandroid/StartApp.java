/*
 * Test-side launcher that brings the app up and walks it screen by screen. It starts the local
 * server, resolves the manifest's launcher intent and opens each activity the app starts in turn.
 * When a second screen is requested, it shows that screen, taps its first button and returns to
 * the main screen. show prints the visible texts of a screen and of any dialog it owns, then draws
 * both into a PNG. serve, launcher, next and open are package-level so that StartTest can reuse
 * them, and serve runs in @BeforeClass, before any activity exists.
 */
package dispatch.digital.zoroandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.injection.NetworkModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of README ("Start"): launches the app as Android would and, for each screen
 * it reaches, prints its visible texts and saves a picture in target/. Asserts nothing; its name
 * keeps it out of surefire's default run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the stand-in server with every stand-in on it and points the server setting at it. */
    static StandInServer serve() throws Exception {
        StandInServer server = new StandInServer();
        new DispatchStandIn().register(server);
        new GoogleWebServices().register(server);
        new PaymentGateway().register(server);
        // start returns the same server, so its url becomes the setting that NetworkModule's
        // property names.
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
        return server;
    }

    /** The launcher intent of the manifest. */
    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and open
        // would then fail on it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The activity start that the app asked for last. */
    static Intent next() {
        Intent intent;
        // getNextStartedActivity removes what it returns, so each pass moves past one recorded
        // start. The method returns null when none is left.
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null); // a permission request: the system's
        return intent;
    }

    /** Creates and shows the activity that intent names, as Android does. */
    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the intent's component, so only explicit intents work.
        // asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible. Idling
        // the main looper then runs whatever those steps posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        serve();
    }

    @Test
    public void start() throws Exception {
        // The launcher activity is opened and left alone; its only use is the start it requests
        // next.
        open(launcher());
        ActivityController<? extends Activity> main = open(next());
        // If a second start was requested, main is paused and stopped while that page is shown.
        // After the page's first button is tapped, the page is destroyed and main is restarted and
        // resumed, the order Android uses when returning to a screen.
        Intent onBoard = next();
        if (onBoard != null) {
            main.pause().stop();
            ActivityController<? extends Activity> page = open(onBoard);
            show(page.get());
            tap(page.get().getWindow().getDecorView());
            page.pause().stop().destroy();
            main.restart().resume();
            // Runs work that main posted while resuming, before its screen is captured.
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(main.get());
    }

    /** Taps the first button of the screen. */
    private static boolean tap(View view) {
        // Depth-first search in child order. A Button without a click listener makes performClick
        // return false, so the search goes on to the next button.
        if (view instanceof Button) return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        print(root);
        // The latest dialog may belong to an earlier screen. Its context is therefore unwrapped
        // through ContextWrapper layers until it reaches this activity or a context that is not a
        // wrapper.
        Dialog dialog = ShadowDialog.getLatestDialog(); // a dialog over the screen
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != activity) owner = ((ContextWrapper) owner).getBaseContext();
        // owner is null when there is no dialog, so the equality check fails before dialog is
        // touched. A dialog that belongs to this activity but is no longer showing is left out.
        View over = owner == activity && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (over != null) print(over);
        // The root must already be laid out, because createBitmap throws for a width or height of
        // zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        if (over != null) {
            // Centres the dialog on the screen. For example, a 720-pixel-wide screen and a
            // 600-pixel-wide dialog shift the canvas (720 - 600) / 2 = 60 pixels right.
            canvas.translate((root.getWidth() - over.getWidth()) / 2, (root.getHeight() - over.getHeight()) / 2);
            over.draw(canvas);
        }
        // The file is named after the activity's simple class name, so a second capture of the
        // same screen overwrites the first.
        File file = new File("target/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is hidden, so returning here skips the
        // whole hidden subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text takes precedence over hint. An empty field prints its hint in parentheses, and
            // a field with neither prints nothing.
            if (text.length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("(" + text.getHint() + ")");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
