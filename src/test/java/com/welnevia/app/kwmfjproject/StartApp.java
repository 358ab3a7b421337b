/*
 * Runs the app under Robolectric with native graphics on a 360x640dp xhdpi screen. It starts the
 * local server, launches MainActivity1 and lets network and image work finish. It then prints the
 * visible non-empty texts and saves a PNG of the window, once at start and again after clicking
 * rb_5.
 */
package com.welnevia.app.kwmfjproject;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.activity.MainActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * The start command (README): launches MainActivity1 against the server stand-in, prints the texts
 * the screen shows and writes screenshots of the home tab and the My tab to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // Must run before the activity is built, because it sets the kwmfj.server property that
        // the app reads for its server address.
        TestSupport.server();
        // The native graphics library sets up its buffer classes once, not thread-safely: do it here on
        // the main thread before Glide's threads decode images.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and measured before settle and screenshot use its size.
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== 首页 (home tab) shows:");
        printTexts(root);
        screenshot(root, "main.png");
        activity.findViewById(R.id.rb_5).performClick();
        settle();
        System.out.println("== 我的 (My tab) shows:");
        printTexts(activity.viewPager.getChildAt(3));
        screenshot(root, "my.png");
    }

    /**
     * Spends about 1.5 s of real time idling the main looper, well under waitFor's 10 s limit, so
     * it never times out and background loads can post back. It then advances the looper clock by
     * 2 s to run delayed tasks.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden pages and their
        // children print nothing.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, String name) throws IOException {
        // Needs a laid-out root, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
