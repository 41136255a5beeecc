package fenlalin.ui;

import android.view.View;

import event.AIModelAbTestHandler;
import com.vivo.space.lib.utils.LogUtils;
import ey.c_2;

public final class ExpandClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        LogUtils.debug("CheckResultExpandDelegate", "setOnClickListener");
        c_2.c().h(new AIModelAbTestHandler());
    }
}
