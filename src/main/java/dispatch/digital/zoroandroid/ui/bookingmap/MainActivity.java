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

import com.google.android.a.a.co.p;
import com.google.android.a.a.co.q;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.d.j_2;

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

import j.i_2;

public class MainActivity extends BaseActivity
        implements com.google.android.a.a.h_2, CarsByDestinationTask.CarsListener, JobActionListener, BookingMapView {
    private com.mikepenz.materialdrawer.c_2 drawer = null;
    private j_2 profileItem, signUpItem, paymentItem;

    @OnClick
    void onZoroCodeToolTipClick() {
        zoroCodeToolTip = it.sephiroth.android.library.tooltip.b_2.a(
                MainActivity.this,
                new it.sephiroth.android.library.tooltip.b_2.b_3(101)
                        .a(R.style.ToolTipLayoutCustomStyle)
                        .a(toolTipAnchor, it.sephiroth.android.library.tooltip.b_2.e_2.TOP)
                        .a(
                                new it.sephiroth.android.library.tooltip.b_2.d_2()
                                        .a(true, false)
                                        .b(true, false),
                                8000L)
                        .a(0L)
                        .b(0L)

                        // the text to display
                        .a(getString(R.string.zorocode_tooltip))
                        .b(820)
                        .b(true)
                        .a(true)
                        .a(it.sephiroth.android.library.tooltip.b_2.a_2.f)
                        .a());

        // The tooltip is shown only if it is not already on screen, so repeated taps do not show
        // it twice.
        if (!zoroCodeToolTip.isShown())
            zoroCodeToolTip.a();

    }

    @OnClick
    void onTrackActionClick() {
        if (activeTrip != null) {
            // An empty signature or the value "-1" opens the trip detail. Any other signature
            // opens the banner. With no active trip, the fab is hidden.
            if (StringUtils.isEmpty(activeTrip.getSignature()) || activeTrip.getSignature().equals("-1"))
                onTrackClick();
            else
                showZoroPayBanner();
        } else
            fabTrack.setVisibility(View.GONE);
    }

    // shows the a animated beautiful zoropay banner

    private void showZoroPayBanner() {
        // The pick-me-up button stays hidden while the banner is open. hideZoroPayBanner brings it
        // back.
        btnPickMeUp.setVisibility(View.GONE);
        // The circular reveal needs API 21, so older devices just show the banner. The center is
        // at x = banner width minus fab width, in the vertical middle. The radius reaches the
        // top-left corner, e.g. a 1000x200 banner with a 150px fab gives cx=850, cy=100 and a
        // radius of about 856.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // get the center for the clipping circle
            int cx = (zoroPayBanner.getWidth() - fabTrack.getWidth());
            int cy = zoroPayBanner.getHeight() / 2;

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.hypot(cx, cy);

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(zoroPayBanner, cx, cy, 0, finalRadius);

            // make the view visible and start the animation
            zoroPayBanner.setVisibility(View.VISIBLE);
            anim.start();
        } else zoroPayBanner.setVisibility(View.VISIBLE);

        fabTrack.setVisibility(View.INVISIBLE);

    }

    // hides the a animated beautiful zoropay banner
    private void hideZoroPayBanner() {
        // Nothing is done unless the banner is showing, so calling this from onResume, onJobAction
        // or the map state machine is harmless when it is already hidden.
        if (zoroPayBanner.getVisibility() == View.VISIBLE) {
            btnPickMeUp.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // get the center for the clipping circle
                int cx = (zoroPayBanner.getWidth() - fabTrack.getWidth());
                int cy = zoroPayBanner.getHeight() / 2;

                // get the start radius for the clipping circle
                float finalRadius = (float) Math.hypot(cx, cy);

                // create the animator for this view (the end radius is zero)
                Animator anim = ViewAnimationUtils.createCircularReveal(zoroPayBanner, cx, cy, finalRadius, 0);

                // The fab comes back only after the collapse ends, so it never shows on top of the
                // shrinking banner. The animated path leaves the banner INVISIBLE, while the path
                // for older devices uses GONE.
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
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
        if (activeTrip != null) {
            Intent intent = new Intent(MainActivity.this, ActiveTripDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick
    void onDrawerClick() {
        drawer.b();
    }

    @OnClick
    void addressBarOnClick() {
        Intent intent = new Intent(MainActivity.this, AddressActivity.class);
        // This is started without a request code, so no result for it comes back through
        // onActivityResult.
        intent.putExtra("IS_DESTINATION", false);
        startActivity(intent);
    }

    @OnClick
    void addFavouriteAddress(View v) {
        DBAddress origin = appState.getOrigin();
        if (origin != null)
            bookingController.createAddPlaceDialog(origin).show();
    }

    @OnClick
    public void pickMeUpClicked() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(getString(R.string.err_no_internet), this);
            return;
        }

        if (!BookingAddressUtils.isValidAddress(appState.getOrigin())) {
            // The address is refreshed from the current map position before the error is shown, so
            // the next tap can use the corrected pickup address.
            mapCallback.onReady(); // force to update the pick address
            DialogUtils.showMessage(getString(R.string.invalid_address), this);
            return;
        }

        // Companies are fetched once. The flag is stored only when a value arrives, and until then
        // every tap goes through this fetch.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("GET_COMPANY_SUCCESS", false)) {
            DialogUtils.showProgress(this, -1, R.string.dialog_progress_content_fetch_companies);
            addSubscription(localDataSource.fetchCompanies().a(Schedulers.applySchedulers())
                    .b(new i_2<String>() {
                        @Override
                        public void I_() {
                            DialogUtils.dismissProgress();
                            // When the fetch completes, the whole check runs again. It moves on to
                            // booking only if the value callback has already set the flag.
                            pickMeUpClicked();
                        }

                        @Override
                        public void a(Throwable e) {
                            e.printStackTrace();
                            DialogUtils.dismissProgress();
                            DialogUtils.showMessage(getString(R.string.err_fail_to_get_company_info), MainActivity.this);
                        }

                        @Override
                        public void a(String s) {
                            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("GET_COMPANY_SUCCESS", true).apply();
                        }
                    }));
        } else {
            bookingController.stop();
            startActivity(new Intent(MainActivity.this, BookSummaryActivity.class));
            // The booking controller is stopped before the summary screen opens. immediate is set
            // on the shared state that the summary screen also reads.
            appState.immediate = true;
        }
    }

    @BindView
    FloatingActionButton fabTrack;
    @BindView
    Button btnPickMeUp;
    @BindView
    FrameLayout btnMyLocation;
    @BindView
    ImageView ivBookMark;
    @BindView
    ImageView ivActiveJobDot;
    @BindView
    CoordinatorLayout coordinatorLayout;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    TextView tvAddress;
    @BindView
    RelativeLayout zoroPayBanner;


    @BindView
    TextView tvZoroCode;
    @BindView
    View toolTipAnchor;

    BookingMapPresenter bookingController;
    com.b.a.a.d_2<Boolean> isSettledObservable, isPickupObservable;
    RootViewProvider presenter;
    BookingState appState;


    it.sephiroth.android.library.tooltip.b_2.f_2 zoroCodeToolTip;

    com.afollestad.materialdialogs.f_2 upgradeDialog;

    private DBBooking activeTrip;
    private Snackbar snackbar;

    //////////////////////////////////////////////
    ///// LIFE CYCLE
    /////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first, because presenter and bookingController are used below.
        getComponent().inject(this);

        appState = BookingState.getInstance();
        // The layout is inflated into the presenter's root view before ButterKnife binds, so the
        // bound views exist when binding happens.
        getLayoutInflater().inflate(R.layout.activity_main, presenter.getRootView(this));
        ButterKnife.a(this);

        if (!PrefsUtil.getBoolean(sharedPreferences, "SHARE_ONBOARD_SHOWN", false))
            startActivity(new Intent(MainActivity.this, OnBoardActivity.class));

        if (!PrefsUtil.getBoolean(sharedPreferences, "SHARE_GOOGLE_ANALYTIC_SHOWN", false))
            DialogUtils.showAnalyticsDialog(this);

        requestLocationPermission();

        // The view is attached before init, so callbacks from init can reach it.
        bookingController.attachView(this);
        bookingController.init();

        addMapFragment();

        GcmUtils.isPlayServicesAvailable(this);

        mapMarkers = new LinkedList<>();

        // The drawer is built here, before onStart and onResume touch it.
        setupDrawer();
    }

    private TimedStateMachine mapCallback;

    @Override
    protected void onPause() {
        super.onPause();
        // onResume builds the dialog again through checkUpgrade, so dismissing it here loses
        // nothing.
        if (upgradeDialog != null)
            upgradeDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpgrade();
        checkRegistrationSnackBar();
        hideZoroPayBanner();
        loadActiveTrip();
        loadTripCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request 98 passes false and 99 passes true to the
        // controller, and other codes are ignored.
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
        // Back first closes an open drawer, then collapses the banner, and only then finishes the
        // activity.
        if (drawer != null && drawer.d())
            drawer.c();
        else if (zoroPayBanner.getVisibility() == View.VISIBLE)
            hideZoroPayBanner();
        else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        k.a.a_2.c("onStart");
        bookingController.start();
        // Either observable emitting recomputes the drawer items, so the profile and payment
        // entries track both values together.
        addSubscription(isPickupObservable.b()
                .c(isSettledObservable.b())
                .b(new j.c.b_2<Boolean>() {
                          @Override
                          public void call(Boolean aBoolean) {
                              if (isPickupObservable.a()) {
                                  drawer.b(profileItem);
                              } else {
                                  drawer.b(signUpItem);
                              }
                              // The payment entry (identifier 2) is added only when absent and
                              // removed only when present. Repeated emissions therefore leave at
                              // most one entry, always at position 2.
                              if (isPickupObservable.a() && isSettledObservable.a()) {
                                  if (drawer.b(2L) == null)
                                      drawer.b(paymentItem, 2);
                              } else {
                                  if (drawer.b(2L) != null)
                                      drawer.d(2L);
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
        bookingController.destroy();
    }

    //////////////////////////////////////////////
    ///// LOCATION PERMISSIONS
    /////////////////////////////////////////////

    private void requestLocationPermission() {
        com.f.a.b_2 rxPermissions = new com.f.a.b_2(this);
        // The permission is requested once at startup and again on each my-location tap. A grant
        // moves the camera without animation.
        j.c_2.b(rxPermissions.b(Manifest.permission.ACCESS_FINE_LOCATION),
                com.c.a.b.a_2.a(btnMyLocation)
                        .a(rxPermissions.a(Manifest.permission.ACCESS_FINE_LOCATION)))
                .b(new i_2<Boolean>() {
                    @Override
                    public void I_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        k.a.a_2.b(e);
                    }

                    @Override
                    public void a(Boolean aBoolean) {
                        if (aBoolean) bookingController.moveToCurrentLocation(false);
                    }
                });
    }


    //////////////////////////////////////////////
    ///// MAP RELATED
    /////////////////////////////////////////////

    private BookingMapFragment mapFragment;

    private void addMapFragment() {
        // The fragment is added only while no map has arrived. An existing fragment instance is
        // reused instead of created again.
        if (map == null) {
            if (mapFragment == null) mapFragment = BookingMapFragment.newInstance();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
            mapFragment.a(this);
        }
    }

    private void checkUpgrade() {
        // Any earlier dialog is dismissed first, so calling this on every onResume never stacks
        // dialogs.
        if (upgradeDialog != null) upgradeDialog.dismiss();

        com.afollestad.materialdialogs.f_2.a_2 builder = new com.afollestad.materialdialogs.f_2.a_2(this)
                .b(false)
                .b(R.mipmap.zoro_logo)
                .d(R.string.dialog_action_upgrade_yes)
                .a(new com.afollestad.materialdialogs.f_2.j_2() {
                    @Override
                    public void a(com.afollestad.materialdialogs.f_2 dialog, com.afollestad.materialdialogs.b_2 which) {
                        AppUtils.openStoreListing(MainActivity.this);
                    }
                });
        // State 11 builds the reminder dialog that can be put off, and 12 builds the forced one
        // with no later option. Any other state shows nothing.
        switch (VersionUtil.getUpgradeState(this)) {
            case 11:
                upgradeDialog = builder
                        .a(R.string.dialog_title_remind_upgrade)
                        .c(R.string.dialog_content_remind_upgrade)
                        .a(R.string.dialog_content_do_not_show_again, false, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (upgradeDialog != null && upgradeDialog.isShowing())
                                    upgradeDialog.a(com.afollestad.materialdialogs.b_2.POSITIVE).setEnabled(!isChecked);
                            }
                        })
                        .e(R.string.dialog_action_upgrade_later)
                        .b(new com.afollestad.materialdialogs.f_2.j_2() {
                            @Override
                            public void a(com.afollestad.materialdialogs.f_2 dialog, com.afollestad.materialdialogs.b_2 which) {
                                // One branch moves the next reminder one day ahead, i.e. now plus
                                // 86,400,000 ms. The other stores Long.MAX_VALUE, a time that is
                                // never reached.
                                if (dialog.f())
                                    sharedPreferences.edit().putLong("NEXT_UPGRADE_REMINDER_TIME", new Date().getTime() + DateUtils.DAY_IN_MILLIS).apply();
                                else
                                    sharedPreferences.edit().putLong("NEXT_UPGRADE_REMINDER_TIME", Long.MAX_VALUE).apply();
                            }
                        }).c();

                break;

            case 12:
                upgradeDialog = builder.a(R.string.dialog_title_force_upgrade)
                        .c(R.string.dialog_content_force_upgrade)
                        .c();
                break;

            default:
                k.a.a_2.a("App is up to date");
        }
    }

    private void checkRegistrationSnackBar() {
        final boolean isRegistered = PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_REGISTER", false);
        final boolean registerSnackBarShown = PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", false);

        // A registered user, or one who has already tapped the action, gets no snackbar. Any
        // snackbar still on screen is dismissed.
        if (isRegistered || registerSnackBarShown) {
            if (snackbar != null) snackbar.d();
            return;
        }

        snackbar = DialogUtils.makeSnackbar(coordinatorLayout, R.string.snackbar_need_to_sign_up);
        // Tapping the action stores the flag, so later resumes skip the snackbar.
        snackbar.a(R.string.got_it, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.putBoolean(sharedPreferences, "SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", true);
                snackbar.d();
            }
        });
        snackbar.c();
    }

    private void loadActiveTrip() {
        addSubscription(
                remoteDataSource.getTrips(TripRepository.TripFilter.Active)
                        .c(1)
                        .c(400L, TimeUnit.MILLISECONDS)
                        .b(new i_2<List<DBBooking>>() {
                            @Override
                            public void I_() {

                            }

                            @Override
                            public void a(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void a(List<DBBooking> dbBookings) {
                                // Only the first active booking is tracked, and its signature
                                // fills the code label. A null or empty list clears the trip and
                                // restores the pick-me-up button.
                                if (dbBookings != null && dbBookings.size() > 0) {
                                    k.a.a_2.c("Showing track fab");
                                    fabTrack.setVisibility(View.VISIBLE);
                                    activeTrip = dbBookings.get(0);
                                    tvZoroCode.setText(activeTrip.getSignature());
                                } else {
                                    k.a.a_2.c("Hiding track fab");
                                    fabTrack.setVisibility(View.INVISIBLE);
                                    zoroPayBanner.setVisibility(View.GONE);
                                    activeTrip = null;
                                    fabTrack.performClick();
                                    btnPickMeUp.setVisibility(View.VISIBLE);
                                }
                            }
                        })
        );
    }

    private void loadTripCounts() {
        addSubscription(remoteDataSource.countTrips(TripRepository.TripFilter.Future).b(new i_2<Integer>() {
            @Override
            public void I_() {

            }

            @Override
            public void a(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void a(Integer integer) {
                Integer c = integer == null ? 0 : integer;
                // Identifiers 4 and 5 are the future and history entries. A null count is treated
                // as 0, and 0 removes the badge instead of showing "0".
                drawer.a(4L, c != 0 ? new com.mikepenz.materialdrawer.a.e_2("" + c) : null);

                // The dot follows only the future-trip count, not the history count.
                ivActiveJobDot.setVisibility(c > 0 ? View.VISIBLE : View.GONE);

            }
        }));
        addSubscription(remoteDataSource.countTrips(TripRepository.TripFilter.History).b(new i_2<Integer>() {
            @Override
            public void I_() {

            }

            @Override
            public void a(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void a(Integer integer) {
                Integer c = integer == null ? 0 : integer;
                drawer.a(5L, c != 0 ? new com.mikepenz.materialdrawer.a.e_2("" + c) : null);
            }
        }));
    }

    private void setupDrawer() {
        profileItem = new j_2().a(R.string.profile)
                .a(GoogleMaterial.a_2.gmd_account).a(1L).d(false);
        signUpItem = new j_2().a(R.string.sign_up)
                .a(GoogleMaterial.a_2.gmd_account).a(1L).d(false);
        paymentItem = new j_2().a(R.string.payment)
                .a(GoogleMaterial.a_2.gmd_card).a(2L).d(false);

        com.mikepenz.materialdrawer.b_2 headerBuilder = new com.mikepenz.materialdrawer.b_2().a(this).a(true).a(R.drawable.drawer);
        com.mikepenz.materialdrawer.a_2 header = headerBuilder.a();

        com.mikepenz.materialdrawer.d_2 drawerBuilder = new com.mikepenz.materialdrawer.d_2();
        drawer = drawerBuilder.a(this).a(true).a(header).a(
                signUpItem,
                new j_2()
                        .a(R.string.my_place)
                        .a(GoogleMaterial.a_2.gmd_bookmark).a(3L).d(false),
                new com.mikepenz.materialdrawer.d.g_2(), // divider

                new j_2().a(R.string.title_future_trip_list)
                        .a(GoogleMaterial.a_2.gmd_calendar).a(4L).d(false)
                        .a(new com.mikepenz.materialdrawer.a.a_2().b(-1).a(R.color.colorZoroOrange)),
                new j_2().a(R.string.title_history_trip_list)
                        .a(GoogleMaterial.a_2.gmd_time_restore).a(5L).d(false)
                        .a(new com.mikepenz.materialdrawer.a.a_2().b(getResources().getColor(R.color.gray_text))),
                new com.mikepenz.materialdrawer.d.g_2(), // divider

                new j_2().a(R.string.about)
                        .a(GoogleMaterial.a_2.gmd_info_outline).a(6L).d(false)
        ).a(new com.mikepenz.materialdrawer.c_2.a_2() {
            @Override
            public boolean a(View view, int i, com.mikepenz.materialdrawer.d.a.c_2 drawerItem) {
                // These numbers match the ones given to the items in setupDrawer. Profile and sign
                // up both carry 1 and share this branch, which picks a screen from the
                // registration flags.
                if (drawerItem.d() == 1) {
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
                } else if (drawerItem.d() == 2) {
                    Intent intent = new Intent(MainActivity.this, PaymentActivity.class);
                    startActivity(intent);
                } else if (drawerItem.d() == 3) {
                    Intent intent = new Intent(MainActivity.this, MyPlaceActivity.class);
                    startActivity(intent);
                } else if (drawerItem.d() == 4) {
                    Intent intent = new Intent(MainActivity.this, FutureTripsListActivity.class);
                    startActivity(intent);
                } else if (drawerItem.d() == 5) {
                    Intent intent = new Intent(MainActivity.this, HistoryTripsListActivity.class);
                    startActivity(intent);
                } else if (drawerItem.d() == 6) {
                    Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        }).b(true)
                .a(new com.mikepenz.materialdrawer.c_2.c_3() {
                    @Override
                    public void a(View drawerView) {
                    }

                    @Override
                    public void b(View drawerView) {
                        // when the drawer is closed, refresh the address at the map position
                        mapCallback.onReady();
                    }

                    @Override
                    public void a(View drawerView, float slideOffset) {

                    }
                }).e();

        drawer.c(-1L);
    }

    //////////////////////////////////////////////
    ///// BookingMapView Impl
    /////////////////////////////////////////////

    @Override
    public void showAddress(String address) {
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
        // With no location the camera stays where it is and only a toast is shown.
        if (location == null) {
            Toast.makeText(this, R.string.err_no_current_location, Toast.LENGTH_LONG).show();
            return;
        }

        com.google.android.a.a.co.j_2 currentLatLong = new com.google.android.a.a.co.j_2(location.getLatitude(), location.getLongitude());
        com.google.android.a.a.a_2 cameraUpdate = com.google.android.a.a.b_2.a(new com.google.android.a.a.co.c_2.a_2()
                .a(currentLatLong)
                .a(15.0F)
                .c(0.0F).b(0.0F).a());
        if (animate)
            map.b(cameraUpdate);
        else map.a(cameraUpdate);
    }

    @Override
    public void showSaveOptions() {
        ivBookMark.setImageResource(R.drawable.ic_bookmark_black_24dp);
    }

    @Override
    public void hideSaveOptions() {
        ivBookMark.setImageResource(R.drawable.ic_bookmark_outline_24dp);
    }

    //////////////////////////////////////////////
    ///// MAP CALLBACK
    /////////////////////////////////////////////

    private com.google.android.a.a.c_2 map;

    @Override
    public void a(com.google.android.a.a.c_2 googleMap) {
        this.map = googleMap;
        this.map.e().a(false);
        this.map.e().b(false);
        this.map.a(new com.google.android.a.a.c_2.c_3() {
            @Override
            public boolean a(p marker) {
                return true;
            }
        });
        if (AppUtils.hasLocationPermission(this))
            this.map.a(true);

        Resources r = getResources();
        // 70dp and 8dp are turned into pixels for the current screen. The 10 taken off below is
        // raw pixels, not dp. On a density of 2.0, for example, this gives 140px, so 130px is
        // used, and 16px on the sides.
        int pxTopPaddingList = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        int pxSidePaddingList = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        this.map.a(pxSidePaddingList, pxTopPaddingList - 10, pxSidePaddingList, pxTopPaddingList - 10);

        mapCallback = new TimedStateMachine(this.map,
                mapFragment, this) {
            @Override
            public void onStart() {
                // While the state machine is running, the address line shows the release hint and
                // the banner is collapsed.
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
                k.a.a_2.a("onMapSettled");
                if (bookingController.getView() != null) {
                    Location l = new Location("");
                    l.setLatitude(map.a().a.a);
                    l.setLongitude(map.a().a.b);
                    // A coordinate that is exactly 0 on either axis skips the address lookup. The
                    // distance check below still runs.
                    if (l.getLatitude() != 0 && l.getLongitude() != 0)
                        bookingController.fetchAddress(l);

                    Location currentLocation = bookingController.getCurrentLocation();
                    if (currentLocation != null) {
                        // Location.distanceTo is in meters. The my-location button is hidden only
                        // when the camera center is within 10 m of the known current location.
                        // With no current location it stays visible.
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

    private LinkedList<p> mapMarkers;
    private HashMap<String, com.google.android.a.a.co.a_2> markerIcons;

    private com.google.android.a.a.co.a_2 markerIcon(String color) {
        // The icon table is filled on first use and reused after that. Each color maps to one
        // descriptor, so repeated loads do not create new ones.
        if (markerIcons == null) {
            markerIcons = new HashMap<>();
            markerIcons.put("Blue", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_blue));
            markerIcons.put("Red", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_red));
            markerIcons.put("Green", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_green));
            markerIcons.put("Orange", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_orange));
            markerIcons.put("Yellow", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_yellow));
            markerIcons.put("Black", com.google.android.a.a.co.b_2.a(R.drawable.car_map_icon_black));
        }
        // A color that has no entry, including null, gets the yellow icon.
        // HashMap.containsKey(null) is false here because no null key is ever stored.
        return markerIcons.containsKey(color) ? markerIcons.get(color) : markerIcons.get("Yellow");
    }

    protected void clearMarkers() {
        // mapMarkers is created in onCreate, so this guard covers any call that arrives before
        // that.
        if (mapMarkers == null) return;

        for (p mapMarker : mapMarkers) {
            mapMarker.a();
        }
        mapMarkers.clear();
    }

    @Override
    public void onJobAction(DBBooking job) {
        // After a job action, the banner, active trip and badges are refreshed the same way
        // onResume does it.
        hideZoroPayBanner();
        loadActiveTrip();
        loadTripCounts();
    }

    @Override
    public void onCarsLoaded(CarInfo[] cars) {
        // Counters are rebuilt from scratch on every load, so they describe only the latest car
        // list. Each category starts at 1 on its first car and goes up by one for each later car.
        // For example, categories [A, A, B] give A=2 and B=1. An empty array leaves the map empty.
        appState.counters.clear();
        for (CarInfo car : cars) {
            if (appState.counters.get(car.category) == null) {
                appState.counters.put(car.category, new AtomicInteger(1));
            } else {
                appState.counters.get(car.category).incrementAndGet();
            }
        }

        // Old markers are removed before new ones are added, so the map shows only the cars from
        // the latest load.
        clearMarkers();
        for (CarInfo car : cars) {
            // A latitude or longitude string that is not a number makes Double.parseDouble throw
            // NumberFormatException. The loop stops there, and markers added so far stay in
            // mapMarkers.
            double lat = Double.parseDouble(car.latitude);
            double lng = Double.parseDouble(car.longitude);
            com.google.android.a.a.co.j_2 latLng = new com.google.android.a.a.co.j_2(lat, lng);
            com.google.android.a.a.co.a_2 markerIcon = markerIcon(car.color);
            p marker = map.a(new q()
                            .a(latLng)
                            .a(false)
                            .a(markerIcon)
            );
            mapMarkers.add(marker);
        }
    }
}
