// Stand-in for the app's own server: the notices of the messages tab (通知), and a chat group's
// members, roles and chat history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A notice is a record of "userMsgs" (uid = whom it is for, fromUid, msgType, title, content,
 * dateStr "yyyy-MM-dd HH:mm", userHead, isRead once read). A friend request's notice (msgType 5,
 * content "用户...想添加您为好友") has the id of the request ("friendApplies", see SocialPaths), which
 * MsgInfo/updateFriends_v1_0 answers by that id; the notice shows its answer as isSuccess (0 not
 * answered, 1 accepted, 2 refused).
 * A chat group is the circle whose groupId it is, its members the circle's paying members
 * ("circleMembers", see CirclePaths; createDate "yyyy-MM-dd HH:mm:ss" when they joined); a
 * member's role is 3 圈主 (the owner), 2 嘉宾 (a guest), 1 成员, 0 for one outside the circle.
 * A group's chat history is kept in "chatHistories" (toUser = the group id, timestamp in ms,
 * type txt or img, msg, url of a picture, ext = the sender's attributes as JSON text).
 */
class ChatPaths {
    private final StubServer server;
    private final Records records;

    ChatPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("MsgInfo/getMsgListV1_2_8_V1_1", this::notices);
        server.add("MsgInfo/updateMessageStatus_v1_0", this::read);
        server.add("memberRecord/list", this::groupMembers);
        server.add("circle/selectUserRoleByCidAndUid_v1_0", this::groupRole);
        server.add("circle/selectUserRoleByCidGroupAndUid_v1_0", this::groupRoles);
        server.add("Circle/selectChatHistoryByKeywordAndChatroom", this::chatHistory);
    }

    /** The user's (uid) notices, newest first. */
    private String notices(Request request) {
        List<JsonObject> msgs = records.list("userMsgs");
        JsonArray result = new JsonArray();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).get("uid").getAsString().equals(request.get("uid"))) {
                JsonObject notice = msgs.get(i).deepCopy();
                JsonObject apply = notice.get("msgType").getAsInt() == 5
                        ? records.find("friendApplies", "id", notice.get("id").getAsString()) : null;
                if (apply != null) {
                    notice.addProperty("isSuccess", apply.get("status").getAsInt() - 1);
                }
                result.add(notice);
            }
        }
        return StubServer.ok(result);
    }

    /** Marks the user's (uid) notices read. */
    private String read(Request request) {
        for (JsonObject msg : records.list("userMsgs")) {
            if (msg.get("uid").getAsString().equals(request.get("uid"))) {
                msg.addProperty("isRead", 1);
            }
        }
        return StubServer.ok(null);
    }

    /** One page of the group's (groupId) members, the owner first, then guests, then members. */
    private String groupMembers(Request request) {
        JsonObject circle = records.find("circles", "groupId", request.get("groupId"));
        if (circle == null) {
            return StubServer.refuse(1, "群不存在");
        }
        JsonArray all = new JsonArray();
        for (int sort = 3; sort >= 1; sort--) {
            for (JsonObject member : records.list("circleMembers")) {
                if (member.get("cid").getAsInt() != circle.get("id").getAsInt() || member.has("informal")
                        || role(circle, member) != sort) {
                    continue;
                }
                JsonObject user = records.find("users", "id", member.get("uid").getAsString());
                JsonObject shown = new JsonObject();
                shown.add("uid", member.get("uid"));
                shown.addProperty("sort", sort);
                shown.addProperty("manager", member.get("isManager").getAsInt() == 1 ? 1 : 0);
                shown.addProperty("isGag", member.has("isGag") ? member.get("isGag").getAsInt() : 0);
                if (member.has("createDate")) {
                    shown.add("createDate", member.get("createDate"));
                }
                if (user != null) {
                    shown.add("username", user.get("realName"));
                    shown.add("headPhoto", user.get("headPhoto"));
                }
                all.add(shown);
            }
        }
        JsonObject result = new JsonObject();
        result.add("circleMemberVos", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        result.addProperty("size", String.valueOf(all.size()));
        return StubServer.ok(result);
    }

    /** The user's (uid) role in the group (groupId). */
    private String groupRole(Request request) {
        JsonObject role = roleIn(request.get("groupId"), request.getInt("uid"));
        return role == null ? StubServer.refuse(1, "群不存在") : StubServer.ok(role);
    }

    /** The user's (uid) role in each group of groupId ("a,b,"); groups that are no circle's are left out. */
    private String groupRoles(Request request) {
        JsonArray result = new JsonArray();
        for (String groupId : request.get("groupId").split(",")) {
            JsonObject role = roleIn(groupId, request.getInt("uid"));
            if (role != null) {
                result.add(role);
            }
        }
        return StubServer.ok(result);
    }

    private JsonObject roleIn(String groupId, int uid) {
        JsonObject circle = records.find("circles", "groupId", groupId);
        if (circle == null) {
            return readGroupRole(groupId, uid);
        }
        int userRole = 0;
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == circle.get("id").getAsInt() && member.get("uid").getAsInt() == uid
                    && !member.has("informal")) {
                userRole = role(circle, member);
            }
        }
        JsonObject role = new JsonObject();
        role.addProperty("userRole", userRole);
        role.addProperty("userRoleName", new String[]{"", "成员", "嘉宾", "圈主"}[userRole]);
        role.addProperty("groupId", groupId);
        return role;
    }

    /** A reading group's member: role 1 its leader (组长), else a member (组员); null for anyone else. */
    private JsonObject readGroupRole(String groupId, int uid) {
        for (JsonObject member : records.list("readGroupMembers")) {
            if (member.get("groupId").getAsString().equals(groupId) && member.get("uid").getAsInt() == uid) {
                JsonObject role = new JsonObject();
                role.add("userRole", member.get("role"));
                role.addProperty("userRoleName", member.get("role").getAsInt() == 1 ? "组长" : "组员");
                role.addProperty("groupId", groupId);
                return role;
            }
        }
        return null;
    }

    private static int role(JsonObject circle, JsonObject member) {
        if (member.get("uid").getAsInt() == circle.get("uid").getAsInt()) {
            return 3;
        }
        return member.has("guest") ? 2 : 1;
    }

    /**
     * The group's (toUser) messages up to the day date ("yyyy-MM-dd", if given) whose text holds the
     * keyword (if given), oldest first.
     */
    private String chatHistory(Request request) {
        String date = request.get("date");
        String keyword = request.get("keyword");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonArray result = new JsonArray();
        for (JsonObject message : records.list("chatHistories")) {
            if (!message.get("toUser").getAsString().equals(request.get("toUser"))) {
                continue;
            }
            if (date != null && day.format(new Date(message.get("timestamp").getAsLong())).compareTo(date) > 0) {
                continue;
            }
            if (keyword != null && !message.get("msg").getAsString().contains(keyword)) {
                continue;
            }
            result.add(message);
        }
        return StubServer.ok(result);
    }
}
