/*
 * Forwards five unrelated callbacks, one per implemented listener interface, to static methods on
 * whichever object was passed in as owner. Each callback casts the same owner field to a different
 * class, so one instance can only serve the callback whose target class matches its owner; any
 * other callback would throw ClassCastException.
 */
package com.vivo.space.forum.contact;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.shop.comment.CommentGoodsActivity;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowEffect;
import com.vivo.systemlighteffect.panellight.KeyboardSurfaceLightEffect;
import lighteffect.animation.AnimationConfig;

/** Callback shared by several owners; each method casts {@code owner} to its own target. */
public final class CallbackAdapter implements ForumLoadMoreFooter.OnLoadMoreListener, ActivityResultCallback, AnimationConfig.UpdateListener, AnimationConfig.ValueListener, BaseLightEffect.RedrawListener {
    /**
     * Set once in the constructor and cast again on every callback; nothing here checks its type
     * in advance.
     */
    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        SelectContactDialogFragment.loadNextPage((SelectContactDialogFragment) owner);
    }

    @Override
    public void onValueChanged2(float value) {
        KeyboardSurfaceLightEffect.setScanProgress((KeyboardSurfaceLightEffect) owner, value);
    }

    @Override
    public void onBoundsChanged() {
        BaseSurfaceLightEffect.updateNodeBounds((BaseSurfaceLightEffect) owner);
    }

    @Override
    public void onActivityResult(Object result) {
        // The untyped result is cast to ActivityResult before it is forwarded.
        CommentGoodsActivity.onImagePickResult((CommentGoodsActivity) owner, (ActivityResult) result);
    }

    @Override
    public void onUpdate(float fraction, int progress) {
        // Only the integer progress is forwarded; the fraction argument is dropped.
        FullFlowOuterGrowEffect.shrinkProgress((FullFlowOuterGrowEffect) owner, progress);
    }
}
