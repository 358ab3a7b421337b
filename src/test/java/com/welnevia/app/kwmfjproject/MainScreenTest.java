/*
 * Launches MainActivity1 before each test, then checks three things. The four bottom buttons map
 * to pager pages, and only the clicked button is selected. showToast accepts both a string and a
 * resource id. The back key first shows a toast, and a second press within 2 s calls
 * System.exit(0); the test catches that call through a temporary SecurityManager and restores the
 * previous one afterwards.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.welnevia.app.kwmfjproject.activity.MainActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/**
 * The start, MainActivity1's tab codes and back timing, and the app's toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTestBase {

    private MainActivity1 activity;

    @Before
    public void setUp() {
        activity = launchMain();
    }

    @Test
    public void startsOnHomeTabAndTabButtonsSwitchPages() {
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.rb1.isSelected());
        // Index i pairs buttons[i] with pages[i]; rb_1 comes last and returns to page 0.
        int[] buttons = {R.id.rb_12, R.id.rb_2, R.id.rb_5, R.id.rb_1};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            assertEquals(pages[i], activity.viewPager.getCurrentItem());
            for (int button : buttons) {
                // Exactly the clicked button is selected and the other three are not.
                assertEquals(button == buttons[i], activity.findViewById(button).isSelected());
            }
        }
    }

    @Test
    public void showToastShowsTipsToastLayout() {
        activity.showToast("已复制");
        assertEquals("已复制", toast());
        activity.showToast(R.string.toast_not_today);
        assertEquals(activity.getString(R.string.toast_not_today), toast());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        int toasts = ShadowToast.shownToastCount();
        // System.exit would end the test JVM: a security manager turns it into an exception here.
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so every other check passes, and checkExit throws,
        // carrying the exit status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertFalse(back());
            assertEquals("再按一次退出辅警协警考试题库", ShadowToast.getTextOfLatestToast());
            // The press is timed with the wall clock: move the first press 2.1 s into the past.
            activity.lastExitClickTime -= 2100;
            assertFalse(back());
            assertEquals(toasts + 2, ShadowToast.shownToastCount());
            assertFalse(activity.isFinishing());
            // This press falls within 2 s of the previous one, so it must reach exit; fail runs
            // only if it returns normally.
            back();
            fail("a second press within 2 s should end the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // The exiting press shows no toast, so the count stays at the two toasts from the earlier
        // presses.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
