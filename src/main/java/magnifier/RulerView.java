/*
 * Draws ticks from the top edge down at fixed pixel steps, one step per millimetre or per 1/32
 * inch depending on mode, and numbers every tenth or every 32nd tick. The caller supplies the
 * pixel size of each unit, so the ruler is only as accurate as those values. tickLength turns a
 * tick's index into a share of the view's width.
 */
package magnifier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A ruler down the view's height at the screen's true size. Mode 0 is metric, a tick each
 * millimetre with the centimetre numbers; mode 1 is imperial, a tick each 1/32 inch with the inch
 * numbers.
 */
public final class RulerView extends View {
    public final double pixelsPerMm;
    public final double pixelsPer32ndInch;
    public final int mode;
    public final Paint paint = new Paint();

    public RulerView(Context context, double pixelsPerMm, double pixelsPer32ndInch, int mode) {
        super(context);
        this.pixelsPerMm = pixelsPerMm;
        this.pixelsPer32ndInch = pixelsPer32ndInch;
        this.mode = mode;
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(2f);
        // 12 density-independent pixels turned into real pixels, so the numbers have the same
        // physical size on any screen.
        this.paint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    // The share of the width a tick takes: the larger the unit it ends, the longer it is.
    public final float tickLength(int tick) {
        if (this.mode == 0) {
            // Metric: 60% of the width at each centimetre, 45% at each half centimetre and 30%
            // otherwise. Tick 15 gives 0.45, tick 20 gives 0.6 and tick 3 gives 0.3.
            return tick % 10 == 0 ? 0.6f : tick % 5 == 0 ? 0.45f : 0.3f;
        }
        // Imperial: each halving of the unit shortens the tick, from 0.6 at whole inches down to
        // 0.2 at odd 32nds. For example, tick 48 is a half inch (48 % 32 != 0, 48 % 16 == 0) and
        // gets 0.5.
        return tick % 32 == 0 ? 0.6f : tick % 16 == 0 ? 0.5f : tick % 8 == 0 ? 0.42f
                : tick % 4 == 0 ? 0.35f : tick % 2 == 0 ? 0.28f : 0.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double step = this.mode == 0 ? this.pixelsPerMm : this.pixelsPer32ndInch;
        // Ten millimetres make a centimetre, 32 ticks an inch.
        int ticksPerNumber = this.mode == 0 ? 10 : 32;
        int width = getWidth();
        // The <= test includes a tick that lands exactly on the bottom edge. The step must be
        // positive for the loop to end.
        for (int tick = 0; tick * step <= getHeight(); tick++) {
            float y = (float) (tick * step);
            float length = tickLength(tick) * width;
            canvas.drawLine(0, y, length, y, this.paint);
            // Tick 0 carries no number, and the numbers are whole units: tick 20 in mode 0 prints
            // 2, and tick 64 in mode 1 prints 2.
            if (tick > 0 && tick % ticksPerNumber == 0) {
                // The text starts 2 pixels past the tick's end, and adding half the text size
                // lowers the baseline so the digits sit about centred on the tick.
                canvas.drawText(String.valueOf(tick / ticksPerNumber), length + 2, y + this.paint.getTextSize() / 2, this.paint);
            }
        }
    }
}
