/*
 * Shows the about screen: it inflates the layout, binds the back button, mail and version views,
 * shows the installed version name, and closes when back is tapped. A missing child view stops
 * setup with an exception naming that view.
 */
package com.code.superproxy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;

import base.BaseAppActivity;
import common.ActivityAboutUsBinding;
import views.ViewFinder;

public class AboutUsActivity extends BaseAppActivity implements View.OnClickListener {

    public ActivityAboutUsBinding binding;

    @Override
    public final void bindViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // id is set before each lookup, so the error at the end names the first view that is
        // missing.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findView(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.tv_mail;
            TextView tvMail = (TextView) ViewFinder.findView(view, R.id.tv_mail);
            if (tvMail != null) {
                id = R.id.tv_version;
                TextView tvVersion = (TextView) ViewFinder.findView(view, R.id.tv_version);
                if (tvVersion != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new ActivityAboutUsBinding(root, imgBack, tvMail, tvVersion);
                    setContentView(root);

                    binding.imgBack.setOnClickListener(this);
                    TextView versionView = binding.tvVersion;
                    String version = "";
                    try {
                        // If the package lookup fails, the version text stays empty and setup
                        // continues.
                        version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (Exception ignored) {
                    }
                    versionView.setText("Version number：" + version);
                    return;
                }
            }
        }
        // a required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
