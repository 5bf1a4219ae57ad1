package com.calrafen.module_main.baidu;

import android.content.Context;

import java.io.File;

/**
 * The one file the OCR camera writes its picture to and the car-file screens read and upload.
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
