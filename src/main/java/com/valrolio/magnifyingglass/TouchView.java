/*
 * Lets a finger draw a green outlined rectangle over the preview by editing a Rect it shares with
 * its owner. setRec installs the Rect and redraws, each touch writes its corners, and onDraw
 * outlines it. Because the Rect is shared and not copied, the owner sees every change without a
 * callback.
 */
package com.valrolio.magnifyingglass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a rectangle on the live preview: the finger lands on its left-top corner and drags its
 * right-bottom one. The rectangle is the one handed in by setRec, so its owner reads it there.
 */
public class TouchView extends View {
    public final Paint paint = new Paint();
    /**
     * Must be set through setRec before the first touch or draw, because both of them use it.
     */
    public Rect rec;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3f);
        this.paint.setColor(Color.GREEN);
    }

    public void setRec(Rect rec) {
        this.rec = rec;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new press starts a fresh rectangle of zero size at the finger, e.g. (10, 20, 10,
            // 20).
            this.rec.set(x, y, x, y);
        } else {
            // Every other action, moves and the release included, drags the far corner. Dragging
            // up or left leaves right less than left or bottom less than top, and the Rect is not
            // sorted.
            this.rec.right = x;
            this.rec.bottom = y;
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps getting the moves that follow the
        // down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(this.rec, this.paint);
    }
}
