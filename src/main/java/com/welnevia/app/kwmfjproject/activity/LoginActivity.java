/*
 * Runs the login screen, sending taps on the agreement box, register, login, recover-password,
 * WeChat and the two policy links through onViewClicked. Register, login and WeChat login go ahead
 * only while the agreement box is checked; otherwise the keyboard is hidden and a toast is shown.
 * A login posts the phone, an MD5 hex of the password and a fixed type to the login endpoint. On
 * success it saves the token, the logged-in flag, the user JSON and the phone in AppPrefs, posts
 * LoginSuccess and finishes. The activity is registered on EventBus from onCreate to onDestroy, so
 * any LoginSuccess with success true closes it.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.LoginSuccess;
import com.welnevia.app.kwmfjproject.bean.User;
import com.welnevia.app.kwmfjproject.view.PublicDialog;

import app.config.ApiUrls;
import app.helper.AppPrefs;
import app.helper.JsonParser;
import app.helper.Md5Util;
import app.helper.WxLoginHelper;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.ui.popup.ConfirmListener;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    public EditText loginPhone;
    @BindView(R.id.login_password)
    public EditText loginPassword;
    @BindView(R.id.tv_agree)
    public CheckedTextView isAgree;

    /**
     * Holds the latest not-registered dialog; onDestroy dismisses and nulls it so it does not
     * outlive the window.
     */
    public PublicDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setVirtualKeyboard();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes into loginPhone and loginPassword.
        ButterKnife.bind(this);
        setStatusBarTransparent(this);
        initView();
        // Pairs with the unregister in onDestroy; weChatLoginSuccess receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }

    }

    private void initView() {
        // Prefills the fields from the "account" and "password" extras when the intent carries
        // any; with no extras the fields keep their layout state.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String account = bundle.getString("account");
            String password = bundle.getString("password");
            loginPhone.setText(account);
            loginPassword.setText(password);
        }
    }

    @OnClick({R.id.tv_agree, R.id.registered, R.id.login, R.id.forget_password, R.id.we_chat, R.id.user_agreement, R.id.privacy_policy})
    public void onViewClicked(View view) {
        // On top of the debouncing listeners set up by the binding class, singleClick() decides
        // whether this tap is handled at all.
        if (singleClick()) {
            switch (view.getId()) {
                case R.id.tv_agree://是否同意
                    // Flips the checked state; this state gates register, login and WeChat login
                    // below.
                    if (isAgree.isChecked()) {
                        isAgree.setChecked(false);
                    } else {
                        isAgree.setChecked(true);
                    }
                    break;
                case R.id.registered://注册
                    if (isAgree.isChecked()) {
                        // Type 1 opens the registration flow and type 2 (recover password below)
                        // the recovery flow; both pass the current phone text and a title.
                        launchRegisteredActivity(getString(R.string.user_registered), 1);
                    } else {
                        hideKeyboard();
                        Toast.makeText(LoginActivity.this, getString(R.string.toast_not_agree), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.login://登录
                    if (isAgree.isChecked()) {
                        validateAndLogin();
                    } else {
                        hideKeyboard();
                        Toast.makeText(LoginActivity.this, getString(R.string.toast_not_agree), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.forget_password://忘记密码
                    // Password recovery is not gated by the agreement box.
                    launchRegisteredActivity(getString(R.string.retrieve_password), 2);
                    break;
                case R.id.we_chat://微信登录
                    if (isAgree.isChecked()) {
                        // Only starts the auth request; this screen closes later, when a
                        // LoginSuccess with success true reaches weChatLoginSuccess.
                        WxLoginHelper.sendWxAuthRequest();
                    } else {
                        hideKeyboard();
                        Toast.makeText(LoginActivity.this, getString(R.string.toast_not_agree), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.user_agreement://用户协议
                    // The agreement URL comes from string resources and the privacy URL from
                    // ApiUrls; the last argument is 1 here and 2 for the privacy page.
                    WxLoginHelper.openWebActivity(this, getString(R.string.user_agreement_url), getString(R.string.user_agreement_title), 1);
                    break;
                case R.id.privacy_policy://隐私政策
                    WxLoginHelper.openWebActivity(this, ApiUrls.PRIVACY_URL, getString(R.string.privacy_policy_title), 2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides the keyboard from this window, whether or not it is showing. It is skipped when the
        // input method reports inactive.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 启动注册页面
     *
     * @param title
     * @param type
     */
    private void launchRegisteredActivity(String title, int type) {
        Bundle bundle = new Bundle();
        // The phone text is passed as is, even when empty, so the next screen can prefill it.
        bundle.putString("phone", WxLoginHelper.getEditTextValue(loginPhone));
        bundle.putString("title", title);
        bundle.putInt("type", type);
        WxLoginHelper.startActivityWithBundle(this, RegisteredActivity.class, bundle);
    }

    /**
     * 验证是否可以登录
     */
    private void validateAndLogin() {
        //手机号
        if (WxLoginHelper.isEditTextEmpty(loginPhone)) {
            // Checks run in order (empty phone, bad phone format, empty password), and the first
            // failure shows its toast and stops. An empty phone with an empty password reports
            // only the phone, and requestLogin runs only when all three pass.
            showToast(R.string.toast_account_not_null);
        } else {
            //手机格式
            if (WxLoginHelper.isInvalidPhone(loginPhone)) {
                showToast(R.string.toast_account_is_error);
            } else {
                //密码
                if (WxLoginHelper.isEditTextEmpty(loginPassword)) {
                    showToast(R.string.toast_password_not_null);
                } else {
                    requestLogin();
                }
            }
        }
    }

    /**
     * 请求登录
     */
    private void requestLogin() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", WxLoginHelper.getEditTextValue(loginPhone));
        // The map carries the MD5 hex of the password text, not the text itself.
        paramsMap.put("password", Md5Util.md5Hex(WxLoginHelper.getEditTextValue(loginPassword)));
        paramsMap.put("type", "12");
        // The loading dialog opens before the post, and both callbacks close it, so it cannot stay
        // up after a reply or a failure.
        showLoadDialog(getString(R.string.loading_login));
        HttpClient.post(this, ApiUrls.LOGIN_URL, paramsMap, new StringCallback<String>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // On a network failure the fields keep their text, so the user can tap login
                // again.
                showToast(getString(R.string.net_exception));
                closeLoadDialog();

            }

            @Override
            public void onSuccess(String response) {
                closeLoadDialog();
                // Status 1 is success, 2 means the phone is not registered, and any other value
                // shows the server's info message.
                int code = JsonParser.getStatus(response);
                if (code == 1) {
                    showToast(JsonParser.getInfo(response));
                    final String data = JsonParser.getData(response);
                    // The token and phone are read from the parsed User, while the raw data string
                    // is stored whole as the user info.
                    User user = JsonParser.fromJson(data, User.class);
                    AppPrefs.saveToken(user.getToken(), LoginActivity.this);
                    AppPrefs.setLoggedIn(true, LoginActivity.this);
                    AppPrefs.saveUserInfo(data, LoginActivity.this);
                    AppPrefs.savePhone(user.getPhone(), LoginActivity.this);
                    //登录成功，发送通知
                    EventBus.getDefault().post(new LoginSuccess(true));
                    finish();
                } else if (code == 2) {
                    // Offers registration instead of a plain error toast.
                    showNotRegisteredDialog();
                } else {
                    showToast(JsonParser.getInfo(response));
                }
            }
        }, this);
    }

    /**
     * 未注册对话框
     */
    private void showNotRegisteredDialog() {
        // Each call creates a new dialog and replaces the field, which onDestroy and the listeners
        // read when they run.
        dialog = new PublicDialog(this, getString(R.string.toast_not_registered), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm));
        // Confirm opens registration with the same title and type as the register button, then
        // dismisses; cancel only dismisses.
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                launchRegisteredActivity(getString(R.string.user_registered), 1);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //微信登录成功，返回登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLoginSuccess(LoginSuccess loginSuccess) {
        // An event with success false is ignored and leaves the screen open.
        if (loginSuccess.isSuccess()) finish();
    }
}
