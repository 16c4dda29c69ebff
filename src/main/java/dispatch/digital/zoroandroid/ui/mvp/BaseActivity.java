/*
 * Base activity that builds a dependency component in onCreate, keeps analytics screen hits and
 * app event logging in step with resume and pause, and turns GCM broadcasts into dialogs or job
 * callbacks. onResume records the resumed activity, creates the GCM receiver once and registers it
 * for the "GcmIntentService" action. onPause unregisters that receiver, dismisses any DialogUtils
 * alert and drops the RxJava subscriptions added through addSubscription. A received intent goes
 * to handleGcmIntent, which loads the booking by trip id and picks a presentation by event id.
 * showEventDialog and notifyJobListener then hand the booking to the resumed activity if it
 * implements JobActionListener.
 */
package dispatch.digital.zoroandroid.ui.mvp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.di.AppComponent;
import dispatch.digital.zoroandroid.di.AppComponentBuilder;
import dispatch.digital.zoroandroid.gcm.GcmMessageIntent;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.ui.dialog.JobCompleteDialogFragment;
import dispatch.digital.zoroandroid.ui.dialog.LateTripDialogFragment;
import dispatch.digital.zoroandroid.ui.drivernote.DriverNoteActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * BaseActivity_MembersInjector writes this field and the three repository fields below;
     * nothing in this class assigns them.
     */
    protected SharedPreferences sharedPreferences;
    /* GCM */
    private BroadcastReceiver gcmReceiver;
    /**
     * Set to this activity on each resume and never cleared, so dialogs and listener callbacks
     * target the activity that last resumed.
     */
    private Context currentActivity;
    /**
     * Starts null and is passed to Schedulers.unsubscribe on every pause.
     */
    private CompositeSubscription subscriptions;

    /**
     * Reassigns the field from Schedulers.ensureSubscriptions before each add, so callers never
     * create the container themselves. Subscriptions added here are released in onPause.
     */
    protected void addSubscription(Subscription subscription) {
        subscriptions = Schedulers.ensureSubscriptions(subscriptions);
        subscriptions.add(subscription);
    }

    /**
     * Called from onPause; the field passed on may still be null if nothing was ever added.
     */
    protected void unsubscribeAll() {
        Schedulers.unsubscribe(subscriptions);
    }

    protected BookingRepository jobRepository;
    protected TripRepository remoteDataSource;
    protected CompanyDataSource localDataSource;
    /**
     * Built once in each onCreate and returned by both getComponent and getRepositoryManager.
     */
    private AppComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity's component wraps the application's AppComponent, and this activity's
        // fields are injected only after it is built. Subclasses that read the injected fields
        // must therefore do so after calling super.onCreate.
        super.onCreate(savedInstanceState);

        this.component =
                AppComponentBuilder.builder()
                        .appComponent(ZoroApplication.getInstance(this).getAppComponent())
                        .build();

        component.inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors the activate and resume calls in onResume, so the logger and ZoroApplication see
        // this activity as paused.
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);
        ZoroApplication.activityPaused();
        // Closes any alert DialogUtils is showing, since showEventDialog and the default event
        // case show such alerts against currentActivity.
        DialogUtils.dismissAlert();

        // The receiver is null only if onResume never created it. Unregistering it here means GCM
        // broadcasts sent while paused are not handled by this activity.
        if (null != gcmReceiver) {
            android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(gcmReceiver);
        }
        // Cuts off every subscription added with addSubscription at each pause.
        unsubscribeAll();
    }

    @Override
    protected void onResume() {
        // Set before the receiver is registered below, so any broadcast delivered after
        // registration finds this activity.
        currentActivity = this;

        com.facebook.appevents.AppEventsLogger.activateApp(this);

        // The same simple class name goes both to AnalyticsTracker.trackScreen and, as a screen
        // view hit, to the application's analytics tracker.
        final String screenName = getClass().getSimpleName();
        AnalyticsTracker.trackScreen(screenName, getApplicationContext());
        final com.google.android.gms.analytics.Tracker tracker =
                ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        ZoroApplication.activityResumed();

        // Created once per activity instance and reused across resumes, because onPause
        // unregisters the receiver but keeps the reference.
        if (null == gcmReceiver) {
            gcmReceiver = createGcmReceiver();
        }
        // Only local broadcasts whose action is exactly "GcmIntentService" reach the receiver.
        final IntentFilter intentFilter = new IntentFilter("GcmIntentService");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(gcmReceiver, intentFilter);
        // super.onResume runs last, after the receiver is registered.
        super.onResume();
    }

    public AppComponent getComponent() {
        return component;
    }

    // The dialogs reach the trip repository through the component.
    public AppComponent getRepositoryManager() {
        return component;
    }

    /**
     * Makes the toolbar the action bar, with an up arrow that goes back.
     */
    protected void setupToolbar(android.support.v7.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Chooses how to present an event. With showSystemAlert false it shows the DialogUtils alert
     * and notifies the listener at once. With it true it shows a modal AlertDialog and notifies
     * only when OK is tapped. A null message shows nothing and notifies immediately in either
     * mode; for example, event 1 passes a null message, so it only reaches notifyJobListener.
     */
    private void showEventDialog(
            final DBBooking job,
            final String title,
            final String message,
            final boolean showSystemAlert) {

        if (!showSystemAlert || null == message) {
            if (null != message) {
                DialogUtils.showAlert(title, message, currentActivity);
                notifyJobListener(job);
            } else {
                notifyJobListener(job);
            }
        } else if (null != message) {
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(currentActivity)
                            .setMessage(message)
                            .setPositiveButton(
                                    R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                final DialogInterface dialog, final int which) {
                                            dialog.dismiss();
                                            notifyJobListener(job);
                                        }
                                    });

            // The title is skipped when StringUtils.isEmpty reports it empty, which leaves a
            // dialog with the message alone.
            if (!StringUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.show();
        }
    }

    /**
     * Delivers the booking only when the last resumed activity implements JobActionListener;
     * otherwise the call does nothing.
     */
    private void notifyJobListener(DBBooking job) {
        if (currentActivity instanceof JobActionListener) {
            ((JobActionListener) currentActivity).onJobAction(job);
        }
    }

    /**
     * Any intent that is not a GcmMessageIntent is ignored. A trip id or event id of -1 is treated
     * as missing and only logged, as is a trip id with no matching booking. Otherwise the event id
     * selects one of the presentations below.
     */
    protected void handleGcmIntent(final Intent intent) {
        if (intent instanceof GcmMessageIntent) {
            final GcmMessageIntent gmi = (GcmMessageIntent) intent;
            final int tripId = gmi.getTripId();
            final int eventId = gmi.getEventId();
            final String title = gmi.getTitle();
            final String message = gmi.getMessage();

            if (tripId != -1 && eventId != -1) {
                // Events for trips that jobRepository cannot find show nothing and reach no
                // listener.
                final DBBooking job = jobRepository.getBookingById(tripId);
                if (null == job) {
                    timber.log.Timber.d(new IllegalStateException("No matching job id found"));
                } else {
                    switch (eventId) {
                        // Shows LateTripDialogFragment with the booking, title and message,
                        // without notifying the listener.
                        case 7:
                            LateTripDialogFragment.newInstance(job, title, message)
                                    .show(getSupportFragmentManager(), "late_trip");
                            break;

                        // The reply button opens DriverNoteActivity with the trip id and
                        // SEND_REQUEST_DIRECTLY set to true, and dismiss just closes the dialog.
                        // This dialog is built on this activity rather than on currentActivity.
                        case 98:
                            new AlertDialog.Builder(this)
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(
                                            R.string.reply,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    Intent driverNoteIntent =
                                                            new Intent(
                                                                    BaseActivity.this,
                                                                    DriverNoteActivity.class);
                                                    driverNoteIntent.putExtra(
                                                            "SEND_REQUEST_DIRECTLY",
                                                            true);
                                                    driverNoteIntent.putExtra(
                                                            "TRIP_ID", tripId);
                                                    startActivity(driverNoteIntent);
                                                }
                                            })
                                    .setNegativeButton(
                                            R.string.dismiss,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .show();
                            break;

                        // For event ids 97 and 2, the listener is skipped when the resumed
                        // activity is a BaseTripDetailActivity, but JobCompleteDialogFragment is
                        // shown in every case.
                        case 97:
                        case 2:
                            if (!(currentActivity instanceof BaseTripDetailActivity)) {
                                notifyJobListener(job);
                            }
                            JobCompleteDialogFragment.newInstance(job)
                                    .show(getSupportFragmentManager(), "job_complete");
                            break;

                        // Event ids 0 and 6 show the DialogUtils alert and notify the listener
                        // immediately, without waiting for the alert to close.
                        case 0:
                        case 6:
                            showEventDialog(job, title, message, false);
                            break;

                        // Event id 1 passes a null title and message, so nothing is shown and the
                        // listener is notified at once.
                        case 1:
                            showEventDialog(job, null, null, false);
                            break;

                        // Event ids 3, 4 and 5 use the modal dialog, so the listener is notified
                        // only after OK is tapped, unless the message is null.
                        case 3:
                        case 4:
                        case 5:
                            showEventDialog(job, title, message, true);
                            break;

                        // Any other event id shows the alert without notifying the listener.
                        default:
                            DialogUtils.showAlert(title, message, currentActivity);
                    }
                }
            } else {
                timber.log.Timber.d(new IllegalStateException("Missing trip id or event id"));
            }
        }
    }

    /* Provide a BroadcastReceiver to handle GCM Intent in the main thread */
    public BroadcastReceiver createGcmReceiver() {
        // Each receive passes the intent straight to handleGcmIntent, which subclasses may
        // override because it is protected and not final.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleGcmIntent(intent);
            }
        };
    }
}
