// Stand-in server (stubs/server): the older MVP app's portal backend (Constants.HOST: the Retrofit
// interfaces IApiService, ITokenApiService and SHApiService), on the StubServer core.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The portal backend. Every answer is the portal's ApiModel: {"code", "status", "data"}, code 0 on
 * success. Calls first need the terminal's system token (system login); a user's calls carry the
 * access token from login, in the body's accessToken or in the Authorization header. Its paths sit at
 * the server's root, because several of the portal's paths start with "/".
 */
public final class PortalBackend implements Backend {
    /** The terminal account the app signs in with (its Constants placeholders). */
    static final String TERMINAL_USERNAME = "YOUR_TERMINAL_USERNAME";
    static final String TERMINAL_PASSWORD = "YOUR_TERMINAL_PASSWORD";
    static final int SYSTEMTOKEN_INVALID = 130411;
    static final int TOKEN_INVALID = 130412;

    private StubServer s;
    private final Map<String, String> systemTokens = new LinkedHashMap<>();

    @Override
    public String property() {
        return "server.portal";
    }

    @Override
    public String prefix() {
        return "/";
    }

    interface UserHandler {
        Reply handle(Request req, JsonObject user) throws Exception;
    }

    static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("status", "成功");
        m.put("data", data);
        return Reply.json(m);
    }

    static Reply fail(int code, String status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("status", status);
        return Reply.json(m);
    }

    private JsonObject users(String id) {
        return s.store.table("portal_users").get(id);
    }

    /** The signed-in user: from the body's accessToken, else the Authorization header ("Bearer" + token). */
    JsonObject user(Request req) {
        String token = req.param("accessToken", "access_token");
        if (token == null || token.isEmpty()) {
            String h = req.header("authorization");
            if (h != null) token = h.trim().replaceFirst("^(?i)bearer\\s*", "");
        }
        if (token == null || token.isEmpty()) return null;
        final String t = token;
        return s.store.table("portal_users").first(u -> t.equals(Table.text(u, "accessToken")));
    }

    private boolean systemOk(Request req) {
        String t = req.param("systemToken");
        return t != null && systemTokens.containsKey(t);
    }

    private void route(String method, String path, StubServer.Handler h) {
        s.route(method, "/" + path, h);
    }

    /** A call that needs the system token. */
    private void sys(String method, String path, StubServer.Handler h) {
        route(method, path, req -> systemOk(req) ? h.handle(req) : fail(SYSTEMTOKEN_INVALID, "系统令牌无效"));
    }

    /** A call that needs a signed-in user. */
    private void user(String method, String path, UserHandler h) {
        route(method, path, req -> {
            JsonObject u = user(req);
            return u == null ? fail(TOKEN_INVALID, "摩托通无效") : h.handle(req, u);
        });
    }

    @Override
    public void install(StubServer server) {
        s = server;
        s.store.seed("portal");
        account();
        start();
        shops();
        booking();
        doctor();
        cars();
        scans();
        profile();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    /** The account as login answers it, with a new access token. */
    private JsonObject signIn(JsonObject u, String deviceId) {
        String token = s.auth.issueToken(Table.text(u, "id"));
        JsonObject changes = obj("accessToken", token, "deviceId", deviceId);
        s.store.table("portal_users").update(u.get("id").getAsString(), changes);
        JsonObject a = users(u.get("id").getAsString());
        a.remove("password");
        return a;
    }

    // ---- account -------------------------------------------------------------------------------

    private void account() {
        route("POST", "system/terminalsystem/login", req -> {
            if (!TERMINAL_USERNAME.equals(req.param("username")) || !TERMINAL_PASSWORD.equals(req.param("password"))) {
                return fail(130408, "终端账号或密码错误");
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            systemTokens.put(token, req.param("device"));
            return ok(obj("systemToken", token));
        });
        route("GET", "user/userole/queryrole/{systemToken}", req -> systemOk(req)
                ? ok(s.store.table("portal_roles").all()) : fail(SYSTEMTOKEN_INVALID, "系统令牌无效"));
        route("GET", "message/image/getimagecaptcha", req -> {
            String[] img = s.auth.newImageCode();
            return ok(obj("imageToken", img[0], "image", wholePng(img[1])));
        });
        sys("POST", "message/sms/sendsmscaptcha", req -> {
            String phone = req.param("telphone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) return fail(140001, "手机号码格式错误");
            if (!s.auth.checkImageCode(req.param("captchaId"), req.param("captchaCode"))) return fail(140002, "图形验证码错误");
            s.auth.sendSms(phone);
            return ok(null);
        });
        sys("POST", "user/useraccount/register", req -> {
            String phone = req.param("telphone");
            if (!s.auth.checkSms(phone, req.param("randCode"), true)) return fail(140003, "验证码错误或已过期");
            if (s.store.table("portal_users").first(u -> phone.equals(Table.text(u, "telphone"))) != null) {
                return fail(140004, "该手机号已注册");
            }
            JsonObject u = s.store.table("portal_users").insert(obj("telphone", phone, "password", req.param("password"),
                    "userName", phone, "userRoleId", 1, "userRole", "车主", "photo", ""));
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("userId", u.get("id").getAsInt()));
            return ok(obj("loginaccount", phone, "userole", "车主"));
        });
        sys("POST", "submitForget", req -> {
            String phone = req.param("telphone");
            JsonObject u = s.store.table("portal_users").first(x -> Table.text(x, "telphone").equals(phone));
            if (u == null) return fail(140006, "该手机号未注册");
            if (!s.auth.checkSms(phone, req.param("randCode"), true)) return fail(140003, "验证码错误或已过期");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("password", req.param("newpassword")));
            return ok(null);
        });
        route("POST", "user/useraccount/login", req -> {
            String phone = req.param("telphone");
            JsonObject u = s.store.table("portal_users").first(x -> Table.text(x, "telphone").equals(phone));
            if (u == null || !Table.text(u, "password").equals(req.param("password"))) return fail(140005, "账号或密码错误");
            return ok(signIn(u, req.param("deviceId")));
        });
        sys("POST", "user/useraccount/register/login", req -> {
            String phone = req.param("usertel", "account");
            if (!s.auth.checkSms(phone, req.param("captcha"), true)) return fail(140003, "验证码错误或已过期");
            JsonObject u = s.store.table("portal_users").first(x -> Table.text(x, "telphone").equals(phone));
            if (u == null) {
                u = s.store.table("portal_users").insert(obj("telphone", phone, "userName", phone, "userRoleId", 1,
                        "userRole", "车主", "photo", ""));
                s.store.table("portal_users").update(u.get("id").getAsString(), obj("userId", u.get("id").getAsInt()));
            }
            return ok(signIn(u, null));
        });
    }

    /**
     * The image as bare Base64 of a PNG whose length is a multiple of 3 (a private ancillary chunk, which readers skip, pads it), so
     * the text ends with the IEND chunk's "SuQmCC", which the app waits for before it shows a code.
     */
    static String wholePng(String dataUri) {
        byte[] png = java.util.Base64.getDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1));
        int pad = (3 - (png.length + 13) % 3) % 3;
        byte[] type = "paDd".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] data = new byte[1 + pad];
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type);
        crc.update(data);
        java.nio.ByteBuffer chunk = java.nio.ByteBuffer.allocate(12 + data.length);
        chunk.putInt(data.length).put(type).put(data).putInt((int) crc.getValue());
        int iend = png.length - 12;
        byte[] out = new byte[png.length + chunk.capacity()];
        System.arraycopy(png, 0, out, 0, iend);
        System.arraycopy(chunk.array(), 0, out, iend, chunk.capacity());
        System.arraycopy(png, iend, out, iend + chunk.capacity(), 12);
        return java.util.Base64.getEncoder().encodeToString(out);
    }

    // ---- start: version check and banners ------------------------------------------------------

    private void start() {
        route("POST", "app/upgrade/check", req -> {
            String type = req.param("app_type");
            JsonObject newest = null;
            for (JsonObject v : s.store.table("portal_versions").where(v -> Table.text(v, "app_type").equals(type))) {
                if (newest == null || AppBackend.compareVersions(Table.text(v, "version"), Table.text(newest, "version")) > 0) newest = v;
            }
            boolean newer = newest != null && AppBackend.compareVersions(Table.text(newest, "version"), req.param("current_version")) > 0;
            JsonObject data = newer ? newest : new JsonObject();
            data.addProperty("hasNew", newer);
            return ok(data);
        });
        route("POST", "app/banner/list", req -> ok(s.store.table("portal_banners").where(b ->
                Table.matches(b, "place", req.param("place")) && Table.matches(b, "terminal", req.param("terminal")))));
    }

    // ---- repair shops --------------------------------------------------------------------------

    private void shops() {
        sys("POST", "maintain/query/parameter/list", req -> ok(s.store.table("portal_filters").all()));
        sys("POST", "maintain/query/companycategory/list", req -> ok(s.store.table("portal_categories").all()));
        sys("POST", "maintain/getRangeCorps4Map", req -> ok(corps(req)));
        sys("POST", "maintain/getRangeCorps", req -> {
            List<JsonObject> rows = corps(req);
            rows.forEach(PortalBackend::withLatLng);
            return ok(rows);
        });
        sys("POST", "maintain/corpDetail", req -> {
            JsonObject c = s.store.table("portal_corps").get(req.param("corpId"));
            if (c == null) return fail(150001, "企业不存在");
            return ok(withLatLng(c));
        });
    }

    /** The company as the search rows and the detail give it (CorpBean): its position also as latitude/longitude. */
    private static JsonObject withLatLng(JsonObject c) {
        c.addProperty("latitude", Table.text(c, "lat"));
        c.addProperty("longitude", Table.text(c, "lng"));
        return c;
    }

    /**
     * Companies of the asked type, filtered by category (0 = any), area, name and brands (any of a
     * comma-separated list), nearest first, or best score first when sortField is 1.
     */
    private List<JsonObject> corps(Request req) {
        int type = req.intParam("type", 0);
        int category = req.intParam("companycategory", 0);
        String area = req.param("corpAreaEq");
        String name = req.param("corpName");
        String brands = req.param("magorBrandsLk");
        List<JsonObject> rows = s.store.table("portal_corps").where(c ->
                (type == 0 || (int) Table.number(c, "type") == type)
                        && (category == 0 || (int) Table.number(c, "companycategory") == category)
                        && (area == null || area.isEmpty() || Table.matches(c, "corpArea", area))
                        && (name == null || name.isEmpty() || Table.contains(c, name, "corpName"))
                        && anyBrand(Table.text(c, "brand"), brands));
        if (req.intParam("sortField", 0) == 1) {
            rows.sort((a, b) -> Double.compare(Table.number(b, "score"), Table.number(a, "score")));
        } else {
            rows = Table.byDistance(rows, req.doubleParam("lat", 0), req.doubleParam("lng", 0), "lat", "lng");
        }
        return new Page<>(rows, req.intParam("page", 1), req.intParam("limit", 0)).rows;
    }

    private static boolean anyBrand(String have, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        for (String w : wanted.split(",")) {
            if (!w.trim().isEmpty() && have.contains(w.trim())) return true;
        }
        return false;
    }

    // ---- on-site booking -----------------------------------------------------------------------

    private void booking() {
        user("POST", "maintain/addOnsiteOrder", (req, u) -> book(req, u, "order"));
        user("POST", "maintain/addOnsiteService", (req, u) -> book(req, u, "service"));
        user("POST", "maintain/getMyOnsiteOrderlist", (req, u) -> ok(bookings(req, u, "order")));
        user("POST", "maintain/getMyOnsiteServicelist", (req, u) -> ok(bookings(req, u, "service")));
        // A company's user (role 2) sees the bookings car owners made with the company, and agrees or refuses each once.
        user("POST", "maintain/getOnsiteOrderlist", (req, u) -> ok(Page.of(req, s.store.table("portal_bookings").where(b ->
                Table.text(b, "kind").equals("order") && Table.text(b, "companyid").equals(Table.text(u, "companyId"))), 0).rows));
        user("PATCH", "maintain/onsiteOrderHandle", (req, u) -> {
            JsonObject b = s.store.table("portal_bookings").get(req.param("onSiteOrderId"));
            if (b == null || !Table.text(b, "kind").equals("order") || !Table.text(b, "companyid").equals(Table.text(u, "companyId"))) {
                return fail(160002, "订单不存在");
            }
            if (!Table.text(b, "handleStatus").equals("待处理")) return fail(160003, "该订单已处理");
            boolean accept = Boolean.parseBoolean(req.param("accept"));
            String status = accept ? "已同意" : "已拒绝";
            s.store.table("portal_bookings").update(b.get("id").getAsString(), obj("handleStatus", status,
                    "refuseReason", accept ? null : req.param("reason"), "modifytime", String.valueOf(System.currentTimeMillis())));
            return ok(obj("onSiteOrderId", b.get("id"), "status", status));
        });
    }

    private Reply book(Request req, JsonObject u, String kind) {
        String mobile = req.param("contactMobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return fail(160001, "联系电话格式错误");
        JsonObject corp = s.store.table("portal_corps").get(req.param("companyId"));
        JsonObject row = s.store.table("portal_bookings").insert(obj("kind", kind, "userId", Table.text(u, "id"),
                "companyid", req.intParam("companyId", 0), "companyName", corp == null ? "" : Table.text(corp, "corpName"),
                "contactmobile", mobile, "ownername", req.param("ownerName"), "servicecontent", req.param("serviceContent"),
                "contactaddress", req.param("contactAddress"), "servicetype", req.param("serviceType"),
                "onServiceTime", req.param("onSiteTime"), "status", req.intParam("status", 0),
                "createtime", String.valueOf(System.currentTimeMillis()), "handleStatus", "待处理"));
        return ok(obj("id", row.get("id")));
    }

    private List<JsonObject> bookings(Request req, JsonObject u, String kind) {
        List<JsonObject> rows = s.store.table("portal_bookings").where(b ->
                Table.text(b, "kind").equals(kind) && Table.text(b, "userId").equals(Table.text(u, "id")));
        return new Page<>(rows, req.intParam("page", 1), req.intParam("limit", 0)).rows;
    }

    // ---- car doctor ----------------------------------------------------------------------------

    private void doctor() {
        route("GET", "cdf/questype/{systemToken}", req -> systemOk(req)
                ? ok(s.store.table("portal_questypes").all()) : fail(SYSTEMTOKEN_INVALID, "系统令牌无效"));
        sys("POST", "center/questionList", req -> {
            String kw = req.param("contentLk");
            List<JsonObject> rows = s.store.table("portal_questions").where(q ->
                    kw == null || kw.isEmpty() || Table.contains(q, kw, "quesContent"));
            rows.sort((a, b) -> Double.compare(Table.number(b, "createTime"), Table.number(a, "createTime")));
            Page<JsonObject> p = new Page<>(rows, req.intParam("page", 1), req.intParam("limit", 10));
            JsonArray out = new JsonArray();
            for (JsonObject q : p.rows) out.add(listRow(q));
            JsonObject model = obj("total", p.total, "limit", p.size, "page", p.page, "is_finish", !p.hasMore());
            model.add("dataList", out);
            return ok(model);
        });
        sys("POST", "cdf/queryexpertlist", req -> {
            String name = req.param("nameLk");
            Page<JsonObject> p = new Page<>(s.store.table("portal_experts").where(e -> Table.contains(e, name, "name")),
                    req.intParam("page", 1), req.intParam("limit", 10));
            return ok(listModel(p));
        });
        route("GET", "QxwCdf/article/detail/{systemToken}/{id}", req -> {
            if (!systemOk(req)) return fail(SYSTEMTOKEN_INVALID, "系统令牌无效");
            JsonObject q = s.store.table("portal_questions").get(req.param("id"));
            if (q == null) return fail(170001, "问题不存在");
            s.store.table("portal_questions").update(q.get("id").getAsString(),
                    obj("viewNumber", (int) Table.number(q, "viewNumber") + 1));
            JsonObject d = withStatus(s.store.table("portal_questions").get(q.get("id").getAsString()));
            d.add("answer", d.remove("answers"));
            d.addProperty("answerCount", d.getAsJsonArray("answer").size());
            return ok(d);
        });
        user("POST", "QxwCdf/addquestion", (req, u) -> {
            JsonObject body = req.json();
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return fail(170002, "问题内容不能为空");
            JsonObject type = s.store.table("portal_questypes").first(t -> Table.text(t, "typeid").equals(req.param("category")));
            JsonObject q = obj("quesContent", content, "userName", body.has("isanonymous") && body.get("isanonymous").getAsBoolean()
                            ? "匿名用户" : Table.text(u, "userName"), "category", req.param("category"),
                    "categoryName", type == null ? "" : Table.text(type, "value"), "expertId", req.intParam("expertId", -1), "userId", u.get("id"),
                    "createTime", String.valueOf(System.currentTimeMillis()), "viewNumber", 0, "answerCounts", 0);
            q.add("images", body.has("images") ? body.get("images") : new JsonArray());
            q.add("answers", new JsonArray());
            JsonObject row = s.store.table("portal_questions").insert(q);
            s.store.table("portal_questions").update(row.get("id").getAsString(), obj("quesId", row.get("id").getAsInt()));
            return ok(null);
        });
        user("POST", "QxwCdf/addanswer", (req, u) -> {
            JsonObject q = s.store.table("portal_questions").get(req.param("questionId"));
            if (q == null) return fail(170001, "问题不存在");
            JsonArray answers = q.getAsJsonArray("answers");
            int answerId = 1;
            for (JsonObject o : s.store.table("portal_questions").all()) {
                for (JsonElement a : o.getAsJsonArray("answers")) answerId = Math.max(answerId, a.getAsJsonObject().get("answerId").getAsInt() + 1);
            }
            answers.add(obj("answerId", answerId, "answerContent", req.param("content"),
                    "answerUserName", Table.text(u, "userName"), "answererPhoto", Table.text(u, "photo"),
                    "answerTime", String.valueOf(System.currentTimeMillis()), "isadopt", false));
            JsonObject changes = new JsonObject();
            changes.add("answers", answers);
            changes.addProperty("answerCounts", answers.size());
            s.store.table("portal_questions").update(q.get("id").getAsString(), changes);
            return ok(null);
        });
        route("POST", "cdf/upload", req -> {
            for (Request.Part p : req.parts()) {
                if (p.fileName != null) {
                    JsonObject row = s.store.table("portal_files").insert(obj("name", p.fileName, "size", p.data.length));
                    return ok(obj("id", row.get("id"), "picPath", "/files/" + row.get("id").getAsString() + "/" + p.fileName));
                }
            }
            return fail(170003, "没有文件");
        });
        questions();
        messages();
        reviews();
    }

    /** An expert's detail, the questions a user asked or an expert was asked, and adopting an answer. */
    private void questions() {
        sys("POST", "cdf/queryexpertdetail", req -> {
            JsonObject e = s.store.table("portal_experts").get(req.param("expertId"));
            return e == null ? fail(170004, "专家不存在") : ok(e);
        });
        user("POST", "cdf/myQuestion", (req, u) -> {
            List<JsonObject> rows = s.store.table("portal_questions").where(q -> Table.text(q, "userId").equals(Table.text(u, "id"))
                    && Table.contains(q, req.param("contentLk"), "quesContent"));
            rows.sort((a, b) -> Double.compare(Table.number(b, "createTime"), Table.number(a, "createTime")));
            rows = new Page<>(rows, req.intParam("page", 1), req.intParam("limit", 10)).rows;
            rows.forEach(PortalBackend::withStatus);
            return ok(rows);
        });
        user("POST", "cdf/list", (req, u) -> {
            List<JsonObject> rows = s.store.table("portal_questions").where(q -> !Table.text(u, "expertId").isEmpty()
                    && Table.text(q, "expertId").equals(Table.text(u, "expertId")) && Table.matches(q, "category", req.param("category"))
                    && Table.contains(q, req.param("content"), "quesContent"));
            rows.forEach(PortalBackend::withStatus);
            rows.removeIf(q -> !Table.matches(q, "quesStatus", req.param("status")));
            rows.sort((a, b) -> Double.compare(Table.number(b, "createTime"), Table.number(a, "createTime")));
            return ok(listModel(new Page<>(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 10))));
        });
        user("POST", "QxwCdf/cnanswer", (req, u) -> {
            int id = req.intParam("id", -1);
            for (JsonObject q : s.store.table("portal_questions").where(q -> Table.text(q, "userId").equals(Table.text(u, "id")))) {
                JsonArray answers = q.getAsJsonArray("answers");
                for (JsonElement a : answers) {
                    if (a.getAsJsonObject().get("answerId").getAsInt() != id) continue;
                    a.getAsJsonObject().addProperty("isadopt", true);
                    JsonObject changes = new JsonObject();
                    changes.add("answers", answers);
                    s.store.table("portal_questions").update(q.get("id").getAsString(), changes);
                    return ok(null);
                }
            }
            return fail(170005, "回答不存在");
        });
    }

    /** The question's state as the app reads it: solved once one of its answers is adopted. */
    private static JsonObject withStatus(JsonObject q) {
        boolean adopted = false;
        for (JsonElement a : q.getAsJsonArray("answers")) adopted |= a.getAsJsonObject().get("isadopt").getAsBoolean();
        q.addProperty("questionIsadopt", adopted);
        q.addProperty("quesStatus", adopted ? 1 : 0);
        q.addProperty("quesStatusName", adopted ? "已解决" : "待解决");
        return q;
    }

    /** A page of rows as the portal's ListModel. */
    private static JsonObject listModel(Page<JsonObject> p) {
        JsonObject model = obj("total", p.total, "limit", p.size, "page", p.page, "is_finish", !p.hasMore());
        JsonArray out = new JsonArray();
        p.rows.forEach(out::add);
        model.add("dataList", out);
        return model;
    }

    /** The message categories (each with its children), a category's messages, newest first, and one message. */
    private void messages() {
        sys("GET", "article/category/list/{systemToken}", req -> ok(s.store.table("portal_article_categories").all()));
        sys("POST", "infopublic/list", req -> {
            List<JsonObject> rows = s.store.table("portal_messages").where(m -> Table.matches(m, "category", req.param("category")));
            rows.sort((a, b) -> Double.compare(Table.number(b, "publishTime"), Table.number(a, "publishTime")));
            return ok(listModel(new Page<>(rows, req.intParam("page", 1), req.intParam("size", 10))));
        });
        sys("GET", "infopublic/article/detail/{systemToken}/{infoId}", req -> {
            JsonObject m = s.store.table("portal_messages").get(req.param("infoId"));
            return m == null ? fail(210001, "资讯不存在") : ok(m);
        });
    }

    /** A shop's review: allowed while the user has a repair there not yet reviewed (portal_repairs), which the review closes. */
    private void reviews() {
        user("POST", "company/review/isExistUnreviewRepairBasicInfo", (req, u) ->
                ok(obj("result", unreviewed(u, req.param("companyId")) != null)));
        user("POST", "company/review/submit", (req, u) -> {
            JsonObject repair = unreviewed(u, req.param("companyId"));
            if (repair == null) return fail(220001, "没有待评价的维修记录");
            JsonObject review = obj("userId", u.get("id"), "companyId", req.intParam("companyId", 0), "repairId", repair.get("id"),
                    "attitude", req.doubleParam("attitude", 0), "performance", req.doubleParam("performance", 0),
                    "price", req.doubleParam("price", 0), "quality", req.doubleParam("quality", 0), "speed", req.doubleParam("speed", 0),
                    "createTime", String.valueOf(System.currentTimeMillis()));
            JsonObject info = req.json().getAsJsonObject("jsoninfo");
            review.add("content", info == null ? null : info.get("content"));
            review.add("images", info == null ? new JsonArray() : info.get("images"));
            s.store.table("portal_reviews").insert(review);
            s.store.table("portal_repairs").update(repair.get("id").getAsString(), obj("reviewed", true));
            return ok(null);
        });
    }

    private JsonObject unreviewed(JsonObject u, String companyId) {
        return s.store.table("portal_repairs").first(r -> Table.text(r, "userId").equals(Table.text(u, "id"))
                && Table.matches(r, "companyId", companyId == null ? "-" : companyId) && !r.get("reviewed").getAsBoolean());
    }

    private JsonObject listRow(JsonObject q) {
        JsonObject r = q.deepCopy();
        JsonArray answers = (JsonArray) r.remove("answers");
        if (answers != null && answers.size() > 0) r.add("answer", answers.get(answers.size() - 1));
        return r;
    }

    // ---- car archive and binding ---------------------------------------------------------------

    private void cars() {
        user("POST", "vehicle/owner/bind", (req, u) -> {
            String plate = req.param("vehicleplatenumber");
            String vin = req.param("vin");
            if (plate == null || plate.trim().isEmpty() || vin == null || vin.trim().length() != 17) {
                return fail(180001, "车牌号或车架号不正确");
            }
            return bind(u, plate, vin);
        });
        user("POST", "vehicle/owner/queryVehicelist", (req, u) -> {
            String plate = req.param("vehicleplatenumber");
            String vin = req.param("vin");
            List<JsonObject> rows = s.store.table("portal_vehicles").where(v -> mayView(v, u)
                    && (plate == null || plate.isEmpty() || Table.contains(v, plate, "vehicleplatenumber"))
                    && (vin == null || vin.isEmpty() || Table.contains(v, vin, "vin")));
            for (JsonObject v : rows) {
                JsonObject bind = bindOf(v, u);
                if (bind == null) continue;
                // Someone else's car the user was authorised to drive: its bound users are the owner's to see.
                v.addProperty("isself", false);
                v.add("relation", bind.get("relation"));
                v.add("binduserid", bind.get("binduserid"));
                v.add("binds", new JsonArray());
            }
            return ok(rows);
        });
        user("POST", "vehicle/carfile/remove-bind", (req, u) -> {
            JsonObject v = s.store.table("portal_vehicles").get(req.param("vehicleId"));
            if (v == null || (int) Table.number(v, "userid") != u.get("id").getAsInt()) return fail(180003, "车辆不存在");
            s.store.table("portal_vehicles").delete(v.get("id").getAsString());
            return ok(null);
        });
        authorizations();
        carfiles();
    }

    /**
     * Binding another's car (授权绑定): the first request (no captcha) sends the owner's phone an SMS code,
     * the second with that code adds the signed-in user to the car's bound users; its owner relieves them.
     */
    private void authorizations() {
        user("POST", "scan/authorize", (req, u) -> {
            String phone = req.param("telephone");
            String plate = String.valueOf(req.param("vehicleNumber")).trim();
            JsonObject owner = s.store.table("portal_users").first(x -> Table.text(x, "telphone").equals(phone));
            if (owner == null) return fail(140006, "该手机号未注册");
            JsonObject v = s.store.table("portal_vehicles").first(x -> Table.text(x, "userid").equals(Table.text(owner, "id"))
                    && Table.text(x, "vehicleplatenumber").equalsIgnoreCase(plate));
            if (v == null) return fail(180003, "车辆不存在");
            if (Table.text(owner, "id").equals(Table.text(u, "id"))) return fail(180004, "不能授权绑定本人的车辆");
            if (bindOf(v, u) != null) return fail(180005, "已授权绑定该车辆");
            String code = req.param("captcha");
            if (code == null || code.trim().isEmpty()) {
                s.auth.sendSms(phone);
                return ok(null);
            }
            if (!s.auth.checkSms(phone, code, true)) return fail(140003, "验证码错误或已过期");
            JsonArray binds = v.getAsJsonArray("binds");
            binds.add(obj("binduserid", u.get("id"), "mobile", Table.text(u, "telphone"), "relation", req.intParam("relation", 1)));
            JsonObject changes = obj("bindNum", binds.size());
            changes.add("binds", binds);
            s.store.table("portal_vehicles").update(v.get("id").getAsString(), changes);
            return ok(null);
        });
        user("POST", "scan/relieve", (req, u) -> {
            String plate = String.valueOf(req.param("vehicleNumber")).trim();
            JsonObject v = s.store.table("portal_vehicles").first(x -> Table.text(x, "userid").equals(Table.text(u, "id"))
                    && Table.text(x, "vehicleplatenumber").equalsIgnoreCase(plate));
            if (v == null) return fail(180003, "车辆不存在");
            JsonArray binds = v.getAsJsonArray("binds");
            JsonArray kept = new JsonArray();
            binds.forEach(b -> {
                if (!Table.text(b.getAsJsonObject(), "binduserid").equals(req.param("binduserid"))) kept.add(b);
            });
            if (kept.size() == binds.size()) return fail(180006, "该用户未授权绑定此车辆");
            JsonObject changes = obj("bindNum", kept.size());
            changes.add("binds", kept);
            s.store.table("portal_vehicles").update(v.get("id").getAsString(), changes);
            return ok(null);
        });
    }

    /** The car's bound-user entry for the user, or null. */
    private static JsonObject bindOf(JsonObject v, JsonObject u) {
        JsonArray binds = v.getAsJsonArray("binds");
        for (int i = 0; binds != null && i < binds.size(); i++) {
            if (Table.text(binds.get(i).getAsJsonObject(), "binduserid").equals(Table.text(u, "id"))) return binds.get(i).getAsJsonObject();
        }
        return null;
    }

    /** The user owns the car or is one of its bound users. */
    private static boolean mayView(JsonObject v, JsonObject u) {
        return Table.text(v, "userid").equals(Table.text(u, "id")) || bindOf(v, u) != null;
    }

    /** A car's repair records (portal_carfiles, by vehicleId), for its owner and its bound users. */
    private void carfiles() {
        user("POST", "vehicle/carfile/query", (req, u) -> {
            String plate = req.param("vehicleplatenumber");
            String vin = req.param("vin");
            List<JsonObject> cars = s.store.table("portal_vehicles").where(v -> mayView(v, u)
                    && (plate == null || plate.isEmpty() || Table.text(v, "vehicleplatenumber").equalsIgnoreCase(plate))
                    && (vin == null || vin.isEmpty() || Table.text(v, "vin").equalsIgnoreCase(vin)));
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject v : cars) {
                for (JsonObject r : s.store.table("portal_carfiles").where(r -> Table.text(r, "vehicleId").equals(Table.text(v, "id")))) {
                    r.remove("repairprojectlist");
                    r.remove("vehiclepartslist");
                    r.addProperty("vehicleplatenumber", Table.text(v, "vehicleplatenumber"));
                    r.addProperty("vin", Table.text(v, "vin"));
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> Table.text(b, "repairdate").compareTo(Table.text(a, "repairdate")));
            return ok(Page.of(req, rows, 0).rows);
        });
        user("POST", "vehicle/carfile/queryDetail", (req, u) -> {
            JsonObject r = s.store.table("portal_carfiles").get(req.param("repairbasicinfoId"));
            JsonObject v = r == null ? null : s.store.table("portal_vehicles").get(Table.text(r, "vehicleId"));
            if (v == null || !mayView(v, u)) return fail(180007, "维修记录不存在");
            JsonObject info = r.deepCopy();
            info.remove("repairprojectlist");
            info.remove("vehiclepartslist");
            info.addProperty("vehicleplatenumber", Table.text(v, "vehicleplatenumber"));
            info.addProperty("vin", Table.text(v, "vin"));
            JsonObject d = new JsonObject();
            d.add("repairBasicinfo", info);
            d.add("repairprojectlist", r.get("repairprojectlist"));
            d.add("vehiclepartslist", r.get("vehiclepartslist"));
            return ok(d);
        });
    }

    /** Binds the car to the user as its owner, unless a user has it already. */
    private Reply bind(JsonObject u, String plate, String vin) {
        if (s.store.table("portal_vehicles").first(v -> Table.text(v, "vin").equalsIgnoreCase(vin.trim())) != null) {
            return fail(180002, "该车辆已被绑定");
        }
        JsonObject v = s.store.table("portal_vehicles").insert(obj("userid", u.get("id").getAsInt(),
                "vehicleplatenumber", plate.trim().toUpperCase(), "vin", vin.trim().toUpperCase(), "status", 0,
                "isself", true, "bindNum", 0));
        s.store.table("portal_vehicles").update(v.get("id").getAsString(), obj("vehicleId", v.get("id").getAsInt(), "binds", new JsonArray()));
        return ok(null);
    }

    /**
     * Binding one's own car by its documents: each picture of the ID card (front, back), of the
     * business licence (property 3) or of the driving licence is kept in a scan record, read as the
     * signed-in user's document of that kind in the seed (portal_documents); corrections of the ID
     * card, the business licence and the driving licence are kept on the record, and the bind takes
     * the car of the licence record when its owner is the card's holder, or with a businessId the
     * business licence's company (its name as corrected).
     */
    private void scans() {
        user("GET", "scan/getCard/{accessToken}", (req, u) -> {
            JsonObject card = s.store.table("portal_scans").first(r -> mine(r, u, "idcard"));
            return ok(card == null ? obj("userId", u.get("id")) : card(card));
        });
        user("POST", "scan/newUpload", (req, u) -> {
            String side = req.param("id_card_side");
            boolean business = req.intParam("property", 0) == 3;
            String kind = business ? "business" : "idcard";
            JsonObject doc = s.store.table("portal_documents").first(d -> mine(d, u, kind));
            if (doc == null || !(business || "front".equals(side) || "back".equals(side))) return fail(200001, "证件无法识别");
            JsonObject card = s.store.table("portal_scans").first(r -> mine(r, u, kind));
            if (card == null) {
                doc.remove("id");
                doc.addProperty("reviseOwnerName", Table.text(doc, "ownerName"));
                doc.addProperty("reviseIdCardNo", Table.text(doc, "idCardNo"));
                card = s.store.table("portal_scans").insert(doc);
            }
            card = s.store.table("portal_scans").update(card.get("id").getAsString(), obj(business ? "image" : side + "Image", req.param("image")));
            if (business) card.addProperty("businessId", card.get("id").getAsInt());
            return ok(business ? card : card(card));
        });
        user("POST", "scan/newDriverLicense", (req, u) -> {
            JsonObject doc = s.store.table("portal_documents").first(d -> mine(d, u, "licence"));
            if (doc == null) return fail(200001, "证件无法识别");
            doc.remove("id");
            doc.addProperty("image", req.param("image"));
            return ok(s.store.table("portal_scans").insert(doc));
        });
        user("POST", "scan/update", (req, u) -> {
            boolean card = req.intParam("property", 0) == 1, business = req.intParam("property", 0) == 3;
            JsonObject r = s.store.table("portal_scans").get(req.param(card ? "idcardId" : business ? "businessId" : "licenseId"));
            if (!mine(r, u, card ? "idcard" : business ? "business" : "licence")) return fail(200002, "扫描记录不存在");
            s.store.table("portal_scans").update(r.get("id").getAsString(), card
                    ? obj("reviseIdCardNo", req.param("new_id_card_no"), "reviseOwnerName", req.param("new_owner_name"))
                    : business ? obj("corpName", req.param("new_corp_name"), "legalPerson", req.param("new_legal_person"),
                    "socialCreditCode", req.param("new_social_credit_coe"))
                    : obj("engineNo", req.param("new_engine_no"), "ownerName", req.param("new_license_owner_name"),
                    "vehiclePlateNumber", req.param("new_vehicle_plate_number"), "vin", req.param("new_vin")));
            return ok(null);
        });
        user("POST", "scan/newBind", (req, u) -> {
            boolean business = req.intParam("businessId", 0) > 0;
            JsonObject card = s.store.table("portal_scans").get(req.param(business ? "businessId" : "idCardId"));
            JsonObject licence = s.store.table("portal_scans").get(req.param("licenseId"));
            if (!mine(card, u, business ? "business" : "idcard") || !mine(licence, u, "licence")) return fail(200003, "证件信息不完整");
            if (!Table.text(card, business ? "corpName" : "reviseOwnerName").equals(Table.text(licence, "ownerName"))) {
                return fail(200004, business ? "行驶证车主与营业执照企业名称不一致" : "行驶证车主与身份证姓名不一致");
            }
            return bind(u, Table.text(licence, "vehiclePlateNumber"), Table.text(licence, "vin"));
        });
    }

    private static boolean mine(JsonObject row, JsonObject u, String kind) {
        return row != null && Table.text(row, "userId").equals(Table.text(u, "id")) && Table.text(row, "kind").equals(kind);
    }

    /** The ID card record as the app reads it: its id as creditId, the validity dates in milliseconds. */
    private static JsonObject card(JsonObject r) {
        r.addProperty("creditId", r.get("id").getAsInt());
        for (String date : new String[] {"beigin_date", "end_date"}) {
            r.addProperty(date, String.valueOf(java.time.LocalDate.parse(Table.text(r, date))
                    .atStartOfDay(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()));
        }
        return r;
    }

    // ---- profile and settings ------------------------------------------------------------------

    private void profile() {
        user("POST", "center/nickName", (req, u) -> {
            String name = req.param("nickName");
            if (name == null || name.trim().isEmpty()) return fail(190001, "昵称不能为空");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("userName", name.trim()));
            return ok(null);
        });
        user("POST", "user/password/changeForget", (req, u) -> {
            if (!Table.text(u, "password").equals(req.param("oldpassword"))) return fail(190002, "原密码错误");
            if (!String.valueOf(req.param("newpassword")).equals(req.param("confirmpassword"))) return fail(190003, "两次密码输入不一致");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("password", req.param("newpassword")));
            return ok(null);
        });
        route("GET", "user/useraccount/logout/{accessToken}", req -> {
            String token = req.param("accessToken");
            JsonObject u = s.store.table("portal_users").first(x -> Table.text(x, "accessToken").equals(token));
            if (u == null) return fail(TOKEN_INVALID, "摩托通无效");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("accessToken", ""));
            return ok(null);
        });
        mineEntries();
        pictures();
    }

    /** 我的: surveys, feedback and complaints (kept), the user's coupons, and a new login phone with its SMS code. */
    private void mineEntries() {
        sys("POST", "questionnaires/questionnairesList", req -> {
            Page<JsonObject> p = new Page<>(s.store.table("portal_surveys").all(), req.intParam("page", 1), req.intParam("limit", 10));
            return ok(listModel(p));
        });
        sys("POST", "questionnaires/questionnairesDetail", req -> {
            JsonObject survey = s.store.table("portal_surveys").get(req.param("id"));
            return survey == null ? fail(210001, "问卷不存在") : ok(survey);
        });
        sys("POST", "supervision/submitFeedback", req -> {
            String text = req.param("suggestion");
            if (text == null || text.trim().isEmpty()) return fail(210002, "反馈内容不能为空");
            s.store.table("portal_feedbacks").insert(obj("suggestion", text.trim(), "createtime", String.valueOf(System.currentTimeMillis())));
            return ok(null);
        });
        route("POST", "supervision/typeList", req -> ok(s.store.table("portal_complain_types").all()));
        route("POST", "supervision/submitComplain", req -> {
            JsonObject row = new JsonObject();
            for (String f : new String[] {"type", "title", "unitName", "involveCar", "name", "linkTel", "content"}) row.addProperty(f, req.param(f));
            s.store.table("portal_complaints").insert(row);
            return ok(null);
        });
        user("GET", "activity/couponList/{accessToken}", (req, u) -> {
            List<JsonObject> rows = s.store.table("portal_coupons").where(c -> Table.text(c, "userId").equals(Table.text(u, "id")));
            for (JsonObject c : rows) {
                JsonObject corp = s.store.table("portal_corps").get(Table.text(c, "corpId"));
                c.addProperty("corpName", corp == null ? "" : Table.text(corp, "corpName"));
            }
            return ok(rows);
        });
        user("POST", "user/telPhone/changeTelPhone", (req, u) -> {
            String phone = req.param("newTelphone");
            if (!Table.text(u, "password").equals(req.param("userPass"))) return fail(190004, "登录密码错误");
            if (s.store.table("portal_users").first(x -> Table.text(x, "telphone").equals(phone)) != null) return fail(140004, "该手机号已注册");
            if (!s.auth.checkSms(phone, req.param("randCode"), true)) return fail(140003, "验证码错误或已过期");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("telphone", phone));
            return ok(null);
        });
    }

    private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    /** Pictures (avatar, question and answer pictures, reviews): kept and served at the address the upload answers; the avatar takes one. */
    private void pictures() {
        user("POST", "image/add/{accessToken}", (req, u) -> {
            for (Request.Part p : req.parts()) {
                if (p.fileName != null) {
                    JsonObject row = s.store.table("portal_images").insert(obj("name", p.fileName,
                            "type", p.contentType == null ? "application/octet-stream" : p.contentType));
                    images.put(row.get("id").getAsString(), p.data);
                    return ok(obj("id", row.get("id"), "picPath", s.url("image/" + row.get("id").getAsString())));
                }
            }
            return fail(170003, "没有文件");
        });
        route("GET", "image/{id}", req -> {
            byte[] data = images.get(req.param("id"));
            return data == null ? Reply.text(404, "no such file")
                    : new Reply(200, Table.text(s.store.table("portal_images").get(req.param("id")), "type"), data);
        });
        user("POST", "center/photo", (req, u) -> {
            String path = req.param("avatarpath");
            if (path == null || path.isEmpty()) return fail(190005, "头像不能为空");
            s.store.table("portal_users").update(u.get("id").getAsString(), obj("photo", path));
            return ok(null);
        });
    }
}
