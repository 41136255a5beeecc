package com.vivo.playengine.engine.listener;

import com.vivo.playengine.model.IPlayModel;

/** Asked by a shared player whether a list still holds it and whether a model is the view it first played in. */
public interface SearchAdapterListener {
    boolean shareContiansPlayer();

    boolean shareIsOrignalPlayView(IPlayModel model);
}
