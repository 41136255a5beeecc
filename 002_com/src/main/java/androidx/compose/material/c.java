package androidx.compose.material;

import com.bumptech.glide.request.RequestOptions;

// Outlined helper of the app.
public final class c {
    private c() {
    }

    /** Fresh image request options. */
    public static RequestOptions c() {
        return new RequestOptions();
    }
}
