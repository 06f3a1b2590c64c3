// Stand-in for the app's own server: the movie share activity (state and poster pictures).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The activity is the first record of "movieActivities" (running: true or false; none means
 * over); its poster pictures are the records of "moviePictures" (url = the picture's address,
 * fileName = the picture a poster is made from). These two paths answer with the payload under
 * "data", as their entities read it.
 */
class MoviePaths {
    private final StubServer server;
    private final Records records;

    MoviePaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("mTicket/isActivityEnd", this::isActivity);
        server.add("mTicket/formworkList", this::pictures);
    }

    /** true while the activity runs. */
    private String isActivity(Request request) {
        boolean running = !records.list("movieActivities").isEmpty()
                && records.list("movieActivities").get(0).get("running").getAsBoolean();
        JsonObject answer = data();
        answer.addProperty("data", running);
        return answer.toString();
    }

    private String pictures(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject picture : records.list("moviePictures")) {
            list.add(picture);
        }
        JsonObject answer = data();
        answer.add("data", list);
        return answer.toString();
    }

    private static JsonObject data() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        return answer;
    }
}
