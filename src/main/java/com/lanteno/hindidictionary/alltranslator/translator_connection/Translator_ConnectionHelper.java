/*
 * Fetches a URL with GET and returns the body as UTF-8 text, turning non-2xx statuses and I/O
 * failures into ApiException. serverUrl can redirect requests to another base URL, and readBody is
 * shared with Translator_RequestNetwork.
 */
package com.lanteno.hindidictionary.alltranslator.translator_connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Translator_ConnectionHelper {

    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    /**
     * When the system property "translator.server" holds a base URL such as
     * http://127.0.0.1:8080, the scheme and host[:port] of url are replaced by it; path and query
     * stay. Otherwise url is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("translator.server");
        return server == null ? url : url.replaceFirst("^\\w+://[^/?#]+", server);
    }

    public static String getUrlContent(String url) throws ApiException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connection.setRequestMethod("GET");
            // A timeout raises SocketTimeoutException, which is an IOException, so it surfaces as
            // ApiException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 fails before the body is read.
            if (status < 200 || status > 299) {
                throw new ApiException("Invalid response from server: " + status);
            }
            return readBody(connection.getInputStream());
        } catch (IOException e) {
            throw new ApiException("Problem communicating with API: " + e.getMessage());
        } finally {
            // Runs on success and failure alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Bytes are collected before decoding, so a multibyte character split across two
            // 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
