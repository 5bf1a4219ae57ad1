package io.github.sydelor.richeditor;

import android.net.Uri;

/**
 * Uploads the pictures put into the editor; the listener is told where each one ended up.
 */
public interface IUploadEngine {

    void uploadImage(Uri imgUri, UploadProgressListener listener);

    void cancelUpload(Uri imgUri);

    interface UploadProgressListener {
        void onUploadProgress(Uri imgUri, int progress);

        void onUploadSuccess(Uri imgUri, String url, int width, int height);

        void onUploadFailure(Uri imgUri, String message);
    }
}
