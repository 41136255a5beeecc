/*
 * Click listener whose kind selects both the action and how the two stored objects are read. Kind
 * 0 reports a follow click with first as a Context and second as the actor layout. Any other kind
 * clears emoji input with first as the delegate and second as a face item.
 */
package com.vivo.space.live.view;

import android.content.Context;
import android.view.View;

import app.face.text.FaceManager;
import com.vivo.space.live.delegate.LiveEmojiFaceDelegate;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LiveTopLeftActorLayout.reportFollowClick((Context) this.first, (LiveTopLeftActorLayout) this.second);
                break;
            default:
                LiveEmojiFaceDelegate.clearInput((LiveEmojiFaceDelegate) this.first, (FaceManager.FaceItem) this.second);
                break;
        }
    }
}
