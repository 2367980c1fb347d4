// Local stand-in for com.dinuscxj.progressbar.CircleProgressBar: a determinate ProgressBar
// (max 100) drawn as a simple ring.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int lineCount = 45;
    private float lineWidth;
    private float strokeWidth;
    private int backgroundColor = Color.LTGRAY;
    private int startColor = Color.BLUE;
    private int endColor = Color.BLUE;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = strokeWidth = 4 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setProgressStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    /**
     * Line count, line width and end colour are stored but never drawn: progress is one solid arc
     * in the start colour, where the library's default line style draws lineCount ticks shaded
     * from start to end colour.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float half = strokeWidth / 2f;
        float r = Math.min(w, h) / 2f - half;
        if (r <= 0) return;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, r, paint);
        int max = getMax();
        if (max > 0 && getProgress() > 0) {
            paint.setColor(startColor);
            canvas.drawArc(oval, -90f, 360f * Math.min(getProgress(), max) / max, false, paint);
        }
    }
}
