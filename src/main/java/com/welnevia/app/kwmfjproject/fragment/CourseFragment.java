/*
 * Shows a refreshable list of courses fetched from the course-list endpoint and opens a course
 * screen when a row is tapped. onCreateView binds the layout views, then initViews installs the
 * refresh header, the reload button and the adapter before loadCourses sends the first request, so
 * the callbacks find the adapter and views ready. Pull-to-refresh and the reload button both reuse
 * loadCourses. A success with status 1 replaces courseList in place and notifies the adapter,
 * while a failure reveals the no-network panel.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.CourseActivity;
import com.welnevia.app.kwmfjproject.base.BaseFragment;
import com.welnevia.app.kwmfjproject.bean.CourseInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.core.adapter.BaseListAdapter;
import app.core.adapter.ItemViewHolder;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.config.ApiUrls;
import app.helper.ImageLoader;
import app.helper.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;

/***
 * 课程
 */
public class CourseFragment extends BaseFragment {
    @BindView(R.id.recycle_content)
    public RecyclerView recycleContent;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.no_network)
    public RelativeLayout noNetwork;
    @BindView(R.id.restart)
    public TextView mTvReload;
    /**
     * Created in initViews over courseList; loadCourses calls notifyDataSetChanged on it, so it
     * must be set before any response arrives.
     */
    public BaseListAdapter<CourseInfo> adapter;
    /**
     * Kept as one list object for the fragment's life: it is handed to the adapter constructor and
     * later refilled with clear and addAll rather than reassigned.
     */
    public List<CourseInfo> courseList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Must come before initViews, which dereferences bound fields such as mTvTitle and
        // refresh.
        ButterKnife.bind(this, view);
        initViews();
        loadCourses();
        return view;
    }

    private void initViews() {
        mTvTitle.setText("课程");
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity at this point.
        refresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getActivity())));
        refresh.setOnRefreshListener(refreshlayout -> loadCourses());
        mTvReload.setOnClickListener(v -> loadCourses());

        adapter = new BaseListAdapter<CourseInfo>(courseList, R.layout.item_mine_content, getActivity()) {
            @Override
            public ItemViewHolder createViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CourseInfo courseInfo) {
                ViewHolder courseHolder = (ViewHolder) holder;
                ImageLoader.loadImageFromPathOrUrl(getActivity(), courseInfo.getImgUrl(), courseHolder.itemImg);
                courseHolder.itemTitle.setText(courseInfo.getCourseName());
                // Numbers become text by concatenation, e.g. a course count of 12 becomes "12课时"
                // and a comment number of 98 becomes "好评率：98%".
                courseHolder.itemCourseNum.setText(courseInfo.getCourseNum() + "课时");
                courseHolder.tvCommentNum.setText("好评率：" + courseInfo.getCommentNum() + "%");
                courseHolder.tvBuyNum.setText(courseInfo.getBuyNum() + "人购买");
                courseHolder.itemLab1.setText(courseInfo.getLab1());
                courseHolder.itemLab2.setText(courseInfo.getLab2());
                courseHolder.tvMoney.setText(courseInfo.getMoney());
                courseHolder.tvPay.setText("立即学习");
            }

        };

        adapter.setItemClickListener((position, v) -> {
            // The click position is used directly as an index into courseList, so it must line up
            // with the order the adapter shows.
            CourseInfo courseInfo = courseList.get(position);
            Bundle data = new Bundle();
            data.putSerializable("course", courseInfo);
            Intent i = new Intent(getActivity(), CourseActivity.class);
            // Only the row position decides the type extra: position 0 sends "3", position 1 sends
            // "2", and every later row sends "1", whatever the course.
            String type = position == 0 ? "3" : position == 1 ? "2" : "1";
            i.putExtra("type", type);
            i.putExtras(data);
            startActivity(i);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleContent.setLayoutManager(layoutManager);
        recycleContent.setAdapter(adapter);

    }


    private void loadCourses() {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.get(getActivity(), ApiUrls.COURSE_LIST_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                e.printStackTrace();
                showToast("网络错误");
                // The panel stays visible until a later request succeeds and onSuccess hides it
                // again.
                noNetwork.setVisibility(View.VISIBLE);
                // Passing false ends the pull-to-refresh animation as unsuccessful; without this
                // call a refresh started by the user would keep spinning.
                refresh.finishRefresh(false);
            }

            @Override
            public void onSuccess(String result) {
                noNetwork.setVisibility(View.GONE);
                int status = JsonParser.getStatus(result);
                // The refresh is finished as successful whenever a response arrives, even when
                // status is not 1; in that case the current list is left unchanged.
                refresh.finishRefresh(true);
                if (status == 1) {
                    List<CourseInfo> courseInfoList = JsonParser.fromJsonList(JsonParser.getData(result), CourseInfo.class);
                    // Clearing first makes the new response replace the old rows instead of being
                    // appended after them.
                    courseList.clear();
                    courseList.addAll(courseInfoList);
                    adapter.notifyDataSetChanged();
                }
            }
        }, getActivity());
    }


    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.iv_banner)
        public ImageView itemImg;
        @BindView(R.id.tv_video_title)
        public TextView itemTitle;
        @BindView(R.id.tv_lab1)
        public TextView itemLab1;
        @BindView(R.id.tv_lab2)
        public TextView itemLab2;
        @BindView(R.id.tv_course_num)
        public TextView itemCourseNum;
        @BindView(R.id.tv_commmet_num)
        public TextView tvCommentNum;
        @BindView(R.id.tv_buy_num)
        public TextView tvBuyNum;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.tv_pay)
        public TextView tvPay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below from itemView through ButterKnife, which uses the
            // matching view-binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
