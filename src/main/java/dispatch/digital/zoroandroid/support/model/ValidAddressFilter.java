package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import rx.functions.Func1;

/**
 * Rx filter predicate that defers entirely to BookingAddressUtils.isValidAddress, so the validity
 * rules live there.
 */
public class ValidAddressFilter implements Func1<DBAddress, Boolean> {
    @Override
    public Boolean call(final DBAddress address) {
        return BookingAddressUtils.isValidAddress(address);
    }
}
