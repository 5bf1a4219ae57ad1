/*
 * Shows a web page in a WebView, taking its title and address from the starting Intent, and keeps
 * the page's localStorage ACCESSTOKEN in step with the app's signed-in account. After each
 * finished page load, the WebViewClient writes the current account's token. It writes an empty
 * string instead when there is no account or when the page's scheme, host or port differs from the
 * start address. Page scripts reach the app through JSInterface to open the third-party login
 * screen or the main screen, and a successful login result reloads the page so the token is
 * written again. Back, from the toolbar or the key, steps through the web history before closing
 * the screen.
 */
package com.elnorex.SHMechanics.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.SimpleActivity;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.StatusBarUtil;

/**
 * 首页Banner
 */
public class BannerActivity extends SimpleActivity {
    /**
     * Filled from R.id.webView by BannerActivity_ViewBinding; every other member here assumes it
     * is already set.
     */
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Address handed over by the page's loginByJs or registerByJs call; here it is only stored and
     * logged.
     */
    private String reUrl = "";
    /**
     * Guards the pre-KitKat path so that injecting the token causes at most one reload; it is set
     * back to false after a successful login so one more reload is allowed.
     */
    private boolean tokenReloaded = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.StatusBarLightMode(this);
        String title=getIntent().getStringExtra("bundle_title");
        // bundle_from holds the address to open, and isHomeUrl reads the same extra again to
        // decide which pages receive the token.
        String from=getIntent().getStringExtra("bundle_from");

        setTitle(title);
        // Toolbar back first walks the WebView history and closes the screen only when there is
        // nothing left to go back to, the same rule as onKeyDown.
        initGoback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
        webView.loadUrl(from);
        initWebView();



    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setAppCacheMaxSize(8388608);//设置缓冲大小，我设的是8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);//设置缓存
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The interface object keeps this Activity so its methods can build Intents for it.
        final Activity activity = BannerActivity.this;

        // 与js交互
        webView.addJavascriptInterface(new JSInterface(activity), "JSInterface");
        // Runs after every finished load, reloads included, so the token is written again whenever
        // the page changes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                final String localStorage;
                String replace="";
                // The token goes only to pages whose scheme, host and port match the start
                // address; otherwise replace stays empty and ACCESSTOKEN is overwritten with the
                // empty default.
                if (App.getInstance().getCurrentAccount()!=null && isHomeUrl(url)) {
                     replace = App.getInstance().getCurrentAccount().getAccess_token();
                }
                localStorage = "localStorage.setItem('ACCESSTOKEN','"+replace+"');";

                final String localStorageUrl = "javascript:localStorage.setItem('ACCESSTOKEN','"+replace+"');";
                // From KitKat on, the script runs in place through evaluateJavascript and its
                // result is logged; older versions must use a javascript: URL instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(localStorage, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("localStorage", value);
                        }
                    });
                } else {
                    // The javascript: URL sets the item, then one reload lets the page start with
                    // it; without the tokenReloaded check, every reload would end in
                    // onPageFinished and reload again without end.
                    view.loadUrl(localStorageUrl);
                    if (!tokenReloaded) {
                        tokenReloaded = true;
                        view.reload();
                    }
                }
            }
        });
    }

    private boolean isHomeUrl(String url) {
        String from = getIntent().getStringExtra("bundle_from");
        if (from == null || url == null) {
            return false;
        }
        Uri home = Uri.parse(from);
        Uri page = Uri.parse(url);
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getScheme() != null && home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getPort() == page.getPort();
    }

    private final class JSInterface {
        private Activity activity;

        JSInterface(Activity baseContext) {
            this.activity = baseContext;
        }

        /**
         * Stores the given address, then opens ThirdLoginActivity with REQ_HEALTH_CODE so that
         * onActivityResult can reload the page with the new token.
         */
        @JavascriptInterface
        public void loginByJs(String re) {
            reUrl = re;
            Log.i("localStorage", reUrl);

            Intent intent = new Intent(activity, ThirdLoginActivity.class);
            intent.putExtra("bundle_from","banner");
            startActivityForResult(intent,REQ_HEALTH_CODE);
        }

        /**
         * Same flow as loginByJs, without the log line.
         */
        @JavascriptInterface
        public void registerByJs(String re) {//注册
            reUrl = re;
            Intent intent = new Intent(activity, ThirdLoginActivity.class);

            intent.putExtra("bundle_from","banner");
            startActivityForResult(intent,REQ_HEALTH_CODE);
        }

        /**
         * Opens MainActivity with the int extra 2 under bundle_from; no result is awaited.
         */
        @JavascriptInterface
        public void gotoCdf() {//出CDF
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("bundle_from",2);
            startActivity(intent);
        }
    }





    @Override
    protected boolean isTranslate() {
        return true;
    }


    /**
     * Request code for the login screens started from JSInterface; onActivityResult acts on it
     * only together with RESULT_OK.
     */
    private static final int REQ_HEALTH_CODE=1002;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for this request, it allows one more pre-KitKat reload and reloads so the
        // new token is written. It then installs a client with the same token logic as
        // initWebView.
        if(resultCode==RESULT_OK){
            if (requestCode == REQ_HEALTH_CODE) {
                tokenReloaded = false;
                webView.reload();
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        final String localStorage;
                         String replace="";
                        if (App.getInstance().getCurrentAccount()!=null && isHomeUrl(url)) {
                             replace = App.getInstance().getCurrentAccount().getAccess_token();
                        }
                        localStorage = "localStorage.setItem('ACCESSTOKEN','"+replace+"');";


                        final String localStorageUrl = "javascript:localStorage.setItem('ACCESSTOKEN','"+replace+"');";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript(localStorage, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.e("localStorage", value);
                                }
                            });
                        } else {
                            view.loadUrl(localStorageUrl);
                            if (!tokenReloaded) {
                                tokenReloaded = true;
                                view.reload();
                            }
                        }
                    }

                });
            }
        }else{
            // Any other result, such as a cancelled login, just reloads. tokenReloaded keeps its
            // value, so on pre-KitKat devices this reload may not trigger another one.
            webView.reload();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: history first, otherwise the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
