/*
 * Part of the stand-in for the shop's server (see ShopServer; not the real server): the
 * parameters of one request, taken from the URL query and from a POST body sent as
 * application/x-www-form-urlencoded or multipart/form-data, the two forms in which
 * android-async-http sends RequestParams.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Params {

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

    private final Map<String, byte[]> values = new HashMap<>();

    Params(HttpExchange exchange) throws IOException {
        addForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            addParts(new String(body, ISO_8859_1), boundary(type));
        } else {
            addForm(new String(body, UTF_8));
        }
    }

    boolean has(String key) {
        return values.containsKey(key);
    }

    /** The value as text, "" when absent. */
    String s(String key) {
        byte[] value = values.get(key);
        return value == null ? "" : new String(value, UTF_8);
    }

    /** The raw bytes (an uploaded file), null when absent. */
    byte[] bytes(String key) {
        return values.get(key);
    }

    int num(String key, int fallback) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A comma-joined value ("3,7") as its parts. */
    List<String> list(String key) {
        List<String> parts = new ArrayList<>();
        for (String part : s(key).split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private void addForm(String form) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            values.put(key, value.getBytes(UTF_8));
        }
    }

    private static String boundary(String type) {
        String b = type.substring(type.toLowerCase().indexOf("boundary=") + 9);
        if (b.contains(";")) {
            b = b.substring(0, b.indexOf(';'));
        }
        return b.replace("\"", "").trim();
    }

    /** The body is held as ISO-8859-1 text, so each part's bytes come back unchanged. */
    private void addParts(String body, String boundary) {
        String delimiter = "--" + boundary;
        int at = body.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int headEnd = body.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : body.indexOf("\r\n" + delimiter, headEnd);
            if (body.startsWith("--", start) || next < 0) {
                break;
            }
            Matcher name = PART_NAME.matcher(body.substring(start, headEnd));
            if (name.find()) {
                values.put(name.group(1), body.substring(headEnd + 4, next).getBytes(ISO_8859_1));
            }
            at = next + 2;
        }
    }
}
