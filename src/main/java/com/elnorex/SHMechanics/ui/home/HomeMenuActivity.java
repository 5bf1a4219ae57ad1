/*
 * Shows a screen of service menus in one RecyclerView, built from title and grid adapters that the
 * presenter creates and a vlayout DelegateAdapter stacks. The int extra "bundle_extra" picks what
 * is shown: 1 to 9 give one section each, 10 gives all nine in order, and any other value gives an
 * empty list. On start the activity asks the presenter for message types, and onShowTypes keeps
 * two results from them: a list of types and a single type. The nine setListClick methods turn a
 * tapped index into an Intent. Some open a web page with a URL and a title, others open native
 * screens, and the handlers for groups 3 and 4 use the stored types, so they do nothing until
 * onShowTypes has run.
 */
package com.elnorex.SHMechanics.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.presenter.HomeMenuPresenter;
import com.elnorex.SHMechanics.presenter.contract.HomeMenuContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.doctor.ExpertListActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.message.MessageInfoActivity;
import com.elnorex.SHMechanics.ui.message.MessageTypeActivity;
import com.elnorex.SHMechanics.ui.mine.ExamineActivity;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.ui.mine.ReportActivity;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.ui.repair.DoorActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeMenuActivity extends BaseActivity<HomeMenuPresenter> implements HomeMenuContract.View{

    /**
     * ButterKnife binds this field to the view with id recyclerView in the layout from getLayout.
     * initEventAndData reads it, so the binding must already be in place by then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the adapters in display order, as pairs of one title adapter followed by its menu
     * adapter. initRecyclerView hands the whole list to the DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Defaults to 1 when the extra is absent. Values 1 to 10 select sections in initRecyclerView,
     * and any other value builds an empty list.
     */
    private int  position=1;      //从其他的页面进入这个页面的传递过来的值
    /**
     * Filled by onShowTypes with the child list of the first type, and read by index in
     * setListClick3. It starts empty, so every read there is guarded by a size check.
     */
    private List<MessageType> messageTypeInfoList = new ArrayList<>();
    /**
     * Holds the second type from onShowTypes. It stays null until that callback runs, which is why
     * each case of setListClick4 that uses it checks for null first.
     */
    private MessageType messageType;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_menu;
    }

    @Override
    protected void initEventAndData() {
        // This overwrites the field's default of 1 with the extra, and still falls back to 1, one
        // owner section, when no extra was sent.
        position = getIntent().getIntExtra("bundle_extra", 1);
        // The list must exist before initRecyclerView adds to it. Moving this line below that call
        // would throw a NullPointerException on the first add.
        mAdapters = new LinkedList<>();
        // Gives the presenter this activity before any other presenter call in this method uses
        // it.
        mPresenter.setActivity(this);
        // Requests the message types, passing the string argument as it stands. The results come
        // back through onShowTypes, and until then the click handlers that need them do nothing.
        mPresenter.getTypes("123");
        initRecyclerView(position);
        init();
        // The title comes from the "bundle_title" string extra. getStringExtra returns null when
        // the caller did not set it.
        setTitle(getIntent().getStringExtra("bundle_title"));
        initGoback();
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onShowTypes(List<MessageType> messageTypes) {
        // Clearing first makes a repeated callback replace the list instead of appending to it.
        // Two deliveries of seven children therefore leave seven entries, not fourteen.
        messageTypeInfoList.clear();
        // The incoming list must have an element 0, and that element's child list must be
        // non-null, because ArrayList.addAll throws a NullPointerException on a null collection.
        messageTypeInfoList.addAll(messageTypes.get(0).messageTypeInfoList);
        // The second element is kept whole rather than its children, and setListClick4 passes it
        // on. The incoming list therefore needs at least two elements, or get(1) throws.
        messageType=messageTypes.get(1);
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void setListClick1(int position) {
        // One Intent is built per tap. A position that matches no case falls out of the switch,
        // and nothing is started.
        Intent intent = new Intent();
        switch (position){
            case 0:
                // A non-null current account decides the target: with an account the tap opens
                // HealthActivity, and with none it opens ThirdLoginActivity instead.
                if(App.getInstance().getCurrentAccount()!=null){
                    intent.setClass(this,HealthActivity.class);
                    startActivity(intent);
                }else{
                    intent.setClass(this,ThirdLoginActivity.class);
                    startActivity(intent);
                }

                break;
            case 1:
                intent.setClass(this, MainActivity.class);
                // MainActivity gets the int bundle_from 1 together with an id string. Cases 1, 4,
                // 8, 9, 10 and 11 differ only in that id: 164, 164, 166, 214, 215 and 213.
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "164");
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this,MainActivity.class);
                // Case 2 sends bundle_from 2 and no bundle_id, so MainActivity is opened without
                // an id.
                intent.putExtra("bundle_from",2);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(this,DoorActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "164");
                startActivity(intent);
                break;
            case 5:
                intent.setClass(this,CommWebActivity.class);
                // For CommWebActivity the "bundle_from" key carries the page URL as a String,
                // while MainActivity receives an int under the same key. Each target reads its own
                // type, and bundle_title sets the page heading.
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/help");
                intent.putExtra("bundle_title","道路救援");
                startActivity(intent);
                break;
            case 6:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/insure");
                intent.putExtra("bundle_title","车辆保险");
                startActivity(intent);
                break;
            case 7:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/check");
                intent.putExtra("bundle_title","年检服务");
                startActivity(intent);
                break;
            case 8:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "166");
                startActivity(intent);
                break;
            case 9:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "214");
                startActivity(intent);
                break;
            case 10:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "215");
                startActivity(intent);
                break;
            case 11:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("bundle_from",1);
                intent.putExtra("bundle_id", "213");
                startActivity(intent);
                break;
            case 12:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/study");
                intent.putExtra("bundle_title","推介服务");
                startActivity(intent);
                break;
            case 13:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/statics/tips.pdf");
                intent.putExtra("bundle_title","爱车小贴士");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setListClick2(int position) {
        // Only positions 0 to 2 open anything here, and each one opens a web page with its own URL
        // and title.
        Intent intent = new Intent();
        switch (position){
            case 0:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/parts");
                intent.putExtra("bundle_title","配件需求");
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/equip");
                intent.putExtra("bundle_title","汽保设备需求");
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/train");
                intent.putExtra("bundle_title","技术信息");
                startActivity(intent);
                break;
        }
    }

    /**
     * Until onShowTypes has filled messageTypeInfoList, cases 1 to 11 do nothing. Cases 5 to 11
     * read indices 1 to 6 and do nothing unless the list holds the index they read. Case 9 also
     * reads the first child of entry 5. The list therefore needs at least seven entries, and entry
     * 5 needs a non-empty child list, for every case here to open its page.
     */
    @Override
    public void setListClick3(int position) {
        Intent intent = new Intent();
        switch (position){
            case 0:
                if(App.getInstance().getCurrentAccount()!=null){
                    intent.setClass(this,HealthActivity.class);
                    startActivity(intent);
                }else{
                    intent.setClass(this,ThirdLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 1:
                if(messageTypeInfoList.size()>0){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(0));
                    // Cases 1 to 4 all send entry 0 of messageTypeInfoList and differ only in
                    // bundle_from, which is 0, 1, 2 and 3 in turn.
                    intent.putExtra("bundle_from",0);
                    startActivity(intent);
                }
                break;
            case 2:
                if(messageTypeInfoList.size()>0){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(0));
                    intent.putExtra("bundle_from",1);
                    startActivity(intent);
                }
                break;
            case 3:
                if(messageTypeInfoList.size()>0){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(0));
                    intent.putExtra("bundle_from",2);
                    startActivity(intent);
                }
                break;
            case 4:
                if(messageTypeInfoList.size()>0){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(0));
                    intent.putExtra("bundle_from",3);
                    startActivity(intent);
                }
                break;
            case 5:
                // Each guard checks that the list is longer than the index it then reads. Case 5,
                // for example, needs at least two entries before it can read get(1).
                if(messageTypeInfoList.size()>1){
                    intent.setClass(this,MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(1));
                    startActivity(intent);
                }
                break;
            case 6:
                if(messageTypeInfoList.size()>2){
                    intent.setClass(this,MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(2));
                    startActivity(intent);
                }
                break;
            case 7:
                if(messageTypeInfoList.size()>3){
                    intent.setClass(this,MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(3));
                    startActivity(intent);
                }
                break;
            case 8:
                // Case 8 reads index 6, so it needs seven entries. With six entries this tap does
                // nothing, while cases 5 to 7 and 10 to 11 still work.
                if(messageTypeInfoList.size()>6){
                    intent.setClass(this,MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(6));
                    startActivity(intent);
                }
                break;
            case 9:
                // The && operands run left to right and stop at the first false one. That ordering
                // lets the size check guard get(5) and the null check guard the child list. For
                // example, six entries whose entry 5 has a null child list stop at the second
                // test, and nothing throws.
                if(messageTypeInfoList.size()>5 && messageTypeInfoList.get(5).messageTypeInfoList!=null
                        && messageTypeInfoList.get(5).messageTypeInfoList.size()>0){
                    intent.setClass(this,MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(5).messageTypeInfoList.get(0));
                    startActivity(intent);
                }
                break;
            case 10:
                // Cases 10 and 11 both send entry 4, with bundle_from 1 and 0 respectively.
                if(messageTypeInfoList.size()>4){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(4));
                    intent.putExtra("bundle_from",1);
                    startActivity(intent);
                }
                break;
            case 11:
                if(messageTypeInfoList.size()>4){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageTypeInfoList.get(4));
                    intent.putExtra("bundle_from",0);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void setListClick4(int position) {
        // Cases 0 to 5 all send the same stored messageType and differ only in bundle_from. Before
        // onShowTypes has run, only case 6 opens anything.
        Intent intent = new Intent();
        switch (position){
            case 0:
                if(messageType!=null){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    intent.putExtra("bundle_from",0);
                    startActivity(intent);
                }
                break;
            case 1:
                if(messageType!=null){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    intent.putExtra("bundle_from",1);
                    startActivity(intent);
                }
                break;
            case 2:
                if(messageType!=null){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    intent.putExtra("bundle_from",2);
                    startActivity(intent);
                }
                break;
            case 3:
                if(messageType!=null){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    intent.putExtra("bundle_from",3);
                    startActivity(intent);
                }
                break;
            case 4:
                if(messageType!=null){
                    intent.setClass(this,MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    // bundle_from does not follow the position here. Case 4 sends 5 and case 5
                    // sends 4, so swapping these lines would change which view the target screen
                    // shows.
                    intent.putExtra("bundle_from",5);
                    startActivity(intent);
                }
                break;
            case 5:    if(messageType!=null){
                intent.setClass(this,MessageTypeActivity.class);
                intent.putExtra("bundle_extra", messageType);
                intent.putExtra("bundle_from",4);
                startActivity(intent);
            }
                break;
            case 6:
                // Case 6 needs no stored data and opens the expert list straight away.
                startActivity(new Intent(this,ExpertListActivity.class));
                break;
        }
    }

    @Override
    public void setListClick5(int position) {
        // Only position 0 is handled, and any other index is ignored.
        Intent intent = new Intent();
        switch (position){
            case 0:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/train");
                intent.putExtra("bundle_title","培训需求");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setListClick6(int position) {
        Intent intent = new Intent();
        switch (position){
            case 0:
                intent.setClass(this,CommWebActivity.class);
                // Several entries reuse a URL with a different title. Cases 2 and 3 load the same
                // page under two headings, and cases 0, 1 and 5 share URLs with entries in other
                // groups.
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/parts");
                intent.putExtra("bundle_title","汽车配件");
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/train");
                intent.putExtra("bundle_title","相关培训");
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","商务合作");
                startActivity(intent);
                break;
            case 3:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","数据需求");
                startActivity(intent);
                break;
            case 4:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/books");
                intent.putExtra("bundle_title","汽车读物");
                startActivity(intent);
                break;
            case 5:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/insure");
                intent.putExtra("bundle_title","汽车保险");
                startActivity(intent);
                break;
            case 6:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/consum");
                intent.putExtra("bundle_title","汽车用品");
                startActivity(intent);
                break;
            case 7:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/equip");
                intent.putExtra("bundle_title","汽保设备");
                startActivity(intent);
                break;
            case 8:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/sell");
                intent.putExtra("bundle_title","汽车销售");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void setListClick7(int position) {
        Intent intent = new Intent();
        switch (position){
            case 0:
                intent.setClass(this,CommWebActivity.class);
                // Both cases load the same URL and differ only in the title shown.
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","在线商务");
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","商务合作");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void setListClick8(int position) {
        Intent intent = new Intent();
        switch (position){
            case 0:
                // These two screens are opened with no extras, so they start without any data from
                // this activity.
                intent.setClass(this,ExamineActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this,ReportActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setListClick9(int position) {
        Intent intent = new Intent();
        switch (position){
            case 0:
                intent.setClass(this,CommWebActivity.class);
                // Like group 7, both entries load one shared URL under different titles.
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","二手车服务");
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this,CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/partner");
                intent.putExtra("bundle_title","保险数据服务");
                startActivity(intent);
                break;

        }
    }

    /**
     * Maps a section number to a fixed item index in the combined list. Sections 2 to 6 are pinned
     * to the top through MoveToPosition, while 7, 8 and 9 all use scrollToPosition(61). Any other
     * value, including 1, leaves the list where it is. The cast throws ClassCastException if the
     * presenter gave the list a layout manager that is not a LinearLayoutManager.
     */
    public void smooth(int position) {
     // The indices count items across all stacked adapters, so they only land on the right section
     // while the item counts of the earlier sections stay as they are.
     if(position==2){
            MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(), 15);
        }else if(position==3)  {
            MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(), 24);
        }else if(position==4)  {
            MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(), 37);
        }else if(position==5)  {
            MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(), 45);
        }else if(position==6)  {
            MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(), 50);
        }else if(position==7)  {
         // scrollToPosition scrolls only as far as needed to bring item 61 into view, so unlike
         // the branches above it does not pin that item to the top.
         recyclerView.scrollToPosition(61);
        }else if(position==8) {
            recyclerView.scrollToPosition(61);
        }else if(position==9) {
            recyclerView.scrollToPosition(61);
        }

    }

    /**
     * An offset of 0 places the top edge of item n at the top of the list, so the chosen section
     * starts the visible area.
     */
    public  void MoveToPosition(LinearLayoutManager manager,int n) {
        manager.scrollToPositionWithOffset(n, 0);

    }

    private void initRecyclerView(int position){
        // The presenter attaches a DelegateAdapter to recyclerView and returns it. The child
        // adapters are collected below and handed to it at the end.
        DelegateAdapter delegateAdapter = mPresenter.initRecyclerView(recyclerView);
        // Each value from 1 to 9 adds exactly one pair, a title and then the matching initGvMenu
        // adapter. Position 3, for example, yields two adapters: the third title and initGvMenu3.
        if(position==1){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("车主服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu1();
            mAdapters.add(menuAdapter);
        }else if(position==2){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("汽修企业服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu2();
            mAdapters.add(menuAdapter);
        }else if(position==3){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("政务服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu3();
            mAdapters.add(menuAdapter);
        }else if(position==4){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("协会服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu4();
            mAdapters.add(menuAdapter);
        }else if(position==5){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("人才服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu5();
            mAdapters.add(menuAdapter);
        }else if(position==6){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("汽修相关产业服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu6();
            mAdapters.add(menuAdapter);
        }else if(position==7){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("商务服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu7();
            mAdapters.add(menuAdapter);
        }else if(position==8){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("公众监督服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu8();
            mAdapters.add(menuAdapter);
        }else if(position==9){
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("大数据服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu9();
            mAdapters.add(menuAdapter);
        }else if(position==10){
            // Position 10 adds all nine pairs in the order 1 to 9, which gives 18 adapters. Any
            // value outside 1 to 10, such as 0 or 11, adds nothing.
            BaseDelegateAdapter titleAdapter = mPresenter.initTitle("车主服务中心");
            mAdapters.add(titleAdapter);

            BaseDelegateAdapter  menuAdapter = mPresenter.initGvMenu1();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("汽修企业服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu2();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("政务服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu3();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("协会服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu4();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("人才服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu5();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("汽修相关产业服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu6();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("商务服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu7();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("公众监督服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu8();
            mAdapters.add(menuAdapter);

            titleAdapter = mPresenter.initTitle("大数据服务中心");
            mAdapters.add(titleAdapter);

            menuAdapter = mPresenter.initGvMenu9();
            mAdapters.add(menuAdapter);
        }
        // The list is handed over only after every pair has been added. For positions outside 1 to
        // 10 it is empty, and the screen shows no items.
        delegateAdapter.setAdapters(mAdapters);
    }

    private void init(){
        // Registers a listener on recyclerView whose two callbacks first pass the event on to the
        // RecyclerView.OnScrollListener superclass.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.getLayoutManager();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getLayoutManager();

            }
        });
    }

}
