// Stand-in for the XPopup library (com.lxj.xpopup, not served): a popup is a full-window layer
// added over the activity's content; its body is the subclass's layout (getImplLayoutId) placed by
// initPopupContent. A touch on the shaded layer outside the body dismisses it when allowed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** The popup's body, as addImplView built it. */
    protected View popupImplView;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean created;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Inflates the body into the given container; the layout's clicks don't reach the layer. */
    protected View addImplView(ViewGroup container) {
        View body = getImplLayoutId() == 0 ? new FrameLayout(getContext())
                : LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        body.setClickable(true);
        container.addView(body);
        popupImplView = body;
        return body;
    }

    /** Builds the body; subclasses place it. */
    protected void initPopupContent() {
        addImplView(this);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (popupStatus == PopupStatus.Show || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            setBackgroundColor(popupInfo == null || popupInfo.hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
            initPopupContent();
            created = true;
            onCreate();
            if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (popupStatus != PopupStatus.Show) {
            return;
        }
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        popupStatus = PopupStatus.Dismiss;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) after.run();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the given work. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Show;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    /** Takes the popup off its host; as in the library, its views stay and so do observers its own code added. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
    }
}
