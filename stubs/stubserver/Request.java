// Stand-in for the app's own server: one request as a handler reads it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The path without its leading slash, the fields of the query and of a form body
 * (application/x-www-form-urlencoded or multipart/form-data), the files of a multipart body
 * (field name -> the addresses the server keeps them at, several files under one name each kept)
 * and the raw body.
 */
public class Request {
    public final String path;
    public final String host;
    public final byte[] body;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, List<String>> files = new HashMap<>();

    Request(HttpExchange exchange, StubServer server) throws IOException {
        // SendHttpRequest.sendGetForString appends "&name=value&" to the path itself, without "?"
        String raw = exchange.getRequestURI().getPath().substring(1);
        int amp = raw.indexOf('&');
        path = amp < 0 ? raw : raw.substring(0, amp);
        host = exchange.getRequestHeaders().getFirst("Host");
        body = readAll(exchange.getRequestBody());
        parseForm(exchange.getRequestURI().getRawQuery());
        if (amp >= 0) {
            parseForm(exchange.getRequestURI().getRawPath().substring(exchange.getRequestURI().getRawPath().indexOf('&') + 1));
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            parseMultipart(boundary, server);
        }
    }

    public String get(String name) {
        return fields.get(name);
    }

    public int getInt(String name) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                // a raw upload sent as a form (SendUpFileRequest) is not a form: only body holds it
            }
        }
    }

    /** Each part: headers, a blank line, the content, CRLF, then the next boundary. */
    private void parseMultipart(String boundary, StubServer server) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int start = at + dash.length + 2;
            int next = indexOf(body, dash, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(server.keepFile(this, fileName, content));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        String mark = " " + key + "=\"";
        int i = head.indexOf(mark);
        if (i < 0) {
            mark = ";" + key + "=\"";
            i = head.indexOf(mark);
        }
        if (i < 0) {
            return null;
        }
        int from = i + mark.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}
