/*
 * Turns a total bottom navigation height into the extra padding beyond the standard bar, and hands
 * it to the wrapped callback.
 */
package blur.navigation;

import androidx.fragment.app.FragmentActivity;

import cashier.credit.ImageSpanFactory;
import com.vivo.space.lib.base.BaseApplication;
import payment.util.PaymentLog;

/**
 * 计算除正常bottomNav之外，活动区域需要重新padding的高度extraHeight
 */
final class NavHeightExtraCallback implements BottomNavigationManager.BottomNavHeightCallback {
    final FragmentActivity activity;
    final BottomNavigationManager manager;
    final BottomNavigationManager.BottomNavHeightCallback callback;

    NavHeightExtraCallback(BottomNavigationManager manager, FragmentActivity activity, BottomNavigationManager.BottomNavHeightCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onHeightReady(int realNavHeight) {
        int normalNavHeight = BottomNavigationManager.getBottomNavHeight(activity);
        // On the estimate path, the total is the normal height plus the inset, so this difference
        // is just the inset. A real height of 250 against a normal 198 gives 52.
        int extraHeight = realNavHeight - normalNavHeight;
        PaymentLog.logIndexAndLength(realNavHeight, extraHeight, "getNeedExtraHeight realNavHeight = ", " extraHeight = ", "BottomNavigationManager");
        // A negative result, for example a real height of 0 before layout, is replaced by the
        // system inset, which can itself be 0.
        if (extraHeight < 0) {
            extraHeight = BlurEffectUtil.getPaddingBottom(BaseApplication.getInstance());
            ImageSpanFactory.logNumber(extraHeight, "getNeedExtraHeight extraHeight = ", " extraHeight when less  than 0",
                    "BottomNavigationManager");
        }
        callback.onHeightReady(extraHeight);
    }
}
