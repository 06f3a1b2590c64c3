// Stand-in for the app's own server: live courses, the VIP state and the monthly (月刊) paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A live course is a record of "liveCourses" (liveCourseTitle, liveCourseStatus: 1 live now, 2 to
 * 4 ended, planStartTime, planEndTime, anchorUid, anchorName, adminIds, huanxinId, ...); a live a
 * user has shared (which opens its whole replay) is a record of "liveShares" (uid, courseId).
 * Buying the weekly lives or the monthly answers unpaid (-7, balance too low). A user is a VIP
 * while the record's vipLevel is above 0 and its vipExpireDate (yyyy-MM-dd) has not passed.
 * Sharing a monthly is a record of "monthShares" (userId, shareId, endDate): it opens the whole
 * monthly for 30 days. A bought monthly would be a record of "monthBuys" (userId); none
 * is made here, so every user answers unbought. A chat room's archived message is a record of
 * "liveChatHistories" (chatroomId, timestamp in ms, type txt or img, msg, url, ext: the sender's
 * name, logo and role as a JSON text).
 */
class LivePaths {
    private final StubServer server;
    private final Records records;

    LivePaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("liveCourse/getLiveCourseList", request -> liveCourses(request, false));
        server.add("liveFake/getMyLiveCourseList", request -> liveCourses(request, true));
        server.add("liveCourse/getLiveCourseDetail", this::liveCourseDetail);
        server.add("liveFuns/isShareLiveCourse", this::isShareLive);
        server.add("liveFuns/shareLiveCourse", this::shareLive);
        server.add("liveCourse/buyLiveCourse", this::unpaid);
        server.add("liveCourse/buyLiveCourseAndVip", this::unpaid);
        server.add("referenceBuy/balance", this::unpaid);
        server.add("referenceBuy/buyRefAndVip", this::unpaid);
        server.add("UserInfo/getUserinfoByEasenameArray", this::usersByEaseName);
        server.add("mindMain/bookVipInfo", this::vipInfo);
        server.add("reference/isShare", this::isShare);
        server.add("reference/share", this::share);
        server.add("reference/isBuy", this::isBuy);
        server.add("Circle/selectChatHistoryByChatroomId", this::chatHistory);
    }

    private static String now(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /**
     * One page (page from 1, pageSize) of the courses live now (status 1) or ended (any other
     * status); mine: only those the user hosts or helps run.
     */
    private String liveCourses(Request request, boolean mine) {
        boolean live = request.getInt("status") == 1;
        int uid = request.getInt("uid");
        JsonArray found = new JsonArray();
        for (JsonObject course : records.list("liveCourses")) {
            if ((course.get("liveCourseStatus").getAsInt() == 1) != live) {
                continue;
            }
            if (mine && course.get("anchorUid").getAsInt() != uid
                    && !(course.has("adminIds") && course.getAsJsonArray("adminIds").contains(new JsonPrimitive(uid)))) {
                continue;
            }
            found.add(course);
        }
        int size = request.getInt("pageSize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            result.add(found.get(i));
        }
        return StubServer.ok(result);
    }

    /** The course of courseId. */
    private String liveCourseDetail(Request request) {
        JsonObject course = records.find("liveCourses", "id", request.get("courseId"));
        if (course == null) {
            return StubServer.refuse(-1, "直播不存在");
        }
        return StubServer.ok(course);
    }

    /** true when the user has shared the course; refused otherwise (the page then loads the course as unshared). */
    private String isShareLive(Request request) {
        for (JsonObject share : records.list("liveShares")) {
            if (share.get("uid").getAsString().equals(request.get("uid"))
                    && share.get("courseId").getAsString().equals(request.get("courseId"))) {
                return StubServer.ok(new JsonPrimitive(true));
            }
        }
        return StubServer.refuse(-1, "未分享");
    }

    /** Stores the user's share of the course, which opens its whole replay. */
    private String shareLive(Request request) {
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        JsonObject share = new JsonObject();
        share.addProperty("uid", request.getInt("uid"));
        share.addProperty("courseId", request.getInt("courseId"));
        records.add("liveShares", share);
        return StubServer.ok(null);
    }

    /** Buying the weekly lives or the monthly (with or without the VIP): answered unpaid. */
    private String unpaid(Request request) {
        return StubServer.refuse(-7, "余额不足");
    }

    /** The users of the chat names in easeNameArray (comma separated): name, head and chat name. */
    private String usersByEaseName(Request request) {
        JsonArray result = new JsonArray();
        for (String easeName : request.get("easeNameArray").split(",")) {
            JsonObject user = easeName.isEmpty() ? null : records.find("users", "easeName", easeName);
            if (user != null) {
                JsonObject member = new JsonObject();
                member.add("easeName", user.get("easeName"));
                member.add("realName", user.get("realName"));
                if (user.has("headPhoto")) {
                    member.add("headPhoto", user.get("headPhoto"));
                }
                result.add(member);
            }
        }
        return StubServer.ok(result);
    }

    private String vipInfo(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        String expire = user.has("vipExpireDate") ? user.get("vipExpireDate").getAsString() : "";
        boolean vip = user.has("vipLevel") && user.get("vipLevel").getAsInt() > 0
                && expire.compareTo(now(0).substring(0, 10)) >= 0;
        JsonObject result = new JsonObject();
        result.addProperty("isVip", vip ? 1 : 0);
        result.addProperty("startDate", user.has("vipStartDate") ? user.get("vipStartDate").getAsString() : "");
        result.addProperty("endDate", expire);
        result.add("username", user.get("realName"));
        if (user.has("headPhoto")) {
            result.add("headImg", user.get("headPhoto"));
        }
        return StubServer.ok(result);
    }

    /** The user's share of the monthly, with the server's time beside its end; none: no result. */
    private String isShare(Request request) {
        JsonObject found = null;
        for (JsonObject share : records.list("monthShares")) {
            if (share.get("userId").getAsString().equals(request.get("userId"))
                    && share.get("shareId").getAsString().equals(request.get("shareId"))) {
                found = share;
            }
        }
        if (found == null) {
            return StubServer.ok(null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("currentDate", now(0));
        result.add("endDate", found.get("endDate"));
        return StubServer.ok(result);
    }

    private String share(Request request) {
        if (records.find("users", "id", request.get("userId")) == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        JsonObject share = new JsonObject();
        share.addProperty("userId", request.getInt("userId"));
        share.addProperty("shareId", request.getInt("shareId"));
        share.addProperty("endDate", now(TimeUnit.DAYS.toMillis(30)));
        records.add("monthShares", share);
        return StubServer.ok(null);
    }

    private String isBuy(Request request) {
        return StubServer.ok(new JsonPrimitive(records.find("monthBuys", "userId", request.get("userId")) != null));
    }

    /** One page (page from 1, pagesize) of the chat room's archived messages, newest first. */
    private String chatHistory(Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : records.list("liveChatHistories")) {
            if (message.get("chatroomId").getAsString().equals(request.get("chatroomId"))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject message) -> message.get("timestamp").getAsLong()).reversed());
        int size = request.getInt("pagesize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            result.add(found.get(i));
        }
        return StubServer.ok(result);
    }
}
