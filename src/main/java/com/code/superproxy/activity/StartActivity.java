/*
 * Runs the launch screen. A LoadProgressbar is set to the configured boot-up seconds, and
 * ReadyHandler, on the main looper, checks AdvertManager readiness 3 seconds after onStart and
 * again once the boot-up time is used up; at a check where an ad is ready, the bar is completed.
 * startDuration sums the seconds waited between checks, and an ad-ready event after that first
 * check completes the bar early. Events of types 2 and 3 for the held ad post StartRunnable after
 * 300 ms, and onStop cancels the tick and check messages that onStart restarts.
 */
package com.code.superproxy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;

import ads.AdvertManager;
import ads.AdResource;
import ads.AdvertEvent;
import ads.InsetAdActivity;

import event.AdEventType;

import com.code.superproxy.entity.Message;
import com.code.superproxy.ext.widget.LoadProgressbar;

import databinding.ActivityStartBinding;

import logging.LogUtil;

import ui.listener.StartProgressListener;
import ui.listener.StartRunnable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.ActivityNavigator;
import app.core.AppState;
import app.core.LocalStorage;

/**
 * 启动页
 */
public class StartActivity extends InsetAdActivity {

    public final static int placeholder = 0;

    /**
     * Refreshed from AdvertManager in each checkReady and reset to false in bindViews and
     * onDestroy; a ready event is acted on only while it is false.
     */
    public boolean adReady = false;

    public ActivityStartBinding binding;

    public AdResource<?> ad;//startAd 广告对象
    public ReadyHandler readyHandler;
    public int startDuration;//动画时长，秒

    /**
     * Bound to the main looper, so handleMessage and checkReady run on the UI thread.
     * MSG_ADVERT_READY is 5001, and arg1 carries the delay in seconds the message was sent with.
     */
    public final class ReadyHandler extends Handler {
        private final static int msgBase = 5000;
        private final static int MSG_ADVERT_READY = msgBase + 1;  //message广告就绪

        public ReadyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            // Adds the seconds just waited: 3 from onStart, then maxDuration minus that.
            if (msg.what == MSG_ADVERT_READY) {
                Log.e(StartActivity.this.tag, "--> MSG_ADVERT_READY delay=" + msg.arg1);
                // 记录动画时长
                StartActivity.this.startDuration += msg.arg1;
                checkReady();
            }

        }

        /**
         * 检查启动页面的状态
         */
        private void checkReady() {
            StartActivity activity = StartActivity.this;
            // getBootUp is in seconds, as bindViews multiplies it by 1000. Example: with bootUp 8
            // and no ad ready, the first check at startDuration 3 gives a delay of 5. The next
            // check has startDuration 8, so the delay is 0 and polling stops. With bootUp 3 or
            // less, polling stops at the first check.
            int maxDuration = AppState.AppStateHolder.instance.getGlobalConfig().getBootUp();
            activity.adReady = AdvertManager.getInstance().isReady();
            Log.e(activity.tag, "--> checkReady()  maxDuration="+maxDuration+" startDuration="+activity.startDuration+"  adReady="+activity.adReady);
            LogUtil.log("启动页的动画时长已经历<"+activity.startDuration+">秒");
            // Once ready, the bar is completed and no further check is queued.
            if (activity.adReady) {
                activity.binding.lpBar.complete();
            } else {
                int delay = maxDuration - activity.startDuration;
                if (delay > 0) {
                    activity.readyHandler.sendReadyMessage(delay);
                } else {
                    LogUtil.log("启动页的动画已达到最大时长");
                }
            }
        }

