/*
 * Lets the user pick a pickup or drop-off address by typing, combining saved addresses from the
 * repository with place predictions from the places API. onCreate reads the IS_DESTINATION flag
 * and subscribes to the repository's saved addresses, which fill the home and work rows and the
 * list that local search filters. onResume attaches two debounced text-change streams to the
 * address field, one requesting predictions and one filtering saved addresses, then pre-fills the
 * field from the booking state, which makes both streams run. Tapping a saved entry selects it
 * directly, while tapping a prediction first fetches place details and converts them to a
 * DBAddress. Either way selectAddress writes into BookingState and closes the screen, and result
 * rows are reused by index across queries rather than rebuilt.
 */
package dispatch.digital.zoroandroid.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.support.model.AddressConverter;
import dispatch.digital.zoroandroid.support.model.ValidAddressFilter;
import dispatch.digital.zoroandroid.support.model.response.GeocodeResult;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.places.details.PlaceDetailsResponse;
import dispatch.digital.zoroandroid.places.prediction.PredictionItem;
import dispatch.digital.zoroandroid.places.prediction.PredictionResponse;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.DialogUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.ll_fav_views)
    LinearLayout llFavViews;

    @BindView(R.id.ll_google_views)
    LinearLayout llGoogleViews;

    @BindView(R.id.aiv_home)
    AddressItemView aivHome;

    @BindView(R.id.aiv_work)
    AddressItemView aivWork;

    @BindView(R.id.cv_home_and_work)
    CardView cvHomeAndWork;

    @BindView(R.id.cv_fav)
    CardView cvFav;

    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Set through getComponent().inject in onCreate; used both for autocomplete while typing and
     * for the place-details lookup after a prediction is tapped.
     */
    PlacesApi placesRepository;

    /**
     * Shared booking state: its origin biases autocomplete, its origin or destination text
     * pre-fills the field, and selectAddress writes the chosen address back into it.
     */
    BookingState userSession;

    // data from the provider
    List<DBAddress> savedAddresses;

    /**
     * Pools of reusable rows, kept in the same order as the children added to llFavViews and
     * llGoogleViews; row i always shows result i, and rows beyond the current result count are set
     * GONE instead of being removed.
     */
    List<AddressItemView> favoriteViews;
    List<AddressItemView> googleViews;

    /**
     * Assigned in onAddressesLoaded and null when the repository has none; showFavoriteResults
     * matches the query against them to show or hide the fixed home and work rows.
     */
    DBAddress homeAddress;
    DBAddress workAddress;

    /**
     * False unless the IS_DESTINATION extra is true; decides which text pre-fills the field and
     * whether a selection sets the destination or the origin.
     */
    boolean destinationMode;

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_clear)
    void onClearClick() {
        // Clearing emits a text change, so after the debounce both searches rerun with an empty
        // query and the saved search returns the whole list.
        etAddress.setText("");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads jobRepository or placesRepository further down.
        getComponent().inject(this);
        userSession = BookingState.getInstance();
        setContentView(R.layout.activity_address);
        // The @BindView fields stay null until this call, so every view setup below depends on it
        // coming first.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        destinationMode = getIntent().getBooleanExtra("IS_DESTINATION", false);

        favoriteViews = new ArrayList<>(10);
        googleViews = new ArrayList<>(10);

        // Empty until the repository emits, so a search that runs earlier filters an empty list.
        savedAddresses = new ArrayList<>(8);
        // The work row sits below the home row (the end of showFavoriteResults gives home a
        // divider only when work is visible), so work's own divider stays hidden.
        aivWork.hideDivider();
        // Each emission passes the new list to onAddressesLoaded; no scheduler is set here, so the
        // callback runs on whatever thread the repository's observable emits on.
        jobRepository.getAddressesObservable().subscribe(new Action1<List<DBAddress>>() {
            @Override
            public void call(List<DBAddress> addresses) {
                onAddressesLoaded(addresses);
            }
        });

    }

    /**
     * Home and work come from separate repository getters, not from the emitted list. Each row is
     * shown and given a click handler only when its address exists; the handlers read the
     * homeAddress and workAddress fields at tap time, so a later emission that changes them
     * changes what a tap selects.
     */
    private void onAddressesLoaded(final List<DBAddress> addresses) {
        Tracker tracker = ZoroApplication.getInstance(getApplicationContext())
                .getAnalyticsTracker();

        homeAddress = jobRepository.getHomeAddress();

        if (homeAddress != null) {
            aivHome.bindSavedAddress(homeAddress);
            aivHome.setVisibility(View.VISIBLE);
            aivHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection comes first; finish() only schedules the close, so the analytics
                    // calls after it still run.
                    selectAddress(homeAddress);

                    // Each tap is recorded twice, through AnalyticsTracker and directly on the
                    // Analytics Tracker, both with the same action string.
                    AnalyticsTracker.trackEvent(getString(R.string.analytic_action_tab_home), getApplicationContext());
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getApplicationContext().getString(R.string.analytics_category_my_place))
                            .setAction(getString(R.string.analytic_action_tab_home))
                            .build());

                }
            });
        }

        workAddress = jobRepository.getWorkAddress();
        if (workAddress != null) {
            aivWork.bindSavedAddress(workAddress);
            aivWork.setVisibility(View.VISIBLE);
            aivWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress(workAddress);

                    AnalyticsTracker.trackEvent(getString(R.string.analytic_action_tab_work), getApplicationContext());
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getApplicationContext().getString(R.string.analytics_category_my_place))
                            .setAction(getString(R.string.analytic_action_tab_work))
                            .build());


                }
            });
        }


        // Stored after the rows are bound; searchSavedAddresses reads this field, not a parameter,
        // on every query.
        savedAddresses = addresses;

        // With neither home nor work saved, the whole home-and-work card is hidden.
        if (homeAddress == null && workAddress == null)
            cvHomeAndWork.setVisibility(View.GONE);
        else
            cvHomeAndWork.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Prediction stream: RxBinding's textChangeEvents emits the current text on subscription
        // and on each change, and debounce waits for 400 ms without a change, so typing quickly
        // yields one request for the final text.
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etAddress)
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<TextViewTextChangeEvent, Observable<PredictionResponse>>() {
                            @Override
                            public Observable<PredictionResponse> call(TextViewTextChangeEvent textChangeEvent) {
                                String query = textChangeEvent.text().toString();
                                // The user's origin, formatted as coordinates, goes with the
                                // query; a failed request becomes an empty observable, so the
                                // outer stream keeps running and that query simply leaves the
                                // prediction rows unchanged.
                                return placesRepository
                                        .autocomplete(query, AddressFormatter.formatCoordinates(userSession.getOrigin()))
                                        .onErrorResumeNext(Observable.<PredictionResponse>empty());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PredictionResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Per-query request failures are recovered above, so only an error
                                // in the stream itself lands here, and it ends this subscription
                                // until the next onResume.
                                Toast.makeText(AddressActivity.this, R.string.unalbe_to_connect_to_google, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(PredictionResponse response) {
                                // Each response rebuilds the prediction rows and recomputes
                                // dividers and whether the results card shows.
                                showGoogleResults(response.getPredictions());
                            }
                        })
        );
        // Saved-address stream: a second subscription to the same field with the same debounce,
        // filtered in memory, so it never waits on the network.
        addSubscription(
                com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etAddress)
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<TextViewTextChangeEvent, Observable<List<DBAddress>>>() {
                            @Override
                            public Observable<List<DBAddress>> call(TextViewTextChangeEvent textChangeEvent) {
                                return searchSavedAddresses(textChangeEvent.text().toString());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<DBAddress>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<DBAddress> dbAddresses) {
                                // The filtered list drives the favourite rows, and the current
                                // field text decides the home and work rows.
                                showFavoriteResults(dbAddresses);
                            }
                        })
        );

        // Runs after both subscriptions exist, so both searches fire for the pre-filled text;
        // because it runs on every resume, coming back to this screen resets the field to the
        // booking state's text.
        if (destinationMode)
            etAddress.setText(userSession.getDestinationText());
        else
            etAddress.setText(userSession.getOriginText());

        // Puts the cursor at the end so typing continues after the pre-filled text.
        etAddress.setSelection(etAddress.getText().length());

    }

    /**
     * An empty query returns the whole saved list. Otherwise a new list keeps entries whose full
     * address or nickname passes the containsIgnoreCase test against the query.
     */
    private Observable<List<DBAddress>> searchSavedAddresses(String query) {
        if (query.isEmpty()) {
            return Observable.just(savedAddresses);
        } else {
            List<DBAddress> list = new ArrayList<>();
            for (DBAddress a : savedAddresses) {
                // Example: query "HOM" matches nickname "Home". containsIgnoreCase gives false for
                // a null field, so an entry with no nickname can still match by its full address.
                if (StringUtils.containsIgnoreCase(a.getFullAddress(), query) || StringUtils.containsIgnoreCase(a.getNickName(), query)) {
                    list.add(a);
                }
            }
            return Observable.just(list);

        }

    }


    /**
     * Row i shows prediction i; a new row is created and appended only when the pool is shorter
     * than the result list. Example: five predictions after eight were shown rebinds rows 0 to 4
     * and hides rows 5 to 7.
     */
    private void showGoogleResults(final List<PredictionItem> predictions) {
        for (int i = 0; i < predictions.size(); i++) {
            final PredictionItem prediction = predictions.get(i);
            AddressItemView view;
            if (googleViews.size() <= i || googleViews.get(i) == null) {
                view = new AddressItemView(this);
                googleViews.add(view);
                llGoogleViews.addView(view);
            } else {
                view = googleViews.get(i);
                view.setVisibility(View.VISIBLE);
            }

            view.bindPrediction(prediction);
            // The listener goes on the inner item view and is replaced on every bind, so a reused
            // row never keeps an earlier prediction's place id.
            view.findViewById(R.id.view_address_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchGooglePlaces(prediction.getPlaceId());
                }
            });
            // The last visible prediction has no divider below it.
            if (i == predictions.size() - 1)
                view.hideDivider();
            else
                view.showDivider();
        }

        for (int i = predictions.size(); i < googleViews.size(); i++) {
            if (googleViews.get(i) != null) {
                googleViews.get(i).setVisibility(View.GONE);
            }
        }

        // the last shown favourite keeps its divider only when google results follow it
        for (int i = 0; i < favoriteViews.size(); i++) {
            // Row i counts as last when it is the final pooled row or the next one is hidden; the
            // || stops before get(i + 1) for the final row, so it never reads past the end.
            // Example: three visible favourites in a pool of six makes row 2 last because row 3 is
            // GONE.
            if (i == favoriteViews.size() - 1 || favoriteViews.get(i + 1).getVisibility() == View.GONE) {
                if (predictions.size() > 0)
                    favoriteViews.get(i).showDivider();
                else
                    favoriteViews.get(i).hideDivider();
            } else
                favoriteViews.get(i).showDivider();

        }


        // The results card stays visible if any pooled row in either container is visible, and
        // hides only when both are fully hidden.
        boolean google_fav_empty = true;
        for (int i = 0; i < llFavViews.getChildCount(); i++) {
            if (llFavViews.getChildAt(i).getVisibility() == View.VISIBLE) {
                google_fav_empty = false;
                break;
            }
        }

        for (int i = 0; i < llGoogleViews.getChildCount(); i++) {
            if (llGoogleViews.getChildAt(i).getVisibility() == View.VISIBLE) {
                google_fav_empty = false;
                break;
            }
        }

        if (google_fav_empty) {
            cvFav.setVisibility(View.GONE);
        } else {
            cvFav.setVisibility(View.VISIBLE);

        }
    }

    private void showFavoriteResults(final List<DBAddress> addresses) {
        // The query is read from the field at call time. Home and work use the same
        // containsIgnoreCase rule as searchSavedAddresses, so an empty query shows any existing
        // row, since every non-null string contains "".
        String query = etAddress.getText().toString();
        if (homeAddress != null && (StringUtils.containsIgnoreCase(homeAddress.getFullAddress(), query) || StringUtils.containsIgnoreCase(homeAddress.getNickName(), query))) {
            aivHome.setVisibility(View.VISIBLE);
        } else {
            aivHome.setVisibility(View.GONE);
        }

        if (workAddress != null && (StringUtils.containsIgnoreCase(workAddress.getFullAddress(), query) || StringUtils.containsIgnoreCase(workAddress.getNickName(), query))) {
            aivWork.setVisibility(View.VISIBLE);
        } else {
            aivWork.setVisibility(View.GONE);
        }

        // The card hides only when both rows are GONE.
        if (aivHome.getVisibility() == View.GONE && aivWork.getVisibility() == View.GONE) {
            cvHomeAndWork.setVisibility(View.GONE);
        } else {
            cvHomeAndWork.setVisibility(View.VISIBLE);

        }

        // Same pooling as the prediction rows: row i shows saved address i, and new rows are
        // appended only when the pool runs short.
        for (int i = 0; i < addresses.size(); i++) {
            final DBAddress address = addresses.get(i);
            AddressItemView view;


            if (favoriteViews.size() <= i || favoriteViews.get(i) == null) {
                view = new AddressItemView(this);
                favoriteViews.add(view);

                llFavViews.addView(view);
            } else {
                view = favoriteViews.get(i);
                view.setVisibility(View.VISIBLE);
            }

            view.bindSavedAddress(address);
            // A tap records the favourite action in both trackers, then selects the captured
            // address.
            view.findViewById(R.id.view_address_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackEvent(getString(R.string.analytic_action_tab_fav), getApplicationContext());

                    Tracker tracker = ZoroApplication.getInstance(getApplicationContext())
                            .getAnalyticsTracker();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getApplicationContext().getString(R.string.analytics_category_my_place))
                            .setAction(getString(R.string.analytic_action_tab_fav))
                            .build());
                    selectAddress(address);
                }
            });
        }

        // Rows beyond the filtered list are hidden rather than removed, ready for reuse on the
        // next query.
        for (int i = addresses.size(); i < favoriteViews.size(); i++) {
            if (favoriteViews.get(i) != null) {
                favoriteViews.get(i).setVisibility(View.GONE);
            }
        }

        // Home shows a divider only when the work row is visible below it.
        if (aivWork.getVisibility() == View.VISIBLE)
            aivHome.showDivider();
        else
            aivHome.hideDivider();
    }

    /**
     * Shows a progress dialog, fetches details for the tapped place id on the io scheduler,
     * converts the result with AddressConverter and keeps it only if ValidAddressFilter accepts
     * it. take(1) followed by single() means exactly one address or an error: a rejected result
     * leaves no element, single() fails, and onError shows the invalid-address message. The dialog
     * is hidden in onCompleted or onError.
     */
    private void searchGooglePlaces(String selectedPlaceId) {
        DialogUtils.showProgress(this);
        // Kept for the message dialog inside the observer, where this refers to the observer, not
        // the activity.
        final Context activity = this;
        addSubscription(placesRepository.placeDetails(selectedPlaceId)
                        .flatMap(new Func1<PlaceDetailsResponse, Observable<GeocodeResult>>() {
                            @Override
                            public Observable<GeocodeResult> call(PlaceDetailsResponse placeDetailsResponse) {
                                // Unwraps the details response to its geocode result so the
                                // converter receives a GeocodeResult.
                                return Observable.just(placeDetailsResponse.getResult());
                            }
                        })
                        .map(new AddressConverter())
                        .filter(new ValidAddressFilter())
                        .take(1)
                        .single()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DBAddress>() {
                            @Override
                            public void onCompleted() {
                                DialogUtils.hideProgress();
                            }

                            @Override
                            public void onError(Throwable e) {
                                timber.log.Timber.d(e);
                                DialogUtils.hideProgress();
                                DialogUtils.showMessage(getString(R.string.invalid_address), activity);
                            }

                            @Override
                            public void onNext(DBAddress address) {
                                AnalyticsTracker.trackEvent(getString(R.string.analytic_action_tab_google_search_result), getApplicationContext());
                                Tracker tracker = ZoroApplication.getInstance(getApplicationContext())
                                        .getAnalyticsTracker();
                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory(getApplicationContext().getString(R.string.analytics_category_my_place))
                                        .setAction(getString(R.string.analytic_action_tab_google_search_result))
                                        .build());
                                // Selection closes the screen; onCompleted then hides the progress
                                // dialog.
                                selectAddress(address);
                            }
                        })

        );
    }

    /**
     * Destination mode only sets the destination; origin mode turns auto-select off before setting
     * the origin. Either way the screen finishes without setting an activity result, so callers
     * read the choice from BookingState.
     */
    private void selectAddress(DBAddress address) {
        if (destinationMode) {
            userSession.setDestination(address);
        } else {
            userSession.setAutoSelect(false);
            userSession.setOrigin(address, true);
        }

        finish();
    }
}
