/*
 * Handler that turns the three ping results of the network page into rows and chains the tests.
 * Each what code from 100 to 105 fills one result view with an icon and a word and hides its
 * progress view. 100 and 101 come from PingGoogleCallback, 102 and 103 from PingYoutubeCallback,
 * and 104 and 105 from PingFacebookCallback. The even code means the result's g flag was set. The
 * first two rows each start the next test, so the rows fill in the order googleResult,
 * youtubeResult, facebookResult.
 */
package ui.listener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.code.superproxy.R;
import com.code.superproxy.activity.NetworkActivity;

public final class NetworkHandler extends Handler {
    public final NetworkActivity activity;

    /**
     * Views are changed in handleMessage, which Android allows only on the main thread, so the
     * looper passed here must be the main looper.
     */
    public NetworkHandler(final NetworkActivity activity, final Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // Codes other than 100 to 105 fall through the switch and change nothing.
        switch (message.what) {
            case 100: {
                // Even code: speed icon and the word Speed. setCompoundDrawables draws nothing
                // unless the drawable has bounds, so they are first set to its minimum size.
                final Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.speed);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.activity.binding.googleResult.setCompoundDrawables(drawable, null, null, null);
                this.activity.binding.googleResult.setText("Speed");
                this.activity.binding.googleResult.setVisibility(View.VISIBLE);
                this.activity.binding.googleProgress.setVisibility(View.GONE);
                // Starting the next test here makes the tests run one after another rather than
                // all at once.
                NetworkActivity.startVideoTest(this.activity);
                break;
            }
            case 101: {
                // Odd code: the same steps with the low icon and the word Low, and the chain still
                // goes on.
                final Drawable drawable2 = this.activity.getResources().getDrawable(R.mipmap.ic_low);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                this.activity.binding.googleResult.setCompoundDrawables(drawable2, null, null, null);
                this.activity.binding.googleResult.setText("Low");
                this.activity.binding.googleResult.setVisibility(View.VISIBLE);
                this.activity.binding.googleProgress.setVisibility(View.GONE);
                NetworkActivity.startVideoTest(this.activity);
                break;
            }
            case 102: {
                final Drawable drawable3 = this.activity.getResources().getDrawable(R.mipmap.speed);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                this.activity.binding.youtubeResult.setCompoundDrawables(drawable3, null, null, null);
                this.activity.binding.youtubeResult.setText("Speed");
                this.activity.binding.youtubeResult.setVisibility(View.VISIBLE);
                this.activity.binding.youtubeProgress.setVisibility(View.GONE);
                // After the second row, startSocialTest begins the last test.
                NetworkActivity.startSocialTest(this.activity);
                break;
            }
            case 103: {
                final Drawable drawable4 = this.activity.getResources().getDrawable(R.mipmap.ic_low);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                this.activity.binding.youtubeResult.setCompoundDrawables(drawable4, null, null, null);
                this.activity.binding.youtubeResult.setText("Low");
                this.activity.binding.youtubeResult.setVisibility(View.VISIBLE);
                this.activity.binding.youtubeProgress.setVisibility(View.GONE);
                NetworkActivity.startSocialTest(this.activity);
                break;
            }
            case 104: {
                // The last row starts nothing further, so the chain ends here for either result.
                final Drawable drawable5 = this.activity.getResources().getDrawable(R.mipmap.speed);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                this.activity.binding.facebookResult.setCompoundDrawables(drawable5, null, null, null);
                this.activity.binding.facebookResult.setText("Speed");
                this.activity.binding.facebookResult.setVisibility(View.VISIBLE);
                this.activity.binding.facebookProgress.setVisibility(View.GONE);
                break;
            }
            case 105: {
                final Drawable drawable6 = this.activity.getResources().getDrawable(R.mipmap.ic_low);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                this.activity.binding.facebookResult.setCompoundDrawables(drawable6, null, null, null);
                this.activity.binding.facebookResult.setText("Low");
                this.activity.binding.facebookResult.setVisibility(View.VISIBLE);
                this.activity.binding.facebookProgress.setVisibility(View.GONE);
                break;
            }
        }
    }
}
