/*
 * Holds only the listener through which a booking screen hears of a chosen company, and of a call
 * to drop that choice, such as SubmitBookingTask's call with true.
 */
package dispatch.digital.zoroandroid.task;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;

/**
 * The company choice of a booking screen: what is chosen, and a company that turned the booking
 * down (SubmitBookingTask) leaving the choice.
 */
public class CompanyTask {

    public interface CompanySelectionListener {
        void onCompanySelected(DBCompany selected);

        void onRemoveSelectedCompany(boolean isRemove);
    }
}
