package dispatch.digital.zoroandroid.rest.creditcard;

import g.ab;

import i.c.f_2;
import i.c.t;

import j.c_2;

/**
 * Delete call for a stored card, identified by its alias.
 */
public interface DeleteCCApi {

    /**
     * Every argument is a String sent under the fixed key in its annotation, and callers must pass
     * all nine in this declared order.
     */
    @f_2(a = "/x-chargeweb.dll")
    c_2<ab> deleteCC(
            @t(a = "SpecVersion") String spec,
            @t(a = "XWebID") String merchantId,
            @t(a = "AuthKey") String authKey,
            @t(a = "TerminalID") String deviceId,
            @t(a = "TransactionType") String transactionType,
            @t(a = "Alias") String cardID,
            @t(a = "PinCapabilities") String pinCapabilities,
            @t(a = "TrackCapabilities") String trackCapabilities,
            @t(a = "POSType") String pos
    );
}
