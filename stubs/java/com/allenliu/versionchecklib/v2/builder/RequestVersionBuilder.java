// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served: sends the version
// request with OkHttp off the main thread and answers the listener on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestVersionBuilder {
    private HttpRequestMethod method = HttpRequestMethod.GET;
    private HttpHeaders headers = new HttpHeaders();
    private HttpParams params = new HttpParams();
    private String url;

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod method) {
        this.method = method;
        return this;
    }

    public RequestVersionBuilder setHttpHeaders(HttpHeaders headers) {
        this.headers = headers;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams params) {
        this.params = params;
        return this;
    }

    public RequestVersionBuilder setRequestUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }

    void send(final RequestVersionListener listener) {
        Request.Builder rb = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) rb.header(h.getKey(), h.getValue());
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onRequestVersionFailure("bad url " + url);
            return;
        }
        if (method == HttpRequestMethod.GET) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) ub.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            rb.url(ub.build());
        } else {
            // POST and POSTJSON both send the parameters as one JSON body here, whereas the
            // library sends POST as a form body.
            String body = new JSONObject(params).toString();
            rb.url(httpUrl).post(RequestBody.create(body, MediaType.parse("application/json;charset=UTF-8")));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestVersionFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final String text = response.body() == null ? "" : response.body().string();
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) listener.onRequestVersionSuccess(text);
                        else listener.onRequestVersionFailure(text);
                    }
                });
            }
        });
    }
}
