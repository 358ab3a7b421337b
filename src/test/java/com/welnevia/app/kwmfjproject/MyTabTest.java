/*
 * Tests the My tab of MainActivity1 at a fixed 360x800 dp screen. launchMyTab stores the activity
 * and MyFragment in fields, and login writes login prefs, then leaves and re-enters the tab so the
 * header rereads them. The tests cover the header for each login state, the member card's login
 * tip and member centre, the shortcut and menu rows, the exam-date picker and countdown, and the
 * class-type dialog together with its SwitchLevel event. They also cover the settings log-out and
 * the photo screen.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.activity.AboutUsActivity;
import com.welnevia.app.kwmfjproject.activity.AuCollectListActivity;
import com.welnevia.app.kwmfjproject.activity.AuErrorListActivity;
import com.welnevia.app.kwmfjproject.activity.FeedbackActivity;
import com.welnevia.app.kwmfjproject.activity.LoginActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.activity.PhotoActivity;
import com.welnevia.app.kwmfjproject.activity.QuestionInterfaceActivity;
import com.welnevia.app.kwmfjproject.activity.SetUpActivity;
import com.welnevia.app.kwmfjproject.activity.VipResultActivity;
import com.welnevia.app.kwmfjproject.bean.SwitchLevel;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;

import app.helper.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * The My tab apart from the server with the login tip (LoginGuard), the class-type switch and the
 * other screens it leads to (settings log-out, about, member centre, photo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyTabTest extends ServerTestBase {

    /**
     * activity and my are set by launchMyTab; switchedLevel is written only by onSwitchLevel while
     * this instance is registered on EventBus.
     */
    private MainActivity1 activity;
    private MyFragment my;
    private int switchedLevel;

    @Test
    public void headerShowsEachLoginState() {
        launchMyTab();
        assertHeader(app.getString(R.string.user_not_login), R.string.user_not_login_desc);
        assertSame(drawable(R.mipmap.not_sign_in_head_portrait), my.ivHeard.getDrawable().getConstantState());
        // A nickname in the user JSON wins over the phone.
        login("{\"nickname\":\"小王\"}", "");
        assertHeader("小王", R.string.sidebar_menu_user_desc);
        login("{}", "13800000002");
        // With no nickname the phone is masked, keeping the first 3 and last 4 digits: 13800000002
        // becomes 138****0002.
        assertHeader("138****0002", R.string.sidebar_menu_user_desc);
        assertSame(drawable(R.mipmap.default_avatar), my.ivHeard.getDrawable().getConstantState());
        // With no user JSON and no phone, the header falls back to the app name.
        login(null, "");
        assertHeader(app.getString(R.string.app_name), R.string.sidebar_menu_user_desc);
    }

    @Test
    public void cardShowsLoginTipWhenLoggedOutAndMemberCentreForMembers() {
        launchMyTab();
        View card = my.getView().findViewById(R.id.cl);
        click(card);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_tip_message), text(tip.findViewById(R.id.tv_dialog_message)));
        tip.findViewById(R.id.tv_dialog_confirm).performClick();
        next(LoginActivity.class);
        assertFalse(tip.isShowing());
        // Logged in without a plan: no tip and no screen.
        AppPrefs.setLoggedIn(true, app);
        click(card);
        // Being the same dialog object shows that no new tip was made.
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppPrefs.saveVipInfo("{\"plan\":\"C\"}", app);
        click(card);
        VipResultActivity centre = launch(VipResultActivity.class, next(VipResultActivity.class));
        // Plan "C" is shown as entry 2 of vip_plan_names.
        assertEquals(app.getResources().getStringArray(R.array.vip_plan_names)[2], text(centre.findViewById(R.id.tv_vip_plan)));
        // The tip still open when the tab goes away is closed with it.
        AppPrefs.setLoggedIn(false, app);
        click(card);
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        // Closing the screens must also dismiss the tip that is still open.
        closeScreens();
        assertFalse(open.isShowing());
    }

    @Test
    public void shortcutsAndMenuRowsOpenTheirScreens() {
        launchMyTab();
        click(my.getView().findViewById(R.id.tvCollect));
        next(AuCollectListActivity.class);
        click(my.getView().findViewById(R.id.tvError));
        next(AuErrorListActivity.class);
        click(my.getView().findViewById(R.id.tvNotDo));
        assertEquals(7, next(QuestionInterfaceActivity.class).getIntExtra("type", 0));
        // Menu rows are addressed by position: 2 is feedback with type 1, 3 is about, 4 is the
        // customer-service dialog and 5 is settings.
        row(my.recycle, 2).performClick();
        assertEquals(1, next(FeedbackActivity.class).getIntExtra("type", 0));
        row(my.recycle, 3).performClick();
        AboutUsActivity about = launch(AboutUsActivity.class, next(AboutUsActivity.class));
        assertEquals(app.getString(R.string.app_name), text(about.findViewById(R.id.tv_app_name)));
        assertEquals("版本号：1.0", text(about.findViewById(R.id.tv_version)));
        row(my.recycle, 4).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        service.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("mqqwpa", chat.getData().getScheme());
        assertFalse(service.isShowing());
    }

    @Test
    public void examDateRowStoresTheDateAndShowsTheCountdown() {
        launchMyTab();
        Calendar inTenDays = Calendar.getInstance();
        inTenDays.add(Calendar.DAY_OF_MONTH, 10);
        pickExamDate(inTenDays);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(inTenDays.getTime()), AppPrefs.getExamDate(app));
        // A date picked 10 days ahead is stored as yyyy-MM-dd, and row 0 shows the count of 10.
        assertEquals(app.getString(R.string.exam_day, 10), text(row(my.recycle, 0).findViewById(R.id.tvDate)));
        pickExamDate(Calendar.getInstance());
        assertEquals(app.getString(R.string.toast_not_today), toast());
        // Picking today is refused with a toast, and the stored count stays at 10.
        assertEquals(10, AppPrefs.getExamDays(app));
    }

    @Test
    public void switchCoursesDialogSavesTheChosenLevel() {
        SetUpActivity setUp = launch(SetUpActivity.class);
        int[] items = {R.id.line_test, R.id.public_foundation, R.id.police_major};
        // levels[j] is the level that item j saves.
        int[] levels = {563, 561, 562};
        int white = app.getResources().getColor(R.color.white);
        // Registering requires the @Subscribe method below; the finally block unregisters so the
        // bus no longer holds this test after the loop.
        EventBus.getDefault().register(this);
        try {
            for (int i = 0; i < items.length; i++) {
                setUp.findViewById(R.id.tv_switch_level).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                int saved = AppPrefs.getLevel(app);
                for (int j = 0; j < items.length; j++) {
                    // Only the item matching the currently saved level has white text.
                    assertEquals(levels[j] == saved, ((TextView) dialog.findViewById(items[j])).getCurrentTextColor() == white);
                }
                dialog.findViewById(items[i]).performClick();
                assertEquals(levels[i], AppPrefs.getLevel(app));
                // Equal values mean the level was already saved when SwitchLevel was posted.
                assertEquals(levels[i], switchedLevel);
                assertFalse(dialog.isShowing());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        setUp.findViewById(R.id.tv_switch_level).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close_dialog).performClick();
        assertFalse(dialog.isShowing());
        // The loop's last choice saved 562, and closing the dialog leaves it unchanged.
        assertEquals(562, AppPrefs.getLevel(app));
    }

    /** Records the level saved when SwitchLevel arrives. */
    @Subscribe
    public void onSwitchLevel(SwitchLevel event) {
        switchedLevel = AppPrefs.getLevel(app);
    }

    @Test
    public void settingsLogOutLeavesTheMyTabLoggedOut() {
        // The token is saved so the log-out below has a token to clear.
        AppPrefs.saveToken("token-1", app);
        login("{\"nickname\":\"小王\"}", "13800000001");
        launchMyTab();
        assertHeader("小王", R.string.sidebar_menu_user_desc);
        row(my.recycle, 5).performClick();
        SetUpActivity setUp = launch(SetUpActivity.class, next(SetUpActivity.class));
        View logout = setUp.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertTrue(setUp.isFinishing());
        assertFalse(AppPrefs.isLoggedIn(app));
        // The concatenation is empty only if both the token and the phone were cleared.
        assertEquals("", AppPrefs.getToken(app) + AppPrefs.getPhone(app));
        assertHeader(app.getString(R.string.user_not_login), R.string.user_not_login_desc);
        setUp = launch(SetUpActivity.class);
        // Once logged out, settings hides the log-out entry.
        assertEquals(View.GONE, setUp.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void photoScreenShowsThePictureAtItsUrl() throws IOException {
        File picture = File.createTempFile("photo", ".png");
        picture.deleteOnExit();
        // Writes a 40x20 PNG, a 2:1 picture, whose file path is passed as the url extra.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        PhotoActivity photo = launch(PhotoActivity.class, new Intent(app, PhotoActivity.class).putExtra("url", picture.getPath()));
        ImageView view = photo.findViewById(R.id.iv_photo);
        // The app icon (square) shows until the 2:1 picture has loaded.
        TestSupport.waitFor(() -> view.getDrawable() != null
                && view.getDrawable().getIntrinsicWidth() == 2 * view.getDrawable().getIntrinsicHeight());
    }

    private void launchMyTab() {
        activity = launchMain();
        my = fragment(activity, MyFragment.class);
        // rb5 puts the My tab in front.
        click(activity.rb5);
    }

    /** Stores a login state; an open My tab shows it when the user comes back to it. */
    private void login(String userJson, String phone) {
        // Writes the three login prefs that the header reads.
        AppPrefs.setLoggedIn(true, app);
        AppPrefs.saveUserInfo(userJson, app);
        AppPrefs.savePhone(phone, app);
        if (activity != null) {
            // Leaving and re-entering the tab makes the header reread the prefs.
            click(activity.rb1);
            click(activity.rb5);
        }
    }

    private void assertHeader(String name, int desc) {
        assertEquals(name, text(my.tvName));
        assertEquals(app.getString(desc), text(my.tvNameDesc));
    }

    private Object drawable(int id) {
        // Resources return the same ConstantState for one drawable id, which lets the header
        // checks use assertSame.
        return app.getResources().getDrawable(id).getConstantState();
    }

    private void pickExamDate(Calendar day) {
        row(my.recycle, 0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the value passes straight
        // through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the date.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
