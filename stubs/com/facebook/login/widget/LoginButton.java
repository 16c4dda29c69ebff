/*
 * Stand-in for the Facebook login button (a plain Button; no Facebook login dialog here). A click
 * reports onCancel, as the SDK does when the user cancels the dialog, unless a test's own call to
 * signIn(name, email) has set a user: then it makes that user's access token, with the read
 * permissions asked for, the current one and reports onSuccess.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {

    private static String signedInName;
    private static String signedInEmail;

    private List<String> readPermissions = new ArrayList<String>();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stand-in only: a test's call sets the Facebook user that the login dialog signs in. */
    public static void signIn(String name, String email) {
        signedInName = name;
        signedInEmail = email;
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<String>(permissions);
    }

    /**
     * The manager is ignored here; the SDK's button registers the callback with it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback == null)
            return true;
        if (signedInName == null) {
            callback.onCancel();
            return true;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), signedInName, signedInEmail, readPermissions);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
