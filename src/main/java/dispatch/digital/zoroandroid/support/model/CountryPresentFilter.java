package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.functions.Func1;

/**
 * Rx filter predicate passing only non-null addresses whose country code StringUtils.isEmpty does
 * not report as empty.
 */
public class CountryPresentFilter implements Func1<DBAddress, Boolean> {
    @Override
    public Boolean call(final DBAddress address) {
        return address != null && !StringUtils.isEmpty(address.getCountryCode());
    }
}
