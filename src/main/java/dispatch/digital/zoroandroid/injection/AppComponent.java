/*
 * Declares the app-wide object graph as a set of accessors. Each no-argument method hands out one
 * shared object, such as the Context, SharedPreferences, the REST api interfaces or the two
 * Boolean preferences. The four void methods fill the injectable members of a screen. The default
 * methods at the end only forward to those accessors, so an alias and its target always return the
 * same thing.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dispatch.digital.zoroandroid.SplashActivity;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DaoSession;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardInfoView;
import dispatch.digital.zoroandroid.ui.personalInfo.PersonalInfoView;
import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;
import dispatch.digital.zoroandroid.ui.tip.TipOptionView;

/**
 * The application-wide bindings, built by DaggerAppComponent.
 */
public interface AppComponent{

    Context context();

    SharedPreferences sharedPreferences();

    BookingRepository environment();

    /**
     * Returns the LocalStore; getSettings below, despite its name, returns the SharedPreferences
     * from sharedPreferences() instead.
     */
    LocalStore settings();

    ThemeProvider themeProvider();

    RootViewProvider rootViewProvider();

    ZoroApi zoroApi();

    SnapToRoadsApi snapToRoadsApi();

    DistanceMatrixApi distanceMatrixApi();

    PaymentApi paymentApi();

    PlacesApi placesApi();

    /**
     * This flag and shouldShowZoroPay have the same type Preference<Boolean>, so callers tell them
     * apart by method, not by type.
     */
    com.f2prateek.rx.preferences.Preference<Boolean> shareAlreadyRegistered();

    com.f2prateek.rx.preferences.Preference<Boolean> shouldShowZoroPay();

    CompanyDataSource companyDataSource();

    void injectSplash(SplashActivity activity);

    void injectCreditCardInfo(CreditCardInfoView activity);

    void injectPersonalInfo(PersonalInfoView activity);

    void injectTipOption(TipOptionView activity);

    // The names some callers use for the members above.
    default SharedPreferences getSharedPreferences() { return sharedPreferences(); }

    default SharedPreferences getPreferences() { return sharedPreferences(); }

    default SharedPreferences getSettings() { return sharedPreferences(); }

    default BookingRepository getBookingRepository() { return environment(); }

    default BookingRepository bookingRepository() { return environment(); }

    default CompanyDataSource getCompanyRepository() { return companyDataSource(); }

    /**
     * Reaches through settings() on every call, so the DaoSession is whatever the current
     * LocalStore holds.
     */
    default DaoSession getDaoSession() { return settings().getDaoSession(); }

    /**
     * The three inject overloads are chosen by the argument's static type at compile time, and
     * each forwards to its matching injectX method.
     */
    default void inject(CreditCardInfoView view) { injectCreditCardInfo(view); }

    default void inject(PersonalInfoView view) { injectPersonalInfo(view); }

    default void inject(TipOptionView view) { injectTipOption(view); }

}
