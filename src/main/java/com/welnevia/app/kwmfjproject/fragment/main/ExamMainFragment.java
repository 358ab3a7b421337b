/*
 * Shows the exam home screen: a four-column grid of practice tiles, a list of daily practice
 * entries going back from today, and a course card filled from a server request. onCreateView
 * binds the views, then builds the adapters from the "type" argument, starts the course request,
 * and fills both lists. The shared type field changes three things: which first tile is shown,
 * where that tile leads, and whether the course request sends an id. Each tile or list tap opens
 * another activity, and several of them share QuestionInterfaceActivity, told apart by an int
 * "type" in the bundle.
 */
package com.welnevia.app.kwmfjproject.fragment.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.AuCollectListActivity;
import com.welnevia.app.kwmfjproject.activity.AuErrorListActivity;
import com.welnevia.app.kwmfjproject.activity.ChapterActivity;
import com.welnevia.app.kwmfjproject.activity.CourseActivity;
import com.welnevia.app.kwmfjproject.activity.ExamPriorActivity;
import com.welnevia.app.kwmfjproject.activity.QuestionInterfaceActivity;
import com.welnevia.app.kwmfjproject.activity.SequentialListActivity;
import com.welnevia.app.kwmfjproject.activity.TranscriptActivity;
import com.welnevia.app.kwmfjproject.base.BaseFragment;
import com.welnevia.app.kwmfjproject.bean.CourseInfo;
import com.welnevia.app.kwmfjproject.bean.MainListMode;
import com.welnevia.app.kwmfjproject.bean.ToDayBean;

