package com.vivo.space.widget;

/** Told by a {@link ReceiverViewGroup} how high its rows of receivers now are (pixels). */
public interface ReceiverListener {
    void onContentHeightChanged(int height);
}
