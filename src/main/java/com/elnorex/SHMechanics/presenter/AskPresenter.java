/*
 * Backs the question-asking screen by uploading an image, submitting a question and loading the
 * list of question types. The upload and submit requests use the current account's access token
 * from RealmHelper. questTypes instead sends a timestamp together with a signature computed over
 * that timestamp. Every request subscribes an OAObserver, sends success to its own view callback
 * and ApiException messages to showError, and registers the Subscription with addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.QuestTypeBean;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.AskContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Subscription;

public class AskPresenter extends RxPresenter<AskContract.View> implements AskContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public AskPresenter(RetrofitHelper mRetrofitHelper,RealmHelper realmHelper){
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;

    }

    @Override
    public void upload(String info,MultipartBody.Part file) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription rxSubscription = mRetrofitHelper.changePhoto(
                info, access_token,file)
                .subscribe(new OAObserver<Photo>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Photo photo) {
                        mView.uploadSuccess(photo);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void submitQuest(boolean isAnonymous,int TargetId,String TypeName,String Content,List<String> Images) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        // The question fields are forwarded exactly as given; the only value added here is the
        // access token.
        Subscription rxSubscription = mRetrofitHelper.submitQuest(access_token,isAnonymous,TargetId,TypeName,Content,Images)
                .subscribe(new OAObserver<Object>() {

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(Object o) {
                        // The response object is ignored, and the view receives a fixed success
                        // message.
                        mView.submitQuestSuccess("提交成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void questTypes() {
        // The timestamp is turned into its decimal string twice, once for signing and once for the
        // request, so both carry the same text. For example, a time of 1500 sends "1500" with the
        // signature of "1500". A format change must be made in both places.
        long timestamp = TimeUtil.getTime();
        String sign = TimeUtil.hamcsha1(timestamp + "","YOUR_SIGN_KEY");
        Subscription rxSubscription = mRetrofitHelper.questTypes(timestamp + "",sign)
                .subscribe(new OAObserver<List<QuestTypeBean>>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(List<QuestTypeBean> questTypeBeen) {
                        // The server's list reaches the view unchanged, so an empty list is shown
                        // as empty.
                        mView.questTypesSuccess(questTypeBeen);
                    }
                });
        addSubscribe(rxSubscription);
    }


}
