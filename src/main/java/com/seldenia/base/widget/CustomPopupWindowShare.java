/*
 * Shows a full-screen share sheet for a ShareUrlResult and sends it to WeChat as a web page
 * through the WeChat open SDK. The constructor records an analytics point, builds the views, sets
 * up the window and fills one shared request with the page URL, title, description and thumbnail.
 * Each share button sets the request's scene, logs its own analytics point, sends the request and
 * dismisses the popup. The share argument must be non-null, since the constructor reads its URL
 * right away.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.base.R;
import com.seldenia.base.bean.ShareUrlResult;
import com.seldenia.base.util.mobclick.MobclickPoint;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CustomPopupWindowShare extends BasePopupWindow implements View.OnClickListener {
    private View mPopView;
    private TextView tvWeChat;
    private TextView tvWeChatCircle;
    private TextView tvTitle;
    private ImageView tvClose;
    private IWXAPI api;
    private Context mContent;
    private OnItemClickListener mListener;
    private ShareUrlResult share;
    /**
     * One request object serves both share actions: initShareInfo fills its message once, and each
     * action overwrites only scene before sending.
     */
    private SendMessageToWX.Req req = new SendMessageToWX.Req();
    private boolean onlyShareFriend;

    /**
     * onlyShareFriend must be assigned before init runs, because init reads it to decide whether
     * the timeline button is shown.
     */
    public CustomPopupWindowShare(Context context, String title, ShareUrlResult share, boolean onlyShareFriend) {
        super(context);
        mContent = context;
        this.share = share;
        this.onlyShareFriend = onlyShareFriend;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        MobclickPoint.INSTANCE.make("DRAW-INRITE-315_11200013", share.getShareUrl());
        init(context, title);
        setPopupWindow();
        initShareInfo();
    }

    private void initShareInfo() {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = share.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = share.getTitle();//标题
        msg.description = share.getDescription();//描述
        msg.thumbData = share.getThumbData();//图标
        req.transaction = "webpage";
        req.message = msg;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
    }

    private void init(Context context, String title) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.share, null);
        tvTitle = mPopView.findViewById(R.id.tvTitle);
        tvWeChat = mPopView.findViewById(R.id.tvWeChat);
        tvWeChatCircle = mPopView.findViewById(R.id.tvWeChatCircle);
        tvClose = mPopView.findViewById(R.id.tvClose);
        tvTitle.setText(title);
        // When true, only the chat share button remains; GONE also removes the timeline button's
        // space from the layout.
        if (onlyShareFriend) {
            tvWeChatCircle.setVisibility(View.GONE);
        } else {
            tvWeChatCircle.setVisibility(View.VISIBLE);
        }
        // The popup is dismissed right after sendReq returns, whatever the result of the send.
        tvWeChat.setOnClickListener(view -> {
            shareWechat();
            dismiss();
        });
        tvWeChatCircle.setOnClickListener(view -> {
            shareWechatCircle();
            dismiss();
        });
        tvClose.setOnClickListener( view ->{
            dismiss();
        });
    }

    private void shareWechatCircle() {
        MobclickPoint.INSTANCE.make("DRAW-INRITE-315_share-circle-friend_11200017", share.getShareUrl());
        // WXSceneTimeline posts to the moments feed, while shareWechat uses WXSceneSession to send
        // to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private void shareWechat() {
        MobclickPoint.INSTANCE.make("DRAW-INRITE-315_share-good-friend_11200016", share.getShareUrl());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        this.setBackgroundDrawable(dw);
        setClippingEnabled(false);
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Same rule as the other popups: a release above cl_img's top, measured in root
                // view coordinates, closes the sheet.
                int height = mPopView.findViewById(R.id.cl_img).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Forwards a clicked view to the listener if one is set. The buttons in init use their own
        // lambdas instead of this handler.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
