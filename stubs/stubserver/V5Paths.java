// Stand-in for the app's own server: the V5 account details and circle information paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The detail of a row of the account lists is the record the row came from: an income
 * (AccountPaths' "accountIncomes") or, for type 16, a withdrawal ("withdrawals"), answered to its
 * owner in the fields the detail screen reads (a withdrawal's state 0 as 审核中, any other as
 * 已到账). A circle's news item is a record of
 * "informations" (circleId, circleCategoryId, informationTitle, informationSources,
 * informationUrl, createDate). A topic put forward for promotion is the record of "circleTopics" whose
 * isPromotion, topicFrom and topicFromUrl are set; a user's real-name check is a record of
 * "realNameVerifications" (uid, name, cardNo); a user's pay password is the record's payPassword.
 * A phone contact a user uploaded is a record of "phoneContacts" (uid, username, friendTetephone,
 * status: 1 once invited); whether the number has an account is looked up in "users". An
 * invitation sent is a record of "contactInvitations" (uid, contactId, telephone).
 */
class V5Paths {
    private final StubServer server;
    private final Records records;

    V5Paths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("userAccount/getIncomeDetail_v1_0", this::accountDetail);
        server.add("userAccount/getTransactionDetail_v1_0", this::accountDetail);
        server.add("userAccountDetail/getExpendDetail_v1_0", this::accountDetail);
        server.add("userAccountDetail/getRecomeDetail_v1_0", this::accountDetail);
        server.add("information/selectCircleInformationList", this::circleInformations);
        server.add("information/searchInformationList", this::searchInformations);
        server.add("circle/promotion_v1_0", this::promotion);
        server.add("user/realNameVerificationV1_0", this::realNameVerification);
        server.add("user/checkVerifyCode_v1_0", this::checkVerifyCode);
        server.add("user/setPayPassword_v1_0", this::setPayPassword);
        server.add("UserInfo/selectFriendPage_V1_1", this::friends);
        server.add("userContacts/getUserTelephoneContacts", this::phoneContacts);
        server.add("PhoneFriend/invitationJoin", this::invite);
    }

    /** The income, or for type 16 the withdrawal, of id; a uid sent with it must be its owner. */
    private String accountDetail(Request request) {
        boolean withdrawal = "16".equals(request.get("type"));
        JsonObject entry = records.find(withdrawal ? "withdrawals" : "accountIncomes", "id", request.get("id"));
        if (entry == null || (request.get("uid") != null && !request.get("uid").equals(entry.get("uid").getAsString()))) {
            return StubServer.refuse(-1, "账单不存在");
        }
        JsonObject detail = new JsonObject();
        if (withdrawal) {
            String money = String.format("%.2f", entry.get("money").getAsDouble());
            detail.addProperty("inOutType", 16);
            detail.addProperty("price", money);
            detail.addProperty("cashReceived", money);
            detail.addProperty("serviceCharge", "0");
            detail.addProperty("dateStr", entry.get("createDate").getAsString());
            detail.addProperty("sourceName", entry.has("bankCard") ? entry.get("bankCard").getAsString() : "微信");
            detail.addProperty("statusStr", entry.get("state").getAsInt() == 0 ? "审核中" : "已到账");
        } else {
            String amount = String.format("%.2f", entry.get("amount").getAsDouble());
            String kind = AccountPaths.KINDS.getOrDefault(entry.get("buyType").getAsInt(), "分润");
            detail.addProperty("inOutType", entry.get("buyType").getAsInt());
            detail.addProperty("amount", amount);
            detail.addProperty("price", amount);
            detail.addProperty("itemName", kind);
            detail.addProperty("incomeSource", kind);
            detail.addProperty("payUserName", entry.get("username").getAsString());
            detail.addProperty("sourceName", entry.get("username").getAsString());
            detail.addProperty("transactionDateTime", entry.get("buyDate").getAsString());
            detail.addProperty("dateStr", entry.get("buyDate").getAsString());
        }
        return StubServer.ok(detail);
    }

    /** One page of the circle's news, of one category when circleCategoryId is sent. */
    private String circleInformations(Request request) {
        String category = request.get("circleCategoryId");
        JsonArray found = new JsonArray();
        for (JsonObject item : records.list("informations")) {
            if (item.get("circleId").getAsString().equals(request.get("circleId"))
                    && (category == null || item.get("circleCategoryId").getAsString().equals(category))) {
                found.add(item);
            }
        }
        return StubServer.ok(page(found, request));
    }

    /** One page of the news whose title holds content. */
    private String searchInformations(Request request) {
        JsonArray found = new JsonArray();
        for (JsonObject item : records.list("informations")) {
            if (item.get("informationTitle").getAsString().contains(request.get("content"))) {
                found.add(item);
            }
        }
        return StubServer.ok(page(found, request));
    }

    /** Items of page (from 1) with pagesize items a page. */
    private static JsonArray page(JsonArray all, Request request) {
        int size = request.getInt("pagesize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Marks the topic of id for promotion, with the source and its address when they are sent. */
    private String promotion(Request request) {
        JsonObject topic = records.find("circleTopics", "id", request.get("id"));
        if (topic == null) {
            return StubServer.refuse(-1, "话题不存在");
        }
        topic.addProperty("isPromotion", request.get("isPromotion"));
        for (String field : new String[]{"topicFrom", "topicFromUrl"}) {
            if (request.get(field) != null) {
                topic.addProperty(field, request.get(field));
            }
        }
        return StubServer.ok(null);
    }

    /** Keeps the user's name and card number; a card another user has verified is refused. */
    private String realNameVerification(Request request) {
        JsonObject used = records.find("realNameVerifications", "cardNo", request.get("cardNo"));
        if (used != null && !used.get("uid").getAsString().equals(request.get("uid"))) {
            return StubServer.refuse(-1, "该身份证已被其他账号认证");
        }
        JsonObject verification = new JsonObject();
        verification.addProperty("uid", request.getInt("uid"));
        verification.addProperty("name", request.get("name"));
        verification.addProperty("cardNo", request.get("cardNo"));
        records.add("realNameVerifications", verification);
        return StubServer.ok(null);
    }

    /** Whether the code is the one last sent to the phone (user/sendVerifyCode_v1_0). */
    private String checkVerifyCode(Request request) {
        JsonObject sent = records.find("verifyCodes", "telephone", request.get("telephone"));
        if (sent == null || !sent.get("code").getAsString().equals(request.get("verifyCode"))) {
            return StubServer.refuse(-9, "验证码不匹配");
        }
        return StubServer.ok(null);
    }

    /** type 1 sets the pay password, type 2 changes it and needs the old one. */
    private String setPayPassword(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        if (!request.get("passwordOne").equals(request.get("passwordTwo"))) {
            return StubServer.refuse(-1, "两次输入的密码不一致");
        }
        if ("2".equals(request.get("type")) && (!user.has("payPassword")
                || !user.get("payPassword").getAsString().equals(request.get("oldPassword")))) {
            return StubServer.refuse(-1, "原支付密码错误");
        }
        user.addProperty("payPassword", request.get("passwordOne"));
        return StubServer.ok(null);
    }

    /** The user's friends (the "friends" records, either way round) as their profiles. */
    private String friends(Request request) {
        String uid = request.get("uid");
        JsonArray found = new JsonArray();
        for (JsonObject link : records.list("friends")) {
            String other = link.get("uid").getAsString().equals(uid) ? link.get("fid").getAsString()
                    : link.get("fid").getAsString().equals(uid) ? link.get("uid").getAsString() : null;
            JsonObject user = other == null ? null : records.find("users", "id", other);
            if (user != null) {
                JsonObject info = user.deepCopy();
                info.remove("password");
                info.remove("unionId");
                info.remove("payPassword");
                info.add("uid", user.get("id"));
                if (user.has("headPhoto")) {
                    info.add("head", user.get("headPhoto"));
                }
                found.add(info);
            }
        }
        return StubServer.ok(page(found, request));
    }

    /** One page of the user's phone contacts, each with isExist and userId when it has an account. */
    private String phoneContacts(Request request) {
        JsonArray found = new JsonArray();
        for (JsonObject contact : records.list("phoneContacts")) {
            if (contact.get("uid").getAsString().equals(request.get("uid"))) {
                JsonObject shown = contact.deepCopy();
                JsonObject user = records.find("users", "telephone", contact.get("friendTetephone").getAsString());
                shown.addProperty("isExist", user == null ? 0 : 1);
                if (user != null) {
                    shown.add("userId", user.get("id"));
                }
                found.add(shown);
            }
        }
        return StubServer.ok(page(found, request));
    }

    /** Invites the contact of id; -3 when the number's user is already the inviter's friend. */
    private String invite(Request request) {
        JsonObject contact = records.find("phoneContacts", "id", request.get("id"));
        if (contact == null || !contact.get("uid").getAsString().equals(request.get("uid"))) {
            return StubServer.refuse(-1, "联系人不存在");
        }
        JsonObject user = records.find("users", "telephone", request.get("phone"));
        if (user != null) {
            String uid = request.get("uid");
            String fid = user.get("id").getAsString();
            for (JsonObject link : records.list("friends")) {
                String a = link.get("uid").getAsString();
                String b = link.get("fid").getAsString();
                if ((a.equals(uid) && b.equals(fid)) || (a.equals(fid) && b.equals(uid))) {
                    return StubServer.refuse(-3, "已经是好友");
                }
            }
        }
        contact.addProperty("status", 1);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("uid", request.getInt("uid"));
        invitation.addProperty("contactId", contact.get("id").getAsInt());
        invitation.addProperty("telephone", request.get("phone"));
        records.add("contactInvitations", invitation);
        return StubServer.ok(null);
    }
}
