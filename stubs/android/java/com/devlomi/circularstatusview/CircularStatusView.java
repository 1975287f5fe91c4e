// Stand-in for CircularStatusView (com.devlomi.circularstatusview), which is not served here: a ring
// split into equal portions, each drawn in its own colour.
package com.devlomi.circularstatusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

public class CircularStatusView extends View {
    private static final float SPACING_DEGREES = 5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final SparseIntArray portionColors = new SparseIntArray();
    private int portionsCount;
    private int portionsColor = Color.GRAY;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to View here, so a portion count, colour, width or spacing set in a
     * layout has no effect, unlike the library, which reads them from its attributes.
     */
    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    public void setPortionsCount(int portionsCount) {
        this.portionsCount = portionsCount;
        invalidate();
    }

    public void setPortionsColor(int color) {
        portionsColor = color;
        portionColors.clear();
        invalidate();
    }

    public void setPortionColorForIndex(int index, int color) {
        portionColors.put(index, color);
        invalidate();
    }

    public int getPortionColorForIndex(int index) {
        return portionColors.get(index, portionsColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (portionsCount <= 0) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f / portionsCount;
        float gap = portionsCount > 1 ? SPACING_DEGREES : 0f;
        for (int i = 0; i < portionsCount; i++) {
            paint.setColor(getPortionColorForIndex(i));
            canvas.drawArc(oval, -90f + i * sweep + gap / 2f, sweep - gap, false, paint);
        }
    }
}
