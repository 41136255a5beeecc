/*
 * Binds a fixed item in the live room's vivo face panel. Every bind shows the same drawable,
 * whatever face item is passed, and routes taps to the host's onPanelDismissed. The host is passed
 * to the parent constructor and also kept here, so the static click helper can read it without
 * going through the parent.
 */
package com.vivo.space.live.delegate;

import com.vivo.space.component.databinding.SpaceComponentNewVivoGifItemBinding;
import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.live.view.LiveLandScapeVivoFaceCategoryPage;
import app.face.text.FaceManager;
import app.dimen.ResourceUtils;

/**
 * 直播间的表情delegate实现类
 */
public final class LiveVivoFaceItemDelegate extends LiveVivoFaceDelegate {

    /**
     * May be null; dispatchShortcutClick reads it on each tap rather than at bind time.
     */
    private final LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost mFaceCategoryHost;

    public LiveVivoFaceItemDelegate(LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost faceCategoryHost) {
        super(faceCategoryHost);
        mFaceCategoryHost = faceCategoryHost;
    }

    /**
     * Passes a tap on the delete item to the host as a face deletion (onPanelDismissed). Nothing happens when the host is null.
     */
    public static void dispatchShortcutClick(LiveVivoFaceItemDelegate delegate) {
        KeyBoardCallback callback = delegate.mFaceCategoryHost;
        if (callback != null) {
            callback.onPanelDismissed();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, FaceManager.FaceItem emoji) {
        SpaceComponentNewVivoGifItemBinding binding = holder.getBinding();

        // The emoji argument is not used, so every bound item looks the same.
        binding.faceImage.setImageDrawable(ResourceUtils.getDrawable3(2131233451));

        // The listener is set again on each bind and only calls the static helper, so it holds no
        // per-item state.
        binding.getRoot().setOnClickListener(v -> dispatchShortcutClick(this));
    }
}
