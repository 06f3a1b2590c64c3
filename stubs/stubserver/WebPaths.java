// Stand-in for the app's own web pages (agreements, rules and the pages the app shows in a WebView)
// and for the update's download.
package stubserver;

import com.google.gson.JsonObject;

/**
 * A page is a record of "pages" (path under html/, title, body), served as HTML at its path.
 * A published version ("appVersions", see SettingPaths) is served at its url, relative to the
 * server, as a stand-in build file. A résumé topic's share details (resume/partookResume, rid =
 * the topic) are its author's name and head and the topic's content.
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
        for (JsonObject version : records.list("appVersions")) {
            server.add(version.get("url").getAsString(), request -> "build " + version.get("version").getAsString());
        }
        server.add("resume/partookResume", this::resumeShare);
    }

    private String resumeShare(Request request) {
        JsonObject topic = records.find("circleTopics", "id", request.get("rid"));
        if (topic == null) {
            return StubServer.refuse(-1, "简历不存在");
        }
        JsonObject user = records.find("users", "id", topic.get("uid").getAsString());
        JsonObject share = new JsonObject();
        share.add("description", topic.get("content"));
        if (user != null) {
            share.add("name", user.get("realName"));
            share.add("head", user.get("headPhoto"));
            share.add("company", user.get("company"));
            share.add("position", user.get("position"));
        }
        return StubServer.ok(share);
    }

    private static String html(JsonObject page) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body><p>" + page.get("body").getAsString() + "</p></body></html>";
    }
}
