/*
 * Lets the user drag viewLayout. A press records the offset between the view and the finger, and
 * each move places the view at the finger position plus that offset, with no animation time.
 */
package app.magnifier;

import android.view.MotionEvent;
import android.view.View;

import com.valrolio.magnifyingglass.MagnifyingGlass;

public final class DragTouchListener implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;
    public final MagnifyingGlass owner;

    public DragTouchListener(MagnifyingGlass owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        MagnifyingGlass magnifyingGlass = this.owner;
        if (action == MotionEvent.ACTION_DOWN) {
            // For example, a view at x 100 with the finger at raw x 150 gives an offset of -50;
            // moving the finger to 200 puts the view at 150.
            this.offsetX = magnifyingGlass.viewLayout.getX() - event.getRawX();
            this.offsetY = magnifyingGlass.viewLayout.getY() - event.getRawY();
            // Consuming the press is what makes the later moves arrive here.
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            magnifyingGlass.viewLayout.animate().x(event.getRawX() + this.offsetX).y(event.getRawY() + this.offsetY).setDuration(0).start();
            return true;
        }
        return false;
    }
}
