// Stand-in for the app's own web pages (agreements, rules and the pages the app shows in a WebView).
package stubserver;

import com.google.gson.JsonObject;

/**
 * A page is a record of "pages" (path under html/, title, body), served as HTML at its path.
 */
class WebPaths {
    private final StubServer server;
    private final Records records;

    WebPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        for (JsonObject page : records.list("pages")) {
            server.add(page.get("path").getAsString(), request -> html(page));
        }
    }

    private static String html(JsonObject page) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body><p>" + page.get("body").getAsString() + "</p></body></html>";
    }
}
