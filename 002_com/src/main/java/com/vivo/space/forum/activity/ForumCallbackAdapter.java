/*
 * One adapter object implements four unrelated callback interfaces and forwards each call to a
 * static method on a different screen, casting its single stored target to match. Which interface
 * is used decides what the target must be. Load-more expects a person post search activity, tab
 * configuration a post preview activity, menu clicks a campaign list activity, and settings value
 * changes a live coverage view.
 */
package com.vivo.space.forum.activity;

import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.forum.campaign.CampaignListActivity;
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity;
import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import app.device.SettingsFieldChangeManager;
import app.anim.SpaceTabLayoutMediator;

public final class ForumCallbackAdapter implements ForumLoadMoreFooter.OnLoadMoreListener, VToolbarInternal.OnMenuItemClickListener, SpaceTabLayoutMediator.TabConfigurator, SettingsFieldChangeManager.ValueChangedListener {
    public final KeyEvent.Callback target;

    public ForumCallbackAdapter(KeyEvent.Callback callback) {
        this.target = callback;
    }

    @Override
    public final void onLoadMore() {
        ForumPersonPostSearchActivity.resetSearch((ForumPersonPostSearchActivity) this.target);
    }

    @Override
    public final void configure(VTabLayoutInternal.n_2 tab, int position) {
        ForumPostPreviewActivity.setTabTitle((ForumPostPreviewActivity) this.target, tab, position);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CampaignListActivity.toggleMenuPopup((CampaignListActivity) this.target, menuItem);
        // Returns true for any item, marking every menu click as consumed.
        return true;
    }

    @Override
    public final void onValueChanged() {
        LivePageCoverageCustomView.handleRefresh((LivePageCoverageCustomView) this.target);
    }
}
