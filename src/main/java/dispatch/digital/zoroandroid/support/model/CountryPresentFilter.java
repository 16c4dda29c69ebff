package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.util.StringUtils;

import j.c.e_2;

public class CountryPresentFilter implements e_2<DBAddress, Boolean> {
    @Override
    public Boolean a(final DBAddress address) {
        // Null addresses and empty country codes give false; the result is never null.
        return address != null && !StringUtils.isEmpty(address.getCountryCode());
    }
}
