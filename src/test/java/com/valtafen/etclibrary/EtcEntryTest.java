/*
 * Exercises the ETC library in Robolectric after the same setup the host app performs, one screen
 * or component per test. Many tests build an activity, or add a fragment to a plain
 * FragmentActivity. They then call its reply callbacks (onMessage, onError, onLoadMore, onAccept,
 * onAddAt) directly with JSON strings. The assertions check views, the next started intent, toast
 * counts, the latest dialog, or private fields read by reflection. The disk cache, MessageHelper's
 * loading dialog and SdkApplication's permission handler outlive a test, so tests that touch them
 * clear or reset them, often in finally blocks. shownList and relayout give an adapter a measured
 * 320×470 list so its rows are bound, and throughParcel copies an entity through a Parcel so its
 * JSON can be compared before and after.
 */
package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.calrafen.module_main.JobTestKit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.valtafen.etclibrary.activity.adapter.BankListAdapter;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.adapter.InstitutionListAdapter;
import com.valtafen.etclibrary.activity.adapter.MechanismInfoAdapter;
import com.valtafen.etclibrary.activity.adapter.SigningBankCardListAdapter;
import com.valtafen.etclibrary.activity.backinstall.activation.AppSdkBackInstallActivationActivity;
import com.valtafen.etclibrary.activity.backinstall.activation.AppSdkPhoneVerifyActivity;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkSelectBankActivity;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkSignBankActivity;
import com.valtafen.etclibrary.activity.base.Welcome2Activity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceVerifyActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
import com.valtafen.etclibrary.activity.login.LoginFragment;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkScanVinEntity;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.fragment.dot.AppSdkETCDotActivity;
import com.valtafen.etclibrary.fragment.dot.HelpCenterFragment;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.activity.mechanism.manager.AppSdkManagerAddActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerBranchSearchActivity;
import com.valtafen.etclibrary.entity.AppSdkInstitutionCheck;
import com.valtafen.etclibrary.fragment.MineFragment;
import com.valtafen.etclibrary.fragment.dot.DotListFragment;
import com.valtafen.etclibrary.activity.mine.AppSdkCompanyVehicleListActivity;
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderListActivity;
import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterContractedBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.widgetview.PickerBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * The ETC library as the program enters it: InitService.initSDK's three calls, then AppRouteService's
 * "/index/etc" (the account's id handed to the library, then Welcome2Activity). Its jobs past the
 * welcome screen end on its hidden strings: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcEntryTest {
    /**
     * The Robolectric application, used for init and for reading registered receivers.
     */
    private Application app;

    @Before
    public void initAsTheHostDoes() {
        // Called before each test, so the server settings are in place before SdkApplication.init
        // runs.
        StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        // Both keys are nulled first, so initPointsTheLibraryAtTheEtcServer sees what this init
        // wrote, not a value left by an earlier test.
        EtcConstants.currentKey = EtcConstants.fallbackKey = null;
        // init, setAppId and setDebug are the host's three calls, made in its order. The first
        // test checks that isTestMode is false after setDebug(false).
        SdkApplication.getInstance().init(app);
        SdkApplication.getInstance().setAppId("YOUR_WECHAT_APP_ID");
        SdkApplication.getInstance().setDebug(false);
    }

    @Test
    public void initPointsTheLibraryAtTheEtcServer() {
        String etc = System.getProperty("server.etc");
        // An empty property fails here; otherwise both keys must equal it after init.
        assertNotEquals("", etc);
        assertEquals(etc, EtcConstants.currentKey);
        assertEquals(etc, EtcConstants.fallbackKey);
        assertFalse(ClientInfoUtils.isTestMode);
    }

    @Test
    public void aFailedWelcomeRequestShowsItsReplyAndClosingItLeavesTheScreen() {
        // Saves the account's id that the host hands over, before the screen starts.
        SdkApplication.getInstance().saveUserPhone("", "member-1");
        Welcome2Activity welcome = Robolectric.buildActivity(Welcome2Activity.class).setup().get();
        // The failure callback is called directly with code 500; its message text must appear in
        // the dialog's message view.
        welcome.onRequestFailed(500, "busy");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("busy", ((TextView) notice.findViewById(R.id.message)).getText().toString());
        // Clicking yes and then idling the main looper runs the posted work, after which the
        // activity must be finishing.
        notice.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeScreenOpensFromTheRoute() {
        SdkApplication.getInstance().saveUserPhone("", "member-1");
        Welcome2Activity welcome = Robolectric.buildActivity(Welcome2Activity.class).setup().get();
        View icon = welcome.findViewById(R.id.img_app_icon);
        // A visible app icon and a screen that is not finishing show the screen stays open after
        // setup.
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void agentSearchesTakeAPhoneWrittenWithItsCountryCode() {
        SdkApplication.getInstance().saveUserPhone("", "");
        AppSdkManagerBranchSearchActivity branchSearch = Robolectric.buildActivity(AppSdkManagerBranchSearchActivity.class).setup().get();
        ((EditText) branchSearch.findViewById(R.id.et_input_branch_enterprise)).setText("+86 13900000001");
        JobTestKit.INSTANCE.tap(branchSearch.findViewById(R.id.tv_search_branch_enterprise));
        // each search is sent and answered as this build answers the library's requests (README)
        JobTestKit.INSTANCE.waitFor(30_000, () -> ShadowToast.shownToastCount() == 1);
        AppSdkManagerAddActivity managerSearch = Robolectric.buildActivity(AppSdkManagerAddActivity.class).setup().get();
        ((EditText) managerSearch.findViewById(R.id.etclibrary_edt_manager_search)).setText("+86 13900000001");
        JobTestKit.INSTANCE.tap(managerSearch.findViewById(R.id.etclibrary_tv_manager_search));
        // Toast counts add up across screens, so the second search is confirmed by the count
        // reaching 2.
        JobTestKit.INSTANCE.waitFor(30_000, () -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void institutionCheckKeepsTheNamesTheBranchScreensShow() {
        // Gson reads leniently, so unquoted keys and single-quoted strings parse.
        AppSdkInstitutionCheck check = GsonUtils.fromJson("{institutionInfo:{enterpriseName:'甲公司',agentUserName:'张三',"
                + "institutionName:'甲公司一部',agentPhone:'13900000001'}}", AppSdkInstitutionCheck.class);
        Parcel parcel = Parcel.obtain();
        check.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 before reading; otherwise reading would start after the
        // written data.
        parcel.setDataPosition(0);
        // The copy made by CREATOR must keep all four names that the branch screens show.
        AppSdkInstitutionCheck.InstitutionInfoBean info = AppSdkInstitutionCheck.CREATOR.createFromParcel(parcel).getInstitutionInfo();
        parcel.recycle();
        assertEquals(Arrays.asList("甲公司", "张三", "甲公司一部", "13900000001"),
                Arrays.asList(info.getEnterpriseName(), info.getAgentUserName(), info.getInstitutionName(), info.getAgentPhone()));
    }

    @Test
    public void webPagesLoadNoPlainContentIntoSecurePages() {
        // The plain web page activity and the help-centre fragment each own an etc_web_view, and
        // both must refuse mixed content.
        WebView page = Robolectric.buildActivity(AppSdkWebViewActivity.class).setup().get().findViewById(R.id.etc_web_view);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HelpCenterFragment help = new HelpCenterFragment();
        // commitNow runs the transaction at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, help).commitNow();
        WebView helpPage = help.requireView().findViewById(R.id.etc_web_view);
        assertEquals(Arrays.asList(WebSettings.MIXED_CONTENT_NEVER_ALLOW, WebSettings.MIXED_CONTENT_NEVER_ALLOW),
                Arrays.asList(page.getSettings().getMixedContentMode(), helpPage.getSettings().getMixedContentMode()));
    }

    @Test
    public void activationScreensHearOnlyTheirOwnAppsBroadcasts() {
        SdkApplication.getInstance().saveUserPhone("", "");
        List<Integer> flags = new ArrayList<>();
        for (Class<? extends Activity> screen : new Class[]{AppSdkBackInstallActivationActivity.class, AppSdkRegisterEtcActivationActivity.class}) {
            // create and start run here; resume, which registers the receiver, is run separately
            // below.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create().start();
            // the Bluetooth service's hidden name finds no manager after the receiver is registered (README)
            assertThrows(NullPointerException.class, controller::resume);
            List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers();
            // Each screen's receiver is the last one registered at that point, so its flags are
            // read from the end of the list.
            flags.add(receivers.get(receivers.size() - 1).flags);
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from both screens.
        assertEquals(Arrays.asList(Context.RECEIVER_NOT_EXPORTED, Context.RECEIVER_NOT_EXPORTED), flags);
    }

    @Test
    public void companyVehiclePlateSearchAfterMorePagesShowsOnlyItsResults() throws InterruptedException {
        SdkApplication.getInstance().saveUserPhone("", "");
        // A saved mechanism with one branch gives the vehicle list a branch to load; finally
        // clears it, so later tests start without one.
        AppSdkEtcCacheDiskDataUtils.getInstance().saveMechanismInfo("{companyName:'甲公司',resultList:[{branchName:'一部',institutionNo:'11'}]}");
        try {
            AppSdkCompanyVehicleListActivity screen = Robolectric.buildActivity(AppSdkCompanyVehicleListActivity.class).setup().get();
            // the branch's first page and a second one loaded below it
            screen.onMessage("[{plateNo:'京A10001'}]");
            screen.onLoadMore(screen.findViewById(R.id.refresh_layout));
            screen.onMessage("[{plateNo:'京A10002'}]");
            // the search: a plate colour picked, the plate typed
            JobTestKit.INSTANCE.tap(screen.findViewById(R.id.tv_selected_color));
            screen.onMessage("[{code:0,name:'蓝色'}]");
            JobTestKit.INSTANCE.idle();
            JobTestKit.INSTANCE.tap((View) ShadowDialog.getLatestDialog().findViewById(R.id.etclibrary_tv_car_color).getParent());
            ((EditText) screen.findViewById(R.id.et_input_branch_enterprise)).setText("京A10003");
            Thread.sleep(300); // the screen drops a tap within 300 ms of the one before (real time)
            JobTestKit.INSTANCE.tap(screen.findViewById(R.id.tv_search_branch_enterprise));
            // After the search reply, the list must hold exactly one row, so the two earlier pages
            // are replaced, not appended to.
            screen.onMessage("[{plateNo:'京A10003'}]");
            assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_vehicle_list)).getAdapter().getItemCount());
        } finally {
            AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
            // Dismisses any dialog MessageHelper still shows, so it does not outlive this test's
            // window.
            MessageHelper.getInstance().dismiss();
        }
    }

    @Test
    public void loadMorePagesThatFailAreAskedForAgain() throws ReflectiveOperationException {
        SdkApplication.getInstance().saveUserPhone("", "");
        AppSdkEtcCacheDiskDataUtils.getInstance().saveMechanismInfo("{companyName:'甲公司',resultList:[{branchName:'一部',institutionNo:'11'}]}");
        try {
            AppSdkETCDotSearchActivity dots = Robolectric.buildActivity(AppSdkETCDotSearchActivity.class).setup().get();
            AppSdkCompanyVehicleListActivity vehicles = Robolectric.buildActivity(AppSdkCompanyVehicleListActivity.class).setup().get();
            // each screen's first request fails as this build answers them (README); then its first page ...
            JobTestKit.INSTANCE.waitFor(30_000, () -> ShadowToast.shownToastCount() == 2);
            dots.onMessage("[{\"distance\":\"1500\",\"type\":\"1\"}]");
            vehicles.onMessage("[{plateNo:'京A10001'}]");
            // ... and a second page whose request fails: the next load-more asks for that page again
            dots.onLoadMore(dots.findViewById(R.id.refresh_layout));
            vehicles.onLoadMore(vehicles.findViewById(R.id.refresh_layout));
            // Two more toasts mark both second-page requests as failed before the next load-more.
            JobTestKit.INSTANCE.waitFor(30_000, () -> ShadowToast.shownToastCount() == 4);
            dots.onLoadMore(dots.findViewById(R.id.refresh_layout));
            vehicles.onLoadMore(vehicles.findViewById(R.id.refresh_layout));
            Field dotPage = AppSdkETCDotSearchActivity.class.getDeclaredField("pageIndex");
            Field vehiclePage = AppSdkCompanyVehicleListActivity.class.getDeclaredField("pageIndex");
            dotPage.setAccessible(true);
            vehiclePage.setAccessible(true);
            // After one failed load-more and one repeated load-more, pageIndex must read 1 on the
            // dot search and 2 on the vehicle list.
            assertEquals(Arrays.asList(1, 2), Arrays.asList(dotPage.getInt(dots), vehiclePage.getInt(vehicles)));
        } finally {
            AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
            MessageHelper.getInstance().dismiss();
        }
    }

    @Test
    public void tagReplaceScreenLeftBeforeItsBluetoothServiceConnects() {
        // a vehicle whose tag state has the screen ask for Bluetooth first; the service it binds has not connected yet
        AppSdkEtcCacheDiskDataUtils.getInstance().saveUserInfo("{vehicles:[{activationStatus:''}]}");
        // Robolectric refuses to bind this component, so the screen's service connection never
        // reports connected.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, BluetoothLeService_activation.class));
        try {
            // The test passes if setup followed by pause throws nothing.
            Robolectric.buildActivity(AppSdkEtcReplaceVerifyActivity.class).setup().pause();
        } finally {
            AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        }
    }

    @Test
    public void loginTakesTheUserInfoReplyThatComesAfterTheUserLeft() throws ReflectiveOperationException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment login = LoginFragment.newInstance(1);
        // The fragment is added and then removed, so it is detached when its reply arrives.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(login).commitNow();
        // the user info request's reply (request code 5) comes after the screen is gone, as its reply handler hands it on
        Field request = LoginFragment.class.getDeclaredField("requestCode");
        request.setAccessible(true);
        request.setInt(login, 5);
        try {
            login.onMessage("{}");
        } finally {
            AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        }
        // A reply to a fragment that is already gone must not start any screen from the host.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void orderListKeepsItsOrdersWhenAMorePageReplyCannotBeRead() {
        SdkApplication.getInstance().saveUserPhone("", "");
        AppSdkMineOrderListActivity screen = Robolectric.buildActivity(AppSdkMineOrderListActivity.class).setup().get();
        SmartRefreshLayout list = screen.findViewById(R.id.refresh_layout);
        // A first page of one order, then a load-more whose reply is not JSON.
        screen.onMessage("{'':[{vehicleNumber:'京A10001'}]}");
        screen.onLoadMore(list);
        screen.onMessage("<html>502 Bad Gateway</html>");
        MessageHelper.getInstance().dismiss();
        // the loaded orders stay, with the list that loads more again
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(list.getVisibility(), screen.findViewById(R.id.rl_empty).getVisibility()));
    }

    @Test
    public void subBankChoiceOpensTheNextPageOfTheSubBanksAccountType() {
        // a bank whose account type opens the card binding, with a branch whose type opens the signing page
        ItemsBean bank = GsonUtils.fromJson("{name:'A',id:'1',accountType:'',subList:[{name:'a1',id:'11',accountType:'2'}]}", ItemsBean.class);
        String signInit = "{signUrl:'https://bank.example/sign',signOrderNo:'S1'}";
        List<String> opened = new ArrayList<>();
        // no account kept (README: the library's settings share one key)
        AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        AppSdkRegisterSelectBankActivity register = Robolectric.buildActivity(AppSdkRegisterSelectBankActivity.class).setup().get();
        // onAccept hands over the picked bank; the latest dialog is then tapped at its root view.
        register.onAccept(bank);
        JobTestKit.INSTANCE.idle();
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_root));
        // signInit is the reply the screen receives after the choice, and it must start the
        // signing activity.
        register.onMessage(signInit);
        // getNextStartedActivity also removes the intent it returns, so each screen's started
        // activity is read once.
        opened.add(shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A vehicle marked signed is saved before the payment screen opens, so that screen runs
        // with an account, unlike the register screen.
        AppSdkEtcCacheDiskDataUtils.getInstance().saveUserInfo("{vehicles:[{sign:true}]}");
        try {
            AppSdkPaymentSelectBankActivity payment = Robolectric.buildActivity(AppSdkPaymentSelectBankActivity.class).setup().get();
            payment.onAccept(bank);
            JobTestKit.INSTANCE.idle();
            JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_root));
            payment.onMessage(signInit);
            opened.add(shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
            MessageHelper.getInstance().dismiss();
        }
        String signing = AppSdkRegisterContractedBankActivity.class.getName();
        // Both flows must open AppSdkRegisterContractedBankActivity for the sub bank's account
        // type.
        assertEquals(Arrays.asList(signing, signing), opened);
    }

    @Test
    public void ministryBankChoiceWithNoBankShowsTheEmptyView() throws ReflectiveOperationException {
        // the loading dialog an earlier test's request left in the shared helper belongs to a window gone with it
        Field loading = MessageHelper.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(MessageHelper.getInstance(), null);
        // No account is kept for this screen.
        AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        AppSdkMinistryCenterSelectBankActivity screen = Robolectric.buildActivity(AppSdkMinistryCenterSelectBankActivity.class).setup().get();
        // An empty array reply must show the no-more-data view. The loading dialog is dismissed
        // before the check.
        screen.onMessage("[]");
        MessageHelper.getInstance().dismiss();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lauout_no_more_data).getVisibility());
    }

    // A search screen's replies are handed to it as ApiRequest hands them (the stand-in server serves
    // none of the library's endpoints: see the README).

    @Test
    public void dotSearchLoadsMoreAgainAfterANewSearch() {
        SdkApplication.getInstance().saveUserPhone("", "");
        AppSdkETCDotSearchActivity search = Robolectric.buildActivity(AppSdkETCDotSearchActivity.class).setup().get();
        SmartRefreshLayout list = search.findViewById(R.id.refresh_layout);
        String page = "[{\"distance\":\"1500\",\"type\":\"1\"}]";
        // A first page, then an empty second page from the load-more.
        search.onMessage(page);
        search.onLoadMore(list);
        search.onMessage("[]");
        ((EditText) search.findViewById(R.id.etclibrary_edt_dot_search)).setText("dot");
        JobTestKit.INSTANCE.tap(search.findViewById(R.id.etclibrary_tv_dot_search_search));
        search.onMessage(page);
        // autoLoadMore returns true only when a load-more can start, so the new search must have
        // made loading more possible again.
        assertTrue(list.autoLoadMore());
    }

    // Lists of the ETC screens, each adapter filled as its screen fills it and shown on a laid-out list.

    private RecyclerView shownList(FragmentActivity host, RecyclerView.Adapter<?> adapter) {
        // setContentView replaces the host's content, so a list from an earlier call is detached.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Without an explicit measure and layout, the RecyclerView creates no child rows.
        relayout(list);
        return list;
    }

    private void relayout(RecyclerView list) {
        // Exact 320 by 470 pixel specs lay rows out at a fixed size, whatever the host window is.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }

    @Test
    public void bankListsWithNoBankShowNoRow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView banks = shownList(host, new BankListAdapter(host, new ArrayList<>()));
        RecyclerView signingBanks = shownList(host, new SigningBankCardListAdapter(host, new ArrayList<>()));
        // Empty data lists must give zero child views on both adapters.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(banks.getChildCount(), signingBanks.getChildCount()));
    }

    @Test
    public void colourListFilledAfterItsAdapterIsMadeShowsItsColours() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AppSdkCarsColorEntity> colours = new ArrayList<>();
        CarColorAdapter adapter = new CarColorAdapter(host, colours);
        // as AppSdkUpdateVehicleInformationActivity fills its colours: into the list the adapter holds
        colours.add(GsonUtils.fromJson("{\"code\":0,\"name\":\"蓝色\"}", AppSdkCarsColorEntity.class));
        TextView colour = shownList(host, adapter).getChildAt(0).findViewById(R.id.etclibrary_tv_car_color);
        // The first row must show the colour name in the dialog title colour.
        assertEquals(Arrays.asList("蓝色", ContextCompat.getColor(host, R.color.app_sdk_global_dialog_title_color)),
                Arrays.asList(colour.getText().toString(), colour.getCurrentTextColor()));
    }

    @Test
    public void identityTypeTappedIsHighlightedInTheOpenList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AppSdkIdentityTypesEntity> types = new ArrayList<>(Arrays.asList(
                new AppSdkIdentityTypesEntity("身份证", "1"), new AppSdkIdentityTypesEntity("护照", "2")));
        IdCardTypeAdapter adapter = new IdCardTypeAdapter(host, types);
        // as AppSdkAgentRealCheckActivity takes the tap: its dialog stays open
        adapter.setRecycleViewOnclickListener(new ItemClickListener() { });
        RecyclerView list = shownList(host, adapter);
        list.scrollToPosition(1); // each row takes the list's height
        relayout(list);
        // The tap goes to the second type's row; layout runs again afterwards so the rebound row
        // is read.
        JobTestKit.INSTANCE.tap(list.findViewHolderForAdapterPosition(1).itemView);
        relayout(list);
        TextView tapped = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.etclibrary_tv_car_color);
        // The tapped row's text must be drawn in app_sdk_global_color.
        assertEquals(ContextCompat.getColor(host, R.color.app_sdk_global_color), tapped.getCurrentTextColor());
    }

    @Test
    public void pickerRunsTheSubmitListenerOnSubmitAndTheCancelListenerOnCancel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The picker's select callback and the separate submit and cancel listeners all append to
        // clicks.
        AppSdkOptionPicker<String> picker = new PickerBuilder(host, (options1, options2, options3, v) -> clicks.add("select"))
                .setSubmitClickListener(v -> clicks.add("submit")).setCancelClickListener(v -> clicks.add("cancel")).build();
        picker.setPicker(Arrays.asList("一部", "二部"));
        picker.show();
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        // Shown again for the cancel tap, so each button is tapped on a picker that was just
        // shown.
        picker.show();
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // Submit must run the select callback before the submit listener; cancel must run only its
        // own listener.
        assertEquals(Arrays.asList("select", "submit", "cancel"), clicks);
    }

    @Test
    public void phoneFieldStillFormatsAfterItsFirstDigitsAreCut() {
        SdkApplication.getInstance().saveUserPhone("", "");
        AppSdkPhoneVerifyActivity screen = Robolectric.buildActivity(AppSdkPhoneVerifyActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.etclibrary_phone_verify_phone_input);
        phone.setText("13900000001");
        // The field is edited by cutting its first two digits. Setting the full number again must
        // still give the 3-4-4 grouping, 13900000001 as 139 0000 0001.
        phone.getText().delete(0, 2);
        phone.setText("13900000001");
        assertEquals("139 0000 0001", phone.getText().toString().trim());
    }

    @Test
    public void dotListKeepsItsDotsWhenAMorePageReplyCannotBeRead() {
        SdkApplication.getInstance().saveUserPhone("", "");
        // The handler never calls its result, so no permission answer reaches the screen.
        SdkApplication.getInstance().setPermissionHandler((permissions, rationale, activity, result) -> { });
        try {
            AppSdkETCDotActivity screen = Robolectric.buildActivity(AppSdkETCDotActivity.class).setup().get();
            screen.onMessage("[{\"distance\":\"1500\",\"type\":\"1\"}]");
            screen.onLoadMore(screen.findViewById(R.id.refresh_layout));
            screen.onMessage("<html>502 Bad Gateway</html>");
            // The dot list must stay visible after the unreadable HTML reply.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.etclibrary_rv_dot_list).getVisibility());
        } finally {
            SdkApplication.getInstance().setPermissionHandler(null);
            MessageHelper.getInstance().dismiss();
        }
    }

    @Test
    public void entitiesHandedToAnotherScreenKeepWhatTheyCarry() {
        AccDealDetailBean deal = GsonUtils.fromJson("{\"tradeName\":\"通行费\",\"dealNo\":\"D20240501001\"}", AccDealDetailBean.class);
        AppSdkAgentDriverAllVehicleEntity vehicles = GsonUtils.fromJson(
                "{\"institutionName\":\"一队\",\"bigComonCarPlateInfoVos\":[{\"plateNo\":\"沪A12345\"}]}", AppSdkAgentDriverAllVehicleEntity.class);
        AppSdkScanVinEntity scan = GsonUtils.fromJson("{\"vin\":\"LSVAA4182E2100001\",\"manufactureTime\":\"2024-05-01\"}", AppSdkScanVinEntity.class);
        // as EtcCenterFragment fills the vehicle it hands to the update screens
        AppSdkUpdateVehicleInfoEntity update = new AppSdkUpdateVehicleInfoEntity();
        update.setVehicleId("7");
        update.setTruck(true);
        update.setOwnerName("张三");
        update.setVehicleCategory("货车");
        update.setEngineNo("E123456");
        // Each entity is compared as JSON before and after the parcel, so a field dropped or
        // mismatched in its Parcelable code shows as a difference.
        assertEquals(Arrays.asList(GsonUtils.toJson(deal), GsonUtils.toJson(vehicles), GsonUtils.toJson(scan), GsonUtils.toJson(update)),
                Arrays.asList(GsonUtils.toJson(throughParcel(deal, AccDealDetailBean.CREATOR)),
                        GsonUtils.toJson(throughParcel(vehicles, AppSdkAgentDriverAllVehicleEntity.CREATOR)),
                        GsonUtils.toJson(throughParcel(scan, AppSdkScanVinEntity.CREATOR)),
                        GsonUtils.toJson(throughParcel(update, AppSdkUpdateVehicleInfoEntity.CREATOR))));
    }

    /**
     * Writes the entity, rewinds to position 0, reads a copy through its CREATOR, and recycles the
     * parcel.
     */
    private static <T extends Parcelable> T throughParcel(T entity, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void institutionRowShowsPhoneAndCodeEachInItsOwnField() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AppSdkInstitutionEntity> institutions = new ArrayList<>();
        institutions.add(GsonUtils.fromJson("{\"name\":\"张三\",\"phone\":\"13900000001\",\"code\":\"910001\",\"firstLetter\":\"z\"}", AppSdkInstitutionEntity.class));
        // No click listener is passed, and setHiddenDelete(true) is called before binding.
        InstitutionListAdapter adapter = new InstitutionListAdapter(institutions, null);
        adapter.setHiddenDelete(true);
        View row = shownList(host, adapter).getChildAt(0);
        // The phone must appear as maskPhone renders it, and the code split after two digits,
        // "910001" as "91 0001".
        assertEquals(Arrays.asList(ClientInfoUtils.maskPhone("13900000001"), "91 0001"),
                Arrays.asList(((TextView) row.findViewById(R.id.etclibrary_tv_manager_phone)).getText().toString(),
                        ((TextView) row.findViewById(R.id.etclibrary_tv_manager_code)).getText().toString()));
    }

    @Test
    public void branchRowReboundToAnAuthorizedBranchShowsItsCode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AppSdkMechaniseBranchEntity> branches = new ArrayList<>();
        branches.add(GsonUtils.fromJson("{\"branchName\":\"一部\",\"installCode\":\"A1\"}", AppSdkMechaniseBranchEntity.class));
        // Bound first to a branch with no authorisation status, then refilled.
        MechanismInfoAdapter adapter = new MechanismInfoAdapter(branches, null);
        RecyclerView list = shownList(host, adapter);
        // another institution picked: the screen refills the same list with its branches
        JsonObject authorized = new JsonObject();
        authorized.addProperty("branchName", "二部");
        authorized.addProperty("installCode", "B2");
        // The authorisation status comes from StringCrypt.decrypt of the literal rather than being
        // written out.
        authorized.addProperty("authorizationStatus", StringCrypt.decrypt("Vw=="));
        branches.clear();
        branches.add(GsonUtils.fromJson(authorized.toString(), AppSdkMechaniseBranchEntity.class));
        // The same list is cleared, refilled and passed back, then laid out so the row is rebound.
        adapter.setAppSdkMechaniseBranchEntities(branches);
        relayout(list);
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE),
                Arrays.asList(row.findViewById(R.id.tv_employee_authorization_code).getVisibility(),
                        row.findViewById(R.id.tv_employee_authorization_name).getVisibility(),
                        row.findViewById(R.id.etclibrary_img_refresh).getVisibility()));
    }

    @Test
    public void mineAndDotListTakeRepliesThatComeAfterTheUserLeft() {
        SdkApplication.getInstance().saveUserPhone("", "");
        SdkApplication.getInstance().setPermissionHandler((permissions, rationale, activity, result) -> { });
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MineFragment mine = new MineFragment();
            DotListFragment dots = new DotListFragment();
            // Both fragments are added and then removed, each step in one transaction, so both are
            // detached before any reply.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).add(android.R.id.content, dots).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(mine).remove(dots).commitNow();
            // the user info and dot list requests answer after the screens are gone, as ApiRequest hands it
            mine.onMessage("{}");
            mine.onError(500, "");
            dots.onMessage("[]");
            dots.onError(500, "");
        } finally {
            SdkApplication.getInstance().setPermissionHandler(null);
            MessageHelper.getInstance().dismiss(); // the user info request's loading dialog
        }
    }

    @Test
    public void selectBankSendsNoBranchOfTheBankPickedBefore() {
        AppSdkSelectBankActivity screen = Robolectric.buildActivity(AppSdkSelectBankActivity.class).setup().get();
        // the bank list hands the screen each bank tapped: first one with a single branch (picked for the user) ...
        screen.onAddAt(GsonUtils.fromJson("{name:'A',id:'1',subList:[{name:'a1',id:'11'}]}", ItemsBean.class), 0);
        // Confirming the first bank's dialog must start the next screen.
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // what the second confirm starts.
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        // ... then, back on the list, one with two branches, confirmed before a branch is chosen
        screen.onAddAt(GsonUtils.fromJson("{name:'B',id:'2',subList:[{name:'b1',id:'21'},{name:'b2',id:'22'}]}", ItemsBean.class), 1);
        JobTestKit.INSTANCE.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signPageFileInputIsAnsweredWhenNothingCanBeChosen() {
        WebView page = Robolectric.buildActivity(AppSdkSignBankActivity.class).setup().get().findViewById(R.id.wv_sign_payment_h5);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        try {
            // the user denies the permission, then (granted) the page asks for a document, not a picture
            SdkApplication.getInstance().setPermissionHandler((permissions, rationale, activity, result) -> result.onResult(false));
            // Each call passes a callback that records what the page is answered with.
            chrome.onShowFileChooser(page, uris -> answers.add(String.valueOf(uris)), new FileInput(""));
            SdkApplication.getInstance().setPermissionHandler((permissions, rationale, activity, result) -> result.onResult(true));
            chrome.onShowFileChooser(page, uris -> answers.add(String.valueOf(uris)), new FileInput("application/pdf"));
        } finally {
            SdkApplication.getInstance().setPermissionHandler(null);
        }
        // String.valueOf turns a null Uri array into "null", so both answers must have been null.
        assertEquals(Arrays.asList("null", "null"), answers);
    }

    /** A page's file input taking the given type. */
    private static class FileInput extends WebChromeClient.FileChooserParams {
        /**
         * The single accept type that the page asks for.
         */
        private final String accept;

        FileInput(String accept) {
            this.accept = accept;
        }

        /**
         * Opens a single file, with no capture and no title, filename hint or intent.
         */
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{accept}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }
}
