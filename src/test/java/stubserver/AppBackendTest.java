/*
 * Each test starts a new StubServer around an AppBackend and drives it over HTTP with OkHttp. It
 * posts JSON bodies to paths under the "server.app" base URL and checks the envelope's code and
 * data. Codes that the server would send out of band, the SMS code and the image-code answer, are
 * read back from server.log(), so the tests depend on those log lines' wording. login chains send,
 * log lookup and appSmsLogin into a token, and post sends that token in a "token" header. Together
 * the tests cover SMS login and logout, the image-code gate, booking ownership and cancel, and
 * shop-list paging and filters.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server side of the account, booking and list jobs, on the wire the app's Retrofit calls use. */
public class AppBackendTest {
    /**
     * Set anew by start before every test; read for the base URL, the log and the backing store.
     */
    private StubServer server;
    /**
     * One client serves every call in a test.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() {
        server = StubServer.start(new AppBackend());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The path is appended as-is to the base URL. The body is parsed as a JSON object whatever the
     * HTTP status, so a non-object reply fails with a parse error instead of an assertion.
     */
    private JsonObject post(String path, String token, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.urls().get("server.app") + path)
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
        // A null token sends no header, which is how the tests act as a caller who is not logged
        // in.
        if (token != null) b.header("token", token);
        // try-with-resources closes the response once its body has been read.
        try (Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The last code the server's log shows for the phone (the SMS it would have sent). */
    private String smsFromLog(String phone) {
        List<String> log = server.log();
        // Scanning from the end means the newest code wins when several were sent to the same
        // phone.
        for (int i = log.size() - 1; i >= 0; i--) {
            // The code is the text after the line's last space.
            if (log.get(i).startsWith("SMS to " + phone + ": code ")) return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
        }
        throw new AssertionError("no SMS for " + phone);
    }

    /**
     * Every step must answer code 0. The result is data.token from the login reply, ready to pass
     * to post.
     */
    private String login(String phone) throws IOException {
        assertEquals(0, post("account/sms/advanceSendSmsCode", null, "{\"phone\":\"" + phone + "\",\"sceneType\":1}").get("code").getAsInt());
        JsonObject login = post("account/auth/appSmsLogin", null,
                "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + smsFromLog(phone) + "\"}");
        assertEquals(0, login.get("code").getAsInt());
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void smsLoginGivesATokenThatNamesTheUser() throws IOException {
        String phone = "13912345678";
        assertEquals(0, post("account/sms/advanceSendSmsCode", null, "{\"phone\":\"" + phone + "\",\"sceneType\":1}").get("code").getAsInt());
        String code = smsFromLog(phone);
        // This always picks a code that differs from the real one: "111111" when the real code is
        // "000000", and "000000" in every other case.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1001, post("account/auth/appSmsLogin", null, "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + wrong + "\"}").get("code").getAsInt());
        // Checking the code here does not use it up, because the login below still succeeds with
        // the same code.
        assertEquals(0, post("account/sms/validSmsCode", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}").get("code").getAsInt());

        JsonObject login = post("account/auth/appSmsLogin", null, "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}");
        assertEquals(0, login.get("code").getAsInt());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertEquals(phone, login.getAsJsonObject("data").get("phone").getAsString());
        // a code serves one login
        assertEquals(1001, post("account/auth/appSmsLogin", null, "{\"phone\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}").get("code").getAsInt());

        // The header token alone tells the server which member to return.
        assertEquals(phone, post("account/member/getMemberInfoById", token, "{}").getAsJsonObject("data").get("phone").getAsString());
        assertEquals(AppBackend.NEED_LOGIN, post("account/member/getMemberInfoById", null, "{}").get("code").getAsInt());
        assertEquals(0, post("account/auth/logout", token, "{}").get("code").getAsInt());
        // After logout the same token is refused with NEED_LOGIN, as if no token had been sent.
        assertEquals(AppBackend.NEED_LOGIN, post("account/member/getMemberInfoById", token, "{}").get("code").getAsInt());
    }

    @Test
    public void repeatedSmsAsksForTheImageCode() throws IOException {
        String phone = "13912340000", send = "{\"phone\":\"" + phone + "\",\"sceneType\":1}";
        // The first SMS_FREE_SENDS sends are all accepted. The next one is answered with
        // NEED_IMAGE_CODE, a uuid and a base64 PNG data URL.
        for (int i = 0; i < AppBackend.SMS_FREE_SENDS; i++) assertEquals(0, post("account/sms/advanceSendSmsCode", null, send).get("code").getAsInt());
        JsonObject asked = post("account/sms/advanceSendSmsCode", null, send);
        assertEquals(AppBackend.NEED_IMAGE_CODE, asked.get("code").getAsInt());
        String uuid = asked.getAsJsonObject("data").get("imageCodeUuid").getAsString();
        assertTrue(asked.getAsJsonObject("data").get("imageCodeStr").getAsString().startsWith("data:image/png;base64,"));
        String answer = null;
        // The answer comes from the log line "image code <uuid>: <answer>". If there are several
        // matches, the last one is kept.
        for (String line : server.log()) if (line.startsWith("image code " + uuid + ": ")) answer = line.substring(line.lastIndexOf(' ') + 1);
        assertNotNull(answer);
        // A send that carries the uuid and the right answer passes the gate, even though this body
        // has no sceneType.
        assertEquals(0, post("account/sms/advanceSendSmsCode", null, "{\"phone\":\"" + phone + "\",\"imageCodeUuid\":\"" + uuid
                + "\",\"imageAnswer\":\"" + answer + "\"}").get("code").getAsInt());
    }

    @Test
    public void aBookingIsKeptForItsUserAndCancelledOnce() throws IOException {
        // Two separate users, so the test can check that one cannot see or cancel the other's
        // booking.
        String mine = login("13912345001"), other = login("13912345002");
        JsonObject made = post("maintain/bookingOrder/insertMaintainBookingOrder", mine, "{\"bookingTime\":\"2025-06-01 10:00\","
                + "\"maintainShopId\":[\"1\"],\"name\":\"张三\",\"phone\":\"13912345001\",\"serviceRequire\":\"1\",\"licensePlateNumber\":\"沪A00001\"}");
        assertEquals(0, made.get("code").getAsInt());
        // data is an array, and its first element is the new booking's id as a string.
        String id = made.getAsJsonArray("data").get(0).getAsString();

        JsonArray list = post("maintain/bookingOrder/queryMyBookingOrder", mine, "{\"pageIndex\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, list.size());
        JsonObject b = list.get(0).getAsJsonObject();
        // The list expands the stored shop id and serviceRequire code into display text. A new
        // booking starts at status 1.
        assertEquals("徐汇安驰汽修", b.get("maintainShopName").getAsString());
        assertEquals("洗车", b.get("serviceRequireText").getAsString());
        assertEquals(1, b.get("status").getAsInt());
        // An empty body relies on the server's default paging.
        assertEquals(0, post("maintain/bookingOrder/queryMyBookingOrder", other, "{}").getAsJsonObject("data").get("total").getAsInt());

        // The id goes into the JSON unquoted, so it must be numeric text.
        String cancel = "{\"id\":" + id + ",\"cancelReasonType\":1,\"cancelReason\":\"有事\"}";
        // A user who does not own the booking gets 1033. The owner's second cancel gets 1034, and
        // after the cancel the status reads 3.
        assertEquals(1033, post("maintain/admin/maintainBookingOrder/cancelMaintainBookingOrder", other, cancel).get("code").getAsInt());
        assertEquals(0, post("maintain/admin/maintainBookingOrder/cancelMaintainBookingOrder", mine, cancel).get("code").getAsInt());
        assertEquals(1034, post("maintain/admin/maintainBookingOrder/cancelMaintainBookingOrder", mine, cancel).get("code").getAsInt());
        assertEquals(3, post("maintain/bookingOrder/queryMyBookingOrder", mine, "{}").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void shopListsPageAndFilterAsAsked() throws IOException {
        JsonObject page1 = post("maintain/shop/queryMaintainShop", null, "{\"pageIndex\":1,\"pageSize\":2,\"areaId\":\"310100\"}")
                .getAsJsonObject("data").getAsJsonObject("data");
        JsonObject page2 = post("maintain/shop/queryMaintainShop", null, "{\"pageIndex\":2,\"pageSize\":2,\"areaId\":\"310100\"}")
                .getAsJsonObject("data").getAsJsonObject("data");
        // The expected total is counted from the store's shops table by cityCode, so the checks
        // follow the seed data.
        int inCity = server.store.table("shops").where(r -> Table.text(r, "cityCode").equals("310100")).size();
        assertEquals(inCity, page1.get("total").getAsInt());
        assertEquals(2, page1.getAsJsonArray("data").size());
        // This holds only when the city has 2 to 4 shops. For example, with 3 shops page 1 holds
        // 2, page 2 holds 1, and pageCount is (3+1)/2 = 2.
        assertEquals(inCity - 2, page2.getAsJsonArray("data").size());
        // (inCity + 1) / 2 is the ceiling of inCity/2 for a page size of 2.
        assertEquals((inCity + 1) / 2, page1.get("pageCount").getAsInt());
        // Differing first rows show that page 2 does not repeat page 1.
        assertFalse(page1.getAsJsonArray("data").get(0).equals(page2.getAsJsonArray("data").get(0)));

        // With no areaId, the isMshop 1 and keyword filters together narrow the list to exactly
        // one shop.
        JsonArray mStations = post("maintain/shop/queryMaintainShop", null, "{\"isMshop\":1,\"keyword\":\"洗车\"}")
                .getAsJsonObject("data").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, mStations.size());
        assertEquals("黄浦洁美洗车", mStations.get(0).getAsJsonObject().get("shopName").getAsString());

        // the home's shop list (车主 tab) asks for the city's recommended shops as isRecommend 2
        JsonArray home = post("maintain/shop/queryMaintainShop", null, "{\"pageIndex\":1,\"pageSize\":3,\"areaId\":\"310100\",\"isMshop\":0,\"isRecommend\":2}")
                .getAsJsonObject("data").getAsJsonObject("data").getAsJsonArray("data");
        // Only 2 rows come back although 3 were asked for, so isRecommend 2 limits the list below
        // the page size.
        assertEquals(2, home.size());
    }
}
