/*
 * Shows a stored payment card through a CreditCardView and exchanges card requests with the
 * server. addCreditCard and removeCreditCard wrap one card in a CreditCardRequest, send it on an
 * IO thread and handle the reply on the main thread, where the local card table and the view are
 * updated. voidCreditCard sends a void request for the card's order id and only logs the reply.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.GlobalCreditCardDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.CreditCardRequest;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

public class CreditCardPresenter extends MvpPresenter<CreditCardView> {
    /**
     * All six collaborators arrive once through the constructor and are never reassigned.
     */
    private BookingRepository repository;
    private ZoroApi zoroApi;
    private PaymentApi paymentApi;
    private DeleteCCApi deleteCCApi;
    private SharedPreferences preferences;
    /**
     * Supplies the hardware id passed to postCreditCard and deleteCreditCard, and the default
     * preferences written after a card is saved.
     */
    private Context context;

    public CreditCardPresenter(BookingRepository repository, ZoroApi service, PaymentApi paymentApi, DeleteCCApi deleteCCApi, SharedPreferences preferences, Context context) {
        this.repository = repository;
        this.zoroApi = service;
        this.paymentApi = paymentApi;
        this.deleteCCApi = deleteCCApi;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * Both lifecycle hooks are empty in this class, so starting or stopping the presenter does
     * nothing to requests here.
     */
    @Override
    public void markStopped() {
    }

    @Override
    public void markStarted() {

    }

    /**
     * Sends a void request for the card's order id, using the token stored under SHARE_OEHP_TOKEN;
     * the other three arguments are fixed. Success logs the response body and failure logs the
     * throwable, and neither touches the view or local storage.
     */
    public void voidCreditCard(PaymentCard card) {
        super.addSubscription(paymentApi.voidTransaction(PrefsUtil.getString(preferences, "SHARE_OEHP_TOKEN"), "13", "CREDIT_CARD", "VOID", card.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        onResponse(body);
                    }

                    public void onResponse(ResponseBody response) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // caught and printed so the subscriber does not fail on it.
                            timber.log.Timber.i(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        timber.log.Timber.d(e);
                    }
                }));
    }

    /**
     * Registers one card: it shows loading and posts the card. On success it replaces all locally
     * stored cards with this card, shows it and sets SHARE_ALREADY_REGISTER_CC. Loading is hidden
     * after both success and failure, and card is final because the callbacks use it after this
     * method returns.
     */
    public void addCreditCard(final PaymentCard card){
        timber.log.Timber.i(card.toString());
        ArrayList<PaymentCard> cards = new ArrayList<>();
        cards.add(card);
        final CreditCardRequest ccReq = new CreditCardRequest(cards);
        getView().showLoading();
        // The first argument is a fixed prefix joined to this device's hardware id.
        super.addSubscription(zoroApi.postCreditCard("Acme " + AppUtils.getHardwareId(context), ccReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CreditCardRequest>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d(e);
                        // A failed post is recorded twice: once through AnalyticsTracker.logEvent
                        // and once as a Google Analytics event in the card category.
                        AnalyticsTracker.logEvent(FacebookSdk.getApplicationContext().getString(R.string.analytic_action_register_cc_rest_fail), FacebookSdk.getApplicationContext());

                        ZoroApplication.getInstance(FacebookSdk.getApplicationContext())
                                .getAnalyticsTracker()
                                .send(new HitBuilders.EventBuilder()
                                        .setCategory(FacebookSdk.getApplicationContext().getString(R.string.analytics_category_cc))
                                        .setAction(FacebookSdk.getApplicationContext().getString(R.string.analytic_action_register_cc_rest_fail))
                                        .build());
                        // The server did not accept the card, so the view offers to send it again.
                        getView().onCardSaveFailed(card);
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(CreditCardRequest res) {
                        // Only the first card in the reply is checked. If it is null, nothing is
                        // stored and the view only hides loading.
                        if (res.creditCards.get(0) != null) {
                            // Keep only the newly registered card stored locally
                            GlobalCreditCardDao globalCreditCardDao = repository.getCreditCardDao();
                            globalCreditCardDao.deleteAll();
                            // The card inserted is the one that was sent, not the one in the
                            // reply.
                            globalCreditCardDao.insert(card);

                            getView().showCard(card);
                            // This local shadows the preferences field and writes to the default
                            // preferences of context.
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            preferences.edit().putBoolean("SHARE_ALREADY_REGISTER_CC", true).apply();

                        }
                        getView().hideLoading();
                    }
                }));
    }





    /**
     * Deletes the card held by the repository and does nothing when there is none. A reply listing
     * at least one card clears the local card table and reports onCardRemoved. An empty reply or
     * an error reports onCardRemoveFailed.
     */
    public void removeCreditCard() {
        PaymentCard paymentCard = repository.getPaymentCard();
        if (paymentCard != null) {
            // "D" marks the card for deletion on the server
            paymentCard.setStatus("D");
            ArrayList<PaymentCard> cards = new ArrayList<>();
            cards.add(paymentCard);
            CreditCardRequest ccReq = new CreditCardRequest(cards);
            zoroApi.deleteCreditCard("Acme " + AppUtils.getHardwareId(context), ccReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<CreditCardRequest>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().onCardRemoveFailed();
                        }

                        @Override
                        public void onNext(CreditCardRequest res) {
                            // Success is judged by a non-empty card list in the reply, not by what
                            // the cards contain.
                            if (res.creditCards.size() > 0) {
                                repository.getCreditCardDao().deleteAll();
                                getView().onCardRemoved();
                            } else {
                                getView().onCardRemoveFailed();
                            }
                        }
                    });
        }
    }
}
