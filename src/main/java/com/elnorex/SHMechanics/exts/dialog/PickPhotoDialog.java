/*
 * Builds its three rows in code, then hands the chosen source to the host activity. takePhoto and
 * pickAlbum start another app and close the dialog, and the answers come back only if the host
 * forwards them here. cameraFile carries state from starting the camera to reading its result, so
 * the same dialog instance must receive that result. Album picks are gathered into one list, and
 * the listener is called once with it.
 */
package com.elnorex.SHMechanics.exts.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.exts.beans.ImgBean;
import com.elnorex.SHMechanics.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether to take a photo or pick from the album. The camera writes to a file in the cache
 * folder; the album answer is copied there. The host activity hands its permission and activity
 * results on to this dialog, which reports the picture to the listener.
 */
public class PickPhotoDialog extends Dialog {
    /**
     * These two codes are public so the host can route matching results here. The permission code
     * stays private because only onRequestPermissionsResult compares it.
     */
    public static final int REQUEST_CAMERA = 0x701;
    public static final int REQUEST_ALBUM = 0x702;
    private static final int REQUEST_CAMERA_PERMISSION = 0x703;

    private final Activity activity;
    private OnPhotoResultListener listener;
    /**
     * This is set just before the camera starts. While it is still null, a camera result is
     * ignored.
     */
    private File cameraFile;
    private boolean cut;
    /**
     * Only whether this exceeds 1 is used, in pickAlbum, to allow several picks.
     */
    private int chooseCount = 1;

    public interface OnPhotoResultListener {
        /**
         * onCameraResult receives the cache file's path and its bytes. onPhotoResult receives the
         * album picks, possibly as an empty list.
         */
        void onCameraResult(String path, byte[] datas);

        void onCutPhotoResult(Bitmap bitmap);

        void onPhotoResult(List<ImgBean> selectedImgs);
    }

    public PickPhotoDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(item(context.getString(R.string.take_photo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        }));
        box.addView(item(context.getString(R.string.choose_album), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAlbum();
            }
        }));
        box.addView(item(context.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(box);
    }

    private TextView item(String text, View.OnClickListener l) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // This is 16 dp in pixels: at a density of 2.0 it gives 32, and the cast truncates any
        // fraction.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    public void setCutImg(boolean cut, int chooseCount) {
        this.cut = cut;
        this.chooseCount = chooseCount;
    }

    public void setOnPhotoResultListener(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    private void takePhoto() {
        // Without the camera permission, it asks for it and returns before dismiss, so the dialog
        // stays open. A later grant calls takePhoto again.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // A millisecond timestamp gives each shot a new file name, and the camera app is told to
        // write into that file.
        cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        dismiss();
    }

    private void pickAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // With chooseCount 1 or less this is false, and the picker answers with a single item in
        // getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, chooseCount > 1);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
        dismiss();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant of the single requested permission retries. A denial or an empty result
        // does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and any result while no listener is set, are dropped before any file
        // is read or copied.
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        // A camera result with cameraFile still null, for example one that reaches a different
        // dialog instance, falls through and is ignored.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            listener.onCameraResult(cameraFile.getAbsolutePath(), FileUtils.getBytes(cameraFile));
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            List<ImgBean> picked = new ArrayList<>();
            // ClipData is checked before getData and the branches are exclusive, so an item
            // present in both is added only once.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    addCopy(picked, data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addCopy(picked, data.getData());
            }
            // The listener is called even when every copy failed, in which case it gets an empty
            // list.
            listener.onPhotoResult(picked);
        }
    }

    private void addCopy(List<ImgBean> picked, Uri uri) {
        // A file: URI already names a local path, so it is used without copying.
        if ("file".equals(uri.getScheme())) {
            picked.add(new ImgBean(uri.getPath()));
            return;
        }
        // The list size is appended to the timestamp so picks copied in the same millisecond
        // differ, as in album_<ms>_0.jpg and album_<ms>_1.jpg.
        File out = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis() + "_" + picked.size() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
            picked.add(new ImgBean(out.getAbsolutePath()));
        } catch (Exception e) {
            // A failed copy deletes the partial file and skips that image. The other picks still
            // reach the list.
            out.delete();
            Log.w("PickPhotoDialog", "Could not copy picked image " + uri, e);
        }
    }
}
