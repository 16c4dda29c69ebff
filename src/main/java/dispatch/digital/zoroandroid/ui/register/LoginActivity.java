package dispatch.digital.zoroandroid.ui.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.f_2;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.i_2;
import com.facebook.login.k_2;
import com.facebook.login.widget.LoginButton;
import com.facebook.n;
import com.facebook.t;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.common.api.c_2;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.j_2;
import com.twitter.sdk.android.core.q;
import com.twitter.sdk.android.core.s;
import com.twitter.sdk.android.core.v;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen for Facebook, Twitter and Google. Each path stores the name and email it gets and
 * then opens RegisterActivity. The manual button opens RegisterActivity directly.
 */
public class LoginActivity extends f_2 implements c_2.b_2, c_2.c_3 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    com.facebook.f_2 callbackManager = com.facebook.f_2.a_2.a();
    @BindView(R.id.btn_facebook_login)
    LoginButton btnFacebookLogin;
    @BindView(R.id.btn_twitter_login)
    TwitterLoginButton btnTwitterLogin;

    /**
     * isResolving stays true while a resolution sent with request code 0 waits for
     * onActivityResult. signInRequested records that the user asked for Google sign-in.
     */
    private boolean isResolving;
    private boolean signInRequested;
    private c_2 googleApiClient;
    private com.google.android.gms.common.a_2 connectionResult;
    private Context context;

    @OnClick(R.id.btn_facebook_login)
    void faceBookOnClick() {
        d_2 tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_facebook_sign_in), getApplicationContext());
        tracker.a(new com.google.android.gms.analytics.b_2.a_2()
                .a(getString(R.string.analytics_category_register))
                .b(getString(R.string.analytics_action_facebook_sign_in))
                .a());

        // If a value is present the profile is fetched at once. Otherwise the click goes to the
        // Facebook button, whose success callback also fetches the profile.
        if (com.facebook.a_2.a() != null) {
            fetchFacebookProfile();
        } else {
            btnFacebookLogin.performClick();
        }
    }

    @OnClick(R.id.btn_twitter_login)
    void twitterOnClick() {
        d_2 tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_twitter_sign_in), getApplicationContext());
        tracker.a(new com.google.android.gms.analytics.b_2.a_2()
                .a(getString(R.string.analytics_category_register))
                .b(getString(R.string.analytics_action_twitter_sign_in))
                .a());

        btnTwitterLogin.performClick();
    }

    @OnClick(R.id.btn_google_login)
    void googleOnClick() {
        d_2 tracker = ZoroApplication.getInstance(getApplicationContext()).getAnalyticsTracker();
        AnalyticsTracker.logEvent(getString(R.string.analytics_action_google_sign_in), getApplicationContext());
        tracker.a(new com.google.android.gms.analytics.b_2.a_2()
                .a(getString(R.string.analytics_category_register))
                .b(getString(R.string.analytics_action_google_sign_in))
                .a());

        // When this check fails, connectGoogle marks sign-in as requested, so the account is read
        // later in a(Bundle).
        if (googleApiClient.d()) {
            requestGoogleAccount();
        } else {
            connectGoogle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // facebook
        n.a(getApplicationContext());

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setupToolbar();

        // general
        context = this;

        // twitter
        btnTwitterLogin.setCallback(new com.twitter.sdk.android.core.d_2<v>() {
            @Override
            public void a(j_2<v> result) {
                v session = (v) com.twitter.sdk.android.a_2.e().b();
                q authToken = session.d();
                String token = authToken.b;
                String secret = authToken.c;
                // This is final because the inner email callback uses it when saving.
                final String userName = result.a.a();

                k.a.a_2.c("success to login twitter: " + result.a.a());

                com.twitter.sdk.android.core.identity.j_2 emailService = new com.twitter.sdk.android.core.identity.j_2();
                emailService.a(session, new com.twitter.sdk.android.core.d_2<String>() {
                    @Override
                    public void a(j_2<String> result) {
                        k.a.a_2.c("success to get email from twitter");
                        String email = result.a;
                        saveUserInfo(userName, email);
                        launchRegisterActivity();
                    }

                    @Override
                    public void a(s exception) {
                        Toast.makeText(context, R.string.err_twitter_fail_to_get_email, Toast.LENGTH_SHORT).show();
                        launchRegisterActivity();
                    }
                });
            }

            @Override
            public void a(s exception) {
                // A failed login shows a toast and stays on this screen.
                Toast.makeText(context, R.string.err_twitter_fail_login, Toast.LENGTH_SHORT).show();
            }
        });

        // facebook
        btnFacebookLogin.setReadPermissions(Arrays.asList("public_profile", "email"));
        btnFacebookLogin.a(callbackManager, new i_2<k_2>() {
            @Override
            public void a(k_2 loginResult) {
                fetchFacebookProfile();
            }

            @Override
            public void a() {
                // stub
            }

            @Override
            public void a(com.facebook.k_2 error) {
                DialogUtils.showMessage(getString(R.string.err_facebook), context);
            }
        });

        // google
        googleApiClient = new c_2.a_2(this)
                .a((c_2.b_2) this)
                .a((c_2.c_3) this)
                .a(com.google.android.gms.plus.c_2.c)
                .a(com.google.android.gms.plus.c_2.e)
                .b();
    }

    /**
     * When the status bar is translucent, the app bar is padded by its height so the toolbar is
     * not drawn under it.
     */
    private void setupToolbar() {
        if (mAppBarLayout != null) {
            if (AppUtils.isTranslucentStatusBar()) {
                mAppBarLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
            }
        }

        a(mToolbar);
        if (f() != null) {
            f().a("");
            f().a(true);
        } else {
            // The screen cannot work without its toolbar, so a null result fails at once.
            throw new RuntimeException("Can not find toolbar");
        }
    }

    /**
     * Asks only for name and email. A missing field is logged and left as "", which saveUserInfo
     * then stores; registration opens either way.
     */
    private void fetchFacebookProfile() {
        com.facebook.q request = com.facebook.q.a(
                com.facebook.a_2.a(),
                new com.facebook.q.c_2() {
                    @Override
                    public void a(JSONObject object, t response) {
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
        request.a(parameters);
        request.h();
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.b();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient.d()) {
            googleApiClient.c();
        }
    }

    /**
     * Also bound to the manual button. It always finishes this activity, so Back does not return
     * to login.
     */
    @OnClick(R.id.btn_manually)
    void launchRegisterActivity() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Overwrites both keys on every call, even with an empty or null value from a provider.
     */
    private void saveUserInfo(String name, String email) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsUtil.putString(preferences, "SHARE_NAME", name);
        PrefsUtil.putString(preferences, "SHARE_EMAIL", email);
    }

    /**
     * Does nothing until a connectionResult has been stored. Request code 0 must match the check
     * in onActivityResult. If sending fails, isResolving is reset and b() is called again.
     */
    private void startGoogleResolution() {
        if (connectionResult != null) {
            if (connectionResult.a()) {
                try {
                    isResolving = true;
                    connectionResult.a(this, 0);
                } catch (IntentSender.SendIntentException e) {
                    isResolving = false;
                    googleApiClient.b();
                }
            }
        }
    }

    @Override
    public void a(com.google.android.gms.common.a_2 connectionResult) {
        // When a() is false only an error dialog is shown, and the stored connectionResult is left
        // unchanged.
        if (!connectionResult.a()) {
            // show a localized error dialog.
            com.google.android.gms.common.c_2.a().a(this, connectionResult.c(), 0).show();
            return;
        }

        if (isResolving) {
            // Already resolving
            return; // Ignore the error.
        }

        this.connectionResult = connectionResult;

        // Resolve the error now
        if (signInRequested) {
            startGoogleResolution();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook and Twitter handlers before the Google request
        // code is checked.
        callbackManager.a(requestCode, resultCode, data);

        btnTwitterLogin.a(requestCode, resultCode, data);

        // Google result
        if (requestCode == 0) {
            // A resolution that does not return RESULT_OK clears signInRequested, so a later
            // a(Bundle) does not read the account unasked.
            if (resultCode != RESULT_OK) {
                signInRequested = false;
            }

            isResolving = false;
            if (!googleApiClient.e()) {
                googleApiClient.b();
            }
        }
    }

    /**
     * The account is read only if the user asked for Google sign-in. The flag is cleared either
     * way, so later calls read nothing.
     */
    @Override
    public void a(Bundle bundle) {
        if (signInRequested) {
            requestGoogleAccount();
        }
        signInRequested = false;
    }

    /**
     * GET_ACCOUNTS is requested at runtime. If it is denied nothing happens and no message is
     * shown. A null account shows a toast, and any exception is only logged.
     */
    private void requestGoogleAccount() {
        com.f.a.b_2 rxPermissions = new com.f.a.b_2(this);
        rxPermissions
                    .b(new String[]{"android.permission.GET_ACCOUNTS"})
                    .b(new j.c.b_2() {
                        public void call(Object result) {
                            onPermissionResult((Boolean) result);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                try {
                                    if(com.google.android.gms.plus.c_2.f.a(googleApiClient) != null) {
                                        String name = com.google.android.gms.plus.c_2.f.a(googleApiClient).c();
                                        String email = com.google.android.gms.plus.c_2.g.a(googleApiClient);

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
     * Calls b() again, the same call onStart makes.
     */
    @Override
    public void e_(int i) {
        googleApiClient.b();
    }

    /**
     * When e() is false only the flag is set. If no connectionResult is stored yet,
     * startGoogleResolution does nothing and sign-in waits for a(ConnectionResult).
     */
    private void connectGoogle() {
        if (!googleApiClient.e()) {
            signInRequested = true;
            startGoogleResolution();
        }
    }
}
