// Stand-in for the app's own server: identity, points (积分), delivery addresses and points orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A user's identity is on the user record (idType 0 partner, 1 maker ID, 2 listening VIP;
 * partnerType the partner's level). Points are records of "integralRecords" (uid, integration:
 * signed text such as "-100.00", content, createDate, orderNo, logisticsDate, loseDate); what a
 * user has is their sum. IDs are records of "ids" (partnerUid = who holds them to hand out,
 * idUid = who got one, 0 while not handed out); VIP members a partner brought in are users whose
 * "inviter" is the partner. Regions are records of "regions" (regionId, regionName, parentId: 0
 * for a province); addresses records of "addresses" (caUid, caAdress, caRecipients,
 * caRecipientsPhone, caPId, caCId, caAId): the newest is the one orders go to. A points order is a
 * record of "integralOrders" (coUid, goods, integral, coAddressId, orderNo, confirmed); confirming
 * it takes the points.
 */
class RecordPaths {
    private final StubServer server;
    private final Records records;

    RecordPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("user/getUserIdentity", this::identity);
        server.add("user/getPartnerInfo_V1_1", this::identity);
        server.add("identity/operateId", this::operateId);
        server.add("identity/operateSendId", this::operateId);
        server.add("identity/cancelId", this::cancelId);
        server.add("user/loginAndRegister", this::loginAndRegister);
        server.add("dreamRelationship/relationshipListByParentId_V1_1", this::invited);
        server.add("dreamPartner/selectRecommePartnerList", this::recommended);
        server.add("integral/getIntegralInfo", this::integralInfo);
        server.add("user/getMyIntegral", this::myIntegral);
        server.add("user/getReceAdress", this::address);
        server.add("user/addReceAdress", this::addAddress);
        server.add("region/getAllProvince", request -> regions(0));
        server.add("region/getAllCity", request -> regions(request.getInt("regionId")));
        server.add("integralMall/validateIntegral", this::validateIntegral);
        server.add("order/createOrder", this::createOrder);
        server.add("order/confirmExchange", this::confirmExchange);
    }

    /** Identity, points and ID counts of uid as AccountIdentityEntity reads them. */
    private String identity(Request request) {
        return identity(request.get("uid"));
    }

    /** The identity of the user with phone, who is signed up first if he has no account. */
    private String loginAndRegister(Request request) {
        JsonObject user = records.find("users", "telephone", request.get("phone"));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("telephone", request.get("phone"));
            user.addProperty("realName", "");
            user.addProperty("vipLevel", 0);
            user.addProperty("vipExpireDate", "");
            user.addProperty("isManager", 0);
            records.add("users", user);
        }
        return identity(user.get("id").getAsString());
    }

    private String identity(String uid) {
        JsonObject user = records.find("users", "id", uid);
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        double used = 0;
        for (JsonObject record : records.list("integralRecords")) {
            double points = record.get("integration").getAsDouble();
            if (record.get("uid").getAsString().equals(uid) && points < 0) {
                used -= points;
            }
        }
        int total = 0;
        int handedOut = 0;
        for (JsonObject id : records.list("ids")) {
            if (id.get("partnerUid").getAsString().equals(uid)) {
                total++;
                if (id.get("idUid").getAsInt() != 0) {
                    handedOut++;
                }
            }
        }
        int vips = 0;
        for (JsonObject member : records.list("users")) {
            if (member.has("inviter") && member.get("inviter").getAsString().equals(uid)) {
                vips++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("idType", user.has("idType") ? user.get("idType").getAsInt() : 2);
        result.addProperty("partnerType", user.has("partnerType") ? user.get("partnerType").getAsInt() : 0);
        result.addProperty("integral", String.format(Locale.ROOT, "%.2f", points(uid)));
        result.addProperty("integralUsed", String.format(Locale.ROOT, "%.2f", used));
        result.addProperty("idTotal", total);
        result.addProperty("idActived", handedOut);
        result.addProperty("vipTotal", vips);
        return StubServer.ok(result);
    }

    /**
     * The partner uid hands num of his free IDs to the user with phone (type 0; operateSendId always
     * sends 0), or takes num back from that user (type 1).
     */
    private String operateId(Request request) {
        String uid = request.get("uid");
        JsonObject friend = records.find("users", "telephone", request.get("phone"));
        if (friend == null) {
            return StubServer.refuse(1, "该手机号未注册");
        }
        boolean takeBack = request.getInt("type") == 1;
        String from = takeBack ? friend.get("id").getAsString() : "0";
        int num = request.getInt("num");
        List<JsonObject> ids = new ArrayList<>();
        for (JsonObject id : records.list("ids")) {
            if (id.get("partnerUid").getAsString().equals(uid) && id.get("idUid").getAsString().equals(from)
                    && ids.size() < num) {
                ids.add(id);
            }
        }
        if (num <= 0 || ids.size() < num) {
            return StubServer.refuse(1, takeBack ? "该好友没有这么多可回收的ID" : "可转送的ID不足");
        }
        for (JsonObject id : ids) {
            id.addProperty("idUid", takeBack ? 0 : friend.get("id").getAsInt());
        }
        return StubServer.ok(null);
    }

    /** The partner (partnerUid) voids his ID idCode that idUid holds: it is no longer among his IDs. */
    private String cancelId(Request request) {
        boolean removed = records.list("ids").removeIf(id -> id.get("idCode").getAsString().equals(request.get("idCode"))
                && id.get("partnerUid").getAsString().equals(request.get("partnerUid"))
                && id.get("idUid").getAsString().equals(request.get("idUid")));
        return removed ? StubServer.ok(null) : StubServer.refuse(1, "身份不存在");
    }

    /**
     * One page (page from 1, pagesize) of the users uid invited, by sign-up date (orderBySql 0
     * newest first, 1 oldest first), those whose name or phone holds antistop if given.
     */
    private String invited(Request request) {
        String uid = request.get("uid");
        String keyword = request.get("antistop");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : records.list("users")) {
            if (user.has("inviter") && user.get("inviter").getAsString().equals(uid)
                    && (keyword == null || keyword.isEmpty()
                    || user.get("realName").getAsString().contains(keyword)
                    || user.get("telephone").getAsString().contains(keyword))) {
                found.add(user);
            }
        }
        found.sort((a, b) -> a.get("createDate").getAsString().compareTo(b.get("createDate").getAsString()));
        if (request.getInt("orderBySql") == 0) {
            Collections.reverse(found);
        }
        JsonArray result = new JsonArray();
        int size = request.getInt("pagesize");
        int from = (Math.max(request.getInt("page"), 1) - 1) * size;
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject user = found.get(i);
            JsonObject row = new JsonObject();
            row.add("id", user.get("id"));
            row.add("telephone", user.get("telephone"));
            row.add("realName", user.get("realName"));
            row.add("createDate", user.get("createDate"));
            boolean bought = user.has("isBuy") && user.get("isBuy").getAsInt() == 1;
            row.addProperty("isBuy", bought ? 1 : 0);
            row.addProperty("isBuyName", bought ? "已购买" : "未购买");
            result.add(row);
        }
        return StubServer.ok(result);
    }

    /** One page of the partners uid recommended: his partner-recommendation income (buyType 100). */
    private String recommended(Request request) {
        String uid = request.get("uid");
        int size = request.getInt("pagesize");
        int skip = (Math.max(request.getInt("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (JsonObject income : records.list("accountIncomes")) {
            if (!income.get("uid").getAsString().equals(uid) || income.get("buyType").getAsInt() != 100) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (result.size() < size) {
                JsonObject row = new JsonObject();
                row.add("partnerId", income.get("id"));
                row.add("partnerName", income.get("username"));
                row.add("amount", income.get("amount"));
                row.add("createDate", income.get("buyDate"));
                result.add(row);
            }
        }
        return StubServer.ok(result);
    }

    private String integralInfo(Request request) {
        JsonObject record = records.find("integralRecords", "id", request.get("id"));
        return record == null ? StubServer.refuse(1, "记录不存在") : StubServer.ok(record);
    }

    /** One page (page from 1, pageSize) of uid's points: type 0 what was got, 1 what was spent. */
    private String myIntegral(Request request) {
        String uid = request.get("uid");
        boolean spent = request.getInt("type") == 1;
        int page = Math.max(request.getInt("page"), 1);
        int size = request.getInt("pageSize");
        int skip = (page - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject record : records.list("integralRecords")) {
            if (!record.get("uid").getAsString().equals(uid)
                    || (record.get("integration").getAsDouble() < 0) != spent) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (list.size() < size) {
                list.add(record);
            }
        }
        JsonObject result = new JsonObject();
        result.add("dreamIntegrationDetailVos", list);
        return StubServer.ok(result);
    }

    /** The newest address of uid, its region as "province,city,area" names. */
    private String address(Request request) {
        JsonObject address = null;
        for (JsonObject record : records.list("addresses")) {
            if (record.get("caUid").getAsString().equals(request.get("uid"))) {
                address = record;
            }
        }
        if (address == null) {
            return StubServer.refuse(1, "暂无收货地址");
        }
        JsonObject result = new JsonObject();
        result.add("coAddressId", address.get("id"));
        result.add("adress", address.get("caAdress"));
        result.add("receiverName", address.get("caRecipients"));
        result.add("receiverPhone", address.get("caRecipientsPhone"));
        result.add("caPId", address.get("caPId"));
        result.add("caCId", address.get("caCId"));
        result.add("caAId", address.get("caAId"));
        result.addProperty("region", regionName(address.get("caPId").getAsString()) + ","
                + regionName(address.get("caCId").getAsString()) + ","
                + regionName(address.get("caAId").getAsString()));
        return StubServer.ok(result);
    }

    /** Keeps the address; answers its id as text. */
    private String addAddress(Request request) {
        if (records.find("regions", "regionId", request.get("caAId")) == null) {
            return StubServer.refuse(1, "请选择所在地区");
        }
        JsonObject address = new JsonObject();
        address.addProperty("caUid", request.getInt("caUid"));
        address.addProperty("caAdress", request.get("caAdress"));
        address.addProperty("caRecipients", request.get("caRecipients"));
        address.addProperty("caRecipientsPhone", request.get("caRecipientsPhone"));
        address.addProperty("caPId", request.getInt("caPId"));
        address.addProperty("caCId", request.getInt("caCId"));
        address.addProperty("caAId", request.getInt("caAId"));
        records.add("addresses", address);
        return StubServer.ok(new JsonPrimitive(address.get("id").getAsString()));
    }

    private String regions(int parentId) {
        JsonArray result = new JsonArray();
        for (JsonObject region : records.list("regions")) {
            if (region.get("parentId").getAsInt() == parentId) {
                result.add(region);
            }
        }
        return StubServer.ok(result);
    }

    /** Whether uid has the points (integral) a goods asks for; answers the identity. */
    private String validateIntegral(Request request) {
        if (Double.parseDouble(request.get("integral")) > points(request.get("uid"))) {
            return StubServer.refuse(1, "积分不足");
        }
        return identity(request.get("uid"));
    }

    /** An order of points, not yet confirmed; answers its number. Refused beyond the user's points. */
    private String createOrder(Request request) {
        String uid = request.get("coUid");
        double integral = Double.parseDouble(request.get("integral"));
        if (integral > points(uid)) {
            return StubServer.refuse(1, "积分不足");
        }
        if (records.find("addresses", "id", request.get("coAddressId")) == null) {
            return StubServer.refuse(1, "请填写收货地址");
        }
        JsonObject order = new JsonObject();
        order.addProperty("coUid", Integer.parseInt(uid));
        order.addProperty("coComId", request.getInt("coComId"));
        order.addProperty("coCsId", request.getInt("coCsId"));
        order.addProperty("coChangeNum", request.getInt("coChangeNum"));
        order.addProperty("goodsType", request.getInt("goodsType"));
        order.addProperty("integral", integral);
        order.addProperty("coAddressId", request.getInt("coAddressId"));
        if (request.get("coOrderRemake") != null) {
            order.addProperty("coOrderRemake", request.get("coOrderRemake"));
        }
        order.addProperty("orderNo", "JF" + System.currentTimeMillis());
        order.addProperty("confirmed", false);
        records.add("integralOrders", order);
        return StubServer.ok(order.get("orderNo"));
    }

    /** Confirms uid's order: its points are taken as a spent record. */
    private String confirmExchange(Request request) {
        String uid = request.get("uid");
        JsonObject order = records.find("integralOrders", "orderNo", request.get("orderNo"));
        if (order == null || !order.get("coUid").getAsString().equals(uid)) {
            return StubServer.refuse(1, "订单不存在");
        }
        if (order.get("confirmed").getAsBoolean()) {
            return StubServer.refuse(1, "订单已兑换");
        }
        double integral = order.get("integral").getAsDouble();
        if (integral > points(uid)) {
            return StubServer.refuse(1, "积分不足");
        }
        order.addProperty("confirmed", true);
        JsonObject spent = new JsonObject();
        spent.addProperty("uid", Integer.parseInt(uid));
        spent.addProperty("integration", String.format(Locale.ROOT, "%.2f", -integral));
        spent.addProperty("content", "积分兑换");
        spent.addProperty("orderNo", order.get("orderNo").getAsString());
        spent.addProperty("createDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date()));
        records.add("integralRecords", spent);
        return StubServer.ok(null);
    }

    private double points(String uid) {
        double sum = 0;
        for (JsonObject record : records.list("integralRecords")) {
            if (record.get("uid").getAsString().equals(uid)) {
                sum += record.get("integration").getAsDouble();
            }
        }
        return sum;
    }

    private String regionName(String regionId) {
        JsonObject region = records.find("regions", "regionId", regionId);
        return region == null ? "" : region.get("regionName").getAsString();
    }
}
