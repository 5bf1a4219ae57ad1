package sytatec.refreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The footer of RefreshLayout: a dot that grows with the pull, up to a full circle. */
public class ScaleFooterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxRadius;

    public ScaleFooterView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#3F8EF7"));
        maxRadius = 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 4f, maxRadius);
        if (radius > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
