/*
 * Shows one message category as swipeable tabs. initEventAndData reads a MessageType parcelable
 * from the intent and titles the screen with its name. It then builds the indicator and pager from
 * the type's messageTypeInfoList. Each tab is labelled with an entry's name, and each page is a
 * new MessageInfoFragment whose arguments carry that entry's code, fileid and isfile. An optional
 * starting tab index can also come in the intent.
 */
package com.elnorex.SHMechanics.ui.message;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.presenter.MessageTypePresenter;
import com.elnorex.SHMechanics.presenter.contract.MessageTypeContract;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息二级界面
 *
 */


public class MessageTypeActivity extends BaseActivity<MessageTypePresenter> implements MessageTypeContract.View {


    @BindView(R.id.indicator)
    RecyclerIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MessageType messageType;

    private MyAdapter myAdapter;

    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_type;
    }

    @Override
    protected void initEventAndData() {
        // The extra must be present, because the next line reads messageType.name and the adapter
        // reads its list.
        messageType = getIntent().getParcelableExtra("bundle_extra");
        initToolbar(messageType.name);
        initIndicator();
        // The default -1 means no tab was requested; otherwise the indicator jumps to that index,
        // so 2 selects the third tab. This runs after initIndicator so the adapter is already
        // attached.
        int position = getIntent().getIntExtra("bundle_from", -1);
        if (position != -1) {
            indicator.setCurrentItem(position);
        }
    }


    private void initToolbar(String title) {
        setTitle(title);
        initGoback();
    }


    private void initIndicator() {

        final Resources res = getResources();
        myAdapter = new MyAdapter(messageType.messageTypeInfoList);

        // 设置滚动条
        indicator.setScrollBar(new ColorBar(getApplicationContext(), 0xffff0000, 5));
        // 设置indicator
        float unSelectSize = 14;
        // Selected and unselected sizes are both 14, so switching tabs only changes the text
        // colour between red and light grey.
        float selectSize = unSelectSize;
        int selectColor = res.getColor(R.color.red);
        int unSelectColor = res.getColor(R.color.light_grey1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                selectColor, unSelectColor).

                setSize(selectSize, unSelectSize));
        //关联
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // The inflater is set before the adapter is attached, because getViewForTab inflates tab
        // views through it.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(myAdapter);
        // Tapping a tab moves the pager to the matching page.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                viewPager.setCurrentItem(select);
            }
        });

    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }


    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * The empty default is replaced by the constructor argument, so the adapter reads the same
         * list object that messageType holds.
         */
        List<MessageType> messageTypeInfoList = new ArrayList<>();

        public MyAdapter(List<MessageType> messageTypeInfoList) {
            super(getSupportFragmentManager());
            this.messageTypeInfoList = messageTypeInfoList;
        }

        @Override
        public int getCount() {
            return messageTypeInfoList.size();
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused when one is passed in; the tab_top root is cast
                // straight to TextView, so it must be a TextView.
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(messageTypeInfoList.get(position).name);

            return convertView;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as stale after a data-set
            // change and rebuild it through getFragmentForPage.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is made on each call, configured only through its arguments Bundle.
            MessageInfoFragment mainFragment =  new MessageInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_string_code", messageTypeInfoList.get(position).code);
            bundle.putInt("intent_int_fileid", messageTypeInfoList.get(position).fileid);
            bundle.putBoolean("intent_boolen_isfile", messageTypeInfoList.get(position).isfile);
            mainFragment.setArguments(bundle);
            return mainFragment;
        }
    }

}
