/*
 * Shows the app's name and the version name installed on the device, which is read from the
 * package manager's record of the app's own package.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

/**
 * About: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar(getString(R.string.about_title));
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        try {
            // Flags 0 asks for no extra package data, because only versionName is needed; it fills
            // the about_version format string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // Cannot happen for the app's own package.
            throw new IllegalStateException(e);
        }
    }
}
