/*
 * Receives either the parsed JSON response or the cause of failure.
 */
package com.belmero.game.netutils.http;

import org.json.JSONObject;

public interface APIRequestListener {
    void onSuccess(JSONObject object);
    void onFailure(Throwable t);
}
