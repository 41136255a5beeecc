/*
 * Loads images through Glide, using a HashMap of per-key RequestOptions that is filled by
 * addRequestOptions. Each load method looks up the options for the given key and falls back to
 * default options when no entry exists. Results go straight into an ImageView, or into
 * BitmapTarget or ViewImageTarget, which forward events to a LoadCallback.
 */
package image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.forum.imageloader.ForumGlideOption;

import app.image.GlideOptionKey;
import app.image.LoadCallback;

import java.util.HashMap;

/**
 * 图片加载功能的实现类
 */
public final class ImageLoaderHelper {
    /**
     * 存放 {@link GlideOptionKey} 对应的 {@link RequestOptions} 集合对象
     */
    HashMap<GlideOptionKey, RequestOptions> optionsByKey = new HashMap<>();

    /**
     * Null or empty maps are ignored; entries whose keys are already present overwrite the earlier
     * options.
     */
    public final void addRequestOptions(HashMap<GlideOptionKey, RequestOptions> map) {
        if (map != null && map.size() > 0) {
            this.optionsByKey.putAll(map);
        }
    }

    /**
     * With no entry for the key, the request carries no extra options.
     */
    public final void loadBitmap(Context context, String url, ImageView imageView, GlideOptionKey key) {
        RequestOptions options = this.optionsByKey.get(key);
        if (options != null) {
            Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(url).into(imageView);
        }
    }

    public final void loadBitmapResized(Context context, String url, GlideOptionKey key, LoadCallback callback, int width, int height) {
        // non-positive sizes fall back to the original image size
        if (width <= 0 || height <= 0) {
            // For example, width 0 and height 300 both become MIN_VALUE, so a single bad dimension
            // discards the other as well.
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }
        BitmapTarget target = new BitmapTarget(width, height, callback, url);
        RequestOptions options = this.optionsByKey.get(key);
        // A new default RequestOptions is built for each call with no stored entry; nothing is
        // added to the map.
        if (options == null) { options = new RequestOptions(); }
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    /**
     * 加载Gif
     */
    public final void loadGif(Context context, String url, ImageView imageView, GlideOptionKey key) {
        RequestOptions options = this.optionsByKey.get(key);
        if (options == null) { options = new RequestOptions(); }
        Glide.with(context).asGif().load(url).apply(options).into(imageView);
    }

    /**
     * 加载Gif，同时添加监听回调
     */
    public final void loadGifWithListener(Context context, String url, ImageView imageView, GlideOptionKey key, RequestListener listener) {
        RequestOptions options = this.optionsByKey.get(key);
        if (options == null) { options = new RequestOptions(); }
        Glide.with(context).asGif().load(url).apply(options).addListener(listener).into(imageView);
    }

    /**
     * Shows the bitmap in the ImageView and reports each stage to loadCallback; the option value
     * is used as the map key, so stored options apply only when it equals one of the map's keys.
     */
    public final void loadBitmapWithCallback(Context context, String url, ImageView imageView, ForumGlideOption.OPTION option, LoadCallback loadCallback) {
        ViewImageTarget target = new ViewImageTarget(imageView, loadCallback, url);
        RequestOptions options = this.optionsByKey.get(option);
        if (options == null) { options = new RequestOptions(); }
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }
}
