// Stand-in for the app's own server: the account (balance, income, income detail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Income is a record of "accountIncomes" (uid = who earns, buyType = the kind: 1 listening VIP,
 * 2 circle, 3 book list, 31 ID activation, 100 partner recommendation; amount in yuan, buyDate
 * "yyyy-MM-dd HH:mm:ss", username = who bought, team = bought through the user's team). Money
 * taken out is a record of "withdrawals" (uid, money, state); the income left is the income less
 * what was taken out. The cash a user can take out is the "balance" of his record of
 * "userAccounts" (uid, balance in yuan).
 * <p>
 * A bank card kept for withdrawals is a record of "bankInfos" (uid, bankUsername, idNumber,
 * bankCard, verificationTelephone); it is saved only with the code sent to that phone (UserPaths'
 * "verifyCodes"). Banks are records of "banks" (bin = the card number's first digits, bankName).
 * A withdrawal asked for is a record of "withdrawals" (uid, money in yuan, bankCard or openId,
 * wid, accountType, state 0 = waiting): it comes off the cash balance. A user passed the
 * identity check when the user record's "certified" is true or a record of
 * "realNameVerifications" (uid) is his.
 */
class AccountPaths {
    /** The kinds of income by buyType, as the account's type list names them. */
    static final Map<Integer, String> KINDS = new HashMap<>();

    static {
        KINDS.put(1, "购买听书VIP分润");
        KINDS.put(2, "购买圈子分润");
        KINDS.put(3, "购买主题书单分润");
        KINDS.put(31, "创客ID激活分润");
        KINDS.put(100, "推荐合伙人分润");
    }

    /** The bill's inoutType of each kind of income: 18 listening VIP, 9 circle, 22 theme books, 39 invitations. */
    private static final Map<Integer, Integer> BILL_TYPES = new HashMap<>();

    static {
        BILL_TYPES.put(1, 18);
        BILL_TYPES.put(2, 9);
        BILL_TYPES.put(3, 22);
    }

    private final StubServer server;
    private final Records records;

    AccountPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("userAccount/getAccountByUserId_v1_1", this::account);
        server.add("userAccount/selectUserAcountBy_v1_0", this::balances);
        server.add("userAccount/getMyAccountIncomeAndDetail_v1_1", this::incomeTotals);
        server.add("userAccount/getMyAccountIncomeAndDetail_v1_0", this::incomeList);
        server.add("userAccount/getAccountByUserId_v1_0", this::balance);
        server.add("integralMall/getIntegralRecordDetail", this::bill);
        server.add("userAccountDetail/getKolList_v1_0", this::details);
        server.add("userAccountDetail/getCommentList_v1_0", this::details);
        server.add("userAccountDetail/getRecommendList_v1_0", this::details);
        server.add("user/isCertified_v1_0", this::certified);
        server.add("wthdrawals/getBankInfo_v1_0", this::bankInfo);
        server.add("wthdrawals/verificationAndSaveInformation_v1_0", this::saveBankInfo);
        server.add("wthdrawals/delBankInfo_v1_0", this::deleteBankInfo);
        server.add("wthdrawals/cheakBackCode", this::checkCard);
        server.add("wthdrawals/bankCashWithdrawal_v1_0", request -> withdraw(request, "bankCard"));
        server.add("wthdrawals/weiXinCashWithdrawal_v1_0", request -> withdraw(request, "openId"));
    }

    /** accountBalance (the cash), accumulatedIncome and withdrawal (what was taken out) of uid. */
    private String account(Request request) {
        String uid = request.get("uid");
        if (records.find("users", "id", uid) == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        double income = sum("accountIncomes", "amount", uid);
        double out = sum("withdrawals", "money", uid);
        JsonObject result = new JsonObject();
        result.addProperty("accountBalance", cash(uid));
        result.addProperty("accumulatedIncome", income);
        result.addProperty("withdrawal", out);
        return StubServer.ok(result);
    }

    /**
     * uid's money in and out by month, newest month first: income (szType "2", inoutType by its
     * kind, the kind as dealType) and withdrawals (szType "1", inoutType 16), as ShopRecordAdapter
     * names and signs them.
     */
    private String bill(Request request) {
        String uid = request.get("uid");
        Map<String, JsonArray> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject income : records.list("accountIncomes")) {
            if (income.get("uid").getAsString().equals(uid)) {
                JsonObject line = line(income.get("buyDate").getAsString(), income.get("amount").getAsDouble(),
                        BILL_TYPES.getOrDefault(income.get("buyType").getAsInt(), 39), "2",
                        KINDS.getOrDefault(income.get("buyType").getAsInt(), "分润"), months);
                line.add("id", income.get("id"));
            }
        }
        for (JsonObject out : records.list("withdrawals")) {
            if (out.get("uid").getAsString().equals(uid)) {
                JsonObject line = line(out.get("createDate").getAsString(), out.get("money").getAsDouble(), 16, "1", "提现", months);
                line.add("id", out.get("id"));
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> month : months.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("months", month.getKey());
            group.add("details", month.getValue());
            result.add(group);
        }
        return StubServer.ok(result);
    }

    private static JsonObject line(String date, double amount, int inoutType, String szType, String dealType,
                                   Map<String, JsonArray> months) {
        JsonObject line = new JsonObject();
        line.addProperty("months", date.substring(0, 16));
        line.addProperty("amount", amount);
        line.addProperty("inoutType", inoutType);
        line.addProperty("szType", szType);
        line.addProperty("dealType", dealType);
        months.computeIfAbsent(date.substring(0, 7), k -> new JsonArray()).add(line);
        return line;
    }

    /**
     * uid's money in and out as the account's detail list reads it (BaseBillEntity), by month,
     * newest first: income (szType 1, inOutType 14, its kind as sourceName) and withdrawals (szType
     * 2, inOutType 16), each month with its income (incomePrice) and income less withdrawals
     * (totalPrice). With partnerId (a recommended partner's reward) only that income.
     */
    private String details(Request request) {
        String uid = request.get("uid");
        String partner = request.get("partnerId");
        Map<String, List<JsonObject>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject income : records.list("accountIncomes")) {
            if (income.get("uid").getAsString().equals(uid)
                    && (partner == null || income.get("id").getAsString().equals(partner))) {
                detail(income, 1, 14, KINDS.getOrDefault(income.get("buyType").getAsInt(), "分润"),
                        income.get("buyDate").getAsString(), income.get("amount").getAsDouble(), months);
            }
        }
        for (JsonObject out : records.list("withdrawals")) {
            if (partner == null && out.get("uid").getAsString().equals(uid)) {
                detail(out, 2, 16, "提现", out.get("createDate").getAsString(), out.get("money").getAsDouble(), months);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> month : months.entrySet()) {
            double in = 0;
            double total = 0;
            JsonArray list = new JsonArray();
            month.getValue().sort((a, b) -> b.get("createDateStr").getAsString().compareTo(a.get("createDateStr").getAsString()));
            for (JsonObject line : month.getValue()) {
                double amount = Double.parseDouble(line.get("price").getAsString());
                in += line.get("szType").getAsInt() == 1 ? amount : 0;
                total += line.get("szType").getAsInt() == 1 ? amount : -amount;
                list.add(line);
            }
            JsonObject group = new JsonObject();
            group.addProperty("dateStr", month.getKey());
            group.addProperty("incomePrice", String.format(Locale.ROOT, "%.2f", in));
            group.addProperty("totalPrice", String.format(Locale.ROOT, "%.2f", total));
            group.add("list", list);
            result.add(group);
        }
        return StubServer.ok(result);
    }

    private static void detail(JsonObject record, int szType, int inOutType, String source, String date, double amount,
                               Map<String, List<JsonObject>> months) {
        JsonObject line = new JsonObject();
        line.add("id", record.get("id"));
        line.addProperty("szType", szType);
        line.addProperty("inOutType", inOutType);
        line.addProperty("sourceName", source);
        line.addProperty("createDateStr", date.substring(0, 16));
        line.addProperty("price", String.format(Locale.ROOT, "%.2f", amount));
        months.computeIfAbsent(date.substring(0, 7), k -> new ArrayList<>()).add(line);
    }

    /** The cash balance of uid as the result itself. */
    private String balance(Request request) {
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        return StubServer.ok(new JsonPrimitive(cash(request.get("uid"))));
    }

    /** Certified: the user record says so, or the user passed the real-name check ("realNameVerifications"). */
    private String certified(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        boolean certified = user != null && user.has("certified") && user.get("certified").getAsBoolean();
        if (!certified && records.find("realNameVerifications", "uid", request.get("uid")) == null) {
            return StubServer.refuse(1, "未实名认证");
        }
        return StubServer.ok(null);
    }

    /** The cards uid kept (result) and the name and ID number of the last one (obj). */
    private String bankInfo(Request request) {
        JsonArray cards = new JsonArray();
        JsonObject owner = new JsonObject();
        for (JsonObject info : records.list("bankInfos")) {
            if (info.get("uid").getAsString().equals(request.get("uid"))) {
                cards.add(info.get("bankCard"));
                owner.add("cardName", info.get("bankUsername"));
                owner.add("idCard", info.get("idNumber"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", cards);
        answer.add("obj", owner);
        return answer.toString();
    }

    /** Keeps the card with the owner's name and ID after the phone's code; answers "0000" and its id. */
    private String saveBankInfo(Request request) {
        JsonObject answer = new JsonObject();
        JsonObject sent = records.find("verifyCodes", "telephone", request.get("verificationTelephone"));
        if (sent == null || !sent.get("code").getAsString().equals(request.get("verifyCode"))) {
            answer.addProperty("code", "-9");
            answer.addProperty("message", "验证码不匹配");
            return answer.toString();
        }
        JsonObject info = null;
        for (JsonObject old : records.list("bankInfos")) {
            if (old.get("uid").getAsString().equals(request.get("uid"))
                    && old.get("bankCard").getAsString().equals(request.get("bankCard"))) {
                info = old;
            }
        }
        if (info == null) {
            info = new JsonObject();
            info.addProperty("uid", request.getInt("uid"));
            info.addProperty("bankCard", request.get("bankCard"));
            records.add("bankInfos", info);
        }
        info.addProperty("bankUsername", request.get("bankUsername"));
        info.addProperty("idNumber", request.get("idNumber"));
        info.addProperty("verificationTelephone", request.get("verificationTelephone"));
        answer.addProperty("code", "0000");
        answer.addProperty("message", "成功");
        answer.add("result", info.get("id"));
        return answer.toString();
    }

    private String deleteBankInfo(Request request) {
        boolean removed = records.list("bankInfos").removeIf(info ->
                info.get("uid").getAsString().equals(request.get("uid"))
                        && info.get("bankCard").getAsString().equals(request.get("bankCard")));
        return removed ? StubServer.ok(null) : StubServer.refuse(1, "银行卡不存在");
    }

    /** The bank of the card, by the longest bin its number starts with. */
    private String checkCard(Request request) {
        String card = request.get("bankCard");
        JsonObject bank = null;
        for (JsonObject candidate : records.list("banks")) {
            String bin = candidate.get("bin").getAsString();
            if (card != null && card.startsWith(bin)
                    && (bank == null || bin.length() > bank.get("bin").getAsString().length())) {
                bank = candidate;
            }
        }
        if (bank == null) {
            return StubServer.refuse(1, "暂不支持该银行卡");
        }
        JsonObject result = new JsonObject();
        result.add("id", bank.get("id"));
        result.add("bankName", bank.get("bankName"));
        return StubServer.ok(result);
    }

    /** Books a withdrawal of amount (cents) to the card or the WeChat account; not above the cash balance. */
    private String withdraw(Request request, String to) {
        String uid = request.get("uid");
        double money = request.getInt("amount") / 100.0;
        JsonObject account = records.find("userAccounts", "uid", uid);
        if (money <= 0) {
            return StubServer.refuse(1, "提现金额不正确");
        }
        if (account == null || money > account.get("balance").getAsDouble()) {
            return StubServer.refuse(1, "账户余额不足");
        }
        account.addProperty("balance", account.get("balance").getAsDouble() - money);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("uid", Integer.parseInt(uid));
        withdrawal.addProperty("money", money);
        withdrawal.addProperty(to, request.get(to));
        withdrawal.addProperty("wid", request.getInt("wid"));
        withdrawal.addProperty("accountType", request.getInt("accountType"));
        withdrawal.addProperty("state", 0);
        withdrawal.addProperty("createDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        records.add("withdrawals", withdrawal);
        return StubServer.ok(null);
    }

    private double cash(String uid) {
        JsonObject account = records.find("userAccounts", "uid", uid);
        return account == null ? 0 : account.get("balance").getAsDouble();
    }

    private double left(String uid) {
        return sum("accountIncomes", "amount", uid) - sum("withdrawals", "money", uid);
    }

    /** The balances EnterpriseInfoEntity reads: cash, income left, partner-recommendation income. */
    private String balances(Request request) {
        String uid = request.get("uid");
        JsonObject result = new JsonObject();
        result.addProperty("mainBanlance", cash(uid));
        result.addProperty("reBanlance", left(uid));
        double recommended = 0;
        for (JsonObject income : records.list("accountIncomes")) {
            if (income.get("uid").getAsString().equals(uid) && income.get("buyType").getAsInt() == 100) {
                recommended += income.get("amount").getAsDouble();
            }
        }
        result.addProperty("recomBanlance", recommended);
        return StubServer.ok(result);
    }

    /** Income of uid between searchBeginDate and searchEndDate of kind tabType (0 all), own and team. */
    private String incomeTotals(Request request) {
        JsonObject own = new JsonObject();
        JsonObject team = new JsonObject();
        double income = 0;
        int ownNum = 0;
        int teamNum = 0;
        double ownAmount = 0;
        double teamAmount = 0;
        for (JsonObject record : matching(request)) {
            double amount = record.get("amount").getAsDouble();
            income += amount;
            if (record.has("team") && record.get("team").getAsBoolean()) {
                teamNum++;
                teamAmount += amount;
            } else {
                ownNum++;
                ownAmount += amount;
            }
        }
        own.addProperty("buyNum", ownNum);
        own.addProperty("totalAmount", ownAmount);
        team.addProperty("buyNum", teamNum);
        team.addProperty("totalAmount", teamAmount);
        JsonObject result = new JsonObject();
        result.addProperty("income", income);
        result.add("myShareDataVo", own);
        result.add("myTeamShareDataVo", team);
        return StubServer.ok(result);
    }

    /** One page (pageNum from 1, pageSize) of the same income, newest first, with its total. */
    private String incomeList(Request request) {
        JsonArray all = new JsonArray();
        double income = 0;
        for (JsonObject record : matching(request)) {
            income += record.get("amount").getAsDouble();
            all.add(record);
        }
        int page = Math.max(request.getInt("pageNum"), 1);
        int size = request.getInt("pageSize");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("income", income);
        result.add("list", list);
        return StubServer.ok(result);
    }

    /** Income records of uid in the date range (either "yyyy-MM-dd" or "yyyy/MM/dd") and kind. */
    private List<JsonObject> matching(Request request) {
        String uid = request.get("uid");
        String begin = day(request.get("searchBeginDate"));
        String end = day(request.get("searchEndDate"));
        int kind = request.getInt("tabType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records.list("accountIncomes")) {
            String date = record.get("buyDate").getAsString().substring(0, 10);
            if (record.get("uid").getAsString().equals(uid)
                    && (begin.isEmpty() || date.compareTo(begin) >= 0)
                    && (end.isEmpty() || date.compareTo(end) <= 0)
                    && (kind == 0 || record.get("buyType").getAsInt() == kind)) {
                list.add(record);
            }
        }
        return list;
    }

    private static String day(String date) {
        return date == null ? "" : date.trim().replace('/', '-');
    }

    private double sum(String area, String field, String uid) {
        double total = 0;
        for (JsonObject record : records.list(area)) {
            if (record.get("uid").getAsString().equals(uid)) {
                total += record.get(field).getAsDouble();
            }
        }
        return total;
    }
}
