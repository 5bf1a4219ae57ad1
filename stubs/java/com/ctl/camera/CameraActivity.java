// Stand-in for the ctl camera library's com.ctl.camera.CameraActivity (a camera device screen):
// a back bar (id left_layout) over a dark frame; taking a picture hands the frame's image to
// handleResult.
package com.ctl.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CameraActivity extends Activity {
    private FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(32, 32, 32, 32);
        back.setId(getResources().getIdentifier("left_layout", "id", getPackageName()));
        root.addView(back);
        frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.DKGRAY);
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(v -> takePicture());
        root.addView(take);
        setContentView(root);
    }

    /** Captures the frame as it shows now. */
    public void takePicture() {
        int w = Math.max(frame.getWidth(), 1);
        int h = Math.max(frame.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        handleResult(bitmap);
    }

    protected abstract void handleResult(Bitmap bitmap);
}
