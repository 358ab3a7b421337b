/*
 * Provides a Toast with a centered custom layout whose message goes into one TextView, shared
 * across the app through a lazily created static instance. The static factory methods create that
 * instance on first use with the caller's context, then only replace its text and return it
 * without showing it, so the caller decides when to show it. Both setText overrides send the text
 * into the custom view instead of the standard Toast text.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnevia.app.kwmfjproject.R;

/**
 * 统一风格的Toast提示框
 *
 */
public class TipsToast extends Toast {
    private Context context;
    private final TextView tipsText;

    /**
     * Built once with the first caller's context; the context passed in later calls is ignored, so
     * string resources always resolve through that first context.
     */
    @SuppressLint("StaticFieldLeak")
    private static TipsToast instance;


    public TipsToast(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.CENTER, 0, 0);
        View contentView = LayoutInflater.from(context).inflate(R.layout.toast_tips_layout, null);
        tipsText = contentView.findViewById(R.id.tips_toast);
        setView(contentView);
        setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * 弹框方法
     */
    public static TipsToast showTip(Context context, int resId) {
        if (instance == null) {
            instance = new TipsToast(context);
        }
        instance.setText(resId);
        return instance;
    }

    /**
     * 弹框方法（duration 未使用）
     */
    public static TipsToast showTipWithDuration(Context context, int resId, int duration) {
        if (instance == null) {
            instance = new TipsToast(context);
        }
        instance.setText(resId);
        return instance;
    }

    /**
     * 弹框方法 内容为文本显示
     */
    public static TipsToast showTipText(Context context, CharSequence text) {
        if (instance == null) {
            instance = new TipsToast(context);
        }
        instance.setText(text);
        return instance;
    }

    /**
     * 弹框方法 内容为文本显示（duration 未使用）
     */
    public static TipsToast showTipTextWithDuration(Context context, CharSequence text, int duration) {
        if (instance == null) {
            instance = new TipsToast(context);
        }
        instance.setText(text);
        return instance;
    }

    /**
     * 取消Toast的显示
     */
    public void cancelTip() {
        // Cancels the shared instance, which may be a different object from the one this is called
        // on.
        if (instance != null) {
            instance.cancel();
        }
    }

    /**
     * set 文字  文字为string.xml的格式 R.string.
     */
    @Override
    public void setText(int resId) {
        tipsText.setText(context.getString(resId));
    }

    /**
     * set 文字  文字为文字的格式
     */
    @Override
    public void setText(CharSequence s) {
        // A null s throws here, because toString is called on it.
        tipsText.setText(s.toString());
    }
}
