package app.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnevia.app.kwmfjproject.R;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    /**
     * Loads a local file path or a web address.
     */
    public static void loadImageFromPathOrUrl(Context context, String pathOrUrl, ImageView imageView) {
        Glide.with(context).load(pathOrUrl).into(imageView);
    }

    public static void loadCenterCroppedImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * Shows the app icon while loading and when the image cannot be loaded.
     */
    public static void loadImageWithDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
    }
}
