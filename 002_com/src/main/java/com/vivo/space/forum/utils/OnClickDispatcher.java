/*
 * One View click listener that chooses its action by the int kind given at construction. Kind 0
 * treats target as a Context, payload as a VideoCoverCallback and extra as a
 * ForumPostDetailShowLivePhotoController, then calls onLeftTopClick.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.view.View;

import com.vivo.space.service.widget.customservice.ServicePeopleGuideItemView;

import java.util.ArrayList;

import forum.delegate.VideoCoverCallback;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object extra;
    public final Object target;

    public OnClickDispatcher(Object target, int tag, Object extra1, Object extra2) {
        this.kind = tag;
        this.target = target;
        this.payload = extra1;
        this.extra = extra2;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                VideoCoverCallback videoCoverCallback = (VideoCoverCallback) payload;
                ForumPostDetailShowLivePhotoController controller = (ForumPostDetailShowLivePhotoController) extra;
                ForumPostDetailShowLivePhotoController.onLeftTopClick((Context) target, videoCoverCallback, controller);
                break;
            // Every kind other than 0 lands here. Target must be a ServicePeopleGuideItemView,
            // payload an ArrayList and extra a String title, or the casts throw
            // ClassCastException.
            default:
                ArrayList items = (ArrayList) payload;
                String title = (String) extra;
                ServicePeopleGuideItemView.showCategoryItems((ServicePeopleGuideItemView)target, items, title, v);
                break;
        }


    }
}
