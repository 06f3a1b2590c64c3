// Stand-in for the app's own server: the group live page (百群直播), its past lives, their comments and the banner ads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The group live page is the last record of "groupLiveHomes" (introduce, background,
 * currentIntroduce, partWay, weChat, weChatIntroduce, weChatUrl); its past lives are records of
 * "groupLives" (title, anchorName, anchorPhoto, anchorJob, anchorIntroduce, audioIntroduce,
 * audioUrl, audioLength, introduce, listenNum). An audioUrl that is a path of this server
 * ("media/...") is answered with the host the request came to and serves a sound file made from
 * the live. A comment on a live is a record of "groupComments" (liveId, uid, content, createDate),
 * a reply under it one of "groupReplies" (commentId, reviewersId, arguedId: the user replied to,
 * 0 for the comment's author, content, createDate), a praise one of "groupCommentPraises"
 * (commentId, uid). A banner ad is a record of "ads" (type: the place it shows in, url, adLink,
 * adContent).
 */
class GroupPaths {
    private final StubServer server;
    private final Records records;

    GroupPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        for (JsonObject live : records.list("groupLives")) {
            String audio = live.get("audioUrl").getAsString();
            if (!audio.startsWith("http")) {
                server.add(audio, request -> sound(live));
            }
        }
        server.add("ad/selectBannerList", this::banners);
        server.add("groupLive/getLiveHome", this::home);
        server.add("groupLive/getLiveDetail", this::detail);
        server.add("groupLive/addListenNum", this::addListen);
        server.add("groupLive/selectCommentList", this::comments);
        server.add("groupLive/selectReplyList", this::replies);
        server.add("groupLive/addComment", this::addComment);
        server.add("groupLive/replyComment", this::reply);
        server.add("groupLive/deleteComment", this::delete);
        server.add("groupLive/praiseComment", this::praise);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The ads of the place (type), in their order; a link to a page of this server at its address. */
    private String banners(Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject ad : records.list("ads")) {
            if (ad.get("type").getAsString().equals(request.get("type"))) {
                JsonObject shown = ad.deepCopy();
                // a page of this server (html/...) is linked at its address
                if (shown.get("adLink").getAsString().startsWith("html/")) {
                    shown.addProperty("adLink", "http://" + request.host + "/" + shown.get("adLink").getAsString());
                }
                result.add(shown);
            }
        }
        return StubServer.ok(result);
    }

    /** The page's texts with its past lives, newest first. */
    private String home(Request request) {
        List<JsonObject> homes = records.list("groupLiveHomes");
        if (homes.isEmpty()) {
            return StubServer.refuse(-1, "暂无直播");
        }
        JsonObject result = homes.get(homes.size() - 1).deepCopy();
        JsonArray past = new JsonArray();
        List<JsonObject> lives = records.list("groupLives");
        for (int i = lives.size() - 1; i >= 0; i--) {
            past.add(shown(lives.get(i), request));
        }
        result.add("pastLive", past);
        return StubServer.ok(result);
    }

    private String detail(Request request) {
        JsonObject live = records.find("groupLives", "id", request.get("id"));
        if (live == null) {
            return StubServer.refuse(-1, "课程不存在");
        }
        return StubServer.ok(shown(live, request));
    }

    /** The live as the app reads it: the listens as text and the audio at this server's host. */
    private static JsonObject shown(JsonObject live, Request request) {
        JsonObject shown = live.deepCopy();
        shown.addProperty("listenNumStr", live.get("listenNum").getAsString());
        String audio = live.get("audioUrl").getAsString();
        if (!audio.startsWith("http")) {
            shown.addProperty("audioUrl", "http://" + request.host + "/" + audio);
        }
        return shown;
    }

    /** Counts one more listen of the live and answers the new number. */
    private String addListen(Request request) {
        JsonObject live = records.find("groupLives", "id", request.get("id"));
        if (live == null) {
            return StubServer.refuse(-1, "课程不存在");
        }
        live.addProperty("listenNum", live.get("listenNum").getAsInt() + 1);
        return StubServer.ok(live.get("listenNum"));
    }

    /** A sound file for the live: its title over and over, about 100 KB. */
    private static String sound(JsonObject live) {
        StringBuilder sound = new StringBuilder();
        while (sound.length() < 100 * 1024) {
            sound.append(live.get("title").getAsString());
        }
        return sound.toString();
    }

    /**
     * One page (page from 1, pageSize) of the live's (id) comments, newest first, as the user (uid)
     * sees them: each with its first two replies, its reply and praise counts, isPraise 1 when the
     * user praised it and messageStatus 1 when it is the user's own.
     */
    private String comments(Request request) {
        String uid = request.get("uid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : records.list("groupComments")) {
            if (comment.get("liveId").getAsString().equals(request.get("id"))) {
                found.add(0, comment);
            }
        }
        int size = request.getInt("pageSize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject comment = found.get(i);
            JsonObject shown = comment.deepCopy();
            JsonObject user = records.find("users", "id", comment.get("uid").getAsString());
            shown.add("username", user.get("realName"));
            shown.addProperty("photo", user.has("headPhoto") ? user.get("headPhoto").getAsString() : "");
            List<JsonObject> replies = repliesOf(comment.get("id").getAsString());
            JsonArray first = new JsonArray();
            for (int r = 0; r < replies.size() && r < 2; r++) {
                first.add(reply(replies.get(r)));
            }
            shown.add("commentList", first);
            shown.addProperty("commentNum", replies.size());
            int praises = 0;
            boolean praised = false;
            for (JsonObject praise : records.list("groupCommentPraises")) {
                if (praise.get("commentId").getAsString().equals(comment.get("id").getAsString())) {
                    praises++;
                    praised |= praise.get("uid").getAsString().equals(uid);
                }
            }
            shown.addProperty("praiseNum", praises);
            shown.addProperty("isPraise", praised ? 1 : 0);
            shown.addProperty("messageStatus", comment.get("uid").getAsString().equals(uid) ? 1 : 0);
            result.add(shown);
        }
        return StubServer.ok(result);
    }

    private List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reply : records.list("groupReplies")) {
            if (reply.get("commentId").getAsString().equals(commentId)) {
                found.add(reply);
            }
        }
        return found;
    }

    /** A reply with the names and photo of who replied and of whom it answers. */
    private JsonObject reply(JsonObject reply) {
        JsonObject shown = reply.deepCopy();
        JsonObject reviewer = records.find("users", "id", reply.get("reviewersId").getAsString());
        shown.add("reviewersName", reviewer.get("realName"));
        shown.addProperty("reviewersPhoto", reviewer.has("headPhoto") ? reviewer.get("headPhoto").getAsString() : "");
        JsonObject argued = records.find("users", "id", reply.get("arguedId").getAsString());
        if (argued != null) {
            shown.add("arguedName", argued.get("realName"));
        }
        return shown;
    }

    /** One page (page from 1, pageSize) of the replies under the comment (commentId), oldest first. */
    private String replies(Request request) {
        List<JsonObject> found = repliesOf(request.get("commentId"));
        int size = request.getInt("pageSize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            result.add(reply(found.get(i)));
        }
        return StubServer.ok(result);
    }

    private String addComment(Request request) {
        if (records.find("groupLives", "id", request.get("id")) == null) {
            return StubServer.refuse(-1, "课程不存在");
        }
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(-1, "用户不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("liveId", request.getInt("id"));
        comment.addProperty("uid", request.getInt("uid"));
        comment.addProperty("content", request.get("content"));
        comment.addProperty("createDate", now());
        records.add("groupComments", comment);
        return StubServer.ok(null);
    }

    private String reply(Request request) {
        if (records.find("groupComments", "id", request.get("commentId")) == null) {
            return StubServer.refuse(-1, "评论不存在");
        }
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(-1, "用户不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", request.getInt("commentId"));
        reply.addProperty("reviewersId", request.getInt("uid"));
        reply.addProperty("arguedId", request.getInt("arguedId"));
        reply.addProperty("content", request.get("content"));
        reply.addProperty("createDate", now());
        records.add("groupReplies", reply);
        return StubServer.ok(null);
    }

    /** Deletes the user's own comment with its replies and praises; answers the rows deleted. */
    private String delete(Request request) {
        JsonObject comment = records.find("groupComments", "id", request.get("id"));
        if (comment == null || !comment.get("uid").getAsString().equals(request.get("uid"))) {
            return StubServer.refuse(-1, "只能删除自己的评论");
        }
        records.list("groupComments").remove(comment);
        int deleted = 1;
        for (JsonObject reply : repliesOf(request.get("id"))) {
            records.list("groupReplies").remove(reply);
            deleted++;
        }
        records.list("groupCommentPraises").removeIf(praise -> praise.get("commentId").getAsString().equals(request.get("id")));
        return StubServer.ok(new JsonPrimitive(deleted));
    }

    /** Praises the comment for the user, or takes the praise back: 1 added, 2 taken back. */
    private String praise(Request request) {
        if (records.find("groupComments", "id", request.get("id")) == null) {
            return StubServer.refuse(-1, "评论不存在");
        }
        for (JsonObject praise : records.list("groupCommentPraises")) {
            if (praise.get("commentId").getAsString().equals(request.get("id"))
                    && praise.get("uid").getAsString().equals(request.get("uid"))) {
                records.list("groupCommentPraises").remove(praise);
                return StubServer.ok(new JsonPrimitive(2));
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("commentId", request.getInt("id"));
        praise.addProperty("uid", request.getInt("uid"));
        records.add("groupCommentPraises", praise);
        return StubServer.ok(new JsonPrimitive(1));
    }
}
