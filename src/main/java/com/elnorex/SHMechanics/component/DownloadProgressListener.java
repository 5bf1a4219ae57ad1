/*
 * Callback that receives the bytes read so far, the total content length and a completion flag.
 */
package com.elnorex.SHMechanics.component;

/**
 * 下载进度监听接口
 */

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
