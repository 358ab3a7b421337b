/*
 * Wires the nine row views of a course list item into the public fields of
 * CourseFragment.ViewHolder and later clears them. The constructor looks each view up by id in the
 * row and casts it, so a layout missing any of these ids fails at bind time rather than at first
 * use. unbind releases the references and can run only once per instance.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class CourseFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held so unbind knows which holder to clear; it is set to null once unbind has run.
     */
    public CourseFragment.ViewHolder target;

    @UiThread
    public CourseFragment$ViewHolder_ViewBinding(CourseFragment.ViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field in its message if the id is absent from
        // source or the view is not an ImageView.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'itemImg'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'itemTitle'", TextView.class);
        target.itemLab1 = Utils.findRequiredViewAsType(source, R.id.tv_lab1, "field 'itemLab1'", TextView.class);
        target.itemLab2 = Utils.findRequiredViewAsType(source, R.id.tv_lab2, "field 'itemLab2'", TextView.class);
        target.itemCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'itemCourseNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commmet_num, "field 'tvCommentNum'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment.ViewHolder target = this.target;
        // A second unbind call lands here, because the first one nulled target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImg = null;
        target.itemTitle = null;
        target.itemLab1 = null;
        target.itemLab2 = null;
        target.itemCourseNum = null;
        target.tvCommentNum = null;
        target.tvBuyNum = null;
        target.tvMoney = null;
        target.tvPay = null;
    }
}
