/*
 * Shows the members of one institution, sorted by the first pinyin letter of each name, and lets
 * the user delete a member or open the add and search screens. The institution number comes from
 * the launching intent and goes into every request body. Both the list query and the delete go
 * through ApiRequest with this activity as the StringCallback. Because both share the requestCode
 * field, onMessage parses a list only for a query; after a delete it reloads page 1. A successful
 * return from the add screen also triggers a reload.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.ManagerListBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.InstitutionListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.PinyinHelper;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构管理成员列表
 */
public class AppSdkManagerListActivity extends AppSdkBaseActivity implements ItemClickListener, StringCallback, Comparator<AppSdkInstitutionEntity> {
    private ManagerListBinding activityAppSdkManagerListBinding;
    /**
     * Set just before each request is sent, so onMessage reads it to decide how to handle the
     * response: 1 parses and shows a list, 2 triggers a reload, and the initial -1 handles
     * nothing.
     */
    private int requestCode = -1;//请求码：1 查询列表，2 删除成员
    /**
     * Nothing here changes it, so the reload after an add always asks for page 1.
     */
    private int pageIndex = 1;
    private String institutionNo;
    /**
     * Replaced by a new sorted list after each successful query, so the adapter only sees new data
     * through setInstitutionEntities.
     */
    private ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities = new ArrayList<>();
    private InstitutionListAdapter recyclerViewManagerListAdapter;
    /**
     * Registered in a field initializer because AndroidX only allows registerForActivityResult
     * before the activity reaches STARTED. Only a RESULT_OK return from the add screen reloads the
     * list.
     */
    private final ActivityResultLauncher<Intent> addSuccess = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            loadInstitutions(pageIndex);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerListBinding = ManagerListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerListBinding.getRootView());
        // 获取到机构编号
        institutionNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {

        // The header's top margin is set to the status bar height so the header sits below the
        // status bar; setLayoutParams is needed for the new margin to take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerListBinding.managerHeaderLayout.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        layoutParams.topMargin = statusBarHeight;
        activityAppSdkManagerListBinding.managerHeaderLayout.setLayoutParams(layoutParams);

        activityAppSdkManagerListBinding.homeSearchLayout.setOnClickListener(this);
        activityAppSdkManagerListBinding.managerHeaderBackImage.setOnClickListener(this);
        activityAppSdkManagerListBinding.addManagerRightText.setOnClickListener(this);
        // This activity is the adapter's ItemClickListener, so tapping a row reaches onItemClick
        // and opens the delete confirmation.
        recyclerViewManagerListAdapter = new InstitutionListAdapter(appSdkInstitutionEntities, this);
        activityAppSdkManagerListBinding.recyclerView.setAdapter(recyclerViewManagerListAdapter);
        loadInstitutions(1);
    }

    /**
     * 查询机构列表
     *
     * @param page
     */
    private void loadInstitutions(int page) {
        // Must be set before executeJson so the response is parsed as a member list.
        requestCode = 1;
        // The request business id is a fresh random UUID string with one decrypted substring
        // removed.
        String requestBusId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Milliseconds divided by 1000 give whole epoch seconds, e.g. 12345678 ms becomes "12345".
        String requestTime = String.valueOf(TimeUtils.getNowMills() / 1000);

        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), institutionNo);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), page);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        // The JSON body carries the institution number, a fixed decrypted value, the page and a
        // cached SDK setting. The endpoint is built from EtcConstants.fallbackKey plus a decrypted
        // suffix.
        ApiRequest request = new ApiRequest(
                new JSONObject(map),
                EtcConstants.fallbackKey + StringCrypt.decrypt(""),
                this, requestBusId, Long.parseLong(requestTime));
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * 删除一条管理成员
     *
     * @param memberNo
     */
    private void deleteManager(String memberNo) {
        // Set to 2 so that onMessage answers a successful delete by reloading the list instead of
        // parsing the response.
        requestCode = 2;
        String requestBusId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        String requestTime = String.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), institutionNo);
        map.put(StringCrypt.decrypt(""), memberNo);
        ApiRequest request = new ApiRequest(
                new JSONObject(map),
                EtcConstants.fallbackKey + StringCrypt.decrypt(""),
                this, requestBusId, Long.parseLong(requestTime));
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * 删除前确定
     *
     * @param memberNo
     */
    private void showDeleteConfirm(String memberNo) {
        AppSdkEtcCustomAlertDialogCopy customAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(StringCrypt.decrypt(""));
        customAlertDialog.setMessageText(StringCrypt.decrypt(""));
        // 确认删除
        customAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            // The dialog is dismissed before the request starts; the list only changes when the
            // reload after the delete returns.
            customAlertDialog.dismiss();
            deleteManager(memberNo);
        });
        // 取消
        customAlertDialog.setNoButton(StringCrypt.decrypt(""), customAlertDialog::dismiss);
        customAlertDialog.show();
    }

    @Override
    public void onViewClick(View view) {
        // Back closes the screen, search opens the search screen, and add opens the add screen
        // through the result launcher so a successful add refreshes this list.
        if (view.getId() == R.id.img_manager_header_back) {
            finish();
        } else if (view.getId() == R.id.ll_home_search) {
            Intent intent = new Intent(AppSdkManagerListActivity.this, AppSdkManagerSearchActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), institutionNo);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_add_manager_right) {
            Intent intent = new Intent(AppSdkManagerListActivity.this, AppSdkManagerAddActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), institutionNo);
            addSuccess.launch(intent);
        }

    }

    @Override
    public void onRequestFailed(int responseCode, String msg) {
        // Any failed request, query or delete, only shows the server message; the list is left
        // unchanged.
        MessageHelper.getInstance().showMessage(msg, this);
    }


    @Override
    public void onMessage(String result) {
        if (requestCode == 1) {
            try {
                // Cleared first so the new response replaces the old rows instead of adding to
                // them.
                appSdkInstitutionEntities.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is read as a string and mapped to an entity with Gson.
                    String item = jsonArray.optString(i);
                    AppSdkInstitutionEntity entityEntity = GsonUtils.fromJson(item, AppSdkInstitutionEntity.class);
                    appSdkInstitutionEntities.add(entityEntity);
                }
                // buildSortedCopy replaces the parsed entities with new ones that also carry sort
                // letters, which the comparator needs.
                appSdkInstitutionEntities = buildSortedCopy();
                Collections.sort(appSdkInstitutionEntities, this);
                recyclerViewManagerListAdapter.setInstitutionEntities(appSdkInstitutionEntities);
            } catch (JSONException e) {
                // A response that is not a JSON array is only printed; no message reaches the
                // user.
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            // 删除后重新拉取列表
            loadInstitutions(1);
        }
    }

    /**
     * Copies phone, ID card, name and user id into new entities. sortLetters is set to the
     * uppercase first pinyin letter only when it matches a decrypted pattern, otherwise it keeps
     * the entity's default.
     */
    private ArrayList<AppSdkInstitutionEntity> buildSortedCopy() {
        ArrayList<AppSdkInstitutionEntity> list = new ArrayList<>();
        for (int i = 0; i < appSdkInstitutionEntities.size(); i++) {
            // 实例化实体类
            AppSdkInstitutionEntity entity = new AppSdkInstitutionEntity();
            entity.setPhone(appSdkInstitutionEntities.get(i).getPhone());
            entity.setIdcard(appSdkInstitutionEntities.get(i).getIdcard());
            entity.setUserName(appSdkInstitutionEntities.get(i).getUserName());
            entity.setUserId(appSdkInstitutionEntities.get(i).getUserId());
            // 汉字转换成拼音
            String pinyin = PinyinHelper.toPinyin(appSdkInstitutionEntities.get(i).getUserName());
            String substring = pinyin.substring(0, 1).toUpperCase();
            // 首字母匹配时设置排序字母
            if (substring.matches(StringCrypt.decrypt(""))) {
                entity.setSortLetters(substring.toUpperCase());
            }
            list.add(entity);
        }
        return list;
    }


    @Override
    public void onItemClick(View v, int position) {
        // The row is read from the adapter's own list, so the position matches what is on screen.
        // The member's userId is then passed on as the member number to delete.
        AppSdkInstitutionEntity appSdkInstitutionEntity = recyclerViewManagerListAdapter.getInstitutionEntities().get(position);
        showDeleteConfirm(appSdkInstitutionEntity.getUserId());
    }


    @Override
    public void onItemBind(Object data) {

    }

    /**
     * Returns -1 when either entity's letters equal the first decrypted marker. Otherwise it
     * returns 1 when either equals the second marker, and otherwise it compares the letters. For
     * example, letters "B" and "D" that match neither marker give -2, so B sorts first.
     */
    public int compareEntities(AppSdkInstitutionEntity o1, AppSdkInstitutionEntity o2) {
        // 这里主要是用来对列表里面的数据根据ABCDEFG...来排序
        if (!o1.getSortLetters().equals(StringCrypt.decrypt(""))
                && !o2.getSortLetters().equals(StringCrypt.decrypt(""))) {
            if (o1.getSortLetters().equals(StringCrypt.decrypt(""))
                    || o2.getSortLetters().equals(StringCrypt.decrypt(""))) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        } else {
            return -1;// 返回负数，表示o1是小于o2的，就是说，o1的位置排在o2的前面
        }
    }

    @Override
    public int compare(AppSdkInstitutionEntity o1, AppSdkInstitutionEntity o2) {
        // Sorting uses compareEntities, so any change to it changes the displayed order.
        return compareEntities(o1, o2);
    }
}
