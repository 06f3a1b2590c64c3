// Stand-in for the app's own server: the sign-in paths (codes, login, register, user info).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;

/**
 * Users are records of "users" (telephone, password, realName, headPhoto, easeName, position,
 * positionId, company, vipLevel, vipExpireDate, unionId, ...); a verification code sent to a phone
 * is a record of "verifyCodes" (telephone, code), so a test reads it there. Log out has no path:
 * the app only clears what it keeps on the phone.
 */
class UserPaths {
    private final StubServer server;
    private final Records records;
    private final SecureRandom random = new SecureRandom();

    UserPaths(StubServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.add("user/getCompareStr_v1_0", this::compareStr);
        server.add("user/sendVerifyCode_v1_0", this::sendVerifyCode);
        server.add("user/login", this::login);
        server.add("user/phoneLogin", this::phoneLogin);
        server.add("user/weixinLogin", this::weixinLogin);
        server.add("user/register_V3_3", this::register);
        server.add("UserInfo/selectByUidDetail", this::userInfo);
    }

    /** The token the slider check hands to sendVerifyCode (codeStr). */
    private String compareStr(Request request) {
        return StubServer.ok(new JsonPrimitive(Long.toHexString(random.nextLong())));
    }

    /** type 1 is a sign-up, refused for a phone that has an account; other types send to any phone. */
    private String sendVerifyCode(Request request) {
        String phone = request.get("telephone");
        if ("1".equals(request.get("type")) && records.find("users", "telephone", phone) != null) {
            return StubServer.refuse(-13, "该手机号已注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        JsonObject sent = records.find("verifyCodes", "telephone", phone);
        if (sent == null) {
            sent = new JsonObject();
            sent.addProperty("telephone", phone);
            records.add("verifyCodes", sent);
        }
        sent.addProperty("code", code);
        System.out.println("stand-in server: verification code for " + phone + " is " + code);
        // the app compares what is typed with the code in the answer (ActivityTakeBackId)
        return StubServer.ok(new JsonPrimitive(code));
    }

    private String login(Request request) {
        JsonObject user = records.find("users", "telephone", request.get("telephone"));
        if (user == null || !user.has("password")
                || !user.get("password").getAsString().equals(request.get("password"))) {
            return StubServer.refuse(1, "手机号或密码错误");
        }
        return StubServer.ok(signedIn(user));
    }

    private String phoneLogin(Request request) {
        String phone = request.get("phone");
        if (!codeMatches(phone, request.get("verificationCode"))) {
            return StubServer.refuse(-9, "验证码不匹配");
        }
        JsonObject user = records.find("users", "telephone", phone);
        if (user == null) {
            return StubServer.refuse(1, "该手机号未注册");
        }
        return StubServer.ok(signedIn(user));
    }

    private String weixinLogin(Request request) {
        JsonObject user = records.find("users", "unionId", request.get("unionId"));
        if (user == null) {
            return StubServer.refuse(1, "该微信未绑定手机号");
        }
        return StubServer.ok(signedIn(user));
    }

    /** Sign-up with phone and code (and the WeChat account, if any); answers as a login. */
    private String register(Request request) {
        String phone = request.get("telephone");
        if (!codeMatches(phone, request.get("verifyCode"))) {
            return StubServer.refuse(-9, "验证码不匹配");
        }
        if (records.find("users", "telephone", phone) != null) {
            return StubServer.refuse(-13, "该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("telephone", phone);
        if (request.get("headPhoto") != null) {
            user.addProperty("headPhoto", request.get("headPhoto"));
        }
        if (request.get("unionId") != null) {
            user.addProperty("unionId", request.get("unionId"));
        }
        records.add("users", user);
        user.addProperty("easeName", "user" + user.get("id").getAsInt());
        return StubServer.ok(signedIn(user));
    }

    /** The user's public fields under the names UserInfoEntity reads. */
    private String userInfo(Request request) {
        JsonObject user = records.find("users", "id", request.get("uid"));
        if (user == null) {
            return StubServer.refuse(1, "用户不存在");
        }
        JsonObject info = shown(user);
        info.add("uid", user.get("id"));
        if (user.has("headPhoto")) {
            info.add("head", user.get("headPhoto"));
        }
        if (user.has("position")) {
            info.add("profession", user.get("position"));
        }
        return StubServer.ok(info);
    }

    /** The user as LoginDataEntity reads it; a profile without a name is not yet complete. */
    private JsonObject signedIn(JsonObject user) {
        JsonObject result = shown(user);
        boolean named = user.has("realName") && !user.get("realName").getAsString().isEmpty();
        result.addProperty("isFullInfo", named ? 1 : 0);
        return result;
    }

    private static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("unionId");
        return copy;
    }

    private boolean codeMatches(String phone, String code) {
        JsonObject sent = records.find("verifyCodes", "telephone", phone);
        return sent != null && sent.get("code").getAsString().equals(code);
    }
}
