/*
 * Presenter for a web-content screen. Each method starts one request, registers the resulting
 * subscription through addSubscribe from RxPresenter, and passes the result to mView.
 * getInfoDetail and questionnairesDetailPage send the current time together with an HMAC that
 * TimeUtil.hamcsha1 computes over that time. detailPage sends the access token of the current
 * account read from RealmHelper instead. getPdf downloads a file into the public Downloads
 * directory and hands the File to the view once the download completes.
 */
package com.elnorex.SHMechanics.presenter;

import android.os.Environment;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.LinkUrl;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.DownloadAPI;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.CommWebContract;
import com.elnorex.SHMechanics.util.StringUtil;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.io.File;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class CommWebPresenter extends RxPresenter<CommWebContract.View> implements CommWebContract.Presenter {

    /**
     * Every request here goes through this helper except getPdf, which builds its own DownloadAPI.
     */
    private RetrofitHelper mRetrofitHelper;
    /**
     * Only detailPage uses this helper, to read the stored account's access token.
     */
    private RealmHelper mRealmHelper;

    @Inject
    public CommWebPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    @Override
    public void getInfoDetail(int id) {
        // The time string is both sent and signed, so both must come from this one reading; taking
        // two readings could pair a signature with a different time.
        long time = TimeUtil.getTime();
        String hmacSignature = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_API_SECRET_KEY");
        Subscription rxSubscription = mRetrofitHelper.getInfoDetail(String.valueOf(time), hmacSignature, id)
                .subscribe(new OAObserver<Industry>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Request failures reach the view as the ApiException's display message.
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Industry linkUrl) {
                        // Only the content field of the returned Industry is passed on, even
                        // though the parameter is named linkUrl.
                        mView.showLinkUrl(linkUrl.content);
                    }
                });
        // Registering the subscription lets RxPresenter hold it together with every other request
        // this presenter starts.
        addSubscribe(rxSubscription);

    }

    @Override
    public void detailPage(int questionId) {

        // getCurrentAccount() must return an account here, because its result is dereferenced
        // directly.
        String token = mRealmHelper.getCurrentAccount().getAccess_token();


        Subscription rxSubscription = mRetrofitHelper.detailPage(token,questionId)
                .subscribe(new OAObserver<LinkUrl>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LinkUrl s) {
                                // The view receives only the link_url string of the LinkUrl.
                                mView.showHealthUrl(s.link_url);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void questionnairesDetailPage(int questionId) {


        // Uses the same scheme as getInfoDetail: the string of this single time value is both sent
        // and signed.
        long time = TimeUtil.getTime();
        String hmacSignature = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_API_SECRET_KEY");

        Subscription rxSubscription = mRetrofitHelper.questionnairesDetailPage(String.valueOf(time),hmacSignature,questionId)
                .subscribe(new OAObserver<Examine>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Examine s) {
                        // Only the Examine's content field reaches the view.
                        mView.showQuestionnairesDetailPage(s.content);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getPdf(String api) {

        // The file name is fixed, so every call writes to the same path in the public Downloads
        // directory.
        final File outputFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "shanghaiqixiu.pdf");

        // DownloadAPI is built on the host part of the URL from StringUtil.getHostName, while the
        // full URL is passed to downloadAPK below.
        String baseurl = StringUtil.getHostName(api);

        DownloadAPI downloadAPI = new DownloadAPI(baseurl);

        // onNext ignores every emitted item, so the view learns about the file only through
        // onCompleted.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

                // This runs only on completion, so the view is handed outputFile after the
                // download has finished.
                mView.showPdf(outputFile);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the stack trace is printed and showPdf is not called.
                e.printStackTrace();

            }

            @Override
            public void onNext(Object o) {

            }
        };
        downloadAPI.downloadAPK(api,outputFile,subscriber);
        // In RxJava a Subscriber is also a Subscription, so the subscriber itself can be
        // registered with addSubscribe.
        addSubscribe(subscriber);

    }
}
