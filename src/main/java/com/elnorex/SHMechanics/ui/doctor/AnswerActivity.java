/*
 * Screen where the user writes an answer to a question whose text and id arrive as intent extras.
 * Images picked through the base photo dialog come back compressed, are inserted into the rich
 * editor and are sent to the presenter as a multipart upload tagged with their Uri. When the
 * presenter reports success, the editor's progress listener stored for that Uri receives the
 * server path and the image size. The menu action posts the editor's HTML with the question id,
 * and a successful post closes the screen.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.presenter.AnswerPresenter;
import com.elnorex.SHMechanics.presenter.contract.AnswerContract;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

import io.github.sydelor.richeditor.IImageLoader;
import io.github.sydelor.richeditor.IUploadEngine;
import io.github.sydelor.richeditor.RichTextEditor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AnswerActivity extends BaseActivity<AnswerPresenter> implements AnswerContract.View {
    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.tv_add_img)
    TextView tvAddImg;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Holds the editor's progress listener for each image Uri; uploadImage adds an entry,
     * cancelUpload removes it and uploadSuccess reads it, and a successful upload leaves its entry
     * in place.
     */
    private Map<Uri, IUploadEngine.UploadProgressListener> uploadListeners = new HashMap<>();

    @Override
    protected int setTitleRes() {
        // The title is set as text in initEventAndData rather than through a resource.
        return 0;
    }


    @Override
    public void showError(String msg) {
        // The error path also closes the loading dialog, so a failed upload or post does not leave
        // it on screen.
        ToastUtil.shortShow(msg);
        dismissLoadingDialog();
    }

    @Override
    protected void initInject() {
        // Dagger injection for this activity through the activity component, which is where
        // mPresenter comes from.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我要回答");
        initGoback();
        init();
    }

    private void init() {
        // The question text comes from the "bundle_extra" extra; if that extra is absent,
        // setText(null) leaves the view empty.
        tv_content.setText(getIntent().getStringExtra("bundle_extra"));
        initRichEditor();
        // The image is inserted into the editor before the upload starts, and the Uri goes along
        // with the upload, so uploadSuccess can find the listener that the editor registered for
        // that same image.
        setOnCompressListener(new OnCompressListener() {
            @Override
            public void onComplete(File targetFile, Bitmap bitmap, Uri uri) {
                richTextEditor.insertImage(uri);
                // The file is always sent as image/png, whatever the compressed file actually
                // holds.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), targetFile);
                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", targetFile.getName(), requestFile);
                mPresenter.upload(body, uri);
            }
        });
    }

    private void initRichEditor() {
        richTextEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, Uri uri) {
                // Glide is tied to this activity, so loads stop with it; each image is
                // center-cropped to fill its view.
                Glide.with(AnswerActivity.this).load(uri).centerCrop().into(imageView);
            }
        });
        richTextEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(Uri imgUri, UploadProgressListener progresslistener) {
                // Nothing is uploaded here. Each image's listener is kept for uploadSuccess,
                // which is told the image its upload was made for.
                uploadListeners.put(imgUri, progresslistener);
            }

            @Override
            public void cancelUpload(Uri imgUrl) {
                // If a task is recorded for this image and is still running, it is cancelled with
                // interruption allowed.
                AsyncTask task = taskMap.get(imgUrl);
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
                // With the listener gone, a late uploadSuccess for this Uri returns early instead
                // of updating an image the user already removed.
                uploadListeners.remove(imgUrl);
            }
        });
    }

    private Map<Uri, AsyncTask> taskMap = new HashMap<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The answer menu is added on top of whatever the base activity put into the menu;
        // returning true makes the menu show.
        getMenuInflater().inflate(R.menu.answer_menu, menu);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_navigation_add:
                // Empty editor content is silently ignored; otherwise the HTML is posted with the
                // question id from "bundle_id", which is -1 when that extra is missing.
                if (!TextUtils.isEmpty(richTextEditor.getHtmlContent())) {
                    mPresenter.addanswer(richTextEditor.getHtmlContent(), 0, false, getIntent().getIntExtra("bundle_id", -1));
                }
                break;
            default:
                break;
        }
        // Every item, the handled one included, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_add_img)
    public void onViewClicked() {
        // The dialog is built before it is shown; onShow depends on initTakePhotDialog having run
        // first.
        initTakePhotDialog();
        onShow();
    }

    @Override
    public void uploadSuccess(Photo photo, Uri imgUri) {
        dismissLoadingDialog();
        // The server's path for the image is shown before the listener lookup, so it appears even
        // when that lookup fails.
        ToastUtil.shortShow(photo.picPath);
        // Needs an earlier uploadImage call for this image, or its listener is null. wh[0] is the
        // width and wh[1] the height passed on to the editor.
        IUploadEngine.UploadProgressListener uploadProgressListener = uploadListeners.get(imgUri);
        // This also covers images the user cancelled, since cancelUpload removed their listener.
        if (imgUri == null || uploadProgressListener == null) {
            return;
        }
        int[] wh = ImageUtil.getImageSize(AnswerActivity.this, imgUri);
        uploadProgressListener.onUploadSuccess(imgUri, photo.picPath, wh[0], wh[1]);
    }

    @Override
    public void addanswerSuccess(String msg) {
        // The success text is fixed and the presenter's msg is not used; finish returns to the
        // previous screen.
        ToastUtil.shortShow("回答成功");
        finish();
    }
}
