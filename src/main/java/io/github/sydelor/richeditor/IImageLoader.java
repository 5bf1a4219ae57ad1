package io.github.sydelor.richeditor;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows a picture of the editor in its image view.
 */
public interface IImageLoader {
    void loadIntoImageView(ImageView imageView, Uri uri);
}
