/*
 * Serves two callbacks through one stored target. As a bottom-navigation height callback it passes
 * the height to a login window manager. As a fragment result listener it inserts the selected
 * contacts as mentions into the post detail comment box. The callback an instance is registered
 * for decides the target's type, so it must be given the matching object.
 */
package com.vivo.space.forum.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.vivo.space.forum.contact.SelContactBean;
import com.vivo.space.ui.floatingwindow.RecommendLoginWindowManager;

import java.util.Iterator;

import app.detect.model.NamedDetectResult;
import blur.navigation.BottomNavigationManager;

public final class ForumSelectContactResultListener implements FragmentResultListener, BottomNavigationManager.BottomNavHeightCallback {
    public final Object target;

    public ForumSelectContactResultListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onHeightReady(int i) {
        RecommendLoginWindowManager.updateOffset((RecommendLoginWindowManager) this.target, i);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        int i = ForumPostDetailListActivity.INIT_MARKER;
        Iterable parcelableArrayList = bundle.getParcelableArrayList("select_contact_result_key");
        // A missing list is skipped; each contact becomes a mention built from its name and user
        // id, with -1 for the two remaining arguments.
        if (parcelableArrayList != null) {
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                SelContactBean selContactBean = (SelContactBean) it.next();
                ((ForumPostDetailListActivity) this.target).getBinding().commentInput.getEditText().insertMention(new NamedDetectResult(selContactBean.getName(), selContactBean.getUserId(), -1, -1));
            }
        }
    }
}
