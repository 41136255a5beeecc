/*
 * Concrete delegate that creates each special list row by inflating its item layout into a
 * ViewHolder.
 */
package com.vivo.space.forum.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;


import com.vivo.space.forum.R;

public final class SpecialPicDelegate extends AbsSpecialPicDelegate {
    @Override
    public final AbsSpecialPicDelegate.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the list attaches
        // the view itself.
        return new AbsSpecialPicDelegate.ViewHolder(LayoutInflater.from(context).inflate(R.layout.space_forum_special_list_item, parent, false));
    }
}
