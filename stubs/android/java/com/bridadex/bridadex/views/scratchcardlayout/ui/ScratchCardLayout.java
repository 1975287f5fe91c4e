// Stand-in for the ScratchCardLayout library view, which the app kept under its own package and
// which is not served here: a cover over the layout's children that the finger wipes away; once
// the given share is wiped, or on revealScratch(), the cover is removed and the listener told.
package com.bridadex.bridadex.views.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bridadex.bridadex.views.scratchcardlayout.listener.ScratchListener;

public class ScratchCardLayout extends FrameLayout {
    private static final int GRID = 10;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean[] wiped = new boolean[GRID * GRID];
    private ScratchListener listener;
    private Bitmap cover;
    private Canvas coverCanvas;
    private int revealFullAtPercent = 70;
    private boolean started;
    private boolean revealed;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(40f * context.getResources().getDisplayMetrics().density);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setRevealFullAtPercent(int percent) {
        revealFullAtPercent = percent;
    }

    /** Removes the cover at once and reports the scratch as complete (once). */
    public void revealScratch() {
        if (revealed) {
            return;
        }
        revealed = true;
        cover = null;
        coverCanvas = null;
        invalidate();
        if (listener != null) {
            listener.onScratchComplete();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!revealed && w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.GRAY);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0f, 0f, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || coverCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onScratchStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                coverCanvas.drawPath(path, erasePaint);
                markWiped(x, y);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void markWiped(float x, float y) {
        int column = Math.min(GRID - 1, Math.max(0, (int) (x * GRID / getWidth())));
        int row = Math.min(GRID - 1, Math.max(0, (int) (y * GRID / getHeight())));
        wiped[row * GRID + column] = true;
        int count = 0;
        for (boolean cell : wiped) {
            if (cell) {
                count++;
            }
        }
        int percent = count * 100 / wiped.length;
        if (listener != null) {
            listener.onScratchProgress(this, percent);
        }
        if (percent >= revealFullAtPercent) {
            revealScratch();
        }
    }
}
