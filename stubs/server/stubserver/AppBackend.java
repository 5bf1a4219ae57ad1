// Stand-in server (stubs/server): the app backend (URLConstant.baseUrl: the Retrofit interfaces of
// com.seldenia.base.api.api and the older ixdalix.wanandroid ApiService), on the StubServer core.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app backend. Every answer is the app's BaseResponse: {"code", "message", "data"}, code 0 on
 * success. A call that needs a signed-in user and carries no known token answers NEED_LOGIN.
 * Its rows come from stubserver/app.json and from what the jobs send.
 */
public final class AppBackend implements Backend {
    /**
     * Answer code when the call needs a signed-in user and the request named none (no token, or one
     * that is unknown or logged out); basemvvm's NetWorkService takes it as an expired login.
     */
    public static final int NEED_LOGIN = 101;
    /** Answer code when an image code must go with the SMS request (the login screens show one). */
    public static final int NEED_IMAGE_CODE = 3036;
    /** SMS sends to one phone (or from one address) within an hour before an image code is asked. */
    static final int SMS_FREE_SENDS = 3;

    /**
     * Binds the app backend's POST routes under /api/ on the server it is installed into, and
     * answers them from named tables of that server's store. install keeps the server in s, seeds
     * the store from the "app" seed, then runs one setup method per area, each of which registers
     * lambdas. Handlers that need a member go through the UserHandler overload of post, which
     * finds the member row from the request's token and answers NEED_LOGIN when there is none.
     * Replies are built by ok and fail, rows by map and obj. Every route and t() read s, so
     * install must run before any request.
     */
    private StubServer s;

    @Override
    public String property() {
        return "server.app";
    }

    @Override
    public String prefix() {
        // Every path this class registers goes under this prefix, both through post and through
        // the direct s.route calls, and s.url(prefix()) builds the addresses it hands out.
        return "/api/";
    }

    /** A handler of a call that needs a signed-in user: it gets the user's row. */
    interface UserHandler {
        /**
         * When reached through post(String, UserHandler), user is the member row found for the
         * request and is never null.
         */
        Reply handle(Request req, JsonObject user) throws Exception;
    }

    @Override
    public void install(StubServer server) {
        s = server;
        // The seed must be in place before the setup calls, because exercises() reads examVersions
        // and examExercises right away to write the question-bank file; the other setups only
        // register routes.
        s.store.seed("app");
        account();
        launch();
        shops();
        learner();
        rescueAndMoving();
        messages();
        content();
        cars();
        orders();
        parkAndOil();
        questions();
        exercises();
    }

    // ---- envelope ------------------------------------------------------------------------------

    static Reply ok(Object data) {
        // Success envelope. The LinkedHashMap keeps the keys in the order code, message, data, and
        // improveCarArchive relies on that order when it looks for "code":0, in a reply body.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "success");
        m.put("data", data);
        return Reply.json(m);
    }

    static Reply fail(int code, String message) {
        return fail(code, message, null);
    }

    /**
     * Same envelope with a non-zero code. sendSms uses data to send a fresh image code along with
     * NEED_IMAGE_CODE, so the app can show it without another call.
     */
    static Reply fail(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return Reply.json(m);
    }

    /**
     * A route with no login check: the handler runs for any request, and can still look up the
     * member itself through user(req), as memberClickLog/create does.
     */
    private void post(String path, StubServer.Handler h) {
        s.route("POST", prefix() + path, h);
    }

    private void post(String path, UserHandler h) {
        // Looks up the member before the handler runs. With no member the reply is NEED_LOGIN, and
        // its message tells apart a request that carried no token from one whose token matched no
        // member.
        s.route("POST", prefix() + path, req -> {
            JsonObject user = user(req);
            if (user != null) return h.handle(req, user);
            return fail(NEED_LOGIN, req.token() == null ? "请先登录" : "登录已过期，请重新登录");
        });
    }

    /** The signed-in user's member row, or null. */
    JsonObject user(Request req) {
        // s.auth turns the request into a member id, and the row is then read from members, so a
        // known token whose member row is gone also gives null.
        String id = s.auth.user(req);
        return id == null ? null : s.store.table("members").get(id);
    }

    // ---- account -------------------------------------------------------------------------------

