// Stand-in for the app's own server: a circle's topics (话题), their comments and praise.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * A topic is a record of "circleTopics" (cid, uid = who wrote it, type 1 text and pictures,
 * content, picture, dateFormat); a comment on it is a record of "topicComments" (tid, uid,
 * arguedId, content, pid, oneLevelCommentId, createDateText), which SocialPaths' reply path adds;
 * a praise of a comment is a record of "commentPraises" (uid, mid).
 */
class CircleTopicPaths {
    private final StubServer server;
    private final Records records;

    CircleTopicPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("circle/selectCircleTopicById_v1_0", this::topic);
        server.add("circle/selectCircleCommentList_v1_0", this::comments);
        server.add("circle/praiseCircleTopic_v1_0", this::praise);
    }

    /** The topic (id) as the user (uid) sees it: writer's name and place, counters; -8 once it is gone. */
    private String topic(Request request) {
        JsonObject topic = records.find("circleTopics", "id", request.get("id"));
        if (topic == null) {
            return StubServer.refuse(-8, "该话题已经删除");
        }
        JsonObject result = topic.deepCopy();
        JsonObject writer = records.find("users", "id", topic.get("uid").getAsString());
        if (writer != null) {
            result.add("userName", writer.get("realName"));
            result.add("headPhotoUrl", writer.get("headPhoto"));
        }
        int isManager = 4;
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == topic.get("cid").getAsInt()
                    && member.get("uid").getAsInt() == topic.get("uid").getAsInt()) {
                isManager = member.get("isManager").getAsInt();
            }
        }
        result.addProperty("isManager", isManager);
        int count = commentsOf(topic.get("id").getAsInt()).size();
        result.addProperty("commentCount", count);
        result.addProperty("newCommentCountText", String.valueOf(count));
        result.addProperty("newPraiseCountText", "0");
        return StubServer.ok(result);
    }

    /** One page (page from 1, pagesize) of the topic's (tid) comments, oldest first; obj is their number. */
    private String comments(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject comment : commentsOf(request.getInt("tid"))) {
            JsonObject shown = comment.deepCopy();
            JsonObject user = records.find("users", "id", comment.get("uid").getAsString());
            if (user != null) {
                shown.add("realName", user.get("realName"));
                shown.add("headUrl", user.get("headPhoto"));
            }
            boolean praised = false;
            int praises = 0;
            for (JsonObject praise : records.list("commentPraises")) {
                if (praise.get("mid").getAsInt() == comment.get("id").getAsInt()) {
                    praises++;
                    praised |= praise.get("uid").getAsInt() == request.getInt("uid");
                }
            }
            shown.addProperty("praiseNum", praises);
            shown.addProperty("isPraise", praised ? 1 : 0);
            all.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        answer.addProperty("obj", all.size());
        return answer.toString();
    }

    /** type 1 praises the comment mid for the user uid, type 2 takes it back. */
    private String praise(Request request) {
        JsonObject mine = null;
        for (JsonObject praise : records.list("commentPraises")) {
            if (praise.get("mid").getAsInt() == request.getInt("mid") && praise.get("uid").getAsInt() == request.getInt("uid")) {
                mine = praise;
            }
        }
        if (request.getInt("type") == 1 && mine == null) {
            JsonObject praise = new JsonObject();
            praise.addProperty("uid", request.getInt("uid"));
            praise.addProperty("mid", request.getInt("mid"));
            records.add("commentPraises", praise);
        } else if (request.getInt("type") == 2 && mine != null) {
            records.list("commentPraises").remove(mine);
        }
        return StubServer.ok(null);
    }

    private java.util.List<JsonObject> commentsOf(int tid) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject comment : records.list("topicComments")) {
            if (comment.get("tid").getAsInt() == tid) {
                found.add(comment);
            }
        }
        return found;
    }
}
