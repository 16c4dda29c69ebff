/*
 * Lets a user sign in with Facebook, Twitter or Google, or go straight to registration. The name
 * and email it obtains are handed to RegisterActivity through default shared preferences under
 * SHARE_NAME and SHARE_EMAIL. Facebook and Twitter work through their SDK login buttons, whose
 * results arrive only because onActivityResult forwards every result to them. Google uses a
 * GoogleApiClient that connects in onStart and disconnects in onStop. The fields signInRequested
 * and isResolving and the stored connectionResult carry a tap through failure, resolution (request
 * code 0), reconnect and onConnected. The account is read only after GET_ACCOUNTS is granted.
 */
package dispatch.digital.zoroandroid.ui.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    /**
     * Created when the activity is constructed, before onCreate registers the Facebook callback on
     * it. Results reach that callback only through callbackManager.onActivityResult in
     * onActivityResult.
     */
    com.facebook.CallbackManager callbackManager = com.facebook.CallbackManager.Factory.create();
    @BindView(R.id.btn_facebook_login)
    LoginButton btnFacebookLogin;
    @BindView(R.id.btn_twitter_login)
    TwitterLoginButton btnTwitterLogin;

    /**
     * True while a Google resolution activity is open. While it is set, onConnectionFailed ignores
     * new failures; onActivityResult or a failed send sets it back to false.
     */
    private boolean isResolving;
    /**
     * Records that the user tapped Google while the client was not connected. onConnected reads
     * the account only when this is set and then clears it; a resolution result other than
     * RESULT_OK also clears it.
     */
    private boolean signInRequested;
    private GoogleApiClient googleApiClient;
    private com.google.android.gms.common.ConnectionResult connectionResult;
    private Context context;

    @OnClick(R.id.btn_facebook)
    void faceBookOnClick() {
        // Each sign-in tap reports the same action twice: once through AnalyticsTracker.logEvent
        // and once as a tracker event in the register category. The Twitter and Google handlers
        // below do the same with their own action strings.
        Tracker tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_facebook_sign_in), getApplicationContext());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_register))
                .setAction(getString(R.string.analytics_action_facebook_sign_in))
                .build());

        // With a current access token the profile is fetched at once. Otherwise the SDK login
        // button is clicked from code, and success comes back to fetchFacebookProfile through the
        // callback registered in onCreate.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
            fetchFacebookProfile();
        } else {
            btnFacebookLogin.performClick();
        }
    }

    @OnClick(R.id.btn_twitter)
    void twitterOnClick() {
        Tracker tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_twitter_sign_in), getApplicationContext());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_register))
                .setAction(getString(R.string.analytics_action_twitter_sign_in))
                .build());

        // The SDK Twitter button starts its own login. The outcome reaches the callback set in
        // onCreate once onActivityResult forwards the result.
        btnTwitterLogin.performClick();
    }

    @OnClick(R.id.btn_google)
    void googleOnClick() {
        Tracker tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_google_sign_in), getApplicationContext());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_register))
                .setAction(getString(R.string.analytics_action_google_sign_in))
                .build());

        // When this check fails, connectGoogle marks sign-in as requested, so the account is read
        // later in onConnected.
        if (googleApiClient.isConnected()) {
            requestGoogleAccount();
        } else {
            connectGoogle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // facebook
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Comes after FacebookSdk.sdkInitialize because inflating this layout creates the Facebook
        // LoginButton, which needs the SDK initialised first. ButterKnife.bind then fills the
        // @BindView fields and click handlers.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setupToolbar();

        // general
        context = this;

        // twitter
        btnTwitterLogin.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = com.twitter.sdk.android.Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;
                // Final so that the nested email callback can read it.
                final String userName = result.data.getUserName();

                timber.log.Timber.i("success to login twitter: " + result.data.getUserName());

                com.twitter.sdk.android.core.identity.TwitterAuthClient emailService = new com.twitter.sdk.android.core.identity.TwitterAuthClient();
                // The email needs a second request. On success, name and email are saved before
                // registration opens. On failure only a toast is shown and nothing is saved, yet
                // registration still opens, so any values stored earlier remain.
                emailService.requestEmail(session, new com.twitter.sdk.android.core.Callback<String>() {
                    @Override
                    public void success(Result<String> result) {
                        timber.log.Timber.i("success to get email from twitter");
                        String email = result.data;
                        saveUserInfo(userName, email);
                        launchRegisterActivity();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Toast.makeText(context, R.string.err_twitter_fail_to_get_email, Toast.LENGTH_SHORT).show();
                        launchRegisterActivity();
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(context, R.string.err_twitter_fail_login, Toast.LENGTH_SHORT).show();
            }
        });

        // facebook
        btnFacebookLogin.setReadPermissions(Arrays.asList("public_profile", "email"));
        // The read permissions set just above ask for public_profile and email, the same data
        // fetchFacebookProfile then requests as the name and email fields.
        btnFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchFacebookProfile();
            }

            @Override
            public void onCancel() {
                // A cancelled login stays on this screen.
            }

            @Override
            public void onError(com.facebook.FacebookException error) {
                DialogUtils.showMessage(getString(R.string.err_facebook), context);
            }
        });

        // google
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
                .build();
    }

    /**
     * With a translucent status bar, the app bar gets top padding equal to the status-bar height
     * so the toolbar is not drawn under it. If setSupportActionBar leaves no action bar, the
     * RuntimeException ends onCreate, so the layout must hold the toolbar.
     */
    private void setupToolbar() {
        if (mAppBarLayout != null) {
            if (AppUtils.isTranslucentStatusBar()) {
                mAppBarLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
            }
        }

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            throw new RuntimeException("Can not find toolbar");
        }
    }

    /**
     * Asks only for name and email. A missing field is logged and left as "", which saveUserInfo
     * then stores; registration opens either way. A failed request shows the Facebook error and
     * stays on this screen.
     */
    private void fetchFacebookProfile() {
        // The request is built here with the current token and sent only by executeAsync at the
        // end; onCompleted runs when the response arrives.
        com.facebook.GraphRequest request = com.facebook.GraphRequest.newMeRequest(
                com.facebook.AccessToken.getCurrentAccessToken(),
                new com.facebook.GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A failed request (network error, expired token) gives no object.
                        if (object == null) {
                            DialogUtils.showMessage(getString(R.string.err_facebook), context);
                            return;
                        }
                        // Both fields start as empty strings and each is read in its own try. A
                        // missing name therefore does not stop the email from being read, and the
                        // reverse holds too.
                        String name = "", email = "";
                        try {
                            name = object.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            email = object.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        saveUserInfo(name, email);
                        launchRegisterActivity();
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start begins a connect. The outcome arrives in onConnected or onConnectionFailed,
        // and onStop disconnects.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isConnected is false while a connect is still in progress, so such a connect is not
        // disconnected here.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Bound to the register button and also called from the sign-in callbacks. finish() drops this
     * screen, so Back from registration does not return to it.
     */
    @OnClick(R.id.btn_register)
    void launchRegisterActivity() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Writes to the default preferences of context and overwrites any earlier values. An empty
     * string from the Facebook path is stored as it is.
     */
    private void saveUserInfo(String name, String email) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsUtil.putString(preferences, "SHARE_NAME", name);
        PrefsUtil.putString(preferences, "SHARE_EMAIL", email);
    }

    /**
     * Does nothing until a connectionResult has been stored. Request code 0 must match the check
     * in onActivityResult. If sending fails, isResolving is reset and connect() is called again.
     */
    private void startGoogleResolution() {
        if (connectionResult != null) {
            if (connectionResult.hasResolution()) {
                try {
                    // Set before the resolution starts so that failures reported while it is open
                    // are ignored by onConnectionFailed.
                    isResolving = true;
                    connectionResult.startResolutionForResult(this, 0);
                } catch (IntentSender.SendIntentException e) {
                    isResolving = false;
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        // When hasResolution() is false only an error dialog is shown, and the stored connectionResult is left
        // unchanged.
        if (!connectionResult.hasResolution()) {
            // show a localized error dialog.
            com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
            return;
        }

        if (isResolving) {
            // Already resolving
            return; // Ignore the error.
        }

        // Stored even when no sign-in was requested, so a later Google tap can start this
        // resolution through connectGoogle without waiting for another failure.
        this.connectionResult = connectionResult;

        // Resolve the error now
        if (signInRequested) {
            startGoogleResolution();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to both SDKs first; only request code 0 is treated as the Google
        // resolution.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        btnTwitterLogin.onActivityResult(requestCode, resultCode, data);

        // Google result
        if (requestCode == 0) {
            // A resolution that does not return RESULT_OK clears signInRequested, so a later
            // onConnected does not read the account unasked.
            if (resultCode != RESULT_OK) {
                signInRequested = false;
            }

            // Cleared for any result so later failures are handled again. connect is skipped when
            // one is already under way. After a successful resolution the flow ends in onConnected
            // with signInRequested still set.
            isResolving = false;
            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The flag is cleared whether or not the account was read, so a reconnect from onStart or
        // onConnectionSuspended does not start the account flow again.
        if (signInRequested) {
            requestGoogleAccount();
        }
        signInRequested = false;
    }

    private void requestGoogleAccount() {
        // RxPermissions asks for GET_ACCOUNTS when needed and emits whether it was granted; a
        // denial does nothing further. The Action1 is raw, so the result arrives as an Object and
        // is cast to Boolean.
        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        rxPermissions
                    .request(new String[]{"android.permission.GET_ACCOUNTS"})
                    .subscribe(new rx.functions.Action1() {
                        public void call(Object result) {
                            onPermissionResult((Boolean) result);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                try {
                                    // A null current person shows the Google error toast and stays
                                    // on this screen. The email is the client's account name. Any
                                    // exception is only printed, which leaves the user on this
                                    // screen with no message.
                                    if(com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
                                        String name = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient).getDisplayName();
                                        String email = com.google.android.gms.plus.Plus.AccountApi.getAccountName(googleApiClient);

                                        saveUserInfo(name, email);

                                        launchRegisterActivity();
                                    } else {
                                        Toast.makeText(getApplicationContext(), getString(R.string.err_google), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

    }

    /**
     * Calls connect() again, the same call onStart makes.
     */
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    /**
     * When isConnecting() is false only the flag is set. If no connectionResult is stored yet,
     * startGoogleResolution does nothing and sign-in waits for onConnectionFailed.
     */
    private void connectGoogle() {
        // While a connect is in progress the tap is dropped and the flag stays as it was, so
        // onConnected reads the account only if an earlier tap had set it.
        if (!googleApiClient.isConnecting()) {
            signInRequested = true;
            startGoogleResolution();
        }
    }
}
