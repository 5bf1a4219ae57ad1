/*
 * One shared OkHttpClient serves every download. download calls onStart on the caller's thread,
 * then enqueues the request; the later callbacks run on OkHttp's worker thread, so a listener
 * touching views must switch threads itself. Each outcome ends in either onFail or onFinish.
 */
package com.seldenia.base.api.download;

import com.seldenia.base.interfacee.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file to a path on a background thread, telling the listener its progress in percent. */
public class DownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, final String destPath, final DownloadListener listener) {
        listener.onStart();
        Request request;
        try {
            // A malformed URL makes the builder throw; it is reported as a failure before any
            // network call.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFail(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Non-2xx replies and empty bodies fail with the status code, and the response
                    // is closed since the body is never read.
                    listener.onFail("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(destPath);
                File dir = file.getParentFile();
                // Creates missing parent directories so FileOutputStream can open the file.
                if (dir != null && !dir.exists()) dir.mkdirs();
                long total = body.contentLength();
                long done = 0;
                int percent = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // contentLength is -1 when unknown, so progress is skipped then. Otherwise
                        // it fires only when the whole percent changes: with 100000 bytes, 8192
                        // read gives 8, 16384 gives 16.
                        if (total > 0 && (int) (done * 100 / total) != percent) {
                            percent = (int) (done * 100 / total);
                            listener.onProgress(percent);
                        }
                    }
                } catch (IOException e) {
                    listener.onFail(e.getMessage());
                    return;
                } finally {
                    // Runs on both the failure and success paths, before onFinish is called.
                    response.close();
                }
                listener.onFinish(file.getAbsolutePath());
            }
        });
    }
}
