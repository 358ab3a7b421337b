/*
 * Fetches the classroom material download info for the course type passed as the "type" extra, and
 * shows the link and code only when the stored membership covers that type. onCreate binds the
 * views and calls loadCourse. Its success callback parses the data and hands it to showCourseData.
 * That method chooses between the download panel and a locked placeholder and sets downloadUrl,
 * which the copy button later puts on the clipboard.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.CourseZiliao;

import app.config.ApiUrls;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.helper.AppPrefs;
import app.helper.JsonParser;

import java.util.HashMap;

import okhttp3.Request;

/**
 * description： 课堂资料下载
 */

public class DownLoadZlActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.download_link)
    public TextView downloadLink;
    @BindView(R.id.download_code)
    public TextView downloadCode;
    @BindView(R.id.liner_download)
    public LinearLayout linerDownload;
    @BindView(R.id.download_title)
    public TextView downloadTitle;
    @BindView(R.id.no_data_image)
    public ImageView noDataImage;
    @BindView(R.id.no_data_desc)
    public TextView noDataDesc;
    @BindView(R.id.no_data)
    public LinearLayout noData;



    /**
     * Read from AppPrefs each time data arrives, not when the activity is created.
     */
    public boolean hasVip, hasSvip;

    /**
     * Kept from the intent so showCourseData can compare it after the asynchronous reply.
     */
    public String courseType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_zj);
        ButterKnife.bind(this);

        // 请求课程资料数据
        loadCourse();

    }



    @OnClick({R.id.rl_back, R.id.download_copy, R.id.no_data_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.download_copy:
                // downloadUrl is filled only once access is granted, so before the reply arrives,
                // or while the screen is locked, it is still empty and the copy fails with a
                // toast.
                if (!downloadUrl.isEmpty()) {
                    copyToClipboard(this, downloadUrl);
                } else {
                    showToast("复制失败");
                }
                break;
        }
    }

    /**
     * Puts the text on the system clipboard and tells the user to paste it into a browser.
     */
    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        showToast("已复制到粘贴板，请前往浏览器下载！");
    }

    /**
     * Starts empty; the copy button relies on this to tell that no link is shown yet.
     */
    public String downloadUrl = "";

    /**
     * 请求并解析资料下载课程数据
     */
    private void loadCourse() {
        courseType = getIntent().getStringExtra("type");
        tvTitle.setText("课堂资料下载");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", courseType);
        HttpClient.post(this, ApiUrls.DOWNLOAD_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                e.printStackTrace();
                showToast("网络错误");
            }

            @Override
            public void onSuccess(String response) {
                // Only status 1 is handled; other statuses and a null parse result leave the
                // screen as laid out.
                switch (JsonParser.getStatus(response)) {
                    case 1:
                        CourseZiliao cz = JsonParser.fromJson(JsonParser.getData(response), CourseZiliao.class);
                        if (cz != null) {
                            showCourseData(cz);
                        }
                        break;
                }
            }
        }, this);
    }

    private void showCourseData(CourseZiliao data) {
        hasVip = AppPrefs.hasVip(this);
        hasSvip = AppPrefs.hasSvip(this);
        // Access rules: type "1" needs VIP, "2" needs SVIP, "3" needs both, and any other type
        // stays locked. Example: type "3" with VIP but no SVIP fails all three checks and shows
        // the placeholder.
        boolean needshow = false;
        if ("1".equals(courseType) &&
                hasVip) {
            needshow = true;
        }
        if ("2".equals(courseType) &&
                hasSvip) {
            needshow = true;
        }
        if ("3".equals(courseType) &&
                hasSvip &&
                hasVip) {
            needshow = true;
        }

        if (needshow) {// 权限足够
            noData.setVisibility(View.GONE);
            linerDownload.setVisibility(View.VISIBLE);
            downloadTitle.setVisibility(View.VISIBLE);
            downloadLink.setText(data.getDown_url());
            downloadCode.setText(data.getCode());
            // Stored after the panel is filled, so the copy button copies the same link the screen
            // displays.
            downloadUrl = data.getDown_url();
        } else {// 权限不足
            noData.setVisibility(View.VISIBLE);
            linerDownload.setVisibility(View.GONE);
            downloadTitle.setVisibility(View.GONE);
            // The locked state swaps in the VIP image and the prompt text over the no-data layout.
            noDataImage.setImageResource(R.mipmap.no_live_vip);
            noDataDesc.setText("解锁会员，立即下载资料");
        }
    }
}
