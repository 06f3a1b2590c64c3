// Stand-in for the app's own server: what the main screen's "me" tab asks first that no other area answers (live host).
package stubserver;

import com.google.gson.JsonPrimitive;

/**
 * A user hosts lives when a record of "liveCourses" (LivePaths) has the user as anchorUid; the
 * "me" tab then shows its "my lives" entry.
 */
class StartPaths {
    private final StubServer server;
    private final Records records;

    StartPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("liveFake/isShowLive", this::hostsLives);
    }

    private String hostsLives(Request request) {
        return StubServer.ok(new JsonPrimitive(records.find("liveCourses", "anchorUid", request.get("uid")) != null));
    }
}
