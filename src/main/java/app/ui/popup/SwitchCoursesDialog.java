/*
 * Shows a full-screen dialog offering three course levels, highlights the one stored in AppPrefs,
 * and on a tap saves the chosen level, posts it as a SwitchLevel event on EventBus and closes.
 * show drives the whole path: it creates the Dialog, inflates the layout, styles the status bar,
 * looks up the views, paints the current selection, wires the click handlers and only then shows
 * the window. The dialog and view fields are shared state filled by show, so the private helpers
 * and the click handlers depend on show having run first. Levels 563, 561 and 562 map to the
 * first, second and third text views in both the initial styling and the click handling.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.bean.SwitchLevel;

import app.helper.AppPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换班型
 */
public class SwitchCoursesDialog {

    /**
     * setTransparentStatusBar and the API 23 branch in show dereference this field, so it must be
     * assigned before either runs.
     */
    private Dialog dialog;
    private View rootView;

    /**
     * Filled by bindViews from rootView; refreshLevelStyle, bindClickListeners and switchLevel all
     * assume these are non-null, which holds only when the layout contains the four ids.
     */
    private TextView lineTestText;
    private TextView publicFoundationText;
    private TextView policeMajorText;
    private ImageView closeButton;

    /**
     * 关闭弹框
     */
    public void dismiss() {
        // The guard makes repeated calls harmless, because after the first call the field is null
        // and the second call does nothing.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示班型弹框
     */
    public void show(Context context) {
        // Each call builds a new Dialog and overwrites the field, so dismiss and the close button
        // act only on the latest one.
        dialog = new Dialog(context, R.style.SwitchDialogStyle);

        // Inflated with a null parent because setContentView attaches it later; the views are
        // looked up from this root rather than from the dialog.
        rootView = View.inflate(context, R.layout.switch_courses_dialog, null);

        // setStatusBarColor needs API 21, and the nested check guards the light status bar flag,
        // which needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStatusBar();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = dialog.getWindow().getDecorView();
                // Runs after setTransparentStatusBar, so it replaces the SYSTEM_UI_FLAG_VISIBLE
                // value set there; on API 23 and up the final flag is the light status bar, which
                // gives dark icons over the white bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


        // The views must be looked up before refreshLevelStyle and bindClickListeners dereference
        // them.
        bindViews();

        refreshLevelStyle(context);

        bindClickListeners(context);

        // 绑定布局
        dialog.setContentView(rootView);

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Both dimensions set to MATCH_PARENT let the dialog window span the screen instead of
        // wrapping its content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    private void bindViews() {
        // 实例化View
        lineTestText = rootView.findViewById(R.id.line_test);
        publicFoundationText = rootView.findViewById(R.id.public_foundation);
        policeMajorText = rootView.findViewById(R.id.police_major);
        closeButton = rootView.findViewById(R.id.close_dialog);
    }

    /**
     * Each branch test reads the stored level again, then paints the matching text view as
     * selected (true shape, white text) and the other two as unselected (false shape, gray text).
     * A stored value other than 563, 561 or 562 matches no branch, so all three views keep the
     * styling from the layout.
     */
    private void refreshLevelStyle(Context context) {
        //当班型为行测的时候
        if (AppPrefs.getLevel(context) == 563) {
            //选中第一项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            lineTestText.setTextColor(context.getResources().getColor(R.color.white));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.gray_font));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.gray_font));

        }
        //当班型为公共基础知识的时候
        else if (AppPrefs.getLevel(context) == 561) {
            //选中第二项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            lineTestText.setTextColor(context.getResources().getColor(R.color.gray_font));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.white));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.gray_font));

        }
        //当班型为警察专业知识的时候
        else if (AppPrefs.getLevel(context) == 562) {
            //选中第三项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            lineTestText.setTextColor(context.getResources().getColor(R.color.gray_font));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.gray_font));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.white));

        }
    }


    /**
     * 沉浸式状态栏设置（API 21以上）
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setTransparentStatusBar() {

        Window window = dialog.getWindow();
        //给当前dialog本身所使用的Window设置Flag，而当前Activity依旧过着原有的状态栏效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置当前窗体状态栏颜色
        window.setStatusBarColor(window.getContext().getResources().getColor(R.color.white));
        //设置当前窗体状态栏字体颜色（仅Android6.0以上支持）
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //内容视图不适配系统窗口，并重新请求分发insets
        ViewGroup contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // getChildAt returns null while the content frame has no children, and in that case the
        // fits-system-windows reset is skipped.
        View childView = contentView.getChildAt(0);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
            ViewCompat.requestApplyInsets(childView);
        }
    }

    /**
     * 将View注册到点击事件
     */
    private void bindClickListeners(Context context) {
        // Each handler captures the context passed to show, and switchLevel uses it to resolve
        // colors and to save the level.
        lineTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLevel(563, context);
            }
        });
        publicFoundationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLevel(561, context);
            }
        });
        policeMajorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLevel(562, context);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * 切换班型
     */
    private void switchLevel(int level, Context context) {
        // Each branch repeats the refreshLevelStyle painting, saves the level before posting so
        // that a subscriber reading AppPrefs while handling the event sees the new value, and then
        // closes the dialog. For example, tapping the second view calls switchLevel(561, ...),
        // which highlights publicFoundationText, stores 561 and posts a SwitchLevel carrying 561.
        // A level outside the three values does nothing: no save, no event, and the dialog stays
        // open.
        SwitchLevel switchLevel = new SwitchLevel();
        //当班型为行测的时候
        if (level == 563) {
            //选中第一项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            lineTestText.setTextColor(context.getResources().getColor(R.color.white));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.gray_font));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.gray_font));
            AppPrefs.saveLevel(level, context);
            switchLevel.setLevel(level);
            //发送事件
            EventBus.getDefault().post(switchLevel);
            dialog.dismiss();
        }
        //当班型为公共基础知识的时候
        else if (level == 561) {
            //选中第二项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            lineTestText.setTextColor(context.getResources().getColor(R.color.gray_font));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.white));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.gray_font));
            AppPrefs.saveLevel(level, context);
            switchLevel.setLevel(level);
            //发送事件
            EventBus.getDefault().post(switchLevel);
            dialog.dismiss();
        }
        //当班型为警察专业知识的时候
        else if (level == 562) {
            //选中第三项
            lineTestText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            lineTestText.setTextColor(context.getResources().getColor(R.color.gray_font));
            publicFoundationText.setBackgroundResource(R.drawable.shape_switch_courses_false);
            publicFoundationText.setTextColor(context.getResources().getColor(R.color.gray_font));
            policeMajorText.setBackgroundResource(R.drawable.shape_switch_courses_true);
            policeMajorText.setTextColor(context.getResources().getColor(R.color.white));
            AppPrefs.saveLevel(level, context);
            switchLevel.setLevel(level);
            //发送事件
            EventBus.getDefault().post(switchLevel);
            dialog.dismiss();
        }

    }

    /**
     * This returns null after dismiss has run, until show is called again.
     */
    private Dialog getDialog() {
        return dialog;
    }

}
