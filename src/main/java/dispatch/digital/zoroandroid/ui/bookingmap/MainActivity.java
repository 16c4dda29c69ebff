/*
 * Runs the booking map screen: it hosts a map fragment, a navigation drawer and the pickup
 * controls, and forwards camera and permission events to a BookingMapPresenter, which answers
 * through the BookingMapView methods (address text, loading spinner, camera moves, bookmark icon).
 * The map arrives asynchronously in onMapReady, which stores it and builds a TimedStateMachine
 * whose onReady reads the settled camera target and asks the presenter for that address. Each
 * resume reloads the active trip and the trip counts, which decide whether the track button, the
 * code banner and the drawer badges are shown. Car lists arrive through onCarsLoaded, which
 * tallies cars per category in the shared BookingState and redraws one marker per car.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.maps.internal.model.MapMarker;
import com.google.android.maps.internal.model.MapMarkerOptions;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.CarInfo;
import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.task.CarsByDestinationTask;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.JobActionListener;
import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.VersionUtil;
import dispatch.digital.zoroandroid.ui.about.AboutActivity;
import dispatch.digital.zoroandroid.ui.address.AddressActivity;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.creditcard.PaymentActivity;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceActivity;
import dispatch.digital.zoroandroid.ui.onboard.OnBoardActivity;
import dispatch.digital.zoroandroid.ui.profile.ProfileActivity;
import dispatch.digital.zoroandroid.ui.register.LoginActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.act.FutureTripsListActivity;
import dispatch.digital.zoroandroid.ui.tripslist.act.HistoryTripsListActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;

/**
 * Implements the map-ready, car-loading, job-action and view callback roles at once, so this one
 * activity can be registered with each of those sources. Many fields stay null until a lifecycle
 * step fills them: views until ButterKnife binds in onCreate, drawer until setupDrawer, and map
 * and mapCallback until onMapReady.
 */
