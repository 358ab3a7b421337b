/*
 * Links MyFragment's four view fields to views found in the given root, and sends clicks on the
 * header and the three shortcut views to onViewClicked. It keeps the clicked views and the target
 * so that unbind can clear the fields and detach every listener.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {

    public MyFragment target;
    public View clLayout;
    public View notDoView;
    public View errorView;
    public View collectView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNameDesc = Utils.findRequiredViewAsType(source, R.id.tvNameDesc, "field 'tvNameDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl, "method 'onViewClicked'");
        clLayout = view;
        // The debouncing listener ignores repeat taps that arrive before the first one is handled,
        // so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotDo, "method 'onViewClicked'");
        notDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvError, "method 'onViewClicked'");
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollect, "method 'onViewClicked'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call fails fast at the check
        // above.
        this.target = null;

        target.recycle = null;
        target.ivHeard = null;
        target.tvName = null;
        target.tvNameDesc = null;

        // Removing each listener drops the listeners' reference to the fragment from views that
        // may outlive it.
        clLayout.setOnClickListener(null);
        clLayout = null;
        notDoView.setOnClickListener(null);
        notDoView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
