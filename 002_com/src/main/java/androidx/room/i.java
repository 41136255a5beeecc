/*
 * Runnable that passes target and extra to a static call chosen by kind. Kind 0 gives a
 * QueryInterceptorDatabase and a String to QueryInterceptorDatabase.o, and any other kind gives a
 * Consumer and a View to VDarkIconUtils.notifyConsumer.
 */
package androidx.room;

import android.view.View;

import com.torviria.core.utils.VDarkIconUtils;

import java.util.function.Consumer;

// Posted task; kind picks the action that runs on target with extra.
public final class i implements Runnable {
    public final int kind;

    public final Object target;

    public final Object extra;

    /**
     * The arguments come in the order kind, target, extra.
     */
    public i(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each branch casts both objects, so a wrong type for either one throws before the call.
        switch (this.kind) {
            case 0: {
                QueryInterceptorDatabase.o((QueryInterceptorDatabase)this.target, (String)this.extra);
                break;
            }
            default: {
                VDarkIconUtils.notifyConsumer((Consumer)this.target, (View)this.extra);
                break;
            }
        }
    }
}
