/*
 * Lets a user rate a service company on five star bars, write a text review and attach photos,
 * then submits everything through the presenter. Company id and title arrive as intent extras. The
 * rating listeners keep the five score fields at no less than 1 and mirror each score as a text
 * label. Each compressed image reported to the compress listener is uploaded via the presenter,
 * and a returned Photo is appended to the shared photos list that the grid adapter shows after a
 * placeholder entry. On submit, the photo paths, minus that placeholder, go into a JsonInfo with
 * the trimmed review text.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.beanpo.ReviewSubmitRequPO;
import com.elnorex.SHMechanics.presenter.EvaluatePresenter;
import com.elnorex.SHMechanics.presenter.contract.EvaluateContract;
import com.elnorex.SHMechanics.ui.adapter.FeedBackAdapter;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.FullyGridLayoutManager;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.ViewPagerDeleteActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_star)
    MaterialRatingBar rbStar;
    @BindView(R.id.rb_performance)
    MaterialRatingBar rbPerformance;
    @BindView(R.id.rb_quality)
    MaterialRatingBar rbQuality;
    @BindView(R.id.rb_speed)
    MaterialRatingBar rbSpeed;
    @BindView(R.id.rb_price)
    MaterialRatingBar rbPrice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Scores start at 1 so a submission without touching a bar sends the same minimum the
     * listeners enforce.
     */
    private double attitude = 1.00;
    /**
     * Stays -1 when the launching intent carries no bundle_id extra.
     */
    private int companyId = -1;
    private double performance = 1.00;
    private double price = 1.00;
    private double quality = 1.00;
    private double speed = 1.00;
    private ReviewSubmitRequPO.JsonInfo jsoninfo;

    private FeedBackAdapter adapter;
    /**
     * Backs the photo grid; index 0 holds the placeholder added in initRecycle and uploaded photos
     * follow it.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Rebuilt from photos on each submit and holds the picture paths sent with the review.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void uploadSuccess(Photo photo) {
        dismissLoadingDialog();
        photos.add(photo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void evaluateSuccess(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initEventAndData() {
        setTitle("服务评价");
        initGoback();
        companyId = getIntent().getIntExtra("bundle_id", -1);
        tvName.setText(getIntent().getStringExtra("bundle_title"));
        initRecycle();
        init();
    }

    /**
     * recyclerview 的 初始化，相机及相册 的图片的图片选择器
     */
    private void initRecycle() {
        // A placeholder Photo is put first; onViewClicked drops index 0 when collecting paths, so
        // this entry has to stay at the front.
        photos.add(new Photo(0, ""));
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        adapter = new FeedBackAdapter(this, photos);
        recyclerView.setAdapter(adapter);
        // addPhoto sets the adapter's click listener, so it has to follow the adapter's creation
        // above.
        addPhoto();
        setOnCompressListener(new OnCompressListener() {
            @Override
            public void onComplete(File newFile, Bitmap bitmap, Uri uri) {
                // Each compressed file is sent as a multipart form part named file with an
                // image/png content type, under the file's own name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), newFile);
                MultipartBody.Part uploadImage = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);
                mPresenter.upload("123", uploadImage);
            }
        });
    }

    private void init() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates whether the submit button is enabled.
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All five bar listeners follow one pattern: a rating below 1 is pushed back to 1 and
        // stored as 1, anything else is stored as given; the label is computed from the rating
        // passed in, so 0.5 shows the lowest label just like 1.
        rbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                if (rating < 1){//没到达1星的时候就强行把它加到1不让再减
                    rbStar.setRating(1);
                    attitude=1;
                } else {
                    attitude=rating;
                }
                tvShow(rating, tvStar);
            }
        });
        rbPerformance.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                if (rating < 1){
                    rbPerformance.setRating(1);
                    performance=1;
                } else {
                    performance=rating;
                }
                tvShow(rating, tvPerformance);
            }
        });
        rbQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                if (rating < 1){//没到达1星的时候就强行把它加到1不让再减
                    rbQuality.setRating(1);
                    quality=1;
                } else {
                    quality=rating;
                }
                tvShow(rating, tvQuality);
            }
        });
        rbSpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                if (rating < 1){//没到达1星的时候就强行把它加到1不让再减
                    rbSpeed.setRating(1);
                    speed=1;
                } else speed=rating;
                tvShow(rating, tvSpeed);
            }
        });
        rbPrice.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean flag) {
                if (rating < 1){//没到达1星的时候就强行把它加到1不让再减
                    rbPrice.setRating(1);
                    price=1;
                } else price=rating;
                tvShow(rating, tvPrice);
            }
        });
    }

    /**
     * Maps a rating to one of five labels by rounding to the nearest whole star with halves going
     * up: 2.5 fails rating < 2.5 and gets 一般, 2.4 gets 不满意, and anything from 4.5 up gets 非常满意.
     */
    public void tvShow(float rating, TextView tv) {
        if (rating < 1.5) {
            tv.setText("非常不满意");
        } else if (rating < 2.5) {
            tv.setText("不满意");
        } else if (rating < 3.5) {
            tv.setText("一般");
        } else if (rating < 4.5) {
            tv.setText("满意");
        } else {
            tv.setText("非常满意");
        }
    }

    /**
     * 检查限制
     */
    private void checkLoginEnable() {
        // Sets the button enabled exactly when the review text has a non-blank character;
        // whitespace alone leaves it disabled.
        llRewuest.setEnabled(checkNew());
    }


    private boolean checkNew() {
        return (!TextUtils.isEmpty(etContent.getText().toString().trim()));
    }


    private void addPhoto() {
        adapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
            @Override
            public void onAttend(int position) {
                // The viewer receives the whole photos list, placeholder included, along with the
                // tapped adapter position.
                Intent intent = new Intent(EvaluateActivity.this, ViewPagerDeleteActivity.class);
                intent.putParcelableArrayListExtra("files", (ArrayList<Photo>) photos);
                intent.putExtra("currentIndex", position);
                startActivity(intent);
            }

            @Override
            public void onAdd() {
                if (App.getInstance().getCurrentAccount() != null) {//如果登录了再拍照
                    initTakePhotDialog();
                    onShow();
                } else {//没登录就去登录
                    startActivity(new Intent(EvaluateActivity.this, ThirdLoginActivity.class));
                }
            }

            @Override
            public void onDelete(final int position) {
                // Removal happens only after the user confirms in the warning dialog, and the
                // adapter position is applied to photos as given.
                showWarningDialog("确定要删除这张图片吗？", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissLoadingDialog();
                        photos.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick(R.id.ll_rewuest)
    public void onViewClicked() {
        // Every photo's path is copied, then the first entry, the placeholder's, is removed; with
        // the placeholder plus two uploads, images ends with the two uploaded paths.
        if (photos.size() > 0) {
            images.clear();
            for (Photo photo : photos) {
                images.add(photo.picPath);
            }
            images.remove(0);
        }
        // The text is trimmed here just as the enable check trims it; the five scores and
        // companyId go to the presenter unchanged.
        jsoninfo = new ReviewSubmitRequPO.JsonInfo(etContent.getText().toString().trim(), images);
        mPresenter.evaluate(attitude, companyId, jsoninfo, performance, price, quality, speed);
    }


}
