// Stand-in for the app's own server: publishing topics, reports, replies to comments and questions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A topic is a record of "circleTopics" (cid, uid, type, content, picture, fileUrl, fileName, at,
 * dateFormat); a comment or reply on one is a record of "topicComments" (tid = the topic, pid = the
 * row replied to, uid, arguedId, content, oneLevelCommentId = the first-level comment, 0 for one
 * itself, createDateText), shown with its writer's name and head.
 * A link added to a topic is looked up among the served "pages".
 * Report reasons are records of "complaintReasons" (name, list of sub-reasons), a report is a
 * record of "complaints" (reasonType, uid, mid, description, picture, type). A question to a
 * circle's master is a record of "questions" (cid, questionUid, toUid, questionContent, type); a
 * member whose circleMembers record has isManager 3 is offered 提问 on the circle page.
 * Uploaded pictures are kept by the server and answered as their addresses. A message is a record
 * of "messages" (uid = to whom, type = which list, msgType, title, content, dateStr, pid = what it
 * is about). A friend request is a record of "friendApplies" (uid = who asked, fid = who is asked,
 * content, status 1 waiting, 2 accepted, 3 refused); accepting adds a record of "friends" (uid, fid).
 * A share of a topic, book, ... (mid, type) to circles (cids) or friends (fids) is a record of
 * "topicShares"; the circles a user is in are the records of "circleMembers" (cid, uid) with him.
 * An invitation of a friend into a circle is a record of "circleInvitations" (cid, fromUid, toUid,
 * type). The phone's contacts a user uploads become records of "phoneContacts" (uid, username,
 * friendTetephone, status 0), one a number.
 */
class SocialPaths {
    private final StubServer server;
    private final Records records;

    SocialPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("file/uploadImg", this::uploadImg);
        server.add("circle/publishCircleTopic_v1_0", this::publishTopic);
        server.add("circle/topicLink_v1_0", this::topicLink);
        server.add("circle/getComplaintList_v1_0", request -> StubServer.ok(array(records.list("complaintReasons"))));
        server.add("circle/complaintCircleTopicComment_v1_0", this::complain);
        server.add("Circle/selectCircleTopicComment", this::comment);
        server.add("circle/selectCircleTopicReplyList_v1_0", this::replies);
        server.add("circle/commentCircleTopic_v1_0", this::reply);
        server.add("circleQuestions/launchAQuestion_v1_0", this::launchQuestion);
        server.add("circleQuestions/masterAnswerQuestion_v1_0", this::unanswered);
        server.add("MsgInfo/getMsgList_V1_1", this::messages);
        server.add("MsgInfo/friendInvication", this::friendRequests);
        server.add("MsgInfo/updateFriends_v1_0", this::answerFriendRequest);
        server.add("UserInfo/addFriends_V1_1", this::askFriend);
        server.add("Circle/selectMyChildCircle", this::myCircles);
        server.add("circle/friendOrCircleList_v1_0", this::friendsAndCircles);
        server.add("circle/shareCircleTopic_v1_0", this::share);
        server.add("circle/selectByCidFriends_v1_0", this::friendsForCircle);
        server.add("circle/invitToCircle_v1_0", this::inviteToCircle);
        server.add("userContacts/uploadUserTelephoneContacts", this::uploadContacts);
    }

    /** The addresses the uploaded pictures (field images) are served back at. */
    private String uploadImg(Request request) {
        JsonArray result = new JsonArray();
        if (request.files.get("images") == null) {
            return StubServer.refuse(1, "没有上传文件");
        }
        for (String address : request.files.get("images")) {
            result.add(address);
        }
        return StubServer.ok(result);
    }

    /** A topic needs text, pictures, a file or a voice clip; answers its id. */
    private String publishTopic(Request request) {
        if (empty(request.get("content")) && empty(request.get("picture")) && empty(request.get("fileUrl"))
                && empty(request.get("voiceTopicUrl"))) {
            return StubServer.refuse(1, "话题内容不能为空");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("cid", request.getInt("cid"));
        topic.addProperty("uid", request.getInt("uid"));
        topic.addProperty("type", request.getInt("type"));
        for (String field : new String[]{"content", "picture", "fileUrl", "fileName", "at", "voiceTopicUrl",
                "voiceAudioSize", "showMaincircle"}) {
            if (request.get(field) != null) {
                topic.addProperty(field, request.get(field));
            }
        }
        topic.addProperty("dateFormat", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        records.add("circleTopics", topic);
        return StubServer.ok(topic.get("id"));
    }

    /** A link (url) to one of the served pages: its title (obj), no cover picture (result); other links are refused. */
    private String topicLink(Request request) {
        for (JsonObject page : records.list("pages")) {
            if (request.get("url") != null && request.get("url").trim().endsWith("/" + page.get("path").getAsString())) {
                JsonObject answer = JsonParser.parseString(StubServer.ok(new JsonPrimitive(""))).getAsJsonObject();
                answer.add("obj", page.get("title"));
                return answer.toString();
            }
        }
        return StubServer.refuse(1, "链接无法解析");
    }

    private String complain(Request request) {
        if (empty(request.get("description"))) {
            return StubServer.refuse(1, "请输入举报内容");
        }
        JsonObject complaint = new JsonObject();
        for (String field : new String[]{"reasonType", "uid", "mid", "description", "picture", "type"}) {
            complaint.addProperty(field, request.get(field));
        }
        records.add("complaints", complaint);
        return StubServer.ok(complaint.get("id"));
    }

    /** The comment (tid) with its writer's name and head. */
    private String comment(Request request) {
        JsonObject comment = records.find("topicComments", "id", request.get("tid"));
        if (comment == null) {
            return StubServer.refuse(1, "评论已删除");
        }
        return StubServer.ok(shown(comment));
    }

    /** One page (page from 1, pagesize) of the replies to the comment tid, newest first. */
    private String replies(Request request) {
        List<JsonObject> all = records.list("topicComments");
        JsonArray page = new JsonArray();
        int skip = (Math.max(request.getInt("page"), 1) - 1) * request.getInt("pagesize");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject reply = all.get(i);
            if (!reply.get("oneLevelCommentId").getAsString().equals(request.get("tid"))) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (page.size() < request.getInt("pagesize")) {
                page.add(shown(reply));
            }
        }
        JsonObject result = new JsonObject();
        result.add("circleTopicVos", page);
        return StubServer.ok(result);
    }

    /** A reply by reviewersId to the row pid of the comment oneLevelCommentId; answers the reply. */
    private String reply(Request request) {
        if (empty(request.get("content"))) {
            return StubServer.refuse(1, "回复内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tid", request.getInt("tid"));
        reply.addProperty("pid", request.getInt("pid"));
        reply.addProperty("uid", request.getInt("reviewersId"));
        reply.addProperty("arguedId", request.getInt("arguedId"));
        reply.addProperty("oneLevelCommentId", request.getInt("oneLevelCommentId"));
        reply.addProperty("content", request.get("content"));
        reply.addProperty("createDateText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        records.add("topicComments", reply);
        return StubServer.ok(shown(reply));
    }

    private String launchQuestion(Request request) {
        if (empty(request.get("questionContent"))) {
            return StubServer.refuse(1, "问题不能为空");
        }
        if (records.find("users", "id", request.get("toUid")) == null) {
            return StubServer.refuse(1, "被提问的人不存在");
        }
        JsonObject question = new JsonObject();
        question.addProperty("cid", request.getInt("cid"));
        question.addProperty("questionUid", request.getInt("questionUid"));
        question.addProperty("toUid", request.getInt("toUid"));
        question.addProperty("questionContent", request.get("questionContent"));
        question.addProperty("type", request.getInt("type"));
        question.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add("questions", question);
        return StubServer.ok(question.get("id"));
    }

    /** The questions put to the user uid that have no answer yet (none without a uid: the rules screen sends none). */
    private String unanswered(Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject question : records.list("questions")) {
            if (question.has("toUid") && question.get("toUid").getAsString().equals(request.get("uid"))
                    && !question.has("answerContent")) {
                result.add(question);
            }
        }
        return StubServer.ok(result);
    }

    /** The user's messages of one list (type), newest first. */
    private String messages(Request request) {
        List<JsonObject> all = records.list("messages");
        JsonArray result = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i);
            if (message.get("uid").getAsString().equals(request.get("uid"))
                    && message.get("type").getAsString().equals(request.get("type"))) {
                result.add(message);
            }
        }
        return StubServer.ok(result);
    }

    /**
     * One page of the friend requests the user (uid) sent or got, newest first, each with the
     * other person's name, head and work as Entity_MsgEntity reads them.
     */
    private String friendRequests(Request request) {
        String uid = request.get("uid");
        List<JsonObject> all = records.list("friendApplies");
        JsonArray result = new JsonArray();
        int skip = (Math.max(request.getInt("page"), 1) - 1) * request.getInt("pagesize");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject apply = all.get(i);
            boolean sent = apply.get("uid").getAsString().equals(uid);
            if (!sent && !apply.get("fid").getAsString().equals(uid)) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            if (result.size() == request.getInt("pagesize")) {
                break;
            }
            JsonObject other = records.find("users", "id", apply.get(sent ? "fid" : "uid").getAsString());
            JsonObject item = new JsonObject();
            item.add("id", apply.get("id"));
            item.add("fromId", apply.get("uid"));
            item.add("status", apply.get("status"));
            if (other != null) {
                item.add("userName", other.get("realName"));
                item.add("easeName", other.get("easeName"));
                item.add("headPhoto", other.get("headPhoto"));
                item.add("fullName", other.get("company"));
                item.add("indurstryText", other.get("position"));
            }
            result.add(item);
        }
        return StubServer.ok(result);
    }

    /** infoId is the request, status 2 accepts it (the two become friends), 3 refuses it. */
    private String answerFriendRequest(Request request) {
        JsonObject apply = records.find("friendApplies", "id", request.get("infoId"));
        if (apply == null) {
            return StubServer.refuse(1, "好友请求不存在");
        }
        if (apply.get("status").getAsInt() != 1) {
            return StubServer.refuse(1, "该请求已处理");
        }
        apply.addProperty("status", request.getInt("status"));
        if (request.getInt("status") == 2) {
            JsonObject friends = new JsonObject();
            friends.add("uid", apply.get("uid"));
            friends.add("fid", apply.get("fid"));
            records.add("friends", friends);
        }
        return StubServer.ok(null);
    }

    /** uid asks fid to be friends: -4 while an earlier request waits, -2 without a name of one's own. */
    private String askFriend(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null || !user.has("realName") || user.get("realName").getAsString().isEmpty()) {
            return StubServer.refuse(-2, "请完善个人信息");
        }
        for (JsonObject apply : records.list("friendApplies")) {
            if (apply.get("uid").getAsString().equals(request.get("uid"))
                    && apply.get("fid").getAsString().equals(request.get("fid"))
                    && apply.get("status").getAsInt() == 1) {
                return StubServer.refuse(-4, "已申请");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", request.getInt("uid"));
        apply.addProperty("fid", request.getInt("fid"));
        apply.addProperty("content", request.get("content"));
        apply.addProperty("status", 1);
        records.add("friendApplies", apply);
        return StubServer.ok(null);
    }

    /** The user's friends (either way round) as UserInfoEntity reads them. */
    private String friends(Request request) {
        String uid = request.get("uid");
        JsonArray result = new JsonArray();
        for (JsonObject pair : records.list("friends")) {
            String other = pair.get("uid").getAsString().equals(uid) ? pair.get("fid").getAsString()
                    : pair.get("fid").getAsString().equals(uid) ? pair.get("uid").getAsString() : null;
            JsonObject user = other == null ? null : records.find("users", "id", other);
            if (user != null) {
                JsonObject friend = user.deepCopy();
                friend.remove("password");
                friend.remove("unionId");
                friend.add("uid", user.get("id"));
                result.add(friend);
            }
        }
        return StubServer.ok(result);
    }

    /** The circles the user (uid) is a member of. */
    private String myCircles(Request request) {
        JsonObject result = new JsonObject();
        result.add("circleVos", circlesOf(request.get("uid")));
        return StubServer.ok(result);
    }

    /** The user's friends (type 1, id = uid) and then his circles (type 2, id = cid), with chat ids. */
    private String friendsAndCircles(Request request) {
        JsonArray result = new JsonArray();
        for (JsonElement element : JsonParser.parseString(friends(request)).getAsJsonObject().getAsJsonArray("result")) {
            JsonObject friend = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.add("id", friend.get("id"));
            item.add("name", friend.get("realName"));
            item.add("logo", friend.get("headPhoto"));
            item.add("groupId", friend.get("easeName"));
            result.add(item);
        }
        for (JsonElement element : circlesOf(request.get("uid"))) {
            JsonObject circle = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", 2);
            item.add("id", circle.get("id"));
            item.add("name", circle.get("circleName"));
            item.add("logo", circle.get("circleLogo"));
            item.add("groupId", circle.get("groupId"));
            result.add(item);
        }
        return StubServer.ok(result);
    }

    /** What was shared (type, mid) by uid to the circles cids and the friends fids; one of them is needed. */
    private String share(Request request) {
        if (empty(request.get("cids")) && empty(request.get("fids"))) {
            return StubServer.refuse(1, "请选择分享对象");
        }
        JsonObject share = new JsonObject();
        for (String field : new String[]{"type", "uid", "mid", "toApplication", "cids", "fids"}) {
            if (request.get(field) != null) {
                share.addProperty(field, request.get(field));
            }
        }
        records.add("topicShares", share);
        return StubServer.ok(share.get("id"));
    }

    /**
     * The user's friends as UserInfoVo reads them; isExit 1 for those already in the circle cid
     * (no black list is kept here: isBlack 0).
     */
    private String friendsForCircle(Request request) {
        JsonArray result = new JsonArray();
        for (JsonElement element : JsonParser.parseString(friends(request)).getAsJsonObject().getAsJsonArray("result")) {
            JsonObject friend = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("uid", friend.get("id"));
            item.add("userName", friend.get("realName"));
            item.add("head", friend.get("headPhoto"));
            item.add("position", friend.get("position"));
            item.addProperty("isFriend", 1);
            item.addProperty("isExit", member(request.get("cid"), friend.get("id").getAsString()) ? 1 : 0);
            item.addProperty("isBlack", 0);
            result.add(item);
        }
        return StubServer.ok(result);
    }

    /** fromUid invites the users toUserName (uids joined by commas) into the circle cid. */
    private String inviteToCircle(Request request) {
        if (records.find("circles", "id", request.get("cid")) == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        if (empty(request.get("toUserName"))) {
            return StubServer.refuse(1, "请选择联系人");
        }
        for (String toUid : request.get("toUserName").split(",")) {
            JsonObject invitation = new JsonObject();
            invitation.addProperty("cid", request.getInt("cid"));
            invitation.addProperty("fromUid", request.getInt("fromUid"));
            invitation.addProperty("toUid", Integer.parseInt(toUid.trim()));
            invitation.addProperty("type", request.getInt("type"));
            records.add("circleInvitations", invitation);
        }
        return StubServer.ok(null);
    }

    /** The contacts (mobile: a JSON list of realName, friendTetephone) of uid; numbers kept already are skipped. */
    private String uploadContacts(Request request) {
        if (empty(request.get("mobile"))) {
            return StubServer.refuse(1, "通讯录为空");
        }
        for (JsonElement element : JsonParser.parseString(request.get("mobile")).getAsJsonArray()) {
            JsonObject contact = element.getAsJsonObject();
            if (!contact.has("friendTetephone")) {
                continue;
            }
            String telephone = contact.get("friendTetephone").getAsString();
            boolean kept = false;
            for (JsonObject stored : records.list("phoneContacts")) {
                kept |= stored.get("uid").getAsString().equals(request.get("uid"))
                        && stored.get("friendTetephone").getAsString().equals(telephone);
            }
            if (!kept) {
                JsonObject stored = new JsonObject();
                stored.addProperty("uid", request.getInt("uid"));
                stored.add("username", contact.get("realName"));
                stored.addProperty("friendTetephone", telephone);
                stored.addProperty("status", 0);
                records.add("phoneContacts", stored);
            }
        }
        return StubServer.ok(null);
    }

    private boolean member(String cid, String uid) {
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsString().equals(cid) && member.get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray circlesOf(String uid) {
        JsonArray result = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("uid").getAsString().equals(uid)) {
                JsonObject circle = records.find("circles", "id", member.get("cid").getAsString());
                if (circle != null) {
                    result.add(circle);
                }
            }
        }
        return result;
    }

    /** The comment with its writer's name and head under the names ToPicEntity reads. */
    private JsonObject shown(JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        JsonObject user = records.find("users", "id", comment.get("uid").getAsString());
        if (user != null) {
            shown.add("realName", user.get("realName"));
            shown.add("headUrl", user.get("headPhoto"));
        }
        return shown;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
