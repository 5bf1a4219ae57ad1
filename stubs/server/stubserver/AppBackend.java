// Stand-in server (stubs/server): the app backend (URLConstant.baseUrl: the Retrofit interfaces of
// com.seldenia.base.api.api and the older ixdalix.wanandroid ApiService), on the StubServer core.
package stubserver;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app backend. Every answer is the app's BaseResponse: {"code", "message", "data"}, code 0 on
 * success. A call that needs a signed-in user and carries no known token answers code 401.
 * Its rows come from stubserver/app.json and from what the jobs send.
 */
public final class AppBackend implements Backend {
    /** Answer code when the call needs a signed-in user. */
    public static final int NEED_LOGIN = 401;
    /** Answer code when an image code must go with the SMS request (the login screens show one). */
    public static final int NEED_IMAGE_CODE = 3036;
    /** SMS sends to one phone (or from one address) within an hour before an image code is asked. */
    static final int SMS_FREE_SENDS = 3;

    private StubServer s;

    @Override
    public String property() {
        return "server.app";
    }

    @Override
    public String prefix() {
        return "/api/";
    }

    /** A handler of a call that needs a signed-in user: it gets the user's row. */
    interface UserHandler {
        Reply handle(Request req, JsonObject user) throws Exception;
    }

    @Override
    public void install(StubServer server) {
        s = server;
        s.store.seed("app");
        account();
    }

    // ---- envelope ------------------------------------------------------------------------------

