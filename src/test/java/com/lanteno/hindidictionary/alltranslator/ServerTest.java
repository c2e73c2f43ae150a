/*
 * Checks the app's network helpers directly against StubServer: Translator_RequestNetwork with a
 * listener for a translate request, and Translator_ContentHelper.getGlosbeData for dictionary
 * look-ups. The last test points the translator.server system property at a port with nothing
 * listening, to check both failure paths, and then starts the stub again.
 */
package com.lanteno.hindidictionary.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ConnectionHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_ContentHelper;
import com.lanteno.hindidictionary.alltranslator.translator_connection.Translator_RequestNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

import stubserver.StubServer;

/** The translate and Glosbe answers through the app's request code, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Slot 0 holds the response body and slot 1 the error message; an array lets the anonymous
     * listener write them.
     */
    private final String[] answer = new String[2];

    private void request(String text) throws Exception {
        // A plain Activity is enough to supply the request's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both slots are cleared so that an answer left from an earlier call cannot end the wait.
        answer[0] = answer[1] = null;
        new Translator_RequestNetwork(activity).startRequestNetwork("GET",
                "https://translate.googleapis.com/translate_a/single?client=gtx&sl=en&tl=hi&dt=t&q=" + text, "tag",
                new Translator_RequestNetwork.RequestListener() {
                    @Override
                    public void onResponse(String tag, String response, HashMap<String, Object> headers) {
                        answer[0] = response;
                    }

                    @Override
                    public void onErrorResponse(String tag, String message) {
                        answer[1] = message;
                    }
                });
        // Polls for up to about five seconds and returns without failing if neither callback
        // fired; the callers' assertions catch that.
        for (int i = 0; i < 100 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void translateAnswersKnownAndUnknownWords() throws Exception {
        StubServer.start();
        // "+" encodes the space; the expected body keeps the unknown word "zebra" unchanged beside
        // the translated one.
        request("hello+zebra");
        assertEquals("[[[\"नमस्ते zebra\",\"hello zebra\",null,null,1]],null,\"en\"]", answer[0]);
    }

    @Test
    public void glosbeAnswersKnownAndUnknownWords() throws Exception {
        StubServer.start();
        String known = Translator_ContentHelper.getGlosbeData("river");
        // The whole body is passed as the failure message, so a mismatch shows what came back.
        assertTrue(known, known.contains("नदी<br><br><br><b>Definition</b><br>a large natural stream of water"));
        // For an unknown word the message capitalises it, so "zebra" becomes "Zebra".
        assertEquals("<center><b>Zebra can't be found</b></center>", Translator_ContentHelper.getGlosbeData("zebra"));
    }

    @Test
    public void serverDownGivesErrors() throws Exception {
        // Port 0 asks the OS for a free port; closing the socket leaves nothing listening, so
        // connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        System.setProperty("translator.server", "http://127.0.0.1:" + socket.getLocalPort());
        socket.close();
        try {
            request("hello");
            assertEquals(null, answer[0]);
            assertTrue(answer[1] != null);
            Translator_ContentHelper.getGlosbeData("hello");
            // AssertionError is not caught by the ApiException clause, so it fails the test when
            // the look-up returns normally.
            throw new AssertionError("no ApiException");
        } catch (Translator_ConnectionHelper.ApiException expected) {
            // the Glosbe look-up reports the failure
        } finally {
            // Runs whatever the outcome, so later tests do not keep the closed port.
            StubServer.start();
        }
    }
}
