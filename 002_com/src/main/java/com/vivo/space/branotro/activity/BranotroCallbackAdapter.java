/*
 * One object serves three callback interfaces, and each one casts the shared target to a different
 * class: a list-type linker answered by a renew-detail activity, a bottom-navigation height
 * callback applied to a forum web fragment, and an activity-result callback handed to a
 * post-detail helper. An instance works only for the interface whose cast matches its target. Any
 * other callback on it throws ClassCastException.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drakeet.multitype.JavaClassLinker;
import com.vivo.space.forum.utils.PostDetailActionHelper;
import com.vivo.space.ui.forum.ForumTabWebFragment;

import app.telsatia.ProtectDetailCard;
import blur.navigation.BottomNavigationManager;

public final class BranotroCallbackAdapter implements JavaClassLinker, ActivityResultCallback, BottomNavigationManager.BottomNavHeightCallback {

    public final Object target;

    public BranotroCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // com.drakeet.multitype.JavaClassLinker
    public Class index(int i, Object obj) {
        // The item is cast before the class is looked up, so an item that is not a
        // ProtectDetailCard throws; the returned class comes from the activity helper alone.
        ProtectDetailCard card = (ProtectDetailCard) obj;
        return BranotroRenewDetailActivity.getDetailCardClass((BranotroRenewDetailActivity) this.target);
    }

    @Override // blur.navigation.BottomNavigationManager.BottomNavHeightCallback
    public void onHeightReady(int i) {
        ForumTabWebFragment.setBottomPadding((ForumTabWebFragment) this.target, i);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        PostDetailActionHelper.onMoveResult((PostDetailActionHelper) this.target, (ActivityResult) obj);
    }
}
