/*
 * Sends HTTP requests through libGDX's network layer and reports each outcome to an
 * APIRequestListener. A request with no body goes out as GET, while a non-empty body map turns it
 * into a form-encoded POST. A response body is parsed as JSON before onSuccess, and a parse error
 * goes to onFailure instead; connectivity checks skip parsing and pass null. One shared handler is
 * created lazily, and a helper maps JSON text to Serializable classes with libGDX's Json.
 */
package com.belmero.game.netutils.http;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Json;
import com.belmero.game.utils.Debug;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APIRequestHandler {
	private static APIRequestHandler requestAPIHandler;

	
	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public static APIRequestHandler getInstance() {
		if (requestAPIHandler == null) requestAPIHandler = new APIRequestHandler();
		return requestAPIHandler;
	}

	public void requestAPI(String url, Map<String, String> requestBodyMap, Map<String, String> headerMap, final APIRequestListener listener) {
        // Defaults to a normal request, whose response body is parsed as JSON.
        requestAPI(url, requestBodyMap, headerMap, listener, false);
    }

    public void requestAPI(String url, Map<String, String> requestBodyMap, Map<String, String> headerMap, final APIRequestListener listener, final boolean isCheckConnectivity) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		// Caller-supplied headers replace the default, so the JSON Content-Type is set only when
		// headerMap is null or empty.
		if (headerMap != null && headerMap.size() != 0) {
			for (Map.Entry<String, String> entry : headerMap.entrySet()) {
				httpRequest.setHeader(entry.getKey(), entry.getValue());
			}
		} else {
			httpRequest.setHeader("Content-Type", "application/json");
		}
		if (requestBodyMap != null && requestBodyMap.size() > 0) {
			String params = HttpParametersUtils.convertHttpParameters(requestBodyMap);
			// only the parameter names are logged, values may hold passwords or secrets
			Debug.log("PARAMS: " + requestBodyMap.keySet());
			// sent as a form in the body, as a GET's content would be put into the URL
			httpRequest.setMethod(Net.HttpMethods.POST);
			// Set after the caller's headers, so it overrides any Content-Type from headerMap,
			// matching the form-encoded body.
			httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httpRequest.setContent(params);
		}

		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void failed(Throwable t) {
				if (listener != null) {
					listener.onFailure(t);
				}
			}

			@Override
			public void cancelled() {

			}

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Stays null for connectivity checks, so onSuccess then receives null rather than
                // a parsed object.
                JSONObject obj = null;
                try {
                    // a connectivity check only needs a response, the body is not parsed
                    if (!isCheckConnectivity) {
                        String response = httpResponse.getResultAsString();
                        Debug.log("API RESPONSE: " + response);
                        obj = new JSONObject(response);
                    }

                    if (listener != null) {
                        listener.onSuccess(obj);
                    }
                } catch (JSONException e) {
                    // Reached when the body is not a valid JSON object; onSuccess is then skipped
                    // and the parse error goes to onFailure.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                }

			}
		});
	}

	/**
	 * Builds a new tClass instance from the JSON text using libGDX Json, which fills its fields
	 * from the matching keys.
	 */
	public <T extends Serializable> T convertOBJ(String jsonString, Class<T> tClass) {
		Json json = new Json();
		return json.fromJson(tClass, jsonString);
	}
}