        public final void sendReadyMessage(int delay) {
            Log.e(StartActivity.this.tag, "--> sendReadyMessage()  delay=" + delay);
            // Removing the queued message keeps at most one pending check, so repeated calls
            // reschedule instead of stacking.
            if (hasMessages(MSG_ADVERT_READY)) { removeMessages(MSG_ADVERT_READY); }
            android.os.Message msg = obtainMessage();
            msg.what = MSG_ADVERT_READY;
            msg.arg1 = delay;
            // The long cast keeps delay × 1000 from overflowing int.
            sendMessageDelayed(msg, ((long) delay) * 1000);
        }
    }

    @Override
    public final void bindViews() {
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityNavigator.trackAdjustEvent("u4jfjl", true);
        ActivityNavigator.register(this);
        // Without agree_flag the policy screen opens and no preload happens here; receiveMessage
        // preloads on a code-5 message.
        if (!LocalStorage.getBoolean("agree_flag")) {
            startActivity(new Intent(this, PolicyActivity.class));
        } else {
            AdvertManager.getInstance().preload();
        }
        adReady = false;
        readyHandler = new ReadyHandler();


        int maxDuration = AppState.AppStateHolder.instance.getGlobalConfig().getBootUp();
        // The bar runs for bootUp × 1000 ms, for example 8000 ms for 8 seconds.
        binding.lpBar.setDuration((long) maxDuration * 1000);
        binding.lpBar.setLoadProgressListener(new StartProgressListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 重置进度并按时长计算每次前进的步长
        LoadProgressbar progressbar = binding.lpBar;
        progressbar.progress = 0.0F;
        ProgressBar progressBar = progressbar.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (progressbar.duration <= 0L) {
            Log.e("LoadProgressbar",
                    "--> computeNormalStep() failed !!! because of invalid duration=" + progressbar.duration);
        } else {
            // step is the progress per tick that fills the rest of the bar within duration. For
            // example, max 100 from 0 over 8000 ms gives 100 × TICK_MS / 8000.
            progressbar.step = (progressbar.progressBar.getMax() - progressbar.progressBar.getProgress()) * LoadProgressbar.TICK_MS * 1.0F
                    / progressbar.duration;
            Log.e("LoadProgressbar", "--> computeNormalStep()  step=" + progressbar.step);
        }
        LoadProgressbar.ProgressHandler.start(progressbar.handler, true);
        // startDuration restarts at 0 on each onStart, and the first check is queued 3 seconds
        // out.
        startDuration = 0;

        readyHandler.sendReadyMessage(3);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler progressHandler = binding.lpBar.handler;
        if (progressHandler.hasMessages(LoadProgressbar.MSG_TICK)) {
            progressHandler.removeMessages(LoadProgressbar.MSG_TICK);
        }
        if (readyHandler != null) {
            if (readyHandler.hasMessages(ReadyHandler.MSG_ADVERT_READY)) {
                readyHandler.removeMessages(ReadyHandler.MSG_ADVERT_READY);
            }
        }
        // After this, the reference checks in onAdvertEvent match only an event whose resource is
        // null.
        ad = null;
    }

    @Override
    public final void onAdvertEvent(AdvertEvent event) {
        Log.e(tag, "--> onAdvertEventReceived()  event=" + event);
        switch (AdEventType.fromCode(event.type)) {
            // 广告就绪
            case 0:
                // A ready event acts only while resumed, not yet marked ready, and after the first
                // 3-second check. The queued check is removed so checkReady does not run after the
                // bar is completed here.
                if (!adReady && resumed && startDuration >= 3) {
                    Log.e(tag, "--> EVENT_AD_READY show startAd");
                    if (readyHandler.hasMessages(ReadyHandler.MSG_ADVERT_READY)) {
                        readyHandler.removeMessages(ReadyHandler.MSG_ADVERT_READY);
                    }
                    binding.lpBar.complete();
                }
                break;
            case 1:
                // Types 1 to 3 act only when the event carries the very object held in ad,
                // compared by reference.
                if (ad == event.resource) {
                    ActivityNavigator.trackAdjustEvent("13y6tx", false);
                }
                break;
            case 2:
            case 3:
                if (ad == event.resource) {
                    Log.e(tag, "--> goHome() start ConnectActivity");
                    // Types 2 and 3 share this path, posting StartRunnable with argument 0 on the
                    // inherited handler 300 ms later.
                    handler.postDelayed(new StartRunnable(this, 0), 300L);
                }
                break;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-checks consent on each new intent; unlike bindViews, it does not preload when consent
        // is already given.
        if (!LocalStorage.getBoolean("agree_flag")) {
            startActivity(new Intent(this, PolicyActivity.class));
        }
    }

    /**
     * The empty body makes the back button do nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        // Code 5 preloads ads and code 6 closes this screen; other codes are ignored.
        switch (message.getMessage()) {
            case 5:
                AdvertManager.getInstance().preload();
                break;

            case 6:
                finish();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityNavigator.unregister(StartActivity.this);
        adReady = false;
    }


}
