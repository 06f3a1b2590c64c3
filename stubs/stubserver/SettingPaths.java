// Stand-in for the app's own server: the settings (version check, asking to close the account).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Published versions are records of "appVersions" (version = the version code, url = the
 * download address, force = whether the update is a must). Asking to close an account is a record
 * of "logoutApplies" (uid). Whether pushes reach a user is the user record's "publish" (0 on,
 * 1 off; on until set). Suggestions are records of "feedbacks" (uid, telephone, content, picture),
 * reports records of "reports" (uid, toUid, type, telephone, content, picture).
 */
class SettingPaths {
    private final StubServer server;
    private final Records records;

    SettingPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("user/upgradedVersion2_V1_1", this::version);
        server.add("user/selectUserLogoutApplyLogByUid_v1_0", this::hasApplied);
        server.add("user/saveUserLogoutApply_v1_0", this::apply);
        server.add("user/isPublish_V1_1", this::publish);
        server.add("userFeedback/addFeedback_V1_1", request -> keep(request, "feedbacks"));
        server.add("UserInfo/addUserReportingByType_V1_1", request -> keep(request, "reports"));
    }

    /** The newest version above ver: code 0 (or 1 when a must) with its address; code 2 when ver is newest. */
    private String version(Request request) {
        JsonObject newest = null;
        for (JsonObject version : records.list("appVersions")) {
            if (newest == null || version.get("version").getAsInt() > newest.get("version").getAsInt()) {
                newest = version;
            }
        }
        JsonObject answer = new JsonObject();
        if (newest == null || newest.get("version").getAsInt() <= request.getInt("ver")) {
            answer.addProperty("code", 2);
            answer.addProperty("message", "已经是最新版本");
            return answer.toString();
        }
        answer.addProperty("code", newest.get("force").getAsBoolean() ? 1 : 0);
        answer.addProperty("message", "有新版本");
        // the download address is a path of this server, which WebPaths serves
        answer.add("result", new JsonPrimitive("http://" + request.host + "/" + newest.get("url").getAsString()));
        return answer.toString();
    }

    /** code 0 when uid has asked to close the account, 1 when not. */
    private String hasApplied(Request request) {
        if (records.find("logoutApplies", "uid", request.get("uid")) != null) {
            return StubServer.ok(null);
        }
        return StubServer.refuse(1, "未申请注销");
    }

    private String apply(Request request) {
        if (records.find("users", "id", request.get("uid")) == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        if (records.find("logoutApplies", "uid", request.get("uid")) == null) {
            JsonObject applied = new JsonObject();
            applied.addProperty("uid", request.getInt("uid"));
            records.add("logoutApplies", applied);
        }
        return StubServer.ok(null);
    }

    /** Sets the user's push switch when publish is given; answers it. */
    private String publish(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        if (request.get("publish") != null) {
            user.addProperty("publish", request.getInt("publish"));
        }
        return StubServer.ok(new JsonPrimitive(user.has("publish") ? user.get("publish").getAsInt() : 0));
    }

    /** Keeps what the user wrote (and the pictures' addresses) in area. */
    private String keep(Request request, String area) {
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.refuse(1, "内容不能为空");
        }
        JsonObject kept = new JsonObject();
        for (String field : new String[]{"uid", "toUid", "type"}) {
            if (request.get(field) != null) {
                kept.addProperty(field, request.getInt(field));
            }
        }
        kept.addProperty("telephone", request.get("telephone"));
        kept.addProperty("content", content);
        if (request.get("picture") != null) {
            kept.addProperty("picture", request.get("picture"));
        }
        records.add(area, kept);
        return StubServer.ok(null);
    }
}
