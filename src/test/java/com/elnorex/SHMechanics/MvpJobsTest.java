/*
 * Drives the older app's screens end to end under Robolectric. Each test builds activities, types
 * into their views, taps through JobTestKit, and then checks what the screens show and what
 * StubServer stored or logged. Requests finish on other threads, so waitFor pumps the main looper
 * until a condition holds. fromLog reads image and SMS codes from the server's log, starting at
 * logMark, which the @Before step sets for each test; that step also signs everyone out.
 * systemLogin fetches the terminal token ahead of the screens that need it, and login signs a seed
 * account in through the real login screen. The row, shownRow, rowTitled, findOfType and picture
 * helpers are shared by the tests.
 */
package com.elnorex.SHMechanics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrafen.module_main.JobTestKit;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.ui.provider.HealthRepairBaseProvider;
import com.elnorex.SHMechanics.widget.PickerView;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.ui.doctor.AnswerActivity;
import com.elnorex.SHMechanics.ui.doctor.AskActivity;
import com.elnorex.SHMechanics.ui.doctor.DoctorFragment;
import com.elnorex.SHMechanics.ui.doctor.ExpertListActivity;
import com.elnorex.SHMechanics.ui.doctor.DoctorDetailActivity;
import com.elnorex.SHMechanics.ui.doctor.ExpertDetailActivity;
import com.elnorex.SHMechanics.ui.home.HomeMenuActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.message.MessageInfoActivity;
import com.elnorex.SHMechanics.ui.mine.MineFragment;
import com.elnorex.SHMechanics.ui.mine.MyQuestionActivity;
import com.elnorex.SHMechanics.ui.repair.EvaluateActivity;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;
import com.elnorex.SHMechanics.ui.bind.BindOtherCarActivity;
import com.elnorex.SHMechanics.ui.mine.HealthDetailActivity;
import com.elnorex.SHMechanics.ui.mine.HealthRecordActivity;
import com.elnorex.SHMechanics.widget.InputCodeDialog;
import com.elnorex.SHMechanics.widget.ViewPagerDeleteActivity;
import com.elnorex.SHMechanics.widget.ViewPagerPhotoActivity;
import com.elnorex.SHMechanics.ui.bind.UploadIdentityCardActivity;
import com.elnorex.SHMechanics.ui.bind.UploadBusinessLicenceActivity;
import com.elnorex.SHMechanics.ui.mine.BindVehicleActivity;
import com.elnorex.SHMechanics.ui.mine.ForgetPsdActivity;
import com.elnorex.SHMechanics.ui.home.HomeNewFragment;
import com.elnorex.SHMechanics.ui.repair.RepairFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.elnorex.SHMechanics.ui.mine.MyDoorOrderActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.mine.ChangePhoneAvtivity;
import com.elnorex.SHMechanics.ui.mine.CouponActivity;
import com.elnorex.SHMechanics.ui.mine.ExamineActivity;
import com.elnorex.SHMechanics.ui.mine.FeedbackActivity;
import com.elnorex.SHMechanics.ui.mine.MineFragment;
import com.elnorex.SHMechanics.ui.mine.ReportActivity;
import com.elnorex.SHMechanics.ui.mine.SettingActivity;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.ui.mine.UserAgreementActivity;
import com.elnorex.SHMechanics.ui.repair.DoorActivity;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.ui.mine.LoginActivity;
import com.elnorex.SHMechanics.ui.mine.RegisterActivity;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.widget.RepairDialog;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import io.github.sydelor.richeditor.RichTextEditor;
import me.drakeet.multitype.MultiTypeAdapter;
import stubserver.StubServer;
import stubserver.Table;

