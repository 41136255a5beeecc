/*
 * Keeps a per-key map of RequestOptions that subclasses fill and callers read through the getter.
 */
package image.glide;

import com.bumptech.glide.request.RequestOptions;

import app.image.GlideOptionKey;

import java.util.HashMap;

public class RequestOptionsRegistry {
    /**
     * 存放 {@link GlideOptionKey} 对应的 {@link RequestOptions} 集合对象
     */
    protected HashMap<GlideOptionKey, RequestOptions> optionsByKey = new HashMap<>();

    /**
     * Returns the live map, so changes made by a caller affect this registry; its type matches the
     * parameter of ImageLoaderHelper.addRequestOptions.
     */
    public final HashMap<GlideOptionKey, RequestOptions> getOptionsByKey() {
        return this.optionsByKey;
    }
}
