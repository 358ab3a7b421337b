/*
 * Builds the home screen: a tab strip over a ViewPager of four ExamMainFragment pages, a share row
 * and a customer-service row. onCreateView binds the views, builds the pager, stores today's study
 * day and then subscribes to SwitchLevel events. Each selected page, including the default first
 * one, is recorded through AppPrefs.recordEvent with its own code. A SwitchLevel event turns the
 * stored level back into a page index, and onDestroy unsubscribes and closes any open service
 * dialog.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.StudyDay;
import com.welnevia.app.kwmfjproject.bean.SwitchLevel;
import com.welnevia.app.kwmfjproject.dao.StudyDayDao;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;
import com.welnevia.app.kwmfjproject.view.PublicDialog;

import app.config.ApiUrls;
import app.core.adapter.FragmentListPagerAdapter;
import app.helper.AppPrefs;
import app.helper.ShareUtil;
import app.helper.WxLoginHelper;
import app.ui.popup.ConfirmListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends Fragment {

    @BindView(R.id.tl_1)
    public SlidingTabLayout tl1;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rlWeChat)
    public RelativeLayout rlWeChat;

    /**
     * Replaced on every service-row click and kept so onDestroy can close whichever dialog was
     * last shown.
     */
    public PublicDialog serviceDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Must run before initViewPager, which uses tl1, viewPager and rlWeChat; before binding
        // they are null.
        ButterKnife.bind(this, view);
        initViewPager();
        //记录学习天数
        recordStudyDay();
        // Paired with the unregister in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The dialog saves the level before it posts, so it is read from AppPrefs; onPageSelected then
     * records the same level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLevel(SwitchLevel switchLevel) {
        // Inverse of the onPageSelected table: 562→0, 561→1, 564→2, 563→3; any other level leaves
        // the page as it is. For example, level 564 selects item 2, whose listener then records
        // 564.
        switch (AppPrefs.getLevel(Objects.requireNonNull(getActivity()))) {
            case 562:
                viewPager.setCurrentItem(0);
                break;
            case 561:
                viewPager.setCurrentItem(1);
                break;
            case 564:
                viewPager.setCurrentItem(2);
                break;
            case 563:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @OnClick({R.id.rlWeChat, R.id.rlKf})
    public void onViewClicked(View view) {
        // Both ids reach here through the click listeners set in MainFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.rlWeChat:
                ShareUtil.shareWeb(getActivity(), getResources().getString(R.string.app_name), getString(R.string.share_desc),
                        ApiUrls.HOME_PAGE_URL, null, R.mipmap.ic_launcher);
                break;
            case R.id.rlKf:
                showCustomerServiceDialog();
                break;
        }
    }

    private void initViewPager() {
        //默认选中页面的统计
        AppPrefs.recordEvent(562, Objects.requireNonNull(getActivity()));
        //是否显示微信分享功能
        if (!AppPrefs.isWeChatShareEnabled(getActivity())) {
            rlWeChat.setVisibility(View.GONE);
        } else {
            rlWeChat.setVisibility(View.VISIBLE);
        }
        final List<Fragment> fragments = new ArrayList<>();
        // Pages get "type" values 1 to 4, so page index i carries type i + 1.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = new ExamMainFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages alive, so swiping never recreates
        // them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The title array should hold one entry per page, since the tab strip expects as many
        // titles as pages.
        tl1.setViewPager(viewPager, getResources().getStringArray(R.array.exam_main_titles));
        //tab默认选中项大标题
        tl1.getTitleView(0).setTextSize(16f);
        tl1.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 各页面对应的统计事件
                switch (position) {
                    case 0:
                        AppPrefs.recordEvent(562, Objects.requireNonNull(getActivity()));
                        break;
                    case 1:
                        AppPrefs.recordEvent(561, Objects.requireNonNull(getActivity()));
                        break;
                    case 2:
                        AppPrefs.recordEvent(564, Objects.requireNonNull(getActivity()));
                        break;
                    case 3:
                        AppPrefs.recordEvent(563, Objects.requireNonNull(getActivity()));
                        break;
                }
                // 当页面选中的时候，对文本的大小进行放大，和缩小
                for (int i = 0; i < tl1.getTabCount(); i++) {
                    if (position == i) {
                        tl1.getTitleView(position).setTextSize(16f);
                        tl1.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tl1.getTitleView(i).setTextSize(14f);
                        tl1.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void recordStudyDay() {
        StudyDayDao studyDayDao = AppAppLication.getDaoSession().getStudyDayDao();
        // Days are keyed by a yyyy-MM-dd string in the device's default time zone, so all opens on
        // one calendar day share a key.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        StudyDay currentDay = new StudyDay(System.currentTimeMillis(), simpleDateFormat.format(new Date()));
        List<StudyDay> list = studyDayDao.queryBuilder().where(StudyDayDao.Properties.Day.eq(currentDay.getDay())).list();
        // A row is only added for a day with no row yet, so a second open on the same day finds
        // the first row and writes nothing.
        if (list == null || list.size() == 0) {
            studyDayDao.insertOrReplaceInTx(currentDay);
        }
    }

    private void showCustomerServiceDialog() {
        // A new dialog is built on each click; the field keeps only the latest one.
        serviceDialog = new PublicDialog(getActivity(), getString(R.string.dialog_customer_service), getString(R.string.dialog_cancel), getString(R.string.dialog_contact));
        serviceDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Dismisses only after the chat request has been sent.
                WxLoginHelper.openQqChat(getActivity());
                serviceDialog.dismiss();
            }

            @Override
            public void onCancel() {
                serviceDialog.dismiss();
            }
        });
        serviceDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Covers a dialog that was still showing when the fragment was destroyed; it is null if
        // the row was never clicked.
        if (serviceDialog != null) {
            serviceDialog.dismiss();
            serviceDialog.cancel();
        }
    }
}
