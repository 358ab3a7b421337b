package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.view.View;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.LoginSuccess;

import app.helper.AppPrefs;
import app.ui.popup.SwitchCoursesDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: switch the class type, and log out when logged in.
 */
public class SetUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        initTitleBar(getString(R.string.setup_title));
        findViewById(R.id.tv_switch_level).setOnClickListener(v -> new SwitchCoursesDialog().show(this));
        View logout = findViewById(R.id.tv_logout);
        logout.setVisibility(AppPrefs.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            AppPrefs.logout(this);
            // The My tab refreshes its header on any LoginSuccess; only true closes the login screen.
            EventBus.getDefault().post(new LoginSuccess(false));
            showToast(R.string.logout_success);
            finish();
        });
    }
}
