/*
 * Binds the administrator group-chat screen's layout. inflate creates the view tree with no
 * parent, then looks up four required children one at a time. It bails out to a single throw as
 * soon as a lookup returns null. The id variable is reassigned before each lookup, so at the throw
 * it names the first missing view. The status bar is required but not stored.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityAdministratorGroupChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SpaceVTabLayout mineGroupTabLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceForumActivityAdministratorGroupChatBinding(@NonNull LinearLayout rootLayout, @NonNull SpaceVTabLayout mineGroupTabLayout, @NonNull ViewPager2 pager, @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootLayout = rootLayout;
        this.mineGroupTabLayout = mineGroupTabLayout;
        this.pager = pager;
        this.simpleTitleBar = simpleTitleBar;
    }

    @NonNull
    public static SpaceForumActivityAdministratorGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives back a detached root; the caller must attach
        // it, for example with setContentView.
        View rootView = inflater.inflate(R.layout.space_forum_activity_administrator_group_chat, null, false);
        // Holds whichever id is currently being looked up. When any lookup fails, the exception
        // message reports that id.
        int id = R.id.mine_group_tab_layout;
        SpaceVTabLayout tabLayout = (SpaceVTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.simple_title_bar;
                SpaceVToolbar titleBar = (SpaceVToolbar) ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.status_bar;
                    // The status bar must exist, but after the check it is discarded rather than
                    // kept in a field.
                    VStatusBar statusBar = (VStatusBar) ViewBindings.findChildViewById(rootView, id);
                    if (statusBar != null) {
                        // The root is cast to LinearLayout, so the layout's top element has to be
                        // one.
                        return new SpaceForumActivityAdministratorGroupChatBinding((LinearLayout) rootView, tabLayout, pager, titleBar);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its "package:id/name" form. For example, if
        // the pager is missing, the message ends with ":id/pager".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
