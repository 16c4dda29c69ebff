/*
 * Stand-in for the Facebook SDK's callback manager. The stand-in login answers its callback at
 * once (see login.widget.LoginButton), so no activity result is ever its own: it takes none.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false here; the SDK's manager takes its own login results.
                    return false;
                }
            };
        }
    }
}
