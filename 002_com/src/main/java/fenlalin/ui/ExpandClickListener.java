/*
 * On each click, logs and posts a new FaultFoldEvent to the default EventBus, where registered
 * subscribers receive it. The listener holds no state.
 */
package fenlalin.ui;

import android.view.View;

import events.FaultFoldEvent;
import com.vivo.space.lib.utils.LogUtils;
import org.greenrobot.eventbus.EventBus;

public final class ExpandClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        LogUtils.debug("CheckResultExpandDelegate", "setOnClickListener");
        EventBus.getDefault().post(new FaultFoldEvent());
    }
}
