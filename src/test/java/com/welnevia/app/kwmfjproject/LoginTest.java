package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnevia.app.kwmfjproject.activity.LoginActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.activity.RegisteredActivity;
import com.welnevia.app.kwmfjproject.bean.LoginSuccess;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;

import app.helper.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login and registration against the server stand-in: login's checks and the server's three answers, the
 * screens it opens, and registration and password reset followed by login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {

    /** Nothing is sent until the agreement is ticked and phone and password are valid. */
    @Test
    public void inputIsCheckedBeforeLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.login));
        assertEquals(app.getString(R.string.toast_not_agree), toast());
        click(login.isAgree);
        String[][] inputs = {{"", "123456"}, {"1380000000", "123456"}, {PHONE1, ""}};
        int[] toasts = {R.string.toast_account_not_null, R.string.toast_account_is_error, R.string.toast_password_not_null};
        for (int i = 0; i < inputs.length; i++) {
            type(login, R.id.login_phone, inputs[i][0]);
            type(login, R.id.login_password, inputs[i][1]);
            click(login.findViewById(R.id.login));
            assertEquals(app.getString(toasts[i]), toast());
        }
        pause(200);
        assertFalse(AppPrefs.isLoggedIn(app));
    }

    /** Status 1: the user is stored, LoginSuccess reaches the My tab, the screen closes. */
    @Test
    public void knownPhoneLogsInAndMyTabShowsMaskedPhone() {
        MainActivity1 main = launchMain();
        LoginActivity login = submitLogin(PHONE2, "111111");
        TestSupport.waitFor(login::isFinishing);
        assertTrue(AppPrefs.isLoggedIn(app));
        assertEquals("token-2", AppPrefs.getToken(app));
        assertEquals(PHONE2, AppPrefs.getPhone(app));
        assertEquals("", AppPrefs.getNickname(app));
        assertEquals("138****0002", text(fragment(main, MyFragment.class).tvName));
    }

    /** Other answers: unknown phone offers registration; a wrong password shows the server's info. */
    @Test
    public void unknownPhoneOffersRegistrationAndWrongPasswordIsRefused() {
        LoginActivity login = submitLogin("13900000009", "123456");
        TestSupport.waitFor(() -> login.dialog != null && login.dialog.isShowing());
        assertEquals(app.getString(R.string.toast_not_registered), text(login.dialog.findViewById(R.id.tv_dialog_message)));
        click(login.dialog.findViewById(R.id.tv_dialog_confirm));
        assertRegistration(1, R.string.user_registered, "13900000009");

        LoginActivity wrong = submitLogin(PHONE1, "654321");
        TestSupport.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(wrong.isFinishing());
        assertFalse(AppPrefs.isLoggedIn(app));
    }

    /** Register and forgot-password open registration; WeChat is asked; LoginSuccess(true) closes. */
    @Test
    public void linksOpenRegistrationAndLoginSuccessCloses() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_phone, PHONE1);
        click(login.isAgree);
        click(login.findViewById(R.id.registered));
        assertRegistration(1, R.string.user_registered, PHONE1);
        click(login.findViewById(R.id.forget_password));
        assertRegistration(2, R.string.retrieve_password, PHONE1);
        // No WeChat here: the SDK leaves the request unsent and nothing opens.
        click(login.findViewById(R.id.we_chat));
        assertNull(shadowOf(app).getNextStartedActivity());

        EventBus.getDefault().post(new LoginSuccess(false));
        assertFalse(login.isFinishing());
        EventBus.getDefault().post(new LoginSuccess(true));
        assertTrue(login.isFinishing());
    }

    /** Register, reset the password, and only the new password logs in; a known phone can't register. */
    @Test
    public void registerAndResetThenLoginWithNewPassword() {
        String phone = String.format("137%08d", System.nanoTime() % 100_000_000L);
        LoginActivity login = register(phone, "pass01", 1);
        assertEquals(phone, text(login.loginPhone));
        assertEquals("pass01", text(login.loginPassword));

        login = register(phone, "pass02", 2);
        assertEquals("pass02", text(login.loginPassword));
        type(login, R.id.login_password, "pass01");
        click(login.isAgree);
        click(login.findViewById(R.id.login));
        TestSupport.waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.login_password, "pass02");
        click(login.findViewById(R.id.login));
        TestSupport.waitFor(login::isFinishing);
        assertEquals(phone, AppPrefs.getPhone(app));

        RegisteredActivity again = launch(RegisteredActivity.class, new Intent(app, RegisteredActivity.class)
                .putExtra("phone", PHONE1).putExtra("type", 1));
        type(again, R.id.register_password, "x");
        click(again.findViewById(R.id.register_submit));
        TestSupport.waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens login, fills phone and password, ticks the agreement and logs in. */
    private LoginActivity submitLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login.isAgree);
        click(login.findViewById(R.id.login));
        return login;
    }

    private void assertRegistration(int type, int title, String phone) {
        Intent intent = next(RegisteredActivity.class);
        assertEquals(type, intent.getIntExtra("type", 0));
        assertEquals(app.getString(title), intent.getStringExtra("title"));
        assertEquals(phone, intent.getStringExtra("phone"));
    }

    /** Submits registration (1) or reset (2) and opens the login screen it hands on. */
    private LoginActivity register(String phone, String password, int type) {
        RegisteredActivity registered = launch(RegisteredActivity.class, new Intent(app, RegisteredActivity.class)
                .putExtra("phone", phone).putExtra("type", type));
        type(registered, R.id.register_password, password);
        click(registered.findViewById(R.id.register_submit));
        TestSupport.waitFor(registered::isFinishing);
        return launch(LoginActivity.class, next(LoginActivity.class));
    }
}
