/*
 * Stand-in for Twitter Kit's login button (a plain Button): a click signs in through the stand-in
 * TwitterAuthClient, which answers the callback at once, so no activity result is its own.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A missing callback is ignored here; the real button throws IllegalStateException on
        // click.
        if (callback != null)
            new TwitterAuthClient().authorize(callback);
        return true;
    }
}
