/*
 * Forwards a click to the no-product horizontal layout's onJumpClick with the data bound at
 * construction, so every click uses that same data whichever view was clicked.
 */
package com.vivo.space.widget.newproduct.live;

import android.view.View;

import com.vivo.space.jsonparser.data.NewProductLiveData;

public final class NoProductClickListener implements View.OnClickListener {
    public final NewProductLiveHorNoProductLayout layout;
    public final NewProductLiveData data;

    public NoProductClickListener(NewProductLiveHorNoProductLayout layout, NewProductLiveData data) {
        this.layout = layout;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.layout.onJumpClick(this.data);
    }
}
