/*
 * One object implements three listener interfaces, and each callback casts the shared owner to a
 * different type. So an instance only works for the callback whose owner type it was built with:
 * token results go to a share-post activity, thumbnail results to the video editor, and animation
 * updates to a border light effect.
 */
package com.vivo.space.forum.share.activity;

import android.graphics.Bitmap;

import account2.TokenVerifyListener;

import com.vivo.space.ui.imagepick.VideoEditorActivity;
import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;
import com.vivo.videoeditorsdk.layer.Clip;

import lighteffect.animation.AnimationConfig;

public final class EditorCallbacks implements TokenVerifyListener, AnimationConfig.UpdateListener, Clip.OnGetVideoClipDetailThumbnailsListener {
    public final Object owner;

    public EditorCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenVerified(int t, boolean verified) {
        AbsSharePostActivity.continueShareAfterTokenVerify((AbsSharePostActivity) owner, verified);
    }

    /**
     * Only the index and the bitmap are passed on; the clip and the three trailing ints are
     * ignored.
     */
    @Override
    public void onGetDetailThumbnailResult(Clip clip,
                                           int i,
                                           Bitmap b,
                                           int u1,
                                           int u2,
                                           int u3) {
        VideoEditorActivity.onThumbnailResult((VideoEditorActivity) owner, i, b);
    }

    @Override
    public void onUpdate(float progress, int state) {
        BorderHighLightEffect.advanceIn((BorderHighLightEffect) owner, state);
    }
}
