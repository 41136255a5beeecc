/*
 * Single shared PopupStyleResolver instance, created lazily; getInstance locks the class on every
 * call and builds the instance only while the volatile field is still null.
 */
package widget.popup;

import androidx.annotation.RestrictTo;

/**
 * popup样式,单例
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class PopupStyleImpl extends PopupStyleResolver {

    private static volatile PopupStyleImpl instance;

    private PopupStyleImpl() {
    }

    public static PopupStyleImpl getInstance() {
        synchronized (PopupStyleImpl.class) {
            if (null == instance) {
                synchronized (PopupStyleImpl.class) {
                    instance = new PopupStyleImpl();
                }
            }
        }
        return instance;
    }


}
