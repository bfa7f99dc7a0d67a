/*
 * A plain View that only draws a yellow outline along its own edges. Whoever sizes and places it
 * sets the crop area, and the picture inside it is whatever background it is given.
 */
package com.valrolio.magnifyingglass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the taken picture. Its bounds are the crop, so it outlines them; the cropped
 * image becomes its background.
 */
public class CropImg extends View {
    public final Paint paint = new Paint();

    public CropImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4f);
        this.paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 4-pixel stroke is centred on the edges, so half of it lies outside the view and is
        // clipped, leaving about 2 pixels inside.
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
    }
}
