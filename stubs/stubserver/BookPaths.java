// Stand-in for the app's own server: the books area (daily books, records, notes, book pages, book VIP).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Books are records of "books" (title, summary, unscramble, coverImg, audioDuration, listenNum,
 * price, createDate, categoryId, refereeId = the great mind who recommends it, detailId = the item
 * of its audio and text, as MeetingPaths' detail path answers it); the great minds
 * are records of "bigShots" (name, headImg, describes, vocation, videoUrl, pics, and reasons: the
 * reason for each recommended book by its id), the top categories records of
 * "bookCategories" (name, hot). A listened book is a record of "bookRecords" (uid, mid, date
 * yyyy-MM-dd, hourMinute HH:mm). A book a user owns is a record of "bookBuys" (uid, mid): a
 * priced book not owned answers isBuy 1 (to be paid), an owned one 2, a free one 0 (to take).
 * A note is a record of "bookNotes" (uid, mid, content, extract = the passage noted, createDate);
 * a deleted note is removed. Note lists come in pages of 10. A friend invited is a record of
 * "invitations" (uid = who invited, fid = who came, income = what it earned).
 * <p>
 * A book put on the user's shelf is a record of "bookShelf" (uid, mid). A user is a book VIP while
 * the record's vipLevel is above 0 and its vipExpireDate (yyyy-MM-dd) has not passed, as
 * mindMain/bookVipInfo (LivePaths) answers from vipStartDate; a year card or a redeem code extends it. Every
 * listened book counts as a free trial of seven days, out of the freeListens of the first
 * "bookSettings" record. Theme book lists are records of "themeBooks" (title, coverImg, background, introduce,
 * androidPrice, originalPrice, viewCount, isVip, isVipSpeak); a book belongs to one by themeId.
 * A purchase (buyMindOrMember) answers unpaid: -7, not enough balance. The VIP plans on sale are
 * records of "bookVipPlans" (type, price, priceText). A year card is a record of "yearCards"
 * (cardNo, password, days, usedBy once activated); a redeem code one of "redeemCodes" (code, days
 * of VIP, or mid of a book it gives; usedBy once redeemed).
 */
class BookPaths {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final StubServer server;
    private final Records records;

    BookPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("mindMain/everyDayRecommend_V1_1", this::newest);
        server.add("mindMain/everyDayNewBookList_V1_1", this::newest);
        server.add("mindMain/readOfGoodBook_V1_1", this::mostListened);
        server.add("mindMain/booksYouLike_V1_1", this::mostListened);
        server.add("mindMain/bookTopCategory_V1_1", this::topCategories);
        server.add("mindMain/getRefereeList_V1_1", this::bigShots);
        server.add("mindMain/getRefereeDetail_V1_1", this::bigShotDetail);
        server.add("mindMain/bookRecord_V1_1", this::bookRecords);
        server.add("auditBook/addBook_V1_1", this::addBookRecord);
        server.add("mindMain/noteByEveryBook", this::notedBooks);
        server.add("mindMain/bookNoteByMid", this::notesOfBook);
        server.add("mindMain/bookNoteInsert", this::addNote);
        server.add("mindMain/bookNoteUpdate", this::updateNote);
        server.add("mindMain/friendNum", this::friendNum);
        server.add("auditBook/getBookInfo_V1_1", this::trials);
        server.add("mindMain/getMindMainDetail_V_1_1", this::bookDetail);
        server.add("mindBuy/takeBook_V1_1", this::takeBook);
        server.add("mindCategory/getAllMindCategoryV3_V1_1", this::categories);
        server.add("mindMain/getCatetoryListByCodition_V1_1", this::booksOfCategory);
        server.add("thematic/getThematicPackage_V1_1", this::themes);
        server.add("thematic/getThematicBook_V1_1", this::themeDetail);
        server.add("tMindMembers/buyMindOrMember_v3_1", this::buy);
        server.add("mindMain/getListenBookVip_V1_1", this::vipPage);
        server.add("mindMain/cardActived", this::activateCard);
        server.add("mindMain/dealRedeemCode", this::redeem);
        server.add("mindMain/listeningNumAdd_V1_1", this::listened);
        server.add("tMindThemeCategory/buyThemeBook_v1_0", this::buy);
    }

    /** One page (page from 1, pageSize) of the books, newest first. */
    private String newest(Request request) {
        List<JsonObject> books = new ArrayList<>(records.list("books"));
        books.sort(Comparator.comparing((JsonObject b) -> b.get("createDate").getAsString()).reversed());
        return StubServer.ok(page(books, request, request.get("uid")));
    }

    /** One page of the books, the most listened first. */
    private String mostListened(Request request) {
        List<JsonObject> books = new ArrayList<>(records.list("books"));
        books.sort(Comparator.comparingInt((JsonObject b) -> b.get("listenNum").getAsInt()).reversed());
        return StubServer.ok(page(books, request, request.get("uid")));
    }

    private String topCategories(Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject category : records.list("bookCategories")) {
            if (category.has("hot") && category.get("hot").getAsBoolean()) {
                result.add(category);
            }
        }
        return StubServer.ok(result);
    }

    /** One page of the great minds, each with the books it recommends. */
    private String bigShots(Request request) {
        JsonArray result = new JsonArray();
        for (JsonElement shot : pageOf(records.list("bigShots"), request)) {
            result.add(bigShot(shot.getAsJsonObject()));
        }
        return StubServer.ok(result);
    }

    /** The great mind (id): its pictures, itself, and the books it recommends with its reasons. */
    private String bigShotDetail(Request request) {
        JsonObject shot = records.find("bigShots", "id", request.get("id"));
        if (shot == null) {
            return StubServer.refuse(1, "大咖不存在");
        }
        JsonObject result = new JsonObject();
        result.add("picList", shot.has("pics") ? shot.get("pics") : new JsonArray());
        JsonObject referee = shot.deepCopy();
        referee.remove("pics");
        referee.remove("reasons");
        result.add("refereeVo", referee);
        JsonArray books = new JsonArray();
        for (JsonObject book : records.list("books")) {
            if (book.has("refereeId") && book.get("refereeId").getAsInt() == shot.get("id").getAsInt()) {
                JsonObject item = book.deepCopy();
                item.add("mid", book.get("id"));
                item.addProperty("virtualNum", book.get("listenNum").getAsString());
                if (shot.has("reasons") && shot.getAsJsonObject("reasons").has(book.get("id").getAsString())) {
                    item.add("reason", shot.getAsJsonObject("reasons").get(book.get("id").getAsString()));
                }
                books.add(item);
            }
        }
        result.add("bookList", books);
        return StubServer.ok(result);
    }

    JsonObject bigShot(JsonObject shot) {
        JsonObject copy = shot.deepCopy();
        JsonArray books = new JsonArray();
        for (JsonObject book : records.list("books")) {
            if (book.has("refereeId") && book.get("refereeId").getAsInt() == shot.get("id").getAsInt()) {
                JsonObject item = new JsonObject();
                item.add("id", book.get("id"));
                item.add("title", book.get("title"));
                item.add("coverImg", book.get("coverImg"));
                books.add(item);
            }
        }
        copy.add("bookList", books);
        copy.addProperty("bookNumber", String.valueOf(books.size()));
        return copy;
    }

    /** The user's listening by day, the latest day first; one page of days (page, pagesize). */
    private String bookRecords(Request request) {
        String uid = request.get("uid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : records.list("bookRecords")) {
            if (record.get("uid").getAsString().equals(uid)) {
                mine.add(record);
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> r.get("date").getAsString() + " " + r.get("hourMinute").getAsString()).reversed());
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject record : mine) {
            String date = record.get("date").getAsString();
            JsonObject day = days.isEmpty() ? null : days.get(days.size() - 1);
            if (day == null || !day.get("dateStr").getAsString().equals(date)) {
                day = new JsonObject();
                day.addProperty("dateStr", date);
                day.add("recordVo", new JsonArray());
                days.add(day);
            }
            JsonObject book = records.find("books", "id", record.get("mid").getAsString());
            JsonObject vo = new JsonObject();
            vo.add("mid", record.get("mid"));
            vo.addProperty("bookName", book == null ? "" : book.get("title").getAsString());
            vo.add("hourMinute", record.get("hourMinute"));
            day.getAsJsonArray("recordVo").add(vo);
        }
        return StubServer.ok(pageOf(days, request));
    }

    /** Stores that the user (uid) listened to the book (mid) now. */
    private String addBookRecord(Request request) {
        if (records.find("books", "id", request.get("mid")) == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject record = new JsonObject();
        record.addProperty("uid", request.getInt("uid"));
        record.addProperty("mid", request.getInt("mid"));
        record.addProperty("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        record.addProperty("hourMinute", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        records.add("bookRecords", record);
        return StubServer.ok(null);
    }

    /** The books the user (uid) has notes on, the latest noted first, as MindDetailEntity reads them. */
    private String notedBooks(Request request) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject note : notesOf(request.get("uid"), null)) {
            JsonObject book = records.find("books", "id", note.get("mid").getAsString());
            if (book != null && !books.contains(book)) {
                books.add(book);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement book : pageOf(books, request, 10)) {
            JsonObject item = new JsonObject();
            item.add("mid", book.getAsJsonObject().get("id"));
            item.add("title", book.getAsJsonObject().get("title"));
            item.add("summary", book.getAsJsonObject().get("summary"));
            item.add("coverImg", book.getAsJsonObject().get("coverImg"));
            result.add(item);
        }
        return StubServer.ok(result);
    }

    /** The user's notes on the book (mid), newest first, with the book and the writer. */
    private String notesOfBook(Request request) {
        JsonObject book = records.find("books", "id", request.get("mid"));
        if (book == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        JsonObject user = records.find("users", "id", request.get("uid"));
        JsonArray result = new JsonArray();
        for (JsonElement note : pageOf(notesOf(request.get("uid"), request.get("mid")), request, 10)) {
            JsonObject item = note.getAsJsonObject().deepCopy();
            item.add("title", book.get("title"));
            item.add("summary", book.get("summary"));
            item.add("coverImg", book.get("coverImg"));
            if (user != null) {
                item.add("realName", user.get("realName"));
                item.add("path", user.get("headPhoto"));
            }
            result.add(item);
        }
        return StubServer.ok(result);
    }

    private List<JsonObject> notesOf(String uid, String mid) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : records.list("bookNotes")) {
            if (note.get("uid").getAsString().equals(uid) && (mid == null || note.get("mid").getAsString().equals(mid))) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparing((JsonObject n) -> n.get("createDate").getAsString()).reversed());
        return notes;
    }

    /** Stores the user's note (content) on a passage (extract) of the book (mid). */
    private String addNote(Request request) {
        if (records.find("books", "id", request.get("mid")) == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        JsonObject note = new JsonObject();
        note.addProperty("uid", request.getInt("uid"));
        note.addProperty("mid", request.getInt("mid"));
        note.addProperty("content", request.get("content"));
        note.addProperty("extract", request.get("extract"));
        note.addProperty("createDate", LocalDateTime.now().format(TIME));
        records.add("bookNotes", note);
        return StubServer.ok(null);
    }

    /** Changes the note's content, or removes the note when IsDelete is 1. */
    private String updateNote(Request request) {
        JsonObject note = records.find("bookNotes", "id", request.get("id"));
        if (note == null) {
            return StubServer.refuse(1, "笔记不存在");
        }
        if ("1".equals(request.get("IsDelete"))) {
            records.list("bookNotes").remove(note);
        } else if (request.get("content") != null) {
            note.addProperty("content", request.get("content"));
        }
        return StubServer.ok(null);
    }

    /** How many friends the user (uid) has invited, and what they earned. */
    private String friendNum(Request request) {
        int count = 0;
        double income = 0;
        for (JsonObject invitation : records.list("invitations")) {
            if (invitation.get("uid").getAsString().equals(request.get("uid"))) {
                count++;
                income += invitation.get("income").getAsDouble();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("friendnum", String.valueOf(count));
        result.addProperty("totalincome", String.valueOf(income));
        return StubServer.ok(result);
    }

    private static boolean isVip(JsonObject user) {
        return user != null && user.has("vipLevel") && user.get("vipLevel").getAsInt() > 0
                && user.get("vipExpireDate").getAsString().compareTo(LocalDate.now().toString()) >= 0;
    }

    /** The user's free trials: each book listened to, seven days from the first listen. */
    private String trials(Request request) {
        List<JsonObject> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject record : records.list("bookRecords")) {
            String mid = record.get("mid").getAsString();
            if (record.get("uid").getAsString().equals(request.get("uid")) && !seen.contains(mid)) {
                seen.add(mid);
                LocalDateTime start = LocalDateTime.parse(record.get("date").getAsString() + "T" + record.get("hourMinute").getAsString());
                JsonObject trial = new JsonObject();
                trial.addProperty("mid", record.get("mid").getAsInt());
                trial.addProperty("startDate", start.format(TIME));
                trial.addProperty("endDate", start.plusDays(7).format(TIME));
                list.add(trial);
            }
        }
        JsonArray trialList = new JsonArray();
        list.forEach(trialList::add);
        JsonObject result = new JsonObject();
        result.addProperty("currentRead", list.size());
        result.addProperty("totalRead", records.list("bookSettings").isEmpty() ? 0
                : records.list("bookSettings").get(0).get("freeListens").getAsInt());
        result.add("list", trialList);
        return StubServer.ok(result);
    }

    /**
     * The book (mid) for the user (uid): boxType 1 when it can be played (free, bought, or a VIP's
     * book that only VIP opens), 2 when it is sold with its theme list, 3 when only VIP opens it;
     * isBuy 1 when it is on the shelf. The audio to play (mindDetailPlayVo) gives its length in ms
     * as audioDuration: the whole book when it can be played, else the first five minutes.
     */
    private String bookDetail(Request request) {
        JsonObject book = records.find("books", "id", request.get("mid"));
        if (book == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        String uid = request.get("uid");
        String mid = book.get("id").getAsString();
        JsonObject detail = book.deepCopy();
        detail.add("backgroundImg", book.get("coverImg"));
        int boxType;
        if (book.get("price").getAsDouble() == 0 || owns(uid, mid)) {
            boxType = 1;
        } else if (book.has("themeId")) {
            boxType = 2;
        } else if (isVip(records.find("users", "id", uid))) {
            boxType = 1;
        } else {
            boxType = 3;
        }
        detail.addProperty("boxType", boxType);
        detail.addProperty("isBuy", onShelf(uid, mid) ? 1 : 0);
        JsonArray referees = new JsonArray();
        if (book.has("refereeId")) {
            JsonObject shot = records.find("bigShots", "id", book.get("refereeId").getAsString());
            JsonObject referee = shot.deepCopy();
            referee.remove("pics");
            referee.remove("reasons");
            if (shot.has("reasons") && shot.getAsJsonObject("reasons").has(mid)) {
                referee.add("reason", shot.getAsJsonObject("reasons").get(mid));
            }
            referees.add(referee);
        }
        detail.add("refereeVo", referees);
        JsonArray related = new JsonArray();
        for (JsonObject other : records.list("books")) {
            if (other != book && other.get("categoryId").getAsInt() == book.get("categoryId").getAsInt()) {
                related.add(book(other, uid));
            }
        }
        detail.add("recommentBookList", related);
        JsonObject play = new JsonObject();
        play.add("id", book.get("detailId"));
        play.add("mid", book.get("id"));
        play.add("title", book.get("title"));
        play.add("audioUrl", book.get("audioUrl"));
        String[] length = book.get("audioDuration").getAsString().replace("秒", "").split("分");
        int whole = (Integer.parseInt(length[0]) * 60 + Integer.parseInt(length[1])) * 1000;
        play.addProperty("audioDuration", boxType == 1 ? whole : Math.min(whole, 300000));
        detail.add("mindDetailPlayVo", play);
        return StubServer.ok(detail);
    }

    /** Puts the book (mid) on the user's (uid) shelf. */
    private String takeBook(Request request) {
        if (records.find("books", "id", request.get("mid")) == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        if (!onShelf(request.get("uid"), request.get("mid"))) {
            JsonObject shelf = new JsonObject();
            shelf.addProperty("uid", request.getInt("uid"));
            shelf.addProperty("mid", request.getInt("mid"));
            records.add("bookShelf", shelf);
        }
        return StubServer.ok(null);
    }

    private boolean onShelf(String uid, String mid) {
        for (JsonObject shelf : records.list("bookShelf")) {
            if (shelf.get("uid").getAsString().equals(uid) && shelf.get("mid").getAsString().equals(mid)) {
                return true;
            }
        }
        return false;
    }

    private String categories(Request request) {
        return StubServer.ok(pageOf(records.list("bookCategories"), request));
    }

    /** One page of the books of the category (catetory). */
    private String booksOfCategory(Request request) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : records.list("books")) {
            if (book.get("categoryId").getAsString().equals(request.get("catetory"))) {
                books.add(book);
            }
        }
        return StubServer.ok(page(books, request, request.get("uid")));
    }

    /** One page of the theme book lists, each with its number of books. */
    private String themes(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement theme : pageOf(records.list("themeBooks"), request)) {
            JsonObject item = theme.getAsJsonObject().deepCopy();
            int count = booksOfTheme(item.get("id").getAsInt()).size();
            item.addProperty("bookNum", String.valueOf(count));
            item.addProperty("booksNum", count);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return StubServer.ok(result);
    }

    /** The theme list (themeId) with one page of its books; buyAll when the user owns them all. */
    private String themeDetail(Request request) {
        JsonObject theme = records.find("themeBooks", "id", request.get("themeId"));
        if (theme == null) {
            return StubServer.refuse(1, "书单不存在");
        }
        String uid = request.get("uid");
        List<JsonObject> books = booksOfTheme(theme.get("id").getAsInt());
        JsonObject detail = theme.deepCopy();
        detail.addProperty("bookNum", books.size());
        boolean all = true;
        for (JsonObject book : books) {
            all &= owns(uid, book.get("id").getAsString());
        }
        detail.addProperty("buyAll", all);
        detail.add("list", page(books, request, uid));
        JsonObject result = new JsonObject();
        result.add("packageBook", detail);
        return StubServer.ok(result);
    }

    private List<JsonObject> booksOfTheme(int themeId) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : records.list("books")) {
            if (book.has("themeId") && book.get("themeId").getAsInt() == themeId) {
                books.add(book);
            }
        }
        return books;
    }

    /** A purchase paid from the balance (a book, a VIP plan, a theme list): answered unpaid, the balance is not enough. */
    private String buy(Request request) {
        return StubServer.refuse(-7, "余额不足");
    }

    /** The VIP page: the user's state (type 1 VIP, 3 not), the books, the plans on sale. */
    private String vipPage(Request request) {
        String uid = request.get("uid");
        int owned = 0;
        for (JsonObject book : records.list("books")) {
            if (owns(uid, book.get("id").getAsString())) {
                owned++;
            }
        }
        int listened = 0;
        for (JsonObject record : records.list("bookRecords")) {
            if (record.get("uid").getAsString().equals(uid)) {
                listened++;
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("type", isVip(records.find("users", "id", uid)) ? 1 : 3);
        state.addProperty("borrowNum", owned);
        state.addProperty("readNum", listened);
        JsonObject result = new JsonObject();
        result.add("borrowUserVo", state);
        result.add("bookList", page(records.list("books"), request, uid));
        JsonArray plans = new JsonArray();
        records.list("bookVipPlans").forEach(plans::add);
        result.add("memberDetailList", plans);
        return StubServer.ok(result);
    }

    /** The book (mid) was played once more. */
    private String listened(Request request) {
        JsonObject book = records.find("books", "id", request.get("mid"));
        if (book == null) {
            return StubServer.refuse(1, "书籍不存在");
        }
        book.addProperty("listenNum", book.get("listenNum").getAsInt() + 1);
        JsonObject result = new JsonObject();
        result.add("mindBookVo", new JsonArray());
        return StubServer.ok(result);
    }

    /** Activates a year card (cardNo, password) for the user (uid): a year of book VIP. */
    private String activateCard(Request request) {
        JsonObject card = records.find("yearCards", "cardNo", request.get("cardNo"));
        if (card == null || !card.get("password").getAsString().equals(request.get("password"))) {
            return StubServer.refuse(1, "卡号或密码错误");
        }
        if (card.has("usedBy")) {
            return StubServer.refuse(2, "该卡已激活");
        }
        card.addProperty("usedBy", request.getInt("uid"));
        addVip(request.getInt("uid"), card.get("days").getAsInt());
        return StubServer.ok(null);
    }

    /**
     * Redeems a code for the user (uid): result 0 with days of VIP, or the id of the book it puts
     * on the shelf; obj is what the user is told.
     */
    private String redeem(Request request) {
        JsonObject code = records.find("redeemCodes", "code", request.get("code"));
        if (code == null || code.has("usedBy")) {
            return StubServer.refuse(1, "兑换码无效");
        }
        code.addProperty("usedBy", request.getInt("uid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        if (code.has("mid")) {
            JsonObject shelf = new JsonObject();
            shelf.addProperty("uid", request.getInt("uid"));
            shelf.add("mid", code.get("mid"));
            records.add("bookShelf", shelf);
            records.add("bookBuys", shelf.deepCopy());
            JsonObject book = records.find("books", "id", code.get("mid").getAsString());
            answer.addProperty("result", code.get("mid").getAsString());
            answer.addProperty("obj", "已兑换《" + book.get("title").getAsString() + "》");
        } else {
            addVip(request.getInt("uid"), code.get("days").getAsInt());
            answer.addProperty("result", "0");
            answer.addProperty("obj", "已兑换" + code.get("days").getAsInt() + "天听书VIP");
        }
        return answer.toString();
    }

    /** Book VIP for days from today (vipStartDate), or from the end of the user's running VIP. */
    private void addVip(int uid, int days) {
        JsonObject user = records.find("users", "id", String.valueOf(uid));
        LocalDate start = isVip(user) ? LocalDate.parse(user.get("vipExpireDate").getAsString()).plusDays(1) : LocalDate.now();
        if (!isVip(user)) {
            user.addProperty("vipStartDate", start.toString());
        }
        user.addProperty("vipLevel", Math.max(1, user.get("vipLevel").getAsInt()));
        user.addProperty("vipExpireDate", start.plusDays(days - 1).toString());
    }

    /** The book as MindBookV3Entity reads it, with isBuy for the user (uid, may be null). */
    JsonObject book(JsonObject book, String uid) {
        JsonObject copy = book.deepCopy();
        int isBuy;
        if (uid != null && owns(uid, book.get("id").getAsString())) {
            isBuy = 2;
        } else {
            isBuy = book.get("price").getAsDouble() > 0 ? 1 : 0;
        }
        copy.addProperty("isBuy", isBuy);
        return copy;
    }

    /** Bought (or given by a redeem code); putting a book on the shelf does not buy it. */
    boolean owns(String uid, String mid) {
        for (JsonObject buy : records.list("bookBuys")) {
            if (buy.get("uid").getAsString().equals(uid) && buy.get("mid").getAsString().equals(mid)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray page(List<JsonObject> books, Request request, String uid) {
        JsonArray result = new JsonArray();
        for (JsonElement book : pageOf(books, request)) {
            result.add(book(book.getAsJsonObject(), uid));
        }
        return result;
    }

    /** One page (page from 1, pageSize or pagesize) of the list. */
    static JsonArray pageOf(List<JsonObject> all, Request request) {
        return pageOf(all, request, request.get("pageSize") != null ? request.getInt("pageSize") : request.getInt("pagesize"));
    }

    /** One page (page from 1) of size items. */
    static JsonArray pageOf(List<JsonObject> all, Request request, int size) {
        int page = Math.max(request.getInt("page"), 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && result.size() < size; i++) {
            result.add(all.get(i));
        }
        return result;
    }
}
