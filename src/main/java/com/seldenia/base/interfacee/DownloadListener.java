/*
 * Callbacks reporting a download's start, integer progress, finished path and failure text.
 */
package com.seldenia.base.interfacee;

/**
 * 下载监听
 */
public interface DownloadListener {
    void onStart();
    void onProgress(int progrees);
    void onFinish(String path);
    void onFail(String errorInfo);
}
