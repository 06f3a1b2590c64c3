// Stand-in for the app's own server: pay orders of the pay screens.
package stubserver;

import com.google.gson.JsonObject;

/**
 * An order sent to a pay channel is a record of "payOrders" (uid, tradeNo, payType 1 Alipay or
 * 2 WeChat, banlance in fen, orderType, itemId, status). No channel pays here: every order stays
 * "unpaid". The balance the pay screens show is AccountPaths'. Buying a circle from the balance
 * (circle/applyBuy_v1_0: uid, cid, suprice in yuan) is stored the same way, payType 4, and is
 * refused: the balance is not charged here.
 */
class PayPaths {
    private final StubServer server;
    private final Records records;

    PayPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("userAccount/thirdPay_v1_0", this::order);
        server.add("userAccount/accountRecharge_v1_0", this::order);
        server.add("circle/applyBuy_v1_0", this::balanceBuy);
    }

    private String balanceBuy(Request request) {
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(-1, "用户不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", request.get("uid"));
        order.addProperty("payType", "4");
        order.addProperty("banlance", String.valueOf(Math.round(Double.parseDouble(request.get("suprice")) * 100)));
        order.addProperty("orderType", "3");
        order.addProperty("itemId", request.get("cid"));
        order.addProperty("status", "unpaid");
        records.add("payOrders", order);
        return StubServer.refuse(1, "余额支付未完成");
    }

    /**
     * Stores the order unpaid and answers what the channel needs to start: for Alipay (type 1) an
     * order string, for WeChat (type 2) the prepay fields.
     */
    private String order(Request request) {
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(-1, "用户不存在");
        }
        JsonObject order = new JsonObject();
        for (String field : new String[]{"uid", "tradeNo", "payType", "banlance", "orderType", "itemId"}) {
            order.addProperty(field, request.get(field));
        }
        order.addProperty("status", "unpaid");
        records.add("payOrders", order);
        String tradeNo = "P" + order.get("id").getAsString();
        JsonObject params = new JsonObject();
        JsonObject result = new JsonObject();
        if ("1".equals(request.get("payType"))) {
            params.addProperty("postStr", "out_trade_no=" + tradeNo + "&total_fee=" + request.get("banlance"));
            result.addProperty("type", 1);
        } else {
            params.addProperty("appid", "stand-in");
            params.addProperty("partnerid", "stand-in");
            params.addProperty("prepayid", tradeNo);
            params.addProperty("noncestr", tradeNo);
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "");
            result.addProperty("type", 2);
        }
        result.add("params", params);
        return StubServer.ok(result);
    }
}
