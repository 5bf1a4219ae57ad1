/*
 * Runs a message hub screen: three summary rows (booking, appraisal, system) that are refilled
 * from one server call on every resume, above a RongIM conversation list hosted in a fragment. The
 * stored role and select type decide which rows and buttons show and whether a 3-second poll for
 * new questions does any work. When the fragment reports its conversations, their sender IDs go to
 * a technician or car-owner lookup, and the observers keep only the matching conversations and
 * rebuild the fragment with them. Clicking the conversation of a polled question first sends a
 * rush-to-answer request, and the chat opens only if the server returns true. The fields
 * questionId, targetId, isAnswer and mUiConversation carry state between the poll, the click and
 * the answer result.
 */
package com.calrafen.module_msg.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.base.api.bean.BaseResponse;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import cn.rongcloud.im.ChatDate;
import cn.rongcloud.im.sp.UserCache;
import cn.rongcloud.im.ui.activity.GroupNoticeListActivity;
import cn.rongcloud.im.ui.fragment.MainConversationListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calrafen.module_msg.R;
import com.calrafen.module_main.v2.vm.msg.MessageInfoViewModel;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.CarOwnerResult;
import com.seldenia.base.bean.MessageParam;
import com.seldenia.base.bean.MessageResults;
import com.seldenia.base.bean.QueryCarOwnerParam;
import com.seldenia.base.bean.RushToAnswerParam;
import com.seldenia.base.bean.TechnicianResult;
import com.seldenia.base.util.DateUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also receives the conversation list from MainConversationListFragment through onItemClick, which
 * starts the sender lookups.
 */
public class MessageActivity extends BaseActivityNew implements View.OnClickListener, MainConversationListFragment.OnItemClickListener {
    ConstraintLayout clSys;
    ConstraintLayout clAppoint;
    ConstraintLayout clEvaluate;
    TextView appintContent;
    TextView appintTime;
    TextView tvMsgAmount;
    TextView sysContent;
    TextView sysTime;
    TextView tvAppintAmount;
    TextView evaluateContent;
    TextView evaluateTime;
    TextView tvEvaluateAmount;
    /**
     * Period of the question poll in milliseconds. Observable.interval also waits this long before
     * the first tick, so the first poll happens 3 seconds after polling() runs.
     */
    private static final int DELAY = 3000;
    MainConversationListFragment mainConversationListFragment;
    private FrameLayout mContainer;
    MessageInfoViewModel mMessageInfoViewModel;
    String type;
    String role;
    /**
     * Conversations waiting for the car-owner lookup (roleType "3" with selectType "2"). The
     * car-owner observer filters them into resultConversationsJishi.
     */
    private List<Conversation> resultConversations = new ArrayList<>();
    /**
     * Conversations waiting for the technician lookup. The technician observer filters them into
     * resultConversationsCar.
     */
    private List<Conversation> resultConversationsNew = new ArrayList<>();
    private List<Conversation> resultConversationsJishi = new ArrayList<>();
    /**
     * Once this list is non-empty, the receive listener stops starting new technician lookups for
     * incoming messages.
     */
    private List<Conversation> resultConversationsCar = new ArrayList<>();
    /**
     * A single instance that every poll result overwrites and then posts on the "info" event
     * channel, so subscribers get the same object each time.
     */
    private Conversation conversation = new Conversation();
    private String title = "";
    private String headImg = "";
    private RequestBody requestBody;
    /**
     * Volatile because the interval subscriber reads it on each tick. Setting it false only skips
     * the request. The interval keeps running until mDisposable is disposed.
     */
    private volatile boolean isLoop = false;
    /**
     * Set from the latest polled question. It is sent in the rush-to-answer body when that
     * question's conversation is clicked.
     */
    private String questionId;
    /**
     * The conversation clicked last. The rush-to-answer observer uses it to open the chat once the
     * server confirms.
     */
    private UIConversation mUiConversation;
    private TextView commint_tv;
    ImageView action_bar_back_iv;
    private String selectType = "";
    private String roleType;
    private Gson gson = new Gson();
    /**
     * Sender IDs sent to both lookups. onItemClick appends to it, while the receive listener
     * clears it and puts in one sender ID.
     */
    private List<String> userIds = new ArrayList<>();
    private UserInfo userInfo;
    private UserCache userCache;
    private UIConversation muiConversation;
    /**
     * Reset to false by every new poll result and set true after a successful rush answer, so
     * later clicks on the same target open the chat directly.
     */
    private boolean isAnswer = false;
    /**
     * When true, the technician observer puts the first result into RongIM's user cache instead of
     * filtering conversations, then resets the flag.
     */
    private boolean isSetTech = false;
    /**
     * The car-owner version of isSetTech: when true, the first result is cached as user info
     * instead of filtering resultConversations.
     */
    private boolean isSetCarOnwer = false;
    /**
     * Member ID from the latest polled question. The click handler compares it as a string with
     * each conversation's target ID.
     */
    private int targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        setTitle(R.string.msg);
        initOnClick();
        // Observers are registered in initViewModel before any request is sent, so no result is
        // missed.
        mMessageInfoViewModel = new MessageInfoViewModel();
        initViewModel();

