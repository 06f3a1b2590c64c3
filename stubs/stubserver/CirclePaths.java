// Stand-in for the app's own server: circles (圈子), who is in them, and the circle owners' area.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A circle is a record of "circles" (uid = its owner, circleName, username, profession,
 * circleIntroduction, userLogo, updateTime, ...); a member is a record of "circleMembers" (cid,
 * uid, isManager: 1 manager, 2 member; one who is not in the circle is 4 to the app; guest: a
 * guest; informal: a member who has not paid, listed apart; isGag: 1 muted). A circle's
 * lessons (精华) are records of "circleSpeaks" (cid, title, audioUrl, showDay, isFree, listeners). The owners' area lists the items of "mindDetails" with
 * the name and head of their column's author. A circle's industry and categoryId pick it in the
 * lists by industry and by category (records of "circleCategories": id, name). A talk (微讲) is a
 * column of "minds" with its lessons, shown with its author and the circle he owns. A circle a
 * user keeps is a record of "collects" (uid, type 2, fid = the circle); fansName is what its owner
 * calls its members.
 */
class CirclePaths {
    private final StubServer server;
    private final Records records;

    CirclePaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("circle/selectMyCircle_v1_0", this::myCircles);
        server.add("mindMain/circleManagerArea", this::managerArea);
        server.add("circle/findCircleDetails_v1_0", this::details);
        server.add("circle/selectCircleSpeakList_v1_0", this::speaks);
        server.add("circle/circleDetailSet_v1_0", this::settings);
        server.add("circle/updateCircle_v1_0", this::update);
        server.add("circle/selectCircleMember_v1_0", this::members);
        server.add("circle/selectCircleInformalMember_v1_0", this::members);
        server.add("CircleMember/circleMemberOperation", this::operate);
        server.add("circle/addCircleMember_v1_0", this::join);
        server.add("Circle/selectByPageV3_2", this::byIndustry);
        server.add("circle/selectPurchaseList_v1_0", this::purchaseList);
        server.add("circle/getCircleCategory_v1_0", this::categories);
        server.add("circle/circleCategoryList_v1_0", this::categories);
        server.add("mindMain/selectMindMainInfo", this::talk);
        server.add("mindMain/shotTalk", this::talks);
        server.add("circle/selectIsManager_v1_0", this::placeIn);
        server.add("UserInfo/selectUserByPhoneV1_0", this::userByPhone);
        server.add("circle/addCircleGuests_v1_0", this::addGuest);
        server.add("circle/selectAllSearch_v1_0", this::search);
        server.add("circle/joinOrCancelCircle_v1_0", this::keep);
        server.add("circle/selectMyCircleNotPurchased_v1_0", this::notPaid);
        server.add("circle/deleteCircleMember_v1_0", this::leave);
        server.add("circle/editCircleFansName_v1_0", this::fansName);
        server.add("circle/addFirstShowListeners_v1_0", this::listenFirst);
        server.add("circle/addTMicroSpeakingLearns_v1_0", this::listenLesson);
        server.add("circle/selectAuditMember_v1_0", this::application);
        server.add("circle/auditMember_v1_0", this::audit);
    }

    /**
     * A request to join a circle, as its owner's notice (a record of "userMsgs", msgType 13, id) holds
     * it: fromUid applies to the circle cid for reason; status 0 waiting, 1 agreed, 2 refused.
     */
    private String application(Request request) {
        JsonObject notice = records.find("userMsgs", "id", request.get("id"));
        if (notice == null || notice.get("msgType").getAsInt() != 13) {
            return StubServer.refuse(1, "申请不存在");
        }
        JsonObject result = new JsonObject();
        result.add("id", notice.get("id"));
        result.add("uid", notice.get("fromUid"));
        JsonObject user = records.find("users", "id", notice.get("fromUid").getAsString());
        if (user != null) {
            result.add("realName", user.get("realName"));
            result.add("head", user.get("headPhoto"));
            result.add("company", user.get("company"));
            result.add("profession", user.get("position"));
        }
        JsonObject circle = records.find("circles", "id", notice.get("cid").getAsString());
        if (circle != null) {
            result.add("circleName", circle.get("circleName"));
        }
        result.add("content", notice.get("reason"));
        result.add("createDate", notice.get("dateStr"));
        result.add("status", notice.get("status"));
        return StubServer.ok(result);
    }

    /** The owner answers the request to join (id): type 0 takes the applicant into the circle, 1 refuses him. */
    private String audit(Request request) {
        JsonObject notice = records.find("userMsgs", "id", request.get("id"));
        if (notice == null || notice.get("msgType").getAsInt() != 13) {
            return StubServer.refuse(1, "申请不存在");
        }
        if (notice.get("status").getAsInt() != 0) {
            return StubServer.refuse(1, "该申请已处理");
        }
        if (request.getInt("type") == 0) {
            JsonObject member = new JsonObject();
            member.add("cid", notice.get("cid"));
            member.add("uid", notice.get("fromUid"));
            member.addProperty("isManager", 2);
            member.addProperty("createDate", StubServer.now());
            records.add("circleMembers", member);
        }
        notice.addProperty("status", request.getInt("type") == 0 ? 1 : 2);
        return StubServer.ok(null);
    }

    /**
     * The home search (content): the circles whose name and the books whose title hold the words,
     * as {result:{circleSearchResVos, bookSearchResVos}}; a circle with the user's (uid) place in it.
     */
    private String search(Request request) {
        String words = request.get("content") == null ? "" : request.get("content");
        JsonArray circles = new JsonArray();
        for (JsonObject circle : records.list("circles")) {
            if (circle.get("circleName").getAsString().contains(words)) {
                JsonObject shown = circle.deepCopy();
                shown.add("oneImg", circle.get("circleLogo"));
                shown.add("positionDesc", circle.get("profession"));
                shown.addProperty("isManager", 4);
                for (JsonObject member : records.list("circleMembers")) {
                    if (member.get("cid").getAsInt() == circle.get("id").getAsInt() && member.get("uid").getAsString().equals(request.get("uid"))) {
                        shown.add("isManager", member.get("isManager"));
                    }
                }
                circles.add(shown);
            }
        }
        JsonArray books = new JsonArray();
        for (JsonObject book : records.list("books")) {
            if (book.get("title").getAsString().contains(words)) {
                JsonObject shown = new JsonObject();
                for (String field : new String[]{"id", "title", "coverImg", "summary", "audioDuration"}) {
                    shown.add(field, book.get(field));
                }
                shown.add("listeners", book.get("listenNum"));
                books.add(shown);
            }
        }
        JsonObject result = new JsonObject();
        result.add("circleSearchResVos", circles);
        result.add("bookSearchResVos", books);
        return StubServer.ok(result);
    }

    /** type 1: the user (uid) keeps the circle cid (a record of "collects", type 2); type 2 lets it go. */
    private String keep(Request request) {
        JsonObject kept = keptCircle(request.get("uid"), request.get("cid"));
        if (request.getInt("type") == 1 && kept == null) {
            kept = new JsonObject();
            kept.addProperty("uid", request.getInt("uid"));
            kept.addProperty("type", 2);
            kept.addProperty("fid", request.getInt("cid"));
            records.add("collects", kept);
        } else if (request.getInt("type") != 1 && kept != null) {
            records.list("collects").remove(kept);
        }
        return StubServer.ok(null);
    }

    private JsonObject keptCircle(String uid, String cid) {
        for (JsonObject kept : records.list("collects")) {
            if (kept.get("uid").getAsString().equals(uid) && kept.get("type").getAsInt() == 2
                    && kept.get("fid").getAsString().equals(cid)) {
                return kept;
            }
        }
        return null;
    }

    /** The circles the user (uid) is in without having paid (informal), each one he may leave. */
    private String notPaid(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("uid").getAsInt() == request.getInt("uid") && member.has("informal")) {
                JsonObject circle = records.find("circles", "id", member.get("cid").getAsString());
                if (circle != null) {
                    JsonObject shown = new JsonObject();
                    for (String field : new String[]{"id", "circleName", "circleLogo", "username", "profession"}) {
                        shown.add(field, circle.get(field));
                    }
                    all.add(shown);
                }
            }
        }
        return StubServer.ok(all);
    }

    /** The user (uid) leaves the circle (id), or its owner takes him out. */
    private String leave(Request request) {
        JsonObject member = null;
        for (JsonObject one : records.list("circleMembers")) {
            if (one.get("cid").getAsString().equals(request.get("id")) && one.get("uid").getAsString().equals(request.get("uid"))) {
                member = one;
            }
        }
        if (member == null) {
            return StubServer.refuse(1, "该用户不是圈子成员");
        }
        records.list("circleMembers").remove(member);
        return StubServer.ok(new com.google.gson.JsonPrimitive("退出成功"));
    }

    /** The owner names the members of his circle (id): fans_name, which their topics show. */
    private String fansName(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("id"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        circle.addProperty("fansName", request.get("fans_name"));
        return StubServer.ok(new com.google.gson.JsonPrimitive(request.get("fans_name")));
    }

    /** One more listener of the circle's (id) first lesson, as its owner's voice plays. */
    private String listenFirst(Request request) {
        for (JsonObject speak : records.list("circleSpeaks")) {
            if (speak.get("cid").getAsString().equals(request.get("id"))) {
                return listened(speak);
            }
        }
        return StubServer.refuse(1, "暂无微讲");
    }

    /** One more listener of the lesson (id). */
    private String listenLesson(Request request) {
        JsonObject speak = records.find("circleSpeaks", "id", request.get("id"));
        return speak == null ? StubServer.refuse(1, "微讲不存在") : listened(speak);
    }

    private static String listened(JsonObject speak) {
        int listeners = speak.has("listeners") ? speak.get("listeners").getAsInt() + 1 : 1;
        speak.addProperty("listeners", listeners);
        return StubServer.ok(new com.google.gson.JsonPrimitive(String.valueOf(listeners)));
    }

    /** One page (page from 1, pagesize) of the circles the user (uid) is in, as {result:{circleVos:[...]}}. */
    private String myCircles(Request request) {
        JsonArray mine = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("uid").getAsInt() != request.getInt("uid")) {
                continue;
            }
            JsonObject circle = records.find("circles", "id", member.get("cid").getAsString());
            if (circle != null) {
                JsonObject shown = circle.deepCopy();
                shown.add("isManager", member.get("isManager"));
                mine.add(shown);
            }
        }
        JsonObject result = new JsonObject();
        result.add("circleVos", page(mine, request.getInt("page"), request.getInt("pagesize")));
        return StubServer.ok(result);
    }

    /** One page (page from 1, pageSize) of the column items, each with its author's name and head. */
    private String managerArea(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject detail : records.list("mindDetails")) {
            JsonObject shown = detail.deepCopy();
            JsonObject mind = records.find("minds", "id", detail.get("mid").getAsString());
            if (mind != null) {
                shown.add("photo", mind.get("coverImg"));
                JsonObject author = records.find("users", "id", mind.get("author").getAsString());
                if (author != null) {
                    shown.add("name", author.get("realName"));
                    shown.add("img", author.get("headPhoto"));
                }
            }
            all.add(shown);
        }
        return StubServer.ok(page(all, request.getInt("page"), request.getInt("pageSize")));
    }

    /** The circle (cid) as the user (uid) sees it: his place in it, its owner's company, its members and counters. */
    private String details(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("cid"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        JsonObject result = circle.deepCopy();
        result.addProperty("isManager", 4);
        JsonObject owner = records.find("users", "id", circle.get("uid").getAsString());
        result.add("company", owner != null ? owner.get("company") : null);
        JsonArray members = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() != circle.get("id").getAsInt()) {
                continue;
            }
            if (member.get("uid").getAsInt() == request.getInt("uid")) {
                result.add("isManager", member.get("isManager"));
            }
            JsonObject user = records.find("users", "id", member.get("uid").getAsString());
            JsonObject shown = new JsonObject();
            shown.add("uid", member.get("uid"));
            shown.add("manager", member.get("isManager"));
            if (user != null) {
                shown.add("username", user.get("realName"));
                shown.add("head", user.get("headPhoto"));
            }
            members.add(shown);
        }
        result.add("circleMemberVos", members);
        result.addProperty("memberNum", members.size());
        result.addProperty("circleMemberCountInfo", members.size() + "位成员");
        result.add("circleImageVo", new JsonArray());
        result.add("circleVideoVo", new JsonArray());
        result.add("circleTopicDataVo", new JsonObject());
        result.add("circleInformationList", new JsonArray());
        result.add("circleAudioVos", new JsonArray());
        result.add("guestList", new JsonArray());
        result.addProperty("isAttention", keptCircle(request.get("uid"), circle.get("id").getAsString()) != null ? 1 : 0);
        return StubServer.ok(result);
    }

    /** One page of the circle's (cid) lessons, as one entry holding them in detailResults. */
    private String speaks(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject speak : records.list("circleSpeaks")) {
            if (speak.get("cid").getAsInt() == request.getInt("cid")) {
                all.add(speak);
            }
        }
        JsonArray shown = page(all, request.getInt("page"), request.getInt("pagesize"));
        JsonArray result = new JsonArray();
        if (shown.size() > 0) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", request.getInt("cid"));
            entry.add("detailResults", shown);
            result.add(entry);
        }
        return StubServer.ok(result);
    }

    /** The circle (cid) for its settings screen: its fields and its members' heads. */
    private String settings(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("cid"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        JsonObject result = circle.deepCopy();
        JsonArray members = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == circle.get("id").getAsInt()) {
                JsonObject user = records.find("users", "id", member.get("uid").getAsString());
                JsonObject shown = new JsonObject();
                shown.add("uid", member.get("uid"));
                if (user != null) {
                    shown.add("username", user.get("realName"));
                    shown.add("userLogo", user.get("headPhoto"));
                }
                members.add(shown);
            }
        }
        result.add("members", members);
        result.addProperty("memberNum", members.size());
        result.addProperty("isAttention", keptCircle(request.get("uid"), circle.get("id").getAsString()) != null ? 1 : 0);
        return StubServer.ok(result);
    }

    /** Changes the circle (id): its name, introduction, rules, owner's introduction and pictures. */
    private String update(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("id"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        for (String field : new String[]{"circleName", "introduce", "circleRegulation", "circleIntroduction", "imgUrl", "videoUrl"}) {
            if (request.get(field) != null) {
                circle.addProperty(field, request.get(field));
            }
        }
        return StubServer.ok(null);
    }

    /**
     * One page of the circle's (cid, or id as the member picker of a group chat sends it) members:
     * type 2 the paying members, type 3 the informal ones; each with sort 3 owner, 2 guest (and
     * every informal one), 1 member, and the count as size.
     */
    private String members(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("cid") != null ? request.get("cid") : request.get("id"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        boolean informal = request.getInt("type") == 3;
        JsonArray all = new JsonArray();
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() != circle.get("id").getAsInt()
                    || member.has("informal") != informal) {
                continue;
            }
            JsonObject user = records.find("users", "id", member.get("uid").getAsString());
            JsonObject shown = new JsonObject();
            shown.add("uid", member.get("uid"));
            // in the informal list sort 2 offers the owner's "make an ordinary member" (operateType 2)
            shown.addProperty("sort", member.get("uid").getAsInt() == circle.get("uid").getAsInt() ? 3
                    : member.has("guest") || informal ? 2 : 1);
            shown.addProperty("isGag", member.has("isGag") ? member.get("isGag").getAsInt() : 0);
            if (user != null) {
                shown.add("username", user.get("realName"));
                shown.add("userLogo", user.get("headPhoto"));
            }
            all.add(shown);
        }
        JsonObject result = new JsonObject();
        result.add("circleMemberVos", page(all, request.getInt("page"), request.getInt("pagesize")));
        result.addProperty("size", String.valueOf(all.size()));
        return StubServer.ok(result);
    }

    /**
     * On the member uid of the circle cid, operateType 1 mutes, 4 unmutes, 2 makes a guest or an
     * informal member an ordinary member, 3 removes.
     */
    private String operate(Request request) {
        JsonObject member = null;
        for (JsonObject one : records.list("circleMembers")) {
            if (one.get("cid").getAsInt() == request.getInt("cid") && one.get("uid").getAsInt() == request.getInt("uid")) {
                member = one;
            }
        }
        if (member == null) {
            return StubServer.refuse(1, "该用户不是圈子成员");
        }
        switch (request.getInt("operateType")) {
            case 1:
                member.addProperty("isGag", 1);
                break;
            case 4:
                member.addProperty("isGag", 0);
                break;
            case 2:
                member.remove("guest");
                member.remove("informal");
                break;
            case 3:
                records.list("circleMembers").remove(member);
                break;
            default:
                return StubServer.refuse(1, "未知操作");
        }
        return StubServer.ok(null);
    }

    /**
     * The user (uid) joins the circle (id). A free circle (isFree 1) takes him at once; a paid one
     * answers -11 (pay first) and only a payment, which this stand-in never confirms, would let
     * him in.
     */
    private String join(Request request) {
        JsonObject circle = records.find("circles", "id", request.get("id"));
        if (circle == null) {
            return StubServer.refuse(1, "圈子不存在");
        }
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == circle.get("id").getAsInt() && member.get("uid").getAsInt() == request.getInt("uid")) {
                return StubServer.ok(null);
            }
        }
        if (!circle.has("isFree") || circle.get("isFree").getAsInt() != 1) {
            return StubServer.refuse(-11, "加入该圈子需要付费");
        }
        JsonObject member = new JsonObject();
        member.addProperty("cid", circle.get("id").getAsInt());
        member.addProperty("uid", request.getInt("uid"));
        member.addProperty("isManager", 2);
        records.add("circleMembers", member);
        return StubServer.ok(null);
    }

    /** One page of the circles of the industry (0 = all), as a bare list in result. */
    private String byIndustry(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject circle : records.list("circles")) {
            if (request.getInt("industry") == 0 || (circle.has("industry")
                    && circle.get("industry").getAsInt() == request.getInt("industry"))) {
                all.add(circle);
            }
        }
        return StubServer.ok(page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /**
     * One page (pageSize or pagesize) of the circles to join or buy: of the category categoryId
     * when given and not 0; isHot orders them, 1 the most members first, 2 the newest first. Each
     * with its owner's name and head.
     */
    private String purchaseList(Request request) {
        String category = request.get("categoryId");
        List<JsonObject> circles = new java.util.ArrayList<>();
        for (JsonObject circle : records.list("circles")) {
            if (category == null || category.equals("0") || (circle.has("categoryId")
                    && circle.get("categoryId").getAsString().equals(category))) {
                circles.add(circle);
            }
        }
        if (request.getInt("isHot") == 1) {
            circles.sort((a, b) -> b.get("memberNum").getAsInt() - a.get("memberNum").getAsInt());
        } else if (request.getInt("isHot") == 2) {
            circles.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        }
        JsonArray all = new JsonArray();
        for (JsonObject circle : circles) {
            JsonObject shown = new JsonObject();
            shown.add("cid", circle.get("id"));
            for (String field : new String[]{"circleName", "circleLogo", "introduce", "profession", "updateTime"}) {
                shown.add(field, circle.get(field));
            }
            JsonObject owner = records.find("users", "id", circle.get("uid").getAsString());
            if (owner != null) {
                shown.add("realName", owner.get("realName"));
                shown.add("managerHead", owner.get("headPhoto"));
            }
            all.add(shown);
        }
        int size = request.get("pageSize") != null ? request.getInt("pageSize") : request.getInt("pagesize");
        return StubServer.ok(page(all, request.getInt("page"), size));
    }

    /**
     * The talk of the column mid: its author's name and place, whether the user (uid) owns it
     * (isManager 1), the author's circle and introduction, and the column's lessons.
     */
    private String talk(Request request) {
        JsonObject mind = records.find("minds", "id", request.get("mid"));
        if (mind == null) {
            return StubServer.refuse(1, "微讲不存在");
        }
        JsonObject result = new JsonObject();
        JsonObject author = records.find("users", "id", mind.get("author").getAsString());
        if (author != null) {
            result.add("realName", author.get("realName"));
            result.add("company", author.get("company"));
            result.add("profession", author.get("position"));
        }
        result.addProperty("isManager", mind.get("author").getAsInt() == request.getInt("uid") ? 1 : 0);
        JsonObject main = new JsonObject();
        main.add("introduce", mind.get("summary"));
        JsonObject circle = records.find("circles", "uid", mind.get("author").getAsString());
        if (circle != null) {
            main.add("cid", circle.get("id"));
            result.add("circleName", circle.get("circleName"));
            result.add("circleLogo", circle.get("circleLogo"));
            result.add("circleIntroduction", circle.get("circleIntroduction"));
        }
        result.add("tMicroSpeakingMainVo", main);
        JsonArray lessons = new JsonArray();
        for (JsonObject detail : records.list("mindDetails")) {
            if (detail.get("mid").getAsInt() == mind.get("id").getAsInt()) {
                lessons.add(detail);
            }
        }
        result.add("tMicroSpeakingDetailVos", lessons);
        result.add("circleImageVo", new JsonArray());
        result.add("circleVideoVo", new JsonArray());
        return StubServer.ok(result);
    }

    /** One page (page from 1, pageSize) of the talks, of the industry (a column's category) when given. */
    private String talks(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject mind : records.list("minds")) {
            if (request.get("industry") != null && mind.get("category").getAsInt() != request.getInt("industry")) {
                continue;
            }
            JsonObject shown = new JsonObject();
            shown.add("id", mind.get("id"));
            shown.add("mid", mind.get("id"));
            shown.add("uid", mind.get("author"));
            shown.add("title", mind.get("title"));
            shown.add("summary", mind.get("summary"));
            shown.add("photo", mind.get("coverImg"));
            JsonObject author = records.find("users", "id", mind.get("author").getAsString());
            if (author != null) {
                shown.add("name", author.get("realName"));
                shown.add("img", author.get("headPhoto"));
            }
            all.add(shown);
        }
        return StubServer.ok(page(all, request.getInt("page"), request.getInt("pageSize")));
    }

    /** The user with the telephone phone, as a card: uid, realName, head, company, profession. */
    private String userByPhone(Request request) {
        JsonObject user = records.find("users", "telephone", request.get("phone"));
        if (user == null) {
            return StubServer.refuse(1, "该用户不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("uid", user.get("id").getAsString());
        result.add("realName", user.get("realName"));
        result.add("head", user.get("headPhoto"));
        result.add("company", user.get("company"));
        result.add("profession", user.get("position"));
        return StubServer.ok(result);
    }

    /** Makes the member uid of the circle id its guest; -12 when he is not in the circle. */
    private String addGuest(Request request) {
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == request.getInt("id") && member.get("uid").getAsInt() == request.getInt("uid")) {
                member.addProperty("guest", true);
                return StubServer.ok(null);
            }
        }
        return StubServer.refuse(-12, "该用户还不是圈子成员");
    }

    /** The user's (uid) place in the circle (cid) as {result:{isManager}, obj: cid}: 1 manager, 2 member, 4 not in it. */
    private String placeIn(Request request) {
        int isManager = 4;
        for (JsonObject member : records.list("circleMembers")) {
            if (member.get("cid").getAsInt() == request.getInt("cid") && member.get("uid").getAsInt() == request.getInt("uid")) {
                isManager = member.get("isManager").getAsInt();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("isManager", isManager);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", result);
        answer.addProperty("obj", request.getInt("cid"));
        return answer.toString();
    }

    /** The circle categories, each with how many circles it holds. */
    private String categories(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject category : records.list("circleCategories")) {
            JsonObject shown = category.deepCopy();
            int count = 0;
            for (JsonObject circle : records.list("circles")) {
                if (circle.has("categoryId") && circle.get("categoryId").getAsInt() == category.get("id").getAsInt()) {
                    count++;
                }
            }
            shown.addProperty("circleNum", count);
            all.add(shown);
        }
        return StubServer.ok(all);
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray array = new JsonArray();
        all.forEach(array::add);
        return page(array, page, size);
    }
}