import app.core.adapter.BaseListAdapter;
import app.core.adapter.ItemViewHolder;
import app.config.ApiUrls;
import app.helper.ImageLoader;
import app.helper.JsonParser;
import app.helper.WxLoginHelper;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class ExamMainFragment extends BaseFragment {
    @BindView(R.id.iv_course)
    public ImageView mIvCourse;
    @BindView(R.id.tv_course_num)
    public TextView mTvCourseNum;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_cousrse_title)
    public TextView mTvCourseTitle;
    @BindView(R.id.tv_allprice)
    public TextView mTvAllprice;
    @BindView(R.id.main_recycle)
    public RecyclerView mainRecycle;
    @BindView(R.id.to_day_recycle)
    public RecyclerView toDayRecycle;
    @BindView(R.id.rl_course)
    public RelativeLayout mRlCourse;
    /**
     * The adapters are built over mainItems and toDayItems, so initData edits these lists in place
     * and then calls refreshData; assigning new lists would leave the adapters showing the old
     * ones.
     */
    public BaseListAdapter<MainListMode> mainAdapter;
    public BaseListAdapter<ToDayBean> toDayAdapter;
    public List<MainListMode> mainItems = new ArrayList<>();
    public List<ToDayBean> toDayItems = new ArrayList<>();
    /**
     * Read from the fragment arguments in initViews. The value 3 swaps the first tile and drops
     * the id from the course request.
     */
    public int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_main, container, false);
        ButterKnife.bind(this, view);
        // initViews must come first. It sets type, which loadCourse sends, and it creates the
        // adapters that initData refreshes; with any other order those calls would use a default
        // type or null adapters.
        initViews();
        loadCourse();
        initData();
        return view;
    }

    @OnClick(R.id.iv_banner)
    public void onViewClicked() {
        WxLoginHelper.openWebActivity(getActivity(), getString(R.string.banner_url), getString(R.string.banner_desc), 2);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.item_pic)
        public ImageView itemPic;
        @BindView(R.id.item_title)
        public TextView itemTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public static class ToDayViewHolder extends ItemViewHolder {
        @BindView(R.id.item_to_day_title)
        public TextView itemToDayTitle;
        @BindView(R.id.item_to_day_btn)
        public TextView itemToDayBtn;
        @BindView(R.id.item_today_difficulty)
        public TextView itemTodayDifficulty;
        @BindView(R.id.item_to_day_date)
        public TextView itemToDayDate;

        public ToDayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Shifts the current local date by differentDay days and formats it as yyyy-MM-dd.
     * Calendar.add rolls across month and year ends, so -1 on the first day of a month gives the
     * last day of the month before.
     */
    private String formatDate(int differentDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, differentDay);
        return sdf.format(calendar.getTime());
    }

    private void openChapter() {
        ChapterActivity.start(mContext);
    }

    private void openErrorList() {
        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity.
        WxLoginHelper.startActivityWithSlide(Objects.requireNonNull(getActivity()), AuErrorListActivity.class);
    }

    private void openCollectList() {
        AuCollectListActivity.start(mContext);
    }

    private void openExamPrior() {
        ExamPriorActivity.start(mContext);
    }

    private void openUndoneExam() {
        // QuestionInterfaceActivity takes its heading from "title" and its mode from the int
        // "type". This fragment starts it with 7, 5 and 1 from the tiles and with 6 from the today
        // list.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.not_do_exam_title));
        bundle.putInt("type", 7);
        QuestionInterfaceActivity.start(mContext, bundle);
    }

    private void openNotes() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.note));
        bundle.putInt("type", 5);
        QuestionInterfaceActivity.start(mContext, bundle);
    }

    private void openSequential() {
        SequentialListActivity.start(mContext);
    }

    private void openRandomExercise() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", getString(R.string.random_exrecises));
        QuestionInterfaceActivity.start(mContext, bundle);
    }

    private void openTranscript() {
        TranscriptActivity.start(mContext);
    }

    /**
     * For type 3 the params map stays empty; for any other type, "id" carries the type as a
     * string. Only a response whose status is 1 is parsed and bound. Other statuses are ignored,
     * and a failure only logs and shows a toast.
     */
    private void loadCourse() {
        Map<String, String> params = new HashMap<>();
        if (type != 3) {
            params.put("id", type + "");
        }
        HttpClient.post(getActivity(), ApiUrls.ONE_COURSE_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                e.printStackTrace();
                showToast("网络错误");
            }

            @Override
            public void onSuccess(String result) {
                int status = JsonParser.getStatus(result);
                if (status == 1) {
                    String data = JsonParser.getData(result);
                    CourseInfo info = JsonParser.fromJson(data, CourseInfo.class);
                    bindCourse(info);
                }
            }
        }, getActivity());
    }

    private void initData() {
        mainItems.clear();
        toDayItems.clear();
        // Copied into an ArrayList so the type 3 rename edits a list owned by this method.
        List<String> mainItemTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.main_list)));
        // Icons pair with titles by index, so main_list must have no more than these eight
        // entries. Their order must also match the click cases in initViews.
        int[] icoIds = new int[]{R.mipmap.icon_au_mryl, R.mipmap.icon_au_sjlx,
                R.mipmap.icon_au_sxlx, R.mipmap.icon_au_mnks,
                R.mipmap.icon_au_cjd, R.mipmap.icon_au_ctk,
                R.mipmap.icon_au_scj, R.mipmap.icon_au_bjb,};
        // Needs main_list to be non-empty; only the first title changes, and tile 0's click also
        // switches on type.
        if(type==3){
            mainItemTitles.set(0,"未做练习");
        }
        for (int i = 0; i < mainItemTitles.size(); i++) {
            mainItems.add(new MainListMode(icoIds[i], mainItemTitles.get(i)));
        }
        mainAdapter.refreshData();

        List<String> toDayItemDifficults = Arrays.asList(getResources().getStringArray(R.array.to_day_difficult));
        // One entry per day going back from today; the title shows the MM-dd part of the date
        for (int i = 0; i < toDayItemDifficults.size(); i++) {
            // The length of to_day_difficult sets how many days are listed. For example, i = 2
            // uses the date two days before today: substring(5) drops the year and its dash for
            // the title, and the full yyyy-MM-dd string is stored as the entry's date.
            toDayItems.add(new ToDayBean(getString(R.string.to_day_main_item_title,
                    formatDate(-i).substring(5)), getString(R.string.to_day_main_item_difficult,
                    toDayItemDifficults.get(i)),formatDate(-i)));
        }
        toDayAdapter.refreshData();
    }

    private void initViews() {
        // The fragment must be created with an arguments bundle. A missing "type" key reads as 0,
        // which behaves like any type other than 3.
        type = getArguments().getInt("type");
        mainAdapter = new BaseListAdapter<MainListMode>(mainItems, R.layout.item_main_list, mContext) {
            @Override
            public ItemViewHolder createViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, MainListMode item) {
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.itemPic.setImageResource(item.getMainPic());
                holder.itemTitle.setText(item.getMainItemTitle());
            }
        };

        // Four columns, so the eight tiles fill two rows. Nested scrolling is turned off so the
        // grid moves with its scrolling parent instead of scrolling by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mainRecycle.setLayoutManager(layoutManager);
        mainRecycle.setAdapter(mainAdapter);
        mainRecycle.setNestedScrollingEnabled(false);
        mainAdapter.setItemClickListener(new ItemViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Taps are ignored whenever singleClick() from the base fragment returns false.
                if (!singleClick()) {
                    return;
                }
                // Cases follow the tile order built in initData. Only position 0 depends on type:
                // type 3 opens the undone-exam screen, and any other type opens the chapter list.
                switch (position) {
                    case 0:
                        if (type != 3) {
                            openChapter();
                        } else {
                            openUndoneExam();
                        }
                        break;
                    case 1:
                        openSequential();

                        break;
                    case 2:
                        openRandomExercise();

                        break;
                    case 3:
                        openExamPrior();

                        break;
                    case 4:
                        openTranscript();

                        break;
                    case 5:
                        openErrorList();

                        break;
                    case 6:
                        openCollectList();

                        break;
                    case 7:
                        openNotes();

                        break;
                    default:
                        break;
                }
            }
        });

        toDayAdapter = new BaseListAdapter<ToDayBean>(toDayItems, R.layout.item_to_day, mContext) {
            @Override
            public ItemViewHolder createViewHolder(View itemView, int viewType) {
                return new ToDayViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, ToDayBean item) {
                ToDayViewHolder holder = (ToDayViewHolder) viewHolder;
                holder.itemToDayBtn.setText(R.string.do_start);
                holder.itemToDayDate.setText(item.getToDayDate());
                holder.itemTodayDifficulty.setText(item.getToDayDifficulty());
                holder.itemToDayTitle.setText(item.getToDayTitle());
                // The listener is reset on every bind because holders are recycled. It captures
                // this bind's position as dayPos, so 0 is today, matching formatDate(-0) in
                // initData.
                holder.itemToDayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("dayPos", position);
                        bundle.putInt("type", 6);
                        bundle.putString("title", getString(R.string.to_day));
                        QuestionInterfaceActivity.start(mContext, bundle);
                    }
                });
            }
        };
        LinearLayoutManager toDayLayoutManager = new LinearLayoutManager(mContext);
        toDayRecycle.setLayoutManager(toDayLayoutManager);
        toDayRecycle.setAdapter(toDayAdapter);
        toDayRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the course card from the server data. With null info it returns early, leaving the
     * card's visibility and click listener as they were.
     */
    private void bindCourse(final CourseInfo info) {
        if (info == null) {
            return;
        }
        ImageLoader.loadImageFromPathOrUrl(getActivity(), info.getIndexUrl(), mIvCourse);
        mTvCourseNum.setText("已售：" + info.getBuyNum());
        mTvMoney.setText("￥" + info.getMoney());
        mTvCourseTitle.setText(info.getCourseName());
        mRlCourse.setVisibility(View.VISIBLE);
        // setFlags replaces all paint flags, so anti-aliasing has to be set again along with the
        // strike-through.
        mTvAllprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mRlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // CourseActivity receives the course as a Serializable under "course", and the
                // type as a String extra rather than an int.
                bundle.putSerializable("course", info);
                Intent intent = new Intent(getActivity(), CourseActivity.class);
                intent.putExtra("type", type + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
