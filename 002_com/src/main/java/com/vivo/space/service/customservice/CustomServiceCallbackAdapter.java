/*
 * One callback object serves four unrelated interfaces, and each casts owner to the type it
 * expects, so owner must match the interface the instance is registered with. An activity result
 * goes to the custom-service activity's pick handler, and animation updates forward their int
 * value to an outer-glow effect. Animation end picks its target by kind, and subscribe emits a
 * cached shop list page for a classify floor.
 */
package com.vivo.space.service.customservice;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.x_2;

import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;
import com.vivo.space.shop.classify.data.parse.ShopListMainParser;
import com.vivo.systemlighteffect.ambientlight.AmbientEffectNode;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.PanelSurfaceLightEffect;

import app.space.ui.ShopPreferences;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import lighteffect.animation.AnimationConfig;

// Shared callback; kind selects which effect onEnd notifies.
public final class CustomServiceCallbackAdapter implements ActivityResultCallback, AnimationConfig.UpdateListener, AnimationConfig.EndListener, ObservableOnSubscribe {
    public final int kind;
    public final Object owner;

    public CustomServiceCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        CustomServiceActivity.handlePickResult((CustomServiceActivity) this.owner, (ActivityResult) obj);
    }

    @Override
    public void onEnd() {
        switch (this.kind) {
            case 2:
                PanelSurfaceLightEffect.startArcAnimation((PanelSurfaceLightEffect) this.owner);
                return;
            default:
                AmbientEffectNode.notifyHideAnimationEnd((AmbientEffectNode) this.owner);
                return;
        }
    }

    @Override
    public void onUpdate(float f, int i) {
        // The float argument is ignored; only the int is passed on.
        FullFlowOuterGrowGradientEffect.growGradientAlpha((FullFlowOuterGrowGradientEffect) this.owner, i);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // A missing timestamp defaults to 0, so the age is huge and the cache counts as stale.
        long lastTime = ShopPreferences.getInstance().getLong("com.vivo.space.spkey.CLASSIFY_FIRST_PAGE_CACHE_LAST_TIME", 0L);
        // The cache is valid for one day
        boolean z = Math.abs(System.currentTimeMillis() - lastTime) < 86400000L;
        x_2.c("loadCacheShopList isValidCache=", "ShopLoadCacheManager", z);
        if (z) {
            ClassifyTabFloorItem classifyTabFloorItem = (ClassifyTabFloorItem) this.owner;
            if (classifyTabFloorItem != null) {
                // Cached page data is stored per floor, keyed by a prefix plus the floor id; an
                // absent entry reads as an empty string.
                String strConcat = "com.vivo.space.spkey.SHOP_LIST_PAGE_ID_PRE_" + classifyTabFloorItem.getFloorId();
                String str = ShopPreferences.getInstance().getString(strConcat, "");
                ShopListDataWrapper shopListDataWrapperParseData = new ShopListMainParser(classifyTabFloorItem).parseData(str);
                if (shopListDataWrapperParseData != null) {
                    observableEmitter.onNext(shopListDataWrapperParseData);
                    return;
                }
                // When parsing yields null, an empty wrapper is emitted instead, so subscribers
                // receive exactly one item whether the cache is stale, the owner is null or the
                // data unreadable.
                observableEmitter.onNext(new ShopListDataWrapper());
                return;
            }
        }
        observableEmitter.onNext(new ShopListDataWrapper());
    }
}
