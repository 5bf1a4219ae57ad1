/*
 * Reads three state layouts and a starting state from the XML attributes, then, once inflation is
 * done, takes the first child as the content view and inflates and adds each state layout that was
 * given. Every view sits in an array slot indexed by its state number, and show makes only the
 * current state's slot visible and hides the rest. setViewState then just changes the index and
 * reruns show.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.seldenia.base.R;

/**
 * Shows one of four states over its content: 0 content (the child of the layout), 1 error,
 * 2 empty, 3 loading; the other three views come from the msv_ layout attributes.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Indexed by the VIEW_STATE_ constants; a slot stays null when that state has no view.
     */
    private final View[] views = new View[4];
    /**
     * Layout resource ids per state, 0 meaning none; the content slot is never filled, as content
     * comes from the XML child instead.
     */
    private final int[] layouts = new int[4];
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        layouts[VIEW_STATE_ERROR] = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        layouts[VIEW_STATE_EMPTY] = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        layouts[VIEW_STATE_LOADING] = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        // Stored before any views exist; it takes effect at the show call in onFinishInflate.
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the state views are added, since they are appended after the XML
        // children; with no XML child the content slot stays null.
        if (getChildCount() > 0) views[VIEW_STATE_CONTENT] = getChildAt(0);
        for (int state = 1; state < 4; state++) {
            if (layouts[state] != 0) {
                // Inflated unattached and then added, so the state layout's own layout_ attributes
                // become FrameLayout params of this view.
                views[state] = LayoutInflater.from(getContext()).inflate(layouts[state], this, false);
                addView(views[state]);
            }
        }
        show();
    }

    /** The view of a state, or null when the layout gives none. */
    @Nullable
    public View getView(int state) {
        return state >= 0 && state < views.length ? views[state] : null;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        // Out-of-range states are ignored and the current one kept; a valid state whose view is
        // null hides every view.
        if (state < 0 || state >= views.length) return;
        viewState = state;
        show();
    }

    private void show() {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) views[i].setVisibility(i == viewState ? VISIBLE : GONE);
        }
    }
}
