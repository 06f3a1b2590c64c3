// Stand-in for the app's own server: a circle's topics (话题), their comments and praise.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * A topic is a record of "circleTopics" (cid, uid = who wrote it, type 1 text and pictures,
 * content, picture, dateFormat); a comment on it is a record of "topicComments" (tid, uid,
 * arguedId, content, pid, oneLevelCommentId, createDateText), which SocialPaths' reply path adds;
 * a praise of a topic (type 1) or a comment (type 2) is a record of "commentPraises" (type, uid, mid);
 * a share of a topic is a record of "topicShares" (type 5, mid) that SocialPaths adds; a topic kept by a user is a
 * record of "topicCollects" (uid, tid). A topic written by a manager of its circle is a teacher's
 * word (师说), one by another member a share; an essence topic has isEssence 1, one put on top of
 * its list isTop 1.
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
        server.add("circle/selectTeacherList_v1_0", this::teacherList);
        server.add("Circle/selectCircleTopicListV1_0", this::square);
        server.add("circle/circleTopicCollect_v1_0", this::collect);
        server.add("UserInfo/selectTopicCollectByPage_V1_1", this::collected);
        server.add("circle/deleteACircleTopic_v1_0", this::deleteTopic);
        server.add("Circle/deleteACircleTopicComment", this::deleteComment);
        server.add("circle/makeCircleTopicOnTop_v1_0", this::top);
        server.add("Circle/makeCircleTopicBeEssence", this::essence);
        server.add("circle/selectMyCircleTopic_v1_0", this::mine);
        server.add("Circle/selectPraiseList", request -> people(request, "commentPraises", "type", "1", "mid"));
        server.add("Circle/selectRewardList", request -> people(request, "rewards", "kind", "topic", "itemId"));
        server.add("Circle/selectShareList", request -> people(request, "topicShares", "type", "5", "mid"));
    }

    /**
     * One page (page, pagesize) of who praised, rewarded (paid rewards only) or shared the topic (tid):
     * the records of the list whose kind field holds kind and whose topic field the tid, as
     * {result:[{uid, realName, headUrl}], obj: how many}.
     */
    private String people(Request request, String list, String kindField, String kind, String topicField) {
        JsonArray all = new JsonArray();
        for (JsonObject record : records.list(list)) {
            if (!record.has(kindField) || !record.get(kindField).getAsString().equals(kind) || !record.has(topicField)
                    || !record.get(topicField).getAsString().equals(request.get("tid"))
                    || !record.has("uid") || record.has("paid") && !record.get("paid").getAsBoolean()) {
                continue;
            }
            JsonObject person = new JsonObject();
            person.add("uid", record.get("uid"));
            JsonObject user = records.find("users", "id", record.get("uid").getAsString());
            if (user != null) {
                person.add("realName", user.get("realName"));
                person.add("headUrl", user.get("headPhoto"));
            }
            all.add(person);
        }
        return pageWithTotal(all, request);
    }

    /** One page (page, pageSize) of the topics the user (uid) wrote, newest first, with their circle and counters. */
    private String mine(Request request) {
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> topics = records.list("circleTopics");
        for (int i = topics.size() - 1; i >= 0; i--) {
            JsonObject topic = topics.get(i);
            if (topic.get("uid").getAsString().equals(request.get("uid"))) {
                JsonObject shown = shown(topic, request.getInt("uid"));
                JsonObject circle = records.find("circles", "id", topic.get("cid").getAsString());
                if (circle != null) {
                    shown.add("circleName", circle.get("circleName"));
                }
                shown.add("createDate", topic.get("dateFormat"));
                shown.addProperty("commentCount", commentsOf(topic.get("id").getAsInt()).size());
                all.add(shown);
            }
        }
        JsonObject result = new JsonObject();
        result.add("circleTopicVos", CirclePaths.page(all, request.getInt("page"), request.getInt("pageSize")));
        return StubServer.ok(result);
    }

    /** The topic (tid) goes, with its comments. */
    private String deleteTopic(Request request) {
        JsonObject topic = records.find("circleTopics", "id", request.get("tid"));
        if (topic == null) {
            return StubServer.refuse(-8, "该话题已经删除");
        }
        records.list("circleTopics").remove(topic);
        records.list("topicComments").removeAll(commentsOf(topic.get("id").getAsInt()));
        return done("删除成功");
    }

    /** The comment (commentId) goes, with the replies under it. */
    private String deleteComment(Request request) {
        JsonObject comment = records.find("topicComments", "id", request.get("commentId"));
        if (comment == null) {
            return StubServer.refuse(1, "评论不存在");
        }
        records.list("topicComments").removeIf(one -> one == comment
                || one.get("oneLevelCommentId").getAsInt() == comment.get("id").getAsInt());
        return done("删除成功");
    }

    /** The topic (tid) of the circle cid is put on top of its list (isTop 1), or taken off. */
    private String top(Request request) {
        return mark(request, "isTop", "置顶成功", "取消置顶成功");
    }

    /** The topic (tid) becomes an essence topic (isEssence 1), or stops being one. */
    private String essence(Request request) {
        return mark(request, "isEssence", "加精成功", "取消加精成功");
    }

    /** Turns the topic's (tid) flag field on (1) or, when it is on, off (0). */
    private String mark(Request request, String field, String on, String off) {
        JsonObject topic = records.find("circleTopics", "id", request.get("tid"));
        if (topic == null) {
            return StubServer.refuse(-8, "该话题已经删除");
        }
        boolean set = !(topic.has(field) && topic.get(field).getAsInt() == 1);
        topic.addProperty(field, set ? 1 : 0);
        return done(set ? on : off);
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
            result.add("realName", writer.get("realName"));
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
        counters(result, topic.get("id").getAsInt(), request.getInt("uid"));
        return StubServer.ok(result);
    }

    /**
     * One page of the circle's (cid) topics as {result:{circleTopicVos:[...]}, obj:{unread counts}}:
     * type 4 the teachers' words (by its managers), type 6 the shares (by the other members); the
     * ones put on top first.
     */
    private String teacherList(Request request) {
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> ordered = new java.util.ArrayList<>(records.list("circleTopics"));
        // a topic put on top (isTop 1) comes first
        ordered.sort(java.util.Comparator.comparingInt(topic -> topic.has("isTop") && topic.get("isTop").getAsInt() == 1 ? 0 : 1));
        for (JsonObject topic : ordered) {
            if (topic.get("cid").getAsInt() == request.getInt("cid")
                    && (placeOf(topic) == 1) == (request.getInt("type") == 4)) {
                all.add(shown(topic, request.getInt("uid")));
            }
        }
        return topicPage(all, request);
    }

    /** The square: one page of the essence topics (isEssence 1) of every circle, or of the circles of circleCategoryId. */
    private String square(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject topic : records.list("circleTopics")) {
            JsonObject circle = records.find("circles", "id", topic.get("cid").getAsString());
            if (circle == null || (request.getInt("isEssence") == 1
                    && !(topic.has("isEssence") && topic.get("isEssence").getAsInt() == 1))) {
                continue;
            }
            if (request.getInt("circleCategoryId") != 0 && !(circle.has("categoryId")
                    && circle.get("categoryId").getAsInt() == request.getInt("circleCategoryId"))) {
                continue;
            }
            JsonObject shown = shown(topic, request.getInt("uid"));
            shown.add("circleName", circle.get("circleName"));
            all.add(shown);
        }
        return topicPage(all, request);
    }

    /** isCollect 0 keeps the topic (tid) for the user (uid), 1 lets it go. */
    private String collect(Request request) {
        JsonObject mine = collectOf(request.getInt("uid"), request.getInt("tid"));
        if (request.getInt("isCollect") == 0 && mine == null) {
            JsonObject collect = new JsonObject();
            collect.addProperty("uid", request.getInt("uid"));
            collect.addProperty("tid", request.getInt("tid"));
            records.add("topicCollects", collect);
            return done("收藏成功");
        } else if (request.getInt("isCollect") == 1 && mine != null) {
            records.list("topicCollects").remove(mine);
        }
        return done("取消收藏成功");
    }

    /** One page of the topics the user (uid) keeps, newest kept first, each with its collectId. */
    private String collected(Request request) {
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> collects = records.list("topicCollects");
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject collect = collects.get(i);
            JsonObject topic = records.find("circleTopics", "id", collect.get("tid").getAsString());
            if (topic != null && collect.get("uid").getAsInt() == request.getInt("uid")) {
                JsonObject shown = shown(topic, request.getInt("uid"));
                shown.add("collectId", collect.get("id"));
                all.add(shown);
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** One page (page, pagesize) of all, with the count of all in "obj". */
    private static String pageWithTotal(JsonArray all, Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        answer.addProperty("obj", all.size());
        return answer.toString();
    }

    /** Success with the message the app shows. */
    private static String done(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        return answer.toString();
    }

    private String topicPage(JsonArray all, Request request) {
        JsonObject result = new JsonObject();
        result.add("circleTopicVos", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", result);
        answer.add("obj", new JsonObject());
        return answer.toString();
    }

    /** The topic in a list: its writer's name and head, his place in the circle, counters, kept or not. */
    private JsonObject shown(JsonObject topic, int uid) {
        JsonObject shown = topic.deepCopy();
        JsonObject writer = records.find("users", "id", topic.get("uid").getAsString());
        if (writer != null) {
            shown.add("userName", writer.get("realName"));
            shown.add("realName", writer.get("realName"));
            shown.add("headPhoto", writer.get("headPhoto"));
        }
        shown.addProperty("isManager", placeOf(topic));
        JsonObject circle = records.find("circles", "id", topic.get("cid").getAsString());
        if (circle != null && circle.has("fansName")) {
            shown.add("fansName", circle.get("fansName"));
        }
        shown.addProperty("newCommentCountText", String.valueOf(commentsOf(topic.get("id").getAsInt()).size()));
        counters(shown, topic.get("id").getAsInt(), uid);
        shown.addProperty("isCollect", collectOf(uid, topic.get("id").getAsInt()) != null ? 1 : 0);
        return shown;
    }

    /** The writer's place in the topic's circle: 1 manager, 2 member, 4 not in it. */
    private int placeOf(JsonObject topic) {
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == topic.get("cid").getAsInt()
                    && member.get("uid").getAsInt() == topic.get("uid").getAsInt()) {
                return member.get("isManager").getAsInt();
            }
        }
        return 4;
    }

    private JsonObject collectOf(int uid, int tid) {
        for (JsonObject collect : records.list("topicCollects")) {
            if (collect.get("uid").getAsInt() == uid && collect.get("tid").getAsInt() == tid) {
                return collect;
            }
        }
        return null;
    }

    /**
     * One page (page from 1, pagesize) of the topic's (tid) first-level comments, oldest first, each
     * with its replies (oneLevelCommentId = the comment) as "replies"; obj is their number.
     */
    private String comments(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject comment : commentsOf(request.getInt("tid"))) {
            if (comment.get("oneLevelCommentId").getAsInt() != 0) {
                continue;
            }
            JsonObject shown = comment.deepCopy();
            JsonArray replies = new JsonArray();
            for (JsonObject reply : commentsOf(request.getInt("tid"))) {
                if (reply.get("oneLevelCommentId").getAsInt() == comment.get("id").getAsInt()) {
                    JsonObject shownReply = reply.deepCopy();
                    JsonObject writer = records.find("users", "id", reply.get("uid").getAsString());
                    if (writer != null) {
                        shownReply.add("realName", writer.get("realName"));
                        shownReply.add("headUrl", writer.get("headPhoto"));
                    }
                    replies.add(shownReply);
                }
            }
            shown.add("replies", replies);
            JsonObject user = records.find("users", "id", comment.get("uid").getAsString());
            shown.add("reviewersId", comment.get("uid"));
            if (user != null) {
                shown.add("realName", user.get("realName"));
                shown.add("headUrl", user.get("headPhoto"));
            }
            boolean praised = false;
            int praises = 0;
            for (JsonObject praise : praisesOf(2, comment.get("id").getAsInt())) {
                praises++;
                praised |= praise.get("uid").getAsInt() == request.getInt("uid");
            }
            shown.addProperty("praiseNum", praises);
            shown.addProperty("isPraise", praised ? 1 : 0);
            all.add(shown);
        }
        return pageWithTotal(all, request);
    }

    /** The user (uid) praises the topic (type 1) or the comment (type 2) mid; praising it again takes it back. */
    private String praise(Request request) {
        JsonObject mine = null;
        for (JsonObject praise : praisesOf(request.getInt("type"), request.getInt("mid"))) {
            if (praise.get("uid").getAsInt() == request.getInt("uid")) {
                mine = praise;
            }
        }
        if (mine == null) {
            JsonObject praise = new JsonObject();
            praise.addProperty("type", request.getInt("type"));
            praise.addProperty("uid", request.getInt("uid"));
            praise.addProperty("mid", request.getInt("mid"));
            records.add("commentPraises", praise);
        } else {
            records.list("commentPraises").remove(mine);
        }
        return StubServer.ok(null);
    }

    /** The praises of the topic (type 1) or the comment (type 2) mid. */
    private java.util.List<JsonObject> praisesOf(int type, int mid) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject praise : records.list("commentPraises")) {
            if (praise.get("type").getAsInt() == type && praise.get("mid").getAsInt() == mid) {
                found.add(praise);
            }
        }
        return found;
    }

    /** The topic's (tid) counters of shares and praises, and whether the user (uid) praised it. */
    private void counters(JsonObject shown, int tid, int uid) {
        int shares = 0;
        for (JsonObject share : records.list("topicShares")) {
            if (share.has("mid") && share.has("type") && share.get("type").getAsInt() == 5 && share.get("mid").getAsInt() == tid) {
                shares++;
            }
        }
        shown.addProperty("newShareCountText", String.valueOf(shares));
        java.util.List<JsonObject> praises = praisesOf(1, tid);
        shown.addProperty("newPraiseCountText", String.valueOf(praises.size()));
        shown.addProperty("isPraise", praises.stream().anyMatch(p -> p.get("uid").getAsInt() == uid) ? 1 : 0);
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
