/*
 * Web page screen. Three Presenter calls take an int id, while getPdf takes a string id. The View
 * receives three URL strings for pages and one File for a PDF.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

import java.io.File;

/**
 * 常用WebView页面
 */
public interface CommWebContract {

    interface View extends BaseView {
        void showLinkUrl(String url);
        void showHealthUrl(String url);
        void showQuestionnairesDetailPage(String url);
        void showPdf(File file);
    }

    interface Presenter extends BasePresenter<View> {
        void getInfoDetail(int id);
        void detailPage(int id);
        void questionnairesDetailPage(int id);
        void getPdf(String id);
    }
}
