/*
 * SeekBar slider: when released at max with a listener set, it calls the listener; otherwise it
 * snaps back to zero.
 */
package cheekiat.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/** Stand-in for the SlideView library: calls onFinish() when let go at its end, else springs back. */
public class SlideView extends SeekBar {
    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener listener;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getProgress() == getMax() && listener != null) {
                listener.onFinish();
            } else {
                setProgress(0);
            }
        }
        return handled;
    }
}
