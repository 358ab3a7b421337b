/*
 * Shows a pull-to-refresh list of posts fetched from the server, with like toggles, view counts
 * and taps that open detail, web or photo screens. onCreateView binds the views, registers with
 * EventBus, builds the adapter over the shared dynamics list and starts the first load.
 * loadDynamics refills that same list in place, so the adapter only needs notifyDataSetChanged.
 * Taps post a view record or like state to the server and change the row's counts locally at once,
 * while the like flag and count are also kept in AppPrefs under each post id. A pull, the restart
 * view or an UpdateDynamic event with its refresh flag set reloads the list.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.DetailDynamicActivity;
import com.welnevia.app.kwmfjproject.activity.PhotoActivity;
import com.welnevia.app.kwmfjproject.base.BaseFragment;
import com.welnevia.app.kwmfjproject.base.BaseWebActivity;
import com.welnevia.app.kwmfjproject.bean.Dynamic;
import com.welnevia.app.kwmfjproject.bean.UpdateDynamic;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.core.adapter.BaseListAdapter;
import app.core.adapter.ItemViewHolder;
import app.config.ApiUrls;
import app.helper.AppPrefs;
import app.helper.ImageLoader;
import app.helper.JsonParser;
import app.helper.WxLoginHelper;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.ui.popup.LoginGuard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.recycle_dynamic)
    public RecyclerView recycleDynamic;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.no_network)
    public RelativeLayout noNetwork;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Built in initRecyclerView over the dynamics list; loadDynamics and the row taps call
     * notifyDataSetChanged on it.
     */
    public BaseListAdapter<Dynamic> adapter;

    /**
     * The adapter holds this same list, so loadDynamics clears and refills it rather than
     * assigning a new one.
     */
    public List<Dynamic> dynamics = new ArrayList<>();

    /**
     * Passed to the login tip dialog when a user who is not logged in taps like; onDestroy cancels
     * it if it is set.
     */
    public LoginGuard loginGuard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_dynamic, container, false);
        // Binding must come first, because initRecyclerView and the load callbacks use the bound
        // title, refresh layout, list and panel.
        ButterKnife.bind(this, mView);
        // Pairs with the unregister in onDestroy; without it, onEventUpdate never receives
        // UpdateDynamic events.
        EventBus.getDefault().register(this);
        // The adapter has to exist before loadDynamics, since its success callback calls
        // notifyDataSetChanged.
        initRecyclerView();
        loadDynamics();
        return mView;
    }

    /**
     * 上报浏览记录
     *
     * @param id Dynamic's id
     */
    private void postViewRecord(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The list is not updated from this response; only a network failure shows a toast.
        HttpClient.post(getActivity(), ApiUrls.ADD_LOOK_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                showToast(getString(R.string.network_error_msg));
            }

            @Override
            public void onSuccess(String response) {
                JsonParser.getStatus(response);
            }
        });

    }

    /**
     * 加载动态列表
     */
    private void loadDynamics() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "8");
        HttpClient.post(getActivity(), ApiUrls.EXAM_STAT_LIST_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                showToast(getString(R.string.network_error_msg));
                // On failure the list is hidden and the no-network panel is shown, whose restart
                // view calls loadDynamics again; finishRefresh ends any pull spinner.
                noNetwork.setVisibility(View.VISIBLE);
                refresh.finishRefresh();
                refresh.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                // Only status 1 swaps the panels back and replaces the rows; any other status
                // keeps the rows on screen, and the refresh still ends below.
                if (JsonParser.getStatus(response) == 1) {
                    noNetwork.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    List<Dynamic> mDynamics = JsonParser.fromJsonList(JsonParser.getData(response), Dynamic.class);
                    // Refilling in place keeps the adapter's list reference valid.
                    dynamics.clear();
                    dynamics.addAll(mDynamics);
                    adapter.notifyDataSetChanged();
                }
                refresh.finishRefresh();
            }
        });

    }

    private void initRecyclerView() {
        mTvTitle.setText("咨询");
        initRefresh();
        // Each row inflates item_dynamic and is held in ViewHolder; rows are read from dynamics by
        // position.
        adapter = new BaseListAdapter<Dynamic>(dynamics, R.layout.item_dynamic, getActivity()) {
            @Override
            public ItemViewHolder createViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            @Override
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Dynamic dynamic) {
                final ViewHolder holder = (ViewHolder) viewHolder;
                ImageLoader.loadCenterCroppedImage(getActivity(), dynamic.getUserImg(), holder.headImage);
                holder.name.setText(dynamic.getUserName());
                holder.time.setText(dynamic.getCreateTime());
                holder.content.setText(dynamic.getTitile());
                // A row with isUrl == 1 shows the link card and no photo. In that case a recycled
                // holder's content listener is cleared, and the link card handles the tap.
                if (dynamic.getIsUrl() == 1) {
                    holder.content.setOnClickListener(null);
                    holder.linerLink.setVisibility(View.VISIBLE);
                    holder.photo.setVisibility(View.GONE);
                    holder.linkContent.setText(dynamic.getUrlTitle());
                    ImageLoader.loadImageWithDefault(getActivity(), dynamic.getUrlImg(), holder.linkPhoto);
                } else {
                    holder.linerLink.setVisibility(View.GONE);
                    if (dynamic.getImgUrl().equals("")) {
                        holder.photo.setVisibility(View.GONE);
                    } else {
                        holder.photo.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithDefault(getActivity(), dynamic.getImgUrl(), holder.photo);
                    }
                    // The row's look count goes up before the detail screen opens, so the Dynamic
                    // put in the Bundle already carries it. notifyDataSetChanged then redraws the
                    // heat text: lookTimes 12 becomes 13 and the row shows 热度 13 ℃.
                    holder.content.setOnClickListener(v -> {
                        int hots = dynamics.get(position).getLookTimes();
                        hots++;
                        dynamics.get(position).setLookTimes(hots);
                        postViewRecord(dynamics.get(position).getId());
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("dynamic", dynamics.get(position));
                        Intent mIntent = new Intent(getActivity(), DetailDynamicActivity.class);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                        adapter.notifyDataSetChanged();
                    });
                }

                holder.hot.setText("热度 " + dynamic.getLookTimes() + " ℃");
                holder.fabulous.setText(String.valueOf(dynamic.getLikeNum()));
                // Both branches set checked and selected, because holders are recycled and would
                // otherwise keep the previous row's like state.
                if (AppPrefs.isLiked(Objects.requireNonNull(getActivity()), dynamics.get(position).getId())) {
                    holder.fabulous.setChecked(true);
                    holder.fabulous.setSelected(true);
                } else {
                    holder.fabulous.setChecked(false);
                    holder.fabulous.setSelected(false);
                }
                // Every bind stores the row's likeNum, which each tap keeps in step, so the stored
                // count is the one last shown.
                AppPrefs.saveLikeCount(getActivity(), dynamics.get(position).getId(), String.valueOf(dynamics.get(position).getLikeNum()));
                // The new count is computed from the count stored in AppPrefs, not from the view
                // text. A stored 5 gives 4 on unlike and 6 on like. The flag, view and stored
                // count all change before the server answers.
                holder.fabulous.setOnClickListener(v -> {
                    if (AppPrefs.isLoggedIn(getActivity())) {
                        if (holder.fabulous.isChecked()) {
                            AppPrefs.saveLikeState(getActivity(), dynamics.get(position).getId(), false);
                            holder.fabulous.setChecked(false);
                            holder.fabulous.setSelected(false);
                            // The parse depends on the bind above having stored a number for this
                            // post id.
                            int count = Integer.parseInt(AppPrefs.getLikeCount(getActivity(), dynamics.get(position).getId())) - 1;
                            holder.fabulous.setText(String.valueOf(count));
                            postLikeState(dynamics.get(position).getId(), "0");
                            AppPrefs.saveLikeCount(getActivity(), dynamics.get(position).getId(), String.valueOf(count));
                            // Keeps the row's count in step, as every bind stores it again.
                            dynamics.get(position).setLikeNum(count);
                        } else {
                            AppPrefs.saveLikeState(getActivity(), dynamics.get(position).getId(), true);
                            holder.fabulous.setChecked(true);
                            holder.fabulous.setSelected(true);
                            int count = Integer.parseInt(AppPrefs.getLikeCount(getActivity(), dynamics.get(position).getId())) + 1;
                            holder.fabulous.setText(String.valueOf(count));
                            postLikeState(dynamics.get(position).getId(), "1");
                            AppPrefs.saveLikeCount(getActivity(), dynamics.get(position).getId(), String.valueOf(count));
                            dynamics.get(position).setLikeNum(count);
                        }
                    } else {
                        // A user who is not logged in only gets the tip dialog; the like state and
                        // count stay as they were.
                        WxLoginHelper.showTipDialog(loginGuard, getActivity());
                    }
                });
                // Records the view, then opens the web screen with the link's URL and title and a
                // type extra of 2. It then bumps the look count and redraws, so the heat text
                // rises by one.
                holder.linerLink.setOnClickListener(v -> {
                    postViewRecord(dynamics.get(position).getId());
                    Intent mIntent = new Intent(getActivity(), BaseWebActivity.class);
                    mIntent.putExtra("url", dynamics.get(position).getUrl());
                    mIntent.putExtra("title", dynamics.get(position).getUrlTitle());
                    mIntent.putExtra("type", 2);
                    startActivity(mIntent);
                    int hots = dynamics.get(position).getLookTimes();
                    hots++;
                    dynamics.get(position).setLookTimes(hots);
                    adapter.notifyDataSetChanged();
                });
                // Opens the full image in PhotoActivity with a shared-element transition that
                // pairs holder.photo with the name shareNames.
                holder.photo.setOnClickListener(v -> {
                    postViewRecord(dynamics.get(position).getId());
                    // The transition options below use
                    // ActivityOptions.makeSceneTransitionAnimation, which needs API 21. This is
                    // why onBindViewHolder is marked @RequiresApi(LOLLIPOP).
                    @SuppressLint("RestrictedApi") Intent mIntent = new Intent();
                    mIntent.putExtra("url", dynamics.get(position).getImgUrl());
                    mIntent.setClass(getActivity(), PhotoActivity.class);
                    startActivity(mIntent, ActivityOptions.makeSceneTransitionAnimation(DynamicFragment.this.getActivity(), holder.photo
                            , "shareNames").toBundle());
                });
            }
        };

        // canScrollVertically returns true for every call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setReverseLayout(false);
        recycleDynamic.setLayoutManager(linearLayoutManager);
        recycleDynamic.setAdapter(adapter);
    }

    /**
     * 提交点赞状态
     *
     * @param id   Dynamic's id
     * @param type 0 -> unlike; 1 -> like
     */
    private void postLikeState(String id, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        // A failure only shows toasts; the flag and count already changed by the tap are left as
        // they are.
        HttpClient.post(getActivity(), ApiUrls.DO_LIKE_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                showToast(getString(R.string.network_error_msg));
                showToast("点赞失败!");
            }

            @Override
            public void onSuccess(String response) {
                if (JsonParser.getStatus(response) != 1) {
                    showToast("点赞失败");
                }
            }
        });

    }

    /**
     * Each pull calls loadDynamics, which ends the pull through finishRefresh on both success and
     * failure; requireNonNull throws if the fragment has no activity.
     */
    private void initRefresh() {
        refresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getActivity())));
        ///刷新
        refresh.setOnRefreshListener(refreshlayout -> loadDynamics());
    }

    /**
     * Runs on the main thread, so the reload and its view updates start there; an event without
     * the refresh flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(UpdateDynamic updateDynamic) {
        if (updateDynamic.isRefreshDynamic()) {
            loadDynamics();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView, so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (loginGuard != null) {
            // Closes the login tip if one is open, so it does not outlive the fragment.
            loginGuard.cancel();
            loginGuard = null;
        }
    }

    @OnClick({2131362203})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The restart view sits in the no-network panel, and clicking it retries the load.
            case R.id.restart:
                loadDynamics();
                break;
            default:
                break;
        }
    }

    /**
     * Holds one row's views; the constructor fills the fields through ButterKnife before
     * onBindViewHolder uses them.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.item_head_image)
        public ImageView headImage;
        @BindView(R.id.item_name)
        public TextView name;
        @BindView(R.id.item_time)
        public TextView time;
        @BindView(R.id.item_content)
        public TextView content;
        @BindView(R.id.item_photo)
        public ImageView photo;
        @BindView(R.id.item_hot)
        public TextView hot;
        @BindView(R.id.item_fabulous)
        public CheckedTextView fabulous;
        @BindView(R.id.item_fabulous_name)
        public TextView fabulousName;
        @BindView(R.id.item_liner_link)
        public LinearLayout linerLink;
        @BindView(R.id.item_link_photo)
        public ImageView linkPhoto;
        @BindView(R.id.item_link_content)
        public TextView linkContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
