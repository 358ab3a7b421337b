package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import app.helper.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

/**
 * Shared steps of the tests that talk to the server stand-in: launching screens,
 * clicking past the click guard, reading toasts and list rows.
 */
public abstract class ServerTestBase {

    /** Seed users: 小王 (nickname), no nickname, 李警官. */
    static final String PHONE1 = "13800000001", PHONE2 = "13800000002", PHONE3 = "13800000003";

    final Application app = RuntimeEnvironment.getApplication();
    StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestSupport.server();
    }

    /** Closes the screens opened so far, so none stays registered with EventBus for later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Runs the main looper for the given time of the fake clock (frames, animations). */
    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass while the main looper runs, for answers that must not change anything. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Clicks after BaseActivity's 500 ms click guard has passed. */
    static void click(View view) {
        settle(600);
        view.performClick();
        settle(50);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the latest toast: TipsToast's layout or a plain text toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View tips = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tips_toast);
        return tips != null ? text(tips) : ShadowToast.getTextOfLatestToast();
    }

    void logIn(String phone) {
        AppPrefs.setLoggedIn(true, app);
        AppPrefs.savePhone(phone, app);
    }

    MainActivity1 launchMain() {
        return launch(MainActivity1.class);
    }

    <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        settle(100);
        return screen.get();
    }

    /** The next screen the app started, which must be of the given class. */
    Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The exam page at the index (0..3, type index + 1) of the home tab. */
    static ExamMainFragment examPage(MainFragment home, int index) {
        return (ExamMainFragment) ((FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(index);
    }

    /** The view of a list row, laid out first. */
    static View row(RecyclerView list, int position) {
        settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
