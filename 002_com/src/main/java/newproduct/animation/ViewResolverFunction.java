/*
 * Zero-argument Kotlin function that resolves a view from a receiver chosen by kind. Kind 0 casts
 * the receiver to NewProductVideoHorNoProductLayout and returns its player cover view. Any other
 * kind casts it to SearchAssociationItemViewHolder and returns findContentView's result. A
 * receiver of the wrong type for its kind throws ClassCastException.
 */
package newproduct.animation;

import com.vivo.space.R;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;
import com.vivo.space.widget.newproduct.NewProductVideoHorNoProductLayout;

import kotlin.jvm.functions.Function0;

public final class ViewResolverFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public ViewResolverFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        int kind = this.kind;
        Object target = this.receiver;
        switch (kind) {
            case 0:
                int defaultValue = NewProductVideoHorNoProductLayout.DEFAULT_VALUE;
                result = ((NewProductVideoHorNoProductLayout) target).findViewById(R.id.iv_player_cover);
                break;
            default:
                result = SearchAssociationItemViewHolder.findContentView((SearchAssociationItemViewHolder) target);
                break;
        }
        return result;
    }
}
