package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseWebActivity;

import app.config.ApiUrls;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;
import app.ui.popup.LoginGuard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Screen navigation, WeChat sign-in, customer service, membership refresh and input helpers.
 */
public class WxLoginHelper {

    public static void startActivityWithSlide(Activity activity, Class<?> target) {
        startActivityWithBundle(activity, target, new Bundle());
    }

    /**
     * Opens the screen with the bundle as extras and a slide-in animation.
     */
    public static void startActivityWithBundle(Activity activity, Class<?> target, Bundle bundle) {
        activity.startActivity(new Intent(activity, target).putExtras(bundle));
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Opens BaseWebActivity with the extras "url", "title" and "type".
     */
    public static void openWebActivity(Context context, String url, String title, int type) {
        context.startActivity(new Intent(context, BaseWebActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("type", type));
    }

    /**
     * Shows the login tip dialog, with a new guard when none is given.
     */
    public static void showTipDialog(LoginGuard guard, Activity activity) {
        (guard == null ? new LoginGuard() : guard).show(activity, true);
    }

    /**
     * Asks the server for the phone's membership and stores the plan on status 1.
     */
    public static void refreshVipInfo(String phone, final Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpClient.post(context, ApiUrls.VIP_INFO_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                if (JsonParser.getStatus(response) == 1) {
                    AppPrefs.saveVipInfo(JsonParser.getData(response), context);
                }
            }
        }, context);
    }

    public static void openQqChat(Context context) {
        contactService(context);
    }

    /**
     * Opens a QQ chat with the customer-service number (R.string.service_qq).
     */
    public static void contactService(Context context) {
        String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + context.getString(R.string.service_qq);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Sends the WeChat sign-in request.
     */
    public static void sendWxAuthRequest() {
        String appId = AppAppLication.getInstance().getString(R.string.wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(AppAppLication.getInstance(), appId, true);
        api.registerApp(appId);
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "kwmfj_login";
        api.sendReq(request);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadCenterCroppedImage(context, url, imageView);
    }

    /**
     * The trimmed text.
     */
    public static String getEditTextValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return TextUtils.isEmpty(getEditTextValue(editText));
    }

    /**
     * True unless the text is 11 digits starting with 1.
     */
    public static boolean isInvalidPhone(EditText editText) {
        return !getEditTextValue(editText).matches("1\\d{10}");
    }
}
