package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import j.c.e_2;

public class ValidAddressFilter implements e_2<DBAddress, Boolean> {
    @Override
    public Boolean a(final DBAddress address) {
        // The result is exactly BookingAddressUtils.isValidAddress; this class adds no checks.
        return BookingAddressUtils.isValidAddress(address);
    }
}