public class MainActivity extends BaseActivity
        implements com.google.android.maps.internal.OnMapReadyCallback, CarsByDestinationTask.CarsListener, JobActionListener, BookingMapView {
    /**
     * Built in setupDrawer at the end of onCreate; onStart, loadTripCounts and onDrawerClick
     * dereference it without a check, so they rely on onCreate having finished.
     */
    private com.mikepenz.materialdrawer.Drawer drawer = null;
    /**
     * profileItem and signUpItem share identifier 1, so drawer.updateItem swaps one for the other
     * in the same slot; paymentItem uses identifier 2 and is inserted or removed as a whole.
     */
    private PrimaryDrawerItem profileItem, signUpItem, paymentItem;

    @OnClick
    void onZoroCodeToolTipClick() {
        // A fresh tooltip view is built on every click and stored in zoroCodeToolTip; it anchors
        // above toolTipAnchor, closes on a touch inside or outside it or after 8000 ms, and
        // appears with no activation or show delay.
        zoroCodeToolTip = it.sephiroth.android.library.tooltip.Tooltip.make(
                MainActivity.this,
                new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
                        .withStyleId(R.style.ToolTipLayoutCustomStyle)
                        .anchor(toolTipAnchor, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP)
                        .closePolicy(
                                new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy()
                                        .insidePolicy(true, false)
                                        .outsidePolicy(true, false),
                                8000L)
                        .activateDelay(0L)
                        .showDelay(0L)

                        // the text to display
                        .text(getString(R.string.zorocode_tooltip))
                        .maxWidth(820)
                        .withArrow(true)
                        .withOverlay(true)
                        .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT)
                        .build());

        // The isShown check skips show() when the newly made tooltip already reports itself as
        // shown.
        if (!zoroCodeToolTip.isShown())
            zoroCodeToolTip.show();

    }

    @OnClick
    void onTrackActionClick() {
        // With no active trip the track button is hidden instead of acting, so a leftover button
        // does not open trip details.
        if (activeTrip != null) {
            // A signature that is empty or equal to "-1" opens trip tracking; any other signature
            // is the code that loadActiveTrip already wrote into tvZoroCode, and the banner
            // showing it is revealed instead. For example, "-1" leads to onTrackClick and "4821"
            // leads to showZoroPayBanner.
            if (StringUtils.isEmpty(activeTrip.getSignature()) || activeTrip.getSignature().equals("-1"))
                onTrackClick();
            else
                showZoroPayBanner();
        } else
            fabTrack.setVisibility(View.GONE);
    }

    // shows the a animated beautiful zoropay banner

    private void showZoroPayBanner() {
        // The pick-me-up button stays hidden while the banner is up; hideZoroPayBanner brings it
        // back.
        btnPickMeUp.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // get the center for the clipping circle
            int cx = (zoroPayBanner.getWidth() - fabTrack.getWidth());
            // The reveal circle is centred one button width in from the banner's right edge,
            // half-way down, and its final radius reaches the banner's top-left corner. For a 1000
            // px wide, 200 px high banner and a 150 px button this gives cx 850, cy 100 and a
            // radius of hypot(850, 100) ≈ 855.9.
            int cy = zoroPayBanner.getHeight() / 2;

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.hypot(cx, cy);

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(zoroPayBanner, cx, cy, 0, finalRadius);

            // make the view visible and start the animation
            zoroPayBanner.setVisibility(View.VISIBLE);
            anim.start();
        } else zoroPayBanner.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the button's space in the layout while the banner
        // covers it.
        fabTrack.setVisibility(View.INVISIBLE);

    }

    // hides the a animated beautiful zoropay banner
    private void hideZoroPayBanner() {
        // Acts only when the banner is visible, so calls from onResume, onJobAction or a map drag
        // do nothing when it is already hidden.
        if (zoroPayBanner.getVisibility() == View.VISIBLE) {
            btnPickMeUp.setVisibility(View.VISIBLE);
            // On Lollipop and later the reveal runs in reverse from the same centre and radius as
            // showZoroPayBanner, and the visibility changes wait for the animation to end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // get the center for the clipping circle
                int cx = (zoroPayBanner.getWidth() - fabTrack.getWidth());
                int cy = zoroPayBanner.getHeight() / 2;

                // get the start radius for the clipping circle
                float finalRadius = (float) Math.hypot(cx, cy);

                // create the animator for this view (the end radius is zero)
                Animator anim = ViewAnimationUtils.createCircularReveal(zoroPayBanner, cx, cy, finalRadius, 0);

                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The banner ends INVISIBLE on this path but GONE on older platforms.
                        zoroPayBanner.setVisibility(View.INVISIBLE);
                        fabTrack.setVisibility(View.VISIBLE);
                    }
                });
                anim.start();

            } else {
                zoroPayBanner.setVisibility(View.GONE);
                fabTrack.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick
    void onTrackClick() {
        // Opens trip details only while loadActiveTrip has found an active trip; the intent
        // carries no extras.
        if (activeTrip != null) {
            Intent intent = new Intent(MainActivity.this, ActiveTripDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick
    void onDrawerClick() {
        // Relies on drawer having been built by setupDrawer during onCreate.
        drawer.openDrawer();
    }

    @OnClick
    void addressBarOnClick() {
        // IS_DESTINATION is sent as false; no request code is used, so this screen's result never
        // reaches onActivityResult.
        Intent intent = new Intent(MainActivity.this, AddressActivity.class);
        intent.putExtra("IS_DESTINATION", false);
        startActivity(intent);
    }

    @OnClick
    void addFavouriteAddress(View v) {
        // Nothing happens while BookingState holds no origin; otherwise the presenter builds the
        // add-place dialog for that origin.
        DBAddress origin = appState.getOrigin();
        if (origin != null)
            bookingController.createAddPlaceDialog(origin).show();
    }

    /**
     * Checks run in order: network, then a valid origin, then whether company data has been
     * fetched once. Each failure shows a message and stops.
     */
    @OnClick
    public void pickMeUpClicked() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(getString(R.string.err_no_internet), this);
            return;
        }

        if (!BookingAddressUtils.isValidAddress(appState.getOrigin())) {
            // On an invalid origin, the map callback's onReady is run by hand before the error is
            // shown, re-reading the camera target and requesting its address again. mapCallback is
            // null until onMapReady, hence the guard.
            if (mapCallback != null) mapCallback.onReady(); // force to update the pick address
            DialogUtils.showMessage(getString(R.string.invalid_address), this);
            return;
        }

        // GET_COMPANY_SUCCESS lives in the default shared preferences, so the company fetch runs
        // on each tap until it succeeds once and is skipped after that.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GET_COMPANY_SUCCESS", false)) {
            DialogUtils.showProgress(this, -1, R.string.dialog_progress_content_fetch_companies);
            addSubscription(localDataSource.updateAllCompanies().compose(Schedulers.applySchedulers())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            DialogUtils.dismissProgress();
                            // Re-entering the method repeats the network and address checks; when
                            // onNext has stored the flag, this pass reaches the booking summary.
                            pickMeUpClicked();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            DialogUtils.dismissProgress();
                            DialogUtils.showMessage(getString(R.string.err_fail_to_get_company_info), MainActivity.this);
                        }

                        @Override
                        public void onNext(String s) {
                            // The flag is written for each emitted item, before onCompleted
                            // triggers the retry.
                            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("GET_COMPANY_SUCCESS", true).apply();
                        }
                    }));
        } else {
            // The presenter is stopped before the summary screen opens; onStart starts it again
            // when this activity returns.
            bookingController.stop();
            startActivity(new Intent(MainActivity.this, BookSummaryActivity.class));
            // startActivity only queues the launch, so this flag is set before the summary
            // screen's onCreate runs.
            appState.immediate = true;
        }
    }

    /**
     * All bound views are injected by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.fab_track)
    FloatingActionButton fabTrack;
    @BindView(R.id.btn_pick_me_up)
    Button btnPickMeUp;
    @BindView(R.id.btn_my_location)
    FrameLayout btnMyLocation;
    @BindView(R.id.iv_bookmark)
    ImageView ivBookMark;
    @BindView(R.id.iv_active_job_dot)
    ImageView ivActiveJobDot;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Shown and hidden with the circular reveal; its visibility also decides what onBackPressed
     * does.
     */
    @BindView(R.id.zoro_pay_banner)
    RelativeLayout zoroPayBanner;


    /**
     * Holds the active trip's signature, written by loadActiveTrip.
     */
    @BindView(R.id.tv_zoro_code)
    TextView tvZoroCode;
    /**
     * Serves only as the anchor the tooltip is placed above.
     */
    @BindView(R.id.zoro_code_tooltip)
    View toolTipAnchor;

    /**
     * Attached to this view in onCreate, started and stopped with onStart and onStop, and
     * destroyed in onDestroy.
     */
    BookingMapPresenter bookingController;
    /**
     * Observed together in onStart; a change to either one rebuilds the profile, sign-up and
     * payment drawer entries.
     */
    com.f2prateek.rx.preferences.Preference<Boolean> shouldShowZoroPay, alreadyRegistered;
    RootViewProvider rootViewProvider;
    /**
     * Shared singleton from BookingState.getInstance; this class reads its origin and writes its
     * immediate flag and its per-category car counters.
     */
    BookingState appState;


    /**
     * Replaced on every tooltip click.
     */
    it.sephiroth.android.library.tooltip.Tooltip.TooltipView zoroCodeToolTip;

    /**
     * Dismissed on pause and before checkUpgrade builds a new one, so at most one dialog held by
     * this field is open at a time.
     */
    com.afollestad.materialdialogs.MaterialDialog upgradeDialog;

    /**
     * The first active trip from loadActiveTrip, or null when there is none; the track handlers
     * branch on it.
     */
    private DBBooking activeTrip;
    /**
     * Kept so the "got it" action and a later resume can dismiss it.
     */
    private Snackbar snackbar;

    //////////////////////////////////////////////
    ///// LIFE CYCLE
    /////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first, because rootViewProvider and bookingController are used below.
        getComponent().inject(this);

        appState = BookingState.getInstance();
        // The layout is inflated into the provider's root view before ButterKnife binds, so the
        // bound views exist when binding happens.
        getLayoutInflater().inflate(R.layout.activity_main, rootViewProvider.getRootView(this));
        ButterKnife.bind(this);

        // Onboarding is launched on top of this screen while SHARE_ONBOARD_SHOWN is false; the
        // rest of the setup still runs below.
        if (!PrefsUtil.getBoolean(sharedPreferences, "SHARE_ONBOARD_SHOWN", false))
            startActivity(new Intent(MainActivity.this, OnBoardActivity.class));

        // The analytics dialog appears on every create until SHARE_GOOGLE_ANALYTIC_SHOWN is stored
        // as true.
        if (!PrefsUtil.getBoolean(sharedPreferences, "SHARE_GOOGLE_ANALYTIC_SHOWN", false))
            DialogUtils.showAnalyticsDialog(this);

        // Must follow ButterKnife.bind, because the permission stream subscribes to clicks on
        // btnMyLocation.
        requestLocationPermission();

        // The view is attached before init, so anything init sends to the view reaches a bound
        // activity.
        bookingController.attachView(this);
        bookingController.init();

        // The map itself arrives later through onMapReady; until then map and mapCallback stay
        // null.
        addMapFragment();

        GcmUtils.getRegistrationId(this);

        // Must exist before onCarsLoaded adds markers to it.
        mapMarkers = new LinkedList<>();

        // The drawer is built last; onStart, which runs after onCreate, uses it straight away.
        setupDrawer();
    }

    /**
     * Created in onMapReady. Drawer close and the pick-me-up address check call its onReady to
     * refresh the address, and both guard for null.
     */
    private TimedStateMachine mapCallback;

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the paused screen; onResume builds a new
        // one if it is still needed.
        if (upgradeDialog != null)
            upgradeDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order on resume: upgrade check, sign-up snackbar, banner collapse, then the active-trip
        // and count queries.
        checkUpgrade();
        checkRegistrationSnackBar();
        hideZoroPayBanner();
        loadActiveTrip();
        loadTripCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count. Request code 98 passes false and 99 passes true to the
        // presenter's onAddressResult, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 98: {
                    bookingController.onAddressResult(false);
                    break;
                }

                case 99: {
                    bookingController.onAddressResult(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the banner, and only then finishes the activity.
        if (drawer != null && drawer.isDrawerOpen())
            drawer.closeDrawer();
        else if (zoroPayBanner.getVisibility() == View.VISIBLE)
            hideZoroPayBanner();
        else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        timber.log.Timber.i("onStart");
        // Started here and stopped in onStop, so the presenter's work runs only while the screen
        // is visible.
        bookingController.start();
        // Merging both preference streams means a change to either one re-evaluates the drawer;
        // both current values are read with get() rather than taken from the emitted value.
        addSubscription(alreadyRegistered.asObservable()
                .mergeWith(shouldShowZoroPay.asObservable())
                .subscribe(new rx.functions.Action1<Boolean>() {
                          @Override
                          public void call(Boolean aBoolean) {
                              // Because profileItem and signUpItem share identifier 1, updateItem
                              // puts whichever one matches the registration state into that slot.
                              if (alreadyRegistered.get()) {
                                  drawer.updateItem(profileItem);
                              } else {
                                  drawer.updateItem(signUpItem);
                              }
                              // The payment entry, identifier 2, is inserted at position 2 only
                              // when the user is registered and the flag is set, and removed
                              // otherwise. The null checks stop it from being added twice or
                              // removed when absent.
                              if (alreadyRegistered.get() && shouldShowZoroPay.get()) {
                                  if (drawer.getDrawerItem(2L) == null)
                                      drawer.addItemAtPosition(paymentItem, 2);
                              } else {
                                  if (drawer.getDrawerItem(2L) != null)
                                      drawer.removeItem(2L);
                              }
                          }
                      }
                ));
    }

    @Override
    protected void onStop() {
        super.onStop();
        bookingController.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed with the activity, after onStop has already stopped it.
        bookingController.destroy();
    }

    //////////////////////////////////////////////
    ///// LOCATION PERMISSIONS
    /////////////////////////////////////////////

    private void requestLocationPermission() {
        // Two sources feed one subscriber: the permission request made once at creation, and each
        // my-location click, which ensure turns into a check of the same permission. Each granted
        // result moves the camera to the current location through the presenter; a denial emits
        // false and does nothing.
        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        rx.Observable.merge(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION),
                com.jakewharton.rxbinding.view.RxView.clicks(btnMyLocation)
                        .compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and an error ends the merged stream, so later
                        // my-location clicks no longer reach this subscriber.
                        timber.log.Timber.d(e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) bookingController.moveToCurrentLocation(false);
                    }
                });
    }


    //////////////////////////////////////////////
    ///// MAP RELATED
    /////////////////////////////////////////////

    private BookingMapFragment mapFragment;

    /**
     * Adds the map fragment only while no map has been delivered. An existing fragment is reused,
     * and getMapAsync hands the map to onMapReady.
     */
    private void addMapFragment() {
        if (map == null) {
            if (mapFragment == null) mapFragment = BookingMapFragment.newInstance();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
            mapFragment.getMapAsync(this);
        }
    }

    private void checkUpgrade() {
        // A dialog from an earlier resume is dismissed before a new one may be built.
        if (upgradeDialog != null) upgradeDialog.dismiss();

        // Shared base for both dialogs: it cannot be cancelled, and the positive button opens the
        // store listing.
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .cancelable(false)
                .iconRes(R.mipmap.zoro_logo)
                .positiveText(R.string.dialog_action_upgrade_yes)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        AppUtils.openStoreListing(MainActivity.this);
                    }
                });
        switch (VersionUtil.getUpgradeState(this)) {
            // State 11 builds a reminder with a "later" button and a check box; while the box is
            // ticked the upgrade button is disabled.
            case 11:
                upgradeDialog = builder
                        .title(R.string.dialog_title_remind_upgrade)
                        .content(R.string.dialog_content_remind_upgrade)
                        .checkBoxPromptRes(R.string.dialog_content_do_not_show_again, false, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The guard covers the listener running before show() has assigned
                                // upgradeDialog.
                                if (upgradeDialog != null && upgradeDialog.isShowing())
                                    upgradeDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(!isChecked);
                            }
                        })
                        .negativeText(R.string.dialog_action_upgrade_later)
                        .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                // "Later" without the check box sets the next reminder one day
                                // ahead, which is now plus 86,400,000 ms; with the box ticked the
                                // stored time becomes Long.MAX_VALUE.
                                if (!dialog.isPromptCheckBoxChecked())
                                    sharedPreferences.edit().putLong("NEXT_UPGRADE_REMINDER_TIME", new Date().getTime() + DateUtils.DAY_IN_MILLIS).apply();
                                else
                                    sharedPreferences.edit().putLong("NEXT_UPGRADE_REMINDER_TIME", Long.MAX_VALUE).apply();
                            }
                        }).show();

                break;

            // State 12 offers only the upgrade button, and the non-cancelable builder means back
            // cannot close it.
            case 12:
                upgradeDialog = builder.title(R.string.dialog_title_force_upgrade)
                        .content(R.string.dialog_content_force_upgrade)
                        .show();
                break;

            // Any other state shows nothing and only logs.
            default:
                timber.log.Timber.v("App is up to date");
        }
    }

    private void checkRegistrationSnackBar() {
        // The snackbar is skipped once the user is registered or has pressed its action; otherwise
        // a new one is shown on every resume.
        final boolean isRegistered = PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_REGISTER", false);
        final boolean registerSnackBarShown = PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", false);

        if (isRegistered || registerSnackBarShown) {
            // A snackbar left from an earlier resume is dismissed once either condition holds.
            if (snackbar != null) snackbar.dismiss();
            return;
        }

        snackbar = DialogUtils.makeSnackbar(coordinatorLayout, R.string.snackbar_need_to_sign_up);
        snackbar.setAction(R.string.got_it, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.putBoolean(sharedPreferences, "SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", true);
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * Queries active trips 400 ms after subscribing and uses only the first emitted list; errors
     * are only printed.
     */
    private void loadActiveTrip() {
        addSubscription(
                remoteDataSource.getTrips(TripRepository.TripFilter.Active)
                        .take(1)
                        .delaySubscription(400L, TimeUnit.MILLISECONDS)
                        .subscribe(new Subscriber<List<DBBooking>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<DBBooking> dbBookings) {
                                // The first trip of a non-empty list becomes activeTrip and its
                                // signature goes into tvZoroCode. A null or empty list hides the
                                // track button and banner and restores pick-me-up.
                                if (dbBookings != null && dbBookings.size() > 0) {
                                    timber.log.Timber.i("Showing track fab");
                                    fabTrack.setVisibility(View.VISIBLE);
                                    activeTrip = dbBookings.get(0);
                                    tvZoroCode.setText(activeTrip.getSignature());
                                } else {
                                    timber.log.Timber.i("Hiding track fab");
                                    fabTrack.setVisibility(View.INVISIBLE);
                                    zoroPayBanner.setVisibility(View.GONE);
                                    activeTrip = null;
                                    // activeTrip is cleared before performClick, so the button's
                                    // click handler sees no active trip.
                                    fabTrack.performClick();
                                    btnPickMeUp.setVisibility(View.VISIBLE);
                                }
                            }
                        })
        );
    }

    /**
     * Two independent count queries update the future (4) and history (5) drawer badges, and each
     * result is handled on its own.
     */
    private void loadTripCounts() {
        addSubscription(remoteDataSource.countTrips(TripRepository.TripFilter.Future).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                // A null count is treated as 0, and 0 removes the badge instead of showing "0"; a
                // count of 3 shows "3".
                Integer c = integer == null ? 0 : integer;
                drawer.updateBadge(4L, c != 0 ? new com.mikepenz.materialdrawer.holder.StringHolder("" + c) : null);

                // The dot on the main screen follows only the future-trip count.
                ivActiveJobDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE);

            }
        }));
        addSubscription(remoteDataSource.countTrips(TripRepository.TripFilter.History).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                Integer c = integer == null ? 0 : integer;
                drawer.updateBadge(5L, c != 0 ? new com.mikepenz.materialdrawer.holder.StringHolder("" + c) : null);
            }
        }));
    }

    /**
     * Items use fixed identifiers 1 to 6, which the click listener and badge updates match on. The
     * drawer starts with signUpItem in slot 1 and no payment item, and onStart then adjusts both.
     */
    private void setupDrawer() {
        profileItem = new PrimaryDrawerItem().withName(R.string.profile)
                .withIcon(GoogleMaterial.Icon.gmd_account).withIdentifier(1L).withSelectable(false);
        signUpItem = new PrimaryDrawerItem().withName(R.string.sign_up)
                .withIcon(GoogleMaterial.Icon.gmd_account).withIdentifier(1L).withSelectable(false);
        paymentItem = new PrimaryDrawerItem().withName(R.string.payment)
                .withIcon(GoogleMaterial.Icon.gmd_card).withIdentifier(2L).withSelectable(false);

        com.mikepenz.materialdrawer.AccountHeaderBuilder headerBuilder = new com.mikepenz.materialdrawer.AccountHeaderBuilder().withActivity(this).withTranslucentStatusBar(true).withHeaderBackground(R.drawable.drawer);
        com.mikepenz.materialdrawer.AccountHeader header = headerBuilder.build();

        com.mikepenz.materialdrawer.DrawerBuilder drawerBuilder = new com.mikepenz.materialdrawer.DrawerBuilder();
        drawer = drawerBuilder.withActivity(this).withTranslucentStatusBar(true).withAccountHeader(header).addDrawerItems(
                signUpItem,
                new PrimaryDrawerItem()
                        .withName(R.string.my_place)
                        .withIcon(GoogleMaterial.Icon.gmd_bookmark).withIdentifier(3L).withSelectable(false),
                new com.mikepenz.materialdrawer.model.DividerDrawerItem(), // divider

                new PrimaryDrawerItem().withName(R.string.title_future_trip_list)
                        .withIcon(GoogleMaterial.Icon.gmd_calendar).withIdentifier(4L).withSelectable(false)
                        .withBadgeStyle(new com.mikepenz.materialdrawer.holder.BadgeStyle().withTextColor(-1).withColorRes(R.color.colorZoroOrange)),
                new PrimaryDrawerItem().withName(R.string.title_history_trip_list)
                        .withIcon(GoogleMaterial.Icon.gmd_time_restore).withIdentifier(5L).withSelectable(false)
                        .withBadgeStyle(new com.mikepenz.materialdrawer.holder.BadgeStyle().withTextColor(getResources().getColor(R.color.gray_text))),
                new com.mikepenz.materialdrawer.model.DividerDrawerItem(), // divider

                new PrimaryDrawerItem().withName(R.string.about)
                        .withIcon(GoogleMaterial.Icon.gmd_info_outline).withIdentifier(6L).withSelectable(false)
        ).withOnDrawerItemClickListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int i, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                // Identifier 1 routes by saved state: registered users go to the profile, those
                // with SHARE_START_REGISTER set go to registration, and everyone else goes to
                // login.
                if (drawerItem.getIdentifier() == 1) {
                    boolean isRegistered = PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_REGISTER", false);
                    if (isRegistered) {
                        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    } else if (PrefsUtil.getBoolean(sharedPreferences, "SHARE_START_REGISTER", false)) {
                        Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (drawerItem.getIdentifier() == 2) {
                    Intent intent = new Intent(MainActivity.this, PaymentActivity.class);
                    startActivity(intent);
                } else if (drawerItem.getIdentifier() == 3) {
                    Intent intent = new Intent(MainActivity.this, MyPlaceActivity.class);
                    startActivity(intent);
                } else if (drawerItem.getIdentifier() == 4) {
                    Intent intent = new Intent(MainActivity.this, FutureTripsListActivity.class);
                    startActivity(intent);
                } else if (drawerItem.getIdentifier() == 5) {
                    Intent intent = new Intent(MainActivity.this, HistoryTripsListActivity.class);
                    startActivity(intent);
                } else if (drawerItem.getIdentifier() == 6) {
                    Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(intent);
                }
                // Returning false leaves the drawer's default handling in place, so
                // withCloseOnClick closes it after the chosen screen starts.
                return false;
            }
        }).withCloseOnClick(true)
                .withOnDrawerListener(new com.mikepenz.materialdrawer.Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // when the drawer is closed, refresh the address at the map position
                        if (mapCallback != null) mapCallback.onReady();
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                }).build();

        // Selection -1 leaves no item highlighted.
        drawer.setSelection(-1L);
    }

    //////////////////////////////////////////////
    ///// BookingMapView Impl
    /////////////////////////////////////////////

    @Override
    public void showAddress(String address) {
        // The spinner and the address text swap places: showAddress hides the spinner, and
        // showLoading hides the text while keeping its space with INVISIBLE.
        mProgressBar.setVisibility(View.GONE);
        tvAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(address);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        tvAddress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLocation(boolean animate, Location location) {
        // A null location shows a toast and stops; a missing map stops silently, since the camera
        // cannot move yet.
        if (location == null) {
            Toast.makeText(this, R.string.err_no_current_location, Toast.LENGTH_LONG).show();
            return;
        }
        if (map == null) return; // the map is not ready yet

        com.google.android.maps.internal.model.GeoPoint currentLatLong = new com.google.android.maps.internal.model.GeoPoint(location.getLatitude(), location.getLongitude());
        // The camera goes to zoom 15 with no rotation or tilt, animated or moved at once depending
        // on animate.
        com.google.android.maps.internal.CameraUpdateWrapper cameraUpdate = com.google.android.maps.internal.CameraUpdateFactory.newCameraPosition(new com.google.android.maps.internal.model.MapCamera.Builder()
                .target(currentLatLong)
                .zoom(15.0F)
                .bearing(0.0F).tilt(0.0F).build());
        if (animate)
            map.animateCamera(cameraUpdate);
        else map.moveCamera(cameraUpdate);
    }

    @Override
    public void showSaveOptions() {
        // A filled bookmark icon for showSaveOptions and an outline icon for hideSaveOptions.
        ivBookMark.setImageResource(R.drawable.ic_bookmark_black_24dp);
    }

    @Override
    public void hideSaveOptions() {
        ivBookMark.setImageResource(R.drawable.ic_bookmark_outline_24dp);
    }

    //////////////////////////////////////////////
    ///// MAP CALLBACK
    /////////////////////////////////////////////

    private com.google.android.maps.internal.GoogleMap map;

    @Override
    public void onMapReady(com.google.android.maps.internal.GoogleMap googleMap) {
        // Stored first, because addMapFragment, showLocation and onCarsLoaded all depend on map
        // being non-null.
        this.map = googleMap;
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        // Returning true marks every marker click as handled, so the map's default marker
        // behaviour does not run for car markers.
        this.map.setOnMarkerClickListener(new com.google.android.maps.internal.GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapMarker marker) {
                return true;
            }
        });
        // The my-location layer is turned on only when location permission is already held.
        if (AppUtils.hasLocationPermission(this))
            this.map.setMyLocationEnabled(true);

        Resources r = getResources();
        // Padding is 8 dp at the sides and 70 dp at top and bottom, less 10 raw pixels. At density
        // 2.0 that gives 16 px at the sides and 140 − 10 = 130 px at top and bottom.
        int pxTopPaddingList = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        int pxSidePaddingList = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        this.map.setPadding(pxSidePaddingList, pxTopPaddingList - 10, pxSidePaddingList, pxTopPaddingList - 10);

        // Subclassed inline: onStart shows the release hint and collapses the banner, onStop and
        // onReset do nothing, and onReady handles the settled camera.
        mapCallback = new TimedStateMachine(this.map,
                mapFragment, this) {
            @Override
            public void onStart() {
                tvAddress.setText(R.string.release_to_set);
                hideZoroPayBanner();
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onReady() {
                timber.log.Timber.v("onMapSettled");
                // Skipped when the presenter has no attached view.
                if (bookingController.getView() != null) {
                    Location l = new Location("");
                    l.setLatitude(map.getCameraPosition().target.latitude);
                    l.setLongitude(map.getCameraPosition().target.longitude);
                    // A target whose latitude or longitude is exactly 0 is not geocoded.
                    if (l.getLatitude() != 0 && l.getLongitude() != 0)
                        bookingController.fetchAddress(l);

                    Location currentLocation = bookingController.getCurrentLocation();
                    if (currentLocation != null) {
                        // The my-location button hides when the camera target is within 10 m of
                        // the known current location, and shows otherwise or when that location is
                        // unknown. For example, 4 m away hides it and 25 m away shows it.
                        if (currentLocation.distanceTo(l) < 10f) {
                            btnMyLocation.setVisibility(View.GONE);
                        } else {
                            btnMyLocation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnMyLocation.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    //////////////////////////////////////////////
    ///// CARS AND MARKERS
    /////////////////////////////////////////////

    private LinkedList<MapMarker> mapMarkers;
    /**
     * Built on the first markerIcon call and kept for the activity's life.
     */
    private HashMap<String, com.google.android.maps.internal.model.MapIcon> markerIcons;

    private com.google.android.maps.internal.model.MapIcon markerIcon(String color) {
        if (markerIcons == null) {
            markerIcons = new HashMap<>();
            markerIcons.put("Blue", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_blue));
            markerIcons.put("Red", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_red));
            markerIcons.put("Green", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_green));
            markerIcons.put("Orange", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_orange));
            markerIcons.put("Yellow", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_yellow));
            markerIcons.put("Black", com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.car_map_icon_black));
        }
        // Unknown colours, including null, fall back to the yellow icon; matching is
        // case-sensitive, so "blue" also gets yellow.
        return markerIcons.containsKey(color) ? markerIcons.get(color) : markerIcons.get("Yellow");
    }

    protected void clearMarkers() {
        // Does nothing before mapMarkers exists; otherwise each marker is removed from the map and
        // the list is emptied.
        if (mapMarkers == null) return;

        for (MapMarker mapMarker : mapMarkers) {
            mapMarker.remove();
        }
        mapMarkers.clear();
    }

    @Override
    public void onJobAction(DBBooking job) {
        // A job change collapses the banner and reloads the active trip and counts, the same
        // refresh that onResume performs.
        hideZoroPayBanner();
        loadActiveTrip();
        loadTripCounts();
    }

    @Override
    public void onCarsLoaded(CarInfo[] cars) {
        // Counters are rebuilt from scratch on each call: two cars of one category and one of
        // another give counts of 2 and 1.
        appState.counters.clear();
        for (CarInfo car : cars) {
            if (appState.counters.get(car.category) == null) {
                appState.counters.put(car.category, new AtomicInteger(1));
            } else {
                appState.counters.get(car.category).incrementAndGet();
            }
        }

        // Markers are replaced, not merged: the old set is removed before one marker per car is
        // added.
        clearMarkers();
        for (CarInfo car : cars) {
            // Coordinates arrive as strings. parseDouble throws on a null or non-numeric value,
            // which ends the loop with only the earlier cars drawn.
            double lat = Double.parseDouble(car.latitude);
            double lng = Double.parseDouble(car.longitude);
            com.google.android.maps.internal.model.GeoPoint latLng = new com.google.android.maps.internal.model.GeoPoint(lat, lng);
            com.google.android.maps.internal.model.MapIcon markerIcon = markerIcon(car.color);
            // Uses map directly, so cars must not be delivered before onMapReady.
            MapMarker marker = map.addMarker(new MapMarkerOptions()
                            .position(latLng)
                            .draggable(false)
                            .icon(markerIcon)
            );
            // Tracked so the next clearMarkers can remove it.
            mapMarkers.add(marker);
        }
    }
}
