/*
 * Stand-in for Google Play services' client (the Play services app can't be had here). connect()
 * answers on the next main-looper turn: onConnected, or, when an added API needs a signed-in
 * account that no test has set, onConnectionFailed with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * Never called by this stub; Play services calls it when its service connection is lost.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<Api>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Builds even with no API added, where Play services' builder throws
         * IllegalArgumentException.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.DISCONNECTED;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public void connect() {
        if (state != State.DISCONNECTED)
            return;
        state = State.CONNECTING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.CONNECTING)
                    return;
                for (Api api : builder.apis) {
                    if (!api.isSignedIn()) {
                        state = State.DISCONNECTED;
                        for (OnConnectionFailedListener listener : builder.failedListeners)
                            listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                        return;
                    }
                }
                state = State.CONNECTED;
                for (ConnectionCallbacks callback : builder.callbacks)
                    callback.onConnected(null);
            }
        });
    }

    public void disconnect() {
        state = State.DISCONNECTED;
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    public boolean isConnecting() {
        return state == State.CONNECTING;
    }
}
