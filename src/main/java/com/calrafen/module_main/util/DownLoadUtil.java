/*
 * Writes an APK to demo.apk in the app's external cache directory. The bytes come either from a
 * ResponseBody the caller already holds (loadProgress) or from a Retrofit request that
 * downloadFile starts itself. Both paths delete any earlier file, copy the stream in 1 KB chunks
 * while logging bytes written against the reported length, and close their streams in a finally
 * block. The single instance comes from getInstance, and only loadProgress sets the file field.
 */
package com.calrafen.module_main.util;

import android.content.Context;
import android.util.Log;

import com.seldenia.base.api.api.ApiService;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownLoadUtil {
    private static DownLoadUtil instance;
    private File file;

    /**
     * 使用单例模式。
     */
    public synchronized static DownLoadUtil getInstance(){
        if (instance == null){
            instance = new DownLoadUtil();
        }
        return instance;
    }

    /**
     * An IOException from close is ignored, so the cleanup in finally does not throw it.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
    //普通下载文件的任务
    public  void loadProgress(ResponseBody body, Context mContext) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            file = new File(mContext.getExternalCacheDir(), "demo.apk");//创建Apk文件
            if (file.exists()){
                file.delete();
            }
            // OkHttp reports -1 when the length is unknown, and the log then shows -1 as the
            // total.
            long contentLength = body.contentLength();//总长度
            in = body.byteStream();//输入流
            out = new FileOutputStream(file);//输出流
            byte[] buf = new byte[1024];//创建byte 数组
            long sum = 0;//初始化 总下载量
            int len;
            // Each chunk is flushed as soon as it is written, and sum grows by the bytes read, for
            // example 1024 for each full chunk plus a final partial read.
            while ((len = (in.read(buf))) != -1) { //文件读取
                out.write(buf, 0, len);
                out.flush();
                sum += len;
                Log.e("下载进度", "已经下载=" + sum + " 需要下载=" + contentLength);
            }
            out.flush();//清空输出流
            out.close();//关闭输出流
            in.close();//关闭输入流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the streams again if an exception skipped the explicit close calls above.
            closeQuietly(out);
            closeQuietly(in);
        }
    }
    /**
     * 下载文件
     */
    public  void downloadFile(Context mContext) {
        // This local shadows the file field, and the callback below writes to this local, not to
        // the field.
        File file = new File(mContext.getExternalCacheDir(), "demo.apk");//创建Apk文件
        if (file.exists()){
            file.delete();
        }
        String baseUrl = "https://p.gdown.baidu.com/";
        // Retrofit runs onResponse and onFailure on this single-thread executor, so the file is
        // written off the main thread.
        final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
        Retrofit retrofit = new Retrofit.Builder()
                // 设置源域名
                .baseUrl(baseUrl)
                // 回调在单线程的线程池中执行
                .callbackExecutor(callbackExecutor)
                .build();

        ApiService downService = retrofit.create(ApiService.class);

        // 创建请求
        Call<ResponseBody> call = downService.download("https://downloads.example/appdownload/app-release.apk");
        // 发起请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A failed status or a missing body ends the callback early, and the finally
                    // block still shuts the executor down.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    long contentLength = response.body().contentLength();//总长度
                    in = response.body().byteStream();//输入流
                    out = new FileOutputStream(file);//输出流
                    byte[] buf = new byte[1024];//创建byte 数组
                    long sum = 0;//初始化 总下载量
                    int len;
                    while ((len = (in.read(buf))) != -1) { //文件读取
                        out.write(buf, 0, len);
                        out.flush();
                        sum += len;
                        Log.e("下载进度", "已经下载=" + sum + " 需要下载=" + contentLength);
                    }
                    out.flush();//清空输出流
                    out.close();//关闭输出流
                    in.close();//关闭输入流
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read or write error the partial file is closed and deleted.
                    closeQuietly(out);
                    file.delete();
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    // Shut down after the single callback so the executor's thread can end;
                    // onFailure does the same.
                    callbackExecutor.shutdown();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callbackExecutor.shutdown();
            }
        });
    }
}
