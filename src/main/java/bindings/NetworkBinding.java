package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of activity_network_test. The game row (pb_game, tv_game_speed) shows the Google ping,
 * the video row (pb_video, tv_video_speed) YouTube and the social row (pb_social,
 * tv_social_media) Facebook.
 */
public final class NetworkBinding {

    public final LinearLayout root;
    public final FrameLayout flAd;
    public final ImageView imgBack;
    public final ProgressBar googleProgress;
    public final ProgressBar facebookProgress;
    public final ProgressBar youtubeProgress;
    public final TextView googleResult;
    public final TextView facebookResult;
    public final TextView youtubeResult;

    /**
     * The argument order is not the row order. Both bars and texts go google (game), facebook
     * (social), youtube (video), while the rows are game, video, social.
     */
    public NetworkBinding(LinearLayout root, FrameLayout flAd, ImageView imgBack,
            ProgressBar googleProgress, ProgressBar facebookProgress, ProgressBar youtubeProgress,
            TextView googleResult, TextView facebookResult, TextView youtubeResult) {
        this.root = root;
        this.flAd = flAd;
        this.imgBack = imgBack;
        this.googleProgress = googleProgress;
        this.facebookProgress = facebookProgress;
        this.youtubeProgress = youtubeProgress;
        this.googleResult = googleResult;
        this.facebookResult = facebookResult;
        this.youtubeResult = youtubeResult;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
