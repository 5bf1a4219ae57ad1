/*
 * Shows a two-tab pager of child fragments plus two buttons whose destinations depend on whether a
 * token is stored and which tab is selected. onViewCreated runs initView before initClick, because
 * the click listeners are set on views that initView looks up. The tab listener writes position,
 * and the ask button reads it. Each time the fragment resumes, it sets the status bar color and
 * writes false to the "isUpdate" preference.
 */
package com.calrafen.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calrafen.module_main.R;
import com.seldenia.base.base.BasePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 汽车大夫页面
 */
public class DrCarFragment extends Fragment {


    /**
     * Pages in tab order: index 0 is the technical-consultation fragment and index 1 is the
     * question fragment, matching the entries of title.
     */
    private List<Fragment> frag = new ArrayList<>();
    /**
     * Tab labels, read by the adapter at the same indexes as frag.
     */
    private String[] title = new String[]{"门店技术咨询", "车大夫(协会专家)"};
    private DrQuestionFragment mDrQuestionFragment;
    private TechnicalConsultationFragment mTechnicalConsultationFragment;
    private ImageView ivAsk;
    private TextView tvMyAnswer;
    /**
     * Index of the selected tab. It starts at 0, the first tab, and changes only when the tab
     * listener reports a selection.
     */
    private int position = 0;
    public DrCarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drcar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reversing these two calls would make initClick dereference null ivAsk and tvMyAnswer.
        initView(view);
        initClick();
    }

    /**
     * 设置状态栏颜色
     */
    private void initStatusBar(){
        //6.0以上设置状态栏颜色
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Applied only on API 23 and above.
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.cl_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatusBar();
        // This runs on every resume, not just the first one.
        SharedPreferencesUtils.setParam(getActivity(), "isUpdate", false);
    }

    /**
     * 点击事件
     */
    private void initClick() {
        tvMyAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录，未登录跳转登录页面
                if (SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")){
                    // A missing token falls back to the default "", so both buttons treat it the
                    // same as not being logged in.
                    ARouter.getInstance().build("/login/wechat").navigation();
                }else {
                    //跳转到我的咨询
                    ARouter.getInstance().build("/ask/consultation").navigation();
                }
            }
        });
        // The destination follows the selected tab: position 1 (questions) opens issue release,
        // and any other value opens technical consult.
        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录，未登录跳转登录页面
                if (SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")){
                    ARouter.getInstance().build("/login/wechat").navigation();
                }else {
                    //判断进入哪个页面
                    if(position == 1){
                        //跳转到发布问题
                        ARouter.getInstance().build("/release/issues").navigation();
                    }else{
                        //跳转到技术咨询
                        ARouter.getInstance().build("/technical/consult").navigation();
                    }
                }
            }
        });
    }

    /**
     * 初始化页面
     * @param view
     */
    private void initView(View view) {
        ivAsk = view.findViewById(R.id.ivAsk);
        tvMyAnswer = view.findViewById(R.id.tvMyAnswer);
        // Both child fragments are newly constructed here and are not yet attached, so the isAdded
        // checks below pass and both get appended.
        mDrQuestionFragment = new DrQuestionFragment();
        mTechnicalConsultationFragment =new TechnicalConsultationFragment();
        //执行添加处理
        if (!mTechnicalConsultationFragment.isAdded()){
            // The order of these adds fixes the tab indexes that position is compared against.
            frag.add(mTechnicalConsultationFragment);
        }
        if (!mDrQuestionFragment.isAdded()){
            frag.add(mDrQuestionFragment);
        }
        Log.e("frag",frag.toString());
        Log.e("frag",frag.size()+"");
        // Get the ViewPager and set it's PagerAdapter so that it can display items
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);

        // Using the child fragment manager nests the pages in this fragment, so their lifecycle
        // follows it.
        viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(),frag,title, 2));

        // Builds the tabs from the adapter's page titles, which come from title.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored for the ask button, which reads it when clicked.
                position = tab.getPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
