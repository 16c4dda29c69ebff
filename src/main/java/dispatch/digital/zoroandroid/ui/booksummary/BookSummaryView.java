/*
 * The screen side of the booking summary. Besides these callbacks, it inherits MvpView and the
 * company-selection listener, so one implementer also receives the chosen company and requests to
 * drop it.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.task.CompanyTask;
import dispatch.digital.zoroandroid.ui.mvp.MvpView;

/**
 * Callbacks the presenter uses for the company, the fare and each check before booking.
 */
public interface BookSummaryView extends MvpView, CompanyTask.CompanySelectionListener {

    void onInvalidPickupAddress();

    void showEta(String etaStr);

    void clearEta();

    void onInvalidDropOff();

    void onInvalidPickupTime();

    void onDuplicateJob();

    void showConfirmAddressDialog();

    void openRegister();

    void openLogin();

    void onBookingConfirmed(DBBooking dbBooking);

}
