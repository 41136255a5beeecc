package sp;

import android.content.Context;
import android.util.Log;

/**
 * Base of the vendor push clients. It keeps the context, the vendor name and the token callback
 * of the last getToken call, which a vendor receiver reads when the token arrives later.
 */
public abstract class AbstractPushClient {
    private final Context context;
    private String pushType;
    private TokenCallback tokenCallback;

    public AbstractPushClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Whether this device supports the vendor's push; a client that can tell overrides it.
     */
    public boolean shouldInit() {
        return true;
    }

    public void init() {
        Log.d("AbstractPushClient", "init " + (pushType != null ? pushType : getClass().getSimpleName()));
    }

    public abstract void register();

    public abstract void enable();

    public abstract void disable();

    public void getToken(Context context, TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    public TokenCallback getTokenCallback() {
        return tokenCallback;
    }
}
