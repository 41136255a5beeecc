/*
 * Shows the forum navigation entries as one row of a smart recycler view. The creator pairs the
 * NavigationData class with this holder and builds a fresh ForumTabNavigationLayout from the
 * parent's context. onBind then hands the item's navigation list to that layout.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumMainPageThreadList;

import java.util.List;

public class ForumTabNavigationViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final ForumTabNavigationLayout navigationLayout;

    public static final class NavigationData {
        public List<ForumMainPageThreadList.DataBean.NavigationsBean> navigations;
    }


    public ForumTabNavigationViewHolder(View view) {
        super(view);
        // The cast holds because ViewHolderCreator always passes a ForumTabNavigationLayout; any
        // other item view would throw ClassCastException here.
        navigationLayout = (ForumTabNavigationLayout)view;
    }

    @Override
    public final void onBind(int position, Object data) {
        // Null data leaves the layout showing whatever navigations it was last given.
        if (data == null) {
            return;
        }
        NavigationData navigationData = (NavigationData)data;
        navigationLayout.setNavigations(navigationData.navigations);
    }

    public static final class ViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        public final Class getDataClass() {
            return NavigationData.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new ForumTabNavigationViewHolder(new ForumTabNavigationLayout(parent.getContext()));
        }
    }
}
