/*
 * CountDownTimer that counts the connected time of SuccessActivity upward, one second per tick,
 * and shows it as hh:mm:ss in timeText.
 */
package ui.listener;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.code.superproxy.activity.SuccessActivity;

/**
 * successTimer 计时器监听，每秒刷新已连接时长（时:分:秒）
 */
public final class SuccessTimer extends CountDownTimer {
    
    public final SuccessActivity activity;

    /**
     * Ticks every 1000 ms; each tick adds one second to the activity's startTime.
     */
    public SuccessTimer(SuccessActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // 无需处理
    }

    @Override
    public final void onTick(final long untilFinished) {
        SuccessActivity activity = this.activity;
        // startTime holds elapsed milliseconds, not a clock time; each tick adds 1000 to it.
        long elapsed = activity.startTime + 1000L;
        activity.startTime = elapsed;
        TextView timeView = activity.binding.timeText;
        // For 3,725,000 ms: hours is 1, minutes is 125,000 / 60,000 = 2, and seconds is 5000 /
        // 1000 = 5, which gives 01:02:05. Hours past 99 simply print more digits.
        long hours = elapsed / 3600000L;
        long minutes;
        if (hours > 0L) {
            minutes = (elapsed - 3600000L * hours) / 60000L;
        } else {
            minutes = elapsed / 60000L;
        }
        long seconds = Math.round(elapsed % 60000L / 1000.0F);
        String hourText = (hours < 10L ? "0" : "") + hours + ":";
        String minuteText = (minutes < 10L ? hourText + "0" : hourText) + minutes + ":";
        timeView.setText((seconds < 10L ? minuteText + "0" : minuteText) + seconds);
    }
}
