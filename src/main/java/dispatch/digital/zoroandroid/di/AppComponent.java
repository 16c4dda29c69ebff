/*
 * Declares the component contract: seven inject methods that fill the fields of an activity, three
 * accessors that hand out repositories, and a default alias for the trip repository accessor.
 * AppComponentBuilder implements it.
 */
package dispatch.digital.zoroandroid.di;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.ui.address.AddressActivity;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.company.ChooseCompanyActivity;
import dispatch.digital.zoroandroid.ui.creditcard.OpenEdgeCCRegisterActivity;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceActivity;

public interface AppComponent {
    void inject(BaseActivity BaseActivity);

    void inject(AddressActivity addressActivity);

    void inject(MainActivity mainActivity);

    void inject(BookSummaryActivity bookSummaryActivity);

    void inject(ChooseCompanyActivity chooseCompanyActivity);

    void inject(OpenEdgeCCRegisterActivity openEdgeCCRegisterActivity);

    void inject(MyPlaceActivity myPlaceActivity);

    /**
     * In AppComponentBuilder this is backed by a DoubleCheck provider, so every call after the
     * first returns the same TripRepository.
     */
    TripRepository tripRepository();

    /**
     * Unlike tripRepository(), the implementation asks the parent component again on each call.
     */
    CompanyDataSource companyDataSource();

    BookingRepository bookingRepository();

    // The name some callers use for tripRepository().
    default TripRepository getTripRepository() { return tripRepository(); }
}
