/*
 * One screen with three panels, of which show keeps exactly one visible. It starts on the
 * take-picture panel; a taken picture is kept in a field and shown on the confirm panel. Cancel on
 * the confirm or crop panel goes back to taking, and confirm on either saves the kept picture to
 * the file named in the extras, sets RESULT_OK only when the save succeeds, and finishes in every
 * case.
 */
package com.valtafen.etclibrary.activity.register.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.valtafen.etclibrary.binding.EtcCameraBinding;

import java.io.File;

/**
 * Takes the picture of a card (ID card, licence) for OCR: take, check, confirm. The picture is
 * written as JPEG to the file path the caller hands in among the extras, and the screen ends
 * with RESULT_OK.
 */
public class CameraActivity extends Activity {
    private EtcCameraBinding binding;
    /**
     * The last picture taken; null until the camera delivers one, and replaced by each retake.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EtcCameraBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        show(binding.takePictureContainer.getRoot());
        binding.takePictureContainer.takePhotoButton.setOnClickListener(v ->
                binding.takePictureContainer.cameraView.takePicture(bitmap -> {
                    picture = bitmap;
                    binding.confirmResultContainer.displayImageView.setImageBitmap(bitmap);
                    show(binding.confirmResultContainer.getRoot());
                }));
        // Cancel keeps the old bitmap in picture; the next shot replaces it.
        binding.confirmResultContainer.cancelButton.setOnClickListener(v -> show(binding.takePictureContainer.getRoot()));
        binding.confirmResultContainer.confirmButton.setOnClickListener(v -> confirm());
        binding.cropContainer.cancelButton.setOnClickListener(v -> show(binding.takePictureContainer.getRoot()));
        binding.cropContainer.confirmButton.setOnClickListener(v -> confirm());
    }

    private void show(View panel) {
        // Panels are compared by identity, so any view other than the three roots hides all of
        // them.
        binding.takePictureContainer.getRoot().setVisibility(panel == binding.takePictureContainer.getRoot() ? View.VISIBLE : View.GONE);
        binding.cropContainer.getRoot().setVisibility(panel == binding.cropContainer.getRoot() ? View.VISIBLE : View.GONE);
        binding.confirmResultContainer.getRoot().setVisibility(panel == binding.confirmResultContainer.getRoot() ? View.VISIBLE : View.GONE);
    }

    /** The output file: the extra whose value is an absolute path. */
    private File outputFile() {
        // The first extra met whose value is a String holding an absolute path wins; relative
        // paths and non-string values are skipped, and no match gives null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && new File((String) value).isAbsolute()) {
                    return new File((String) value);
                }
            }
        }
        return null;
    }

    private void confirm() {
        File out = outputFile();
        // Short-circuits, so the save is not tried without a picture or a file; on a failed save
        // the result stays at the default RESULT_CANCELED.
        if (picture != null && out != null && ImageUtils.save(picture, out, Bitmap.CompressFormat.JPEG)) {
            setResult(RESULT_OK);
        }
        // The screen closes in every case, so a failed confirm cannot be retried here.
        finish();
    }
}
