// Stand-in for the app's own server: the notices of the messages tab (通知).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A notice is a record of "userMsgs" (uid = whom it is for, fromUid, msgType, title, content,
 * dateStr "yyyy-MM-dd HH:mm", userHead).
 */
class ChatPaths {
    private final StubServer server;
    private final Records records;

    ChatPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("MsgInfo/getMsgListV1_2_8_V1_1", this::notices);
    }

    /** The user's (uid) notices, newest first. */
    private String notices(Request request) {
        List<JsonObject> msgs = records.list("userMsgs");
        JsonArray result = new JsonArray();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (msgs.get(i).get("uid").getAsString().equals(request.get("uid"))) {
                result.add(msgs.get(i));
            }
        }
        return StubServer.ok(result);
    }
}
