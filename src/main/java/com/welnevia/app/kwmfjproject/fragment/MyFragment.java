/*
 * Shows the user's profile header (name, subtitle, avatar), a one-column menu of tools, and
 * shortcuts to the favourites, wrong-answer and not-done question lists. onCreateView binds the
 * views, builds the adapter (whose constructor also builds the date picker), fills the menu from a
 * string array, and registers for EventBus events. refreshUserInfo redraws the header on every
 * resume and on each LoginSuccess event. Menu taps are dispatched by row position inside the
 * adapter, and the clear-records action works on a background thread before returning to the UI
 * thread. The dialogs and the picker live in fragment fields so that onDestroy can dismiss or
 * release them.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.AboutUsActivity;
import com.welnevia.app.kwmfjproject.activity.AuCollectListActivity;
import com.welnevia.app.kwmfjproject.activity.AuErrorListActivity;
import com.welnevia.app.kwmfjproject.activity.FeedbackActivity;
import com.welnevia.app.kwmfjproject.activity.QuestionInterfaceActivity;
import com.welnevia.app.kwmfjproject.activity.SetUpActivity;
import com.welnevia.app.kwmfjproject.activity.VipResultActivity;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseFragment;
import com.welnevia.app.kwmfjproject.bean.AuCollectQuestion;
import com.welnevia.app.kwmfjproject.bean.AuErrorQuestion;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryMultiItemEntity;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.DateRefresh;
import com.welnevia.app.kwmfjproject.bean.ExanInfo;
import com.welnevia.app.kwmfjproject.bean.LastLoction;
import com.welnevia.app.kwmfjproject.bean.LoginSuccess;
import com.welnevia.app.kwmfjproject.dao.AuCollectQuestionDao;
import com.welnevia.app.kwmfjproject.dao.AuErrorQuestionDao;
import com.welnevia.app.kwmfjproject.dao.AuxiliaryPoliceExamDao;
import com.welnevia.app.kwmfjproject.dao.ExanInfoDao;
import com.welnevia.app.kwmfjproject.dao.LastLoctionDao;
import com.welnevia.app.kwmfjproject.view.PublicDialog;

import app.helper.AppPrefs;
import app.helper.DateUtils;
import app.helper.WxLoginHelper;
import app.ui.popup.ConfirmListener;
import app.ui.popup.DatePicker;
import app.ui.popup.LoginGuard;
import app.common.base.core.task.ClearDataRunnable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MyFragment extends BaseFragment {

    /**
     * Filled by the binder; it is used as soon as initRecycler runs, so binding must happen first.
     */
    @BindView(R.id.recycle) public RecyclerView recycle;
    public MyMenuAdapter menuAdapter;
    public PublicDialog serviceDialog;
    public PublicDialog deleteDialog;
    public DatePicker timePicker;
    /**
     * This same list instance is handed to the adapter, so loadMenuItems can clear and refill it
     * in place and then only needs to notify the adapter.
     */
    public List<AuxiliaryMultiItemEntity> menuItems = new ArrayList<>();
    @BindView(R.id.ivHeard) public CircleImageView ivHeard;
    @BindView(R.id.tvName) public TextView tvName;
    @BindView(R.id.tvNameDesc) public TextView tvNameDesc;

    /**
     * Created in initRecycler and used when a signed-out user taps the header.
     */
    public LoginGuard loginGuard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to come before initRecycler, because initRecycler touches the bound recycle
        // view.
        ButterKnife.bind(this,view);
        // initRecycler must run before loadMenuItems, which calls notifyDataSetChanged on the
        // adapter created here.
        initRecycler();
        loadMenuItems();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Builds one row per entry of my_type2_str. The 1 passed to each entity matches the item type
     * registered in MyMenuAdapter, so convert routes every row to bindMenuItem.
     */
    private void loadMenuItems(){
        menuItems.clear();
        for (String str: getResources().getStringArray(R.array.my_type2_str)){
            menuItems.add(new AuxiliaryMultiItemEntity(8,1,str));
        }
        menuAdapter.notifyDataSetChanged();

    }

    private void initRecycler(){
        loginGuard = new LoginGuard();
        menuAdapter = new MyMenuAdapter(menuItems);
        // Every row asks for 8 of the grid's 8 spans, so each item fills a whole row and the grid
        // behaves like a vertical list.
        menuAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 8;
            }
        });
        recycle.setLayoutManager(new GridLayoutManager(getActivity(),8));
        recycle.setAdapter(menuAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccess loginSuccess){
        // Any non-null event triggers a full header redraw; the event's contents are not read.
        if (loginSuccess != null) {
            refreshUserInfo();
        }
    }

    /**
     * Picks the header text and avatar from saved preferences. A nickname wins, then a masked
     * phone, then the app name. A signed-out user gets placeholder texts and the not-signed-in
     * avatar.
     */
    private void refreshUserInfo(){
        if (AppPrefs.isLoggedIn(Objects.requireNonNull(getActivity()))){
            // 登录
            tvNameDesc.setText(getString(R.string.sidebar_menu_user_desc));
            // When both the nickname and the phone are empty, only the name text changes and the
            // avatar is left as it was.
            if (TextUtils.isEmpty(AppPrefs.getNickname(getActivity()))){
                if (AppPrefs.getPhone(getActivity()).isEmpty()){
                    tvName.setText(getString(R.string.app_name));
                } else {
                    int len = AppPrefs.getPhone(getActivity()).length();
                    String phone = AppPrefs.getPhone(getActivity());
                    // Keeps the first 3 and last 4 characters around the user_phone_hidden text;
                    // for example "12345678901" becomes "123" + mask + "8901".
                    String maskedPhone = phone.substring(0,3) + getString(R.string.user_phone_hidden) + phone.substring(len - 4,len);
                    tvName.setText(maskedPhone);
                    ivHeard.setImageDrawable(getResources().getDrawable(R.mipmap.default_avatar));
                }
            } else {
                tvName.setText(AppPrefs.getNickname(getActivity()));
                // 加载头像
                WxLoginHelper.loadImage(getActivity(),AppPrefs.getAvatarUrl(getActivity()),ivHeard);
            }
            // The VIP refresh runs whenever a phone is stored, whichever branch produced the
            // displayed name.
            String phone = AppPrefs.getPhone(getActivity());
            if (!TextUtils.isEmpty(phone)) {
                WxLoginHelper.refreshVipInfo(phone, getActivity());
            }
        } else {
            // 未登录
            tvName.setText(getString(R.string.user_not_login));
            tvNameDesc.setText(getString(R.string.user_not_login_desc));
            ivHeard.setImageDrawable(getResources().getDrawable(R.mipmap.not_sign_in_head_portrait));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on each resume picks up sign-in or profile changes made in other screens while
        // this one was hidden.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in onCreateView so that later LoginSuccess events are
        // not delivered to this instance.
        EventBus.getDefault().unregister(this);
        if (timePicker != null) {
            timePicker.release();
        }
        // Only the most recently created dialog of each kind is held in these fields, so only that
        // one is closed here.
        if (serviceDialog != null){
            serviceDialog.dismiss();
            serviceDialog.cancel();
        }
        if (deleteDialog != null){
            deleteDialog.dismiss();
            deleteDialog.cancel();
        }

        if (loginGuard != null){
            loginGuard.release();
        }
    }

    @OnClick({R.id.tvCollect, R.id.tvError, R.id.tvNotDo,R.id.cl})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.cl:
                // 判断是否登陆或者是会员
                if (AppPrefs.isLoggedIn(Objects.requireNonNull(getContext()))){
                    if (AppPrefs.isVipPlanA(getActivity()) || AppPrefs.isVipPlanB(getActivity()) || AppPrefs.isVipPlanC(getActivity())){
                        // 跳转会员中心
                        startActivity(new Intent(getActivity(), VipResultActivity.class));
                    }
                } else {
                    // A signed-out user is handed to the login guard instead.
                    loginGuard.checkLogin(getActivity(),true);
                }
                break;
            case R.id.tvCollect:
                AuCollectListActivity.start(mContext);
                break;
            case R.id.tvError:
                // 错题
                WxLoginHelper.startActivityWithSlide(getActivity(), AuErrorListActivity.class);
                break;
            case R.id.tvNotDo:
                // 未做
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.not_do_exam_title));
                String[] strings = getResources().getStringArray(R.array.exam_main_titles);
                sb.append("(");
                // Maps the saved exam level to an index into exam_main_titles: 561→1, 562→0,
                // 563→3, 564→2. Any other level appends nothing, which leaves empty brackets.
                switch (AppPrefs.getExamLevel(Objects.requireNonNull(getActivity()))){
                    case 561:
                        sb.append(strings[1]);
                        break;
                    case 562:
                        sb.append(strings[0]);
                        break;
                    case 563:
                        sb.append(strings[3]);
                        break;
                    case 564:
                        sb.append(strings[2]);
                        break;
                }
                sb.append(")");
                Bundle bundle = new Bundle();
                // The type value 7 and the title are the only inputs QuestionInterfaceActivity
                // receives from this screen.
                bundle.putInt("type", 7);
                bundle.putString("title",sb.toString());
                QuestionInterfaceActivity.start(mContext,bundle);
                break;

        }
    }

    /**
     * Inner (non-static) so it can reach the fragment's context, its dialog and picker fields, and
     * menuAdapter itself.
     */
    public class MyMenuAdapter extends BaseMultiItemQuickAdapter<AuxiliaryMultiItemEntity, BaseViewHolder> {

        /**
         * Holds the last picked exam date as text; it starts as the picker's end bound.
         */
        public String selectedDate;

        public MyMenuAdapter(List<AuxiliaryMultiItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_my_type2);
            // Creates timePicker during adapter construction, so the picker exists before any row
            // can be tapped.
            initDatePicker();
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, AuxiliaryMultiItemEntity auxiliaryMultiItemEntity) {
            switch (baseViewHolder.getItemViewType()){
                case 1:
                    bindMenuItem(baseViewHolder,auxiliaryMultiItemEntity);
                    break;
            }
        }

        /**
         * Row behaviour depends on adapter position alone: the icon, the day-count text on the
         * first row, and the click action are all chosen from it.
         */
        private void bindMenuItem(@NonNull BaseViewHolder baseViewHolder, AuxiliaryMultiItemEntity<String> item){
            TextView tvFun = baseViewHolder.itemView.findViewById(R.id.tvMultiType2Fun);
            TextView tvDate = baseViewHolder.itemView.findViewById(R.id.tvDate);
            // Rows are recycled, so the date text is cleared first; otherwise a reused holder
            // could keep the first row's day count.
            tvDate.setText(null);
            if (baseViewHolder.getAdapterPosition() == 0){
                int days = AppPrefs.getExamDays(getActivity());
                // A count of zero or less shows nothing.
                if (days > 0){
                    tvDate.setText(getResources().getString(R.string.exam_day,days));
                }
            }
            tvFun.setText(item.getT());
            // The icon is looked up by name from position + 1; for example, position 2 loads
            // mipmap item_my_type2_3.
            Drawable drawable = getContext().getResources().getDrawable(getContext().getResources().getIdentifier("item_my_type2_" + (baseViewHolder.getAdapterPosition() + 1),"mipmap",getContext().getPackageName()));
            if (drawable != null){
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // here from its minimum size; without them the icon would not appear.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvFun.setCompoundDrawables(drawable,null,null,null);
            }
            baseViewHolder.itemView.setOnClickListener(v -> {
                // Actions are numbered from 1 to match the icon names. Rows past the sixth do
                // nothing.
                switch (baseViewHolder.getAdapterPosition() + 1){
                    case 1:
                        // 设置距离考试天数
                        timePicker.setSelectedTime(System.currentTimeMillis());
                        break;
                    case 2:
                        // 刷题记录清零
                        showDeleteDialog();
                        break;
                    case 3:
                        // 意见反馈
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        WxLoginHelper.startActivityWithBundle(getActivity(),FeedbackActivity.class,bundle);
                        break;
                    case 4:
                        // 了解我们
                        WxLoginHelper.startActivityWithSlide(getActivity(), AboutUsActivity.class);
                        break;
                    case 5:
                        // 联系客服
                        showServiceDialog();
                        break;
                    case 6:
                        WxLoginHelper.startActivityWithSlide(Objects.requireNonNull(getActivity()), SetUpActivity.class);
                        break;
                }
            });
        }

        private void showServiceDialog(){
            // A new dialog replaces the field on every tap, and both buttons dismiss it.
            serviceDialog = new PublicDialog(getActivity(),getString(R.string.dialog_customer_service),getString(R.string.dialog_cancel),getString(R.string.dialog_contact));
            serviceDialog.setConfirmListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    WxLoginHelper.contactService(getActivity());
                    serviceDialog.dismiss();

                }

                @Override
                public void onCancel() {
                    serviceDialog.dismiss();
                }
            });
            serviceDialog.show();
        }

        private void showDeleteDialog(){
            // The confirm action runs clearLocalData and closes the dialog at once, while the
            // clearing itself continues on a worker thread.
            deleteDialog = new PublicDialog(getActivity(),getString(R.string.dialog_delete_all),getString(R.string.dialog_no),getString(R.string.dialog_yes));
            deleteDialog.setConfirmListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    clearLocalData();
                    deleteDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        }

        /**
         * Clears practice data for the current exam level only. Rows of the other tables are
         * deleted one at a time, exam rows are kept but reset, and control then returns to the UI
         * thread.
         */
        private void clearLocalData(){
            showLoadDialog(getString(R.string.loading_clear));
            new Thread(()->{
                // The level is read once, so every query below filters on the same value.
                int level = AppPrefs.getExamLevel(mContext);

                List<ExanInfo> exanInfoList = AppAppLication.getDaoSession().getExanInfoDao().queryBuilder().where(ExanInfoDao.Properties.Level.eq(level)).list();
                if (exanInfoList != null){
                    for (ExanInfo exanInfo : exanInfoList) {
                        AppAppLication.getDaoSession().getExanInfoDao().delete(exanInfo);
                    }
                }
                // 删除所有的错题记录
                List<AuErrorQuestion> errorQuestionList = AppAppLication.getDaoSession().getAuErrorQuestionDao().queryBuilder().where(AuErrorQuestionDao.Properties.Level.eq(level)).list();
                if (errorQuestionList != null){
                    for (AuErrorQuestion error : errorQuestionList) {
                        AppAppLication.getDaoSession().getAuErrorQuestionDao().delete(error);
                    }
                }
                // 删除所有收藏的记录
                List<AuCollectQuestion> collectQuestionList = AppAppLication.getDaoSession().getAuCollectQuestionDao().queryBuilder().where(AuCollectQuestionDao.Properties.Level.eq(level)).list();
                if (collectQuestionList != null){
                    for (AuCollectQuestion collect : collectQuestionList) {
                        AppAppLication.getDaoSession().getAuCollectQuestionDao().delete(collect);
                    }
                }
                // 将所有的练习次数设为0并将笔记也清空
                List<AuxiliaryPoliceExam> examList = AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().queryBuilder().where(AuxiliaryPoliceExamDao.Properties.Level.eq(level)).list();
                if (examList != null){
                    for (AuxiliaryPoliceExam exam : examList) {
                        // These changes stay in memory until updateInTx writes them below.
                        exam.setPractice_times(0);
                        exam.setNote(null);
                    }
                }
                List<LastLoction> lastLoctionList = AppAppLication.getDaoSession().getLastLoctionDao().queryBuilder().where(LastLoctionDao.Properties.Level.eq(level)).list();
                if (lastLoctionList != null){
                    for (LastLoction lastLoction : lastLoctionList) {
                        AppAppLication.getDaoSession().getLastLoctionDao().delete(lastLoction);
                    }
                }
                // Writes all reset exam rows in one transaction after the other tables have been
                // cleared.
                AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().updateInTx(examList);
                ((Activity) mContext).runOnUiThread(new ClearDataRunnable(this));
            }).start();
        }

        /**
         * Limits picking to the range from now to the end of 2030, and registers the callback that
         * stores a chosen exam date.
         */
        private void initDatePicker(){
            long startTime = System.currentTimeMillis();
            long endTime = DateUtils.parseTimestampOptionalTime("2030-12-31", false);
            selectedDate = DateUtils.formatTimestampOptionalTime(endTime,false);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // With a saved exam date, the days until it are computed into a DateRefresh. A parse
            // failure leaves the count at 0.
            if (!TextUtils.isEmpty(AppPrefs.getExamDate(Objects.requireNonNull(getActivity())))){
                int days = 0;

                try {
                    days = DateUtils.daysBetween(new Date(),sdf.parse(AppPrefs.getExamDate(getActivity())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateRefresh refresh = new DateRefresh();
                refresh.setDay(days);
            }
            timePicker = new DatePicker(getActivity(), new DatePicker.OnDateSelectedListener() {
                @Override
                public void onDateSelected(long timestamp) {
                    // The timestamp is formatted and parsed back so that daysBetween works on a
                    // date without a time part.
                    selectedDate = DateUtils.formatTimestampOptionalTime(timestamp, false);
                    Date date = new Date();
                    try {
                        Date examDate = sdf.parse(selectedDate);
                        // The date is saved before the day check, so it is kept even when the
                        // toast below rejects today.
                        AppPrefs.saveExamDate(getActivity(), selectedDate);
                        int days = DateUtils.daysBetween(date,examDate);
                        DateRefresh refresh = new DateRefresh();
                        refresh.setDay(days);
                        // A result of 0 shows the toast and leaves the stored day count unchanged.
                        if (days == 0){
                            showToast(getString(R.string.toast_not_today));
                        } else {
                            AppPrefs.saveDaysRemaining(days,getActivity());
                            // Redraws the rows so that bindMenuItem reads the day count again for
                            // the first row.
                            menuAdapter.notifyDataSetChanged();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }, startTime, endTime);

            timePicker.setShowYear(false);
            timePicker.setShowMonth(false);
            timePicker.setShowDay(false);
            timePicker.setShowTime(false);
        }


    }
}
