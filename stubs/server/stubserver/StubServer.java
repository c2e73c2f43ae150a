// Stand-in for the servers the app calls (the translate API, the Glosbe API and the ad-config URL):
// one HTTP server on 127.0.0.1, answering from stubs/words.txt. Point the app at it with the
// system property translator.server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves three paths on a free loopback port, answering from a tab-separated word list that is
 * loaded once. Translation swaps each listed word for its counterpart, word by word, unlike the
 * real service's machine translation. The ad-config path returns made-up unit ids built from the
 * posted package name.
 */
public class StubServer {

    private static String baseUrl;
    private static final Map<String, String[]> ENGLISH = new HashMap<>();
    private static final Map<String, String> HINDI = new HashMap<>();

    /** Starts the server once per JVM, sets translator.server to it and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            for (String line : Files.readAllLines(Paths.get("stubs/words.txt"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                ENGLISH.put(f[0], f);
                HINDI.put(f[1], f[0]);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/translate_a/single", StubServer::translate);
            server.createContext("/gapi/translate", StubServer::glosbe);
            server.createContext("/android_data/getadcode.php", StubServer::adCode);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("translator.server", baseUrl);
        return baseUrl;
    }

    private static Map<String, String> form(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void translate(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String text = q.getOrDefault("q", "");
        boolean toHindi = "hi".equals(q.get("tl"));
        // one segment per sentence, as the real API answers
        String[] sentences = text.trim().split("(?<=[.?!])\\s+");
        StringBuilder segments = new StringBuilder();
        for (int s = 0; s < sentences.length; s++) {
            StringBuilder out = new StringBuilder();
            for (String word : sentences[s].split("\\s+")) {
                String core = word.replaceAll("[.?!]+$", "");
                String[] en = ENGLISH.get(core.toLowerCase());
                String known = toHindi ? (en == null ? null : en[1]) : HINDI.get(core);
                out.append(out.length() > 0 ? " " : "").append(known == null ? core : known).append(word.substring(core.length()));
            }
            out.append(s < sentences.length - 1 ? " " : "");
            segments.append(s > 0 ? "," : "").append("[" + quote(out.toString()) + "," + quote(sentences[s]) + ",null,null,1]");
        }
        send(ex, "[[" + segments + "],null," + quote(q.getOrDefault("sl", "")) + "]");
    }

    private static void glosbe(HttpExchange ex) throws IOException {
        // Only an exact case-folded match of the whole phrase in the word list yields an entry;
        // any other phrase gets an empty list.
        String[] en = ENGLISH.get(form(ex.getRequestURI().getRawQuery()).getOrDefault("phrase", "").toLowerCase());
        String entries = en == null ? "" : "{\"phrase\":{\"language\":\"hi\",\"text\":" + quote(en[1])
                + "},\"meanings\":[{\"language\":\"en\",\"text\":" + quote(en[2]) + "}]}";
        // the app reads the entries under the empty key
        send(ex, "{\"result\":\"ok\",\"\":[" + entries + "]}");
    }

    private static void adCode(HttpExchange ex) throws IOException {
        String pkg = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("package_name");
        StringBuilder ids = new StringBuilder();
        for (String unit : new String[]{"banner", "inter", "native", "appopen", "appopen_home", "reward"}) {
            ids.append(ids.length() > 0 ? "," : "").append(quote(unit)).append(":").append(quote(unit + "/" + pkg));
        }
        send(ex, "{\"success\":1,\"data\":[{" + ids + "}]}");
    }

    private static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
