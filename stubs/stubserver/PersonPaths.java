// Stand-in for the app's own server: a user's personal page (relation to the viewer, photos).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A friendship is a record of "friends" (uid, fid: either way round); a friend request waiting
 * for an answer is a record of "friendApplies" (uid = who asked, fid = who is asked). A user's
 * photos are records of "userPhotos" (uid, path).
 */
class PersonPaths {
    private final StubServer server;
    private final Records records;

    PersonPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("UserInfo/selectByDetail", this::detail);
        server.add("UserInfo/selectUserPhotoByPage", this::photos);
    }

    /**
     * The viewed user (fid) seen by the viewer (id): the profile as result, and as code the
     * relation: 0 friends (can chat), -3 the viewer's request is waiting, 1 can ask to be friends.
     */
    private String detail(Request request) {
        String viewer = request.get("id");
        String viewed = request.get("fid");
        JsonObject user = records.find("users", "id", viewed);
        if (user == null) {
            return StubServer.refuse(-1, "用户不存在");
        }
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("unionId");
        info.add("uid", user.get("id"));
        if (user.has("headPhoto")) {
            info.add("head", user.get("headPhoto"));
        }
        int code;
        if (linked("friends", viewer, viewed) || linked("friends", viewed, viewer)) {
            code = 0;
        } else if (linked("friendApplies", viewer, viewed)) {
            code = -3;
        } else {
            code = 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", "成功");
        answer.add("result", info);
        return answer.toString();
    }

    private boolean linked(String area, String uid, String fid) {
        for (JsonObject record : records.list(area)) {
            if (record.get("uid").getAsString().equals(uid) && record.get("fid").getAsString().equals(fid)) {
                return true;
            }
        }
        return false;
    }

    /** One page (page from 1, pagesize) of the user's photos, oldest first. */
    private String photos(Request request) {
        String uid = request.get("uid");
        int page = Math.max(request.getInt("page"), 1);
        int size = request.getInt("pagesize");
        JsonArray result = new JsonArray();
        int skip = (page - 1) * size;
        List<JsonObject> all = records.list("userPhotos");
        for (JsonObject photo : all) {
            if (!photo.get("uid").getAsString().equals(uid)) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (result.size() < size) {
                result.add(photo);
            }
        }
        return StubServer.ok(result);
    }
}
