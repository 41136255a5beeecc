/*
 * Pairs a target with an argument and serves three unrelated callback interfaces. Each forwards
 * its own parameters plus both stored objects to a static method: saved-bitmap results go to a
 * share delegate, tab setup goes to a personal page activity, and timed text goes to the video
 * engine. The casts inside each method fix which target and argument types an instance may carry,
 * so an instance built for one interface throws ClassCastException if it is used through another.
 */
package com.vivo.playengine.engine;

import android.media.TimedText;

import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import app.image2.ImageSaveTask;
import app.share2.ShareOption;

import java.util.List;

public final class TimedTextAdapter implements OnPlayerTimedTextListener, TabLayoutMediator.TabConfigurator, ImageSaveTask.SaveCallback {
    public final Object argument;
    public final Object target;

    public TimedTextAdapter(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // app.image2.ImageSaveTask.SaveCallback
    public void onSaveComplete(String path, String name) {
        ShareItemDelegate.onBitmapSaved((ShareItemDelegate) this.target, (ShareOption) this.argument, path, name);
    }

    @Override // com.torviria.widget.tabs.internal.TabLayoutMediator.TabConfigurator
    public void configureTab(VTabLayoutInternal.Tab tab, int position) {
        // The argument is cast to a raw List, so its element type is not checked here.
        PersonalPageWithTabActivity.bindTabItem((PersonalPageWithTabActivity) this.target, (List) this.argument, tab, position);
    }

    @Override // com.vivo.playengine.engine.listener.OnPlayerTimedTextListener
    public void onTimedText(IRealPlayer player, TimedText timedText) {
        VivoVideoEngineAsync.dispatchTimedText((VivoVideoEngineAsync) this.target, (OnPlayerTimedTextListener) this.argument, player, timedText);
    }
}
