/*
 * Keeps a float pixel offset, totalScrollY, measured from initPosition. The item on the middle
 * line is initPosition plus that offset counted in whole rows, wrapped when looping and clamped
 * otherwise. A touch down cancels any running timer, each move adds to the offset, and release
 * schedules a WheelScrollTask every 10 ms with the distance to the nearest row boundary. That task
 * uses the public scroll members and getHandler(). Every handler message redraws the wheel, and
 * MSG_SETTLED also works out the selected index and tells the listener if it changed. setItems and
 * setCurrentItem reset the offset to zero.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valtafen.etclibrary.listener.NameProvider;
import com.valtafen.etclibrary.listener.ViewAction;
import com.valtafen.etclibrary.utils.WheelScrollTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * One column of a picker: the items stacked, the middle one selected. Dragging scrolls it; on
 * release WheelScrollTask eases it onto the nearest item.
 */
public class AppSdkEtcWheelView extends View {
    private int gravity;
    public enum DividerType {FILL, WRAP, DEFAULT}

    /**
     * Any message to the handler causes a redraw. Only MSG_SETTLED gets extra handling, so
     * MSG_INVALIDATE needs no case of its own.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLED = 3000;
    /**
     * The view is five rows tall, two above the centre and two below. Drawing covers one more row
     * at each end so rows sliding in show at the edges.
     */
    private static final int VISIBLE = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final List<Object> items = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so messages posted from the Timer's background
     * thread run settle() and invalidate() on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_SETTLED) {
            settle();
        }
        invalidate();
        return true;
    });
    /**
     * The pixel height of one row, 40dp unless setLineSpacingMultiplier changes it.
     */
    private float itemHeight;
    /**
     * A positive offset brings later items to the middle.
     */
    private float totalScrollY;
    private int initPosition;
    /**
     * The last settled index. Only setCurrentItem and settle() change it, so getCurrentItem does
     * not follow a drag in progress.
     */
    private int selected;
    private boolean loop;
    private String label = "";
    /**
     * The raw Y of the previous touch event, used to turn each move into a change of offset.
     */
    private float lastY;
    /**
     * At most one easing timer exists at a time, because each new one replaces the previous one
     * after cancelFuture().
     */
    private Timer timer;
    private ViewAction listener;

    public AppSdkEtcWheelView(Context context) {
        this(context, null);
    }

    public AppSdkEtcWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        centerPaint.setTextSize(17 * density);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(15 * density);
        outPaint.setColor(0xFFA8A8A8);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Items of any type are accepted, and a null list leaves the wheel empty. The first item
        // is then reselected with the offset cleared, so no earlier position carries over.
        setCurrentItem(0);
    }

    public void setCurrentItem(int index) {
        // With 5 items, index 9 becomes 4 and index -2 becomes 0. Any index on an empty list
        // becomes 0. The listener is not called here.
        initPosition = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        selected = initPosition;
        // Clearing the offset makes the new index both the base and the selection.
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public Object getCurrentValue() {
        // Returns null on an empty wheel, otherwise the item object itself rather than its text.
        return items.isEmpty() ? null : items.get(selected);
    }

    public void setOnItemSelectedListener(ViewAction listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setLabel(String label) {
        // Null becomes an empty string, so onDraw can append the label to the centre row without
        // printing "null".
        this.label = label == null ? "" : label;
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setDividerType(DividerType type) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // The multiplier maps to a factor of m/2+0.5 with a floor of 1. A multiplier of 2 gives
        // 1.5, or 60dp rows, while 1 or less keeps 40dp.
        itemHeight = 40 * getResources().getDisplayMetrics().density * Math.max(1f, multiplier / 2f + 0.5f);
    }

    // Members WheelScrollTask moves the wheel by.
    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float y) {
        totalScrollY = y;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Returns the main-looper handler created with this view, in place of View's own, which is
     * null while the view is detached; it is never null, so messages can be posted to it at any
     * time.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Called on touch down and before a new task is scheduled, so two tasks never move the wheel
     * at once.
     */
    public void cancelFuture() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private int indexAt(float scroll) {
        if (items.isEmpty()) {
            return 0;
        }
        // With initPosition 2 and 40px rows, a scroll of 70 rounds 1.75 to 2 and gives index 4.
        int index = initPosition + Math.round(scroll / itemHeight);
        if (loop) {
            // The double modulo maps negatives into range. With 5 items, -1 becomes 4 and 6
            // becomes 1.
            index = ((index % items.size()) + items.size()) % items.size();
        }
        // Without looping, an out-of-range index is clamped to the first or last item.
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private void settle() {
        // The offset itself is left as it is; only the selected index is updated from it.
        int index = indexAt(totalScrollY);
        if (index != selected) {
            selected = index;
            // The listener runs only when the index differs from the previous selection, so
            // settling back on the same item is silent.
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    private static String text(Object item) {
        // NameProvider items show getLabel() and other items show toString(); a null item prints
        // "null".
        return item instanceof NameProvider ? ((NameProvider) item).getLabel() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five rows, whatever the parent's height spec. With 40dp rows that
        // is 200dp, and the width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two divider lines are one row apart and mark the selection band around the vertical
        // centre.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        // The remainder keeps the offset's sign. A scroll of 70 with 40px rows gives an offset of
        // 30, so center is initPosition+1, drawn 30px above the middle, with the next row 10px
        // below it.
        float offset = totalScrollY % itemHeight;
        int center = indexAt(totalScrollY - offset);
        // This covers seven rows, i=-3..3.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = center + i;
            // When looping, indexes past either end wrap around. Otherwise those rows are skipped,
            // leaving blank space above the first item and below the last.
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the i=0 row uses the centre paint and carries the label.
            Paint paint = i == 0 ? centerPaint : outPaint;
            String s = text(items.get(index)) + (i == 0 ? label : "");
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on y.
            canvas.drawText(s, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger takes over even in the middle of an easing animation. Returning true
                // claims the rest of the gesture.
                cancelFuture();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers rawY and raises the offset.
                totalScrollY += lastY - event.getRawY();
                if (!loop && !items.isEmpty()) {
                    // With 5 items, initPosition 2 and 40px rows, the offset stays within -80..80,
                    // which is exactly items 0..4. A looping wheel has no bound.
                    totalScrollY = Math.max(-initPosition * itemHeight, Math.min(totalScrollY, (items.size() - 1 - initPosition) * itemHeight));
                }
                lastY = event.getRawY();
                invalidate();
                return true;
            // UP, CANCEL and any other action end the drag. An offset of 70 targets
            // round(1.75)*40=80, so the task gets 10.
            default:
                float target = Math.round(totalScrollY / itemHeight) * itemHeight;
                cancelFuture();
                timer = new Timer();
                // The remaining distance is cut to whole pixels. The task starts at once and
                // repeats every 10 ms on the Timer's own thread.
                timer.schedule(new WheelScrollTask(this, (int) (target - totalScrollY)), 0, 10);
                return true;
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }
}
