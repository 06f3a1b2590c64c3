// Stand-in for the app's own server: news items (资讯焦点), their comments and collections.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A news item is a record of "news" (title, articleOrigin, articleContent, imgUrl, imgOrigin,
 * publishtime in ms, createUser); a comment is a record of "newsComments" (informationId,
 * reviewersId, arguedId, pid, content, createDate in ms, userType 0 reader / 1 guest speaker; a
 * reply has pid, the comment it answers, and belongs to the thread of the first comment up the pids);
 * a collection is a record of "newsCollects" (uid, informationId); a praise of a comment one of
 * "newsCommentPraises" (uid, commentId).
 */
class NewsPaths {
    private final StubServer server;
    private final Records records;

    NewsPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("information/selectInformationList", this::list);
        server.add("information/selectInformationDetail", this::detail);
        server.add("information/addComment", this::comment);
        server.add("information/informationCollection", this::collect);
        server.add("information/selectInfoCollectByPage", this::collected);
        server.add("information/selectSubCommentsList", this::replies);
        server.add("information/addReComment", this::reply);
        server.add("information/infoCommentPraise", this::praise);
        server.add("information/deleteInfoCollection", this::uncollect);
    }

    /** One page (page from 1, pageSize) of the news, newest first. */
    private String list(Request request) {
        JsonArray all = new JsonArray();
        List<JsonObject> news = records.list("news");
        for (int i = news.size() - 1; i >= 0; i--) {
            all.add(shown(news.get(i), request.getInt("uid")));
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pageSize")));
    }

    /** The item (id) with one page of its comments, newest first, as the user (uid) sees it. */
    private String detail(Request request) {
        JsonObject item = records.find("news", "id", request.get("id"));
        if (item == null) {
            return StubServer.refuse(1, "资讯不存在");
        }
        JsonObject result = shown(item, request.getInt("uid"));
        JsonArray comments = new JsonArray();
        List<JsonObject> all = records.list("newsComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i);
            if (comment.get("informationId").getAsInt() != item.get("id").getAsInt() || comment.get("pid").getAsInt() != 0) {
                continue;
            }
            comments.add(shownComment(comment));
        }
        result.addProperty("commentsCount", comments.size());
        result.add("infoCommentsVos", CirclePaths.page(comments, request.getInt("page"), request.getInt("pageSize")));
        return StubServer.ok(result);
    }

    /** A comment by reviewersId on the item informationId (pid: the comment it answers, 0 none). */
    private String comment(Request request) {
        if (records.find("news", "id", request.get("informationId")) == null) {
            return StubServer.refuse(1, "资讯不存在");
        }
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.refuse(1, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        for (String field : new String[]{"informationId", "reviewersId", "arguedId", "pid"}) {
            comment.addProperty(field, request.getInt(field));
        }
        comment.addProperty("content", content);
        comment.addProperty("createDate", System.currentTimeMillis());
        comment.addProperty("userType", 0);
        records.add("newsComments", comment);
        return StubServer.ok(null);
    }

    /** One page (page from 1, pagesize) of the replies in the thread of the comment commentId, oldest first. */
    private String replies(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject comment : records.list("newsComments")) {
            if (comment.get("pid").getAsInt() != 0 && rootOf(comment) == request.getInt("commentId")) {
                all.add(shownComment(comment));
            }
        }
        JsonObject result = new JsonObject();
        result.add("infoCommentsVos", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        return StubServer.ok(result);
    }

    /** A reply by reviewersId to the comment pid (written by arguedId), on the item of that comment. */
    private String reply(Request request) {
        JsonObject answered = records.find("newsComments", "id", request.get("pid"));
        if (answered == null) {
            return StubServer.refuse(1, "评论不存在");
        }
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.refuse(1, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.add("informationId", answered.get("informationId"));
        for (String field : new String[]{"reviewersId", "arguedId", "pid"}) {
            comment.addProperty(field, request.getInt(field));
        }
        comment.addProperty("content", content);
        comment.addProperty("createDate", System.currentTimeMillis());
        comment.addProperty("userType", 0);
        return StubServer.ok(records.add("newsComments", comment));
    }

    /** The comment with its writer's name and head, whom it answers and how many replies its thread has. */
    private JsonObject shownComment(JsonObject comment) {
        JsonObject one = comment.deepCopy();
        JsonObject user = records.find("users", "id", comment.get("reviewersId").getAsString());
        one.add("createUserName", user == null ? null : user.get("realName"));
        one.addProperty("headImgUrl", user == null || !user.has("headPhoto") ? "" : user.get("headPhoto").getAsString());
        JsonObject argued = records.find("users", "id", comment.get("arguedId").getAsString());
        one.add("arguedUserName", argued == null ? null : argued.get("realName"));
        int replies = 0;
        for (JsonObject other : records.list("newsComments")) {
            if (other.get("pid").getAsInt() != 0 && rootOf(other) == comment.get("id").getAsInt()) {
                replies++;
            }
        }
        one.addProperty("commentsCount", replies);
        int praises = 0;
        for (JsonObject praise : records.list("newsCommentPraises")) {
            if (praise.get("commentId").getAsInt() == comment.get("id").getAsInt()) {
                praises++;
            }
        }
        one.addProperty("praiseCount", praises);
        return one;
    }

    /** type 0: the user (uid) praises the comment commentId (a record of "newsCommentPraises"); 1 takes it back. */
    private String praise(Request request) {
        JsonObject mine = null;
        for (JsonObject praise : records.list("newsCommentPraises")) {
            if (praise.get("uid").getAsInt() == request.getInt("uid") && praise.get("commentId").getAsInt() == request.getInt("commentId")) {
                mine = praise;
            }
        }
        if (request.getInt("type") == 0 && mine == null) {
            JsonObject praise = new JsonObject();
            praise.addProperty("uid", request.getInt("uid"));
            praise.addProperty("commentId", request.getInt("commentId"));
            records.add("newsCommentPraises", praise);
        } else if (request.getInt("type") == 1 && mine != null) {
            records.list("newsCommentPraises").remove(mine);
        }
        return StubServer.ok(null);
    }

    /** The user (uid) lets go of the items he collected whose ids are listed ("3,7,"). */
    private String uncollect(Request request) {
        java.util.List<String> ids = java.util.Arrays.asList(request.get("ids").split(","));
        records.list("newsCollects").removeIf(collect -> collect.get("uid").getAsString().equals(request.get("uid"))
                && ids.contains(collect.get("informationId").getAsString()));
        return StubServer.ok(null);
    }

    /** The id of the first comment up the pids of this one. */
    private int rootOf(JsonObject comment) {
        JsonObject at = comment;
        while (at.get("pid").getAsInt() != 0) {
            JsonObject up = records.find("newsComments", "id", at.get("pid").getAsString());
            if (up == null) {
                break;
            }
            at = up;
        }
        return at.get("id").getAsInt();
    }

    /** type 1 collects the item informationId for the user uid, 0 takes it out. */
    private String collect(Request request) {
        JsonObject mine = mine(request.getInt("uid"), request.getInt("informationId"));
        if (request.getInt("type") == 1 && mine == null) {
            JsonObject collect = new JsonObject();
            collect.addProperty("uid", request.getInt("uid"));
            collect.addProperty("informationId", request.getInt("informationId"));
            records.add("newsCollects", collect);
        } else if (request.getInt("type") == 0 && mine != null) {
            records.list("newsCollects").remove(mine);
        }
        return StubServer.ok(null);
    }

    /** One page (page from 1, pageSize) of the items the user (uid) collected. */
    private String collected(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject collect : records.list("newsCollects")) {
            if (collect.get("uid").getAsInt() == request.getInt("uid")) {
                JsonObject item = records.find("news", "id", collect.get("informationId").getAsString());
                if (item != null) {
                    all.add(shown(item, request.getInt("uid")));
                }
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pageSize")));
    }

    /** The item with collected 2 when the user has collected it. */
    private JsonObject shown(JsonObject item, int uid) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("collected", mine(uid, item.get("id").getAsInt()) != null ? 2 : 0);
        return copy;
    }

    private JsonObject mine(int uid, int informationId) {
        for (JsonObject collect : records.list("newsCollects")) {
            if (collect.get("uid").getAsInt() == uid && collect.get("informationId").getAsInt() == informationId) {
                return collect;
            }
        }
        return null;
    }
}
