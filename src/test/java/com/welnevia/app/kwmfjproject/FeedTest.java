package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevia.app.kwmfjproject.activity.DetailDynamicActivity;
import com.welnevia.app.kwmfjproject.activity.LoginActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.bean.Dynamic;
import com.welnevia.app.kwmfjproject.bean.UpdateDynamic;
import com.welnevia.app.kwmfjproject.fragment.DynamicFragment;

import app.helper.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed against the server stand-in: the feed list, view counts, likes shared between the
 * feed and the detail screen, the login tip, and reloading on UpdateDynamic.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends ServerTestBase {

    /** The first row (id 101) is a plain post with a photo. */
    private static final String ID = "101";

    /** Logged out: the row's text counts a view and opens the detail; a like asks for login. */
    @Test
    public void rowTapCountsViewAndLikeAsksForLogin() {
        DynamicFragment feed = openFeed(launchMain());
        int shown = feed.dynamics.get(0).getLookTimes(), counted = server.lookTimes(ID);
        click(row(feed.recycleDynamic, 0).findViewById(R.id.item_content));
        Intent intent = next(DetailDynamicActivity.class);
        assertEquals(shown + 1, ((Dynamic) intent.getSerializableExtra("dynamic")).getLookTimes());
        TestSupport.waitFor(() -> server.lookTimes(ID) == counted + 1);
        DetailDynamicActivity detail = launch(DetailDynamicActivity.class, intent);
        assertEquals("热度 " + (shown + 1) + " ℃", text(detail.hot));
        assertEquals("2024年辅警招聘考试公告汇总", text(detail.content));

        int likes = server.likeNum(ID);
        CheckedTextView like = row(feed.recycleDynamic, 0).findViewById(R.id.item_fabulous);
        click(like);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_tip_message), text(tip.findViewById(R.id.tv_dialog_message)));
        click(tip.findViewById(R.id.tv_dialog_confirm));
        next(LoginActivity.class);
        pause(200);
        assertFalse(like.isChecked());
        assertEquals(likes, server.likeNum(ID));

        // the plain post's holder rebound to the link row (102): its text no longer opens the post
        RecyclerView.ViewHolder holder = feed.recycleDynamic.findViewHolderForAdapterPosition(0);
        feed.adapter.onBindViewHolder(holder, 1);
        click(holder.itemView.findViewById(R.id.item_content));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Logged in: a like in the feed shows in the detail, whose unlike reaches the server. */
    @Test
    public void likeAndUnlikeShareOneStateBetweenFeedAndDetail() {
        logIn(PHONE1);
        DynamicFragment feed = openFeed(launchMain());
        int likes = server.likeNum(ID);
        CheckedTextView like = row(feed.recycleDynamic, 0).findViewById(R.id.item_fabulous);
        assertEquals(String.valueOf(likes), text(like));
        click(like);
        assertTrue(like.isChecked());
        assertEquals(String.valueOf(likes + 1), text(like));
        TestSupport.waitFor(() -> server.likeNum(ID) == likes + 1);

        click(row(feed.recycleDynamic, 0).findViewById(R.id.item_content));
        DetailDynamicActivity detail = launch(DetailDynamicActivity.class, next(DetailDynamicActivity.class));
        assertTrue(detail.fabulous.isChecked());
        assertEquals(String.valueOf(likes + 1), text(detail.fabulous));
        click(detail.fabulous);
        assertFalse(detail.fabulous.isChecked());
        assertEquals(String.valueOf(likes), text(detail.fabulous));
        TestSupport.waitFor(() -> server.likeNum(ID) == likes);
        assertFalse(AppPrefs.isLiked(app, ID));
    }

    /** UpdateDynamic(true) reloads the list; UpdateDynamic(false) does not. */
    @Test
    public void updateEventReloadsTheList() {
        DynamicFragment feed = openFeed(launchMain());
        feed.dynamics.clear();
        feed.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UpdateDynamic(false));
        pause(200);
        assertTrue(feed.dynamics.isEmpty());
        EventBus.getDefault().post(new UpdateDynamic(true));
        TestSupport.waitFor(() -> feed.dynamics.size() == 4);
    }

    private DynamicFragment openFeed(MainActivity1 main) {
        click(main.findViewById(R.id.rb_2));
        DynamicFragment feed = fragment(main, DynamicFragment.class);
        TestSupport.waitFor(() -> feed.dynamics.size() == 4);
        return feed;
    }
}
