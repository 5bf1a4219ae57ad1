/*
 * Draws a row of star icons whose filled part shows a rating, and lets the user set that rating by
 * tapping or dragging. Styled attributes are read once at construction: size, gap, count, the two
 * images, mode and the starting mark. The fill image becomes a bitmap shader, so a plain rectangle
 * drawn with the paint shows the fill image, and a narrower rectangle shows part of a star. Marks
 * from XML and from setStarMark are snapped by the current mode before they are stored, and touch
 * positions reach setStarMark as the x coordinate divided by the width of one star slot.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.seldenia.base.R;
import com.seldenia.base.util.ArithUtil;
import com.qiniu.android.utils.LogUtil;

public class StarBar extends View {

    /**
     * Snapping modes: ROUND raises any fraction to the next whole star, HALF snaps to the nearest
     * half star, FLOAT keeps one decimal place.
     */
    public static final int ROUND = 0,HALF = 1, FLOAT = 2;

    private int starDistance = 0;

    private int starSize;

    private int starCount = 5;

    /**
     * Current rating, already snapped by starMode, so it can be fractional, such as 3.5 in HALF
     * mode.
     */
    private float starMark = 0f;

    /**
     * Lowest mark a touch can choose; touches that map below it are raised to this value.
     */
    private float starSelectedMinMark = 0f;

    private Drawable starEmptyDrawable;

    /**
     * Fill image pre-rendered at starSize and used only through the paint's shader.
     */
    private Bitmap starFillBitmap;

    private Paint paint;

    private int starMode;

    private boolean starEnable;

    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private void init(Context context,AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        starDistance = (int)a.getDimension(R.styleable.StarBar_starGap, 0);
        starSize = (int)a.getDimension(R.styleable.StarBar_starSize, 20);
        starCount = a.getInteger(R.styleable.StarBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.StarBar_starEmpty);
        starEnable = a.getBoolean(R.styleable.StarBar_starEnable,true);
        starMode = a.getInt(R.styleable.StarBar_starMode, ROUND);
        starMark = a.getFloat(R.styleable.StarBar_starSelectedMark, 0);
        // Must come after starSize is read, because drawableToBitmap sizes the bitmap from it.
        starFillBitmap = drawableToBitmap(a.getDrawable(R.styleable.StarBar_starFill));
        starSelectedMinMark = a.getFloat(R.styleable.StarBar_starSelectedMinMark, 0);

        a.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        if (starFillBitmap != null) {
            // The shader follows the canvas matrix, so when onDraw translates the canvas per star
            // the fill image lines up with each slot.
            paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        if (starMode==ROUND){
            // ROUND: 2.1 becomes 3.
            this.starMark = (int)Math.ceil(starMark);
        }else if(starMode==FLOAT){
            // FLOAT: 2.46 gives round(24.6) = 25, so 2.5.
            this.starMark = (float)Math.round(starMark*10)*1.0f/10;
        }else{
            int wholeMark = (int)Math.floor(starMark);
            float floatMark = wholeMark;
            // HALF: for 2.3 the fraction 0.3 lies within 0.25 of 0.5, so 2.5; for 2.8 it is more
            // than 0.25 above, so 3; for 2.1 it is below, so 2 stays.
            if (Math.abs(ArithUtil.sub(ArithUtil.sub(starMark, floatMark),0.5d)) <= 0.25){
                floatMark += 0.5f;
            }else if (ArithUtil.sub(ArithUtil.sub(starMark, floatMark),0.5d)>0){
                floatMark += 1;
            }
            // Scaling by ten and rounding keeps the stored float at one decimal place.
            this.starMark = (float)Math.round(ArithUtil.add(floatMark,0)*10)*1.0f/10;
        }
    }

    /**
     * Uses the same snapping as init, so raw touch values can be passed in; the listener gets the
     * snapped value on every call, even when it has not changed.
     */
    public void setStarMark(float starMark){
        Log.e("mark", starMark + "");
        if (this.starMode==ROUND){
            this.starMark = (int)Math.ceil(starMark);
        }else if(this.starMode==FLOAT){
            this.starMark = (float)Math.round(starMark*10)*1.0f/10;
        }else{
            int wholeMark = (int)Math.floor(starMark);
            float floatMark = wholeMark;
            if (Math.abs(ArithUtil.sub(ArithUtil.sub(starMark, floatMark),0.5d)) <= 0.25){
                floatMark += 0.5f;
            }else if (ArithUtil.sub(ArithUtil.sub(starMark, floatMark),0.5d)>0){
                floatMark += 1;
            }
            this.starMark = (float)Math.round(ArithUtil.add(floatMark,0)*10)*1.0f/10;
        }

        if (onStarChangeListener!=null) onStarChangeListener.onStarChange(this.starMark);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored: width is count stars plus count-1 gaps, height is one
        // star; 5 stars of 20 px with a 4 px gap give 116 by 20.
        setMeasuredDimension((starSize*starCount) + (starDistance * (starCount-1)), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless both the empty and the fill image were supplied.
        if (starFillBitmap==null||starEmptyDrawable==null) return;
        //背景空白星星用drawable
        for (int i = 0; i < starCount; i++) {
            // Star i starts at i*(gap+size).
            starEmptyDrawable.setBounds((starDistance+starSize)*i,0,((starDistance+starSize)*i)+starSize,starSize);
            starEmptyDrawable.draw(canvas);
        }
        // Whole stars are filled by moving the canvas one slot at a time, then the fraction gets a
        // narrower rectangle; for 2.5 star 0 is drawn, the loop runs once for star 1, then star 2
        // gets width size*0.5.
        if (starMark>1){
            canvas.drawRect(0,0,starSize,starSize,paint);
            if (starMark-(int)starMark==0){
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance+starSize,0);
                    canvas.drawRect(0,0,starSize,starSize,paint);
                }
            }else {
                for (int i = 1; i < starMark-1; i++) {
                    canvas.translate(starDistance+starSize,0);
                    canvas.drawRect(0,0,starSize,starSize,paint);
                }
                canvas.translate(starDistance+starSize,0);
                canvas.drawRect(0,0,starSize*( ((float)Math.round((starMark-(int)starMark)*10)*1.0f/10)),starSize,paint);
            }
        }else{
            // A mark of 1 or less is one rectangle scaled by the mark, so 0.5 fills the left half
            // of the first star.
            canvas.drawRect(0,0,starSize * starMark,starSize,paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When disabled, touch events are refused here and onTouchEvent never runs.
        return starEnable ? super.dispatchTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is clamped to the measured width, so a touch maps to a mark between 0 and starCount.
        int x = (int) event.getX();
        if (x < 0) x = 0;
        if(x > getMeasuredWidth()) x = getMeasuredWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.i("action down");
                Log.e("坐标",""+x);
                // The mark is x over the width of one slot (width/starCount); with width 116 and 5
                // stars, x = 58 gives 2.5 before snapping.
                if (((float) x)*1.0f/(((float) getMeasuredWidth()) * 1.0f/starCount) < starSelectedMinMark){
                    setStarMark(starSelectedMinMark);
                }else{
                    setStarMark(((float) x)*1.0f/(((float) getMeasuredWidth()) * 1.0f/starCount));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.i("action move x == " + x);
                if (x*1.0f/(getMeasuredWidth() * 1.0f/starCount) < starSelectedMinMark){
                    setStarMark(starSelectedMinMark);
                }else{
                    setStarMark(x*1.0f/(getMeasuredWidth() * 1.0f/starCount));
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.i("action up");
                // Release only reports a click; down and move have already set the mark.
                performClick();
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Renders the drawable into a square bitmap of starSize
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable gives null, which onDraw treats as a missing fill image.
        if (drawable == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * Read in dispatchTouchEvent, so it applies from the next touch event.
     */
    public void setStarEnable(boolean starEnable) {
        this.starEnable = starEnable;
    }

    /**
     * Only marks set afterwards use the new mode; the stored mark is not snapped again.
     */
    public void setStarMode(int mode) {
        this.starMode = mode;
    }
}
