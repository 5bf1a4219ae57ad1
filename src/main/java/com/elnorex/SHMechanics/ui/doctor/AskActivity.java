/*
 * Lets a user post a question: pick one question type from tags the presenter loads, write text,
 * choose an expert, optionally attach photos, then submit. The presenter answers through the View
 * callbacks: questTypesSuccess fills the tag list, uploadSuccess grows the photo grid,
 * submitQuestSuccess closes the screen, and showError reports failures. The photos list is shared
 * with the grid adapter and starts with an empty-path entry that submit drops before sending
 * paths. The submit button is enabled only when content, type and expert label are all non-empty,
 * rechecked after each edit, tag click and expert pick.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.QuestTypeBean;
import com.elnorex.SHMechanics.presenter.AskPresenter;
import com.elnorex.SHMechanics.presenter.contract.AskContract;
import com.elnorex.SHMechanics.ui.adapter.FeedBackAdapter;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.FullyGridLayoutManager;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.ViewPagerDeleteActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布提问
 */
public class AskActivity extends BaseActivity<AskPresenter> implements AskContract.View {
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.cb_sub)
    CheckBox cb_sub;
    @BindView(R.id.rl_expert)
    RelativeLayout rlExpert;
    private FeedBackAdapter adapter;
    /**
     * Same list instance handed to FeedBackAdapter in init, so adding or removing here and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Rebuilt from photos on every submit, never appended across submits.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Type id of the selected tag as text. It is empty while no tag is selected, which keeps the
     * submit button disabled.
     */
    private String type = "";
    /**
     * Copy of the loaded types, indexed by tag position in onTagClick to find the typeid.
     */
    private List<QuestTypeBean> mQuestTypeBeanList = new ArrayList<>();
    private TagAdapter<QuestTypeBean> tagAdapter;
    /**
     * Stays -1 until the launching intent or the expert picker supplies "bundle_id".
     */
    private int expertId = -1;

    /**
     * Also closes the loading dialog so a failed upload or submit doesn't leave it showing.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
        dismissLoadingDialog();
    }

    /**
     * The uploaded photo is appended after existing entries, so the empty-path first entry stays
     * at index 0.
     */
    @Override
    public void uploadSuccess(Photo photo) {
        dismissLoadingDialog();
        photos.add(photo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitQuestSuccess(String msg) {
        ToastUtil.shortShow(msg);
        finish();
    }

    /**
     * Copied into mQuestTypeBeanList so later tag clicks can map a position to its typeid. With
     * setMaxSelectCount(1) the selected list holds at most one position.
     */
    @Override
    public void questTypesSuccess(List<QuestTypeBean> questTypeBeanList) {
        mQuestTypeBeanList.clear();
        mQuestTypeBeanList.addAll(questTypeBeanList);

        tagAdapter = new TagAdapter<QuestTypeBean>(questTypeBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, QuestTypeBean questTypeBean) {
                // Inflated without attaching, so the flow layout adds the returned view itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_course_tv, idFlowlayout, false);
                tv.setText(questTypeBean.value);
                return tv;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setMaxSelectCount(1);

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ask;
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        setTitle("发布提问");
        initGoback();
        init();

        // Requested after init so the tag layout and its click listener exist when the types
        // arrive.
        mPresenter.questTypes();
    }

    private void init() {
        // Submit removes index 0 of the path list, so this empty-path entry must be added first.
        photos.add(new Photo(0, ""));

        // A caller may preset the expert through "bundle_id" and "bundle_extra"; without the label
        // extra tv_expert keeps its layout text, which checkExpert then tests.
        expertId = getIntent().getIntExtra("bundle_id", -1);
        if (null != getIntent().getStringExtra("bundle_extra")) {
            tv_expert.setText(getIntent().getStringExtra("bundle_extra"));
        }

        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        adapter = new FeedBackAdapter(this, photos);
        recyclerView.setAdapter(adapter);

        // Needs the adapter created above, since it registers listeners on it.
        addPhoto();
        // Each compressed image is sent as a multipart part named "file" with type image/png; the
        // presenter reports back through uploadSuccess or showError.
        setOnCompressListener(new OnCompressListener() {
            @Override
            public void onComplete(File file, Bitmap bitmap, Uri uri) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                mPresenter.upload("123", body);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A selected position maps to its typeid as text, e.g. typeid 3 gives "3"; if the
                // clicked position is not in the selected list, type becomes empty and the button
                // disables.
                type = idFlowlayout.getSelectedList().contains(position)
                        ? mQuestTypeBeanList.get(position).typeid + "" : "";
                checkLoginEnable();
                return false;
            }
        });
    }

    /**
     * Enabled only when all three checks pass; any one failing disables submit.
     */
    private void checkLoginEnable() {
        llRewuest.setEnabled(checkNew() && checkType() && checkExpert());
    }

    private boolean checkNew() {
        // Trimmed, so content of only spaces counts as empty.
        return !TextUtils.isEmpty(etContent.getText().toString().trim());
    }

    private boolean checkExpert() {
        // Tests the expert label text, not expertId.
        return !TextUtils.isEmpty(tv_expert.getText().toString().trim());
    }

    private boolean checkType() {
        return !TextUtils.isEmpty(type);
    }

    /**
     * 添加图片
     */
    private void addPhoto() {
        adapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
            @Override
            public void onAttend(int position) {
                Intent intent = new Intent(AskActivity.this, ViewPagerDeleteActivity.class);
                // Passes the whole photos list, including the empty-path first entry, with the
                // tapped position as the start index.
                intent.putParcelableArrayListExtra("files", (ArrayList) photos);
                intent.putExtra("currentIndex", position);
                startActivity(intent);
            }

            @Override
            public void onAdd() {
                // Adding photos needs a signed-in account; otherwise the login screen opens
                // instead.
                if (App.getInstance().getCurrentAccount() != null) {
                    initTakePhotDialog();
                    onShow();
                } else {
                    startActivity(new Intent(AskActivity.this, ThirdLoginActivity.class));
                }
            }

            @Override
            public void onDelete(final int position) {
                showWarningDialog("确定要删除这张图片吗？", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissLoadingDialog();
                        // Removes by the grid position the adapter reported, then refreshes the
                        // grid.
                        photos.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick({R.id.rl_expert, R.id.ll_rewuest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_expert:
                Intent intent = new Intent(this, ExpertListActivity.class);
                intent.putExtra("bundle_from", "ask");
                // The chosen expert comes back through onActivityResult under this request code.
                startActivityForResult(intent, REQ_EXPERT_CODE);
                break;
            case R.id.ll_rewuest:
                if (App.getInstance().getCurrentAccount() != null) {
                    // Example: photos [empty, A, B] give images [A.picPath, B.picPath] once index
                    // 0 is removed; the size check keeps remove(0) off an empty list.
                    if (photos.size() > 0) {
                        images.clear();
                        for (Photo photo : photos) {
                            images.add(photo.picPath);
                        }
                        images.remove(0);
                    }
                    // The checkbox state is sent as the first argument along with expert, type,
                    // trimmed content and photo paths.
                    mPresenter.submitQuest(cb_sub.isChecked(), expertId, type, etContent.getText().toString().trim(), images);
                } else {
                    startActivity(new Intent(this, ThirdLoginActivity.class));
                }
                break;
        }
    }

    private static final int REQ_EXPERT_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous expert and label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_EXPERT_CODE:
                    // Read with the same keys as the launching intent; a missing id gives -1.
                    expertId = data.getIntExtra("bundle_id", -1);
                    tv_expert.setText(data.getStringExtra("bundle_extra"));
                    checkLoginEnable();
                    break;
            }
        }
    }
}
