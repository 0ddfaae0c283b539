package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.code.superproxy.R;
import com.code.superproxy.ext.widget.LoadProgressbar;

/**
 * Views of activity_start (the splash), inflated by StartActivity.bindViews.
 */
public final class ActivityStartBinding {

    public final LinearLayout root;
    public final LoadProgressbar lpBar;

    public ActivityStartBinding(LinearLayout root, LoadProgressbar lpBar) {
        this.root = root;
        this.lpBar = lpBar;
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_start, null, false);
        // findViewById also checks root itself. lpBar is not checked, so it is null when the
        // layout has no lp_bar.
        return new ActivityStartBinding((LinearLayout) root, root.findViewById(R.id.lp_bar));
    }

    public View getRoot() {
        return root;
    }
}
