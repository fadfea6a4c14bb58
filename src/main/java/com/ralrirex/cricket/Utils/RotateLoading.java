/*
 * A custom view that animates by redrawing itself. start() sets isStart and shows the view; onDraw
 * draws two opposite arcs, advances the angle and calls invalidate() to ask for the next frame.
 * stop() hides the view and ends the loop, because onDraw then returns early. onSizeChanged sets
 * the arc bounds.
 */
package com.ralrirex.cricket.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralrirex.cricket.R;

/**
 * A loader drawn as two arcs turning round; shown only between start() and stop().
 */
public class RotateLoading extends View {

    private static final int ROTATE_STEP = 10;
    private static final int ARC_SWEEP = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int degree;
    private boolean isStart;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStart) {
            return;
        }
        canvas.drawArc(bounds, degree, ARC_SWEEP, false, paint);
        canvas.drawArc(bounds, degree + 180, ARC_SWEEP, false, paint);
        // Each frame turns the arcs by 10 degrees, wrapping at 360, so for example 350 becomes 0;
        // the second arc stays 180 degrees ahead of the first.
        degree = (degree + ROTATE_STEP) % 360;
        invalidate();
    }

    public boolean isStart() {
        return isStart;
    }

    public void start() {
        isStart = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        isStart = false;
        setVisibility(INVISIBLE);
        invalidate();
    }
}
