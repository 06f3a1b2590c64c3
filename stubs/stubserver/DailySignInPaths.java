// Stand-in for the app's own server: the daily sign-in (打卡) record of a month.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A day the user finished a book is a record of "bookMarks" (uid, markDate "yyyy-M-dd"); a poster
 * shared to friends is a record of "posterShares" (uid, shareDate "yyyy-M-dd").
 */
class DailySignInPaths {
    private final StubServer server;
    private final Records records;

    DailySignInPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("poster/getMindBookMark_V1_1", this::month);
    }

    /**
     * The user's (uid) month (year, month 1-12): every day of it with isMark 1 where he finished a
     * book, the posters he shared in it, and the server's time as timeStamp.
     */
    private String month(Request request) {
        int uid = request.getInt("uid");
        String prefix = request.getInt("year") + "-" + request.getInt("month") + "-";
        Calendar c = Calendar.getInstance();
        c.set(request.getInt("year"), request.getInt("month") - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        JsonArray marks = new JsonArray();
        for (int day = 1; day <= days; day++) {
            String date = prefix + String.format("%02d", day);
            JsonObject mark = new JsonObject();
            mark.addProperty("uid", uid);
            mark.addProperty("markDate", date);
            mark.addProperty("isMark", mine("bookMarks", "markDate", uid, date) ? 1 : 0);
            marks.add(mark);
        }
        JsonArray shares = new JsonArray();
        for (JsonObject share : records.list("posterShares")) {
            if (share.get("uid").getAsInt() == uid && share.get("shareDate").getAsString().startsWith(prefix)) {
                JsonObject shown = new JsonObject();
                shown.addProperty("uid", uid);
                shown.add("markDate", share.get("shareDate"));
                shown.addProperty("isMark", 1);
                shares.add(shown);
            }
        }
        JsonObject result = new JsonObject();
        result.add("markData", marks);
        result.add("shareDryData", shares);
        result.addProperty("beginDate", prefix + "01");
        result.addProperty("endDate", prefix + days);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.addProperty("timeStamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        answer.add("result", result);
        return answer.toString();
    }

    private boolean mine(String area, String field, int uid, String date) {
        for (JsonObject record : records.list(area)) {
            if (record.get("uid").getAsInt() == uid && record.get(field).getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }
}
