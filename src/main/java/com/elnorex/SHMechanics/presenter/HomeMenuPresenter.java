package com.elnorex.SHMechanics.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.HomeMenuContract;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.home.HomeMenuActivity;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The service sections of the menu screen: a title row and a four-column grid per section, whose
 * taps go to the view's setListClick of that section with the cell's index.
 */
public class HomeMenuPresenter extends RxPresenter<HomeMenuContract.View> implements HomeMenuContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    private HomeMenuActivity activity;

    @Inject
    public HomeMenuPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void setActivity(HomeMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public DelegateAdapter initRecyclerView(RecyclerView view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        view.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        view.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    @Override
    public BaseDelegateAdapter initTitle(final String title) {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.item_menu_title, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_title, title);
            }
        };
    }

    private interface Click {
        void on(int position);
    }

    private BaseDelegateAdapter grid(int labelsRes, final Click click) {
        final String[] labels = activity.getResources().getStringArray(labelsRes);
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setAutoExpand(false);
        return new BaseDelegateAdapter(activity, helper, R.layout.item_menu_grid, labels.length, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                holder.setText(R.id.tv_menu, labels[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.on(position);
                    }
                });
            }
        };
    }

    @Override
    public BaseDelegateAdapter initGvMenu1() {
        return grid(R.array.home_menu_1, new Click() { public void on(int p) { mView.setListClick1(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu2() {
        return grid(R.array.home_menu_2, new Click() { public void on(int p) { mView.setListClick2(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu3() {
        return grid(R.array.home_menu_3, new Click() { public void on(int p) { mView.setListClick3(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu4() {
        return grid(R.array.home_menu_4, new Click() { public void on(int p) { mView.setListClick4(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu5() {
        return grid(R.array.home_menu_5, new Click() { public void on(int p) { mView.setListClick5(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu6() {
        return grid(R.array.home_menu_6, new Click() { public void on(int p) { mView.setListClick6(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu7() {
        return grid(R.array.home_menu_7, new Click() { public void on(int p) { mView.setListClick7(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu8() {
        return grid(R.array.home_menu_8, new Click() { public void on(int p) { mView.setListClick8(p); } });
    }

    @Override
    public BaseDelegateAdapter initGvMenu9() {
        return grid(R.array.home_menu_9, new Click() { public void on(int p) { mView.setListClick9(p); } });
    }

    @Override
    public void getTypes(String parentCode) {
        Subscription rxSubscription = mRetrofitHelper.getTypes(parentCode)
                .subscribe(new OAObserver<List<MessageType>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<MessageType> messageTypes) {
                        mView.onShowTypes(messageTypes);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
