/*
 * Shows one item of content either as web content in a WebView or, for PDFs, in a PDFView.
 * initEventAndData reads three intent extras: bundle_extra (an int id, 0 when absent),
 * bundle_title and bundle_from. bundle_from decides whether the presenter is asked for a page,
 * which request it gets, or whether the value is loaded directly as a URL. The presenter answers
 * through the CommWebContract.View callbacks below, which put HTML strings or URLs into the
 * WebView or a local file into the PDFView. A loading dialog opens at start and a timer closes it
 * two seconds later, whether or not loading has finished.
 */
package com.elnorex.SHMechanics.ui.message;

import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.CommWebPresenter;
import com.elnorex.SHMechanics.presenter.contract.CommWebContract;
import com.elnorex.SHMechanics.util.StatusBarUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class CommWebActivity extends BaseActivity<CommWebPresenter> implements CommWebContract.View,
        OnDrawListener, OnPageChangeListener, OnLoadCompleteListener {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override protected void initInject() {
        getActivityComponent().inject(this);
    }
    @Override protected int getLayout() {
        return R.layout.layout_comm_webview;
    }
    /**
     * The branches are tested in order. "health", "exam" and "message" must match exactly and each
     * sends a different presenter request keyed by the id. Any other value ending in "pdf" hides
     * the WebView so the PDFView shows, and is passed to getPdf. For example, "report.pdf" leads
     * to getPdf("report.pdf"). Anything else is loaded as a URL.
     */
    @Override protected void initEventAndData() {
        int infoid = getIntent().getIntExtra("bundle_extra", 0);
        String title = getIntent().getStringExtra("bundle_title");
        //判断是来自哪个页面
        String from = getIntent().getStringExtra("bundle_from");
        //修改状态栏
        StatusBarUtil.StatusBarLightMode(this);
        // The settings and the client must be in place before any branch below loads content into
        // the WebView.
        initWebView();
        if (title != null && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The health branch clears the title that may have been set just above.
        if (from != null && from.equals("health")) {
            setTitle("");
            mPresenter.detailPage(infoid);
        } else if (from != null && from.equals("exam")) {
            mPresenter.questionnairesDetailPage(infoid);
        } else if (from != null && from.equals("message")) {
            mPresenter.getInfoDetail(infoid);
        } else if (from != null && from.endsWith("pdf")) {
            webView.setVisibility(View.GONE);
            mPresenter.getPdf(from);
        } else {
            webView.loadUrl(from);
        }
        initGoBack(R.mipmap.ic_fanhui);
        // The dialog closes after a fixed 2000 ms. Timer runs its task on a background thread, so
        // the dismissal is posted back to the UI thread.
        showLoadingDialog("正在加载");
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        dismissLoadingDialog();
                    }
                });
            }
        }, 2000);
    }


    /**
     * Enables JavaScript, DOM storage and file access. SINGLE_COLUMN fits content to the view
     * width. Setting a plain WebViewClient keeps followed links inside this WebView instead of
     * handing them to another app.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);  //支持js
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        //设定缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //适应内容大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
        });
    }

    @Override protected boolean isTranslate() {
        return true;
    }

    @Override protected int setTitleRes() {
        return 0;
    }

    @Override public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    /**
     * The string is treated as HTML markup, not as an address, and is rendered with a null base
     * URL.
     */
    @Override public void showLinkUrl(String url) {
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

    @Override public void showHealthUrl(String url) {
        webView.loadUrl(url);
    }


    @Override public void showQuestionnairesDetailPage(String url) {
        // A string that starts with "http" (which also covers "https") is loaded as a URL.
        // Anything else is rendered as inline HTML.
        if (url.startsWith("http") || url.startsWith("https")) {
            webView.loadUrl(url);
        }else {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

    /**
     * Opens the local file at page 0 with double-tap zoom and annotation rendering, and registers
     * this activity as the draw, page-change and load listener.
     */
    @Override public void showPdf(File url) {
        pdfView.fromUri(Uri.fromFile(url))
                .defaultPage(0)
                .enableDoubletap(true)
                .onDraw(this)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .enableDoubletap(true)
                .load();
    }

    /**
     * The three PDF listener callbacks are empty, so registering them in showPdf has no visible
     * effect.
     */
    @Override public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override public void onPageChanged(int page, int pageCount) {

    }

    @Override public void loadComplete(int nbPages) {

    }
}
