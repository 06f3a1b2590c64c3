// Stand-in for the app's own server (not to be had): answers the app's paths from records in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server on 127.0.0.1. Each path the app calls ("user/login", ...) maps to a handler
 * that reads the request and the records and answers in the envelope the app's entities parse:
 * {"code":0,"message":"...","timeStamp":"...","result":...}, where code 0 is success. An area adds its paths with
 * add(path, handler), the way UserPaths does. Uploaded files are kept in memory and served back
 * under files/. Payment and purchase paths answer unpaid: a user becomes paid only when a test
 * changes its record through records().
 * <p>
 * Run: java -cp CLASSES:GSON stubserver.StubServer [port] (default 8089, 0 = any free port).
 */
public class StubServer {

    /** Answers one path: the JSON text sent back. */
    public interface Handler {
        String answer(Request request);
    }

    private final HttpServer http;
    private final Records records;
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public StubServer(int port) throws IOException {
        records = Records.seed();
        new UserPaths(this).register();
        new PersonPaths(this).register();
        new MoviePaths(this).register();
        new MeetingPaths(this).register();
        new RewardPaths(this).register();
        new CircleNoticePaths(this).register();
        new BookPaths(this).register();
        new StartPaths(this).register();
        new V5Paths(this).register();
        new LivePaths(this).register();
        new SocialPaths(this).register();
        new ChatPaths(this).register();
        new CommonPaths(this).register();
        new PayPaths(this).register();
        new WebPaths(this).register();
        new AccountPaths(this).register();
        new RecordPaths(this).register();
        new MinePaths(this).register();
        new SettingPaths(this).register();
        new CirclePaths(this).register();
        new CircleTopicPaths(this).register();
        new CircleQuestionPaths(this).register();
        new DailySignInPaths(this).register();
        new NewsPaths(this).register();
        new ImpressionPaths(this).register();
        new GroupPaths(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on " + server.getUrl());
    }

    public void add(String path, Handler handler) {
        paths.put(path, handler);
    }

    public Records records() {
        return records;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address NetAdress.setServer takes, e.g. http://127.0.0.1:8089/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps an uploaded file and returns the address it is served back at. */
    String keepFile(Request request, String fileName, byte[] data) {
        String name;
        synchronized (files) {
            name = (files.size() + 1) + "_" + fileName;
            files.put(name, data);
        }
        return "http://" + request.host + "/files/" + name;
    }

    public static String ok(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.addProperty("timeStamp", now());
        if (result != null) {
            answer.add("result", result);
        }
        return answer.toString();
    }

    public static String refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("timeStamp", now());
        return answer.toString();
    }

    /** The server's time, which every answer carries as timeStamp (BaseEntity). */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, this);
            byte[] body;
            String type;
            if (request.path.startsWith("files/")) {
                synchronized (files) {
                    body = files.get(request.path.substring("files/".length()));
                }
                type = "application/octet-stream";
            } else {
                Handler handler = paths.get(request.path);
                String answer = null;
                if (handler != null) {
                    synchronized (records) {
                        answer = handler.answer(request);
                    }
                }
                body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
                type = request.path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8";
            }
            if (body == null) {
                System.err.println("stand-in server: no answer for " + exchange.getRequestURI());
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }
}