    static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "success");
        m.put("data", data);
        return Reply.json(m);
    }

    static Reply fail(int code, String message) {
        return fail(code, message, null);
    }

    static Reply fail(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return Reply.json(m);
    }

    private void post(String path, StubServer.Handler h) {
        s.route("POST", prefix() + path, h);
    }

    private void post(String path, UserHandler h) {
        s.route("POST", prefix() + path, req -> {
            JsonObject user = user(req);
            return user == null ? fail(NEED_LOGIN, "请先登录") : h.handle(req, user);
        });
    }

    /** The signed-in user's member row, or null. */
    JsonObject user(Request req) {
        String id = s.auth.user(req);
        return id == null ? null : s.store.table("members").get(id);
    }

    // ---- account -------------------------------------------------------------------------------

    private void account() {
        post("account/sms/advanceSendSmsCode", req -> sendSms(req, true));
        post("account/sms/sendSmsCode", req -> sendSms(req, false));
        post("account/sms/validSmsCode", req -> s.auth.checkSms(req.param("phone"), req.param("code", "verifyCode"), false)
                ? ok("") : fail(1001, "验证码错误或已过期"));
        post("account/image/generatorImageCode", req -> {
            String[] img = s.auth.newImageCode();
            return ok(map("imageCodeUuid", img[0], "imageStr", img[1]));
        });
        post("account/image/needForceValidateImageCode", req -> {
            boolean need = smsSends(req.param("phone"), req.remote) >= SMS_FREE_SENDS;
            String[] img = need ? s.auth.newImageCode() : new String[2];
            return ok(map("needForceValidateImageCode", need, "imageCodeUuid", img[0], "imageCodeStr", img[1]));
        });
        post("account/auth/appSmsLogin", this::smsLogin);
        post("account/auth/wechatLogin", this::wechatLogin);
        post("account/auth/logout", (req, user) -> {
            s.auth.revoke(req.token());
            return ok(null);
        });
        post("account/member/bindWechat", (req, user) -> {
            String code = req.param("authorizationCode", "code");
            if (code == null) return fail(1003, "微信授权失败");
            String openid = openid(code);
            JsonObject other = s.store.table("members").first(m -> Table.text(m, "wechatOpenid").equals(openid));
            if (other != null && !Table.text(other, "id").equals(Table.text(user, "id"))) {
                return fail(1004, "该微信已绑定其他账号");
            }
            s.store.table("members").update(user.get("id").getAsString(), obj("wechatOpenid", openid, "isBindWechat", 1));
            return ok("");
        });
        post("account/member/getMemberInfoById", (req, user) -> {
            String id = req.param("id", "memberId");
            JsonObject m = id == null ? user : s.store.table("members").get(id);
            return m == null ? fail(1005, "用户不存在") : ok(m);
        });
        post("account/member/getMemberInfoByIds", req -> {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            String ids = req.param("ids");
            if (ids != null) {
                for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    JsonObject m = s.store.table("members").get(id);
                    if (m != null) out.add(m);
                }
            }
            return ok(out);
        });
        post("account/member/updateUserInfo", (req, user) -> {
            JsonObject changes = new JsonObject();
            for (String f : new String[] {"nickname", "headImageUrl", "name"}) {
                String v = req.param(f);
                if (v != null) changes.addProperty(f, v);
            }
            s.store.table("members").update(user.get("id").getAsString(), changes);
            return ok("");
        });
        post("account/member/saveJiguangRegInfo", (req, user) -> {
            s.store.table("members").update(user.get("id").getAsString(),
                    obj("jiguangRegistrationId", req.param("registrationId")));
            return ok("");
        });
    }

    private Reply sendSms(Request req, boolean imageCodeRule) {
        String phone = req.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
        if (imageCodeRule) {
            String uuid = req.param("imageCodeUuid"), answer = req.param("imageAnswer");
            boolean given = uuid != null && answer != null;
            if (given ? !s.auth.checkImageCode(uuid, answer) : smsSends(phone, req.remote) >= SMS_FREE_SENDS) {
                String[] img = s.auth.newImageCode();
                return fail(NEED_IMAGE_CODE, given ? "图形验证码错误" : "请输入图形验证码",
                        map("imageCodeUuid", img[0], "imageCodeStr", img[1]));
            }
        }
        s.store.table("smsSends").insert(obj("phone", phone, "remote", req.remote,
                "sceneType", req.param("sceneType"), "at", System.currentTimeMillis()));
        s.auth.sendSms(phone);
        return ok(map("imageCodeUuid", null, "imageCodeStr", null));
    }

    /** SMS sends in the last hour to the phone, or from the address when no phone is given. */
    private int smsSends(String phone, String remote) {
        long since = System.currentTimeMillis() - 3_600_000;
        return s.store.table("smsSends").where(r -> Table.number(r, "at") >= since
                && (phone != null ? Table.text(r, "phone").equals(phone) : Table.text(r, "remote").equals(remote))).size();
    }

    private Reply smsLogin(Request req) {
        String phone = req.param("phone");
        if (!s.auth.checkSms(phone, req.param("verifyCode", "code"), true)) return fail(1001, "验证码错误或已过期");
        Table members = s.store.table("members");
        JsonObject m = members.first(r -> Table.text(r, "phone").equals(phone));
        if (m == null) {
            m = members.insert(obj("phone", phone, "nickname", "用户" + phone.substring(7), "name", "",
                    "headImageUrl", "", "isBindWechat", 0, "type", 1, "identityType", 0, "status", 1));
        }
        String id = m.get("id").getAsString();
        String bindCode = req.param("bindCode");
        if (bindCode != null) {
            JsonObject bind = s.store.table("wechatBinds").first(r -> Table.text(r, "bindCode").equals(bindCode));
            if (bind == null) return fail(1003, "微信授权已失效");
            m = members.update(id, obj("wechatOpenid", Table.text(bind, "openid"), "isBindWechat", 1));
        }
        return ok(loginResult(m));
    }

    /** WeChat sign-in stand-in: the authorisation code stands for the WeChat user itself. */
    private Reply wechatLogin(Request req) {
        String code = req.param("authorizationCode", "code");
        if (code == null) return fail(1003, "微信授权失败");
        String openid = openid(code);
        JsonObject m = s.store.table("members").first(r -> Table.text(r, "wechatOpenid").equals(openid));
        if (m != null) return ok(loginResult(m));
        JsonObject bind = s.store.table("wechatBinds").insert(obj("openid", openid,
                "bindCode", java.util.UUID.randomUUID().toString().replace("-", "")));
        return ok(map("isBindWechat", 0, "bindCode", Table.text(bind, "bindCode")));
    }

    private static String openid(String authorizationCode) {
        return "wx-" + authorizationCode;
    }

    private Map<String, Object> loginResult(JsonObject m) {
        String id = m.get("id").getAsString();
        String token = s.auth.issueToken(id);
        Map<String, Object> r = map("token", token, "banbanToken", token, "imToken", "im-" + id,
                "phone", Table.text(m, "phone"), "nickname", Table.text(m, "nickname"), "name", Table.text(m, "name"),
                "headImage", Table.text(m, "headImageUrl"), "isBindWechat", (int) Table.number(m, "isBindWechat"),
                "type", (int) Table.number(m, "type"), "identityType", (int) Table.number(m, "identityType"),
                "memberOpenId", "member-" + id, "aesPhone", Table.text(m, "phone"));
        r.put("bindCode", "");
        return r;
    }

    // ---- small builders ------------------------------------------------------------------------

    /** A map of key, value pairs, keeping their order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON object of key, value pairs. */
    static JsonObject obj(Object... kv) {
        return Reply.GSON.toJsonTree(map(kv)).getAsJsonObject();
    }
}
