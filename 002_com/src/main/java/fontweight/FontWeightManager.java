/*
 * Lazily created singleton that reports whether the secure setting font_weight_adjustment is
 * nonzero. The first isBoldFontWeightOpen call with a usable context reads the setting once,
 * caches the result, and registers a ContentObserver on that setting's URI; the observer re-reads
 * it on the main thread and updates the cached flag, which later calls return without touching the
 * resolver.
 */
package fontweight;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.multidex.b_2;
import androidx.preference.e_2;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;

public final class FontWeightManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile FontWeightManager instance;

    /**
     * 记录是否监听完毕
     * */
    private boolean initialized = false;

    /**
     * 粗体状态
     * */
    private boolean boldFontWeightOpen;

    private Context appContext;

    private FontWeightManager(){
    }

    public static FontWeightManager getInstance() {
        if (instance == null) {
            synchronized (FontWeightManager.class) {
                if (instance == null) {
                    instance = new FontWeightManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取系统是否开启了系统字体加粗
     */
    public static boolean readBoldFontWeight(Context context) {
        boolean state = false;
        // Any exception from the resolver is logged and the method reports false.
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), "font_weight_adjustment", 0) != 0) {
                state = true;
            }
        } catch (Exception e) {
            b_2.b(e, new StringBuilder("isBoldFontWeightOpen error"), "VFontWeightManger");
        }
        return state;
    }

    /**
     * 动态监听系统是否更改了字体粗细效果
     */
    private ContentObserver fontWeightObserver;
    private ContentObserver getFontWeightObserver() {
        return new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Uses appContext, which isBoldFontWeightOpen sets before registering this
                // observer.
                boolean boldFontWeightStateNew = readBoldFontWeight(appContext);
                e_2.c("isBoldFontWeightOpen:", "VFontWeightManger", boldFontWeightStateNew);
                if (boldFontWeightOpen != boldFontWeightStateNew) {
                    boldFontWeightOpen = boldFontWeightStateNew;
                }
            }
        };
    }

    public boolean isBoldFontWeightOpen(Context context) {
        // Whenever VReflectionUtils.isOverSeas() is false, this returns false before any setup, so
        // no observer is registered.
        if(!VReflectionUtils.isOverSeas()){
            return false;
        }
        if(initialized){
            return boldFontWeightOpen;
        }
        if(context != null && context.getApplicationContext() != null) {
            if (!initialized) {
                initialized = true;
                // Keeps the application context, not the caller's, for the observer's later reads.
                appContext = context.getApplicationContext();
                boldFontWeightOpen = readBoldFontWeight(appContext);
                VLogUtils.d("VFontWeightManger", "isBoldFontWeightOpen init:" + boldFontWeightOpen);
                fontWeightObserver = getFontWeightObserver();
                appContext.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("font_weight_adjustment"), false, fontWeightObserver);
            }
            return boldFontWeightOpen;
        }else {
            // A null context leaves initialized false, so a later call with a valid context can
            // still set up.
            VLogUtils.d("VFontWeightManger","context is null");
        }
        return false;
    }
}
