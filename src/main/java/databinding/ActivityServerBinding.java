package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.superproxy.R;

/**
 * Views of activity_server: the current-server block (imgFlag, tvNode, tvPing, imgSelected), the
 * Free / History tabs and their two lists.
 */
public final class ActivityServerBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final ImageView imgRefresh;
    public final ImageView imgFlag;
    public final ImageView imgSelected;
    public final TextView tvNode;
    public final TextView tvPing;
    public final TextView tvFree;
    public final TextView tvHistory;
    public final RelativeLayout rlList;
    public final RecyclerView rvList;
    public final RecyclerView rvHistoryList;

    /**
     * All eleven views are required: require throws with the missing id's name, so a layout change
     * fails as soon as the screen is inflated.
     */
    private ActivityServerBinding(LinearLayout root) {
        this.root = root;
        imgBack = (ImageView) ActivitySuccessBinding.require(root, R.id.img_back);
        imgRefresh = (ImageView) ActivitySuccessBinding.require(root, R.id.img_refresh);
        imgFlag = (ImageView) ActivitySuccessBinding.require(root, R.id.img_flag);
        imgSelected = (ImageView) ActivitySuccessBinding.require(root, R.id.img_selected);
        tvNode = (TextView) ActivitySuccessBinding.require(root, R.id.tv_node);
        tvPing = (TextView) ActivitySuccessBinding.require(root, R.id.tv_ping);
        tvFree = (TextView) ActivitySuccessBinding.require(root, R.id.tv_free);
        tvHistory = (TextView) ActivitySuccessBinding.require(root, R.id.tv_history);
        rlList = (RelativeLayout) ActivitySuccessBinding.require(root, R.id.rl_list);
        rvList = (RecyclerView) ActivitySuccessBinding.require(root, R.id.rv_list);
        rvHistoryList = (RecyclerView) ActivitySuccessBinding.require(root, R.id.rv_history_list);
    }

    public static ActivityServerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast needs activity_server's root to be a LinearLayout, or
        // it throws ClassCastException.
        return new ActivityServerBinding((LinearLayout) inflater.inflate(R.layout.activity_server, null, false));
    }

    /**
     * Typed as View, while the other bindings' getRoot returns the LinearLayout.
     */
    public View getRoot() {
        return root;
    }
}
