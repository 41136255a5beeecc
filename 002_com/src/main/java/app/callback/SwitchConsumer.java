/*
 * Routes each accepted value by kind: 0 passes it to a ResultMapperFunction target. Any other kind
 * treats the target as a SelectCommodityDialog and the value as a CommodityResponse.
 */
package app.callback;

import com.vivo.space.forum.activity.fragment.ResultMapperFunction;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;

import app.customservice.SelectCommodityDialog;

import app.util.function.ValueConsumer;

public final class SwitchConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // kind and the target type must agree; kind 1 with a ResultMapperFunction target throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ResultMapperFunction) target).invoke(value);
                break;
            default:
                SelectCommodityDialog.onCommodityListLoaded((SelectCommodityDialog) target, (CommodityResponse) value);
                break;
        }
    }
}
