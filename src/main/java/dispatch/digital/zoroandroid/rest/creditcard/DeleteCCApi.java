/*
 * Retrofit declaration of a single GET call to the x-chargeweb.dll path. Every argument, including
 * the card alias, is passed as a named query parameter. The call's raw, unparsed response body is
 * emitted through an RxJava Observable, and nothing is sent until that Observable is subscribed.
 */
package dispatch.digital.zoroandroid.rest.creditcard;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DeleteCCApi {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null argument sends no
     * key at all.
     */
    @GET("/x-chargeweb.dll")
    Observable<ResponseBody> deleteCC(
            @Query("SpecVersion") String spec,
            @Query("XWebID") String merchantId,
            @Query("AuthKey") String authKey,
            @Query("TerminalID") String deviceId,
            @Query("TransactionType") String transactionType,
            @Query("Alias") String cardID,
            @Query("PinCapabilities") String pinCapabilities,
            @Query("TrackCapabilities") String trackCapabilities,
            @Query("POSType") String pos
    );
}
