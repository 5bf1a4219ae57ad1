/*
 * Lays out three roles: the content, filling the inner area and shifted by offset; a header pinned
 * at the top whose height equals a positive offset; and a footer pinned at the bottom whose height
 * equals a negative one. Touch handling takes a vertical drag from the content once it passes the
 * touch slop in a direction the content can't scroll, turns finger movement into offset at half
 * rate, and on release either snaps back or holds the header or footer at the trigger distance and
 * calls the listener. While refreshing or loading no new pull starts. Every offset change goes
 * through moveTo, which lays out again without animation.
 */
package sytatec.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh and pull-to-load around one content view (the first child given in the layout).
 * Pulling down where the content can't scroll up opens the header, pulling up where it can't scroll
 * down opens the footer; released past the trigger distance the listener is called and the header
 * or footer stays open until refreshComplete or loaderComplete.
 */
public class RefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(RefreshLayout target);

        void onLoader(RefreshLayout target);
    }

    /**
     * Offset grows one pixel for every two the finger moves.
     */
    private static final float DRAG_RATE = 0.5f;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener listener;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private int offset;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean pullingDown;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, for example 120 px at density 2.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void addHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        addView(view);
    }

    public void addFooterView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        addView(view);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    public void loaderComplete() {
        loading = false;
        moveTo(0);
    }

    /**
     * The first child that is neither header nor footer, remembered once found, so a child added
     * later never replaces it.
     */
    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Header and footer take their heights from offset and measure zero when closed:
            // offset 120 gives a 120 px header and a 0 px footer.
            int h = child == content() ? height : child == header ? Math.max(offset, 0) : Math.max(-offset, 0);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View c = content();
        if (c != null) c.layout(left, top + offset, left + c.getMeasuredWidth(), top + offset + c.getMeasuredHeight());
        if (header != null) header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        if (footer != null) {
            // b - t is this view's height, so the footer's bottom edge sits on the inner bottom.
            int bottom = b - t - getPaddingBottom();
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        }
    }

    private boolean canPullDown() {
        // Direction -1 asks whether the content can still scroll up; only at its top does a
        // downward pull open the header.
        return header != null && !refreshing && !loading && content() != null && !content().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return footer != null && !refreshing && !loading && content() != null && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Movement within the touch slop stays with the children.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    pullingDown = dy > 0;
                    // Restarting lastY here keeps the slop distance out of the offset.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the children get a cancel and later moves come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down lets later moves reach this view when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Without an intercepted drag, this runs the same start check on the move.
                if (!dragging && !onInterceptTouchEvent(ev)) return true;
                int next = offset + (int) ((ev.getY() - lastY) * DRAG_RATE);
                // lastY moves on only by the finger distance that became offset, so the rounding
                // remainder carries over: from offset 0 a 3 px move gives 1 px of offset and
                // advances lastY by 2 px.
                lastY += (next - offset) / DRAG_RATE;
                // A pull stays on the side it started on.
                if (pullingDown) next = Math.max(next, 0);
                else next = Math.min(next, 0);
                moveTo(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        // At density 2 a pull released at 150 px holds at 120 and refreshes; one released at 100
        // px springs back to 0.
        if (offset >= triggerDistance) {
            refreshing = true;
            moveTo(triggerDistance);
            if (listener != null) listener.onRefresh(this);
        } else if (-offset >= triggerDistance) {
            loading = true;
            moveTo(-triggerDistance);
            if (listener != null) listener.onLoader(this);
        } else {
            moveTo(0);
        }
    }
}
