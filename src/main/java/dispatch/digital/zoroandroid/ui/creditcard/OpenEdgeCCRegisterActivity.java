/*
 * Registers a card through a hosted web form and hands the outcome back to the caller as an
 * activity result. Each resume requests a one-time key using the stored token and a fresh
 * timestamp in seconds, then loads the returned action URL with its sealed parameters into the
 * WebView. Every finished page load queries the payment status with the same token and timestamp.
 * The key=value reply becomes either a PaymentCard or an error message in resultIntent, and once
 * resultIntent exists the query's completion returns RESULT_OK with it. A five-minute timer, the
 * home button and a failed key request all close the screen without setting a result.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.creditcard.OTKResponse;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OpenEdgeCCRegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    PaymentApi paymentApi;
    /**
     * Stays null until a status reply gets past the unfinished-form check. From then on it is
     * non-null even for rejections, which carry CC_ERROR_MESSAGE instead of EXTRA_CC.
     */
    Intent resultIntent;
    private String openEdgeToken;
    /**
     * Set by requestOtk and read by checkToken, so each status query pairs with the timestamp of
     * the latest key request.
     */
    private String requestTimestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_register_cc);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        progressBar.setIndeterminate(true);
        // The form stays hidden behind the indeterminate progress bar until a status query
        // completes without a result.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                timber.log.Timber.i("onPageStarted url: %s", url);
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load triggers a status query, so a submit that loads a new page
                // leads straight to the result check.
                super.onPageFinished(webView, url);
                checkToken();
            }
        });
        // An empty token means no key can be requested. The screen reports a network error and
        // closes with no result set, which the caller sees as RESULT_CANCELED.
        openEdgeToken = sharedPreferences.getString("SHARE_OEHP_TOKEN", "");
        if (StringUtils.isEmpty(openEdgeToken)) {
            timber.log.Timber.d(new IllegalStateException("Missing open edge token"));
            Toast.makeText(this, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only the home button closes the screen, again without a result. true is returned for every
     * item, so no item reaches the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Close the registration screen after five minutes
        addSubscription(
                rx.Observable.timer(5L, TimeUnit.MINUTES)
                        .compose(Schedulers.timerScheduler())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long timeout) {
                                // No result is set, so a timed-out registration reads as cancelled
                                // to the caller.
                                finish();
                            }
                        }));
        // A new key and timestamp are requested on every resume, so returning to the screen loads
        // the form URL anew.
        requestOtk();
    }

    private void requestOtk() {
        // Whole seconds since the epoch as text: 12345678 ms gives "12345".
        requestTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        addSubscription(
                paymentApi.OTKRequest(openEdgeToken, requestTimestamp)
                        .compose(Schedulers.apiScheduler())
                        .subscribe(new rx.Subscriber<OTKResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            // On failure the trace is printed, and the screen ends with the
                            // network error, as without a token.
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Toast.makeText(OpenEdgeCCRegisterActivity.this, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onNext(OTKResponse otkResponse) {
                                timber.log.Timber.i("%s\n%s", otkResponse.actionUrl, otkResponse.sealedSetupParameters);
                                // The sealed parameters are appended to the action URL exactly as
                                // received, with no separator added.
                                webView.loadUrl(otkResponse.actionUrl + otkResponse.sealedSetupParameters);
                            }
                        }));
    }

    /**
     * Queries the payment status for the current token and timestamp with fixed request arguments.
     * The reply is parsed in onNext and acted on in onCompleted.
     */
    private void checkToken() {
        timber.log.Timber.i("on page refresh, callCheckToken");
        addSubscription(
                paymentApi.CheckTokenRequest(openEdgeToken, requestTimestamp, "QUERY_PAYMENT", "CREDIT_CARD", "true")
                        .compose(Schedulers.apiScheduler())
                        .subscribe(new rx.Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                timber.log.Timber.d("onComplete");
                                // A non-null resultIntent, whether success or rejection, ends the
                                // screen with RESULT_OK, and PaymentActivity tells the two apart
                                // by CC_ERROR_MESSAGE. Without one, the form is shown again so the
                                // user can go on.
                                if (resultIntent != null) {
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed query does not end the screen. The form is revealed
                                // again so the user can continue.
                                timber.log.Timber.d(e);
                                progressBar.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                timber.log.Timber.d("onNext");
                                try {
                                    // Reads the whole body as one string. An IOException here
                                    // skips to the catch and leaves resultIntent untouched.
                                    String result = responseBody.string();
                                    timber.log.Timber.d("on next: response received");
                                    // Every field starts empty, so a key missing from the reply
                                    // counts as empty in the checks below.
                                    String responseCode = "";
                                    String avsCode = "";
                                    String cvvVerifyResponse = "";
                                    String originalResponseCode = "";
                                    String payerIdentifier = "";
                                    String span = "";
                                    String bin = "";
                                    String expMonth = "";
                                    String expYear = "";
                                    String brand = "";
                                    String orderId = "";
                                    // The response is a list of key=value pairs joined by '&'
                                    String data[] = result.split("&");
                                    // With "response_code=1&span=1234&bin=", the loop sets
                                    // responseCode to "1" and span to "1234" and leaves bin empty.
                                    for (String line : data) {
                                        // Empty segments, such as one after a trailing '&', are
                                        // skipped.
                                        if (StringUtils.isEmpty(line)) continue;
                                        String[] params = line.split("=");
                                        // A pair with no value, like "bin=", splits to one element
                                        // and is skipped, so its field stays empty. Keys match
                                        // case-insensitively, and a repeated key keeps its last
                                        // value.
                                        if (params.length > 1) {

                                            if (params[0].equalsIgnoreCase("payer_identifier")) {
                                                payerIdentifier = params[1];
                                            } else if (params[0].equalsIgnoreCase("original_response_code")) {
                                                originalResponseCode = params[1];
                                            } else if (params[0].equalsIgnoreCase("response_code")) {
                                                responseCode = params[1];
                                            } else if (params[0].equalsIgnoreCase("avs_code")) {
                                                avsCode = params[1];
                                            } else if (params[0].equalsIgnoreCase("credit_card_verification_response")) {
                                                cvvVerifyResponse = params[1];
                                            } else if (params[0].equalsIgnoreCase("card_brand"))
                                                brand = params[1];
                                            else if (params[0].equalsIgnoreCase("order_id"))
                                                orderId = params[1];
                                            else if (params[0].equalsIgnoreCase("span"))
                                                span = params[1];
                                            else if (params[0].equalsIgnoreCase("bin"))
                                                bin = params[1];
                                            else if (params[0].equalsIgnoreCase("expire_month"))
                                                expMonth = params[1];
                                            else if (params[0].equalsIgnoreCase("expire_year"))
                                                expYear = params[1];
                                        }
                                    }
                                    // Returning before resultIntent is created lets onCompleted
                                    // show the form again instead of ending the screen.
                                    if (responseCode.equals("6")) {
                                        timber.log.Timber.d("user not finished entering form yet");
                                        return;
                                    }

                                    com.google.android.gms.analytics.Tracker tracker = ZoroApplication.get(getApplicationContext()).getTracker();
                                    // Created before the checks so that each rejection below,
                                    // which returns early, still leaves a result for onCompleted
                                    // to deliver.
                                    resultIntent = new Intent();

                                    // Checks run in order and the first failure wins: an original
                                    // response code other than "1", then the AVS code, then the
                                    // CVV reply, then any missing card field. Each failure logs
                                    // the rejection, sends an analytics event in the card
                                    // category, and stores its own error message.
                                    if (!originalResponseCode.equals("1")) {
                                        AnalyticsTracker.logError(getString(R.string.open_edge_reject_register), getApplicationContext());
                                        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                                .setCategory(getString(R.string.analytics_category_cc))
                                                .setAction(getString(R.string.open_edge_reject_register))
                                                .build());
                                        resultIntent.putExtra("CC_ERROR_MESSAGE", getString(R.string.error_invalid_card));
                                        return;
                                    }

                                    // An empty AVS code, or the value "1" or "4", rejects the card
                                    // with the zip error message.
                                    if (StringUtils.isEmpty(avsCode) || avsCode.equals("1") || avsCode.equals("4")) {
                                        AnalyticsTracker.logError(getString(R.string.open_edge_reject_register_invalid_avs), getApplicationContext());
                                        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                                .setCategory(getString(R.string.analytics_category_cc))
                                                .setAction(getString(R.string.open_edge_reject_register_invalid_avs))
                                                .build());
                                        resultIntent.putExtra("CC_ERROR_MESSAGE", getString(R.string.error_invalid_zip));
                                        return;
                                    }

                                    // An empty CVV reply or the value "2" rejects the card with
                                    // the CVV error message.
                                    if (StringUtils.isEmpty(cvvVerifyResponse) || cvvVerifyResponse.equals("2")) {
                                        AnalyticsTracker.logError(getString(R.string.open_edge_reject_register_invalid_cvv), getApplicationContext());
                                        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                                .setCategory(getString(R.string.analytics_category_cc))
                                                .setAction(getString(R.string.open_edge_reject_register_invalid_cvv))
                                                .build());
                                        resultIntent.putExtra("CC_ERROR_MESSAGE", getString(R.string.error_invalid_cvv));
                                        return;
                                    }

                                    // All seven fields must be present. A single empty one, such
                                    // as bin, rejects the card with the invalid-card message.
                                    if (StringUtils.isEmpty(brand) || StringUtils.isEmpty(expMonth) || StringUtils.isEmpty(expYear) || StringUtils.isEmpty(bin) || StringUtils.isEmpty(payerIdentifier) || StringUtils.isEmpty(span) || StringUtils.isEmpty(orderId)) {
                                        AnalyticsTracker.logError(getString(R.string.open_edge_reject_register_missing_field), getApplicationContext());
                                        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                                .setCategory(getString(R.string.analytics_category_cc))
                                                .setAction(getString(R.string.open_edge_reject_register_missing_field))
                                                .build());
                                        resultIntent.putExtra("CC_ERROR_MESSAGE", getString(R.string.error_invalid_card));
                                    } else {
                                        // The card, stored with status "E", travels under
                                        // EXTRA_CC, and PaymentActivity reads it back with
                                        // getSerializableExtra.
                                        final PaymentCard card = new PaymentCard();
                                        card.setAvsCode(avsCode);
                                        card.setCardBrand(brand);
                                        card.setCvvVerifyCode(cvvVerifyResponse);
                                        card.setExpMonth(expMonth);
                                        card.setExpYear(expYear);
                                        card.setBin(bin);
                                        card.setStatus("E");
                                        card.setPayerIdentifier(payerIdentifier);
                                        card.setSpan(span);
                                        card.setOrderId(orderId);
                                        resultIntent.putExtra("EXTRA_CC", card);
                                    }
                                } catch (IOException e) {
                                    // No result is built here, so onCompleted shows the form again
                                    // unless an earlier reply already set resultIntent.
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }
}
