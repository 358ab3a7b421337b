/*
 * Shows one Dynamic passed as a serializable "dynamic" intent extra and lets the user like or
 * unlike it. onCreate binds the views, posts an UpdateDynamic event on the default EventBus and
 * then fills the screen in initView. initView must run before any click handler, because the
 * handlers read the dynamic field it sets. The like state and count live in AppPrefs, keyed by the
 * dynamic's id. toggleFabulous updates them and the CheckedTextView together, then postFabulous
 * sends the change to the server, and the local values stand whatever the reply.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.Dynamic;
import com.welnevia.app.kwmfjproject.bean.UpdateDynamic;

import app.config.ApiUrls;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.helper.AppPrefs;
import app.helper.ImageLoader;
import app.helper.JsonParser;
import app.helper.ThemeHelper;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DetailDynamicActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView titleText;
    @BindView(R.id.head_image)
    public ImageView headImage;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.photo)
    public ImageView photo;

    @BindView(R.id.hot)
    public TextView hot;
    @BindView(R.id.fabulous)
    public CheckedTextView fabulous;

    /**
     * Set only in initView from the intent extras; the photo click and toggleFabulous both
     * dereference it.
     */
    public Dynamic dynamic;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_detail_dynamic);
        ButterKnife.bind(this);

        // Posted when the screen opens and again after every like toggle, so subscribers on the
        // default bus hear of both.
        EventBus.getDefault().post(new UpdateDynamic(true));

        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves three views and branches on the view id; the Butter Knife binding wires
     * each listener here. RequiresApi marks the Lollipop level needed by
     * makeSceneTransitionAnimation in the photo branch.
     */
    @OnClick({R.id.rl_back, R.id.photo, R.id.fabulous})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.photo:
                // Opens PhotoActivity with the image URL under "url" and animates the photo view
                // as a shared element named "shareNames"; the target screen needs the same
                // transition name for the animation to match.
                Intent intent = new Intent();
                intent.putExtra("url", dynamic.getImgUrl());
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(DetailDynamicActivity.this, photo, "shareNames").toBundle());
                break;
            case R.id.fabulous:

                // 切换点赞状态
                toggleFabulous();

                EventBus.getDefault().post(new UpdateDynamic(true));

                break;
        }
    }

    /**
     * 切换点赞状态
     */
    private void toggleFabulous() {
        // The checked state at click time decides the direction: checked means the user is taking
        // the like back. Both branches set checked and selected together so the drawable state
        // follows the text.
        if (fabulous.isChecked()) {
            // 点赞取消
            AppPrefs.setFabulousState(this, dynamic.getId(), false);
            fabulous.setChecked(false);
            fabulous.setSelected(false);
            // The stored count must be an integer string, or parseInt throws. Example: a stored
            // "5" while checked gives newCount 4, shown as "4", sent with type "0" and saved as
            // "4".
            int newCount = Integer.parseInt(AppPrefs.getFabulousCount(this, dynamic.getId())) - 1;
            fabulous.setText(String.valueOf(newCount));

            // 点赞发起网络请求
            postFabulous(dynamic.getId(), "0");

            // Saved right after the request is queued, not in its callback, so the new count is
            // kept even if the server later rejects the change.
            AppPrefs.setFabulousCount(this, dynamic.getId(), String.valueOf(newCount));
        } else {
            // 点赞
            AppPrefs.setFabulousState(this, dynamic.getId(), true);
            fabulous.setChecked(true);
            fabulous.setSelected(true);
            // Mirrors the branch above: a stored "5" while unchecked gives 6, sent with type "1".
            int newCount = Integer.parseInt(AppPrefs.getFabulousCount(this, dynamic.getId())) + 1;
            fabulous.setText(String.valueOf(newCount));

            // 点赞发起网络请求
            postFabulous(dynamic.getId(), "1");

            AppPrefs.setFabulousCount(this, dynamic.getId(), String.valueOf(newCount));
        }
    }

    /**
     * 点赞网络请求
     */
    private void postFabulous(final String id, final String state) {

        // 构建请求参数
        HashMap<String, String> params = new HashMap<>();
        // "type" carries the new state: "1" for like, "0" for unlike.
        params.put("id", id);
        params.put("type", state);

        HttpClient.post(this, ApiUrls.DO_LIKE_URL, params, new StringCallback<String>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // A network failure shows two toasts in a row, the generic network message and
                // then the like-failure text.
                showToast(getString(R.string.network_error_msg));
                showToast("点赞失败!");
            }

            @Override
            public void onSuccess(String response) {
                // Any status other than 1 in the response JSON counts as failure; only a toast
                // follows, and the saved state and count are not rolled back.
                if (JsonParser.getStatus(response) != 1) {
                    showToast("点赞失败");
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        titleText.setText("详情");
        // With no extras the views keep their layout defaults and dynamic stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dynamic = (Dynamic) bundle.getSerializable("dynamic");
            String userImg = dynamic.getUserImg();
            // The avatar load is skipped for a null URL, which keeps whatever image the layout
            // gives.
            if (userImg != null) {
                ImageLoader.loadCenterCroppedImage(this,userImg,headImage);
            }
            name.setText(dynamic.getUserName());
            time.setText(dynamic.getCreateTime());
            content.setText(dynamic.getTitile());
            // An empty image URL hides the photo view entirely, so it takes no space and cannot be
            // clicked.
            if (dynamic.getImgUrl().equals("")) {
                photo.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImageWithDefault(this,dynamic.getImgUrl(),photo);
            }
            hot.setText("热度 " + dynamic.getLookTimes() + " ℃");
            // Restores the like state saved by earlier toggles, so reopening the screen shows the
            // same checked look and count.
            if (AppPrefs.isFabulous(this, dynamic.getId())) {
                fabulous.setChecked(true);
                fabulous.setSelected(true);
            } else {
                fabulous.setChecked(false);
                fabulous.setSelected(false);
            }
            fabulous.setText(AppPrefs.getFabulousCount(this, dynamic.getId()));
        }
    }
}
