// Stand-in for the app's own server: a column (专栏, "mind") and its audio items.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A column is a record of "minds" (title, summary, coverImg, backImg, authorText, price,
 * priceText, type, ...); its items are records of "mindDetails" (mid = the column, title,
 * summary, audioUrl, audioDuration, audioSize, audioBytes, backImg, showDay, createDate, viewNum,
 * praiseNum, isOpen = free to read before subscribing). A subscription is a record of "mindBuys"
 * (uid, mid). A message left on an item is a record of "mindComments" (detailId, pid, reviewersId,
 * content, createDate); a like is a record of "mindPraises" (fid, uid, type: 1 an item, 2 a
 * message).
 * Subscribing is paid from the balance: a free column is subscribed at once, a priced one is
 * answered unpaid (-7, balance too low). An item's audioUrl may be a path of this server
 * ("media/..."): it is answered with the host the request came to, and the path serves a sound
 * file made from the item. A column's list section is its "section" (1 干货区, 3 校园课堂) and its
 * category a record of "mindCategories" (name, section).
 */
class MeetingPaths {
    private final StubServer server;
    private final Records records;

    MeetingPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        for (JsonObject detail : records.list("mindDetails")) {
            String audio = detail.get("audioUrl").getAsString();
            if (!audio.startsWith("http")) {
                server.add(audio, request -> sound(detail));
            }
        }
        server.add("mindCategory/getAllMindCategory_V1_1", this::categories);
        server.add("mindMain/selectListByQuery_v1_0", this::columns);
        server.add("mindMain/search", this::search);
        server.add("mindMain/getMindMainById_v1_0", this::mind);
        server.add("circle/selectMindDetailQuery_v1_0", this::details);
        server.add("circle/getMindDetailById_v1_0", this::detail);
        // a talk's lesson, played from the talk, is the same item
        server.add("circle/selectMicroSpeakingDetail_v1_0", this::detail);
        server.add("circle/selectComments_v1_0", this::comments);
        server.add("circle/dotLike_v1_0", this::dotLike);
        server.add("circle/isPraise_v1_0", this::isPraise);
        server.add("mindComments/addComments_V1_1", this::addComment);
        server.add("tMicroLesson/buyMicroLesson_v1_0", this::buy);
    }

    /** The column (mid) as the user (uid) sees it: buyType 1 subscribed, 2 not yet. */
    private String mind(Request request) {
        JsonObject mind = records.find("minds", "id", request.get("mid"));
        if (mind == null) {
            return StubServer.refuse(1, "专栏不存在");
        }
        JsonObject result = mind.deepCopy();
        result.addProperty("buyType", subscribed(request.getInt("uid"), mind.get("id").getAsInt()) ? 1 : 2);
        return StubServer.ok(result);
    }

    /** The column's items, a page (page from 1, pagesize) at a time, in the order they came out. */
    private String details(Request request) {
        int mid = request.getInt("mid");
        int page = Math.max(request.getInt("page"), 1);
        int pageSize = request.getInt("pagesize");
        JsonArray all = new JsonArray();
        for (JsonObject detail : records.list("mindDetails")) {
            if (detail.get("mid").getAsInt() == mid) {
                all.add(shown(detail, request));
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            result.add(all.get(i));
        }
        return StubServer.ok(result);
    }

    /**
     * One item (id) with its column's price, type and author, and the user's (uid) buyType; a
     * book's item (its detailId) is the book's title, introduction and audio, type 4.
     */
    private String detail(Request request) {
        JsonObject book = records.find("books", "detailId", request.get("id"));
        if (book != null) {
            JsonObject item = new JsonObject();
            item.add("id", book.get("detailId"));
            item.add("mid", book.get("id"));
            item.addProperty("type", 4);
            for (String field : new String[]{"title", "audioUrl", "audioDuration"}) {
                item.add(field, book.get(field));
            }
            item.add("contentHtml", book.get("introduction"));
            return StubServer.ok(item);
        }
        JsonObject detail = records.find("mindDetails", "id", request.get("id"));
        if (detail == null) {
            return StubServer.refuse(1, "内容不存在");
        }
        JsonObject result = shown(detail, request);
        JsonObject mind = records.find("minds", "id", detail.get("mid").getAsString());
        if (mind != null) {
            for (String field : new String[]{"price", "priceText", "authorText", "author", "groupId"}) {
                if (mind.has(field)) {
                    result.add(field, mind.get(field));
                }
            }
            result.add("type", mind.get("type"));
        }
        result.addProperty("buyType", subscribed(request.getInt("uid"), detail.get("mid").getAsInt()) ? 1 : 2);
        return StubServer.ok(result);
    }

    /** The messages on an item (detailId), newest first, a page at a time, with the user's likes. */
    private String comments(Request request) {
        int uid = request.getInt("uid");
        int page = Math.max(request.getInt("page"), 1);
        int pageSize = request.getInt("pagesize");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject comment : records.list("mindComments")) {
            if (comment.get("detailId").getAsInt() == request.getInt("detailId")) {
                all.add(0, comment);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            JsonObject comment = all.get(i).deepCopy();
            JsonObject user = records.find("users", "id", comment.get("reviewersId").getAsString());
            if (user != null) {
                comment.add("reviewersName", user.get("realName"));
            }
            comment.addProperty("praiseNum", likes(comment.get("id").getAsInt(), 2, -1));
            comment.addProperty("isPraise", likes(comment.get("id").getAsInt(), 2, uid));
            result.add(comment);
        }
        return StubServer.ok(result);
    }

    /** Likes the item or message (fid, type) for the user (uid), or takes the like back. */
    private String dotLike(Request request) {
        for (JsonObject praise : records.list("mindPraises")) {
            if (praise.get("fid").getAsInt() == request.getInt("fid") && praise.get("uid").getAsInt() == request.getInt("uid")
                    && praise.get("type").getAsInt() == request.getInt("type")) {
                records.list("mindPraises").remove(praise);
                return StubServer.ok(null);
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("fid", request.getInt("fid"));
        praise.addProperty("uid", request.getInt("uid"));
        praise.addProperty("type", request.getInt("type"));
        records.add("mindPraises", praise);
        return StubServer.ok(null);
    }

    /** result: 1 when the user (uid) likes the item (fid), obj: the item's likes. */
    private String isPraise(Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.addProperty("result", likes(request.getInt("fid"), request.getInt("type"), request.getInt("uid")));
        answer.addProperty("obj", likes(request.getInt("fid"), request.getInt("type"), -1));
        return answer.toString();
    }

    /** The likes of fid of the type, by the user uid only when uid is not -1. */
    private int likes(int fid, int type, int uid) {
        int likes = 0;
        for (JsonObject praise : records.list("mindPraises")) {
            if (praise.get("fid").getAsInt() == fid && praise.get("type").getAsInt() == type
                    && (uid == -1 || praise.get("uid").getAsInt() == uid)) {
                likes++;
            }
        }
        return likes;
    }

    private String addComment(Request request) {
        if (records.find("mindDetails", "id", request.get("detailId")) == null
                && records.find("books", "detailId", request.get("detailId")) == null) {
            return StubServer.refuse(1, "内容不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("detailId", request.getInt("detailId"));
        comment.addProperty("pid", request.getInt("pid"));
        comment.addProperty("reviewersId", request.getInt("reviewersId"));
        comment.addProperty("content", request.get("content"));
        comment.addProperty("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        records.add("mindComments", comment);
        return StubServer.ok(null);
    }

    /** Subscribes the user (uid) to the columns (mids, comma separated) when they cost nothing. */
    private String buy(Request request) {
        for (String mid : request.get("mids").split(",")) {
            JsonObject mind = records.find("minds", "id", mid.trim());
            if (mind == null) {
                return StubServer.refuse(1, "专栏不存在");
            }
            if (mind.get("price").getAsFloat() > 0) {
                return StubServer.refuse(-7, "余额不足");
            }
        }
        for (String mid : request.get("mids").split(",")) {
            if (!subscribed(request.getInt("uid"), Integer.parseInt(mid.trim()))) {
                JsonObject buy = new JsonObject();
                buy.addProperty("uid", request.getInt("uid"));
                buy.addProperty("mid", Integer.parseInt(mid.trim()));
                records.add("mindBuys", buy);
            }
        }
        return StubServer.ok(null);
    }

    /** The categories of a list section (type). */
    private String categories(Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject category : records.list("mindCategories")) {
            if (category.get("section").getAsInt() == request.getInt("type")) {
                result.add(category);
            }
        }
        return StubServer.ok(result);
    }

    /**
     * The columns of a list section (type) and category (catetory, 0 all), newest first or with
     * orderBy 1 oldest first, a page at a time; buyType 3 subscribed, 2 not; obj: how many in all.
     */
    private String columns(Request request) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject mind : records.list("minds")) {
            if (mind.has("section") && mind.get("section").getAsInt() == request.getInt("type")
                    && (request.getInt("catetory") == 0 || mind.get("category").getAsInt() == request.getInt("catetory"))) {
                if (request.getInt("orderBy") == 1) {
                    all.add(mind);
                } else {
                    all.add(0, mind);
                }
            }
        }
        int page = Math.max(request.getInt("page"), 1);
        int pageSize = request.getInt("pagesize");
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            JsonObject mind = all.get(i).deepCopy();
            mind.addProperty("buyType", subscribed(request.getInt("uid"), mind.get("id").getAsInt()) ? 3 : 2);
            result.add(mind);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("result", result);
        answer.addProperty("obj", all.size());
        return answer.toString();
    }

    /**
     * Items whose title or summary holds the keywords, a page at a time, under detailResults; with
     * none found there is no detailResults (SearchContentFragment shows its empty panel on null).
     */
    private String search(Request request) {
        String keywords = request.get("keywords") == null ? "" : request.get("keywords");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject detail : records.list("mindDetails")) {
            if (detail.get("title").getAsString().contains(keywords) || detail.get("summary").getAsString().contains(keywords)) {
                all.add(shown(detail, request));
            }
        }
        int page = Math.max(request.getInt("page"), 1);
        int pageSize = request.getInt("pagesize");
        JsonArray found = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            found.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        if (found.size() > 0) {
            result.add("detailResults", found);
        }
        return StubServer.ok(result);
    }

    /** The item as the app gets it: an audio path of this server becomes its full address. */
    private static JsonObject shown(JsonObject detail, Request request) {
        JsonObject copy = detail.deepCopy();
        String audio = copy.get("audioUrl").getAsString();
        if (!audio.startsWith("http")) {
            copy.addProperty("audioUrl", "http://" + request.host + "/" + audio);
        }
        return copy;
    }

    /** A sound file for the item: its title over and over, about 100 KB. */
    private static String sound(JsonObject detail) {
        StringBuilder sound = new StringBuilder();
        while (sound.length() < 100 * 1024) {
            sound.append(detail.get("title").getAsString()).append('\n');
        }
        return sound.toString();
    }

    private boolean subscribed(int uid, int mid) {
        List<JsonObject> buys = records.list("mindBuys");
        for (JsonObject buy : buys) {
            if (buy.get("uid").getAsInt() == uid && buy.get("mid").getAsInt() == mid) {
                return true;
            }
        }
        return false;
    }
}
