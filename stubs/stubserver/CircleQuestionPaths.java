// Stand-in for the app's own server: the questions asked in a circle and their answers (问答).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A question is a record of "questions" (cid, mid, questionUid = who asked, toUid, questionContent,
 * createDateText), as SocialPaths' launchAQuestion adds it; an answer is a record of "questionAnswers" (qid, mid, createUser = who answered,
 * type 1 text / 2 voice, answerContent, audioUrl, audioSize); a comment on an answer is a record of
 * "answerComments" (aid, uid, content, createDateText; a reply also has pid = the comment it answers,
 * arguedId = its writer, oneLevelCommentId = the first comment of its thread); a praise of an answer
 * is a record of "answerPraises" (aid, uid); a kept question a record of "collects" (uid, type 1,
 * fid = the question). A question is put to toUid, or else to its circle's owner.
 */
class CircleQuestionPaths {
    private final StubServer server;
    private final Records records;

    CircleQuestionPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("circleQuestions/circleAnswerList_v1_0", this::questions);
        server.add("circle/answerQuestion_v1_0", this::answer);
        server.add("circle/questionAnswerReplyList_v1_0", this::replies);
        server.add("circle/questionAnswerComment_v1_0", this::comment);
        server.add("circle/questionAnswerDetail_v1_0", this::detail);
        server.add("circle/questionAnswerPraise_v1_0", this::praise);
        server.add("circle/deleteQuestion_v1_0", this::delete);
        server.add("circleQuestions/deleteAnswer_v1_0", this::delete);
        server.add("UserInfo/questionAnswerCollect_V1_1", this::collect);
    }

    /**
     * The question (qid, or id as the questions tab's delete sends it) goes, with its answers: the
     * asker's delete on the question's page and on its row of the questions tab.
     */
    private String delete(Request request) {
        JsonObject question = records.find("questions", "id", request.get("qid") != null ? request.get("qid") : request.get("id"));
        if (question == null) {
            return StubServer.refuse(1, "问题不存在");
        }
        records.list("questions").remove(question);
        records.list("questionAnswers").removeIf(answer -> answer.get("qid").getAsInt() == question.get("id").getAsInt());
        return StubServer.ok(null);
    }

    /** The user (uid) keeps the question qid (a record of "collects", type 1), or lets it go. */
    private String collect(Request request) {
        for (JsonObject kept : records.list("collects")) {
            if (kept.get("uid").getAsInt() == request.getInt("uid") && kept.get("type").getAsInt() == 1
                    && kept.get("fid").getAsInt() == request.getInt("qid")) {
                records.list("collects").remove(kept);
                return done("取消收藏成功");
            }
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", request.getInt("uid"));
        kept.addProperty("type", 1);
        kept.addProperty("fid", request.getInt("qid"));
        records.add("collects", kept);
        return done("收藏成功");
    }

    /** Success with the message the app shows. */
    private static String done(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        answer.addProperty("timeStamp", StubServer.now());
        return answer.toString();
    }

    /** One page of the circle's (cid) questions, newest first, each with its answer if it has one. */
    private String questions(Request request) {
        JsonArray all = new JsonArray();
        java.util.List<JsonObject> questions = records.list("questions");
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject question = questions.get(i);
            if (question.get("cid").getAsInt() != request.getInt("cid")) {
                continue;
            }
            JsonObject shown = question.deepCopy();
            JsonObject asker = records.find("users", "id", question.get("questionUid").getAsString());
            if (asker != null) {
                shown.add("questionName", asker.get("realName"));
                shown.add("questionHead", asker.get("headPhoto"));
            }
            addAnswer(records, question, shown, request.get("uid"));
            all.add(shown);
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /**
     * The question (qid) as the user (uid) sees it: its circle, who asked, its answer if any with
     * praise and counters, and one page of the answer's first-level comments with their replies' number.
     */
    private String detail(Request request) {
        JsonObject question = records.find("questions", "id", request.get("qid"));
        if (question == null) {
            return StubServer.refuse(1, "问题不存在");
        }
        JsonObject result = new JsonObject();
        JsonObject circle = records.find("circles", "id", question.get("cid").getAsString());
        result.add("cid", question.get("cid"));
        result.add("mid", question.get("mid"));
        if (circle != null) {
            result.add("circleName", circle.get("circleName"));
            result.add("circleLogo", circle.get("circleLogo"));
        }
        JsonObject asker = records.find("users", "id", question.get("questionUid").getAsString());
        if (asker != null) {
            result.add("questionName", asker.get("realName"));
            result.add("questionLogo", asker.get("headPhoto"));
        }
        result.add("questionContent", question.get("questionContent"));
        for (JsonObject kept : records.list("collects")) {
            if (kept.get("uid").getAsString().equals(request.get("uid")) && kept.get("type").getAsInt() == 1
                    && kept.get("fid").getAsInt() == question.get("id").getAsInt()) {
                result.addProperty("isCollect", 1);
            }
        }
        result.add("questionDateText", question.get("createDateText"));
        int toUid = question.has("toUid") ? question.get("toUid").getAsInt() : circle == null ? 0 : circle.get("uid").getAsInt();
        result.addProperty("answerUid", toUid);
        JsonArray comments = new JsonArray();
        JsonObject answer = records.find("questionAnswers", "qid", question.get("id").getAsString());
        if (answer != null) {
            JsonObject answerer = records.find("users", "id", answer.get("createUser").getAsString());
            result.add("answerId", answer.get("id"));
            result.add("answerUid", answer.get("createUser"));
            if (answerer != null) {
                result.add("answerName", answerer.get("realName"));
                result.add("answerLogo", answerer.get("headPhoto"));
            }
            for (String field : new String[]{"answerContent", "type", "audioUrl", "audioSize"}) {
                result.add(field, answer.get(field));
            }
            result.add("answerDateText", answer.get("createDateText"));
            JsonArray heads = new JsonArray();
            for (JsonObject praise : records.list("answerPraises")) {
                if (praise.get("aid").getAsInt() == answer.get("id").getAsInt()) {
                    JsonObject user = records.find("users", "id", praise.get("uid").getAsString());
                    heads.add(user != null && user.has("headPhoto") ? user.get("headPhoto").getAsString() : "");
                    if (praise.get("uid").getAsInt() == request.getInt("uid")) {
                        result.addProperty("isPraise", 1);
                    }
                }
            }
            result.add("prisePeopleList", heads);
            result.addProperty("praiseNum", heads.size());
            int count = 0;
            for (JsonObject comment : records.list("answerComments")) {
                if (comment.get("aid").getAsInt() != answer.get("id").getAsInt()) {
                    continue;
                }
                count++;
                if (!comment.has("oneLevelCommentId")) {
                    JsonObject shown = shownComment(comment);
                    int replies = 0;
                    for (JsonObject reply : records.list("answerComments")) {
                        if (reply.has("oneLevelCommentId") && reply.get("oneLevelCommentId").getAsInt() == comment.get("id").getAsInt()) {
                            replies++;
                            // the latest reply, which the comment's row shows above the count of replies
                            shown.add("questionAnswerCommentReplyVo", shownComment(reply));
                        }
                    }
                    shown.addProperty("secondCommentNum", replies);
                    comments.add(shown);
                }
            }
            result.addProperty("commentNum", count);
        }
        result.add("commentList", CirclePaths.page(comments, request.getInt("page"), request.getInt("pagesize")));
        return StubServer.ok(result);
    }

    /** The user (uid) praises the answer aid, or takes his praise back. */
    private String praise(Request request) {
        for (JsonObject praise : records.list("answerPraises")) {
            if (praise.get("aid").getAsInt() == request.getInt("aid") && praise.get("uid").getAsInt() == request.getInt("uid")) {
                records.list("answerPraises").remove(praise);
                return StubServer.ok(null);
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("aid", request.getInt("aid"));
        praise.addProperty("uid", request.getInt("uid"));
        records.add("answerPraises", praise);
        return StubServer.ok(null);
    }

    /** One page (page from 1, pagesize) of the replies in the thread of the answer's comment tid, oldest first. */
    private String replies(Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject comment : records.list("answerComments")) {
            if (comment.has("oneLevelCommentId") && comment.get("oneLevelCommentId").getAsInt() == request.getInt("tid")) {
                all.add(shownComment(comment));
            }
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
    }

    /** The comment of uid on the answer aid; with pid, a reply in the thread oneLevelCommentId. Answers the stored comment. */
    private String comment(Request request) {
        if (records.find("questionAnswers", "id", request.get("aid")) == null) {
            return StubServer.refuse(1, "回答不存在");
        }
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.refuse(1, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("aid", request.getInt("aid"));
        comment.addProperty("uid", request.getInt("uid"));
        for (String field : new String[]{"pid", "arguedId", "oneLevelCommentId"}) {
            if (request.getInt(field) != 0) {
                comment.addProperty(field, request.getInt(field));
            }
        }
        comment.addProperty("content", content);
        comment.addProperty("createDateText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return StubServer.ok(shownComment(records.add("answerComments", comment)));
    }

    /** The comment with its writer's name and head and the name of whom it answers. */
    private JsonObject shownComment(JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        JsonObject user = records.find("users", "id", comment.get("uid").getAsString());
        if (user != null) {
            shown.add("username", user.get("realName"));
            shown.add("userLogo", user.get("headPhoto"));
        }
        if (comment.has("arguedId")) {
            JsonObject argued = records.find("users", "id", comment.get("arguedId").getAsString());
            if (argued != null) {
                shown.add("arguedName", argued.get("realName"));
            }
        }
        return shown;
    }

    /** The answer of createUser to the question qid: text (type 1) or voice (type 2, audioUrl). */
    private String answer(Request request) {
        if (records.find("questions", "id", request.get("qid")) == null) {
            return StubServer.refuse(1, "问题不存在");
        }
        boolean voice = request.getInt("type") == 2;
        String needed = request.get(voice ? "audioUrl" : "answerContent");
        if (needed == null || needed.trim().isEmpty()) {
            return StubServer.refuse(1, voice ? "语音不能为空" : "回答内容不能为空");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("qid", request.getInt("qid"));
        answer.addProperty("mid", request.getInt("mid"));
        answer.addProperty("createUser", request.getInt("createUser"));
        answer.addProperty("type", request.getInt("type"));
        for (String field : new String[]{"answerContent", "audioUrl", "audioSize"}) {
            if (request.get(field) != null) {
                answer.addProperty(field, request.get(field));
            }
        }
        answer.addProperty("createDateText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        records.add("questionAnswers", answer);
        return StubServer.ok(null);
    }

    /**
     * Adds to shown the question's answer (answerss) with the answerer's name, if it has one, and its
     * praises (isPraise 1 when uid praised it), as the question page counts them.
     */
    static void addAnswer(Records records, JsonObject question, JsonObject shown, String uid) {
        JsonObject answer = records.find("questionAnswers", "qid", question.get("id").getAsString());
        if (answer != null) {
            JsonObject answerss = answer.deepCopy();
            JsonObject answerer = records.find("users", "id", answer.get("createUser").getAsString());
            if (answerer != null) {
                answerss.add("answerName", answerer.get("realName"));
            }
            int praises = 0;
            for (JsonObject praise : records.list("answerPraises")) {
                if (praise.get("aid").getAsInt() == answer.get("id").getAsInt()) {
                    praises++;
                    if (praise.get("uid").getAsString().equals(uid)) {
                        shown.addProperty("isPraise", 1);
                    }
                }
            }
            answerss.addProperty("praiseNum", praises);
            shown.add("answerss", answerss);
        }
    }
}
