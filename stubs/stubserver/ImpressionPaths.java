// Stand-in for the app's own server: the labels (印象) friends give a user, and who agrees with one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A label is a record of "impressions" (uid = whom it describes, impression, createUser = who
 * gave it); agreeing with it is a record of "impressionPraises" (ufiId = the label, uid).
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
