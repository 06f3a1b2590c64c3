// Stand-in for the app's own server: a circle's announcements (圈子公告).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * An announcement is a record of "circleNotices" (cid, uid = who wrote it, title, content,
 * createDateText "yyyy-MM-dd HH:mm").
 */
class CircleNoticePaths {
    private final StubServer server;
    private final Records records;

    CircleNoticePaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("circle/selectCircleNotic_v1_0", this::list);
        server.add("circle/dealCircleNotic_v1_0", this::deal);
    }

    /** The circle's (cid) announcements, newest first, ten to a page. */
    private String list(Request request) {
        List<JsonObject> notices = records.list("circleNotices");
        JsonArray result = new JsonArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).get("cid").getAsInt() == request.getInt("cid")) {
                result.add(notices.get(i));
            }
        }
        return StubServer.ok(CirclePaths.page(result, request.getInt("page"), 10));
    }

    /**
     * ids ("9,7") deletes those; id changes that one's title and content; otherwise a new one goes
     * to the circle cid. Answers the number deleted, or the id written.
     */
    private String deal(Request request) {
        String ids = request.get("ids");
        if (ids != null) {
            int deleted = 0;
            for (String id : ids.split(",")) {
                Iterator<JsonObject> it = records.list("circleNotices").iterator();
                while (it.hasNext()) {
                    if (it.next().get("id").getAsString().equals(id.trim())) {
                        it.remove();
                        deleted++;
                    }
                }
            }
            return StubServer.ok(new JsonPrimitive(deleted));
        }
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.refuse(1, "公告内容不能为空");
        }
        JsonObject notice;
        if (request.get("id") != null) {
            notice = records.find("circleNotices", "id", request.get("id"));
            if (notice == null) {
                return StubServer.refuse(1, "公告不存在");
            }
        } else {
            notice = new JsonObject();
            notice.addProperty("cid", request.getInt("cid"));
            notice.addProperty("uid", request.getInt("uid"));
            notice.addProperty("createDateText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            records.add("circleNotices", notice);
        }
        notice.addProperty("title", request.get("title") == null ? "" : request.get("title"));
        notice.addProperty("content", content);
        return StubServer.ok(notice.get("id"));
    }
}
