/*
 * Hosts a screen whose content view and behaviour come from OfflineListPresenter. onCreate
 * inflates a root layout, adds the view the presenter creates, sets the presenter's source to
 * "FORUM_ICON", wires the title bar's left image to finish the activity, and finally starts the
 * presenter. The pause, resume and destroy lifecycle calls, permission results and status-bar
 * scroll-to-top requests are forwarded to the presenter, each behind a null check.
 */
package com.vivo.space.forum.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.widget.SimpleTitleBar;

import xb.OfflineListPresenter;

import app.device.StatusBarUtils;

public class OfflineListActivity extends ForumBaseActivity {

    private OfflineListPresenter mPresenter;

    @Override
    public final void clickStatusBarScrollToTop() {
        OfflineListPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.scrollToTop();
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, so the presenter's view is added to it before it becomes the
        // content view.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(com.vivo.space.forum.R.layout.space_forum_offline_activity_root_layout, null);
        OfflineListPresenter presenter = new OfflineListPresenter(this);
        this.mPresenter = presenter;
        View contentView = presenter.createView();
        // The source is set after createView and before start is called further down.
        this.mPresenter.setSource("FORUM_ICON");
        viewGroup.addView(contentView);
        setContentView(viewGroup);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        ((SimpleTitleBar) findViewById(com.vivo.space.forum.R.id.simple_title_bar)).setLeftImgClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OfflineListActivity.this.finish();
            }
        });
        // The presenter is started only after the content view and the title bar are in place.
        OfflineListPresenter currentPresenter = this.mPresenter;
        if (currentPresenter != null) {
            currentPresenter.start();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        OfflineListPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        OfflineListPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.pause();
        }
    }

    /**
     * Forwards the result so the presenter can react to the permissions it requested.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OfflineListPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        OfflineListPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.resume();
        }
    }
}
