// Stand-in for the Baidu OCR SDK's camera screen (com.baidu.ocr.ui.camera, a camera device, not served):
// there is no camera here, so the screen says so and ends at once as cancelled, with no picture written
// to the "outputFilePath" it is given.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "no camera", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
