/*
 * Wraps one CompanyDataRequest call as an Observable that emits a single CompanyResponse and
 * completes, or fails with the request's error text. The request is sent when a subscriber
 * arrives, and the listener callbacks forward their result to the stored subscriber.
 */
package dispatch.digital.zoroandroid.company;

import dispatch.digital.request.BaseRequest;
import dispatch.digital.soap.request.CompanyDataRequest;
import dispatch.digital.soap.response.CompanyResponse;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.util.DebugLog;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * High-level request to get company data by DEST ID
 *
 * */
class CompanyRequest implements
        CompanyDataRequest.CompanyDataListener,
        BaseRequest.ProgressListener,
        Observable.OnSubscribe<CompanyResponse> {

    /**
     * The one active subscriber. onSuccess and onError assume subscribe has set it.
     */
    private Subscriber<? super CompanyResponse> subscriber;

    private String companyId;
    private String endpointKey;

    private CompanyRequest(String endpointKey, String companyId) {

        DebugLog.log("Get company: constructor");

        this.companyId = companyId;
        this.endpointKey = endpointKey;
    }

    static Observable<CompanyResponse> create(String endpointKey, String companyId) {

        // An empty company id sends no request and just completes.
        if (StringUtils.isEmpty(companyId)) {
            return Observable.empty();
        }

        return Observable.create(new CompanyRequest(endpointKey, companyId));
    }

    @Override
    public void call(Subscriber<? super CompanyResponse> subscriber) {

        subscribe(subscriber);
    }

    public void subscribe(Subscriber<? super CompanyResponse> subscriber) {

        DebugLog.log("Get company: on subscribe");

        // A second subscriber is rejected while the first is still subscribed. Once the first has
        // unsubscribed, the same instance sends a fresh request.
        if (this.subscriber == null || this.subscriber.isUnsubscribed()) {
            this.subscriber = subscriber;
        } else {
            throw new IllegalStateException("Already subscribed");
        }

        CompanyDataRequest request = new CompanyDataRequest(this, this);
        request.setCompanyId(companyId);
        request.setEndpointKey(endpointKey);

        request.execute("http://service.example/", ZoroApplication.soapUrl);
    }

    @Override
    public void onSuccess(CompanyResponse companyResponse) {

        DebugLog.log("Get company: ready");

        // Exactly one response is emitted, then the stream completes.
        subscriber.onNext(companyResponse);
        subscriber.onCompleted();
    }

    @Override
    public void onProgress(int i) { }

    @Override
    public void onError(String s) {

        DebugLog.log("Get company: error");

        subscriber.onError(new Throwable(s));
    }

    @Override
    public void onCancel() {

        // A cancel reaches the subscriber as an error with an empty message.
        onError("");
    }
}
