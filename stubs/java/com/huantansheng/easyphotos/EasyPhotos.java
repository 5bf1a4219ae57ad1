// Stand-in for EasyPhotos (com.huantansheng:easyphotos, not served). The album is the system's
// picker (ACTION_GET_CONTENT for images, or videos with onlyVideo), opened from a headless fragment
// that hands the picked items to the SelectCallback; nothing picked answers onCancel.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * isShowCamera, useWidth and imageEngine are ignored; unlike the library's own album screen, the
 * system picker shows the choices, with no camera entry.
 */
public final class EasyPhotos {

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final FragmentActivity activity;
        private boolean onlyVideo;
        private int maxCount = 1;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The authority is ignored, as no photo is taken here.
         */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder onlyVideo() {
            onlyVideo = true;
            return this;
        }

        public AlbumBuilder complexSelector(boolean singleType, int videoCount, int pictureCount) {
            // Only whether more than one item is allowed survives; the system picker can't cap the
            // count, unlike the library's limit.
            maxCount = Math.max(1, onlyVideo ? videoCount : videoCount + pictureCount);
            return this;
        }

        public void start(SelectCallback callback) {
            PickFragment fragment = new PickFragment();
            fragment.callback = callback;
            fragment.onlyVideo = onlyVideo;
            fragment.multiple = maxCount > 1;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitAllowingStateLoss();
        }
    }

    public static final class PickFragment extends Fragment {
        private static final int REQUEST = 0x5e;
        SelectCallback callback;
        boolean onlyVideo;
        boolean multiple;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(onlyVideo ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        photos.add(photo(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    photos.add(photo(data.getData()));
                }
            }
            if (photos.isEmpty()) {
                callback.onCancel();
            } else {
                callback.onResult(photos, false);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private Photo photo(Uri uri) {
            String name = uri.getLastPathSegment();
            long size = 0;
            try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int n = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int s = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (n >= 0) name = cursor.getString(n);
                    if (s >= 0) size = cursor.getLong(s);
                }
            } catch (RuntimeException e) {
                // a provider that can't be queried still gives its uri
            }
            String type = requireContext().getContentResolver().getType(uri);
            // Duration is 0 and path is the uri's path rather than a file path, unlike the
            // library's media entries.
            return new Photo(name, uri, uri.getPath(), type, size, 0);
        }
    }
}
