/*
 * Builds one Retrofit client around DownloadService in the constructor. downloadAPK then streams
 * the response body into the given file inside map on an io thread, so onNext delivers that same
 * File object. IO failures reach the subscriber's onError as CustomizeException.
 */
package com.elnorex.SHMechanics.model.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads a file through DownloadService into a local file, off the main thread; the
 * subscriber hears the result on the main thread.
 */
public class DownloadAPI {
    private final DownloadService service;

    public DownloadAPI(String baseUrl) {
        // Connection failures are retried and connecting waits at most 15 seconds. Read and write
        // timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        // No converter is added, so DownloadService can only return types Retrofit reads raw, such
        // as ResponseBody.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /**
     * Nothing runs until subscribe at the end. The Subscription it returns is not kept, so
     * cancelling goes through the subscriber itself.
     */
    public void downloadAPK(String url, final File file, Subscriber subscriber) {
        service.download(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            writeFile(body.byteStream(), file);
                            return file;
                        } catch (IOException e) {
                            // The checked IOException is wrapped so it can leave Func1.call and
                            // reach onError.
                            throw new CustomizeException(e.getMessage(), e);
                        } finally {
                            // The body is closed on success and on failure alike, which also ends
                            // its byteStream.
                            body.close();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static void writeFile(InputStream in, File file) throws IOException {
        File dir = file.getParentFile();
        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // below throws instead.
        if (dir != null) dir.mkdirs();
        // Any existing file is overwritten, and try-with-resources closes the output even when a
        // read fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
    }
}
