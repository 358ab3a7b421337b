package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.welnevia.app.kwmfjproject.activity.CourseActivity;
import com.welnevia.app.kwmfjproject.activity.DownLoadZlActivity;
import com.welnevia.app.kwmfjproject.activity.FeedbackActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.activity.VipActivity;
import com.welnevia.app.kwmfjproject.bean.CourseInfo;
import com.welnevia.app.kwmfjproject.fragment.CourseFragment;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import app.helper.AppPrefs;
import app.helper.WxLoginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Against the server stand-in: settings, course card, course list,
 * course materials by membership, the membership readers, feedback and the member offer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends ServerTestBase {

    @After
    public void revokePlan() {
        server.grantPlan(PHONE3, "");
    }

    /** Settings fetched at start are stored; the next home tab shows the share entry. */
    @Test
    public void settingsFetchedAtStartDecideTheShareEntry() {
        assertFalse(AppPrefs.isWeChatShareEnabled(app));
        launchMain();
        TestSupport.waitFor(() -> AppPrefs.isWeChatShareEnabled(app));
        assertEquals(3, app.getSharedPreferences("kwmfj", Context.MODE_PRIVATE).getInt("times", 0));
        MainFragment home = fragment(launchMain(), MainFragment.class);
        assertEquals(View.VISIBLE, home.rlWeChat.getVisibility());
    }

    /** The card of each exam page; its tap opens the course, whose materials keep the type. */
    @Test
    public void courseCardOpensCourseAndItsMaterials() {
        MainFragment home = fragment(launchMain(), MainFragment.class);
        ExamMainFragment page1 = examPage(home, 0), page3 = examPage(home, 2), page4 = examPage(home, 3);
        TestSupport.waitFor(() -> page1.mRlCourse.isShown() && page3.mRlCourse.isShown());
        assertEquals("公安基础知识班", text(page1.mTvCourseTitle));
        // Type 3 asks without an id: the server's first course.
        assertEquals("辅警协警全程班", text(page3.mTvCourseTitle));
        // No course has id 4: status 0 leaves the card hidden.
        pause(300);
        assertEquals(View.GONE, page4.mRlCourse.getVisibility());

        click(page3.mRlCourse);
        Intent intent = next(CourseActivity.class);
        assertEquals("3", intent.getStringExtra("type"));
        CourseActivity course = launch(CourseActivity.class, intent);
        assertEquals("辅警协警全程班", text(course.findViewById(R.id.tv_course_name)));
        click(course.findViewById(R.id.btn_materials));
        assertEquals("3", next(DownLoadZlActivity.class).getStringExtra("type"));
    }

    /** The course list, pull-to-refresh, and a row opening its course with the row's type. */
    @Test
    public void courseTabListsRefreshesAndOpensCourses() {
        MainActivity1 main = launchMain();
        click(main.findViewById(R.id.rb_12));
        CourseFragment courses = fragment(main, CourseFragment.class);
        TestSupport.waitFor(() -> courses.courseList.size() == 3);
        assertEquals("综合能力提升班", text(row(courses.recycleContent, 1).findViewById(R.id.tv_video_title)));

        courses.courseList.clear();
        courses.adapter.notifyDataSetChanged();
        courses.refresh.autoRefresh();
        settle(2000);
        TestSupport.waitFor(() -> courses.courseList.size() == 3);

        click(row(courses.recycleContent, 1));
        Intent intent = next(CourseActivity.class);
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals("综合能力提升班", ((CourseInfo) intent.getSerializableExtra("course")).getCourseName());
    }

    /** A plan granted on the server reaches the app through the My tab; the link shows and copies. */
    @Test
    public void grantedPlanUnlocksMaterialsAndCopiesLink() {
        logIn(PHONE3);
        DownLoadZlActivity locked = materials("1");
        assertEquals(View.VISIBLE, locked.noData.getVisibility());
        click(locked.findViewById(R.id.download_copy));
        assertEquals("复制失败", toast());

        server.grantPlan(PHONE3, "A");
        click(launchMain().findViewById(R.id.rb_5));
        TestSupport.waitFor(() -> AppPrefs.isVip(app));
        DownLoadZlActivity open = materials("1");
        assertEquals("https://pan.example.com/s/kwmfj-basic", text(open.downloadLink));
        assertEquals("jc01", text(open.downloadCode));
        click(open.findViewById(R.id.download_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pan.example.com/s/kwmfj-basic", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * refreshVipInfo stores the one plan letter every membership reader reads, and
     * the materials of type 1 need vip, 2 svip, 3 both.
     */
    @Test
    public void everyMembershipReaderReadsTheOneStoredPlan() {
        logIn(PHONE3);
        String[][] plans = {{"A", "1"}, {"B", "2"}, {"C", "123"}, {"", ""}};
        for (String[] plan : plans) {
            server.grantPlan(PHONE3, plan[0]);
            WxLoginHelper.refreshVipInfo(PHONE3, app);
            TestSupport.waitFor(() -> AppPrefs.getVipPlan(app).equals(plan[0]));
            assertEquals(plan[1].contains("1"), AppPrefs.hasVip(app));
            assertEquals(plan[1].contains("2"), AppPrefs.hasSvip(app));
            assertEquals(!plan[0].isEmpty(), AppPrefs.isVip(app));
            assertEquals(plan[0].isEmpty(), AppPrefs.needsVip(app));
            assertEquals("A".equals(plan[0]), AppPrefs.isVipPlanA(app));
            assertEquals("B".equals(plan[0]), AppPrefs.isVipPlanB(app));
            assertEquals("C".equals(plan[0]), AppPrefs.isVipPlanC(app));
            for (String type : new String[]{"1", "2", "3"}) {
                assertEquals(plan[0] + type, plan[1].contains(type), materials(type).linerDownload.isShown());
            }
        }
    }

    /** Feedback refuses empty text and sends text; the purchase is refused by billing. */
    @Test
    public void feedbackIsSentAndPurchaseStaysUnpaid() {
        logIn(PHONE2);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        int sent = server.feedback().size();
        click(feedback.findViewById(R.id.feedback_submit));
        assertEquals(app.getString(R.string.feedback_empty), toast());
        String content = "第3题答案有误 " + System.nanoTime();
        type(feedback, R.id.feedback_content, content);
        click(feedback.findViewById(R.id.feedback_submit));
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals(content, server.feedback().get(sent));

        VipActivity vip = launch(VipActivity.class);
        click(((LinearLayout) vip.findViewById(R.id.ll_plans)).getChildAt(2));
        TestSupport.waitFor(() -> "支付未完成".equals(toast()));
        assertFalse(AppPrefs.isVip(app));
        assertTrue(materials("3").noData.isShown());
    }

    /** Opens the materials of a course type and waits until they are shown or locked. */
    private DownLoadZlActivity materials(String type) {
        DownLoadZlActivity activity = launch(DownLoadZlActivity.class,
                new Intent(app, DownLoadZlActivity.class).putExtra("type", type));
        TestSupport.waitFor(() -> activity.noData.isShown() || activity.linerDownload.isShown());
        return activity;
    }
}
