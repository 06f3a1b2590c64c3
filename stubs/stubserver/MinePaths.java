// Stand-in for the app's own server: the "me" page's own information, collections, own questions,
// reading groups, the check-in share and the PDF guides.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A collection is a record of "collects" (uid, type 2 a circle / 1 a question, fid = the circle's
 * cid or the question's id). Questions and answers are CircleQuestionPaths' records; a question
 * put to someone names him in toUid. A reading group is a record of "readGroups" (groupId = its
 * chat group, groupName, groupImg, createDate); who is in it a record of "readGroupMembers"
 * (groupId, uid, role 1 leader / 2 member). A check-in share is a record of "posterShares" (uid,
 * bookId, shareDate "yyyy-M-dd") as DailySignInPaths reads them. A PDF guide is a record of "pdfs"
 * (path, title), served at its path as a one-page PDF showing its title.
 */
class MinePaths {
    private final StubServer server;
    private final Records records;

    MinePaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("UserInfo/updateUserInfo_V1_1", this::updateInfo);
        server.add("UserInfo/selectCircleCollectByPage_V1_1", this::collectedCircles);
        server.add("UserInfo/selectQuestionCollectByPage_V1_1", this::collectedQuestions);
        server.add("UserInfo/deleteCollect_V1_1", this::deleteCollects);
        server.add("UserInfo/selectMyQuestion_3_2_0_V1_1", this::myQuestions);
        server.add("communicateGroup/dream/listread", this::readGroups);
        server.add("poster/mindBookShareDry_V1_1", this::shareCheckIn);
        for (JsonObject pdf : records.list("pdfs")) {
            server.add(pdf.get("path").getAsString(), request -> pdf(pdf.get("title").getAsString()));
        }
    }

    /** Keeps uid's name, company, position (sent as profession) and signature on his user record. */
    private String updateInfo(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        for (String field : Arrays.asList("realName", "company", "autograph")) {
            user.addProperty(field, request.get(field));
        }
        user.addProperty("position", request.get("profession"));
        return StubServer.ok(null);
    }

    /** One page of the circles uid collected, each with its collection's id as attentionId. */
    private String collectedCircles(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject collect : collects(request.get("uid"), 2)) {
            JsonObject circle = records.find("circles", "cid", collect.get("fid").getAsString());
            if (circle != null) {
                JsonObject shown = circle.deepCopy();
                shown.add("attentionId", collect.get("id"));
                all.add(shown);
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** One page of the questions uid collected: who asked (userName, headPhoto) and the collection's id. */
    private String collectedQuestions(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject collect : collects(request.get("uid"), 1)) {
            JsonObject question = records.find("questions", "id", collect.get("fid").getAsString());
            if (question != null) {
                JsonObject shown = question(question, request.get("uid"));
                JsonObject asker = records.find("users", "id", question.get("questionUid").getAsString());
                if (asker != null) {
                    shown.add("userName", asker.get("realName"));
                    shown.add("headPhoto", asker.get("headPhoto"));
                }
                shown.add("collectId", collect.get("id"));
                all.add(shown);
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** Takes out the collections of the type whose ids are listed ("3,7,"). */
    private String deleteCollects(Request request) {
        List<String> ids = Arrays.asList(request.get("ids").split(","));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject collect : records.list("collects")) {
            if (ids.contains(collect.get("id").getAsString()) && collect.get("type").getAsInt() == request.getInt("type")) {
                gone.add(collect);
            }
        }
        // the topics tab sends type 1 too, with the ids of CircleTopicPaths' "topicCollects"
        String kept = "collects";
        if (gone.isEmpty() && request.getInt("type") == 1) {
            kept = "topicCollects";
            for (JsonObject collect : records.list(kept)) {
                if (ids.contains(collect.get("id").getAsString())) {
                    gone.add(collect);
                }
            }
        }
        if (gone.isEmpty()) {
            return StubServer.refuse(1, "收藏不存在");
        }
        records.list(kept).removeAll(gone);
        return StubServer.ok(null);
    }

    /**
     * One page of the questions uid asked, newest first, with the name of whom he asked and the
     * answer's praises (isPraise 1 when uid praised it), as the question page counts them.
     */
    private String myQuestions(Request request) {
        JsonArray all = new JsonArray();
        List<JsonObject> questions = records.list("questions");
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject question = questions.get(i);
            if (question.get("questionUid").getAsString().equals(request.get("uid"))) {
                JsonObject shown = question(question, request.get("uid"));
                JsonObject asked = question.has("toUid") ? records.find("users", "id", question.get("toUid").getAsString()) : null;
                if (asked != null) {
                    shown.add("questionName", asked.get("realName"));
                    shown.add("questionHead", asked.get("headPhoto"));
                }
                all.add(shown);
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** One page of the reading groups uid is in (roleType 0) or leads (roleType 1). */
    private String readGroups(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject member : records.list("readGroupMembers")) {
            if (member.get("uid").getAsString().equals(request.get("uid"))
                    && (request.getInt("roleType") == 0 || member.get("role").getAsInt() == 1)) {
                JsonObject group = records.find("readGroups", "groupId", member.get("groupId").getAsString());
                if (group != null) {
                    JsonObject shown = group.deepCopy();
                    shown.add("role", member.get("role"));
                    all.add(shown);
                }
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** Keeps today's check-in share of the book (bookid). */
    private String shareCheckIn(Request request) {
        JsonObject share = new JsonObject();
        share.addProperty("uid", request.getInt("uid"));
        share.addProperty("bookId", request.getInt("bookid"));
        share.addProperty("shareDate", new SimpleDateFormat("yyyy-M-dd").format(new Date()));
        records.add("posterShares", share);
        return StubServer.ok(null);
    }

    private List<JsonObject> collects(String uid, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject collect : records.list("collects")) {
            if (collect.get("uid").getAsString().equals(uid) && collect.get("type").getAsInt() == type) {
                found.add(collect);
            }
        }
        return found;
    }

    /** The question with qid and its answer (answerss) as uid sees it, if it has one. */
    private JsonObject question(JsonObject question, String uid) {
        JsonObject shown = question.deepCopy();
        shown.add("qid", question.get("id"));
        CircleQuestionPaths.addAnswer(records, question, shown, uid);
        return shown;
    }

    /** A one-page PDF showing the title (Helvetica draws ASCII only: other characters are left out). */
    private static String pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]|[()\\\\]", "");
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
