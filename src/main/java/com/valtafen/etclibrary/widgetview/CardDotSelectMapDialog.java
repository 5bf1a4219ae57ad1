/*
 * Shows a list supplied as a RecyclerView adapter in a full-width dialog pinned to the bottom of
 * the screen, with an optional title and a single cancel text that reports to an
 * OnCancelClickListener. The adapter, title, hide flag, listener and list height are stored first
 * and applied once, when onCreate builds the views through setupViews. They must therefore be set
 * before the dialog is first shown. Later setter calls only change the fields.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.CardDotSelectMapDialogBinding;

public class CardDotSelectMapDialog extends Dialog {
    private Context context;
    private CardDotSelectMapDialogBinding layoutCardDotSelectMapDialogBinding;
    private RecyclerView.Adapter adapter;
    private String title;
    /**
     * Pixel height for the list; 0 means wrap content, as resolved at the end of setupViews.
     */
    private int height;
    private OnCancelClickListener dialogClickListener;
    /**
     * When true, setupViews hides both the title text and the line under it.
     */
    private boolean hiddenTitleAndLine;

    public CardDotSelectMapDialog(Context context, int height) {
        super(context, R.style.dialog);
        this.context = context;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutCardDotSelectMapDialogBinding = CardDotSelectMapDialogBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_card_dot_select_map_dialog, null));
        setContentView(layoutCardDotSelectMapDialogBinding.getRoot());
        setCanceledOnTouchOutside(false);

        // Gravity.BOTTOM, a transparent background and zero decor padding let the dialog sit flush
        // against the bottom edge, while the MATCH_PARENT width spans the screen.
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);

        // Runs after setContentView because it reaches every view through the binding created
        // above.
        setupViews();
    }

    private void setupViews() {

        layoutCardDotSelectMapDialogBinding.colorList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        // With no adapter set before creation the list stays empty.
        if (adapter != null) {
            layoutCardDotSelectMapDialogBinding.colorList.setAdapter(adapter);
        }

        // GONE removes title and line from layout; a title passed to setDialogTitle is still
        // written below but stays invisible.
        if (hiddenTitleAndLine) {
            layoutCardDotSelectMapDialogBinding.titleText.setVisibility(View.GONE);
            layoutCardDotSelectMapDialogBinding.titleBottomLine.setVisibility(View.GONE);
        }

        // A null or empty title keeps the text defined in the layout file.
        if (!TextUtils.isEmpty(title)) {
            layoutCardDotSelectMapDialogBinding.titleText.setText(title);
        }

        // The cancel text only notifies the listener, and only when one is set.
        layoutCardDotSelectMapDialogBinding.cancelText.setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onCancelClick();
            }
        });

        // The cast requires colorList's parent in the layout to be a LinearLayout, otherwise
        // ClassCastException is thrown.
        LinearLayout.LayoutParams colorListLayoutParams = (LinearLayout.LayoutParams) layoutCardDotSelectMapDialogBinding.colorList.getLayoutParams();
        // Example: height 0 lets the list wrap its items; height 450 fixes it at 450 pixels and
        // longer content scrolls inside.
        if (height == 0)
            colorListLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        else
            colorListLayoutParams.height = height;
        layoutCardDotSelectMapDialogBinding.colorList.setLayoutParams(colorListLayoutParams);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnCancelClickListener(OnCancelClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setHiddenTitleAndLine(boolean hiddenTitleAndLine) {
        this.hiddenTitleAndLine = hiddenTitleAndLine;
    }

    public boolean isHiddenTitleAndLine() {
        return hiddenTitleAndLine;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
