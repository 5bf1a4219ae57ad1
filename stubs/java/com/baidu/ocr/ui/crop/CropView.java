// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): shows the picture to crop.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {
    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilePath(String path) {
        setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
