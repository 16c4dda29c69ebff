/*
 * Turns a BookingState into a one-shot price estimate request for its company, pickup and drop-off
 * points. create validates and copies the needed values, returning an error stream when one is
 * missing, and the request is sent to the server only when a subscriber arrives. The server's
 * price and surge text are parsed into a PriceEstimate, which is emitted once before the stream
 * completes.
 */
package dispatch.digital.zoroandroid.company;

import dispatch.digital.request.BaseRequest;
import dispatch.digital.soap.request.GetPriceEstimateRequest;
import dispatch.digital.soap.response.PriceEstimateResponse;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.AttributeUtils;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.model.cartype.DefaultCarType;
import dispatch.digital.zoroandroid.util.DebugLog;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

public final class PriceEstimateRequest implements
        GetPriceEstimateRequest.PriceEstimateListener,
        BaseRequest.ProgressListener,
        Observable.OnSubscribe<PriceEstimateRequest.PriceEstimate> {

    private final String endpointUrl = "http://service.example/";
    private final String appKey = ZoroApplication.soapUrl;

    /**
     * The one active subscriber; onSuccess and onError assume subscribe has set it.
     */
    private Subscriber<? super PriceEstimate> subscriber;

    private String companyId;
    private float pickupLat;
    private float pickupLng;
    private float dropOffLat;
    private float dropOffLng;
    /**
     * Joined booking attributes, or an empty string when there are none.
     */
    private String vehicleTypes;
    /**
     * Holds the car type code, which is sent as the vehicle type.
     */
    private String promoCode;

    private PriceEstimateRequest() { }

    /**
     * Any exception while reading a value, including a null company or address, becomes an
     * IllegalArgumentException error stream instead of a thrown exception.
     */
    public static Observable<PriceEstimate> create(BookingState state) {

        PriceEstimateRequest request = new PriceEstimateRequest();

        // Get company
        try {
            request.companyId = state.getCompany().getDestId();

            if (StringUtils.isEmpty(request.companyId)) {
                // Throw exception skip all statements
                throw new Throwable();
            }

        } catch (Throwable e) {

            return Observable.error(new IllegalArgumentException("Cannot get company id"));
        }

        // Get pick up location
        try {
            DBAddress pickupAddress = state.getOrigin();

            request.pickupLat = pickupAddress.getLatitude().floatValue();
            request.pickupLng = pickupAddress.getLongitude().floatValue();

            // A product of zero rejects a point if either coordinate is zero. Example: lat 0 and
            // lng 45 multiply to 0, so it fails.
            if (request.pickupLat * request.pickupLng == 0) {

                // Throw exception skip all statements
                throw new Throwable();
            }

        } catch (Throwable e) {

            return Observable.error(new IllegalArgumentException("Cannot get pickup lat lng"));
        }

        // Get destination location
        try {
            DBAddress destAddress = state.getDestination();

            request.dropOffLat = destAddress.getLatitude().floatValue();
            request.dropOffLng = destAddress.getLongitude().floatValue();

            if (request.dropOffLat * request.dropOffLng == 0) {

                // Throw exception skip all statements
                throw new Throwable();
            }

        } catch (Throwable e) {

            return Observable.error(new IllegalArgumentException("Cannot get drop off lat lng"));
        }

        List attributes = state.attributes;

        if (attributes == null || attributes.isEmpty()) {

            request.vehicleTypes = "";

        } else {

            // DefaultCarType.ANY_TYPE is passed to AttributeUtils.joinAttributes along with the
            // attributes.
            request.vehicleTypes = AttributeUtils.joinAttributes(attributes, DefaultCarType.ANY_TYPE);
        }

        final CarType carType = state.type;

        // A missing car type or code sends an empty vehicle type.
        if (carType == null || carType.getCode() == null) {

            request.promoCode = "";

        } else {

            request.promoCode = carType.getCode();
        }

        // No request is sent until something subscribes.
        return Observable.create(request);
    }

    @Override
    public void call(Subscriber<? super PriceEstimate> subscriber) {

        subscribe(subscriber);
    }

    public void subscribe(Subscriber<? super PriceEstimate> subscriber) {

        DebugLog.log("Get price estimate on subscribe");

        // A second subscriber is rejected while the first is still subscribed.
        if (this.subscriber == null || this.subscriber.isUnsubscribed()) {
            this.subscriber = subscriber;
        } else {
            throw new IllegalStateException("Already subscribed");
        }

        GetPriceEstimateRequest request = new GetPriceEstimateRequest(this, this);

        // Set request fields
        request.setTaxiCompanyId(companyId);
        // Each float is widened to double and sent as text.
        request.setPickupLat(Double.toString(pickupLat));
        request.setPickupLon(Double.toString(pickupLng));
        request.setDropoffLat(Double.toString(dropOffLat));
        request.setDropoffLon(Double.toString(dropOffLng));
        request.setAttribute(vehicleTypes);
        request.setVehicleType(promoCode);

        request.execute(endpointUrl, appKey);
    }

    @Override
    public void onSuccess(PriceEstimateResponse priceEstimate) {

        DebugLog.log("Get price estimate response ready");

        // A null currency is emitted as an empty string.
        String currency = priceEstimate.currency == null ? "" : priceEstimate.currency;

        float fare;
        try {
            // A price or surge that fails to parse is emitted as 0 rather than failing the stream.
            fare = Float.parseFloat(priceEstimate.price);

        } catch (NumberFormatException e) {

            e.printStackTrace();
            fare = 0;
        }

        float surge;
        try {
            surge = Float.parseFloat(priceEstimate.surge);

        } catch (NumberFormatException e) {

            e.printStackTrace();
            surge = 0;
        }

        subscriber.onNext(new PriceEstimate(fare, currency, surge));
        subscriber.onCompleted();
    }

    @Override
    public void onProgress(int i) { }

    @Override
    public void onError(String s) {

        DebugLog.log("Get price estimate error");

        // The server's error text becomes the Throwable message.
        subscriber.onError(new Throwable(s));
    }

    /**
     * An immutable result holding the parsed fare, currency and surge.
     */
    public static class PriceEstimate {

        public final float price;
        public final String currency;
        public final float surge;

        public PriceEstimate(float price, String currency, float surge) {
            this.price = price;
            this.currency = currency;
            this.surge = surge;
        }
    }
}