        mContainer = findViewById(R.id.container);
        // The first fragment gets no list. It reports its conversations back through onItemClick,
        // and that replaces it with a filtered copy.
        mainConversationListFragment = new MainConversationListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, mainConversationListFragment);
        transaction.commit();
        mainConversationListFragment.setOnItemClickListener(this);
        Log.e("roleTypeMsg", "" + SharedPreferencesUtils.getParam(this, "roleType", 1));

        // The stored value, default 1, is turned into a string by concatenation, so later checks
        // compare strings such as "3".
        roleType = SharedPreferencesUtils.getParam(this, "roleType", 1) + "";
        selectType = SharedPreferencesUtils.getParam(this, "selectType", 1).toString();
        userCache = new UserCache(this);
        // Registers the click behaviour with RongIM globally, so it applies to conversation lists
        // opened by RongIM as well.
        initIMClickListern();
        //技师
        if (roleType.equals("3")) {
            commint_tv.setVisibility(View.VISIBLE);
            // With roleType "3" and selectType "2", the back button and appraisal row are hidden
            // and the poll is allowed to request. Otherwise both are shown and the poll stays
            // idle.
            if (selectType.equals("2")) {
                action_bar_back_iv.setVisibility(View.GONE);
                showCommintBT("切换车主", getResources().getColor(R.color.cl_ff813b));
                clEvaluate.setVisibility(View.GONE);
                // This only allows requests. The interval itself starts when polling() calls
                // timeLoop.
                isLoop = true;
            } else {
                action_bar_back_iv.setVisibility(View.VISIBLE);
                clEvaluate.setVisibility(View.VISIBLE);
                showCommintBT("切换技师", getResources().getColor(R.color.cl_ff813b));
                isLoop = false;
            }

        } else {
            commint_tv.setVisibility(View.GONE);
            // Any role other than "3" polls only when roleType is "2". Those roles never get the
            // switch button.
            if (roleType.equals("2")) {
                isLoop = true;
            } else {
                isLoop = false;
            }

        }

    }

    /**
     * Looks up the sender of each received message as a technician. The result reaches the
     * technician observer, which filters resultConversationsNew and rebuilds the fragment.
     */
    private void initIMReceiveListern() {
        //技师切到车主身份时不监听消息
        if (roleType.equals("3") && selectType.equals("2")) {
            return;
        }
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                Log.e("message", message.toString());
                // Replaces the user info provider on every received message with one that returns
                // null for any ID.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        //此处无逻辑

                        return null;
                    }
                }, true);
                Log.e("getSenderUserId", message.getSenderUserId());
                // Once a filtered technician list exists, incoming messages no longer start a
                // lookup.
                if (resultConversationsCar.size() != 0) {
                    return true;
                }
                // Replaces the collected IDs with just this sender before the lookup.
                userIds.clear();
                userIds.add(message.getSenderUserId());
                selectChatFindTechnician(userIds);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageInfo();
    }

    private void initIMClickListern() {
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                Log.e("11", "00");
                // The special target ID "__group_apply__" opens the group notice list and returns
                // true, which marks the click as handled. Any other portrait click returns false
                // and falls through to RongIM's own handling.
                if (s.equals("__group_apply__")) {
                    Intent intent = new Intent(context, GroupNoticeListActivity.class);
                    context.startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                Log.e("11", "11");
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                Log.e("11", "22");
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                //点击设置用户信息
                setUser(uiConversation);
                mUiConversation = uiConversation;
                // title starts empty, and the override runs only when it holds text.
                if (!title.equals("")) {
                    muiConversation.setUIConversationTitle(title);
                }
                uiConversation.getMessageContent();
                Log.e("click", "click");
                Log.e("muiConversation", "" + uiConversation);
                //点击跳入聊天界面，获取到 uiConversation 设置该用户 未读消息为0
                uiConversation.setUnReadMessageCount(0);
                //判断是技师
                if (SharedPreferencesUtils.getParam(MessageActivity.this, "roleType", 1).toString().equals("3")) {
                    if (SharedPreferencesUtils.getParam(MessageActivity.this, "selectType", 1).toString().equals("2")) {
                        // A conversation whose target is not the polled question's member opens at
                        // once.
                        if (!uiConversation.getConversationTargetId().equals(targetId + "")) {
                            RongIM.getInstance().startConversation(context, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                        } else {
                            // For the polled member, the chat opens directly only after a
                            // successful rush answer. Otherwise a rush request is sent, and the
                            // chat opens from the rush-to-answer observer.
                            if (isAnswer) {
                                RongIM.getInstance().startConversation(context, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                            } else {
                                // Uses the questionId from the latest poll, which may belong to a
                                // newer question than the one shown when the list was built.
                                RushToAnswerParam rushToAnswerParam = new RushToAnswerParam(questionId);
                                String rushToAnswerParambody = gson.toJson(rushToAnswerParam);
                                RequestBody rushToAnswerRequestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), rushToAnswerParambody);
                                mMessageInfoViewModel.rushToAnswer(rushToAnswerRequestBody);


                            }
                        }
                    } else {
                        RongIM.getInstance().startConversation(context, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                    }

                    // Returns true only in roleType "3", marking the click as handled here. Other
                    // roles return false, so RongIM opens the conversation itself.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Puts a provider that returns null for every ID in place, then caches user info built from
     * the conversation's target ID, title and icon. RongIM then shows those values without asking
     * the provider.
     */
    private void setUser(UIConversation uiConversation) {


        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                //此处无逻辑

                return null;
            }
        }, false);
        UserInfo userInfo = new UserInfo(uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle(),
                uiConversation.getIconUrl());
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        Log.e("userTargetId", uiConversation.getConversationTargetId());
        Log.e("userTitle", uiConversation.getUIConversationTitle());
        Log.e("userIcon", String.valueOf(uiConversation.getIconUrl()));
    }

    /**
     * Ticks every DELAY ms on the io scheduler and delivers them to the main thread. Each tick
     * with isLoop true calls getQuestion, and its result arrives in the getQuestionInfo observer.
     * The subscription is kept in mDisposable for onDestroy.
     */
    private void timeLoop() {
        mDisposable = Observable.interval(DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (!isLoop) {
                        return;
                    }
                    //请求接口
                    mMessageInfoViewModel.getQuestion();

                });

    }


    /**
     * Builds the summary request from the stored preferences. roleType "1" gives MessageParam(0).
     * Any other role gives 0 when selectType is "1" and 1 otherwise, for example roleType "3" with
     * selectType "2" gives 1.
     */
    private void getMessageInfo() {
        //技师 端或者车主端
        MessageParam messageParam;
        if (SharedPreferencesUtils.getParam(MessageActivity.this, "roleType", 1).toString().equals("1")) {
            messageParam = new MessageParam(0);
        } else if (SharedPreferencesUtils.getParam(MessageActivity.this, "selectType", 1).toString().equals("1")) {
            messageParam = new MessageParam(0);
        } else {
            messageParam = new MessageParam(1);
        }
        String json = new Gson().toJson(messageParam);
        // Kept in a field, but each call builds a new body from the current preferences.
        requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        mMessageInfoViewModel.getMessageInfoList(requestBody);
    }

    private void initViewModel() {
        initViewModelDatas();
    }

    private void initViewModelDatas() {
        // Handles the summary result. A non-zero code resets the booking row, and a null data
        // object resets the appraisal and system rows.
        mMessageInfoViewModel.getMessageInfoList().observe(this, messageResultsBaseResponse -> {
            if (messageResultsBaseResponse.getCode() == 0) {
                MessageResults.BookingOperateLogBean bookingOperateLog = messageResultsBaseResponse.getData().getBookingOperateLog();
                //预约
                if (bookingOperateLog != null) {
                    Log.e("getCount", "" + bookingOperateLog.getCount());
                    // Null content hides the badge as INVISIBLE, which keeps its space. A zero
                    // count further down uses GONE, which removes it from the layout.
                    if (bookingOperateLog.getContent() == null) {
                        tvAppintAmount.setVisibility(View.INVISIBLE);
                        appintContent.setText(getResources().getText(R.string.no_data_new_message));
                        appintTime.setText("");
                    } else {
                        if (bookingOperateLog.getCount() == 0) {
                            tvAppintAmount.setVisibility(View.GONE);
                        } else {
                            tvAppintAmount.setVisibility(View.VISIBLE);
                        }
                        tvAppintAmount.setText(bookingOperateLog.getCount() + "");
                        if (bookingOperateLog.getContent() == null) {
                            appintContent.setText(getResources().getText(R.string.no_data_new_message));
                        } else if (bookingOperateLog.getContent().length() > 20) {
                            appintContent.setText(bookingOperateLog.getContent().substring(0, 20) + "...");
                        } else {
                            appintContent.setText(bookingOperateLog.getContent());
                        }
                    }

                    // Times are millisecond timestamps in string form, parsed with Long.parseLong.
                    if (bookingOperateLog.getTime() == null) {
                        appintTime.setVisibility(View.GONE);
                    } else {
                        appintTime.setVisibility(View.VISIBLE);
                        try {
                            // When DateUtil.handleDate is true for the timestamp, the row shows a
                            // prefix plus the last 8 characters of the formatted time. For a
                            // 19-character string that is substring(11). Otherwise it shows the
                            // first 10 characters.
                            if (DateUtil.handleDate(Long.parseLong(bookingOperateLog.getTime()))) {
                                appintTime.setText("今天" + DateUtil.stampToTimeMills(bookingOperateLog.getTime()).substring((DateUtil.stampToTimeMills(bookingOperateLog.getTime()).length() - 8)));
                            } else {
                                appintTime.setText(DateUtil.stampToTimeMills(bookingOperateLog.getTime()).substring(0, 10));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {

                // A non-zero code resets only the booking row here. The appraisal and system rows
                // below still read whatever data the response carries.
                appintContent.setText(getResources().getText(R.string.no_data_new_message));
                appintTime.setText("");

                tvAppintAmount.setVisibility(View.INVISIBLE);
            }


            //评价
            MessageResults.AppraiseRemindBean appraiseRemind = messageResultsBaseResponse.getData() == null ? null : messageResultsBaseResponse.getData().getAppraiseRemind();
            if (appraiseRemind != null) {
                if (appraiseRemind.getContent() == null) {
                    tvEvaluateAmount.setVisibility(View.INVISIBLE);
                    evaluateContent.setText(getResources().getText(R.string.no_data_new_message));
                    evaluateTime.setText("");
                } else {
                    if (appraiseRemind.getContent().length() > 20) {
                        evaluateContent.setText(appraiseRemind.getContent().substring(0, 20) + "...");
                    } else {
                        evaluateContent.setText(appraiseRemind.getContent());
                    }

                    // Formatted once and reused by both branches below.
                    String evaluateTimes = DateUtil.stampToTimeMills(appraiseRemind.getTime());
                    try {
                        if (DateUtil.handleDate(Long.parseLong(appraiseRemind.getTime()))) {
                            evaluateTime.setText("今天" + evaluateTimes.substring((evaluateTimes.length() - 8)));

                        } else {
                            evaluateTime.setText(evaluateTimes.substring(0, 10));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The count is always written into the badge, even when a zero count hides it
                    // with GONE.
                    if (appraiseRemind.getCount() == 0) {
                        tvEvaluateAmount.setVisibility(View.GONE);
                    } else {
                        tvEvaluateAmount.setVisibility(View.VISIBLE);
                    }
                    tvEvaluateAmount.setText(appraiseRemind.getCount() + "");
                }
            } else {
                evaluateContent.setText(getResources().getText(R.string.no_data_new_message));
                evaluateTime.setText("");
                tvEvaluateAmount.setVisibility(View.INVISIBLE);

            }


            // Follows the same rules as the appraisal row: content cut after 20 characters, badge
            // GONE on zero, and a day-dependent time format.
            MessageResults.SysMessageBean sysMessage = messageResultsBaseResponse.getData() == null ? null : messageResultsBaseResponse.getData().getSysMessage();

            //系统消息

            if (sysMessage != null) {
                if (sysMessage.getContent() == null) {
                    tvMsgAmount.setVisibility(View.INVISIBLE);
                    sysContent.setText(getResources().getText(R.string.no_data_new_message));
                    sysTime.setText("");
                } else {
                    if (sysMessage.getContent().length() > 20) {
                        sysContent.setText(sysMessage.getContent().substring(0, 20) + "...");
                    } else {
                        sysContent.setText(sysMessage.getContent());
                    }
                    if (sysMessage.getCount() == 0) {
                        tvMsgAmount.setVisibility(View.GONE);
                    } else {
                        tvMsgAmount.setVisibility(View.VISIBLE);
                    }
                    tvMsgAmount.setText(sysMessage.getCount() + "");
                    String sysTimes = DateUtil.stampToTimeMills(sysMessage.getTime());
                    try {
                        if (DateUtil.handleDate(Long.parseLong(sysMessage.getTime()))) {

                            // This row puts a space after the prefix, which the booking and
                            // appraisal rows do not.
                            sysTime.setText("今天 " + sysTimes.substring((sysTimes.length() - 8)));
                        } else {
                            sysTime.setText(sysTimes.substring(0, 10));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                sysContent.setText(getResources().getText(R.string.no_data_new_message));
                sysTime.setText("");

                tvMsgAmount.setVisibility(View.INVISIBLE);
            }
        });

        //轮询得到的提问
        mMessageInfoViewModel.getQuestionInfo().observe(this, QuestionInfoResultBaseResponse -> {

            // Only a success code with data counts as a new question. Anything else leaves
            // targetId, questionId and the shared conversation as they were.
            if (QuestionInfoResultBaseResponse.getCode() == 0 && QuestionInfoResultBaseResponse.getData() != null) {
                // A new question must be answered again before its chat opens directly.
                isAnswer = false;
                targetId= QuestionInfoResultBaseResponse.getData().getMemberId();


                // Fills the shared conversation as a private chat with the asker's member ID,
                // portrait and creation time. Its title is the nickname, two spaces, a plate label
                // and the plate number.
                conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                conversation.setTargetId(QuestionInfoResultBaseResponse.getData().getMemberId() + "");
                conversation.setPortraitUrl(QuestionInfoResultBaseResponse.getData().getHeadImageUrl());
                conversation.setSentTime(QuestionInfoResultBaseResponse.getData().getCreatedTime());
                conversation.setConversationTitle(QuestionInfoResultBaseResponse.getData().getNickname() + "  " + getResources().getString(R.string.licensePlateNumber) + QuestionInfoResultBaseResponse.getData().getLicensePlateNumber());

                Log.e("getCurrentUserId", new UserCache(MessageActivity.this).getCurrentUserId() + "");
                // Sends the filled conversation to subscribers of the "info" channel.
                LiveEventBus
                        .get("info")
                        .post(conversation);
                Log.e("targetId", targetId + "");
                questionId = QuestionInfoResultBaseResponse.getData().getId() + "";
            }
        });
        // Result of the rush-to-answer request sent from the click handler. A non-zero code is
        // ignored with no message.
        mMessageInfoViewModel.getRushToAnswerResult().observe(this, new Observer<BaseResponse<Boolean>>() {
            @Override
            public void onChanged(BaseResponse<Boolean> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    // The server reports success as true. Any other value means the
                    // question went to someone else, and the chat is not opened.
                    if (Boolean.TRUE.equals(stringBaseResponse.getData())) {
                        Log.e("getConversationType", mUiConversation.getConversationType().toString());
                        Log.e("getConversationTargetId", mUiConversation.getConversationTargetId().toString());
                        Log.e("getUIConversationTitle", mUiConversation.getUIConversationTitle().toString());


                        // Opens the chat stored in mUiConversation by the click that sent the
                        // request.
                        RongIM.getInstance().startConversation(MessageActivity.this, mUiConversation.getConversationType(), mUiConversation.getConversationTargetId(), mUiConversation.getUIConversationTitle());
                        // Later clicks on the same target now open the chat without another rush
                        // request.
                        isAnswer = true;
                    } else {
                        ToastUtil.INSTANCE.showToast(MessageActivity.this, "该提问被其他技师抢答了");
                    }
                }

            }
        });
        //技师端
        mMessageInfoViewModel.getCarOwnerInfo().observe(this, new Observer<BaseResponse<List<CarOwnerResult>>>() {
            @Override
            public void onChanged(BaseResponse<List<CarOwnerResult>> listBaseResponse) {
                Log.e("listBaseResponse", listBaseResponse.toString());
                if (listBaseResponse.getCode() == 0) {
                    if (isSetCarOnwer) {
                        // Uses only the first result. Its display name is the nickname followed
                        // directly by the plate number.
                        UserInfo userInfo = new UserInfo(listBaseResponse.getData().get(0).getUserId() + "", listBaseResponse.getData().get(0).getNickname() + listBaseResponse.getData().get(0).getLicensePlateNumber(), Uri.parse(listBaseResponse.getData().get(0).getHeadImageUrl().toString()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        isSetCarOnwer = false;
                    } else {
                        // Cleared even when the data is null or empty, so the rebuilt fragment
                        // then shows no conversations.
                        resultConversationsJishi.clear();
                        if (listBaseResponse.getData() != null && listBaseResponse.getData().size() != 0) {
                            // Keeps each conversation whose sender matches a returned user ID. A
                            // conversation matching two returned entries is added twice.
                            for (int i = 0; i < resultConversations.size(); i++) {
                                for (int j = 0; j < listBaseResponse.getData().size(); j++) {
                                    if (resultConversations.get(i).getSenderUserId().equals(listBaseResponse.getData().get(j).getUserId())) {
                                        resultConversationsJishi.add(resultConversations.get(i));
                                    }
                                }
                            }

                        }


                        // Puts a new fragment in place with the filtered list.
                        initConversationFragment(resultConversationsJishi);
                    }
                }
            }
        });
        //车主根据ID 搜索该技师
        mMessageInfoViewModel.getTechnicianInfo().observe(this, new Observer<BaseResponse<List<TechnicianResult>>>() {
            @Override
            public void onChanged(BaseResponse<List<TechnicianResult>> listBaseResponse) {
                if (listBaseResponse.getCode() == 0) {

                    //刷新用户信息
                    if (isSetTech) {
                        // The shop name is used as the display name in the cached user info.
                        UserInfo userInfo = new UserInfo(listBaseResponse.getData().get(0).getUserId() + "", listBaseResponse.getData().get(0).getShopName().toString(), Uri.parse(listBaseResponse.getData().get(0).getHeadImageUrl()));

                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        String head = listBaseResponse.getData().get(0).getHeadImageUrl();
                        String name = listBaseResponse.getData().get(0).getShopName();
                        isSetTech = false;
                    } else {
                        resultConversationsCar.clear();
                        if (listBaseResponse.getData() != null && listBaseResponse.getData().size() != 0) {
                            // Matches sender IDs against the returned user IDs turned into
                            // strings. The same duplicate rule applies as in the car-owner filter.
                            for (int i = 0; i < resultConversationsNew.size(); i++) {
                                Log.e("newId", resultConversationsNew.get(i).getSenderUserId());
                                Log.e("tarId", resultConversationsNew.get(i).getTargetId());
                                for (int j = 0; j < listBaseResponse.getData().size(); j++) {
                                    Log.e("getUserId", listBaseResponse.getData().get(j).getUserId() + "");
                                    if (resultConversationsNew.get(i).getSenderUserId().equals(listBaseResponse.getData().get(j).getUserId() + "")) {
                                        resultConversationsCar.add(resultConversationsNew.get(i));
                                    }
                                }
                            }
                        }

                        // The list stays the same object as resultConversationsCar, so the size
                        // check in the receive listener sees these results.
                        initConversationFragment(resultConversationsCar);
                    }
                }
            }
        });
    }

    /**
     * Creates a new fragment each time and replaces the container with it. The item listener must
     * be set again because the old fragment instance is dropped.
     */
    private void initConversationFragment(List<Conversation> resultConversations) {
        mainConversationListFragment = new MainConversationListFragment(resultConversations);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, mainConversationListFragment);
        transaction.commit();
        mainConversationListFragment.setOnItemClickListener(MessageActivity.this);
    }

    /**
     * Binds every view field. onCreate runs it right after setContentView, before any observer or
     * role branch touches these views.
     */
    private void initOnClick() {
        clSys = findViewById(R.id.clSys);
        clSys.setOnClickListener(this);
        clAppoint = findViewById(R.id.clAppoint);
        clAppoint.setOnClickListener(this);
        clEvaluate = findViewById(R.id.clEvaluate);
        clEvaluate.setOnClickListener(this);
        appintContent = findViewById(R.id.appintContent);
        appintTime = findViewById(R.id.appintTime);
        tvMsgAmount = findViewById(R.id.tvMsgAmount);
        sysContent = findViewById(R.id.sysContent);
        sysTime = findViewById(R.id.sysTime);
        tvAppintAmount = findViewById(R.id.tvAppintAmount);
        evaluateContent = findViewById(R.id.evaluateContent);
        evaluateTime = findViewById(R.id.evaluateTime);
        tvEvaluateAmount = findViewById(R.id.tvEvaluateAmount);

        commint_tv = findViewById(R.id.action_bar_comint_tv);
        commint_tv.setOnClickListener(this);

        action_bar_back_iv = findViewById(R.id.action_bar_back_iv);
        action_bar_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clSys) {
            // The three summary rows each open their own ARouter route.
            ARouter.getInstance().build("/systerm/sysmsg").navigation();
        } else if (v.getId() == R.id.clAppoint) {
            Intent intent = new Intent();
            ARouter.getInstance().build("/systerm/appoimentTechnician").navigation();

        } else if (v.getId() == R.id.clEvaluate) {
            ARouter.getInstance().build("/systerm/evaluateMsg").navigation();
        } else if (v.getId() == R.id.action_bar_comint_tv) {
            // The switch button flips selectType between "2" and "1", saves it, and updates the
            // poll flag, back button, label and appraisal row to match.
            if (SharedPreferencesUtils.getParam(MessageActivity.this, "selectType", 1).toString().equals("2")) {
                action_bar_back_iv.setVisibility(View.VISIBLE);
                showCommintBT("切换技师", getResources().getColor(R.color.cl_ff813b));
                SharedPreferencesUtils.setParam(this, "selectType", 1);
                selectType = "1";
                isLoop = false;
                clEvaluate.setVisibility(View.VISIBLE);
                //调用聊天接口，回到技师端
                finish();
                selectChatFindTechnician(userIds);

            } else {
                action_bar_back_iv.setVisibility(View.GONE);
                showCommintBT("切换车主", getResources().getColor(R.color.cl_ff813b));
                // Switching to selectType "2" enables poll requests and asks for car-owner info
                // about the collected sender IDs.
                SharedPreferencesUtils.setParam(this, "selectType", 2);
                selectType = "2";
                isLoop = true;
                clEvaluate.setVisibility(View.GONE);
                selectChat(userIds);
            }
            // Runs after the new selectType is saved, so the summary request uses the new
            // MessageParam value.
            getMessageInfo();
        }
    }

    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll interval. Without this the interval would keep ticking after the screen
        // is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Resets shared static flags in ChatDate when this screen closes.
        ChatDate.isFirst = true;
        ChatDate.isStartPool = false;
    }

    @Override
    public void onItemClick(List<Conversation> messages) {
        // Both waiting lists are cleared before refilling, while userIds keeps every ID added so
        // far.
        resultConversations.clear();
        resultConversationsNew.clear();
        for (int i = 0; i < messages.size(); i++) {
            userIds.add(messages.get(i).getSenderUserId());
        }
        //判断车主类型 Selecttype
        if (roleType.equals("3")) {
            if (selectType.equals("2")) {


                resultConversations.addAll(messages);


                selectChat(userIds);

            } else {

                resultConversationsNew.addAll(messages);
                //调用技师接口，查看技师信息，选择
                selectChatFindTechnician(userIds);

            }
        } else {
            resultConversationsNew.addAll(messages);
            //调用技师接口，查看技师信息，选择
            selectChatFindTechnician(userIds);
        }
    }

    /**
     * Wraps the IDs in a QueryCarOwnerParam JSON body, the same parameter type the car-owner
     * lookup uses, and sends the technician query. An empty list is still sent.
     */
    private void selectChatFindTechnician(List<String> userIds) {
        QueryCarOwnerParam queryCarOwnerParam = new QueryCarOwnerParam(userIds);
        String param = gson.toJson(queryCarOwnerParam);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), param);
        mMessageInfoViewModel.queryTechnicianInfo(body);
    }

    @Override
    public void polling() {
        timeLoop();
    }

    /**
     * Sends the car-owner query. Its result is filtered against resultConversations in the
     * getCarOwnerInfo observer.
     */
    private void selectChat(List<String> userIds) {
        QueryCarOwnerParam queryCarOwnerParam = new QueryCarOwnerParam(userIds);
        String param = gson.toJson(queryCarOwnerParam);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), param);
        mMessageInfoViewModel.queryCarOwnerInfo(body);
    }


}
