// Stand-in for the Polyv video SDK's uploader (a video cloud service, not rebuilt): on start it
// reads the file on a background thread, reports its progress and answers a video id made from
// the file's content (SHA-1), or failure category 1 when there is no such file; nothing leaves
// the device.
package com.easefun.polyvsdk.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class PolyvUploader {
    public interface UploadListener {
        void upCount(long count, long total);

        void success(long total, String vid);

        void fail(int category);
    }

    public static final int FILE_NOT_FOUND = 1;
    public static final int NETWORK_EXCEPTION = 3;

    private final String filePath;
    private final String title;
    private final String desc;
    private UploadListener listener;

    PolyvUploader(String filePath, String title, String desc) {
        this.filePath = filePath;
        this.title = title;
        this.desc = desc;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Thread(this::upload, "polyv-upload").start();
    }

    private void upload() {
        UploadListener l = listener;
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            if (l != null) l.fail(FILE_NOT_FOUND);
            return;
        }
        long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[8192];
            long count = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                sha1.update(buf, 0, n);
                count += n;
                if (l != null) l.upCount(count, total);
            }
            StringBuilder vid = new StringBuilder();
            for (byte b : sha1.digest()) vid.append(String.format("%02x", b));
            if (l != null) l.success(total, vid.substring(0, 32) + "_" + vid.charAt(32));
        } catch (Exception e) {
            if (l != null) l.fail(NETWORK_EXCEPTION);
        }
    }
}
