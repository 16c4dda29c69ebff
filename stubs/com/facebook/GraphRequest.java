/*
 * Stand-in for a Facebook Graph API request (no Graph server here). /me is answered from the
 * access token's user: "id", "name", and "email" when the token was granted that permission, each
 * only if asked for in "fields" (default "id,name"); without a token the object is null, as in the
 * SDK's error response. The callback runs on the next main-looper turn.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing and answers on the main looper here. The SDK's executeAsync returns a
     * GraphRequestAsyncTask and calls over the network.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = accessToken == null ? null : me();
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        try {
            // Fields other than id, name and email are dropped here; Graph would answer them.
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                field = field.trim();
                if (field.equals("id"))
                    me.put("id", accessToken.userId);
                else if (field.equals("name"))
                    me.put("name", accessToken.name);
                else if (field.equals("email") && accessToken.permissions.contains("email"))
                    me.put("email", accessToken.email);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
