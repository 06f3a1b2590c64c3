// Stand-in for the app's own server: a column (专栏, "mind") and its audio items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A column is a record of "minds" (title, summary, coverImg, backImg, authorText, price,
 * priceText, type, ...); its items are records of "mindDetails" (mid = the column, title,
 * summary, audioUrl, audioDuration, audioSize, audioBytes, backImg, showDay, createDate, viewNum,
 * praiseNum, isOpen = free to read before subscribing). A subscription is a record of "mindBuys"
 * (uid, mid).
 */
class MeetingPaths {
    private final StubServer server;
    private final Records records;

    MeetingPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("mindMain/getMindMainById_v1_0", this::mind);
        server.add("circle/selectMindDetailQuery_v1_0", this::details);
    }

    /** The column (mid) as the user (uid) sees it: buyType 1 subscribed, 2 not yet. */
    private String mind(Request request) {
        JsonObject mind = records.find("minds", "id", request.get("mid"));
        if (mind == null) {
            return StubServer.refuse(1, "专栏不存在");
        }
        JsonObject result = mind.deepCopy();
        result.addProperty("buyType", subscribed(request.getInt("uid"), mind.get("id").getAsInt()) ? 1 : 2);
        return StubServer.ok(result);
    }

    /** The column's items, a page (page from 1, pagesize) at a time, in the order they came out. */
    private String details(Request request) {
        int mid = request.getInt("mid");
        int page = Math.max(request.getInt("page"), 1);
        int pageSize = request.getInt("pagesize");
        JsonArray all = new JsonArray();
        for (JsonObject detail : records.list("mindDetails")) {
            if (detail.get("mid").getAsInt() == mid) {
                all.add(detail);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            result.add(all.get(i));
        }
        return StubServer.ok(result);
    }

    private boolean subscribed(int uid, int mid) {
        List<JsonObject> buys = records.list("mindBuys");
        for (JsonObject buy : buys) {
            if (buy.get("uid").getAsInt() == uid && buy.get("mid").getAsInt() == mid) {
                return true;
            }
        }
        return false;
    }
}