/** The older MVP app's jobs, each driven from its screen against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class MvpJobsTest {

    /**
     * Runs before each test. It records where the log ends so that fromLog skips earlier tests'
     * lines, then clears the signed-in state both in realmHelper's store and in AccountHelper.
     */
    @Before
    public void server() {
        logMark = StubServer.shared().log().size();
        // Each job starts signed out: the kept accounts of earlier tests in this process are dropped.
        while (App.getAppComponent().realmHelper().getCurrentAccount() != null) {
            App.getAppComponent().realmHelper().emptyAccountToken();
        }
        // AccountHelper's own account is cleared too, so a screen reading it does not pick up the
        // previous test's user.
        com.elnorex.SHMechanics.app.AccountHelper.getInstance().setAccountBean(null);
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1200 rounds, each idling the main looper and then sleeping 25 ms, which is
        // about 30 s of sleep before giving up. The condition is checked before each round, so one
        // that already holds runs no rounds.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the loop runs any main-thread work posted by the last round. The
        // assert then fails with "timed out" if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Where this test's lines of the server's log begin: an earlier test's codes are not this one's. */
    static int logMark;

    /** The last line of the server's log this test caused that starts with prefix, less the prefix. */
    static String fromLog(String prefix) {
        java.util.List<String> log = StubServer.shared().log();
        // Walks backwards and stops at logMark, so of two matching lines the newer one wins; for
        // example, a second SMS to the same phone replaces the first code. It returns null when
        // this test has logged no such line.
        for (int i = log.size() - 1; i >= logMark; i--) {
            // Only the text after the prefix is returned. With the prefix "SMS to X: code ", the
            // line "SMS to X: code 123456" gives "123456".
            if (log.get(i).startsWith(prefix)) return log.get(i).substring(prefix.length());
        }
        return null;
    }

    /** The terminal's system login, as MainActivity runs it at start. */
    static void systemLogin() throws Exception {
        // A one-element array holds the token because the lambda passed to subscribe cannot assign
        // a local variable; waitFor then polls the array.
        final String[] token = new String[1];
        // The request uses the terminal's fixed credentials from Constants, and its answer sets
        // token[0] once it arrives.
        App.getAppComponent().retrofitHelper().systemLogin("robolectric", Constants.TERMINAL_PASSWORD, Constants.TERMINAL_USERNAME)
                .subscribe(t -> token[0] = t.systemToken);
        waitFor(() -> token[0] != null);
        // Storing the token through SharedPreferenceUtil completes the step MainActivity runs at
        // start, so screens built directly, without MainActivity, still have a system token.
        SharedPreferenceUtil.putSysToken(token[0]);
    }

    @Test
    public void registrationWithImageAndSmsCodesLetsTheNewUserLogIn() throws Exception {
        systemLogin();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Setting up the register screen makes it request an image code. The server logs that
        // code, and the test reads it from the log instead of from the picture.
        waitFor(() -> fromLog("image code ") != null);
        // The part after ": " in the logged line is the code itself, so the split yields it at
        // index 1.
        String[] image = fromLog("image code ").split(": ");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000007");
        ((EditText) activity.findViewById(R.id.et_image_code)).setText(image[1]);
        // tv_code sends the phone number and the image code. The SMS code then shows up in the log
        // under that phone's prefix.
        JobTestKit.INSTANCE.tap(activity.findViewById(R.id.tv_code));
        waitFor(() -> fromLog("SMS to 13700000007: code ") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(fromLog("SMS to 13700000007: code "));
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw123456");
        ((EditText) activity.findViewById(R.id.et_psd_confirm)).setText("pw123456");
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        // Registration counts as done only when the screen finishes; a refused form stays open,
        // and the wait below then times out.
        JobTestKit.INSTANCE.tap(activity.findViewById(R.id.tv_register));
        waitFor(activity::isFinishing);

        // A fresh login screen shows that the server accepts the new password, not just that the
        // register request returned.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700000007");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw123456");
        JobTestKit.INSTANCE.tap(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        // getCurrentAccount returns the account the login stored, so its phone must be the one
        // just registered.
        assertEquals("13700000007", App.getInstance().getCurrentAccount().getTelphone());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        systemLogin();
        // The user is inserted straight into the server's portal_users table with a known old
        // password, so the reset can be checked against it later.
        StubServer.shared().store.table("portal_users").insert(new com.google.gson.Gson().fromJson(
                "{\"id\": 9, \"userId\": 9, \"telphone\": \"13700000009\", \"password\": \"old12345\", \"userName\": \"孙女士\"}", JsonObject.class));
        // mark and images count the image-code lines logged since this point. Each screen that
        // requests an image code adds one, which lets the test tell the login screen's request
        // from the reset screen's.
        int mark = StubServer.shared().log().size();
        java.util.function.LongSupplier images = () -> StubServer.shared().log().stream().skip(mark).filter(l -> l.startsWith("image code ")).count();
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        // A count of one means ThirdLoginActivity's own image-code request is done before any taps
        // begin.
        waitFor(() -> images.getAsLong() == 1);
        // ln_pass_login brings up the password form, and its tv_pass starts the reset screen. The
        // idle between the two taps lets the first tap's work finish.
        JobTestKit.INSTANCE.tap(third.findViewById(R.id.ln_pass_login));
        JobTestKit.INSTANCE.idle();
        JobTestKit.INSTANCE.tap(third.findViewById(R.id.tv_pass));
        // The reset screen is built from the intent the login screen started, so it gets the same
        // extras a real start would.
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class, shadowOf(third).getNextStartedActivity()).setup().get();
        assertEquals("请输入图片验证码", ((EditText) forget.findViewById(R.id.et_image_code)).getHint().toString());
        // A count of two means the reset screen has made its own request, and fromLog now returns
        // that newer code.
        waitFor(() -> images.getAsLong() == 2);
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13700000009");
        ((EditText) forget.findViewById(R.id.et_image_code)).setText(fromLog("image code ").split(": ")[1]);
        JobTestKit.INSTANCE.tap(forget.findViewById(R.id.tv_code));
        waitFor(() -> fromLog("SMS to 13700000009: code ") != null);
        String code = fromLog("SMS to 13700000009: code ");
        ((EditText) forget.findViewById(R.id.et_password)).setText("new12345");
        ((EditText) forget.findViewById(R.id.et_psd_confirm)).setText("new12345");
        // A wrong code is refused as the other code checks refuse it.
        ((EditText) forget.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The ternary always picks a code that differs from the real one: if the real code is
        // "000000" it types "111111", otherwise "000000". tv_forget must then be refused with the
        // expired-code toast, and the screen must stay open.
        JobTestKit.INSTANCE.tap(forget.findViewById(R.id.tv_forget));
        waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"));
        ((EditText) forget.findViewById(R.id.et_code)).setText(code);
        // With the real code from the log, the reset goes through, and the screen finishing is the
        // sign of success.
        JobTestKit.INSTANCE.tap(forget.findViewById(R.id.tv_forget));
        waitFor(forget::isFinishing);

        // Back on 密码登录: the old password is refused, the new one logs in.
        ((EditText) third.findViewById(R.id.account_et_phone)).setText("13700000009");
        ((EditText) third.findViewById(R.id.account_et_pass)).setText("old12345");
        // ThirdLoginActivity is still alive beneath the finished reset screen, so its fields are
        // reused; the old password must now get the wrong-credentials toast.
        JobTestKit.INSTANCE.tap(third.findViewById(R.id.tv_login));
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        ((EditText) third.findViewById(R.id.account_et_pass)).setText("new12345");
        JobTestKit.INSTANCE.tap(third.findViewById(R.id.tv_login));
        // The new password closes the screen, and the kept account's phone confirms which user
        // signed in.
        waitFor(third::isFinishing);
        assertEquals("13700000009", App.getInstance().getCurrentAccount().getTelphone());
    }

    @Test
    public void theRegistrationAgreementOpensFromTheLoginScreenWithItsText() throws Exception {
        systemLogin();
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        // The agreement link only starts an activity, so the screen is built from that started
        // intent.
        JobTestKit.INSTANCE.tap(third.findViewById(R.id.tv_user_agreement));
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, shadowOf(third).getNextStartedActivity()).setup().get();
        TextView text = agreement.findViewById(R.id.tv_agreement);
        // The idle runs layout, so the text view has a real size before it is checked.
        JobTestKit.INSTANCE.idle();
        // isShown together with a positive height shows the text is laid out on screen, not merely
        // set.
        assertTrue(text.isShown() && text.getHeight() > 0);
        assertTrue(text.getText().toString().startsWith("用户注册协议"));
    }

    @Test
    public void theRegisterScreenPicksARoleAndOpensTheAgreement() throws Exception {
        systemLogin();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView role = activity.findViewById(R.id.tv_role);
        // tv_role is filled in after setup, so the test waits until it reads the first role before
        // tapping.
        waitFor(() -> "车主".equals(role.getText().toString()));
        JobTestKit.INSTANCE.tap(role);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((PickerView) dialog.findViewById(R.id.picker_view)).setSelected(1);
        JobTestKit.INSTANCE.tap(dialog.findViewById(R.id.btn_confirm));
        assertEquals("汽修企业", role.getText().toString());
        JobTestKit.INSTANCE.tap(activity.findViewById(R.id.tv_agreement));
        JobTestKit.INSTANCE.idle();
        // Only the class of the started intent is checked; the agreement screen itself is tested
        // elsewhere in this class.
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledVehicleRowShowsTheBrandAndTypeOfItsNewVehicle() {
        UserVehicleBO first = new UserVehicleBO();
        first.brand = "大众";
        first.vehicletype = "小型轿车";
        UserVehicleBO second = new UserVehicleBO();
        second.brand = "丰田";
        second.vehicletype = "小型越野客车";
        MultiTypeAdapter adapter = new MultiTypeAdapter(java.util.Arrays.asList(first, second));
        adapter.register(UserVehicleBO.class, new HealthRepairBaseProvider());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // One holder is created and bound twice, first to position 0 and then to position 1, the
        // way a RecyclerView reuses a scrolled-off row. Its texts must then be the second
        // vehicle's, so the provider has to overwrite both fields on every bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("丰田", ((TextView) holder.itemView.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("小型越野客车", ((TextView) holder.itemView.findViewById(R.id.tv_vehicletype)).getText().toString());
    }

    /** The view the list's adapter makes and fills for the row at position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Creates a new holder and binds it outside the list, so any position works whether or not
        // it is on screen. The view is not attached or laid out, so checks of size or visibility
        // use shownRow instead.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row the list shows on screen at position, once laid out. */
    static View shownRow(RecyclerView list, int position) {
        // Idles first so that pending adapter changes get laid out. findViewByPosition returns
        // null for a position that is not laid out, which is why rowTitled scrolls first.
        JobTestKit.INSTANCE.idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Signs in as the seeded car owner through the login screen. */
    static void login() throws Exception {
        // The no-argument form signs in the default seeded owner, using login(phone) and so the
        // shared seed password.
        login("13900000001");
    }

    @Test
    public void aBoundCarShowsInTheCarArchive() throws Exception {
        login();
        // The plate and VIN go into their fields before the submit tap, and ll_rewuest sends the
        // binding.
        BindVehicleActivity bind = Robolectric.buildActivity(BindVehicleActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.input_view)).setText("沪A12345");
        ((EditText) bind.findViewById(R.id.et_vin)).setText("LSVAA4182E2123456");
        JobTestKit.INSTANCE.tap(bind.findViewById(R.id.ll_rewuest));
        waitFor(bind::isFinishing);
        // RESULT_OK is what the bind screen reports to its caller on success.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).getResultCode());

        ActivityController<HealthActivity> archiveScreen = Robolectric.buildActivity(HealthActivity.class).setup();
        HealthActivity archive = archiveScreen.get();
        RecyclerView list = archive.findViewById(R.id.recycle_view);
        // The archive loads asynchronously. A count of 2, with the new plate read at position 1,
        // shows the car was added after whatever position 0 holds.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView plate = row(list, 1).findViewById(R.id.tv_engine_number);
        assertEquals("沪A12345", plate.getText().toString());

        // One's own car by its documents, from the archive: 绑定个人车辆, 本人绑定, the ID card's front and the
        // driving licence pictured, then submitted; the licence's car joins the archive.
        while (shadowOf(archive).getNextStartedActivity() != null) continue;
        // The loop just above drains the intents the archive started during setup, so the next
        // getNextStartedActivity returns the one this tap causes.
        JobTestKit.INSTANCE.tap(archive.findViewById(R.id.tv_add_health));
        // Item 1 of the add dialog leads to BindCarActivity; item 0, used in the driver test,
        // leads to BindOtherCarActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        BindCarActivity choose = Robolectric.buildActivity(BindCarActivity.class, shadowOf(archive).getNextStartedActivity()).setup().get();
        // tv_self_bind chooses binding one's own car, which starts the identity-card upload
        // screen.
        JobTestKit.INSTANCE.tap(choose.findViewById(R.id.tv_self_bind));
        UploadIdentityCardActivity upload = Robolectric.buildActivity(UploadIdentityCardActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // The upload screen sends a card request during setup, and waiting for that GET in the log
        // means the request has gone out before the picture is supplied.
        waitFor(() -> fromLog("GET /scan/getCard/") != null);
        // picture() answers the album pick for the card's front; the name field fills once the
        // upload has been answered.
        picture(upload, R.id.iv_card_zheng);
        waitFor(() -> ((TextView) upload.findViewById(R.id.tv_name_zheng)).getText().toString().equals("赵建国"));
        // 修改 opens the card's fields in a dialog wide enough to type in.
        JobTestKit.INSTANCE.tap(upload.findViewById(R.id.tv_update_zheng));
        // The dialog's name field is fetched fresh from the latest dialog, since tapping
        // tv_update_zheng has just opened it.
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name_zheng);
        JobTestKit.INSTANCE.tap(name);
        // The field must be wider than half the window, because its width doubled has to exceed
        // the decor view's width; for example, a 400 px field passes in a 720 px window and a 300
        // px one fails.
        assertTrue(name.getWidth() * 2 > upload.getWindow().getDecorView().getWidth());
        // Cancelling leaves the card's data as it was recognised.
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle_info));
        picture(upload, R.id.iv_card_registerition);
        // The driving licence is pictured the same way, and its plate showing up means the licence
        // was read.
        waitFor(() -> ((TextView) upload.findViewById(R.id.tv_id_registerition)).getText().toString().equals("沪B67890"));
        // After the submit, both the upload screen and the choose screen must finish before the
        // archive is checked.
        JobTestKit.INSTANCE.tap(upload.findViewById(R.id.tv_upload));
        waitFor(upload::isFinishing);
        waitFor(choose::isFinishing);
        // Pausing and resuming the archive makes it reload its list, so the third item can appear
        // without rebuilding the screen.
        archiveScreen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // row() binds position 2 off screen, which is enough to read the plate of the car just
        // added.
        assertEquals("沪B67890", ((TextView) row(list, 2).findViewById(R.id.tv_engine_number)).getText().toString());
    }

    @Test
    public void aCompanysCarIsBoundFromItsBusinessLicenceAndDrivingLicence() throws Exception {
        // A second seed account, whose archive holds no car yet, so a count of 2 below means
        // exactly one car was bound.
        login("13900000002");
        ActivityController<HealthActivity> archiveScreen = Robolectric.buildActivity(HealthActivity.class).setup();
        HealthActivity archive = archiveScreen.get();
        RecyclerView list = archive.findViewById(R.id.recycle_view);
        while (shadowOf(archive).getNextStartedActivity() != null) continue;
        JobTestKit.INSTANCE.tap(archive.findViewById(R.id.tv_add_health));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        BindCarActivity choose = Robolectric.buildActivity(BindCarActivity.class, shadowOf(archive).getNextStartedActivity()).setup().get();
        // tv_other_bind picks binding a company's car, which starts the business-licence upload
        // screen.
        JobTestKit.INSTANCE.tap(choose.findViewById(R.id.tv_other_bind));
        UploadBusinessLicenceActivity upload = Robolectric.buildActivity(UploadBusinessLicenceActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        picture(upload, R.id.iv_card_businss);
        // Each picture fills its card's fields once answered: first the company's name from the
        // licence, then the plate from the driving licence.
        waitFor(() -> ((TextView) upload.findViewById(R.id.tv_name_businesslicence)).getText().toString().equals("徐汇安驰汽修"));
        picture(upload, R.id.iv_card_registerition);
        waitFor(() -> ((TextView) upload.findViewById(R.id.tv_id_registerition)).getText().toString().equals("沪D13579"));
        // 修改 renames the company, which then no longer owns the licence's car: 提交 is refused. Named back, it binds.
        renameCompany(upload, "上海安驰汽车服务有限公司");
        JobTestKit.INSTANCE.tap(upload.findViewById(R.id.tv_upload));
        waitFor(() -> ShadowToast.showedToast("行驶证车主与营业执照企业名称不一致"));
        // Naming the company back makes the licence's owner match again. renameCompany resets the
        // toasts first, so the earlier refusal cannot satisfy a later wait.
        renameCompany(upload, "徐汇安驰汽修");
        JobTestKit.INSTANCE.tap(upload.findViewById(R.id.tv_upload));
        waitFor(upload::isFinishing);
        waitFor(choose::isFinishing);
        // As in the own-car job, pausing and resuming the archive reloads the list with the bound
        // car.
        archiveScreen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("沪D13579", ((TextView) row(list, 1).findViewById(R.id.tv_engine_number)).getText().toString());
    }

    /** The business licence's 修改: the company's name typed, 确定, 确定修改, and the answer awaited. */
    static void renameCompany(UploadBusinessLicenceActivity upload, String company) throws Exception {
        // Clearing the shown toasts means the wait at the end sees only this rename's success
        // toast, not one left from an earlier call.
        ShadowToast.reset();
        JobTestKit.INSTANCE.tap(upload.findViewById(R.id.tv_update_businesslicence));
        // The edit dialog has just been opened by the tap above, so the latest dialog holds
        // et_name_business.
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name_business);
        JobTestKit.INSTANCE.tap(name);
        name.setText(company);
        // tv_update_info is tapped twice, and the latest dialog is looked up anew each time: the
        // first tap confirms the edit, and the second hits the follow-up dialog's own
        // tv_update_info.
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info));
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info));
        waitFor(() -> ShadowToast.showedToast("修改成功"));
    }

    /** Signs out whoever is signed in and signs in the seed user of that phone (password abc12345). */
    static void login(String phone) throws Exception {
        // Every seed user in this class shares this password, unless a test passes another one to
        // login(phone, password).
        login(phone, "abc12345");
    }

    @Test
    public void aRepairCompanysUserAgreesToAnOnSiteOrderBookedWithTheCompany() throws Exception {
        login("13900000002");
        // bundle_from "123" selects this list; for the company's account it holds 4 items, with
        // the order under test at position 1.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyDoorOrderActivity.class).putExtra("bundle_from", "123");
        MyDoorOrderActivity orders = Robolectric.buildActivity(MyDoorOrderActivity.class, mine).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // shownRow is used because the swipe and the tap need the view the list actually shows,
        // not a detached copy.
        View row = shownRow(list, 1);
        assertEquals("服务内容：更换机油机滤", ((TextView) row.findViewById(R.id.tv_answer_content)).getText().toString());
        assertEquals("待处理", ((TextView) row.findViewById(R.id.tv_adopt)).getText().toString());
        com.daimajia.swipe.SwipeLayout swipe = row.findViewById(R.id.swipe_layout);
        // The swipe layout is opened directly instead of by a drag, and it must report open before
        // its tv_agree is tapped.
        swipe.open();
        assertTrue(swipe.isOpen());
        JobTestKit.INSTANCE.tap(row.findViewById(R.id.tv_agree));
        // Position 1 is looked up again in each round, because after the change the list can
        // rebind a different view there.
        waitFor(() -> ((TextView) shownRow(list, 1).findViewById(R.id.tv_adopt)).getText().toString().equals("已同意"));
        // The next order still reads pending, so agreeing changed only the tapped order.
        assertEquals("待处理", ((TextView) row(list, 2).findViewById(R.id.tv_adopt)).getText().toString());
    }

    @Test
    public void aPlateTypedAfterTheVinLetsTheCarBeBound() throws Exception {
        // No one is signed in: whether the submit button is enabled depends only on the two
        // fields, and typing the plate last must still enable it.
        BindVehicleActivity bind = Robolectric.buildActivity(BindVehicleActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_vin)).setText("LSVAA4182E2123456");
        ((EditText) bind.findViewById(R.id.input_view)).setText("沪A12345");
        assertTrue(bind.findViewById(R.id.ll_rewuest).isEnabled());
    }

    @Test
    public void thePicturesToDeleteStayWhenTheScreenTurns() throws Exception {
        java.util.ArrayList<com.elnorex.SHMechanics.model.bean.Photo> photos = new java.util.ArrayList<>();
        photos.add(new com.elnorex.SHMechanics.model.bean.Photo(0, ""));
        photos.add(new com.elnorex.SHMechanics.model.bean.Photo(1, "https://www.portal.example/p/1.jpg"));
        photos.add(new com.elnorex.SHMechanics.model.bean.Photo(2, "https://www.portal.example/p/2.jpg"));
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), ViewPagerDeleteActivity.class)
                .putParcelableArrayListExtra("files", photos).putExtra("currentIndex", 2);
        ActivityController<ViewPagerDeleteActivity> viewer = Robolectric.buildActivity(ViewPagerDeleteActivity.class, tapped).setup();
        // recreate() tears the viewer down and builds a new instance, as a screen rotation does,
        // and viewer.get() below returns that new instance.
        viewer.recreate();
        android.support.v4.view.ViewPager pager = viewer.get().findViewById(R.id.view_pager);
        // Three photos go in and two pages come out, while the currentIndex of 2 becomes item 1;
        // so one entry before it is left out, and the index is kept across the rebuild.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aDriverBoundWithTheOwnersCodeIsListedInTheOwnersRelieveDialogUntilRelieved() throws Exception {
        // The driver signs in first and asks to be bound to another owner's car.
        login("13900000004");
        HealthActivity archive = Robolectric.buildActivity(HealthActivity.class).setup().get();
        while (shadowOf(archive).getNextStartedActivity() != null) continue;
        JobTestKit.INSTANCE.tap(archive.findViewById(R.id.tv_add_health));
        // Item 0 of the add dialog starts BindOtherCarActivity, which takes the owner's phone and
        // the car's plate.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        BindOtherCarActivity other = Robolectric.buildActivity(BindOtherCarActivity.class,
                shadowOf(archive).getNextStartedActivity()).setup().get();
        ((EditText) other.findViewById(R.id.tv_phone)).setText("13900000003");
        ((EditText) other.findViewById(R.id.tv_car)).setText("沪C24680");
        // btn_commit makes the server text the owner a code and shows an InputCodeDialog; the wait
        // needs both at once.
        JobTestKit.INSTANCE.tap(other.findViewById(R.id.btn_commit));
        waitFor(() -> fromLog("SMS to 13900000003: code ") != null && ShadowDialog.getLatestDialog() instanceof InputCodeDialog);
        String code = fromLog("SMS to 13900000003: code ");
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // A wrong code is refused with the message of the other code checks.
        ((EditText) input.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is chosen as in the reset job, always differing from the real one, and it
        // must raise the same expired-code toast while the dialog stays.
        JobTestKit.INSTANCE.tap(input.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"));
        ((EditText) input.findViewById(R.id.et_code)).setText(code);
        JobTestKit.INSTANCE.tap(input.findViewById(R.id.tv_commit));
        // The real code completes the binding, and the bind screen finishes.
        waitFor(other::isFinishing);

        // The owner's archive: the car's 解除授权 lists the driver; picked and confirmed, the driver goes.
        login("13900000003");
        HealthActivity owner = Robolectric.buildActivity(HealthActivity.class).setup().get();
        RecyclerView cars = owner.findViewById(R.id.recycle_view);
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        // tv_cancle_auth on the car's row opens a dialog listing the drivers bound to that car.
        JobTestKit.INSTANCE.tap(shownRow(cars, 1).findViewById(R.id.tv_cancle_auth));
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        // The dialog has its own RecyclerView, which shownRow handles the same way as the screen's
        // lists.
        View driver = shownRow(choose.findViewById(R.id.recycle_view), 0);
        assertEquals("13900000004", ((TextView) driver.findViewById(R.id.tv_phone)).getText().toString());
        // Tapping ln_content selects the driver, and tv_sure then sends the relieve request.
        JobTestKit.INSTANCE.tap(driver.findViewById(R.id.ln_content));
        JobTestKit.INSTANCE.tap(choose.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowToast.showedToast("授权解除成功"));
        // The car's row is fetched again in each round, and the wait ends when that row no longer
        // shows tv_cancle_auth.
        waitFor(() -> !shownRow(cars, 1).findViewById(R.id.tv_cancle_auth).isShown());
    }

    @Test
    public void aCarsRepairRecordOpensFromItsArchiveWithItsProjectsAndParts() throws Exception {
        login("13900000003");
        HealthActivity archive = Robolectric.buildActivity(HealthActivity.class).setup().get();
        RecyclerView cars = archive.findViewById(R.id.recycle_view);
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        while (shadowOf(archive).getNextStartedActivity() != null) continue;
        // ll_health on the car's row starts that car's repair records; the drain just above means
        // the next started intent is this one.
        JobTestKit.INSTANCE.tap(shownRow(cars, 1).findViewById(R.id.ll_health));
        HealthRecordActivity records = Robolectric.buildActivity(HealthRecordActivity.class,
                shadowOf(archive).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 of the records list holds a nested RecyclerView of repairs, whose first row is the
        // latest repair.
        RecyclerView repairs = shownRow(list, 1).findViewById(R.id.rv_record);
        View latest = shownRow(repairs, 0);
        assertEquals("徐汇安驰汽修", ((TextView) latest.findViewById(R.id.tv_name)).getText().toString());
        JobTestKit.INSTANCE.tap(latest);
        HealthDetailActivity detail = Robolectric.buildActivity(HealthDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        RecyclerView parts = detail.findViewById(R.id.recyclerView);
        // The detail list counts 3 items, with the fault description at position 0 and a repaired
        // project at position 1.
        waitFor(() -> parts.getAdapter().getItemCount() == 3);
        assertEquals("刹车异响", ((TextView) shownRow(parts, 0).findViewById(R.id.tv_faultdescription)).getText().toString());
        // Row 1 is read through its second child, whose one text joins the project's name and its
        // labour hours.
        assertEquals("更换前刹车片  1.5 工时", ((TextView) ((ViewGroup) row(parts, 1)).getChildAt(1)).getText().toString());
    }

    /** Taps the picture slot and answers the album pick with a photo. */
    static void picture(android.app.Activity screen, int slot) throws Exception {
        // Finds the slot by its id and passes the view to picture(screen, View), which does the
        // tap and the answer.
        picture(screen, screen.findViewById(slot));
    }

    @Test
    public void anAnswerWrittenToAQuestionShowsOnItsDetailPage() throws Exception {
        systemLogin();
        login();
        // bundle_id names the question being answered, and bundle_extra carries its text into the
        // answer screen.
        Intent write = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("bundle_id", 1).putExtra("bundle_extra", "冷车启动时发动机抖动是什么原因？");
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, write).setup().get();
        RichTextEditor editor = answer.findViewById(R.id.rich_editor);
        ((EditText) editor.getChildAt(0)).setText("先检查火花塞和点火线圈");
        // 确定 shows on the screen's bar, not in its overflow menu.
        JobTestKit.INSTANCE.idle();
        // The action is found as the first ActionMenuItemView in the window; an item in the
        // overflow menu is not such a view, so if it moved there the lookup would find no 确定
        // button.
        View ensure = findOfType(answer.getWindow().getDecorView(), android.support.v7.view.menu.ActionMenuItemView.class);
        assertEquals("确定", ((TextView) ensure).getText().toString());
        JobTestKit.INSTANCE.tap(ensure);
        waitFor(answer::isFinishing);

        // quesId 1 is the same id the answer was written to, and bundle_from "doctor" opens the
        // detail as the car doctor tab does.
        Intent read = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtra("quesId", 1).putExtra("bundle_from", "doctor");
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, read).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The adapter is set only once the data arrives, so it is null-checked first; 2 items
        // means the answer sits at position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView content = row(list, 1).findViewById(R.id.tv_answer_content);
        assertEquals("先检查火花塞和点火线圈", content.getText().toString().trim());
    }

    /** Two pictures put into an answer before either upload has answered each get their own address. */
    @Test
    public void twoPicturesOfAnAnswerEachGetTheirOwnAddress() throws Exception {
        systemLogin();
        login();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        // The first tap shows the picture sheet, and its second option starts an album pick. That
        // intent is kept unanswered, so its upload has not begun.
        JobTestKit.INSTANCE.tap(answer.findViewById(R.id.tv_add_img));
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        JobTestKit.INSTANCE.tap(((ViewGroup) sheet.getChildAt(0)).getChildAt(1));
        Intent first = shadowOf(answer).getNextStartedActivity();
        // picture() then starts and answers a second pick, while the first stays open.
        picture(answer, R.id.tv_add_img);
        Thread.sleep(5); // the compressed copies are named by the clock
        // The first pick is answered last with the same file, so both uploads run before either
        // has answered.
        shadowOf(answer).receiveResult(first, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File(answer.getCacheDir(), "photo.jpg"))));
        RichTextEditor editor = answer.findViewById(R.id.rich_editor);
        // split("<img ") gives n + 1 pieces for n tags, so a length of 3 means two pictures are in
        // the editor's HTML.
        waitFor(() -> editor.getHtmlContent().split("<img ").length == 3);
    }

    /** The first view of this type in the tree, or null. */
    static View findOfType(View view, Class<?> type) {
        // The search is depth-first in child order and checks a view before its children, so the
        // first match in tree order wins; a view that matches nothing and is not a ViewGroup
        // yields null.
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findOfType(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theCarDoctorTabsAskOpensTheAskScreenAndAsksTheChosenExpert() throws Exception {
        systemLogin();
        login();
        // Tab 2 is the car doctor tab; the idle runs the fragment switch, so findFragmentByTag
        // finds the fragment by its class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        DoctorFragment doctor = (DoctorFragment) main.getSupportFragmentManager()
                .findFragmentByTag(DoctorFragment.class.getName());
        while (shadowOf(main).getNextStartedActivity() != null) continue;
        // Two questions show at once.
        RecyclerView questions = doctor.getView().findViewById(R.id.recycle_view);
        waitFor(() -> questions.getAdapter().getItemCount() >= 3);
        // Row 2 must be laid out and must end within the list's height, so the rows up to position
        // 2 fit on screen together.
        View second = shownRow(questions, 2);
        assertTrue(second != null && second.getBottom() <= questions.getHeight());
        TextView ask = doctor.getView().findViewById(R.id.tv_ask);
        assertEquals("提问", ask.getText().toString());
        JobTestKit.INSTANCE.tap(ask);
        // The ask screen is built from the intent that the tab's tv_ask started.
        AskActivity screen = Robolectric.buildActivity(AskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ViewGroup types = screen.findViewById(R.id.id_flowlayout);
        // The two question types arrive from the server, so the test waits for both before picking
        // the second.
        waitFor(() -> types.getChildCount() == 2);
        JobTestKit.INSTANCE.tap(types.getChildAt(1));
        ((EditText) screen.findViewById(R.id.et_content)).setText("刹车时方向盘抖动怎么办？");
        // Two pictures after the "add" slot: tapping the first shows the first.
        RecyclerView pictures = screen.findViewById(R.id.recyclerView);
        // Each round taps the photo at position 0, which is the add slot, and waits for one more
        // item: 2 after the first picture, then 3 after the second.
        for (int count = 2; count <= 3; count++) {
            picture(screen, shownRow(pictures, 0).findViewById(R.id.iv_photo));
            final int added = count;
            waitFor(() -> pictures.getAdapter().getItemCount() == added);
        }
        // Position 1 is the first picture, because the add slot takes position 0, and the viewer
        // must open on page 0.
        JobTestKit.INSTANCE.tap(shownRow(pictures, 1).findViewById(R.id.iv_photo));
        ViewPagerDeleteActivity shown = Robolectric.buildActivity(ViewPagerDeleteActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(0, ((android.support.v4.view.ViewPager) shown.findViewById(R.id.view_pager)).getCurrentItem());
        JobTestKit.INSTANCE.tap(screen.findViewById(R.id.rl_expert));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The expert list is started for a result; once tv_ask finishes it, its result code and
        // intent are passed back to the ask screen with receiveResult.
        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, pick).setup().get();
        RecyclerView list = experts.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        JobTestKit.INSTANCE.tap(shownRow(list, 1).findViewById(R.id.tv_ask));
        assertTrue(experts.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(experts).getResultCode(), shadowOf(experts).getResultIntent());
        assertEquals("钱师傅", ((TextView) screen.findViewById(R.id.tv_expert)).getText().toString());
        // Once an expert is chosen, with a type and text already given, the send button is
        // enabled.
        assertTrue(screen.findViewById(R.id.ll_rewuest).isEnabled());
        JobTestKit.INSTANCE.tap(screen.findViewById(R.id.ll_rewuest));
        waitFor(screen::isFinishing);

        // The server's portal_questions row is found by the question's text, and it records the
        // picked type's category and the chosen expert's id.
        JsonObject asked = StubServer.shared().store.table("portal_questions")
                .first(q -> Table.text(q, "quesContent").equals("刹车时方向盘抖动怎么办？"));
        assertEquals("底盘", Table.text(asked, "categoryName"));
        assertEquals("1", Table.text(asked, "expertId"));

        // Found by its words on the 车博士 tab, the question's picture opens in the viewer, whose pages fill the
        // space below its bar.
        AutoCompleteTextView search = doctor.getView().findViewById(R.id.et_auto);
        search.setText("方向盘抖动");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the same way the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((TextView) shownRow(questions, 2).findViewById(R.id.tv_content)).getText().toString().equals("刹车时方向盘抖动怎么办？"));
        // The row's lv_item is a nested list of the question's pictures, and tapping its first
        // item starts the photo viewer from MainActivity.
        JobTestKit.INSTANCE.tap(shownRow(shownRow(questions, 2).findViewById(R.id.lv_item), 0));
        ViewPagerPhotoActivity viewer = Robolectric.buildActivity(ViewPagerPhotoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View pager = viewer.findViewById(R.id.view_pager);
        JobTestKit.INSTANCE.idle();
        // The pager starts where the toolbar ends and ends at its parent's bottom, so it fills all
        // the space under the bar.
        assertEquals(viewer.findViewById(R.id.toolbar).getBottom(), pager.getTop());
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
    }

    @Test
    public void aQuestionTypeTappedAgainIsDeselectedAndTheQuestionCannotBeSent() throws Exception {
        systemLogin();
        login();
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)
                .putExtra("bundle_id", 1).putExtra("bundle_extra", "钱师傅");
        AskActivity screen = Robolectric.buildActivity(AskActivity.class, ask).setup().get();
        ViewGroup types = screen.findViewById(R.id.id_flowlayout);
        waitFor(() -> types.getChildCount() == 2);
        ((EditText) screen.findViewById(R.id.et_content)).setText("刹车时方向盘抖动怎么办？");
        // The first tap selects the second type; with text already typed, that is enough to enable
        // the send button.
        JobTestKit.INSTANCE.tap(types.getChildAt(1));
        assertTrue(screen.findViewById(R.id.ll_rewuest).isEnabled());
        // A second tap on the same type deselects it, and with no type chosen the button turns
        // disabled again.
        JobTestKit.INSTANCE.tap(types.getChildAt(1));
        assertFalse(types.getChildAt(1).isSelected());
        assertFalse(screen.findViewById(R.id.ll_rewuest).isEnabled());
    }

    @Test
    public void aCategorysMessagesOpenFromTheHomeMenuAndAMessageShowsItsText() throws Exception {
        systemLogin();
        // The title and the number 3 are passed as the home menu would pass them, and the screen
        // builds its cells from them.
        Intent section = new Intent(RuntimeEnvironment.getApplication(), HomeMenuActivity.class)
                .putExtra("bundle_title", "政务服务中心").putExtra("bundle_extra", 3);
        HomeMenuActivity menu = Robolectric.buildActivity(HomeMenuActivity.class, section).setup().get();
        RecyclerView cells = menu.findViewById(R.id.recyclerView);
        // 资讯一 opens the second category under the first one of article/category/list, once that has come.
        waitFor(() -> {
            // The tap is retried inside the condition, since until the categories arrive a tap on
            // cell 6 starts nothing; peekNextStartedActivity leaves the started intent in place
            // for getNextStartedActivity below.
            JobTestKit.INSTANCE.tap(shownRow(cells, 6));
            return shadowOf(menu).peekNextStartedActivity() != null;
        });
        MessageInfoActivity messages = Robolectric.buildActivity(MessageInfoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycle_view);
        // Four items, with the checked title at position 2, read off screen through row().
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("本市机动车维修行业推行电子健康档案", ((TextView) row(list, 2).findViewById(R.id.tv_title)).getText().toString());
        JobTestKit.INSTANCE.tap(shownRow(list, 1));
        CommWebActivity page = Robolectric.buildActivity(CommWebActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webView);
        // The web page is filled through loadDataWithBaseURL, which the shadow records, and its
        // data must be exactly the article's HTML.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>换季时请检查轮胎气压、雨刮和空调滤芯。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** The 我的 tab of the older app's MainActivity, for the signed-in account if any. */
    static MineFragment mineTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Tab 3 is 我的; the idle runs the fragment switch, and the drain below means the next
        // started intent comes from a later tap on this tab.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) continue;
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    @Test
    public void anExpertChosenFromTheMineTabsExpertsShowsTheirDetail() throws Exception {
        systemLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's expert entry is open even when signed out: only systemLogin ran before this
        // test.
        JobTestKit.INSTANCE.tap(mineTab(main).getView().findViewById(R.id.rl_expert));
        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = experts.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // ll_item opens the expert's detail page, while the same row's tv_ask returns the expert
        // to the ask screen instead.
        JobTestKit.INSTANCE.tap(shownRow(list, 1).findViewById(R.id.ll_item));
        ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, shadowOf(experts).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().equals("钱师傅"));
        assertEquals("发动机、电路", ((TextView) detail.findViewById(R.id.tv_professor)).getText().toString());
        assertEquals("发动机故障诊断", ((TextView) detail.findViewById(R.id.tv_major)).getText().toString());
    }

    /** The row of the list whose tv_title reads text, scrolled into view. */
    static View rowTitled(RecyclerView list, String text) {
        // Each candidate is bound through row(), so its title can be read off screen; the match is
        // then scrolled to and returned as it is laid out. Positions 0 and the last one are never
        // checked, and the method returns null when nothing matches.
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            if (((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString().equals(text)) {
                list.scrollToPosition(i);
                return shownRow(list, i);
            }
        }
        return null;
    }

    @Test
    public void myQuestionsListWhatIAskedAndAnAnswerIAdoptShowsAsAdopted() throws Exception {
        systemLogin();
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobTestKit.INSTANCE.tap(mineTab(main).getView().findViewById(R.id.rl_question));
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        // At least 4 items are needed, since the question checked below lies between the first and
        // last positions that rowTitled searches.
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        // Two questions show at once.
        View second = shownRow(list, 2);
        assertTrue(second != null && second.getBottom() <= list.getHeight());
        View asked = rowTitled(list, "仪表盘机油灯亮了还能开吗？");
        // A question with no adopted answer yet shows the pending label in its tv_type.
        assertEquals("待解决", ((TextView) asked.findViewById(R.id.tv_type)).getText().toString());
        JobTestKit.INSTANCE.tap(asked);
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView answers = detail.findViewById(R.id.recyclerView);
        waitFor(() -> answers.getAdapter().getItemCount() == 2);
        // scrollToPosition makes row 1 laid out, so shownRow can return it.
        answers.scrollToPosition(1);
        JobTestKit.INSTANCE.tap(shownRow(answers, 1).findViewById(R.id.tv_adopt));
        // The adopt tap opens a SweetAlert dialog, and its confirm_button sends the adoption.
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(() -> ShadowToast.showedToast("采纳成功!"));
        // After adopting, row 1 shows tv_isadopt and hides its tv_adopt button.
        waitFor(() -> shownRow(answers, 1).findViewById(R.id.tv_isadopt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shownRow(answers, 1).findViewById(R.id.tv_adopt).getVisibility());
    }

    @Test
    public void anExpertsConsultationsListOnlyTheQuestionsAskedOfThem() throws Exception {
        systemLogin();
        // This seed account is the expert the question below was asked of.
        login("13900000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_question on 我的 opens the consultations list, while the asker's test uses rl_question
        // for its own questions.
        JobTestKit.INSTANCE.tap(mineTab(main).getView().findViewById(R.id.ll_question));
        MyQuestionActivity consultations = Robolectric.buildActivity(MyQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = consultations.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // rowTitled finds the question put to this expert and returns null for a question that was
        // not put to them.
        assertNotNull(rowTitled(list, "仪表盘机油灯亮了还能开吗？"));
        assertEquals(null, rowTitled(list, "冷车启动时发动机抖动是什么原因？"));
        // The expert opens the question and its 回答 bar leads to writing the answer.
        JobTestKit.INSTANCE.tap(rowTitled(list, "仪表盘机油灯亮了还能开吗？"));
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(consultations).getNextStartedActivity()).setup().get();
        RecyclerView answers = detail.findViewById(R.id.recyclerView);
        waitFor(() -> answers.getAdapter().getItemCount() >= 2);
        // The bar under the list (the question's row has a tv_answer of its own, its counts).
        ViewGroup page = (ViewGroup) detail.findViewById(R.id.container_swipe).getParent();
        // The last child of container_swipe's parent is the bar under the list, so the test never
        // searches by the tv_answer id.
        TextView answer = (TextView) page.getChildAt(page.getChildCount() - 1);
        assertEquals("回答", answer.getText().toString());
        JobTestKit.INSTANCE.tap(answer);
        // ButterKnife takes the next click only once the main looper has run after this one.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent that the bar's tap started must name AnswerActivity and carry the question's
        // text as bundle_extra.
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("仪表盘机油灯亮了还能开吗？", write.getStringExtra("bundle_extra"));
    }

    @Test
    public void aReviewOfAShopWithAnUnreviewedRepairIsStoredAndASecondIsRefused() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions and a simulated GPS fix at 31.20, 121.45 let the repair tab
        // search around the user.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.20);
        here.setLongitude(121.45);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        RepairFragment repair = (RepairFragment) main.getSupportFragmentManager().findFragmentByTag(RepairFragment.class.getName());
        AutoCompleteTextView search = repair.getView().findViewById(R.id.et_repair);
        search.setText("安驰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = repair.getView().findViewById(R.id.lv_suggest);
        // The suggestion list must be visible with exactly one hit for the search text.
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        JobTestKit.INSTANCE.tap(shownRow(found, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RepairDialog);
        while (shadowOf(main).getNextStartedActivity() != null) continue;
        // The drain just above means the next started intent comes from the evaluate tap, and
        // peekNextStartedActivity waits for it without taking it.
        View evaluateShop = ShadowDialog.getLatestDialog().findViewById(R.id.ll_rewuest);
        JobTestKit.INSTANCE.tap(evaluateShop);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("徐汇安驰汽修", ((TextView) evaluate.findViewById(R.id.tv_name)).getText().toString());
        ((android.widget.RatingBar) evaluate.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("师傅很专业，价格透明");
        JobTestKit.INSTANCE.tap(evaluate.findViewById(R.id.ll_rewuest));
        waitFor(() -> ShadowToast.showedToast("评论成功！"));
        // The stored review has companyId 101, the same company the door-order job books with, and
        // its 4-star rating is stored as attitude 4.0, compared with zero tolerance.
        JsonObject review = StubServer.shared().store.table("portal_reviews").first(r -> Table.text(r, "content").equals("师傅很专业，价格透明"));
        assertEquals("101", Table.text(review, "companyId"));
        assertEquals(4.0, Table.number(review, "attitude"), 0);

        // The shop's one repair of this user is reviewed now: 评价 again is refused.
        JobTestKit.INSTANCE.tap(evaluateShop);
        waitFor(() -> ShadowToast.showedToast("不能评价该企业"));
    }

    @Test
    public void anOnSiteServiceBookedWithACompanyIsListedWithItsServiceAndCompany() throws Exception {
        login();
        // bundle_id 101 names the company being booked.
        Intent book = new Intent(RuntimeEnvironment.getApplication(), DoorActivity.class).putExtra("bundle_id", 101);
        DoorActivity door = Robolectric.buildActivity(DoorActivity.class, book).setup().get();
        ((EditText) door.findViewById(R.id.et_name)).setText("赵先生");
        ((EditText) door.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) door.findViewById(R.id.et_address)).setText("漕溪北路 100 号");
        // The first service type in the flow layout is picked before submitting, and its name
        // shows later as the service content.
        JobTestKit.INSTANCE.tap(((ViewGroup) door.findViewById(R.id.id_flowlayout)).getChildAt(0));
        JobTestKit.INSTANCE.tap(door.findViewById(R.id.ll_rewuest));
        waitFor(door::isFinishing);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyDoorOrderActivity.class).putExtra("bundle_from", "door");
        // bundle_from "door" lists the user's own bookings: 3 items, with the new booking at
        // position 1.
        MyDoorOrderActivity orders = Robolectric.buildActivity(MyDoorOrderActivity.class, mine).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 1);
        assertEquals("服务内容：上门故障诊断", ((TextView) row.findViewById(R.id.tv_answer_content)).getText().toString());
        assertEquals("联系地址：漕溪北路 100 号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // contains is used because tv_company_name holds the company's name together with other
        // text.
        assertTrue(((TextView) row.findViewById(R.id.tv_company_name)).getText().toString().contains("徐汇安驰汽修"));
    }

    @Test
    public void settingsShowTheMaskedPhoneAndLogOutToTheLoginScreen() throws Exception {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The seeded phone of 11 digits shows as its first three and last four digits with four
        // stars in between.
        assertEquals("139****0001", ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
        JobTestKit.INSTANCE.tap(settings.findViewById(R.id.tv_logout));
        // The idle lets the logout tap show its SweetAlert dialog before confirm_button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(settings::isFinishing);
        // Logging out must clear both the app's current account and the one realmHelper keeps.
        assertEquals(null, App.getInstance().getCurrentAccount());
        assertEquals(null, App.getAppComponent().realmHelper().getCurrentAccount());
        assertEquals(ThirdLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity as the user sees it after tapping 我的 (the tab's fragment visible). */
    static MainActivity mineTab() throws Exception {
        // Builds a fresh MainActivity and switches it to 我的; it returns the activity rather than
        // the fragment, so callers can read what it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main);
        return main;
    }

    /** Taps the entry of 我的 and answers the screen it starts. */
    static Intent tapOnMine(MainActivity main, int entry) {
        // Returns the intent the tap started, ready for Robolectric.buildActivity; mineTab drained
        // earlier starts, so this is the tap's own intent, or null if nothing started.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        JobTestKit.INSTANCE.tap(mine.getView().findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Signs out whoever is signed in and signs in through the login screen with the given account. */
    static void login(String phone, String password) throws Exception {
        // Accounts are emptied until none is kept, so the login below starts from a signed-out
        // state.
        while (App.getAppComponent().realmHelper().getCurrentAccount() != null) {
            App.getAppComponent().realmHelper().emptyAccountToken();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        JobTestKit.INSTANCE.tap(login.findViewById(R.id.tv_login));
        // The login screen finishing is the only success signal, so a refused password ends in
        // waitFor's "timed out".
        waitFor(login::isFinishing);
    }

    @Test
    public void aSurveyOfMineOpensWithItsContent() throws Exception {
        systemLogin();
        // tapOnMine(mineTab(), ...) builds MainActivity, opens 我的 and returns the entry's intent,
        // all in one expression.
        ExamineActivity surveys = Robolectric.buildActivity(ExamineActivity.class, tapOnMine(mineTab(), R.id.rl_research)).setup().get();
        RecyclerView list = surveys.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        JobTestKit.INSTANCE.tap(shownRow(list, 1).findViewById(R.id.ll_message));
        CommWebActivity survey = Robolectric.buildActivity(CommWebActivity.class, shadowOf(surveys).getNextStartedActivity()).setup().get();
        android.webkit.WebView page = survey.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The survey page is HTML loaded with a base URL, so its data is checked for a question of
        // the survey.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("您对维修质量是否满意"));
    }

    @Test
    public void feedbackFromMineIsKept() throws Exception {
        systemLogin();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, tapOnMine(mineTab(), R.id.rl_suggestion)).setup().get();
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("问卷希望能保存草稿");
        // ll_query sends the suggestion; the screen finishes once the server has answered.
        JobTestKit.INSTANCE.tap(feedback.findViewById(R.id.ll_query));
        waitFor(feedback::isFinishing);
        // The toast is asserted after the finish without waiting, so it must have been shown
        // before the screen closed.
        assertTrue(ShadowToast.showedToast("反馈成功"));
        assertNotNull(StubServer.shared().store.table("portal_feedbacks").first(f -> Table.text(f, "suggestion").equals("问卷希望能保存草稿")));
    }

    @Test
    public void aComplaintFromMineIsKeptWithItsTypeAndAWrongPhoneIsRefused() throws Exception {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, tapOnMine(mineTab(), R.id.rl_report)).setup().get();
        // The complaint type is filled after setup, so the wait ensures the default type is set
        // before the form is filled.
        waitFor(() -> ((TextView) report.findViewById(R.id.tv_type)).getText().toString().equals("维修质量"));
        ((EditText) report.findViewById(R.id.et_title)).setText("保养多收工时费");
        ((EditText) report.findViewById(R.id.et_unit_name)).setText("浦东顺达汽车维修");
        ((EditText) report.findViewById(R.id.et_content)).setText("结算单上多了一项工时费");
        ((EditText) report.findViewById(R.id.et_link_tel)).setText("1390000");
        // The 7-digit phone is refused at once: the toast is asserted without waitFor, so the
        // check runs on the tap itself, before any request.
        JobTestKit.INSTANCE.tap(report.findViewById(R.id.ll_rewuest));
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        ((EditText) report.findViewById(R.id.et_link_tel)).setText("13900000001");
        JobTestKit.INSTANCE.tap(report.findViewById(R.id.ll_rewuest));
        waitFor(report::isFinishing);
        // The stored complaint is found by its title and must carry type "1" for the default type,
        // together with the corrected phone.
        JsonObject kept = StubServer.shared().store.table("portal_complaints").first(c -> Table.text(c, "title").equals("保养多收工时费"));
        assertEquals("1", Table.text(kept, "type"));
        assertEquals("13900000001", Table.text(kept, "linkTel"));
    }

    @Test
    public void theCouponsOfMineAreTheUsersOwnWithTheirShop() throws Exception {
        login();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, tapOnMine(mineTab(), R.id.rl_coupon)).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recycle_view);
        // Three items, with position 1 read off screen through row() for the coupon's category and
        // its shop.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 1);
        assertEquals("保养抵用券", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("徐汇安驰汽修", ((TextView) row.findViewById(R.id.tv_corp)).getText().toString());
    }

    @Test
    public void aChangedPhoneLogsInAndTheOldOneNoLongerDoesAfterAWrongCodeIsRefused() throws Exception {
        systemLogin();
        // This seed account has its own password, which the change screen later asks for as the
        // old one.
        login("13900000008", "pw888888");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, tapOnMine(mineTab(), R.id.rl_setting)).setup().get();
        JobTestKit.INSTANCE.tap(settings.findViewById(R.id.rl_phonenumber));
        ChangePhoneAvtivity change = Robolectric.buildActivity(ChangePhoneAvtivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The change screen requests an image code during setup, and that code is read from the
        // log.
        waitFor(() -> fromLog("image code ") != null);
        ((EditText) change.findViewById(R.id.phone)).setText("13900000018");
        ((EditText) change.findViewById(R.id.et_image_code)).setText(fromLog("image code ").split(": ")[1]);
        // tv_code sends the new phone with the image code, so the SMS code is logged under the new
        // phone.
        JobTestKit.INSTANCE.tap(change.findViewById(R.id.tv_code));
        waitFor(() -> fromLog("SMS to 13900000018: code ") != null);
        String code = fromLog("SMS to 13900000018: code ");
        ((EditText) change.findViewById(R.id.et_oldpass)).setText("pw888888");
        ((EditText) change.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is picked as in the other jobs, so it always differs from the real one,
        // and it must get the expired-code toast.
        JobTestKit.INSTANCE.tap(change.findViewById(R.id.ll_rewuest));
        waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"));
        ((EditText) change.findViewById(R.id.et_code)).setText(code);
        JobTestKit.INSTANCE.tap(change.findViewById(R.id.ll_rewuest));
        waitFor(change::isFinishing);

        // A fresh login screen with the old phone and the unchanged password must now be refused.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.et_phone)).setText("13900000008");
        ((EditText) old.findViewById(R.id.et_password)).setText("pw888888");
        JobTestKit.INSTANCE.tap(old.findViewById(R.id.tv_login));
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        // The same password works with the new phone, and the kept account then carries that
        // phone.
        login("13900000018", "pw888888");
        assertEquals("13900000018", App.getInstance().getCurrentAccount().getTelphone());
    }

    @Test
    public void anAvatarPictureIsUploadedAndServedAtTheAccountsPhotoAddress() throws Exception {
        systemLogin();
        login();
        MainActivity main = mineTab();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // The avatar view of 我的 is pictured through the same album answer as the other uploads.
        picture(main, mine.getView().findViewById(R.id.iv_logo));
        // The server's portal_users row at index 1 is polled until its photo holds an address
        // starting with http.
        waitFor(() -> Table.text(StubServer.shared().store.table("portal_users").get(1), "photo").startsWith("http"));
        String address = Table.text(StubServer.shared().store.table("portal_users").get(1), "photo");
        // The account stored on the device must carry the same photo address as the server's row.
        assertEquals(address, App.getAppComponent().realmHelper().getCurrentAccount().getPhoto());
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            // picture() writes a bitmap 64 px wide, so a decoded width of 64 shows the address
            // serves the uploaded photo at its size.
            assertEquals(64, android.graphics.BitmapFactory.decodeStream(in).getWidth());
        }
    }

    /** Taps the picture control and answers the album pick with a photo. */
    static void picture(android.app.Activity screen, View control) throws Exception {
        JobTestKit.INSTANCE.tap(control);
        // The tap shows a sheet dialog, and the second child of its content's first child is the
        // option that starts the album pick.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        JobTestKit.INSTANCE.tap(((ViewGroup) sheet.getChildAt(0)).getChildAt(1));
        // A 64 × 40 JPEG at quality 90 is written as photo.jpg in the screen's cache dir,
        // replacing any earlier file of that name.
        java.io.File photo = new java.io.File(screen.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick is answered by hand with RESULT_OK and the file's Uri; the next started intent
        // must be that pick, so callers drain earlier starts first.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    @Test
    public void repairShopsAroundTheUserShowOnTheRepairMapAndTheFilterNarrowsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location and phone-state permissions are granted, and the simulated fix places the user
        // at 31.20, 121.45.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.20);
        here.setLongitude(121.45);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        // started marks where this test's log lines begin, so only this start's requests are
        // checked.
        int started = StubServer.shared().log().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The start: the version check and the home banners are answered, no request meets a 404.
        waitFor(() -> StubServer.shared().log().subList(started, StubServer.shared().log().size()).contains("POST /app/upgrade/check -> 200"));
        // The home fragment is found once the version check has answered, and its banner must then
        // show two pictures.
        HomeNewFragment home = (HomeNewFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeNewFragment.class.getName());
        Banner banner = home.getView().findViewById(R.id.banner);
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        assertEquals("https://www.portal.example/banner/1.jpg", banner.getAdapter().getData(0));
        // No request since the start may have ended with a 404, and no 404 toast may have been
        // shown.
        for (String line : StubServer.shared().log().subList(started, StubServer.shared().log().size())) {
            assertFalse(line, line.endsWith("-> 404"));
        }
        assertFalse(ShadowToast.showedToast("404 NOT FOUND"));

        RepairFragment repair = (RepairFragment) main.getSupportFragmentManager()
                .findFragmentByTag(RepairFragment.class.getName());
        waitFor(() -> repair.getView() != null);
        BaiduMap map = ((MapView) repair.getView().findViewById(R.id.bmapView)).getMap();
        // The map needs no tab switch to load: it shows two shop markers around the fix.
        waitFor(() -> map.getMarkersInBounds(null).size() == 2);

        Marker nearest = map.getMarkersInBounds(null).get(0);
        // The first marker's latitude must lie within 0.1 degrees of the fix at 31.20.
        assertTrue(nearest.getPosition().latitude > 31.1 && nearest.getPosition().latitude < 31.3);

        // On the repair tab, a search by name: its row opens the shop's detail.
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView search = repair.getView().findViewById(R.id.et_repair);
        // A name search on the repair tab must find exactly one shop, and its row opens the shop's
        // RepairDialog.
        search.setText("顺达");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = repair.getView().findViewById(R.id.lv_suggest);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        JobTestKit.INSTANCE.tap(shownRow(found, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RepairDialog);
        assertEquals("浦东顺达汽车维修",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The dialog is dismissed so that it does not hide the taps on the tab that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // The bar's action lists the company types: a pick names its type and maps its companies, without the
        // filter bar except for 汽修.
        TextView title = repair.getView().findViewById(R.id.tv_title);
        // The type popup must list these five names in this order, and the tab's title takes the
        // picked one.
        String[] types = {"汽修", "综合检测站", "施救牵引企业", "危运车辆维修", "新能源车辆维修"};
        // These are the expected sorted marker latitudes for each pick's index. Pick 0 maps two
        // shops, at 31.188 and 31.229, while picks 1 and 2 map one each.
        double[][] latitudes = {{31.188, 31.229}, {31.175}, {31.205}};
        // The picks run in the order 1, 2, 0 so that the loop ends on the first type, whose filter
        // bar the drawer step below needs.
        for (int pick : new int[] {1, 2, 0}) {
            // The toolbar's only shown action is found as an ActionMenuItemView, and it must read
            // 类型 again before each pick.
            assertEquals("类型", ((TextView) findOfType(repair.getView().findViewById(R.id.tool_bar), android.support.v7.view.menu.ActionMenuItemView.class)).getText().toString());
            JobTestKit.INSTANCE.tap(findOfType(repair.getView().findViewById(R.id.tool_bar), android.support.v7.view.menu.ActionMenuItemView.class));
            // The types list lives in the latest PopupWindow, not in the activity's view tree.
            RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
            for (int i = 0; i < types.length; i++) {
                assertEquals(types[i], ((TextView) shownRow(list, i).findViewById(R.id.tv_type)).getText().toString());
            }
            JobTestKit.INSTANCE.tap(shownRow(list, pick));
            // The wait requires both the new title and the exact sorted latitudes. For example,
            // pick 1 must leave only the marker at 31.175.
            waitFor(() -> title.getText().toString().equals(types[pick]) && java.util.Arrays.equals(latitudes[pick],
                    map.getMarkersInBounds(null).stream().mapToDouble(marker -> marker.getPosition().latitude).sorted().toArray()));
            // The filter bar shows only for pick 0 and stays hidden for the others.
            assertEquals(pick == 0, repair.getView().findViewById(R.id.ll_repair_filter).isShown());
            if (pick > 0) {
                // The type's company, tapped on the map, opens its detail with the company's phone.
                map.performMarkerClick(map.getMarkersInBounds(null).get(0));
                // A marker click for the other types opens a DetectDialog, and the wait requires
                // it to be showing.
                waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.elnorex.SHMechanics.widget.DetectDialog
                        && ShadowDialog.getLatestDialog().isShowing());
                // The array is indexed by pick, so pick 1 expects its first phone and pick 2 its
                // second; the entry at index 0 is never read, because pick 0 skips this block.
                assertEquals(new String[] {"", "021-64100003", "021-64100004"}[pick],
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tel)).getText().toString());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }

        // The filter drawer: only second-class shops (浦东顺达) stay on the map.
        JobTestKit.INSTANCE.tap(repair.getView().findViewById(R.id.ll_repair_filter));
        // The filter drawer's list of groups is in MainActivity's own tree and must hold 4 groups.
        RecyclerView groups = main.findViewById(R.id.recyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() == 4);
        // Robolectric draws no frames, and the drawer slides in from its draw pass: the test runs those frames.
        com.elnorex.SHMechanics.widget.DoubleDrawLayout drawer = main.findViewById(R.id.drawerlayout);
        // Sixty rounds advance the clock by 16 ms each, about 960 ms of frames, and computeScroll
        // moves the drawer on each frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        RecyclerView categories = shownRow(groups, 0).findViewById(R.id.recyclerView);
        // Item 1 of group 0's categories is chosen, and btn_flt_ok applies the filter to the map.
        JobTestKit.INSTANCE.tap(shownRow(categories, 1).findViewById(R.id.btn_type));
        JobTestKit.INSTANCE.tap(main.findViewById(R.id.btn_flt_ok));
        waitFor(() -> map.getMarkersInBounds(null).size() == 1);
        // Only the shop at latitude 31.229 remains, matched within 1e-6.
        assertEquals(31.229, map.getMarkersInBounds(null).get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void passwordLoginKeepsTheAccountAndClosesTheScreen() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        // A plain password login with no systemLogin first; the screen finishing is the success
        // signal.
        JobTestKit.INSTANCE.tap(activity.findViewById(R.id.tv_login));
        waitFor(activity::isFinishing);
        Account account = App.getInstance().getCurrentAccount();
        assertNotNull(account);
        assertEquals("13900000001", account.getTelphone());
        // The kept account carries the typed phone and an access token longer than 10 characters,
        // so a token was actually stored.
        assertTrue(account.getAccess_token().length() > 10);
    }
}
