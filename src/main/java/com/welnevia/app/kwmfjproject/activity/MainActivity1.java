/*
 * Hosts the main screen, a NoScollViewPager of four pages (MainFragment, CourseFragment,
 * DynamicFragment, MyFragment) switched by four radio buttons. Before building the pages it zeros
 * the practice counters of every stored AuxiliaryPoliceExam row when AppPrefs flags a reset. It
 * then fetches server settings and copies them into AppPrefs as a count and four booleans. The
 * back key needs two presses within 2000 ms to finish and exit the process.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.Setting;
import com.welnevia.app.kwmfjproject.fragment.CourseFragment;
import com.welnevia.app.kwmfjproject.fragment.DynamicFragment;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;
import com.welnevia.app.kwmfjproject.view.NoScollViewPager;

import app.core.adapter.FragmentListPagerAdapter;
import app.config.ApiUrls;
import app.helper.AppPrefs;
import app.helper.JsonParser;
import app.shared.lib.core.helper.StatusBarUtil;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.greendao.AbstractDao;

public class MainActivity1 extends BaseActivity {

    /**
     * Starts at 0, so the first back press after launch is always more than 2000 ms later and only
     * shows the toast.
     */
    public long lastExitClickTime;
    @BindView(R.id.viewPager)
    public NoScollViewPager viewPager;
    @BindView(R.id.rb_1)
    public RadioButton rb1;
    @BindView(R.id.rb_2)
    public RadioButton rb2;
    @BindView(R.id.rb_5)
    public RadioButton rb5;
    @BindView(R.id.rb_12)
    public RadioButton rbCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this, true);
        setupFragments();
        // Runs after the pages are built; the values it saves become available only when the async
        // response arrives.
        loadSettings();
    }

    /**
     * 控制后台设置信息
     */
    private void loadSettings() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Fixed "id" and "type" values sent with every settings request.
        paramsMap.put("id", "28");
        paramsMap.put("type", "12");
        HttpClient.post(this, ApiUrls.GET_SETTINGS_URL, paramsMap, new StringCallback<String>() {

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                int code = JsonParser.getStatus(response);
                if (code == 1) {
                    final String data = JsonParser.getData(response);
                    Setting setting = JsonParser.fromJson(data, Setting.class);
                    // A null parse result saves nothing, leaving all five stored values as before.
                    if (null != setting) {
                        //保存次数
                        AppPrefs.saveTimes(setting.getTimes(), MainActivity1.this);
                        //界面显示控制设置
                        if (1 == setting.getIsLimit()) {
                            AppPrefs.setIsLimit(true, MainActivity1.this);
                        } else {
                            AppPrefs.setIsLimit(false, MainActivity1.this);
                        }
                        if (1 == setting.getIsOpenShare()) {
                            AppPrefs.setIsOpenShare(true, MainActivity1.this);
                        } else {
                            AppPrefs.setIsOpenShare(false, MainActivity1.this);
                        }
                        if (1 == setting.getIsOpenAd()) {
                            AppPrefs.setIsOpenAd(true, MainActivity1.this);
                        } else {
                            AppPrefs.setIsOpenAd(false, MainActivity1.this);
                        }
                        if (1 == setting.getIsCheck()) {
                            AppPrefs.setIsCheck(true, MainActivity1.this);
                        } else {
                            AppPrefs.setIsCheck(false, MainActivity1.this);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * 配置fragment
     */
    private void setupFragments() {
        //根据AppPrefs标记清空数据库的做题记录
        AbstractDao<AuxiliaryPoliceExam, Long> auxiliaryPoliceExamLongAbstractDao = AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao();
        // Loads every row, zeros three counters on each, and writes them back in one transaction.
        // The flag is cleared only after updateInTx returns, so if the update throws, the reset is
        // tried again on the next launch. An empty table still clears the flag.
        if (AppPrefs.isNeedClearData(mContext)) {
            List<AuxiliaryPoliceExam> auxiliaryPoliceExams = auxiliaryPoliceExamLongAbstractDao.queryBuilder().list();
            for (AuxiliaryPoliceExam exam : auxiliaryPoliceExams) {
                exam.setCorrect_count(0);
                exam.setError_count(0);
                exam.setPractice_times(0);
            }
            auxiliaryPoliceExamLongAbstractDao.updateInTx(auxiliaryPoliceExams);
            //清空成功后，更新标记
            AppPrefs.setNeedClearData(false, mContext);
        }

        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new MainFragment());
        mFragmentList.add(new CourseFragment());
        mFragmentList.add(new DynamicFragment());
        mFragmentList.add(new MyFragment());
        // Pager index equals list index: 0 Main, 1 Course, 2 Dynamic, 3 My.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (4) keeps all four fragments alive while switching.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        selectTab(0);
    }

    /**
     * 切换fragment
     *
     * @param position
     */
    private void selectTab(int position) {

        // Keys map to pages as 0 to page 0 (rb1), 12 to page 1 (rbCourse), 1 to page 2 (rb2) and 2
        // to page 3 (rb5). Each case marks one button and clears the other three, and any other
        // key does nothing. A tap on rb_12 passes 12 and shows CourseFragment at index 1.
        switch (position) {
            case 0:
                rb1.setSelected(true);
                rb2.setSelected(false);
                rb5.setSelected(false);
                rbCourse.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case 12://课程
                rb1.setSelected(false);
                rb2.setSelected(false);
                rbCourse.setSelected(true);
                rb5.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case 1://动态
                rb1.setSelected(false);
                rb2.setSelected(true);
                rbCourse.setSelected(false);
                rb5.setSelected(false);
                viewPager.setCurrentItem(2);
                break;
            case 2:
                rb1.setSelected(false);
                rb2.setSelected(false);
                rbCourse.setSelected(false);
                rb5.setSelected(true);
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_5, R.id.rb_12})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                selectTab(0);
                break;
            case R.id.rb_2:
                selectTab(1);
                break;
            case R.id.rb_5:
                selectTab(2);
                break;
            case R.id.rb_12:
                selectTab(12);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // With the last press at 10000 ms, a press at 11500 gives 1500, which is not above
            // 2000, so it exits. A press at 12600 gives 2600, so it records the time and shows the
            // toast again. A gap of exactly 2000 exits.
            if ((currentTime - lastExitClickTime) > 2000) {
                lastExitClickTime = currentTime;
                Toast.makeText(getBaseContext(), "再按一次退出辅警协警考试题库", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                finish();
                // finish() is followed by System.exit(0), which ends the whole process, not just
                // this activity.
                System.exit(0);
            }
        }
        return false;
    }

}
