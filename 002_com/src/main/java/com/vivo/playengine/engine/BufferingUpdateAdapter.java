/*
 * Holds a target and an argument and, depending on which of its two callback interfaces is
 * invoked, forwards the call to a static handler along with that callback's own parameters. An
 * instance only works through the interface its target and argument were built for.
 */
package com.vivo.playengine.engine;

import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate;
import app.image2.ImageSaveTask;
import app.share2.ShareOption;

public final class BufferingUpdateAdapter implements OnPlayerBufferingUpdateListener, ImageSaveTask.SaveCallback {
    public final Object argument;
    public final Object target;

    public BufferingUpdateAdapter(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // app.image2.ImageSaveTask.SaveCallback
    public void onSaveComplete(String path, String name) {
        // A target that is not a ShareItemDelegate, or an argument that is not a ShareOption,
        // fails here with ClassCastException.
        ShareItemDelegate.onImageUrlSaved((ShareItemDelegate) this.target, (ShareOption) this.argument, path, name);
    }

    @Override // com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener
    public void onBufferingUpdate(IRealPlayer player, long value) {
        VivoVideoEngineAsync.dispatchBufferingUpdate((VivoVideoEngineAsync) this.target, (OnPlayerBufferingUpdateListener) this.argument, player, value);
    }
}