    private void account() {
        // Both SMS routes share sendSms. Only the advance route applies the image-code rule, so
        // sendSmsCode never asks for an image code, whatever the count.
        post("account/sms/advanceSendSmsCode", req -> sendSms(req, true));
        post("account/sms/sendSmsCode", req -> sendSms(req, false));
        post("account/sms/validSmsCode", req -> s.auth.checkSms(req.param("phone"), req.param("code", "verifyCode"), false)
                ? ok("") : fail(1001, "验证码错误或已过期"));
        post("account/image/generatorImageCode", req -> {
            String[] img = s.auth.newImageCode();
            return ok(map("imageCodeUuid", img[0], "imageStr", img[1]));
        });
        post("account/image/needForceValidateImageCode", req -> {
            // Tells the login screen whether the next SMS needs an image code. At SMS_FREE_SENDS
            // (3) or more sends within the hour, counted for the phone or, without one, for the
            // address, it does, and a new code comes with the answer. Otherwise both image fields
            // are null, from the empty two-element array.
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
            // An openid already held by another member is refused. The same member binding again
            // passes and rewrites the same openid.
            if (other != null && !Table.text(other, "id").equals(Table.text(user, "id"))) {
                return fail(1004, "该微信已绑定其他账号");
            }
            s.store.table("members").update(user.get("id").getAsString(), obj("wechatOpenid", openid, "isBindWechat", 1));
            return ok("");
        });
        post("account/member/getMemberInfoById", (req, user) -> {
            String id = req.param("id", "memberId");
            // Without an id, the caller's own row is returned.
            JsonObject m = id == null ? user : s.store.table("members").get(id);
            return m == null ? fail(1005, "用户不存在") : ok(m);
        });
        post("account/member/getMemberInfoByIds", req -> {
            List<JsonObject> out = new ArrayList<>();
            String ids = req.param("ids");
            if (ids != null) {
                // ids may come as "[1, 2]" or "1,2": brackets and whitespace are stripped before
                // the split. Unknown ids are skipped, so the list can be shorter than the request,
                // and no login is needed.
                for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    JsonObject m = s.store.table("members").get(id);
                    if (m != null) out.add(m);
                }
            }
            return ok(out);
        });
        post("account/member/updateUserInfo", (req, user) -> {
            JsonObject changes = new JsonObject();
            // Only these three fields are taken, and a field not sent stays unchanged. A request
            // with none of them still answers ok.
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
        // The phone must be 11 digits beginning with 1, such as 13800000000. Anything else fails
        // with 1002 before any counting or image check.
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
        if (imageCodeRule) {
            String uuid = req.param("imageCodeUuid"), answer = req.param("imageAnswer");
            boolean given = uuid != null && answer != null;
            // With uuid and answer both given, only a wrong answer fails, and a right one lets the
            // send through even past the limit. With either missing, the call fails once
            // SMS_FREE_SENDS sends fall within the hour: the fourth such call in an hour gets
            // NEED_IMAGE_CODE and a new code, and is not counted itself.
            if (given ? !s.auth.checkImageCode(uuid, answer) : smsSends(phone, req.remote) >= SMS_FREE_SENDS) {
                String[] img = s.auth.newImageCode();
                return fail(NEED_IMAGE_CODE, given ? "图形验证码错误" : "请输入图形验证码",
                        map("imageCodeUuid", img[0], "imageCodeStr", img[1]));
            }
        }
        // Each accepted send is stored with its time, phone and address. smsSends counts these
        // rows, so a refused request adds nothing to the count.
        s.store.table("smsSends").insert(obj("phone", phone, "remote", req.remote,
                "sceneType", req.param("sceneType"), "at", System.currentTimeMillis()));
        s.auth.sendSms(phone);
        return ok(map("imageCodeUuid", null, "imageCodeStr", null));
    }

    /** SMS sends in the last hour to the phone, or from the address when no phone is given. */
    private int smsSends(String phone, String remote) {
        // 3,600,000 ms is one hour, and older rows stop counting. With phone null the sender's
        // address is matched instead, so a caller that has not yet given a phone is still limited.
        long since = System.currentTimeMillis() - 3_600_000;
        return s.store.table("smsSends").where(r -> Table.number(r, "at") >= since
                && (phone != null ? Table.text(r, "phone").equals(phone) : Table.text(r, "remote").equals(remote))).size();
    }

    private Reply smsLogin(Request req) {
        String phone = req.param("phone");
        if (!s.auth.checkSms(phone, req.param("verifyCode", "code"), true)) return fail(1001, "验证码错误或已过期");
        Table members = s.store.table("members");
        // A phone with no member yet gets a new row. Its nickname is 用户 plus the last four digits
        // (substring(7) of the 11), so 13812345678 gives 用户5678.
        JsonObject m = members.first(r -> Table.text(r, "phone").equals(phone));
        if (m == null) {
            m = members.insert(obj("phone", phone, "nickname", "用户" + phone.substring(7), "name", "",
                    "headImageUrl", "", "isBindWechat", 0, "type", 1, "identityType", 0, "status", 1));
        }
        String id = m.get("id").getAsString();
        // A bindCode comes from wechatLogin when the WeChat user had no member. Its openid is now
        // put on this member and isBindWechat is set, and an unknown code fails with 1003.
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
        // A member already bound to this openid is signed in at once.
        if (m != null) return ok(loginResult(m));
        // Otherwise the openid is parked with a random 32-hex-digit bindCode (a UUID without
        // dashes). The app then signs in by SMS with that bindCode, and smsLogin binds the openid
        // to the member.
        JsonObject bind = s.store.table("wechatBinds").insert(obj("openid", openid,
                "bindCode", UUID.randomUUID().toString().replace("-", "")));
        return ok(map("isBindWechat", 0, "bindCode", Table.text(bind, "bindCode")));
    }

    /**
     * The same authorization code always gives the same openid (code abc gives wx-abc), which is
     * how wechatLogin, bindWechat and the stored rows find each other.
     */
    private static String openid(String authorizationCode) {
        return "wx-" + authorizationCode;
    }

    private Map<String, Object> loginResult(JsonObject m) {
        String id = m.get("id").getAsString();
        // A new token is issued at every login.
        String token = s.auth.issueToken(id);
        // token and banbanToken carry the same value. imToken is im- plus the member id,
        // memberOpenId is member- plus the id, and aesPhone is the phone as stored.
        Map<String, Object> r = map("token", token, "banbanToken", token, "imToken", "im-" + id,
                "phone", Table.text(m, "phone"), "nickname", Table.text(m, "nickname"), "name", Table.text(m, "name"),
                "headImage", Table.text(m, "headImageUrl"), "isBindWechat", (int) Table.number(m, "isBindWechat"),
                "type", (int) Table.number(m, "type"), "identityType", (int) Table.number(m, "identityType"),
                "memberOpenId", "member-" + id, "aesPhone", Table.text(m, "phone"));
        r.put("bindCode", "");
        return r;
    }

    // ---- launch: configs, areas, ads, icons, version, home tab data ------------------------------

    private void launch() {
        post("carlife/config/queryConfigByGroups", req -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject c : t("configs").all()) {
                // a seed address on this server ("{server}" then its path) gets the server's address at run time
                if (Table.text(c, "value").startsWith("{server}")) c.addProperty("value", Table.text(c, "value").replace("{server}", s.url(prefix())));
                // Rows are grouped by groupCode in first-seen order, so data is an object keyed by
                // group code whose values are lists of config rows.
                groups.computeIfAbsent(Table.text(c, "groupCode"), k -> new ArrayList<>()).add(c);
            }
            return ok(groups);
        });
        // the study page of 理论学时 (config group 10094; the study service is outside the app): a plain page
        s.route("GET", prefix() + "h5/study", req -> new Reply(200, "text/html; charset=utf-8",
                "<html><body><h3>理论学习</h3><p>学时课程</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        post("carlife/area/getBusinessArea", req -> ok(t("areas").all()));
        post("carlife/area/queryAreaForTwoLevel", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // Reshapes each area for the two-level picker: the area's busArea goes out as
            // children.
            for (JsonObject a : t("areas").all()) {
                out.add(map("id", a.get("id"), "areaCode", a.get("areaCode"), "areaName", Table.text(a, "areaName"),
                        "parentCode", a.get("parentCode"), "children", a.get("busArea")));
            }
            return ok(out);
        });
        // Both banner calls return a single row, the first whose window holds the current time, or
        // null.
        post("content/banner/queryAdvertisement", req -> ok(firstActive(t("advertisements").all())));
        post("content/banner/queryHoverAdvertisement", req -> ok(firstActive(t("hoverAdvertisements").all())));
        post("carlife/appupgrade/checkAndroidUpgrade", req -> {
            // The version is looked for under three names. When none matches, the loop below takes
            // the first primitive field of the JSON body in iteration order.
            String mine = req.param("versionName", "version", "appVersion");
            // the app sends its version name as the one field of the body
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                if (mine == null && e.getValue().isJsonPrimitive()) mine = e.getValue().getAsString();
            }
            JsonObject newest = null;
            // Picks the highest upgradeVersion among all rows, in whatever order they are stored.
            for (JsonObject v : t("appVersions").all()) {
                if (newest == null || compareVersions(Table.text(v, "upgradeVersion"), Table.text(newest, "upgradeVersion")) > 0) newest = v;
            }
            // Answers the row only when it is above the app's version: newest 2.3.0 against 2.2.9
            // gives the row, and against 2.3 gives null, since missing parts count as 0. A missing
            // app version counts as lowest, so any stored version is offered.
            boolean newer = newest != null && compareVersions(Table.text(newest, "upgradeVersion"), mine) > 0;
            return ok(newer ? newest : null);
        });
        post("carlife/icon/queryAppIcons", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // i counts every icon row, including those skipped for an empty url, so a skipped icon
            // leaves a gap: urls a, "", b give positions 0 and 2.
            int i = 0;
            for (JsonObject icon : t("icons").all()) {
                if (!Table.text(icon, "iconUrl").isEmpty()) out.add(map("index", i, "position", i, "url", Table.text(icon, "iconUrl")));
                i++;
            }
            return ok(out);
        });
        post("carlife/icon/queryAppIconComponentByType", req -> {
            String appType = req.param("appType");
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (JsonObject icon : t("icons").where(r -> Table.matches(r, "appType", appType))) {
                // The route goes into a small JSON object with routeType 1, and that object,
                // URL-encoded, becomes the params of the link's query.
                String route = "{\"route\":\"" + Table.text(icon, "route") + "\",\"routeType\":1}";
                byType.computeIfAbsent(Table.text(icon, "componentType"), k -> new ArrayList<>()).add(map(
                        "iconName", Table.text(icon, "iconName"), "iconUrl", Table.text(icon, "iconUrl"),
                        "buriedKeywords", Table.text(icon, "buriedKeywords"),
                        "link", "wxYOUR_APP_ID://toAppPage?params=" + URLEncoder.encode(route, StandardCharsets.UTF_8)));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            // One entry per componentType, in first-seen order, with publishTime and
            // lastModifiedTime both set to today.
            byType.forEach((type, icons) -> out.add(map("componentType", type, "appIconsList", icons,
                    "publishTime", today(), "lastModifiedTime", today())));
            return ok(out);
        });
        post("adapter/filetoken/getFileToken", req -> {
            // an upload token in the cloud store's form (access key, signature, policy), good for an hour
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"app\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            // The deadline in the policy is in seconds since the epoch, now plus 3600. The token
            // is stored in uploadTokens, and filePathName is a new random key under upload/.
            String token = "stub:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
            t("uploadTokens").insert(obj("token", token));
            // fileEnum echoes the request, default 1. mainUrl is this server's files/ route, so an
            // uploaded key served as files/upload/<name> reaches the route below that asks
            // UploadBackend.
            return ok(map("fileEnum", req.intParam("fileEnum", 1), "mainUrl", s.url(prefix() + "files/"),
                    "uploadToken", token, "filePathName", "upload/" + UUID.randomUUID().toString().replace("-", "")));
        });
        s.route("POST", prefix() + "files/{name}", req -> {
            // Keeps the last multipart part, or the raw body when the request has none, in memory
            // under the path name. A second upload under the same name replaces the first, and
            // nothing survives a restart, since the files map is the only store.
            byte[] data = req.parts().isEmpty() ? req.body : req.parts().get(req.parts().size() - 1).data;
            files.put(req.param("name"), data);
            return ok(s.url(prefix() + "files/" + req.param("name")));
        });
        s.route("GET", prefix() + "files/{name}", req -> {
            // Serves what this POST or uploadImageSplicing kept, and the question-bank file that
            // exercises() writes at install.
            byte[] data = files.get(req.param("name"));
            return data == null ? Reply.text(404, "no such file") : new Reply(200, "application/octet-stream", data);
        });
        // an uploaded file's address (mainUrl + its key, "upload/<name>"): the upload host keeps the file
        s.route("GET", prefix() + "files/{folder}/{name}", req -> {
            UploadBackend upload = s.backend(UploadBackend.class);
            // With no UploadBackend installed, the answer is 404, the same as for a missing file.
            byte[] data = upload == null ? null : upload.file(req.param("folder") + "/" + req.param("name"));
            return data == null ? Reply.text(404, "no such file") : new Reply(200, "application/octet-stream", data);
        });
        post("carlife/config/uploadImageSplicing", req -> {
            if (req.parts().isEmpty()) return fail(1010, "没有上传图片");
            String name = UUID.randomUUID().toString().replace("-", "") + ".png";
            // Keeps the first part, unlike files/{name}, which keeps the last, under a new random
            // .png name, and answers its address.
            files.put(name, req.parts().get(0).data);
            return ok(s.url(prefix() + "files/" + name));
        });
        post("carlife/weather/queryBusinessAreaWeather", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject w : t("weather").all()) {
                // Each weather row becomes one city with a single day dated today and blank image
                // fields.
                Map<String, Object> day = map("date", today(), "temDay", Table.text(w, "temDay"), "temNight", Table.text(w, "temNight"),
                        "wea", Table.text(w, "wea"), "weaImg", "", "weaImgUrl", "", "weaMiniImgUrl", "", "weaGifImgUrl", null,
                        "win", Table.text(w, "win"), "winSpeed", Table.text(w, "winSpeed"));
                out.add(map("areaCode", w.get("areaCode"), "city", Table.text(w, "city"), "cityid", Table.text(w, "cityid"),
                        "nums", "1", "updateTime", now(), "data", List.of(day)));
            }
            return ok(out);
        });
        post("carlife/oil/getoilAdjust", req -> {
            List<JsonObject> all = t("oilPrices").all();
            // The last stored row counts as the current adjustment; an empty table gives null.
            return ok(all.isEmpty() ? null : all.get(all.size() - 1));
        });
        post("carlife/promotion/queryInprogressPromotion", req -> ok(promotions(false)));
        post("carlife/promotion/queryVipInprogressPromotion", req -> {
            List<JsonObject> vip = promotions(true);
            // The VIP call answers one promotion, the first active VIP one, not a list.
            return ok(vip.isEmpty() ? null : vip.get(0));
        });
        post("carlife/promotion/getPromotionDetailByCode", req -> {
            String code = req.param("promotionCode");
            JsonObject p = t("promotions").first(r -> Table.text(r, "promotionCode").equals(code));
            if (p == null) return fail(1020, "活动不存在");
            // The dates go out as milliseconds, read by millis from yyyy-MM-dd HH:mm:ss text or
            // from a number.
            p.addProperty("fromDate", millis(Table.text(p, "fromDate")));
            p.addProperty("toDate", millis(Table.text(p, "toDate")));
            return ok(p);
        });
        post("carlife/activity/enterPromotion", (req, user) -> {
            String code = req.param("promotionCode", "code");
            JsonObject p = t("promotions").first(r -> Table.text(r, "promotionCode").equals(code) && Table.text(r, "isEnable").equals("1"));
            // An unknown or disabled promotion still answers ok, with status 0 and a prompt that
            // it has ended.
            if (p == null) return ok(map("status", 0, "isPrompt", 1, "promptTitle", "提示", "promptMsg", "活动已结束", "promptType", 1, "url", ""));
            // A member's first entry is recorded. A later one answers status 1 with isPrompt 1 and
            // the already-joined message, and adds no second row.
            boolean again = t("promotionEntries").first(r -> Table.matches(r, "memberId", uid(user))
                    && Table.text(r, "promotionCode").equals(code)) != null;
            if (!again) t("promotionEntries").insert(obj("memberId", uid(user), "promotionCode", code, "createdTime", now()));
            return ok(map("status", 1, "isPrompt", again ? 1 : 0, "promptTitle", "提示", "promptMsg", again ? "您已参加过该活动" : "",
                    "promptType", 1, "url", Table.text(p, "url")));
        });
        post("content/banner/queryBanner", req -> {
            String position = req.param("position"), platform = req.param("pushPlatform");
            long now = System.currentTimeMillis();
            // The window is compared through Table.number. firstActive and promotions read dates
            // through millis instead, which also takes yyyy-MM-dd HH:mm:ss text.
            List<JsonObject> rows = t("banners").where(r -> Table.matches(r, "position", position)
                    && Table.matches(r, "pushPlatform", platform)
                    && Table.number(r, "fromDate") <= now && now <= Table.number(r, "toDate"));
            // Ascending sortNum, so the smallest number comes first.
            rows.sort(Comparator.comparingDouble(r -> Table.number(r, "sortNum")));
            return ok(rows);
        });
        post("content/banner/countBanner", req -> {
            JsonObject b = t("banners").get(req.param("bannerId", "id"));
            if (b == null) return fail(1021, "banner 不存在");
            // Raises clicks by one from the stored value; no login is needed.
            t("banners").update(Table.text(b, "id"), obj("clicks", (int) Table.number(b, "clicks") + 1));
            return ok(null);
        });
        post("carlife/memberClickLog/create", req -> {
            JsonObject row = req.json().deepCopy();
            JsonObject user = user(req);
            // Any body is logged without a login; memberId is empty when the request has no known
            // member.
            row.addProperty("memberId", user == null ? "" : uid(user));
            row.addProperty("createdTime", now());
            t("clickLogs").insert(row);
            return ok(true);
        });
        // ctlToken is the caller's own token, sent back as it came.
        post("account/member/getBanBanJDToken", (req, user) -> ok(map("ctlToken", req.token(), "ctlUserId", uid(user), "url", "")));
        post("drivertrain/exercise/getVipStatus", (req, user) -> {
            String end = Table.text(user, "vipEndDate");
            // VIP while vipEndDate, as yyyy-MM-dd text, is today or later. Text comparison orders
            // these correctly because the fields are zero-padded, and an empty date means no VIP.
            boolean vip = !end.isEmpty() && end.compareTo(today()) >= 0;
            return ok(map("isVip", vip, "type", vip ? 1 : 0, "endDate", vip ? end : null));
        });
    }

    /** The first row in its date window (fromDate..toDate, text or milliseconds), or null. */
    private static JsonObject firstActive(List<JsonObject> rows) {
        long now = System.currentTimeMillis();
        for (JsonObject r : rows) {
            // Rows are tried in stored order, so with overlapping windows the earliest stored row
            // wins. A row whose toDate cannot be read gets 0 from millis and never matches.
            if (millis(Table.text(r, "fromDate")) <= now && now <= millis(Table.text(r, "toDate"))) return r;
        }
        return null;
    }

    private List<JsonObject> promotions(boolean vip) {
        long now = System.currentTimeMillis();
        // isEnable and isVip are compared as the text "1" or "0"; the window is read through
        // millis, as in firstActive.
        return t("promotions").where(r -> Table.text(r, "isEnable").equals("1") && Table.text(r, "isVip").equals(vip ? "1" : "0")
                && millis(Table.text(r, "fromDate")) <= now && now <= millis(Table.text(r, "toDate")));
    }

    /** Compares dotted version numbers; a missing one is lowest. */
    static int compareVersions(String a, String b) {
        // Null or empty on both sides counts as equal; otherwise an empty side is the lower.
        if (a == null || a.isEmpty()) return b == null || b.isEmpty() ? 0 : -1;
        if (b == null || b.isEmpty()) return 1;
        // Parts are compared as numbers, not text, so 1.10 is above 1.9. The shorter version is
        // padded with 0, so 1.2 equals 1.2.0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? digits(x[i]) : 0, q = i < y.length ? digits(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int digits(String s) {
        // Non-digits are dropped and at most 9 digits kept, so parseInt cannot overflow: "3-beta"
        // gives 3, "rc" gives 0, and "12345678901" gives 123456789.
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.substring(0, Math.min(d.length(), 9)));
    }

    // ---- repair and car-wash shops, bookings ----------------------------------------------------

    private void shops() {
        post("maintain/shop/queryMaintainShop", req -> {
            List<JsonObject> rows = near(req, t("shops").where(r -> shopMatches(req, r)));
            // orderByType 1 sorts by score, highest first. List.sort is stable, so equal scores
            // keep the nearest-first order from near.
            if ("1".equals(req.param("orderByType"))) rows.sort(Comparator.comparingDouble(r -> -Table.number(r, "score")));
            // Each shop carries its company's products as productDtoList, matched by companyId.
            for (JsonObject r : rows) r.add("productDtoList", Reply.GSON.toJsonTree(
                    t("products").where(p -> Table.text(p, "companyId").equals(Table.text(r, "companyId")))));
            // matchBrand and unBrandMatchNum only echo the request; defaultCarBrand is always
            // null.
            Map<String, Object> result = map("data", paged(req, rows), "matchBrand", req.intParam("matchBrand", 0),
                    "unBrandMatchNum", req.intParam("unBrandMatchNum", 0), "defaultCarBrand", null);
            return ok(result);
        });
        post("maintain/shop/getMaintainShopDetailById", req -> {
            JsonObject shop = t("shops").get(req.param("id", "maintainShopId"));
            if (shop == null) return fail(1030, "门店不存在");
            // The one shop is put in a list only to go through near, as the list routes do.
            near(req, new ArrayList<>(List.of(shop)));
            // score goes out as a whole number, so 4.6 becomes 5.
            shop.addProperty("score", Math.round(Table.number(shop, "score")));
            shop.add("shopAppraises", Reply.GSON.toJsonTree(t("shopAppraises").where(a -> Table.matches(a, "maintainShopId", Table.text(shop, "id")))));
            return ok(shop);
        });
        post("maintain/shop/queryMaintainShopConsult", req -> {
            // Shops offering consultation in the asked area, nearest first. Only the page's rows
            // are sent, without the totals that paged adds.
            List<JsonObject> rows = Page.of(req, near(req, t("shops").where(r -> Table.text(r, "isConsultingService").equals("1")
                    && inArea(r, req.param("areaId")))), 10).rows;
            for (JsonObject r : rows) r.addProperty("score", Math.round(Table.number(r, "score")));
            return ok(rows);
        });
        post("maintain/appraise/queryMaintainAppraise", req -> {
            String shopId = req.param("id", "maintainShopId");
            List<JsonObject> rows = t("shopAppraises").where(a -> Table.matches(a, "maintainShopId", shopId));
            // Newest first by createdTime.
            rows.sort(Comparator.comparingDouble(a -> -Table.number(a, "createdTime")));
            return ok(paged(req, rows));
        });
        post("maintain/maintainStaff/queryTechnician", req -> {
            String shopId = req.param("maintainShopId", "shopId", "id");
            return ok(paged(req, t("technicians").where(r -> Table.matches(r, "maintainShopId", shopId))));
        });
        post("maintain/bookingOrder/insertMaintainBookingOrder", (req, user) -> {
            List<String> shopIds = list(req, "maintainShopId");
            String time = req.param("bookingTime"), phone = req.param("phone"), address = req.param("address");
            // A booking needs a shop or a non-blank address. With neither it fails before the time
            // is checked.
            if (shopIds.isEmpty() && (address == null || address.trim().isEmpty())) return fail(1031, "请选择门店");
            if (time == null) return fail(1032, "请选择预约时间");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
            // the booking form sends the time unpadded ("2026-12-20 17:0"); it is kept as yyyy-MM-dd HH:mm
            try {
                // Single-digit months, days, hours and minutes are padded, so 17:0 is kept as
                // 17:00. Text that does not parse as yyyy-M-d H:m fails with 1032.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-M-d H:m").parse(time));
            } catch (java.text.ParseException e) {
                return fail(1032, "请选择预约时间");
            }
            List<Object> ids = new ArrayList<>();
            // 修车找我 books at the user's address with no shop: one booking kept at that address, under shop 0
            if (shopIds.isEmpty()) shopIds.add(null);
            // One booking per shop id. An id with no shop fails the call with 1030.
            for (String shopId : shopIds) {
                JsonObject shop = shopId == null ? null : t("shops").get(shopId);
                if (shopId != null && shop == null) return fail(1030, "门店不存在");
                // The body is copied, and maintainShopId is removed and set again as this one id,
                // because the body can carry it as a list of shops.
                JsonObject b = req.json().deepCopy();
                b.remove("maintainShopId");
                b.addProperty("maintainShopId", shopId == null ? "0" : shopId);
                b.addProperty("maintainShopName", shop == null ? "" : Table.text(shop, "shopName"));
                b.addProperty("bookingTime", time);
                b.addProperty("address", shop == null ? address : Table.text(shop, "comopanyAddress"));
                b.addProperty("memberId", uid(user));
                b.addProperty("serviceRequireText", serviceRequireText(req, shop));
                // Every booking starts at status 1 (待到店). decideBooking moves it to 2 or 3, and
                // the member's cancel moves it to 3.
                b.addProperty("status", 1);
                b.addProperty("statusText", "待到店");
                b.addProperty("isAppraise", 0);
                b.addProperty("createdTime", now());
                JsonObject kept = t("maintainBookings").insert(b);
                ids.add(kept.get("id"));
                // Each booking gets an unread log for its member, naming the shop, or the address
                // when there is no shop.
                bookingLog(uid(user), kept, "您已成功预约" + (shop == null ? address : Table.text(shop, "shopName")) + "，预约时间 " + time);
            }
            return ok(ids);
        });
        post("maintain/bookingOrder/queryMyBookingOrder", (req, user) -> ok(paged(req, newestFirst(mine("maintainBookings", user)))));
        post("maintain/admin/maintainBookingOrder/cancelMaintainBookingOrder", (req, user) -> {
            JsonObject b = owned("maintainBookings", req.param("id"), user);
            if (b == null) return fail(1033, "预约单不存在");
            // Only the member's own booking still at status 1 can be cancelled. It moves to 3 with
            // the reason, and a log is written.
            if (!Table.text(b, "status").equals("1")) return fail(1034, "该预约单不能取消");
            b = t("maintainBookings").update(Table.text(b, "id"), obj("status", 3, "statusText", "已取消",
                    "cancelReasonType", req.param("cancelReasonType"), "reason", req.param("cancelReason")));
            bookingLog(uid(user), b, "您已取消" + Table.text(b, "maintainShopName") + "的预约");
            return ok(null);
        });
        post("maintain/bookingOrder/insertBookingOrderAppraise", (req, user) -> {
            JsonObject b = owned("maintainBookings", req.param("maintainBookingOrderId", "id"), user);
            if (b == null) return fail(1033, "预约单不存在");
            // A booking can be rated once, after decideBooking has marked it done (2).
            if (!Table.text(b, "status").equals("2")) return fail(1035, "预约完成后才能评价");
            if (Table.text(b, "isAppraise").equals("1")) return fail(1036, "已评价");
            JsonElement items = shopAppraiseItems(req.json().get("bookingAppraiseItemDtos"));
            // Whole stars from averageGrade, stored as stars x 10: items graded 4 and 5 average
            // 4.5, Math.round gives 5, and 50 is stored.
            int grade = averageGrade(items);
            t("maintainBookings").update(Table.text(b, "id"), obj("isAppraise", 1, "bookApraGrade", grade * 10,
                    "appraise", req.param("otherReason")));
            // The rating also goes into shopAppraises, which the shop detail and
            // queryMaintainAppraise read.
            t("shopAppraises").insert(obj("maintainShopId", Table.text(b, "maintainShopId"), "memberId", uid(user),
                    "nickname", Table.text(user, "nickname"), "headImageUrl", Table.text(user, "headImageUrl"), "grade", grade,
                    "otherReason", req.param("otherReason"), "description", req.param("otherReason"),
                    "createdTime", System.currentTimeMillis(), "appraiseItems", items));
            return ok("");
        });
        // the shop's side: a technician accepts (the car was seen to) or refuses a booking
        post("maintain/bookingOrder/acceptBookingOrder", (req, user) -> decideBooking(req, true));
        post("maintain/bookingOrder/refuseBookingOrder", (req, user) -> decideBooking(req, false));
        post("carlife/app/search", req -> {
            String key = req.param("key", "keyword");
            int max = req.intParam("maxItem", 5);
            String type = req.param("searchType");
            List<Map<String, Object>> groups = new ArrayList<>();
            // With no searchType all three groups are built; 1, 3 or 4 builds only that group.
            if (type == null || type.equals("1")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject r : near(req, t("shops").where(r -> Table.contains(r, key, "shopName", "maintainItem", "comopanyAddress")))) {
                    // Each group stops at maxItem entries (5 by default): shops and schools
                    // nearest first, articles in stored order.
                    if (items.size() >= max) break;
                    items.add(map("itemId", r.get("id"), "name", Table.text(r, "shopName"), "address", Table.text(r, "comopanyAddress"),
                            "howFar", r.has("distance") ? r.get("distance") : 0, "lat", r.get("latitude"), "lot", r.get("longitude"),
                            "icon", "", "type", "1", "exclusiveType", map("is4s", Table.text(r, "is4S").equals("1"),
                                    "isChain", Table.text(r, "isChain").equals("1"), "isBooking", Table.text(r, "isBooking").equals("1"))));
                }
                groups.add(map("type", 1, "describe", "维修门店", "items", items));
            }
            if (type == null || type.equals("3")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject r : near(req, t("schools").where(r -> Table.contains(r, key, "schoolName", "address")))) {
                    if (items.size() >= max) break;
                    items.add(map("itemId", r.get("id"), "name", Table.text(r, "schoolName"), "address", Table.text(r, "address"),
                            "howFar", r.has("distance") ? r.get("distance") : 0, "lat", r.get("latitude"), "lot", r.get("longitude"),
                            "icon", "", "type", "3"));
                }
                groups.add(map("type", 3, "describe", "驾校", "items", items));
            }
            if (type == null || type.equals("4")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject r : t("articles").where(r -> Table.contains(r, key, "title", "summary"))) {
                    if (items.size() >= max) break;
                    items.add(map("itemId", r.get("id"), "name", Table.text(r, "title"), "address", "", "howFar", 0,
                            "icon", "", "type", "4", "exclusiveType", map("articleId", Table.text(r, "id"), "sourceType", 1)));
                }
                groups.add(map("type", 4, "describe", "资讯", "items", items));
            }
            // Groups with no hits are dropped, so a search that finds nothing answers an empty
            // list.
            groups.removeIf(g -> ((List<?>) g.get("items")).isEmpty());
            return ok(groups);
        });
        post("account/company/getCompanyNameList", req -> {
            String name = req.param("companyName", "keyword");
            List<String> names = new ArrayList<>();
            // Company names containing the text, one page with 20 passed to Page.of. Only the
            // names go out.
            for (JsonObject r : Page.of(req, t("companyNames").where(r -> Table.contains(r, name, "companyName")), 20).rows) {
                names.add(Table.text(r, "companyName"));
            }
            return ok(names);
        });
    }

    private boolean shopMatches(Request req, JsonObject r) {
        String isM = req.param("isMshop");
        String serviceType = req.param("serviceType");
        // isMshop 1 keeps only M shops; any other value does not filter on it.
        if ("1".equals(isM) && !Table.text(r, "isMshop").equals("1")) return false;
        // serviceType 0 or missing means any. Otherwise the quoted value must appear in the
        // serviceTypes JSON text, so 2 matches ["1","2"] but not [1,2].
        if (serviceType != null && !serviceType.equals("0") && !r.get("serviceTypes").toString().contains("\"" + serviceType + "\"")) return false;
        if (!inArea(r, req.param("areaId"))) return false;
        for (String f : new String[] {"is4S", "isChain", "isRecommend", "isSecondaryMaintenance", "businessScope"}) {
            if (!Table.matches(r, f, req.param(f))) return false;
        }
        if (!Table.contains(r, req.param("keyword"), "shopName", "maintainItem", "comopanyAddress", "businessClassifyText")) return false;
        if (!Table.contains(r, req.param("hotWord"), "shopName", "maintainItem")) return false;
        // Every requested maintain item must appear as a {"value":"..."} entry of the shop. Brands
        // below need only one match.
        for (String item : list(req, "maintainItems")) {
            if (!r.get("maintainItems").toString().contains("\"value\":\"" + item + "\"")) return false;
        }
        List<String> brands = list(req, "expertiseBrands");
        if (!brands.isEmpty()) {
            boolean any = false;
            // One matching brand is enough.
            for (String b : brands) any |= r.get("expertiseBrands").toString().contains("\"" + b + "\"");
            if (!any) return false;
        }
        return true;
    }

    /**
     * The picked need's text, or the typed need when the pick is the group's last option (其他, the free-text one): an M
     * station's booking form and 修车找我's (no shop) offer config group 10055, any other shop's 10018.
     */
    private String serviceRequireText(Request req, JsonObject shop) {
        String text = req.param("serviceRequireText");
        String value = req.param("serviceRequire");
        String group = shop == null || Table.text(shop, "isMshop").equals("1") ? "10055" : "10018";
        List<JsonObject> options = t("configs").where(r -> Table.text(r, "groupCode").equals(group));
        // The free-text option is the group's last row in stored order. With values 1 to 5 in
        // group 10018, a pick of 5 with typed text answers that text, and a pick of 2 answers row
        // 2's text. A free pick with empty text falls back to the row's own text.
        boolean free = !options.isEmpty() && Table.text(options.get(options.size() - 1), "value").equals(value);
        if (free && text != null && !text.isEmpty()) return text;
        JsonObject c = t("configs").first(r -> Table.text(r, "groupCode").equals(group) && Table.text(r, "value").equals(value));
        // A value with no config row gives empty text.
        return c == null ? "" : Table.text(c, "text");
    }

    private Reply decideBooking(Request req, boolean accept) {
        JsonObject b = t("maintainBookings").get(req.param("id", "bookingOrderId"));
        if (b == null) return fail(1033, "预约单不存在");
        // Only a pending (1) booking is decided. Accepting marks it done (2) and may replace
        // bookingTime; refusing marks it 3 with the reason.
        if (!Table.text(b, "status").equals("1")) return fail(1034, "预约单已处理");
        b = t("maintainBookings").update(Table.text(b, "id"), accept
                ? obj("status", 2, "statusText", "已完成", "bookingTime", req.param("bookingTime") != null ? req.param("bookingTime") : Table.text(b, "bookingTime"))
                : obj("status", 3, "statusText", "已拒绝", "reason", req.param("reason")));
        // The log goes to the booking's member, not to the caller, who is the shop's side.
        bookingLog(Table.text(b, "memberId"), b, Table.text(b, "maintainShopName") + (accept ? "已完成您的预约服务，请评价" : "拒绝了您的预约：" + Table.text(b, "reason")));
        return ok("");
    }

    private void bookingLog(String memberId, JsonObject booking, String content) {
        // Each log starts unread (isRead 0) and copies the booking's status at the time it is
        // written. getMessageInfo counts unread logs, and setBookingOperateLogRead marks them
        // read.
        t("bookingLogs").insert(obj("memberId", memberId, "bookingOrderId", booking.get("id"), "logContent", content,
                "bookingOrderStatus", booking.get("status"), "bookingTime", Table.text(booking, "bookingTime"),
                "phone", Table.text(booking, "phone"), "createdTime", now(), "isRead", 0));
    }

    /** The repair record a rating or feedback is about: by its id, or by the order code the car file sends. */
    private JsonObject record(Request req) {
        String id = req.param("maintainRecordId", "id"), code = req.param("externalUniqueField", "orderCode");
        // The id wins over the order code; with neither, the result is null.
        if (id != null) return t("maintainRecords").get(id);
        return code == null ? null : t("maintainRecords").first(x -> Table.text(x, "orderCode").equals(code));
    }

    /** A shop rating's items, each named (appraiseName) by the text that the rating sheet's config group 10027 gives its value. */
    private JsonElement shopAppraiseItems(JsonElement items) {
        if (items == null || !items.isJsonArray()) return items;
        // The items are changed on a deep copy, so the request's JSON keeps its own items.
        items = items.deepCopy();
        for (JsonElement e : items.getAsJsonArray()) {
            String value = Table.text(e.getAsJsonObject(), "appraise");
            JsonObject c = t("configs").first(r -> Table.text(r, "groupCode").equals("10027") && Table.text(r, "value").equals(value));
            // An item whose value has no row in group 10027 gets no appraiseName.
            if (c != null) e.getAsJsonObject().addProperty("appraiseName", Table.text(c, "text"));
        }
        return items;
    }

    /** Stars (1-5) of the rated items; a booking keeps its grade as stars x 10, the scale its list divides by ten. */
    private static int averageGrade(JsonElement items) {
        // No items, or an empty array, counts as 5 stars.
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return 5;
        double sum = 0;
        for (JsonElement e : items.getAsJsonArray()) sum += Table.number(e.getAsJsonObject(), "grade");
        // Grades 3, 4 and 4 give 11 / 3 = 3.67, which rounds to 4.
        return (int) Math.round(sum / items.getAsJsonArray().size());
    }

    // ---- learner: driving schools, classes, bookings, course orders, study videos, VIP -----------

    private void learner() {
        post("drivertrain/school/queryDriverSchool", req -> {
            List<String> licenses = list(req, "driverLicense"), tags = list(req, "serviceTag");
            // A school must be in the area, match keyword and isRecommend, and hold every
            // requested licence and every requested tag (containsAll).
            List<JsonObject> rows = near(req, t("schools").where(r -> inArea(r, req.param("areaId"))
                    && Table.contains(r, req.param("keyword"), "schoolName", "address")
                    && Table.matches(r, "isRecommend", req.param("isRecommend"))
                    && containsAll(r.get("driverLicenses"), licenses) && containsAll(r.get("serviceTags"), tags)));
            // sortType 2 sorts by grade, highest first, keeping the distance order for ties.
            if ("2".equals(req.param("sortType"))) rows.sort(Comparator.comparingDouble(r -> -Table.number(r, "grade")));
            for (JsonObject r : rows) {
                List<JsonObject> classes = t("schoolClasses").where(c -> Table.matches(c, "driverSchoolId", Table.text(r, "id")));
                // in the school list a class's tags are one text
                for (JsonObject c : classes) c.addProperty("tag", String.join("、", list(c.get("tag"))));
                r.add("classes", Reply.GSON.toJsonTree(classes));
            }
            Map<String, Object> page = paged(req, rows);
            // The filter options come from config groups 10170 and 10171, or from the fixed pairs
            // when a group has no rows.
            page.put("serviceTags", configList("10170", "包接送", "1", "一人一车", "2", "夜间班", "3"));
            page.put("driverLicenses", configList("10171", "C1", "1", "C2", "2"));
            return ok(page);
        });
        post("drivertrain/school/getDriverSchoolDetailById", req -> {
            JsonObject school = t("schools").get(req.param("id", "driverSchoolId"));
            if (school == null) return fail(1040, "驾校不存在");
            String id = Table.text(school, "id");
            near(req, new ArrayList<>(List.of(school)));
            // The detail adds the school's classes, grounds and tags under the detail's own keys,
            // and total, the number of its files.
            school.add("driverSchoolClass", Reply.GSON.toJsonTree(t("schoolClasses").where(c -> Table.matches(c, "driverSchoolId", id))));
            school.add("driverSchoolGround", Reply.GSON.toJsonTree(t("schoolGrounds").where(c -> Table.matches(c, "driverSchoolId", id))));
            school.add("driverSchoolServiceTag", school.get("serviceTags"));
            school.addProperty("total", t("schoolFiles").where(c -> Table.matches(c, "driverSchoolId", id)).size());
            return ok(school);
        });
        // The same detail with the id in the path answers the bare school row, with no classes,
        // grounds or distance.
        s.route("POST", prefix() + "drivertrain/school/getDriverSchoolDetailById/{id}", req -> s.store.table("schools").get(req.param("id")) == null
                ? fail(1040, "驾校不存在") : ok(t("schools").get(req.param("id"))));
        post("drivertrain/shop/queryDriverSchoolShopById", req -> {
            List<JsonObject> rows = near(req, t("schoolShops").where(r -> Table.matches(r, "driverSchoolId", req.param("driverSchoolId", "id"))));
            // this list reads its distance as whole kilometres (GetServiceShopResult)
            for (JsonObject r : rows) if (r.has("distance")) r.addProperty("distance", Math.round(Table.number(r, "distance")));
            return ok(paged(req, rows));
        });
        post("drivertrain/ground/queryDriverSchoolGround", req -> {
            String type = req.param("type", "groundType");
            // groundType 0 lists grounds of every type.
            return ok(paged(req, near(req, t("schoolGrounds").where(r -> Table.matches(r, "driverSchoolId", req.param("driverSchoolId", "id"))
                    && ("0".equals(type) || Table.matches(r, "groundType", type))))));
        });
        // One handler serves three paths. Type 0 lists files of every ground type.
        StubServer.Handler files = req -> {
            String type = req.param("groundType", "type");
            return ok(paged(req, t("schoolFiles").where(r -> Table.matches(r, "driverSchoolId", req.param("driverSchoolId", "id"))
                    && ("0".equals(type) || Table.matches(r, "groundType", type)))));
        };
        post("drivertrain/ground/queryGroundFile", files);
        post("drivertrain/schoolFile/queryDriverSchoolFile", files);
        post("drivertrain/shop/queryDriverSchoolShopFile", files);
        post("drivertrain/class/queryClassBySchoolId", req ->
                ok(t("schoolClasses").where(c -> Table.matches(c, "driverSchoolId", req.param("driverSchoolId", "id")))));
        post("drivertrain/coach/queryScreenCoach", req -> ok(paged(req, t("coaches").where(r ->
                Table.matches(r, "driverSchoolId", req.param("driverSchoolId")) && Table.matches(r, "teachCarType", req.param("teachCarType"))))));
        post("drivertrain/booking/insertDriverBookingOrder", (req, user) -> {
            JsonObject school = t("schools").get(req.param("driverSchoolId"));
            if (school == null) return fail(1040, "驾校不存在");
            // Only schools with isBooking 1 take bookings; others fail with 1041.
            if (!Table.text(school, "isBooking").equals("1")) return fail(1041, "该驾校暂不支持预约");
            // The phone defaults to the member's own, and either way it must be 11 digits
            // beginning with 1.
            String phone = req.param("phone") != null ? req.param("phone") : Table.text(user, "phone");
            if (!phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
            String open = Table.text(school, "id");
            // One pending booking (status 1) per member and school. A second fails with 1042 until
            // the first is cancelled or moves on.
            if (t("learnBookings").first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "driverSchoolId", open)
                    && Table.text(r, "status").equals("1")) != null) return fail(1042, "您已预约该驾校，请等待驾校联系");
            JsonObject b = req.json().deepCopy();
            JsonObject cls = t("schoolClasses").get(req.param("classId", "driverClassId"));
            String license = req.param("driverLicense");
            // the licence type picked in the booking form (config group 10004)
            JsonObject picked = t("configs").first(r -> Table.text(r, "groupCode").equals("10004") && Table.text(r, "value").equals(license));
            b.addProperty("phone", phone);
            b.addProperty("memberId", uid(user));
            b.addProperty("driverSchoolName", Table.text(school, "schoolName"));
            // The licence text is taken from config group 10004 by value, else from the class,
            // else 2 gives C2 and anything else C1.
            b.addProperty("driverLicenseText", picked != null ? Table.text(picked, "text") : cls != null ? Table.text(cls, "driverLicenseText") : "2".equals(license) ? "C2" : "C1");
            b.addProperty("status", 1);
            b.addProperty("statusText", "待驾校联系");
            b.addProperty("isAppraise", 0);
            b.addProperty("createdTime", now());
            b.addProperty("bookingTime", now());
            JsonObject kept = t("learnBookings").insert(b);
            return ok(kept.get("id").getAsInt());
        });
        post("drivertrain/driverBookingOrder/queryBookingOrder", (req, user) -> ok(paged(req, newestFirst(mine("learnBookings", user)))));
        post("drivertrain/driverBookingOrder/cancelDriverBookingOrder", (req, user) -> {
            JsonObject b = owned("learnBookings", req.param("id"), user);
            if (b == null) return fail(1033, "预约单不存在");
            if (!Table.text(b, "status").equals("1")) return fail(1034, "该预约单不能取消");
            // A cancelled school booking goes to 4, while a cancelled repair booking goes to 3.
            t("learnBookings").update(Table.text(b, "id"), obj("status", 4, "statusText", "已取消",
                    "cancelReasonType", req.param("cancelReasonType"), "reason", req.param("cancelReason")));
            return ok(null);
        });
        post("drivertrain/bookingAppraise/insertBookingOrderAppraise", (req, user) -> {
            JsonObject b = owned("learnBookings", req.param("driverBookingOrderId", "id"), user);
            if (b == null) return fail(1033, "预约单不存在");
            // School bookings are rated at status 3, stored as stars x 10 like repair bookings.
            if (!Table.text(b, "status").equals("3")) return fail(1035, "报名完成后才能评价");
            if (Table.text(b, "isAppraise").equals("1")) return fail(1036, "已评价");
            t("learnBookings").update(Table.text(b, "id"), obj("isAppraise", 1,
                    "bookApraGrade", averageGrade(req.json().get("bookingAppraiseItemDtos")) * 10, "appraise", req.param("otherReason")));
            return ok("");
        });
        post("drivertrain/banban/getOrderList", (req, user) -> {
            String pay = req.param("payStatus");
            // An empty or missing payStatus lists every course order of the member, in the records
            // page form.
            return ok(records(req, mine("courseOrders", user).stream()
                    .filter(r -> pay == null || pay.isEmpty() || Table.matches(r, "payStatus", pay)).collect(java.util.stream.Collectors.toList())));
        });
        post("drivertrain/banban/studentGetSchool", (req, user) -> {
            JsonObject b = enrolled(user);
            JsonObject school = b == null ? null : t("schools").get(Table.text(b, "driverSchoolId"));
            if (school != null) near(req, new ArrayList<>(List.of(school)));
            // honestLevel is the school's grade cut to a whole number as text, so 4.8 gives "4".
            return ok(school == null ? null : map("id", Table.text(school, "id"), "name", Table.text(school, "schoolName"),
                    "shortName", Table.text(school, "shortName"), "code", Table.text(school, "companyId"), "cityName", "",
                    "countyName", Table.text(school, "districtText"), "latitude", school.get("latitude"), "longitude", school.get("longitude"),
                    "distance", school.has("distance") ? school.get("distance") : 0, "associationStarEvaluate", school.get("associationGrade"),
                    "enterpriceLogo", "", "honestLevel", String.valueOf((int) Table.number(school, "grade")), "tag", "", "provinceName", ""));
        });
        post("drivertrain/banban/studentGetCoach", (req, user) -> {
            JsonObject b = enrolled(user);
            // The first coach of the enrolled school, not a coach tied to the member.
            JsonObject coach = b == null ? null : t("coaches").first(c -> Table.matches(c, "driverSchoolId", Table.text(b, "driverSchoolId")));
            return ok(coach == null ? null : map("id", Table.text(coach, "id"), "coachName", Table.text(coach, "name"),
                    "certificatePhoto", Table.text(coach, "photoUrl"), "certificateStatus", "1", "phoneNum", Table.text(coach, "phone"), "idCardNum", ""));
        });
        post("drivertrain/exam/getAppVideoList", req -> ok(records(req, t("studyVideos").where(r ->
                Table.matches(r, "subject", req.param("subject")) && Table.matches(r, "carType", req.param("carType"))))));
        post("drivertrain/exam/getAppVideoPlay", req -> {
            JsonObject v = t("studyVideos").get(req.param("id", "videoId"));
            if (v == null) return fail(1043, "视频不存在");
            // Each play request counts one click before the VIP check.
            t("studyVideos").update(Table.text(v, "id"), obj("clickRate", (int) Table.number(v, "clickRate") + 1));
            JsonObject user = user(req);
            boolean vip = user != null && !Table.text(user, "vipEndDate").isEmpty() && Table.text(user, "vipEndDate").compareTo(today()) >= 0;
            // playAuth is play- plus vid, but it is empty when the video is VIP-only (vipFlag
            // "true") and the caller is not a current VIP or not signed in.
            v.addProperty("playAuth", vip || !Table.text(v, "vipFlag").equals("true") ? "play-" + Table.text(v, "vid") : "");
            // list holds the other videos of the same subject.
            v.add("list", Reply.GSON.toJsonTree(t("studyVideos").where(r -> Table.matches(r, "subject", Table.text(v, "subject"))
                    && !Table.text(r, "id").equals(Table.text(v, "id")))));
            return ok(v);
        });
        post("carlife/memberCoupon/vipPopSendVipCoupon", (req, user) -> {
            boolean vip = !Table.text(user, "vipEndDate").isEmpty() && Table.text(user, "vipEndDate").compareTo(today()) >= 0;
            JsonObject had = t("memberCoupons").first(r -> Table.matches(r, "memberId", uid(user)) && Table.text(r, "vip").equals("true"));
            // A current VIP, or a member who already holds a VIP coupon, gets no pop-up. The
            // coupon is granted at the first call, so the pop-up shows once.
            if (vip || had != null) return ok(map("isVip", vip, "needVipPop", false, "vipCouponInfo", had == null ? null : vipCoupon(had)));
            JsonObject coupon = t("coupons").first(r -> Table.text(r, "vip").equals("true"));
            if (coupon == null) return ok(map("isVip", false, "needVipPop", false, "vipCouponInfo", null));
            // The first VIP coupon of the coupons table is granted.
            JsonObject mc = grantCoupon(user, coupon);
            return ok(map("isVip", false, "needVipPop", true, "vipCouponInfo", vipCoupon(mc)));
        });
        post("carlife/memberCoupon/queryMemberVipCouponInfo", (req, user) -> {
            JsonObject mc = t("memberCoupons").first(r -> Table.matches(r, "memberId", uid(user)) && Table.text(r, "vip").equals("true")
                    && Table.text(r, "isUse").equals("0"));
            return ok(mc == null ? null : vipCoupon(mc));
        });
        post("carlife/product/getAppVirtualProductPrice", (req, user) -> {
            String type = req.param("systemType");
            JsonObject sku = t("skus").first(r -> Table.text(r, "spuCode").equals("LEARN_DRIVE_VIP") && Table.matches(r, "systemType", type));
            if (sku == null) return fail(1044, "商品不存在");
            double price = Table.number(sku, "price");
            JsonElement info = req.json().get("vipCouponInfo");
            // The coupon id is read from vipCouponInfo.memberCouponId when that object is sent,
            // else from memberCouponId.
            String memberCouponId = info != null && info.isJsonObject() ? Table.text(info.getAsJsonObject(), "memberCouponId") : req.param("memberCouponId");
            JsonObject mc = memberCouponId == null ? null : owned("memberCoupons", memberCouponId, user);
            // Only the member's own unused coupon lowers the price, never below 0: price 98 with a
            // 30 coupon gives 68. The coupon is not marked used here.
            if (mc != null && Table.text(mc, "isUse").equals("0")) price = Math.max(0, price - Table.number(mc, "discountAmount"));
            // Rounded to cents, so 68.456 goes out as 68.46.
            return ok(map("skuId", Table.text(sku, "id"), "systemType", type, "price", Math.round(price * 100) / 100.0));
        });
    }

    /** The school booking the user went through with (finished first, else pending), or null. */
    private JsonObject enrolled(JsonObject user) {
        List<JsonObject> mine = newestFirst(mine("learnBookings", user));
        // Within each status the newest booking (highest id) is taken.
        for (JsonObject b : mine) if (Table.text(b, "status").equals("3")) return b;
        for (JsonObject b : mine) if (Table.text(b, "status").equals("1")) return b;
        return null;
    }

    private List<Map<String, Object>> configList(String group, String... textValue) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : t("configs").where(r -> Table.text(r, "groupCode").equals(group))) {
            out.add(map("text", Table.text(c, "text"), "value", Table.text(c, "value")));
        }
        // The fallback pairs are used only when the group has no rows. textValue alternates text
        // and value, so ("C1","1","C2","2") gives two options.
        for (int i = 0; out.isEmpty() && i < textValue.length; i += 2) out.add(map("text", textValue[i], "value", textValue[i + 1]));
        return out;
    }

    /** True when every wanted value is among the array's {"value"} entries. */
    private static boolean containsAll(JsonElement options, List<String> wanted) {
        String text = options == null ? "" : options.toString();
        // Matching is on the JSON text, so an entry needs a string value: {"value":"1"} matches 1,
        // {"value":1} does not. An empty wanted list passes, even when options is null.
        for (String w : wanted) if (!text.contains("\"value\":\"" + w + "\"")) return false;
        return true;
    }

    private JsonObject grantCoupon(JsonObject user, JsonObject coupon) {
        // The coupon number is C plus the current milliseconds, and it expires 30 days after the
        // grant (30 x 24 x 3,600,000 = 2,592,000,000 ms). vip is stored as a boolean, which the
        // queries compare as the text "true".
        return t("memberCoupons").insert(obj("memberId", uid(user), "couponId", coupon.get("couponId"),
                "couponName", Table.text(coupon, "couponName"), "couponRemark", Table.text(coupon, "couponRemark"),
                "discountAmount", coupon.get("discountAmount"), "companyId", Table.text(coupon, "companyId"),
                "couponNo", "C" + System.currentTimeMillis(), "vip", Table.text(coupon, "vip").equals("true"), "isUse", 0,
                "endTime", System.currentTimeMillis() + 30L * 24 * 3_600_000, "createdTime", now()));
    }

    private static Map<String, Object> vipCoupon(JsonObject mc) {
        // endTime goes out as milliseconds and now as yyyy-MM-dd HH:mm:ss text, for the app to
        // count the time left.
        return map("couponId", Table.text(mc, "couponId"), "couponName", Table.text(mc, "couponName"),
                "discountAmount", Table.number(mc, "discountAmount"), "endTime", (long) Table.number(mc, "endTime"),
                "now", now(), "memberCouponId", Table.text(mc, "id"));
    }

    // ---- rescue and moving companies ----------------------------------------------------------

    private void rescueAndMoving() {
        post("carlife/rescueCompany/queryRescueCompany", req -> ok(paged(req,
                near(req, t("rescueCompanies").where(r -> inArea(r, req.param("areaId")))))));
        s.route("POST", prefix() + "carlife/rescueCompany/getRescueCompanyById/{id}", req -> {
            JsonObject c = t("rescueCompanies").get(req.param("id"));
            return c == null ? fail(1050, "救援公司不存在") : ok(c);
        });
        post("carlife/rescueBind/queryRescueInfo", (req, user) -> {
            List<JsonObject> binds = newestFirst(mine("rescueBinds", user));
            // The newest bind of the member, by highest id, or null.
            return ok(binds.isEmpty() ? null : binds.get(0));
        });
        post("carlife/rescueBind/setRescueInfoRead", (req, user) -> {
            for (JsonObject b : mine("rescueBinds", user)) t("rescueBinds").update(Table.text(b, "id"), obj("isRead", 1));
            return ok("");
        });
        post("adapter/rescueCarPosition/getRescueCarPosition", (req, user) -> {
            String device = req.param("devIdno", "deviceNumber");
            // The rescue car's position comes from the member's own bind with that device number;
            // another member's device is not found.
            JsonObject b = t("rescueBinds").first(r -> Table.matches(r, "memberId", uid(user)) && Table.text(r, "deviceNumber").equals(device));
            if (b == null) return fail(1051, "未找到救援车辆");
            return ok(map("mlat", Table.text(b, "carLatitude"), "mlng", Table.text(b, "carLongitude"), "devIdno", device));
        });
        post("carlife/movingCompany/queryMovingCompany", req -> ok(paged(req,
                near(req, t("movingCompanies").where(r -> inArea(r, req.param("areaId")) && Table.contains(r, req.param("keyword"), "name"))))));
        s.route("POST", prefix() + "carlife/movingCompany/getMovingCompanyById/{id}", req -> {
            JsonObject c = t("movingCompanies").get(req.param("id"));
            if (c == null) return fail(1052, "搬家公司不存在");
            // The score is rounded on a copy, so the stored row keeps its decimals.
            JsonObject detail = c.deepCopy();
            detail.addProperty("score", Math.round(Table.number(c, "score")));
            return ok(detail);
        });
        post("carlife/movingCompany/queryMovingCompanyAppraise", req -> {
            List<JsonObject> rows = t("movingAppraises").where(r -> Table.matches(r, "companyId", req.param("companyId", "id")));
            rows.sort(Comparator.comparingDouble(r -> -Table.number(r, "createdTime")));
            return ok(paged(req, rows));
        });
    }

    // ---- messages: summary, system messages, booking logs, rating reminders, questions -----------

    private void messages() {
        post("content/message/getMessageInfo", (req, user) -> {
            // isTechnician 1 switches the booking summary to the logs of the technician's shop.
            boolean tech = "1".equals(req.param("isTechnician"));
            List<JsonObject> sys = sysMessages(user);
            List<JsonObject> logs = newestFirst(tech ? techLogs(user) : mine("bookingLogs", user));
            List<Map<String, Object>> reminds = appraiseReminds(user);
            // An inspection with no inspectionReads row for this member counts as unread.
            List<JsonObject> inspections = t("inspections").where(r -> t("inspectionReads").first(x ->
                    Table.matches(x, "memberId", uid(user)) && Table.matches(x, "inspectionId", Table.text(r, "id"))) == null);
            // Four summaries, each with the newest item's text and time and a count: unread system
            // messages, unread booking logs, all open rating reminders, and all unread
            // inspections.
            return ok(map(
                    "sysMessage", summary(sys.isEmpty() ? null : Table.text(sys.get(0), "title"),
                            sys.isEmpty() ? null : String.valueOf(millis(Table.text(sys.get(0), "publishTime"))),
                            (int) sys.stream().filter(m -> Table.text(m, "isRead").equals("0")).count()),
                    "bookingOperateLog", summary(logs.isEmpty() ? null : Table.text(logs.get(0), "logContent"),
                            logs.isEmpty() ? null : Table.text(logs.get(0), "createdTime"),
                            (int) logs.stream().filter(m -> Table.text(m, "isRead").equals("0")).count()),
                    "appraiseRemind", summary(reminds.isEmpty() ? null : (String) reminds.get(0).get("msg"),
                            reminds.isEmpty() ? null : (String) reminds.get(0).get("time"), reminds.size()),
                    "videoInspectionRemind", summary(inspections.isEmpty() ? null : Table.text(inspections.get(0), "companyName"),
                            inspections.isEmpty() ? null : Table.text(inspections.get(0), "startTime"), inspections.size())));
        });
        // True when any system message or own booking log is unread or any rating reminder is
        // open; inspections and technician logs are not looked at.
        post("content/message/isNewMessage", (req, user) -> ok(sysMessages(user).stream().anyMatch(m -> Table.text(m, "isRead").equals("0"))
                || mine("bookingLogs", user).stream().anyMatch(m -> Table.text(m, "isRead").equals("0")) || !appraiseReminds(user).isEmpty()));
        post("content/message/querySysMessage", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : sysMessages(user)) {
                // publishTime is turned into milliseconds on a copy, so the rows from sysMessages
                // keep their text time.
                JsonObject copy = m.deepCopy();
                copy.addProperty("publishTime", millis(Table.text(m, "publishTime")));
                rows.add(copy);
            }
            return ok(paged(req, rows));
        });
        post("content/message/queryMsgDetail", (req, user) -> {
            JsonObject m = t("sysMessages").get(req.param("id"));
            if (m == null) return fail(1060, "消息不存在");
            // Opening a message marks it read for this member.
            markRead(user, Table.text(m, "id"));
            return ok(m);
        });
        post("content/message/setSysMessageRead", (req, user) -> {
            String id = req.param("id");
            // Without an id, every system message is marked read.
            for (JsonObject m : t("sysMessages").all()) if (id == null || id.equals(Table.text(m, "id"))) markRead(user, Table.text(m, "id"));
            return ok("");
        });
        post("content/message/queryBookingOperateLog", (req, user) -> ok(paged(req, newestFirst(mine("bookingLogs", user)))));
        post("content/message/queryTechBookingOperateLog", (req, user) -> ok(paged(req, newestFirst(techLogs(user)))));
        post("content/message/setBookingOperateLogRead", (req, user) -> {
            for (JsonObject l : mine("bookingLogs", user)) t("bookingLogs").update(Table.text(l, "id"), obj("isRead", 1));
            return ok("");
        });
        post("content/message/queryAppraiseRemind", (req, user) -> ok(paged(req, new ArrayList<>(appraiseReminds(user)))));
        // Every inspection is listed, with no filter by member.
        post("regulation/videoInspection/app/queryInspectionRecord", (req, user) -> ok(paged(req, t("inspections").all())));
        post("content/message/setVideoInspectionRemindRead", (req, user) -> {
            for (JsonObject r : t("inspections").all()) {
                // A read row is added only where this member has none, so calling twice adds
                // nothing.
                if (t("inspectionReads").first(x -> Table.matches(x, "memberId", uid(user)) && Table.matches(x, "inspectionId", Table.text(r, "id"))) == null) {
                    t("inspectionReads").insert(obj("memberId", uid(user), "inspectionId", Table.text(r, "id")));
                }
            }
            return ok(true);
        });
        post("maintain/carQuestion/getRushCarQuestion", (req, user) -> {
            String id = req.param("id", "carQuestionId");
            // Without an id, the first open question (status 0) is offered.
            JsonObject q = id != null ? t("carQuestions").get(id) : t("carQuestions").first(r -> Table.text(r, "status").equals("0"));
            return q == null ? fail(1061, "暂无待抢答的问题") : ok(q);
        });
        post("maintain/carQuestion/confirmRushAnswer", (req, user) -> {
            JsonObject q = t("carQuestions").get(req.param("carQuestionId", "id"));
            if (q == null) return fail(1061, "问题不存在");
            // A question already taken answers ok(false), not an error, so the app can tell that
            // another technician got it first.
            if (!Table.text(q, "status").equals("0")) return ok(false);
            JsonObject tech = t("technicians").first(r -> Table.matches(r, "memberId", uid(user)));
            // The first taker sets status 1 and respondMemberId, plus the shop of the caller's
            // technician row, or 0 when the caller has none.
            t("carQuestions").update(Table.text(q, "id"), obj("status", 1, "respondMemberId", uid(user),
                    "maintainShopId", tech == null ? 0 : tech.get("maintainShopId")));
            return ok(true);
        });
        post("maintain/carQuestion/queryCarOwnerInfo", (req, user) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // The questions the caller answered, with the asker's details.
            for (JsonObject q : t("carQuestions").where(r -> Table.matches(r, "respondMemberId", uid(user)))) {
                out.add(map("memberId", q.get("memberId"), "nickname", Table.text(q, "nickname"), "headImageUrl", Table.text(q, "headImageUrl"),
                        "licensePlateNumber", Table.text(q, "licensePlateNumber"), "questionDesc", Table.text(q, "questionDesc"),
                        "carQuestionId", q.get("id"), "createdTime", q.get("createdTime")));
            }
            return ok(out);
        });
        post("account/member/queryTechnicianInfo", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : t("carQuestions").where(r -> Table.matches(r, "memberId", uid(user)) && !Table.text(r, "respondMemberId").isEmpty())) {
                // For each of the member's answered questions, the answering technician's row with
                // carQuestionId added; a responder with no technician row is left out.
                JsonObject tech = t("technicians").first(r -> Table.matches(r, "memberId", Table.text(q, "respondMemberId")));
                if (tech != null) {
                    tech.addProperty("carQuestionId", Table.text(q, "id"));
                    out.add(tech);
                }
            }
            return ok(out);
        });
        post("maintain/carQuestion/insertCarQuestionAppraise", (req, user) -> {
            JsonObject q = owned("carQuestions", req.param("carQuestionId", "id"), user);
            if (q == null) return fail(1061, "问题不存在");
            // Only the asker's own question can be rated, and only once a technician has answered
            // it.
            if (Table.text(q, "respondMemberId").isEmpty()) return fail(1062, "问题尚无技师回答");
            t("carQuestions").update(Table.text(q, "id"), obj("isAppraise", 1, "isSatisfied", req.param("isSatisfied"),
                    "otherReason", req.param("otherReason")));
            return ok("");
        });
    }

    /**
     * time goes through millis: date text becomes milliseconds, and text that is already all
     * digits is kept as it is, so callers may pass either.
     */
    private static Map<String, Object> summary(String content, String time, int count) {
        // The app reads a summary's time as milliseconds.
        return map("content", content, "time", time == null ? null : String.valueOf(millis(time)), "count", count);
    }

    /** Every system message, newest first, with isRead for the user. */
    private List<JsonObject> sysMessages(JsonObject user) {
        List<JsonObject> rows = t("sysMessages").all();
        // Descending by publishTime text, which orders yyyy-MM-dd HH:mm:ss correctly because the
        // fields are zero-padded.
        rows.sort(Comparator.comparing((JsonObject r) -> Table.text(r, "publishTime")).reversed());
        for (JsonObject m : rows) {
            // isRead is worked out per member from sysMessageReads, since one message row is
            // shared by all members.
            boolean read = t("sysMessageReads").first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "messageId", Table.text(m, "id"))) != null;
            m.addProperty("isRead", read ? 1 : 0);
        }
        return rows;
    }

    private void markRead(JsonObject user, String messageId) {
        // Adds a read row only once per member and message.
        if (t("sysMessageReads").first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "messageId", messageId)) == null) {
            t("sysMessageReads").insert(obj("memberId", uid(user), "messageId", messageId));
        }
    }

    /** Booking logs of the bookings at the shop of the technician that the user is. */
    private List<JsonObject> techLogs(JsonObject user) {
        JsonObject tech = t("technicians").first(r -> Table.matches(r, "memberId", uid(user)));
        // A member with no technician row sees no technician logs.
        if (tech == null) return new ArrayList<>();
        String shop = Table.text(tech, "maintainShopId");
        // A log belongs to the shop through its booking; a log whose booking is gone is left out.
        List<JsonObject> logs = t("bookingLogs").where(l -> {
            JsonObject b = t("maintainBookings").get(Table.text(l, "bookingOrderId"));
            return b != null && Table.text(b, "maintainShopId").equals(shop);
        });
        // what the technician is asked to accept or refuse ("是否接受…"): whose booking, for what
        for (JsonObject l : logs) {
            JsonObject b = t("maintainBookings").get(Table.text(l, "bookingOrderId"));
            // The text joins the booking's name, 的, its need text and 预约.
            l.addProperty("acceptOrRefuse", Table.text(b, "name") + "的" + Table.text(b, "serviceRequireText") + "预约");
        }
        return logs;
    }

    /** Done bookings and answered questions that the user has not rated yet; type as the rating screen reads it (1 question, 2 booking, 3 school). */
    private List<Map<String, Object>> appraiseReminds(JsonObject user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject b : mine("maintainBookings", user)) {
            // Repair bookings that are done (2) and not yet rated.
            if (Table.text(b, "status").equals("2") && Table.text(b, "isAppraise").equals("0")) {
                out.add(map("id", b.get("id"), "dataId", b.get("id"), "type", 2, "tag", "维修预约", "time", Table.text(b, "createdTime"),
                        "mindBody", "请评价" + Table.text(b, "maintainShopName"), "msg", "您在" + Table.text(b, "maintainShopName") + "的预约已完成，请评价"));
            }
        }
        for (JsonObject b : mine("learnBookings", user)) {
            if (Table.text(b, "status").equals("3") && Table.text(b, "isAppraise").equals("0")) {
                // For school bookings dataId is the school, not the booking, which the rating
                // screen reads for type 3.
                out.add(map("id", b.get("id"), "dataId", b.get("driverSchoolId"), "type", 3, "tag", "驾校报名", "time", Table.text(b, "createdTime"),
                        "mindBody", "请评价" + Table.text(b, "driverSchoolName"), "msg", "您在" + Table.text(b, "driverSchoolName") + "的报名已完成，请评价"));
            }
        }
        for (JsonObject q : mine("carQuestions", user)) {
            // A question counts once a technician has answered it and it is not yet rated.
            if (!Table.text(q, "respondMemberId").isEmpty() && Table.text(q, "isAppraise").equals("0")) {
                out.add(map("id", q.get("id"), "dataId", q.get("id"), "type", 1, "tag", "技术咨询", "time", Table.text(q, "createdTime"),
                        "mindBody", "请评价技师的回答", "msg", "您的问题“" + Table.text(q, "questionDesc") + "”已有技师回答"));
            }
        }
        return out;
    }

    // ---- content: news, car wiki, articles by code, short videos, complaints, IM helpers -----------

    private void content() {
        StubServer.Handler articles = req -> {
            String type = req.param("articleType");
            // articleType 0 or missing lists every type, and isRecommend 0 is taken as no filter.
            List<JsonObject> rows = t("articles").where(r -> (type == null || type.equals("0") || Table.matches(r, "articleType", type))
                    && Table.matches(r, "isRecommend", "0".equals(req.param("isRecommend")) ? null : req.param("isRecommend"))
                    && Table.contains(r, req.param("keyword", "title"), "title", "summary"));
            // Latest publishTime first, then higher id first for equal times. This gives the
            // strict order that the cursor below relies on.
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -Table.number(r, "publishTime")).thenComparingDouble(r -> -Table.number(r, "id")));
            JsonElement after = req.json().get("after");
            // after is the [publishTime, id] of the last article of the previous page, and rows up
            // to it in this order are dropped. With after [1000, 7], rows at time 1200, or at 1000
            // with id 7 or 8, are dropped, while a row at 1000 with id 6, or at 900, stays.
            if (after != null && after.isJsonArray() && after.getAsJsonArray().size() == 2) {
                long time = after.getAsJsonArray().get(0).getAsLong(), id = after.getAsJsonArray().get(1).getAsLong();
                rows.removeIf(r -> Table.number(r, "publishTime") > time || Table.number(r, "publishTime") == time && Table.number(r, "id") >= id);
            }
            // pageSize defaults to 10. There is no page number, only the cursor.
            int size = req.intParam("pageSize", 10);
            List<JsonObject> page = new ArrayList<>(rows.subList(0, Math.min(size, rows.size())));
            JsonObject last = page.isEmpty() ? null : page.get(page.size() - 1);
            // The next cursor is the last row's pair, or an empty array when the page is empty,
            // which marks the end.
            return ok(map("data", page, "after", last == null ? new long[0]
                    : new long[] {(long) Table.number(last, "publishTime"), (long) Table.number(last, "id")}));
        };
        post("content/article/queryArticle", articles);
        post("content/article/getArticleByCode", req -> {
            String code = req.param("code");
            // Answers only the article's content text, looked up by code.
            JsonObject a = t("articleTexts").first(r -> Table.text(r, "code").equals(code));
            return a == null ? fail(1070, "文章不存在") : ok(Table.text(a, "content"));
        });
        post("content/carwiki/queryCarWikiLeafCategory", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // Top categories (parentId 0), each with its direct children.
            for (JsonObject top : t("wikiCategories").where(r -> Table.text(r, "parentId").equals("0"))) {
                out.add(map("id", top.get("id"), "categoryTitle", Table.text(top, "categoryTitle"), "carWikiCategoryDtoList",
                        t("wikiCategories").where(r -> Table.matches(r, "parentId", Table.text(top, "id")))));
            }
            return ok(out);
        });
        post("content/carwiki/queryCarWikiCategoryOrArticleTitle", req -> {
            String parent = req.param("parentId", "id");
            // Without parentId the top level is listed.
            return ok(paged(req, t("wikiCategories").where(r -> Table.text(r, "parentId").equals(parent == null ? "0" : parent)
                    && Table.contains(r, req.param("keyword", "categoryTitle"), "categoryTitle"))));
        });
        // Only approved videos (status 1), newest id first.
        post("content/video/queryAppVideo", req -> ok(paged(req, newestFirst(t("videos").where(r -> Table.text(r, "status").equals("1")
                && Table.contains(r, req.param("key", "tag"), "tag", "title"))))));
        post("content/video/queryMyAppVideo", (req, user) -> ok(paged(req, newestFirst(mine("videos", user)))));
        post("content/video/appDeleteVideo", (req, user) -> {
            JsonObject v = owned("videos", req.param("id", "video_id"), user);
            return v == null ? fail(1071, "视频不存在") : ok(t("videos").delete(Table.text(v, "id")));
        });
        post("content/video/addVideo", (req, user) -> {
            // A video needs a video and a title, each under either of two field names.
            if (req.param("vid", "videoUrl") == null) return fail(1072, "请先上传视频");
            if (req.param("title", "videoTitle") == null) return fail(1073, "请输入标题");
            JsonObject v = req.json().deepCopy();
            v.addProperty("memberId", uid(user));
            v.addProperty("author", Table.text(user, "nickname"));
            v.addProperty("headUrl", Table.text(user, "headImageUrl"));
            v.addProperty("title", req.param("title", "videoTitle"));
            v.addProperty("uploadTime", now());
            // New videos start under review (status 0). They show in queryMyAppVideo but not in
            // queryAppVideo until their status becomes 1.
            v.addProperty("status", 0);
            v.addProperty("statusText", "审核中");
            v.addProperty("verifyHandleStatus", 0);
            v.addProperty("verifyHandleStatusText", "待审核");
            v.addProperty("likeNum", 0);
            v.addProperty("times", 0);
            t("videos").insert(v);
            return ok(true);
        });
        post("carlife/complaintFeedback/insert", (req, user) -> {
            if (req.param("problemDescription") == null) return fail(1074, "请描述问题");
            // the list's rows read the type as a number: a complaint without one is refused, not kept
            String category = req.param("questionCategory");
            // A blank category is refused, not kept as empty.
            if (category == null || category.trim().isEmpty()) return fail(1076, "请选择问题类型");
            JsonObject row = req.json().deepCopy();
            // The category's text comes from config group 1013, empty when the value has no row.
            JsonObject c = t("configs").first(r -> Table.text(r, "groupCode").equals("1013") && Table.text(r, "value").equals(category));
            row.addProperty("memberId", uid(user));
            row.addProperty("questionCategoryText", c == null ? "" : Table.text(c, "text"));
            // type 1 is a complaint, anything else a feedback.
            row.addProperty("typeText", "1".equals(req.param("type")) ? "投诉" : "反馈");
            row.addProperty("status", 0);
            row.addProperty("statusText", "待处理");
            row.addProperty("isAppraise", 0);
            row.addProperty("needShowDeal", 0);
            row.addProperty("createdTime", now());
            t("complaints").insert(row);
            return ok("");
        });
        post("carlife/complaintFeedback/query", (req, user) -> ok(paged(req, newestFirst(mine("complaints", user)))));
        post("carlife/complaintFeedback/insertAppraise", (req, user) -> {
            JsonObject c = owned("complaints", req.param("complaintFeedbackId", "id"), user);
            if (c == null) return fail(1075, "投诉不存在");
            // score is the rounded average of itemList grades, or 5 when there are none.
            t("complaints").update(Table.text(c, "id"), obj("isAppraise", 1, "isSatisfied", req.intParam("isSatisfied", 0),
                    "otherReason", req.param("otherReason"), "score", averageGrade(req.json().get("itemList"))));
            return ok("");
        });
        // IM helpers: the chat itself runs on the IM service's stand-in
        post("content/autoAnswer/initJoinGroup", (req, user) -> ok(map("groupId", "group-" + uid(user))));
        post("content/autoAnswer/getAutoAnswerOneTypeList", req -> ok(t("autoAnswerTypes").all()));
        post("content/autoAnswer/createRongcloudGroup", (req, user) -> {
            // The group id is group- plus the new row's id.
            JsonObject g = t("imGroups").insert(obj("memberId", uid(user), "groupList", req.param("groupList"), "createdTime", now()));
            return ok("group-" + Table.text(g, "id"));
        });
    }

    // ---- cars: archive, brands, violations, repair records, valuation, car file, move-car codes ---

    private void cars() {
        post("carlife/carArchive/queryCarArchive", (req, user) -> {
            List<JsonObject> cars = mine("cars", user);
            // The default car comes first. total counts all of the member's cars, and no paging is
            // done.
            cars.sort(Comparator.comparingDouble(c -> -Table.number(c, "isDefault")));
            return ok(map("data", cars, "total", cars.size()));
        });
        post("carlife/carArchive/getCarArchiveById", (req, user) -> {
            JsonObject car = owned("cars", req.param("id", "carArchiveId"), user);
            return car == null ? fail(1080, "车辆不存在") : ok(car);
        });
        post("carlife/carArchive/getDefaultCarVinByI", (req, user) -> {
            JsonObject car = defaultCar(user);
            // Answers the VIN of the default car, or of the first car when none is flagged.
            return car == null ? fail(1080, "暂无绑定车辆") : ok(Table.text(car, "vin"));
        });
        post("carlife/carArchive/verifyVin", req -> validVin(req.param("vin")) ? ok("") : fail(1081, "车架号格式不正确"));
        post("carlife/carArchive/verifyCarArchive", (req, user) -> {
            String plate = req.param("licensePlateNumber"), vin = req.param("vin");
            if (!validVin(vin)) return fail(1081, "车架号格式不正确");
            // Passes when no car is found with this plate or VIN, or when the first one found is
            // the member's own car with this same plate and VIN. Anything else fails with 1082.
            JsonObject other = t("cars").first(c -> Table.text(c, "licensePlateNumber").equals(plate) || Table.text(c, "vin").equalsIgnoreCase(vin));
            return other == null || Table.matches(other, "memberId", uid(user)) && Table.text(other, "vin").equalsIgnoreCase(vin)
                    && Table.text(other, "licensePlateNumber").equals(plate) ? ok("") : fail(1082, "该车辆已被绑定");
        });
        post("carlife/carBinding/insertCarArchive", (req, user) -> {
            String plate = req.param("licensePlateNumber"), vin = req.param("vin");
            // One Chinese character, a capital letter, then 5 or 6 capitals or digits: 沪A12345 (7
            // characters) and 沪AD12345 (8) both pass.
            if (plate == null || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) return fail(1083, "车牌号格式不正确");
            if (!validVin(vin)) return fail(1081, "车架号格式不正确");
            // Only the plate is checked for duplicates here, while verifyCarArchive checks the VIN
            // as well.
            if (t("cars").first(c -> Table.text(c, "licensePlateNumber").equals(plate)) != null) return fail(1082, "该车辆已被绑定");
            JsonObject car = req.json().deepCopy();
            boolean first = mine("cars", user).isEmpty();
            // A first car is always the default. Making a car default first clears the flag on all
            // the member's cars.
            boolean isDefault = first || "1".equals(req.param("isDefault"));
            if (isDefault) clearDefault(user);
            JsonObject brand = t("brands").get(req.param("brandId"));
            car.addProperty("memberId", uid(user));
            // The VIN is stored upper-cased, so the equalsIgnoreCase lookups find it however it
            // was typed.
            car.addProperty("vin", vin.toUpperCase());
            car.addProperty("isDefault", isDefault ? 1 : 0);
            car.addProperty("onLicensePlateDate", isoDate(req.param("onLicensePlateDate")));
            car.addProperty("mileage", req.intParam("mileage", 0));
            car.addProperty("logoUrl", brand == null ? "" : Table.text(brand, "logoUrl"));
            // cityCode comes from the plate's prefix, 0 when plateArea does not know it.
            car.addProperty("cityCode", plateArea(plate));
            car.addProperty("createdTime", now());
            t("cars").insert(car);
            return ok("");
        });
        StubServer.Handler update = req -> {
            JsonObject user = user(req);
            // It checks the login itself because it is a plain Handler, which lets
            // improveCarArchive call it directly.
            if (user == null) return fail(NEED_LOGIN, "请先登录");
            JsonObject car = owned("cars", req.param("id", "carId"), user);
            if (car == null) return fail(1080, "车辆不存在");
            JsonObject changes = new JsonObject();
            // Only the fields sent are changed.
            if (req.param("mileage") != null) changes.addProperty("mileage", req.intParam("mileage", 0));
            if (req.param("onLicensePlateDate") != null) changes.addProperty("onLicensePlateDate", isoDate(req.param("onLicensePlateDate")));
            for (String f : new String[] {"brandId", "brandName", "carType", "carModelId", "engineNum"}) {
                if (req.param(f) != null) changes.addProperty(f, req.param(f));
            }
            String isDefault = req.param("isDefault");
            // isDefault 1 or true makes this car the only default. Any other value leaves the flag
            // as it is.
            if ("1".equals(isDefault) || "true".equals(isDefault)) {
                clearDefault(user);
                changes.addProperty("isDefault", 1);
            }
            t("cars").update(Table.text(car, "id"), changes);
            return ok("");
        };
        post("carlife/carBinding/updateCarArchive", update);
        post("carlife/carBinding/improveCarArchive", req -> {
            Reply r = update.handle(req);
            // A success of the update is turned into data 1 by finding "code":0, in the reply
            // body, which works because ok writes code first. A failure reply is passed on as it
            // is.
            return new String(r.body, StandardCharsets.UTF_8).contains("\"code\":0,") ? ok(1) : r;
        });
        post("carlife/carBinding/unBindCarArchive", (req, user) -> {
            JsonObject car = owned("cars", req.param("id", "carArchiveId"), user);
            if (car == null) return fail(1080, "车辆不存在");
            t("cars").delete(Table.text(car, "id"));
            List<JsonObject> rest = mine("cars", user);
            // When the default car is removed, the first remaining car becomes the default.
            if (Table.text(car, "isDefault").equals("1") && !rest.isEmpty()) t("cars").update(Table.text(rest.get(0), "id"), obj("isDefault", 1));
            return ok("");
        });
        post("carlife/carBrand/queryAllBand", req -> ok(map("data", t("brands").all())));
        post("carlife/carViolation/queryCarViolationRecord", (req, user) -> {
            JsonObject car = req.param("carArchiveId", "id") != null ? owned("cars", req.param("carArchiveId", "id"), user) : defaultCar(user);
            if (car == null) return fail(1080, "请先绑定车辆");
            String plate = Table.text(car, "licensePlateNumber");
            List<JsonObject> list = t("violations").where(v -> Table.text(v, "licensePlateNumber").equals(plate));
            // Fines and points are summed over the plate's violations and sent as whole-number
            // text, cut rather than rounded: 200 + 150.5 gives "350".
            double fines = 0, score = 0;
            for (JsonObject v : list) {
                fines += Table.number(v, "violationFines");
                score += Table.number(v, "violationScore");
            }
            return ok(map("licensePlateNumber", plate, "violationNum", list.size(), "fines", String.valueOf((int) fines),
                    "score", String.valueOf((int) score), "detailDtoList", list));
        });
        post("maintain/record/queryMaintainRecByVin", (req, user) -> {
            String vin = vinOf(req, user);
            // With no VIN in the request and none on the chosen car, the call fails with 10086.
            if (vin == null) return fail(10086, "车辆信息不完整");
            return ok(paged(req, t("maintainRecords").where(r -> Table.text(r, "vin").equalsIgnoreCase(vin))));
        });
        StubServer.Handler record = req -> {
            String id = req.param("id", "maintainRecordId"), code = req.param("orderCode");
            // id and orderCode each narrow the search only when given.
            JsonObject r = t("maintainRecords").first(x -> (id == null || Table.text(x, "id").equals(id)) && (code == null || Table.text(x, "orderCode").equals(code)));
            if (r == null) return fail(1084, "维修记录不存在");
            // The record's appraisal, or JSON null when there is none, is attached as appraise.
            r.add("appraise", Reply.GSON.toJsonTree(t("recordAppraises").first(a -> Table.matches(a, "maintainRecordId", Table.text(r, "id")))));
            return ok(r);
        };
        post("maintain/record/getMaintainRecordById", record);
        post("maintain/record/getMaintainRecordByCompanyIdAndOrderCode", record);
        post("maintain/record/queryMaintainRecByIncommingId", req -> ok(t("maintainRecords").where(r ->
                Table.matches(r, "incomingInspectionId", req.param("incomingInspectionId")))));
        post("maintain/record/getRecordAppraiseMessageByVin", (req, user) -> {
            String vin = vinOf(req, user);
            // The car's first record not yet rated, or null.
            JsonObject r = vin == null ? null : t("maintainRecords").first(x -> Table.text(x, "vin").equalsIgnoreCase(vin)
                    && Table.text(x, "isAppraise").equals("0"));
            return ok(r == null ? null : map("message", "您在" + Table.text(r, "maintainShopName") + "的维修记录待评价",
                    "createdTime", Table.text(r, "settleDate")));
        });
        post("maintain/appraise/insertMaintainRecordAppraise", (req, user) -> {
            JsonObject r = record(req);
            if (r == null) return fail(1084, "维修记录不存在");
            if (Table.text(r, "isAppraise").equals("1")) return fail(1036, "已评价");
            JsonObject a = req.json().deepCopy();
            a.addProperty("maintainRecordId", Table.text(r, "id"));
            a.addProperty("memberId", uid(user));
            a.addProperty("nickname", Table.text(user, "nickname"));
            // The items come from appraiseList when sent, else from appraiseItemDtoList.
            JsonElement items = shopAppraiseItems(req.json().has("appraiseList") ? req.json().get("appraiseList") : req.json().get("appraiseItemDtoList"));
            a.addProperty("grade", averageGrade(items));
            a.addProperty("createdTime", System.currentTimeMillis());
            t("recordAppraises").insert(a);
            // A rating is kept three ways: the recordAppraises row, the grade on the record, and a
            // shopAppraises row for the shop's pages.
            t("maintainRecords").update(Table.text(r, "id"), obj("isAppraise", 1, "grade", a.get("grade")));
            t("shopAppraises").insert(obj("maintainShopId", Table.text(r, "maintainShopId"), "memberId", uid(user),
                    "nickname", Table.text(user, "nickname"), "headImageUrl", Table.text(user, "headImageUrl"), "grade", a.get("grade"),
                    "otherReason", req.param("otherReason", "description"), "description", req.param("otherReason", "description"),
                    "createdTime", System.currentTimeMillis(), "appraiseItems", items));
            return ok("");
        });
        post("maintain/feedback/insertMaintainFeedback", (req, user) -> {
            JsonObject f = req.json().deepCopy();
            f.addProperty("memberId", uid(user));
            f.addProperty("createdTime", now());
            t("recordFeedbacks").insert(f);
            JsonObject r = record(req);
            // The feedback is kept even when no record matches; a record that matches is flagged
            // isFeedback 1.
            if (r != null) t("maintainRecords").update(Table.text(r, "id"), obj("isFeedback", 1));
            return ok("");
        });
        post("carlife/carArchive/getCarValuation", (req, user) -> {
            JsonObject car = owned("cars", req.param("id", "carArchiveId"), user);
            if (car == null) return fail(1080, "车辆不存在");
            // A mileage or registration date in the request overrides the stored one.
            double mileage = req.param("mileage") != null ? req.doubleParam("mileage", 0) : Table.number(car, "mileage");
            String date = isoDate(req.param("onLicensePlateDate") != null ? req.param("onLicensePlateDate") : Table.text(car, "onLicensePlateDate"));
            double guide = 150_000;
            // Whole and part years since registration at 365.25 days a year, never below 0.
            double years = Math.max(0, (System.currentTimeMillis() - millis(date + " 00:00:00")) / (365.25 * 24 * 3_600_000));
            // A fixed guide price of 150,000 loses 15% a year, times a mileage factor of 1 - km /
            // 600,000 held at 0.5 or more. Three years and 60,000 km give 150,000 x 0.614 x 0.9,
            // about 82,907.
            double base = guide * Math.pow(0.85, years) * Math.max(0.5, 1 - mileage / 600_000);
            String[] texts = {"车况优秀", "车况良好", "车况一般"};
            double[] factors = {1.05, 1.0, 0.9};
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // Each condition multiplies the base by 1.05, 1.0 or 0.9 and goes out in units of
                // 10,000 to two decimals, so 82,907 gives 8.29. The expected decline is 8% of
                // that, back in whole units (6632).
                double price = Math.round(base * factors[i] / 100) / 100.0;
                out.add(map("carCondition", i + 1, "carConditionText", texts[i], "guidingPrice", guide / 10_000,
                        "valuationPrice", price, "expecteDeclinePrice", (int) Math.round(price * 10_000 * 0.08)));
            }
            return ok(out);
        });
        post("carlife/carArchive/getAreaByLicensePlate", req -> {
            int code = plateArea(req.param("licensePlateNumber"));
            // The area must be in the areas table; otherwise the plate's region is not supported
            // (1085).
            JsonObject a = t("areas").first(r -> Table.text(r, "areaCode").equals(String.valueOf(code)));
            return a == null ? fail(1085, "暂不支持该地区车牌") : ok(map("areaCode", String.valueOf(code),
                    "areaName", Table.text(a, "areaName"), "parentCode", Table.text(a, "parentCode")));
        });
        s.route("POST", prefix() + "maintain/carVehicle/getCXInfoByVIN/{vin}", req -> {
            String vin = req.param("vin");
            if (!validVin(vin)) return fail(1081, "车架号格式不正确");
            // Brand data comes back only for a car already stored with this VIN; otherwise the
            // list is empty.
            JsonObject car = t("cars").first(c -> Table.text(c, "vin").equalsIgnoreCase(vin));
            List<Map<String, Object>> out = new ArrayList<>();
            if (car != null) out.add(map("brandId", Table.text(car, "brandId"), "brandName", Table.text(car, "brandName"),
                    "carModelId", Table.text(car, "carModelId"), "vin", vin));
            return ok(out);
        });
        post("regulation/completedCertificate/getCompletedCertificateListForCar", (req, user) -> {
            String vin = vinOf(req, user);
            if (vin == null) return fail(10086, "车辆信息不完整");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject r : t("maintainRecords").where(x -> Table.text(x, "vin").equalsIgnoreCase(vin))) {
                // One certificate per repair record of the VIN, with a fixed warranty of 30 days
                // and 3000 km.
                out.add(map("incomingInspectionId", r.get("incomingInspectionId"), "licensePlate", Table.text(r, "licensePlateNumber"),
                        "chassisNum", vin, "completeDate", Table.text(r, "settleDate"), "repairDate", Table.text(r, "sendRepairDate"),
                        "incomingDate", Table.text(r, "sendRepairDate"), "deliveryDate", Table.text(r, "settleDate"),
                        "undertakeRepair", Table.text(r, "maintainShopName"), "repairRecords", Table.text(r, "faultDesc"),
                        "distance", Table.text(r, "sendRepairMileage"), "warrantyDay", "30", "warrantyKm", "3000", "isShow", true));
            }
            return ok(out);
        });
        post("regulation/car/maintain/queryImCheckReport", (req, user) -> {
            String vin = vinOf(req, user);
            if (vin == null) return fail(10086, "车辆信息不完整");
            return ok(t("imChecks").where(r -> Table.text(r, "vin").equalsIgnoreCase(vin)));
        });
        post("regulation/car/maintain/getImCheckUnqualified", (req, user) -> {
            String vin = vinOf(req, user);
            JsonObject r = vin == null ? null : t("imChecks").first(x -> Table.text(x, "vin").equalsIgnoreCase(vin) && Table.text(x, "isQualified").equals("0"));
            return ok(r);
        });
        post("regulation/completedCertificate/getProposalInfo", (req, user) -> {
            String vin = vinOf(req, user);
            if (vin == null) return fail(10086, "车辆信息不完整");
            String last = "";
            for (JsonObject r : t("maintainRecords").where(x -> Table.text(x, "vin").equalsIgnoreCase(vin))) {
                // The latest settleDate, found by comparing yyyy-MM-dd text.
                if (Table.text(r, "settleDate").compareTo(last) > 0) last = Table.text(r, "settleDate");
            }
            if (last.isEmpty()) return ok(map("show", false));
            // The next service is 182 days after the last settlement.
            long next = millis(last + " 00:00:00") + 182L * 24 * 3_600_000;
            // The whole days left, never below 0. color 1 flags fewer than 15, so a settlement 170
            // days ago leaves 12 days and color 1.
            long days = Math.max(0, (next - System.currentTimeMillis()) / (24 * 3_600_000));
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(next));
            return ok(map("show", true, "proposalDate", date, "year", Integer.parseInt(date.substring(0, 4)),
                    "month", Integer.parseInt(date.substring(5, 7)), "day", Integer.parseInt(date.substring(8, 10)),
                    "num", days, "color", days < 15 ? 1 : 0));
        });
        post("maintain/carVehicle/queryCarMaintenanceManual", (req, user) -> {
            JsonObject car = req.param("id") != null ? owned("cars", req.param("id"), user) : defaultCar(user);
            if (car == null || Table.text(car, "vin").isEmpty()) return fail(10086, "车辆信息不完整");
            // next is the first multiple of 5,000 strictly above the mileage: 12,300 km gives
            // 15,000, and 15,000 km gives 20,000.
            int mileage = (int) Table.number(car, "mileage"), next = (mileage / 5000 + 1) * 5000;
            List<Map<String, Object>> out = new ArrayList<>();
            // Lists every 5,000 km from 5,000 to next + 10,000 (25,000 for 12,300 km), adds the
            // air filter at multiples of 20,000 and spark plugs at 40,000, and marks next as the
            // default.
            for (int m = 5000; m <= next + 10000; m += 5000) {
                List<Map<String, Object>> items = new ArrayList<>();
                items.add(map("byxmName", "机油", "remake", "更换"));
                items.add(map("byxmName", "机油滤清器", "remake", "更换"));
                if (m % 20000 == 0) items.add(map("byxmName", "空气滤清器", "remake", "更换"));
                if (m % 40000 == 0) items.add(map("byxmName", "火花塞", "remake", "检查"));
                out.add(map("mileage", m, "isDefault", m == next, "itemDtos", items));
            }
            return ok(out);
        });
        // Always fails with 1086.
        post("carlife/carArchive/carArchiveExternalJumpMini", req -> fail(1086, "小程序服务暂不可用"));
        post("carlife/carMove/getMemberCarMoveList", (req, user) -> ok(mine("carMoves", user)));
        post("carlife/carMove/addCarMove", (req, user) -> {
            String plate = req.param("licensePlateNumber", "carMoveNumber"), phone = req.param("phone", "carMoveContactPhone");
            if (plate == null) return fail(1083, "请输入车牌号");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
            // Each move-car code gets 12 random hex digits taken from a UUID.
            JsonObject m = t("carMoves").insert(obj("memberId", uid(user), "licensePlateNumber", plate, "phone", phone,
                    "show400", req.param("show400"), "code", UUID.randomUUID().toString().replace("-", "").substring(0, 12)));
            return ok(m.get("id"));
        });
        post("carlife/carMove/editCarMove", (req, user) -> {
            JsonObject m = owned("carMoves", req.param("id"), user);
            if (m == null) return fail(1087, "挪车码不存在");
            JsonObject changes = new JsonObject();
            String plate = req.param("licensePlateNumber", "carMoveNumber"), phone = req.param("phone", "carMoveContactPhone");
            if (plate != null) changes.addProperty("licensePlateNumber", plate);
            if (phone != null) {
                // A bad phone fails before anything is saved, even when the plate was sent too.
                if (!phone.matches("1\\d{10}")) return fail(1002, "请输入正确的手机号");
                changes.addProperty("phone", phone);
            }
            t("carMoves").update(Table.text(m, "id"), changes);
            return ok(null);
        });
        post("carlife/carMove/deleteCarMove", (req, user) -> {
            JsonObject m = owned("carMoves", req.param("id"), user);
            if (m == null) return fail(1087, "挪车码不存在");
            t("carMoves").delete(Table.text(m, "id"));
            return ok(null);
        });
    }

    private JsonObject defaultCar(JsonObject user) {
        List<JsonObject> cars = mine("cars", user);
        // The car flagged default, else the first car, else null.
        for (JsonObject c : cars) if (Table.text(c, "isDefault").equals("1")) return c;
        return cars.isEmpty() ? null : cars.get(0);
    }

    private void clearDefault(JsonObject user) {
        // Sets isDefault 0 on every car of the member, before the caller flags one.
        for (JsonObject c : mine("cars", user)) t("cars").update(Table.text(c, "id"), obj("isDefault", 0));
    }

    /** The VIN the request names, or that of the car it names, or of the user's default car. */
    private String vinOf(Request req, JsonObject user) {
        String vin = req.param("vin");
        // A VIN in the request is used as sent, without checking it. A stored empty VIN counts as
        // none.
        if (vin != null) return vin;
        JsonObject car = req.param("id", "carArchiveId") != null ? owned("cars", req.param("id", "carArchiveId"), user) : defaultCar(user);
        return car == null || Table.text(car, "vin").isEmpty() ? null : Table.text(car, "vin");
    }

    static boolean validVin(String vin) {
        // 17 characters of digits and capitals other than I, O and Q, checked after trimming and
        // upper-casing, so a lower-case VIN passes.
        return vin != null && vin.trim().toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}");
    }

    /** The city a plate is registered in, by its province character and letter (0 when unknown). */
    static int plateArea(String plate) {
        if (plate == null || plate.length() < 2) return 0;
        // Two areas are known: plates beginning 苏E give 320500, and any beginning 沪 give 310100,
        // so 沪B12345 gives 310100. Everything else gives 0.
        switch (plate.substring(0, 2)) {
            case "苏E":
                return 320500;
            default:
                return plate.startsWith("沪") ? 310100 : 0;
        }
    }

    /** yyyy-MM-dd from yyyy-MM-dd, yyyyMMdd or milliseconds. */
    static String isoDate(String d) {
        if (d == null) return "";
        d = d.trim();
        // Eight digits are always read as yyyyMMdd and get dashes, never as milliseconds. 11 or
        // more digits are milliseconds. Other text is cut to its first 10 characters, so
        // yyyy-MM-dd HH:mm:ss keeps only the date.
        if (d.matches("\\d{8}")) return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
        if (d.matches("\\d{11,}")) return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(d)));
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    // ---- products and orders: car wash, reports, coupons; payment stays unpaid -------------------

    /** Order statuses the app knows (OrderStatusEnum): unpaid, paid, done, cancelled, refund applied for. */
    static final int NOT_PAY = 0, PAID = 6, DONE = 11, CANCELLED = 19, IN_REFUND_REQUEST = 21;

    private void orders() {
        post("carlife/category/queryChildCategory", req -> ok(t("categories").where(r -> Table.matches(r, "parentCode", req.param("code")))));
        post("carlife/product/queryAppProduct", req -> {
            List<JsonObject> rows = t("products").where(r -> Table.matches(r, "companyId", req.param("companyId"))
                    && Table.matches(r, "categoryCode", req.param("categoryCode")));
            for (JsonObject p : rows) p.add("skuList", Reply.GSON.toJsonTree(t("skus").where(k -> Table.matches(k, "productSpuId", Table.text(p, "spuId")))));
            return ok(paged(req, rows));
        });
        post("carlife/product/querySkuBySpuId", req -> ok(t("skus").where(k -> Table.matches(k, "productSpuId", req.param("spuId", "id")))));
        post("carlife/order/createAppOrder", (req, user) -> {
            JsonElement skuParam = req.json().get("sku");
            // The sku may come as an object under sku, or as fields of the body itself.
            JsonObject skuObj = skuParam != null && skuParam.isJsonObject() ? skuParam.getAsJsonObject() : req.json();
            JsonObject sku = t("skus").get(Table.text(skuObj, "skuId"));
            if (sku == null) return fail(1090, "商品不存在");
            // num is at least 1, so a missing or zero num orders one.
            int num = Math.max(1, (int) Table.number(skuObj, "num"));
            return ok(Table.text(createOrder(user, sku, num, req.param("companyId"), req.param("memberCouponId"), req.json()), "id"));
        });
        post("carlife/order/queryAppOrder", (req, user) -> {
            int status = req.intParam("queryStatus", 0);
            List<String> types = list(req, "orderTypeList");
            // queryStatus 0 lists all, 1 unpaid, 2 paid, 3 done but not yet rated. orderTypeList,
            // when given, limits the order types.
            List<JsonObject> rows = newestFirst(mine("orders", user)).stream().filter(o -> (types.isEmpty() || types.contains(Table.text(o, "orderType")))
                    && (status == 0 || status == 1 && Table.number(o, "orderStatus") == NOT_PAY || status == 2 && Table.number(o, "orderStatus") == PAID
                    || status == 3 && Table.number(o, "orderStatus") == DONE && Table.text(o, "isAppraise").equals("0")))
                    .collect(java.util.stream.Collectors.toList());
            return ok(paged(req, rows));
        });
        s.route("POST", prefix() + "carlife/order/getOrderDetail/{orderId}", req -> {
            JsonObject user = user(req);
            if (user == null) return fail(NEED_LOGIN, "请先登录");
            JsonObject o = owned("orders", req.param("orderId"), user);
            if (o == null) return fail(1091, "订单不存在");
            // The service phone is that of the first shop with the order's company.
            JsonObject shop = t("shops").first(r -> Table.text(r, "companyId").equals(Table.text(o, "companyId")));
            JsonObject mc = Table.text(o, "memberCouponId").isEmpty() ? null : t("memberCoupons").get(Table.text(o, "memberCouponId"));
            return ok(map("serviceTel", shop == null ? "" : Table.text(shop, "contactPersonTel"), "companyName", Table.text(o, "companyName"),
                    "order", o, "skuList", o.get("skuList"), "memberCouponDto", mc));
        });
        post("carlife/order/cancelOrder", (req, user) -> {
            JsonObject o = owned("orders", req.param("orderId", "id"), user);
            if (o == null) return fail(1091, "订单不存在");
            // A paid order is not cancelled but moves to a refund request (21).
            if (Table.number(o, "orderStatus") == PAID) {
                // a paid order is cancelled by applying for its refund, with the reason picked
                t("orders").update(Table.text(o, "id"), obj("orderStatus", IN_REFUND_REQUEST, "orderStatusScan", "退款申请中",
                        "cancelReason", req.param("cancelReason"), "cancelTime", System.currentTimeMillis()));
                return ok(true);
            }
            if (Table.number(o, "orderStatus") != NOT_PAY) return fail(1092, "该订单不能取消");
            t("orders").update(Table.text(o, "id"), obj("orderStatus", CANCELLED, "orderStatusScan", "已取消",
                    "cancelReason", req.param("cancelReason"), "cancelTime", System.currentTimeMillis()));
            // An unpaid order becomes cancelled (19) and its coupon is released (isUse 0). Any
            // other status fails with 1092.
            if (!Table.text(o, "memberCouponId").isEmpty()) t("memberCoupons").update(Table.text(o, "memberCouponId"), obj("isUse", 0));
            return ok(true);
        });
        // payment goes through billing services that are not rebuilt: the pay order is made, it stays unpaid
        post("carlife/order/getOrderPayInfo", (req, user) -> {
            JsonObject o = owned("orders", req.param("orderId", "id"), user);
            if (o == null) return fail(1091, "订单不存在");
            if (Table.number(o, "orderStatus") != NOT_PAY) return fail(1093, "订单状态已变更");
            t("orders").update(Table.text(o, "id"), obj("payChannel", req.param("payChannel")));
            // Only unpaid orders get here. The pay channel is recorded, and payOrderId is PAY plus
            // the order number with an empty pay_info, so the order stays unpaid.
            return ok(map("payOrderId", "PAY" + Table.text(o, "orderNo"), "pay_info", ""));
        });
        post("carlife/order/submitOrderAppraise", (req, user) -> {
            JsonObject o = owned("orders", req.param("orderId"), user);
            if (o == null) return fail(1091, "订单不存在");
            // An order can be rated once it is done (11), and only once.
            if (Table.number(o, "orderStatus") != DONE) return fail(1094, "订单完成后才能评价");
            if (Table.text(o, "isAppraise").equals("1")) return fail(1036, "已评价");
            JsonElement items = req.json().get("itemList");
            JsonObject a = t("orderAppraises").insert(obj("orderId", o.get("id"), "memberId", uid(user), "companyId", o.get("companyId"),
                    "grade", averageGrade(items), "reason", req.param("reason"), "createdTime", now(), "orderAppraiseItemList", items));
            t("orders").update(Table.text(o, "id"), obj("isAppraise", 1));
            return ok(a.get("id"));
        });
        s.route("POST", prefix() + "carlife/order/getOrderAppraise/{orderId}", req -> {
            String id = req.param("orderId");
            // Answers the order's appraisal with no login, looked up by the order id in the path.
            JsonObject a = t("orderAppraises").first(r -> Table.text(r, "orderId").equals(id));
            return a == null ? fail(1095, "暂无评价") : ok(a);
        });
        s.route("POST", prefix() + "carlife/order/viewReport/{orderId}", req -> {
            JsonObject user = user(req);
            if (user == null) return fail(NEED_LOGIN, "请先登录");
            JsonObject o = owned("orders", req.param("orderId"), user);
            if (o == null) return fail(1091, "订单不存在");
            // The report can be opened once the order is paid or done, and the answer is the order
            // id.
            if (Table.number(o, "orderStatus") != PAID && Table.number(o, "orderStatus") != DONE) return fail(1096, "订单未支付");
            return ok(Table.text(o, "id"));
        });
        post("carlife/order/getMemberCouponByCompanyId", (req, user) -> {
            String company = req.param("companyId");
            // The first unused non-VIP coupon usable at this company: its companyId is the one
            // asked, or empty, or no company was asked.
            JsonObject mc = t("memberCoupons").first(r -> Table.matches(r, "memberId", uid(user)) && Table.text(r, "isUse").equals("0")
                    && !Table.text(r, "vip").equals("true") && (company == null || Table.text(r, "companyId").isEmpty() || Table.text(r, "companyId").equals(company)));
            return ok(mc == null ? null : map("companyId", Table.text(mc, "companyId"), "couponId", mc.get("couponId"),
                    "couponName", Table.text(mc, "couponName"), "couponNo", Table.text(mc, "couponNo"), "couponRemark", Table.text(mc, "couponRemark"),
                    "memberCouponId", Table.text(mc, "id")));
        });
        post("carlife/coupon/receiveCoupons", (req, user) -> {
            String couponId = req.param("couponId");
            JsonObject coupon = t("coupons").first(r -> Table.text(r, "couponId").equals(couponId));
            if (coupon == null) return fail(1097, "优惠券不存在");
            // A member can claim each coupon once.
            if (t("memberCoupons").first(r -> Table.matches(r, "memberId", uid(user)) && Table.text(r, "couponId").equals(couponId)) != null) {
                return fail(1098, "您已领取过该优惠券");
            }
            grantCoupon(user, coupon);
            return ok(true);
        });
        post("carlife/order/getCarValuationOrderSkuInfo", req -> skuInfo("CAR_VALUATION"));
        post("carlife/order/getBigDataCarValuationOrderSkuInfo", req -> skuInfo("BIG_DATA_VALUATION"));
        post("carlife/order/getVehicleConditionAssessmentSkuInfo", req -> skuInfo("VEHICLE_CONDITION"));
        post("carlife/order/applyCarValuation", (req, user) -> applyReport(req, user, "CAR_VALUATION"));
        post("carlife/order/applyBigDataCarValuation", (req, user) -> applyReport(req, user, "BIG_DATA_VALUATION"));
    }

    private Reply skuInfo(String spuCode) {
        JsonObject sku = t("skus").first(r -> Table.text(r, "spuCode").equals(spuCode));
        if (sku == null) return fail(1090, "商品不存在");
        return ok(map("skuId", sku.get("id"), "skuName", Table.text(sku, "skuName"), "price", Table.number(sku, "price"),
                "marketPrice", Table.number(sku, "marketPrice"), "image", Table.text(sku, "image"), "refundTimeLimit", "不支持退款"));
    }

    private Reply applyReport(Request req, JsonObject user, String spuCode) {
        JsonObject sku = t("skus").first(r -> Table.text(r, "spuCode").equals(spuCode));
        if (sku == null) return fail(1090, "商品不存在");
        // the exact valuation sends its car inside paraDto, the big-data one inside bigDataValuationParamDto
        JsonElement dto = req.json().get(spuCode.equals("BIG_DATA_VALUATION") ? "bigDataValuationParamDto" : "paraDto");
        // A car counts as chosen by a plate, by an id, or by a non-null id inside the DTO.
        boolean dtoCar = dto != null && dto.isJsonObject() && dto.getAsJsonObject().has("id") && !dto.getAsJsonObject().get("id").isJsonNull();
        if (req.param("licensePlateNumber") == null && req.param("id") == null && !dtoCar) return fail(1080, "请选择车辆");
        // One item, no company and no coupon, and the app is always told to pay.
        JsonObject o = createOrder(user, sku, 1, null, null, req.json());
        return ok(map("isNeedPay", true, "orderId", Table.text(o, "id")));
    }

    /** Keeps an unpaid order for the sku; a member coupon given is taken off the amount and marked used. */
    private JsonObject createOrder(JsonObject user, JsonObject sku, int num, String companyId, String memberCouponId, JsonObject extra) {
        JsonObject product = t("products").first(p -> Table.text(p, "spuId").equals(Table.text(sku, "productSpuId")));
        // A companyId given wins, else the product's company, else empty.
        String company = companyId != null ? companyId : product == null ? "" : Table.text(product, "companyId");
        JsonObject shop = t("shops").first(r -> Table.text(r, "companyId").equals(company));
        String code = Table.text(sku, "spuCode");
        // orderType follows spuCode: CAR_VALUATION 8, BIG_DATA_VALUATION 10, VEHICLE_CONDITION 11,
        // LEARN_DRIVE_VIP 4, MOVE_CAR_QR 7, any other 1.
        int type = code.equals("CAR_VALUATION") ? 8 : code.equals("BIG_DATA_VALUATION") ? 10 : code.equals("VEHICLE_CONDITION") ? 11
                : code.equals("LEARN_DRIVE_VIP") ? 4 : code.equals("MOVE_CAR_QR") ? 7 : 1;
        double amount = Table.number(sku, "price") * num, discount = 0;
        JsonObject mc = memberCouponId == null ? null : t("memberCoupons").first(r -> Table.text(r, "id").equals(memberCouponId)
                && Table.matches(r, "memberId", uid(user)) && Table.text(r, "isUse").equals("0"));
        if (mc != null) {
            // Only the member's own unused coupon applies. Its discount is capped at the amount
            // and it is marked used right away, before payment: 2 x 25 = 50 with a 60 coupon gives
            // a discount of 50 and a payAmount of 0.0.
            discount = Math.min(amount, Table.number(mc, "discountAmount"));
            t("memberCoupons").update(Table.text(mc, "id"), obj("isUse", 1));
        }
        JsonObject line = sku.deepCopy();
        line.addProperty("spuName", product == null ? Table.text(sku, "skuName") : Table.text(product, "spuName"));
        line.addProperty("productDetail", product == null ? "" : Table.text(product, "productDetail"));
        // an order of no shop (a move-car code) has no company: the field is left out, not ""
        if (!company.isEmpty()) line.addProperty("companyId", company);
        line.addProperty("num", num);
        JsonArray lines = new JsonArray();
        lines.add(line);
        long created = System.currentTimeMillis();
        // discountAmount and payAmount go out as text, payAmount rounded to cents; a company left
        // empty is sent as null.
        JsonObject o = obj("memberId", uid(user), "orderNo", "D" + created, "orderType", type, "orderStatus", NOT_PAY,
                "orderStatusScan", "未付款", "payStatus", 0, "payStatusScan", "未支付", "companyId", company.isEmpty() ? null : company,
                "companyName", shop == null ? "" : Table.text(shop, "shopName"), "amount", amount, "totalQuantity", num,
                "discountAmount", String.valueOf(discount), "payAmount", String.valueOf(Math.round((amount - discount) * 100) / 100.0),
                "memberCouponId", mc == null ? "" : Table.text(mc, "id"), "isAppraise", 0, "exchangeCode", "",
                "createdTime", created, "valid", 1);
        o.add("skuList", lines);
        JsonObject expand = extra == null ? new JsonObject() : extra.deepCopy();
        // the order's own fields (a report's vin and plate "vpn") come as a JSON string in extendJson
        JsonElement ext = expand.get("extendJson");
        // extendJson must hold a JSON object. Its keys are copied onto expandObject over any
        // fields of the body with the same name.
        if (ext != null && ext.isJsonPrimitive()) JsonParser.parseString(ext.getAsString()).getAsJsonObject().entrySet().forEach(e -> expand.add(e.getKey(), e.getValue()));
        o.add("expandObject", expand);
        return t("orders").insert(o);
    }

    // ---- parking and charging, discount fuel --------------------------------------------------

    private void parkAndOil() {
        StubServer.Handler parks = req -> {
            // The target position is used when given, else the current position, else 0.
            double lat = req.doubleParam("targetLatitude", req.doubleParam("currentLatitude", 0));
            double lng = req.doubleParam("targetLongitude", req.doubleParam("currentLongitude", 0));
            int scope = req.intParam("distanceScope", 0);
            List<JsonObject> rows = Table.byDistance(t("carParks").where(r -> inArea(r, req.param("areaId"))
                    && Table.matches(r, "isChargePile", req.param("isChargePile")) && Table.matches(r, "type", req.param("type"))),
                    lat, lng, "latitude", "longitude");
            // distanceScope is in kilometres (the app asks for 10 around a goal, 5 near the user)
            if (scope > 0 && (lat != 0 || lng != 0)) rows.removeIf(r -> Table.number(r, "distance") > scope);
            String dir = req.param("freeBerthSortDirection");
            // Direction 1 puts the most free spaces first, any other value the fewest first. The
            // sort is stable, so ties keep the distance order.
            if (dir != null) rows.sort(Comparator.comparingDouble(r -> ("1".equals(dir) ? -1 : 1) * Table.number(r, "freeBerth")));
            return ok(paged(req, rows));
        };
        post("park/carPark/queryCarPark", parks);
        post("park/carPark/getCarParkById", req -> {
            JsonObject p = t("carParks").get(req.param("id", "carParkId"));
            return p == null ? fail(1100, "停车场不存在") : ok(p);
        });
        post("adapter/shThirdPark/getShParkToken", (req, user) -> ok(map("token", req.token(), "memberId", uid(user))));
        post("carlife/oil/queryOilType", req -> {
            Map<String, List<String>> groups = new LinkedHashMap<>();
            // Oil names grouped by their group, in first-seen order.
            for (JsonObject r : t("oilTypes").all()) groups.computeIfAbsent(Table.text(r, "group"), k -> new ArrayList<>()).add(Table.text(r, "name"));
            return ok(groups);
        });
        post("carlife/oil/queryBanner", req -> {
            List<String> urls = new ArrayList<>();
            // Only the image addresses of the position-3 banners, with no date window.
            for (JsonObject b : t("banners").where(r -> Table.matches(r, "position", "3"))) urls.add(Table.text(b, "bannerImgUrl"));
            return ok(urls);
        });
        post("carlife/oil/queryOilStore", req -> {
            String oil = req.param("oilType");
            List<JsonObject> rows = new ArrayList<>();
            // With an oil type, only stores whose oilType lists it as a quoted string.
            for (JsonObject st : t("oilStores").where(r -> oil == null || r.get("oilType").toString().contains("\"" + oil + "\""))) {
                // The price of the asked type, or of 92# when none was asked. A store without it
                // gets an empty priceDto.
                JsonObject price = st.getAsJsonObject("prices").getAsJsonObject(oil == null ? "92#" : oil);
                JsonObject dto = price == null ? new JsonObject() : price.deepCopy();
                dto.addProperty("itemName", oil);
                dto.addProperty("storeId", Table.text(st, "storeId"));
                st.add("priceDto", dto);
                // prices is replaced by the one priceDto, and lat and lon are lifted from location
                // to the top level, where byDistance is told to read them.
                st.remove("prices");
                st.addProperty("lat", st.getAsJsonObject("location").get("lat").getAsDouble());
                st.addProperty("lon", st.getAsJsonObject("location").get("lon").getAsDouble());
                rows.add(st);
            }
            rows = Table.byDistance(rows, req.doubleParam("lat", 0), req.doubleParam("lon", 0), "lat", "lon");
            // sortModel 2 orders by vipPrice, cheapest first, after the distance sort.
            if ("2".equals(req.param("sortModel"))) rows.sort(Comparator.comparingDouble(r -> Table.number(r.getAsJsonObject("priceDto"), "vipPrice")));
            return ok(Page.of(req, rows, 10).rows);
        });
        post("carlife/oil/queryOilStoreLink", req -> {
            String id = req.param("storeId");
            if (t("oilStores").first(r -> Table.text(r, "storeId").equals(id)) == null) return fail(1101, "油站不存在");
            // Points to this server's h5/oil page. oilType is URL-encoded, and a missing one
            // appears as "null".
            return ok(s.url(prefix() + "h5/oil/" + id + "?oilType=" + URLEncoder.encode(String.valueOf(req.param("oilType")), StandardCharsets.UTF_8)));
        });
        // the fuel partner's H5 page, as a plain page on this server
        s.route("GET", prefix() + "h5/oil/{storeId}", req -> {
            String id = req.param("storeId");
            JsonObject st = t("oilStores").first(r -> Table.text(r, "storeId").equals(id));
            if (st == null) return Reply.text(404, "no such store");
            // The page shows the store's name, its address and the oil type from the query.
            String html = "<html><body><h3>" + Table.text(st, "storeName") + "</h3><p>" + Table.text(st, "address") + "</p><p>"
                    + req.param("oilType") + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- questions to technicians and experts, technicians' companies, question-bank sync --------

    private void questions() {
        // Question types from config group 10110, or the four fixed pairs when the group is empty.
        post("maintain/carQuestion/listCarQuestionType", req -> ok(configList("10110", "发动机", "1", "底盘", "2", "电路", "3", "其他", "4")));
        post("maintain/carQuestion/insertCarQuestion", (req, user) -> {
            if (req.param("questionDesc") == null) return fail(1110, "请描述问题");
            JsonObject q = req.json().deepCopy();
            String type = req.param("questionType");
            JsonObject c = t("configs").first(r -> Table.text(r, "groupCode").equals("10110") && Table.text(r, "value").equals(type));
            q.addProperty("memberId", uid(user));
            q.addProperty("nickname", Table.text(user, "nickname"));
            q.addProperty("headImageUrl", Table.text(user, "headImageUrl"));
            // The type text comes from config group 10110, else from whatever questionTypeText the
            // body sent.
            q.addProperty("questionTypeText", c == null ? Table.text(q, "questionTypeText") : Table.text(c, "text"));
            q.addProperty("status", 0);
            q.addProperty("isAppraise", 0);
            q.addProperty("respondMemberId", "");
            q.addProperty("createdTime", System.currentTimeMillis());
            t("carQuestions").insert(q);
            return ok("");
        });
        post("maintain/carQuestion/queryMyCarQuestion", (req, user) -> {
            List<JsonObject> rows = newestFirst(mine("carQuestions", user));
            // the list names statuses 1 waiting, 2 in communication, 3 closed (a question is kept as 0 open, 1 answered) and shows the time as given
            for (JsonObject r : rows) {
                // A stored 0 goes out as 1 (waiting) and 1 as 2.
                r.addProperty("status", (int) Table.number(r, "status") + 1);
                // createdTime, stored as milliseconds, goes out as yyyy-MM-dd HH:mm:ss.
                r.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis(Table.text(r, "createdTime")))));
            }
            return ok(paged(req, rows));
        });
        post("maintain/association/queryAssociationExpert", req -> ok(paged(req, t("experts").where(r ->
                Table.contains(r, req.param("keyword"), "name", "goodAt")))));
        post("maintain/association/insertAssociationQuestion", (req, user) -> {
            if (req.param("questionDesc") == null) return fail(1110, "请描述问题");
            JsonObject q = req.json().deepCopy();
            q.addProperty("memberId", uid(user));
            q.addProperty("status", 0);
            q.addProperty("isAppraise", 0);
            q.addProperty("createdTime", now());
            t("associationQuestions").insert(q);
            return ok("");
        });
        post("maintain/association/queryMyAssociationQuestion", (req, user) -> ok(paged(req, newestFirst(mine("associationQuestions", user)))));
        post("account/member/getMaintainCompanyList", (req, user) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject tech : t("technicians").where(r -> Table.matches(r, "memberId", uid(user)))) {
                JsonObject shop = t("shops").get(Table.text(tech, "maintainShopId"));
                // isDefault is 1 for the member's chosen company, or for every entry while the
                // member has chosen none.
                out.add(map("companyId", tech.get("companyId"), "companyName", shop == null ? "" : Table.text(shop, "shopName"),
                        "companyType", 1, "creditCode", "", "companyCode", null, "maintainShopId", tech.get("maintainShopId"),
                        "isDefault", Table.text(user, "companyId").isEmpty() || Table.text(user, "companyId").equals(Table.text(tech, "companyId")) ? 1 : 0));
            }
            return ok(out);
        });
        post("account/member/changeMaintainCompany", (req, user) -> {
            String company = req.param("companyId");
            // Only a company where the member has a technician row can be chosen.
            if (t("technicians").first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "companyId", company)) == null) {
                return fail(1111, "您不属于该公司");
            }
            t("members").update(uid(user), obj("companyId", company));
            return ok("");
        });
        post("drivertrain/exercise/getExamExerciseVersion", req -> {
            List<JsonObject> v = t("examVersions").all();
            // The last examVersions row's version, or 1 when there are none.
            return ok(v.isEmpty() ? 1 : (int) Table.number(v.get(v.size() - 1), "version"));
        });
        post("drivertrain/exercise/listExamExerciseFile", req -> {
            List<JsonObject> v = t("examVersions").all();
            // The address of the last version's file, which exercises() wrote into files at
            // install.
            return v.isEmpty() || Table.text(v.get(v.size() - 1), "file").isEmpty() ? fail(1112, "暂无题库更新")
                    : ok(s.url(prefix() + "files/" + Table.text(v.get(v.size() - 1), "file")));
        });
        post("drivertrain/exam/uploadExamData", (req, user) -> {
            JsonElement exams = req.json().get("exams");
            // count is the number of uploaded exams, 0 when exams is not an array.
            int n = exams != null && exams.isJsonArray() ? exams.getAsJsonArray().size() : 0;
            t("examUploads").insert(obj("memberId", uid(user), "exams", exams, "count", n, "createdTime", now()));
            return ok(true);
        });
        post("drivertrain/exam/submitExam", (req, user) -> {
            JsonObject exam = req.json().deepCopy();
            exam.addProperty("memberId", uid(user));
            t("exams").insert(exam);
            return ok(true);
        });
        post("drivertrain/exam/getUserExamDetail", (req, user) -> {
            // the learner's ten latest exams of the subject; the pass rate is of the answers the page counted, as the app reckons it offline
            List<JsonObject> exams = t("exams").where(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "subject", req.param("subject")));
            // Latest startTime first; only the ten latest scores count, and 90 or more is a pass.
            exams.sort(Comparator.comparingDouble(r -> -Table.number(r, "startTime")));
            List<Integer> scores = new ArrayList<>();
            for (JsonObject e : exams.subList(0, Math.min(10, exams.size()))) scores.add((int) Table.number(e, "score"));
            int total = req.intParam("total", 0);
            // passRate is worked out from rightCount and total in the request, not from stored
            // exams: 45 of 50 gives ceil(90.0) = 90, and 46 of 47 gives ceil(97.87) = 98.
            return ok(map("examCount", scores.size(), "passCount", scores.stream().filter(x -> x >= 90).count(),
                    "passRate", total > 0 ? (int) Math.ceil(req.intParam("rightCount", 0) * 100.0 / total) : 0, "scores", scores));
        });
    }

    // ---- the question bank's exercises (the Flutter page's calls) ------------------------------

    /**
     * The question bank as the learner's Flutter page asks for it: the questions (the file that
     * listExamExerciseFile names is written from the seed's examExercises), chapters, special exams,
     * areas, icons and skills from the seed, and per member the synced answers, wrong answers,
     * favourites and exercise setting.
     */
    private void exercises() {
        List<JsonObject> versions = t("examVersions").all();
        // The question-bank JSON is written once, at install, under the last version's file name.
        // Questions added to examExercises later are not in it until the next install.
        if (!versions.isEmpty()) files.put(Table.text(versions.get(versions.size() - 1), "file"),
                Reply.GSON.toJson(t("examExercises").all()).getBytes(StandardCharsets.UTF_8));
        post("drivertrain/exercise/listExamExerciseArea", req -> ok(t("examAreas").all()));
        post("drivertrain/exercise/listChapter", req -> req.param("subject") == null ? fail(1120, "科目不能为空")
                : ok(counted(req, "examChapterId", t("examChapters").where(r -> Table.matches(r, "subject", req.param("subject"))))));
        post("drivertrain/exercise/listSpecialExam", req -> req.param("subject") == null ? fail(1120, "科目不能为空")
                : ok(counted(req, "examSpecialId", t("examSpecials").where(r -> Table.matches(r, "subject", req.param("subject"))))));
        post("drivertrain/exercise/listExamExercise", req -> {
            // At least one of chapter, special or category id is needed. categoryId, when given,
            // must be among the question's categoryIds.
            if (req.param("examChapterId", "examSpecialId", "categoryId") == null) return fail(1121, "缺少章节、专项或分类id");
            return ok(bank(req).stream().filter(q -> Table.matches(q, "examChapterId", req.param("examChapterId"))
                    && Table.matches(q, "examSpecialId", req.param("examSpecialId"))
                    && (req.param("categoryId") == null || list(q.get("categoryIds")).contains(req.param("categoryId")))).collect(java.util.stream.Collectors.toList()));
        });
        post("drivertrain/exam/getExamDetail", (req, user) -> {
            if (req.param("subject") == null) return fail(1120, "科目不能为空");
            List<Object> ids = new ArrayList<>();
            for (JsonObject q : bank(req)) ids.add(q.get("id").getAsInt());
            java.util.Collections.shuffle(ids);
            // A random paper from the subject's bank: 50 questions for subject 4, 100 for others,
            // fewer when the bank is smaller. The paper is stored, and its id is returned as
            // examRecordId.
            ids = ids.subList(0, Math.min("4".equals(req.param("subject")) ? 50 : 100, ids.size()));
            JsonObject paper = t("examPapers").insert(obj("memberId", uid(user), "subject", req.param("subject"), "examExerciseIds", ids, "createdTime", now()));
            return ok(map("examExerciseIds", ids, "examRecordId", paper.get("id").getAsInt()));
        });
        post("drivertrain/exercise/submitExamExercise", (req, user) -> {
            JsonElement answers = req.json().get("answerList");
            if (answers == null || !answers.isJsonArray()) return fail(1122, "没有要提交的答案");
            for (JsonElement e : answers.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = t("examExercises").get(Table.text(a, "examExerciseId"));
                if (q == null) continue;
                // An answer is right when its text equals the question's stored answer. Unknown
                // question ids are skipped.
                int right = Table.text(a, "answer").equals(Table.text(q, "answer")) ? 1 : 0;
                JsonObject row = obj("memberId", uid(user), "examExerciseId", q.get("id"), "subject", q.get("subject"),
                        "examChapterId", q.get("examChapterId"), "answer", Table.text(a, "answer"), "answerTime", (long) Table.number(a, "answerTime"), "rightFlag", right);
                // The latest answer replaces the member's earlier one. A wrong answer also upserts
                // an unread error row, which a later right answer does not remove.
                upsert("exerciseAnswers", user, q, row);
                if (right == 0) upsert("exerciseErrors", user, q, obj("memberId", uid(user), "examExerciseId", q.get("id"),
                        "subject", q.get("subject"), "examChapterId", q.get("examChapterId"), "isRead", 0));
            }
            return ok(null);
        });
        post("drivertrain/exercise/getUserExamDetail", (req, user) -> {
            String subject = req.param("subject");
            if (subject == null) return fail(1120, "科目不能为空");
            List<JsonObject> answers = mine("exerciseAnswers", user);
            answers.removeIf(a -> !Table.matches(a, "subject", subject));
            answers.sort(Comparator.comparingDouble(a -> Table.number(a, "examExerciseId")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : answers) list.add(map("answer", Table.text(a, "answer"), "answerTime", (long) Table.number(a, "answerTime"),
                    "examExerciseId", (int) Table.number(a, "examExerciseId"), "rightFlag", (int) Table.number(a, "rightFlag")));
            long correct = answers.stream().filter(a -> Table.number(a, "rightFlag") == 1).count();
            List<JsonObject> exams = t("exams").where(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "subject", subject));
            // total is the subject's bank for the area. passingRate is the whole-number percent of
            // exams scoring 90 or more, so 2 of 3 gives 66. wrongAnswerRate is rounded, so 1 wrong
            // of 3 gives 33.
            int total = bank(req).size();
            return ok(map("answerList", list, "correctNum", correct, "errorNum", answers.size() - correct,
                    "maxScore", exams.stream().mapToInt(e -> (int) Table.number(e, "score")).max().orElse(0),
                    "notReadErrorRecordNum", mine("exerciseErrors", user).stream().filter(r -> Table.matches(r, "subject", subject) && Table.number(r, "isRead") == 0).count(),
                    "passingRate", exams.isEmpty() ? 0 : exams.stream().filter(e -> Table.number(e, "score") >= 90).count() * 100 / exams.size(),
                    "total", total, "unQuestioned", Math.max(0, total - answers.size()), "userExamExerciseId", (int) Table.number(user, "id"),
                    "wrongAnswerRate", answers.isEmpty() ? 0 : Math.round((answers.size() - correct) * 100.0 / answers.size())));
        });
        post("drivertrain/exercise/cleanExamExercise", (req, user) -> {
            if (req.param("subject") == null) return fail(1120, "科目不能为空");
            // Clears only the answers of the subject; error and favourite rows stay.
            for (JsonObject a : mine("exerciseAnswers", user)) if (Table.matches(a, "subject", req.param("subject"))) t("exerciseAnswers").delete(Table.text(a, "id"));
            return ok(null);
        });
        post("drivertrain/exercise/listExamExerciseErrorRecord", (req, user) -> records(req, user, "exerciseErrors"));
        post("drivertrain/exercise/listExamExerciseFavoriteRecord", (req, user) -> records(req, user, "exerciseFavorites"));
        post("drivertrain/exercise/updateErrorMessage", (req, user) -> {
            if (req.param("subject") == null) return fail(1120, "科目不能为空");
            for (JsonObject r : mine("exerciseErrors", user)) if (Table.matches(r, "subject", req.param("subject"))) t("exerciseErrors").update(Table.text(r, "id"), obj("isRead", 1));
            return ok(true);
        });
        post("drivertrain/exercise/favoriteExamExercise", (req, user) -> {
            JsonObject q = t("examExercises").get(req.param("examExerciseId"));
            if (q == null) return fail(1123, req.param("examExerciseId") == null ? "缺少题目id" : "题目不存在");
            // status 0 removes the favourite, and any other value adds it, once per question.
            if ("0".equals(req.param("status"))) {
                JsonObject had = t("exerciseFavorites").first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "examExerciseId", Table.text(q, "id")));
                if (had != null) t("exerciseFavorites").delete(Table.text(had, "id"));
            } else {
                upsert("exerciseFavorites", user, q, obj("memberId", uid(user), "examExerciseId", q.get("id"), "subject", q.get("subject"), "examChapterId", q.get("examChapterId")));
            }
            return ok(true);
        });
        post("drivertrain/exercise/cleanExamExerciseRecord", (req, user) -> {
            // type 1 clears wrong answers, 2 clears favourites, of the subject; any other type
            // fails with 1124.
            String table = "1".equals(req.param("type")) ? "exerciseErrors" : "2".equals(req.param("type")) ? "exerciseFavorites" : null;
            if (req.param("subject") == null || table == null) return fail(1124, "科目或清除类型不正确");
            for (JsonObject r : mine(table, user)) if (Table.matches(r, "subject", req.param("subject"))) t(table).delete(Table.text(r, "id"));
            return ok(true);
        });
        post("drivertrain/exercise/updateUserExerciseConfig", (req, user) -> {
            if (req.param("userExamConfig") == null) return fail(1125, "缺少做题设置");
            // One setting row per member, updated when it exists.
            JsonObject had = t("exerciseConfigs").first(r -> Table.matches(r, "memberId", uid(user)));
            JsonObject config = obj("memberId", uid(user), "userExamConfig", req.intParam("userExamConfig", 0));
            if (had == null) t("exerciseConfigs").insert(config);
            else t("exerciseConfigs").update(Table.text(had, "id"), config);
            return ok(true);
        });
        post("drivertrain/exercise/listExamDriverSkill", req -> ok(skills("examDriverSkills", req)));
        post("drivertrain/exercise/listExamAnswerSkill", req -> ok(skills("examAnswerSkills", req)));
        post("drivertrain/exercise/listExamDriverSkillDetailById", req -> skill("examDriverSkills", req));
        post("drivertrain/exercise/getExamAnswerSkillDetailById", req -> skill("examAnswerSkills", req));
        post("drivertrain/exercise/listFirstIconInfo", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject first : t("examIcons").where(r -> Table.matches(r, "parentId", "0") && Table.matches(r, "subject", req.param("subject")))) {
                List<JsonObject> seconds = t("examIcons").where(r -> Table.matches(r, "parentId", Table.text(first, "id")));
                List<Map<String, Object>> details = new ArrayList<>();
                java.util.Set<String> questions = new java.util.HashSet<>();
                for (JsonObject s : seconds) {
                    details.add(map("id", Table.text(s, "id"), "name", Table.text(s, "name"), "remark", Table.text(s, "remark"), "url", Table.text(s, "url")));
                    // total counts distinct questions over all children, so a question in two
                    // children counts once.
                    for (JsonObject q : inCategory(s)) questions.add(Table.text(q, "id"));
                }
                out.add(map("id", Table.text(first, "id"), "name", Table.text(first, "name"), "secondTotal", seconds.size(), "total", questions.size(), "iconInfoDetailDTOS", details));
            }
            return ok(out);
        });
        post("drivertrain/exercise/listSecondIconInfo", req -> {
            String parent = req.param("id", "parentId");
            if (parent == null) return fail(1126, "缺少图标id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject s : t("examIcons").where(r -> Table.matches(r, "parentId", parent))) {
                // The second-level icons under the parent, each with its question count and an
                // empty detail list.
                out.add(map("id", Table.text(s, "id"), "name", Table.text(s, "name"), "total", inCategory(s).size(), "iconInfoDetailDTOS", new ArrayList<>()));
            }
            return ok(out);
        });
    }

    /** The seed's questions of the request's subject and area (a question of area 0 is asked everywhere). */
    private List<JsonObject> bank(Request req) {
        String area = req.param("areaCode");
        // A missing or 0 areaCode takes every question of the subject; otherwise area 0 and the
        // asked area both count.
        return t("examExercises").where(q -> Table.matches(q, "subject", req.param("subject"))
                && (area == null || area.equals("0") || Table.matches(q, "areaCode", "0") || Table.matches(q, "areaCode", area)));
    }

    private List<JsonObject> inCategory(JsonObject icon) {
        return t("examExercises").where(q -> list(q.get("categoryIds")).contains(Table.text(icon, "id")));
    }

    /** Chapters or special exams in their order, each with the number of its questions in the request's area. */
    private List<JsonObject> counted(Request req, String key, List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble(r -> Table.number(r, "sortNum")));
        List<JsonObject> questions = bank(req);
        // Ascending sortNum. Each row gets examExerciseTotal, the bank questions whose key field
        // equals the row's id.
        for (JsonObject r : rows) r.addProperty("examExerciseTotal", questions.stream().filter(q -> Table.matches(q, key, Table.text(r, "id"))).count());
        return rows;
    }

    /** Keeps the member's row of the question in the table, replacing an earlier one. */
    private void upsert(String table, JsonObject user, JsonObject question, JsonObject row) {
        // With no earlier row the new one is inserted; otherwise the earlier row is updated with
        // the new values.
        JsonObject had = t(table).first(r -> Table.matches(r, "memberId", uid(user)) && Table.matches(r, "examExerciseId", Table.text(question, "id")));
        if (had == null) t(table).insert(row);
        else t(table).update(Table.text(had, "id"), row);
    }

    /** The member's wrong answers or favourites of the subject, by chapter, with the member's exercise setting. */
    private Reply records(Request req, JsonObject user, String table) {
        if (req.param("subject") == null) return fail(1120, "科目不能为空");
        Map<String, List<Integer>> byChapter = new LinkedHashMap<>();
        List<JsonObject> rows = mine(table, user);
        // Question ids are grouped by chapter in ascending id order, and each group's
        // examExerciseId is its smallest. Ids 5 and 12 in chapter 2 and 7 in chapter 1 give
        // chapter 2 [5, 12] first, then chapter 1 [7].
        rows.sort(Comparator.comparingDouble(r -> Table.number(r, "examExerciseId")));
        for (JsonObject r : rows) {
            if (Table.matches(r, "subject", req.param("subject"))) {
                byChapter.computeIfAbsent(Table.text(r, "examChapterId"), k -> new ArrayList<>()).add((int) Table.number(r, "examExerciseId"));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        byChapter.forEach((chapter, ids) -> {
            JsonObject c = t("examChapters").get(chapter);
            // A chapter with no row goes out with id 0 and an empty name.
            out.add(map("examChapterId", c == null ? 0 : (int) Table.number(c, "id"), "examChapterName", c == null ? "" : Table.text(c, "name"),
                    "examExerciseId", ids.get(0), "examExerciseIdList", ids));
        });
        JsonObject config = t("exerciseConfigs").first(r -> Table.matches(r, "memberId", uid(user)));
        return ok(map("examExerciseIdList", out, "userExamConfig", config == null ? 0 : (int) Table.number(config, "userExamConfig")));
    }

    /** The skills of the subject, without their text (the detail gives it). */
    private List<JsonObject> skills(String table, Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table).where(r -> Table.matches(r, "subject", req.param("subject")))) {
            // content is removed from each row sent; only the detail call sends it.
            r.remove("content");
            out.add(r);
        }
        return out;
    }

    private Reply skill(String table, Request req) {
        String id = req.param("id");
        JsonObject r = id == null ? null : t(table).get(id);
        // A missing id and an unknown id fail with the same code but different messages.
        return r == null ? fail(1126, id == null ? "缺少技巧id" : "技巧不存在") : ok(r);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    private Table t(String name) {
        return s.store.table(name);
    }

    static String uid(JsonObject user) {
        return Table.text(user, "id");
    }

    /** The user's rows of the table (memberId is the user). */
    private List<JsonObject> mine(String table, JsonObject user) {
        return t(table).where(r -> Table.matches(r, "memberId", uid(user)));
    }

    /** The row with that id when it is the user's, else null. */
    private JsonObject owned(String table, String id, JsonObject user) {
        JsonObject r = id == null ? null : t(table).get(id);
        // Another member's row and an unknown id both give null, so callers answer not found in
        // either case.
        return r != null && Table.matches(r, "memberId", uid(user)) ? r : null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        // Sorts in place, highest id first, and returns the same list. Ids are compared as
        // numbers, so 10 comes before 9.
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -Table.number(r, "id")));
        return rows;
    }

    /**
     * True when no area is asked or the row lies in it (its city or district). Area codes nest: a shorter
     * code is the larger area (the app's fallback "3101" is the city whose rows say 310100).
     */
    private static boolean inArea(JsonObject row, String areaId) {
        // 0, empty or null matches every row. 310100 needs an exact cityCode or districtId match.
        // The shorter 3101 also matches any row whose cityCode begins with it, such as 310100.
        return areaId == null || areaId.isEmpty() || areaId.equals("0") || Table.matches(row, "cityCode", areaId)
                || Table.matches(row, "districtId", areaId)
                || (areaId.length() < 6 && Table.text(row, "cityCode").startsWith(areaId));
    }

    /** Sorts the rows nearest first from the request's position, when it gives one. */
    private static List<JsonObject> near(Request req, List<JsonObject> rows) {
        // The position may come under several names, tried in order: latitude, curlatitude, lat,
        // and longitude, curlongitude, lot, lng. It is 0 when none is sent.
        double lat = req.doubleParam("latitude", req.doubleParam("curlatitude", req.doubleParam("lat", 0)));
        double lng = req.doubleParam("longitude", req.doubleParam("curlongitude", req.doubleParam("lot", req.doubleParam("lng", 0))));
        return Table.byDistance(rows, lat, lng, "latitude", "longitude");
    }

    /** The page the request asks for, as the app's list beans carry it. */
    private static <T> Map<String, Object> paged(Request req, List<T> rows) {
        Page<T> p = Page.of(req, rows, 10);
        // 10 is the page size passed to Page.of.
        return map("data", p.rows, "total", p.total, "pageIndex", p.page, "pageSize", p.size, "pageCount", p.pages);
    }

    /** The page in the other list form that some calls use (records, current, size). */
    private static <T> Map<String, Object> records(Request req, List<T> rows) {
        Page<T> p = Page.of(req, rows, 10);
        // searchCount is always true.
        return map("records", p.rows, "total", p.total, "current", p.page, "size", p.size, "pages", p.pages, "searchCount", true);
    }

    /** A list parameter sent as a JSON array, or as comma-separated text. */
    private static List<String> list(Request req, String name) {
        JsonElement e = req.json().get(name);
        List<String> out = list(e);
        if (e == null || !e.isJsonArray()) {
            String v = req.param(name);
            if (v != null && !v.trim().isEmpty()) {
                // When the field is not a JSON array, the text form is split after brackets,
                // quotes and whitespace are stripped, so ["a", "b"] and a,b both give [a, b].
                // Empty parts are dropped.
                for (String p : v.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!p.isEmpty()) out.add(p);
            }
        }
        return out;
    }

    /** The values of a JSON array as text (empty for anything else). */
    private static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            // Each element is wrapped in an object so that Table.text can turn it into text. JSON
            // nulls are skipped.
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(Table.text(wrap(x), "v"));
        }
        return out;
    }

    private static JsonObject wrap(JsonElement x) {
        JsonObject o = new JsonObject();
        o.add("v", x);
        return o;
    }

    static String now() {
        // Formatted in the JVM's default time zone, the form that millis parses back.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Milliseconds from "yyyy-MM-dd HH:mm:ss" text or a number; 0 when unreadable. */
    static long millis(String text) {
        if (text == null || text.isEmpty()) return 0;
        // All digits, with an optional .0, is read as milliseconds. Otherwise the text must be
        // yyyy-MM-dd HH:mm:ss in the default time zone, so a bare yyyy-MM-dd gives 0.
        if (text.matches("\\d+(\\.0)?")) return (long) Double.parseDouble(text);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- small builders ------------------------------------------------------------------------

    /** A map of key, value pairs, keeping their order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys sit at even positions and values after them. A null value is kept as an entry.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON object of key, value pairs. */
    static JsonObject obj(Object... kv) {
        // Built from map, so the keys keep their order, and turned into JSON through Reply.GSON.
        return Reply.GSON.toJsonTree(map(kv)).getAsJsonObject();
    }
}
