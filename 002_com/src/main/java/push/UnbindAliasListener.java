/*
 * Alias-unbind listener used by PushUtils.unbindPushAlias; any state it receives is logged and
 * passed to reportAliasError under the clearUserInfo source name.
 */
package push;

import com.vivo.push.IPushActionListener;
import com.vivo.space.lib.utils.LogUtils;

final class UnbindAliasListener implements IPushActionListener {
    UnbindAliasListener() {
    }

    @Override
    public final void onStateChanged(int state) {
        LogUtils.info("PushUtils", "unBindPushAlias() error " + state);
        PushUtils.reportAliasError(state, "clearUserInfo");
    }
}
