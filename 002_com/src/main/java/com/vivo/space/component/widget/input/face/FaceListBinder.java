/*
 * One-method contract through which a RecyclerView is handed over for binding.
 */
package com.vivo.space.component.widget.input.face;

import androidx.recyclerview.widget.RecyclerView;

public interface FaceListBinder {

    void bindRecyclerView(RecyclerView recyclerView);

}
