/*
 * Builds the list adapter for check results by binding each result item class to the delegate that
 * renders it.
 */
package fenlalin.adapter;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.view.CheckDynamicResultView;
import com.vivo.space.fenlalin.viewholder.CheckResultBackendAppDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultBatteryHealthDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultExpandDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultSuggestDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultTemperatureDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultTitleDelegate;

import fenlalin.ui.BatteryHealthUiBean;
import fenlalin.ui.StringPair;
import fenlalin.ui.TemperatureUiBean;
import fenlalin.ui.TextHolder;
import fenlalin.ui.ToggleState;

import kotlin.jvm.functions.Function0;

public final class CheckResultAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = CheckDynamicResultView.defaultValue;
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(null, 7);
        // MultiType picks a delegate by the item's class, so every class put into this adapter's
        // items needs a registration here.
        multiTypeAdapter.register(TextHolder.class, new CheckResultTitleDelegate());
        multiTypeAdapter.register(BatteryHealthUiBean.class, new CheckResultBatteryHealthDelegate());
        multiTypeAdapter.register(PowerRankingBean.class, new CheckResultBackendAppDelegate());
        multiTypeAdapter.register(SecondCheckItem.class, new CheckResultBasicStyleDelegate());
        multiTypeAdapter.register(ToggleState.class, new CheckResultExpandDelegate());
        multiTypeAdapter.register(StringPair.class, new CheckResultSuggestDelegate());
        multiTypeAdapter.register(TemperatureUiBean.class, new CheckResultTemperatureDelegate());
        multiTypeAdapter.register(CheckResultChatDelegate.CheckResultData.class, new CheckResultChatDelegate());
        // Returned as Object to satisfy Function0's raw signature; callers cast it to
        // MultiTypeAdapter.
        return multiTypeAdapter;
    }
}
