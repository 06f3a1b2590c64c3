// Stand-in for the app's own server: the account paths of the common screens (binding a phone) and
// the file service that a topic's attachment is uploaded to.
package stubserver;

import com.google.gson.JsonObject;

/**
 * The verification codes are the records of "verifyCodes" (telephone, code) that
 * user/sendVerifyCode_v1_0 writes. An uploaded file (the raw body, its name in FileName) is kept
 * and served back at the address answered as its fileId.
 */
class CommonPaths {
    private final StubServer server;
    private final Records records;

    CommonPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("user/bindingsPhone", this::bindPhone);
        server.add("fileService/file", this::uploadFile);
    }

    /** Answers in the file service's own envelope (Head, Body), as UpImageBaseEntity reads it. */
    private String uploadFile(Request request) {
        String name = request.get("FileName") == null ? "file" : request.get("FileName");
        int dot = name.lastIndexOf('.');
        JsonObject body = new JsonObject();
        body.addProperty("fileId", server.keepFile(request, name, request.body));
        body.addProperty("fileName", dot < 0 ? name : name.substring(0, dot));
        body.addProperty("fileSuffix", dot < 0 ? "" : name.substring(dot + 1));
        JsonObject head = new JsonObject();
        head.addProperty("RspStatusCode", 0);
        head.addProperty("RspStatusMsg", "成功");
        JsonObject answer = new JsonObject();
        answer.add("Head", head);
        answer.add("Body", body);
        return answer.toString();
    }

    /**
     * The user uid moves to phone when verifyCode is the code sent there: -1 a wrong code, -4 the
     * number belongs to another user.
     */
    private String bindPhone(Request request) {
        String phone = request.get("phone");
        JsonObject sent = records.find("verifyCodes", "telephone", phone);
        if (sent == null || !sent.get("code").getAsString().equals(request.get("verifyCode"))) {
            return StubServer.refuse(-1, "验证码不正确");
        }
        JsonObject owner = records.find("users", "telephone", phone);
        if (owner != null && !owner.get("id").getAsString().equals(request.get("uid"))) {
            return StubServer.refuse(-4, "该手机号已注册");
        }
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(-2, "用户不存在");
        }
        user.addProperty("telephone", phone);
        return StubServer.ok(null);
    }
}
