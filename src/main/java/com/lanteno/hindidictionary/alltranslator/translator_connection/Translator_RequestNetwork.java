/*
 * Sends one HTTP request per call on a new background thread, with the parameters given to
 * setParams sent as request headers. The outcome goes to a RequestListener on the UI thread: the
 * body and response headers on a 2xx status, otherwise an error message. The URL passes through
 * Translator_ConnectionHelper.serverUrl. The tag given to the call is echoed back so one listener
 * can tell requests apart. Calls do not wait for each other, so their callbacks may arrive in any
 * order.
 */
package com.lanteno.hindidictionary.alltranslator.translator_connection;

import android.app.Activity;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Translator_RequestNetwork {

    private final Activity activity;
    /**
     * Empty by default, so a request made without setParams sends no extra headers.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private int requestType = 0;

    public Translator_RequestNetwork(Activity activity) {
        this.activity = activity;
    }

    public void setParams(HashMap<String, Object> params, int requestType) {
        this.params = params;
        this.requestType = requestType;
    }

    /**
     * Runs the request on a new thread; params go out as request headers. The listener is called
     * on the UI thread.
     */
    public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
        // Copied at call time, so a later setParams does not change a request that is already
        // running.
        final HashMap<String, Object> headers = new HashMap<>(params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(Translator_ConnectionHelper.serverUrl(url)).openConnection();
                    // An unknown method name throws ProtocolException, which the catch below
                    // reports as an error.
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    for (Map.Entry<String, Object> entry : headers.entrySet()) {
                        // String.valueOf turns a null value into the text null.
                        connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    final int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        postError("Request failed with status " + status);
                        return;
                    }
                    final String body = Translator_ConnectionHelper.readBody(connection.getInputStream());
                    final HashMap<String, Object> responseHeaders = new HashMap<>();
                    // Multiple values of one header are joined with a comma and a space.
                    for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                        // the status line comes with a null key and is skipped
                        if (entry.getKey() != null) {
                            responseHeaders.put(entry.getKey(), TextUtils.join(", ", entry.getValue()));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(tag, body, responseHeaders);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, checked or not, becomes an error callback; a null message
                    // arrives as the text null.
                    postError(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            private void postError(final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorResponse(tag, message);
                    }
                });
            }
        }).start();
    }

    public interface RequestListener {
        void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

        void onErrorResponse(String tag, String message);
    }
}
