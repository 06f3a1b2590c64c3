// Stand-in for the app's own server: the labels (印象) friends give a user, and who agrees with one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A label is a record of "impressions" (uid = whom it describes, impression, createUser = who
 * gave it); agreeing with it is a record of "impressionPraises" (ufiId = the label, uid). A review
 * (点评) a friend writes of a user is a record of "friendReviews" (uid = whom, createUser, comment),
 * finding it useful a record of "friendReviewPraises" (ufcId = the review, uid).
 */
class ImpressionPaths {
    private final StubServer server;
    private final Records records;

    ImpressionPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("UserInfo/selectImpressDetail", this::agreed);
        server.add("UserInfo/selectImpressionList", this::labels);
        server.add("UserInfo/addImpressPraise", this::agree);
        server.add("UserInfo/selectCommentDetail", this::review);
        server.add("UserInfo/addCommentPraise", this::useful);
    }

    /**
     * One page (page from 1, pagesize) of the labels of the user uid, each with how many agree,
     * whether loginUid does and the heads of those who do, with the total.
     */
    private String labels(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject label : records.list("impressions")) {
            if (label.get("uid").getAsInt() != request.getInt("uid")) {
                continue;
            }
            JsonObject shown = label.deepCopy();
            JsonArray agreeing = new JsonArray();
            for (JsonObject praise : records.list("impressionPraises")) {
                if (praise.get("ufiId").getAsInt() == label.get("id").getAsInt()) {
                    JsonObject user = records.find("users", "id", praise.get("uid").getAsString());
                    JsonObject one = new JsonObject();
                    one.add("createUser", praise.get("uid"));
                    one.add("ufiId", praise.get("ufiId"));
                    if (user != null) {
                        one.add("createUserName", user.get("realName"));
                        one.add("createUserHead", user.get("headPhoto"));
                    }
                    agreeing.add(one);
                    if (praise.get("uid").getAsInt() == request.getInt("loginUid")) {
                        shown.addProperty("isPraise", 1);
                    }
                }
            }
            shown.addProperty("praiseNum", agreeing.size());
            shown.add("detailResVos", agreeing);
            all.add(shown);
        }
        JsonObject page = new JsonObject();
        page.add("records", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        page.addProperty("total", all.size());
        return StubServer.ok(page);
    }

    /** type 1: the user uid agrees with the label ufiId; type 2: he takes it back. */
    private String agree(Request request) {
        if (records.find("impressions", "id", request.get("ufiId")) == null) {
            return StubServer.refuse(1, "标签不存在");
        }
        JsonObject mine = null;
        for (JsonObject praise : records.list("impressionPraises")) {
            if (praise.get("ufiId").getAsInt() == request.getInt("ufiId") && praise.get("uid").getAsInt() == request.getInt("uid")) {
                mine = praise;
            }
        }
        if (request.getInt("type") == 1 && mine == null) {
            JsonObject praise = new JsonObject();
            praise.addProperty("ufiId", request.getInt("ufiId"));
            praise.addProperty("uid", request.getInt("uid"));
            records.add("impressionPraises", praise);
        } else if (request.getInt("type") == 2 && mine != null) {
            records.list("impressionPraises").remove(mine);
        }
        return StubServer.ok(null);
    }

    /** The review ufcId: whom it is of, who wrote it, how many find it useful and whether loginUid does. */
    private String review(Request request) {
        JsonObject review = records.find("friendReviews", "id", request.get("ufcId"));
        if (review == null) {
            return StubServer.refuse(1, "点评不存在");
        }
        JsonObject result = new JsonObject();
        JsonObject self = records.find("users", "id", review.get("uid").getAsString());
        if (self != null) {
            result.add("selfHead", self.get("headPhoto"));
            result.add("selfName", self.get("realName"));
            result.add("company", self.get("company"));
            result.add("positionName", self.get("position"));
        }
        JsonObject writer = records.find("users", "id", review.get("createUser").getAsString());
        result.addProperty("createUser", review.get("createUser").getAsString());
        if (writer != null) {
            result.add("createUserHead", writer.get("headPhoto"));
            result.add("createUserName", writer.get("realName"));
        }
        result.add("comment", review.get("comment"));
        int praises = 0;
        for (JsonObject praise : records.list("friendReviewPraises")) {
            if (praise.get("ufcId").getAsInt() == review.get("id").getAsInt()) {
                praises++;
                if (praise.get("uid").getAsInt() == request.getInt("loginUid")) {
                    result.addProperty("isPraise", 1);
                }
            }
        }
        result.addProperty("praiseNum", praises);
        return StubServer.ok(result);
    }

    /** type 1: the user uid finds the review ufcId useful; type 2: he takes it back. */
    private String useful(Request request) {
        if (records.find("friendReviews", "id", request.get("ufcId")) == null) {
            return StubServer.refuse(1, "点评不存在");
        }
        JsonObject mine = null;
        for (JsonObject praise : records.list("friendReviewPraises")) {
            if (praise.get("ufcId").getAsInt() == request.getInt("ufcId") && praise.get("uid").getAsInt() == request.getInt("uid")) {
                mine = praise;
            }
        }
        if (request.getInt("type") == 1 && mine == null) {
            JsonObject praise = new JsonObject();
            praise.addProperty("ufcId", request.getInt("ufcId"));
            praise.addProperty("uid", request.getInt("uid"));
            records.add("friendReviewPraises", praise);
        } else if (request.getInt("type") == 2 && mine != null) {
            records.list("friendReviewPraises").remove(mine);
        }
        return StubServer.ok(null);
    }

    /** One page (page from 1, pagesize) of the users who agree with the label ufiId, with the total. */
    private String agreed(Request request) {
        if (records.find("impressions", "id", request.get("ufiId")) == null) {
            return StubServer.refuse(1, "标签不存在");
        }
        JsonArray all = new JsonArray();
        for (JsonObject praise : records.list("impressionPraises")) {
            if (praise.get("ufiId").getAsInt() != request.getInt("ufiId")) {
                continue;
            }
            JsonObject user = records.find("users", "id", praise.get("uid").getAsString());
            JsonObject shown = new JsonObject();
            shown.add("createUser", praise.get("uid"));
            if (user != null) {
                shown.add("createUserName", user.get("realName"));
                shown.add("createUserHead", user.get("headPhoto"));
                shown.add("company", user.get("company"));
                shown.add("positionName", user.get("position"));
            }
            all.add(shown);
        }
        JsonObject page = new JsonObject();
        page.add("records", CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
        page.addProperty("total", all.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", page);
        answer.addProperty("total", all.size());
        return answer.toString();
    }
}
