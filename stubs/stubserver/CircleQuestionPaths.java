// Stand-in for the app's own server: the questions asked in a circle and their answers (问答).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A question is a record of "questions" (cid, mid, questionUid = who asked, toUid, questionContent,
 * createDateText), as SocialPaths' launchAQuestion adds it; an answer is a record of "questionAnswers" (qid, mid, createUser = who answered,
 * type 1 text / 2 voice, answerContent, audioUrl, audioSize).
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
            JsonObject answer = records.find("questionAnswers", "qid", question.get("id").getAsString());
            if (answer != null) {
                JsonObject answerss = answer.deepCopy();
                JsonObject answerer = records.find("users", "id", answer.get("createUser").getAsString());
                if (answerer != null) {
                    answerss.add("answerName", answerer.get("realName"));
                }
                shown.add("answerss", answerss);
            }
            all.add(shown);
        }
        return StubServer.ok(CirclePaths.page(all, request.getInt("page"), request.getInt("pagesize")));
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
}
