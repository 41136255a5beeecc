/*
 * Lets one View.OnClickListener class stand in for several click handlers. The type picks a static
 * handler, and owner and arg are passed on after a cast to that handler's parameter types. Types 0
 * and 1 call two delegate handlers, and any other value calls the store item view's map handler.
 */
package dradebex;

import android.content.Context;
import android.view.View;

import app.branotro.card.CardState;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCarePlusDelegate;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.shop.experiencestore.ExperienceStoreInfo;
import com.vivo.space.shop.experiencestore.ExperienceStoreItemView;

/**
 * 点击事件通用分发
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object arg;

    public ClickDispatcher(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        // Casts happen at click time, so an owner or arg of the wrong type fails with a
        // ClassCastException only when the view is clicked.
        switch (type) {
            case 0:
                ProductFeatureCarePlusDelegate.showOneYear((Context) owner, (ProductFeatureCarePlusDelegate) arg);
                break;
            case 1:
                BranotroHonorHomeRegisterCardDelegate.onCopyDefaultCodeClick((BranotroHonorHomeRegisterCardDelegate) owner, (CardState) arg);
                break;
            default:
                ExperienceStoreItemView.navigateToMap((ExperienceStoreItemView) owner, (ExperienceStoreInfo) arg);
                break;
        }
    }
}
