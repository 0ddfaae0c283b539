package com.code.superproxy.ext.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The splash's progress bar: a horizontal ProgressBar that fills in `duration` ms, a tick every
 * 50 ms adding `step`, and tells its listener once it is full. complete() fills it at once.
 */
public class LoadProgressbar extends FrameLayout {

    public static final int MSG_TICK = 10001;
    public static final long TICK_MS = 50L;

    /**
     * A float, so fractional steps add up. The bar shows only the integer part.
     */
    public float progress;
    public ProgressBar progressBar;
    /** ms */
    public long duration;
    /**
     * Progress added per tick. If it is zero or less, the ticks stop before the bar is full.
     */
    public float step;
    public final ProgressHandler handler = new ProgressHandler(this);
    public ProgressListener listener;

    public LoadProgressbar(Context context) {
        this(context, null);
    }

    public LoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 makes progress a percentage.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLoadProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the rest of the bar in a few ticks, then the listener is told.
     */
    public void complete() {
        Log.e("LoadProgressbar", "--> complete()");
        // Once the listener has been told, this does nothing, so it is told only once through this
        // path.
        if (handler.done) return;
        // Splits the rest into four ticks, at least 0.25 each. At 40 the step is 15, reaching 100
        // in four ticks, about 150 ms since the first tick is immediate. At 99.5 the step is 0.25
        // and the bar is full after two ticks.
        step = Math.max(progressBar.getMax() - progress, 1F) / 4;
        // false leaves done alone; it was just checked to be false.
        ProgressHandler.start(handler, false);
    }

    /**
     * Called by the bar when it is full.
     */
    public interface ProgressListener {
        void onComplete();
    }

    public static final class ProgressHandler extends Handler {
        public final LoadProgressbar bar;
        /** The bar is full and its listener was told. */
        public boolean done;

        public ProgressHandler(LoadProgressbar bar) {
            // Main looper, because every tick changes a view.
            super(Looper.getMainLooper());
            this.bar = bar;
        }

        /**
         * Starts the ticks now; restart runs the bar again from where its progress stands, with
         * the listener told again when it fills.
         */
        public static void start(ProgressHandler handler, boolean restart) {
            if (restart) {
                handler.done = false;
            }
            // Dropping pending ticks first keeps a single tick chain. Without it, each start would
            // add a chain and speed the bar up.
            handler.removeMessages(MSG_TICK);
            handler.sendEmptyMessage(MSG_TICK);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once done, stray ticks are ignored.
            if (msg.what != MSG_TICK || done) return;
            LoadProgressbar bar = this.bar;
            int max = bar.progressBar.getMax();
            // Clamped so progress never passes max.
            bar.progress = Math.min(bar.progress + bar.step, max);
            bar.progressBar.setProgress((int) bar.progress);
            // done is set before the listener runs, so a complete() called from onComplete returns
            // at once.
            if (bar.progress >= max) {
                done = true;
                if (bar.listener != null) {
                    bar.listener.onComplete();
                }
            } else if (bar.step > 0) {
                // Only a positive step schedules the next tick. Otherwise the bar stops short and
                // the listener is not told.
                sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
            }
        }
    }
}
