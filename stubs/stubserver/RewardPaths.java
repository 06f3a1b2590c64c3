// Stand-in for the app's own server: rewards (打赏) to a topic's author or to who asked or answered.
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * A reward is booked as a record of "rewards" (uid = who gives, toUid, itemId = the topic or the
 * question/answer, kind "topic" or "answer", money, orderNumber, paid). It stays unpaid: the pay
 * screen pays its orderNumber, and only a test marks a reward paid (paid: true) through records().
 */
class RewardPaths {
    private final StubServer server;
    private final Records records;

    RewardPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("circle/rewardCircleTopic_v1_0", request -> book(request, "topic"));
        server.add("circleQuestions/rewardAnswer_v1_0", request -> book(request, "answer"));
    }

    /** Takes uid, toUid, id and money (yuan); answers the order's number and amount. */
    private String book(Request request, String kind) {
        double money;
        try {
            money = Double.parseDouble(request.get("money"));
        } catch (NullPointerException | NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return StubServer.refuse(1, "打赏金额不正确");
        }
        if (request.getInt("uid") == request.getInt("toUid")) {
            return StubServer.refuse(1, "不能打赏自己");
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("uid", request.getInt("uid"));
        reward.addProperty("toUid", request.getInt("toUid"));
        reward.addProperty("itemId", request.getInt("id"));
        reward.addProperty("kind", kind);
        reward.addProperty("money", money);
        reward.addProperty("orderNumber", "DS" + UUID.randomUUID().toString().replace("-", ""));
        reward.addProperty("paid", false);
        records.add("rewards", reward);
        JsonObject result = new JsonObject();
        result.add("orderNumber", reward.get("orderNumber"));
        result.add("money", reward.get("money"));
        return StubServer.ok(result);
    }
}
