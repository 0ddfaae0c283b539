/*
 * Countdown timer that ignores its one-second ticks and, once the given duration elapses, posts a
 * Message with code 10 on the default EventBus.
 */
package app.core;

import android.os.CountDownTimer;

import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;

public final class ConnectCountDown extends CountDownTimer {
  public ConnectCountDown(long millisInFuture) {
    super(millisInFuture, 1000);
  }

  @Override public final void onTick(long millisUntilFinished) {}

  @Override public final void onFinish() {
    Message message = new Message();
    message.setMessage(10);
    EventBus.getDefault().post(message);
  }
}
