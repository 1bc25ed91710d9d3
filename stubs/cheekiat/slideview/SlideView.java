package cheekiat.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the SlideView library: a slider that calls onFinish() when dragged to its end and
 * springs back when let go before it.
 */
public class SlideView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener listener;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (getProgress() == getMax() && listener != null) {
            listener.onFinish();
        } else {
            setProgress(0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
