/*
 * Shows a settings screen with three personal recommendation items in a recycler list. onCreate
 * sets up the layout and toolbar, builds the items and a SmartRecyclerViewBaseAdapter fed by one
 * RecommendViewHolderFactory, binds a BlurEffectManager to the toolbar and list, and applies side
 * padding. The padding rule runs again on every configuration change, and the activity is
 * registered under its route path.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.activity.ForumShortcutClickListener;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.settings.viewholder.PersonalRecommendViewHolder;
import com.vivo.space.service.utils.CtsCommonUtil;

import blur.navigation.BlurEffectManager;
import app.device.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/service/recommend_settings_activity")
public class PersonalRecommendSettingActivity extends ServiceBaseActivity {
    private SpaceRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        setContentView(R.layout.space_service_personal_rec_setting_activity_layout);
        SpaceVToolbar spaceVToolbar = this.findViewById(R.id.simple_title_bar);
        // This listener only finishes the activity.
        spaceVToolbar.B0(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = this.findViewById(R.id.list);
        // The adapter is built from this list of holder factories, and the items are given to it
        // separately through setItems.
        final List list = new ArrayList();
        list.add(new PersonalRecommendViewHolder.RecommendViewHolderFactory());
        final SmartRecyclerViewBaseAdapter adapter = new SmartRecyclerViewBaseAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final List<PersonalRecommendViewHolder.RecommendItem> itemList = new ArrayList<>();
        // Each item takes a title, a description and a boolean; only the service item passes true.
        final PersonalRecommendViewHolder.RecommendItem itemInfo = new PersonalRecommendViewHolder.RecommendItem(getResources().getString(R.string.space_service_personal_rec_detail_info_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_info_description), false);
        final PersonalRecommendViewHolder.RecommendItem itemProduct = new PersonalRecommendViewHolder.RecommendItem(getResources().getString(R.string.space_service_personal_rec_detail_product_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_product_description), false);
        final PersonalRecommendViewHolder.RecommendItem itemService = new PersonalRecommendViewHolder.RecommendItem(getResources().getString(R.string.space_service_personal_rec_detail_service_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_service_description), true);
        itemList.add(itemInfo);
        itemList.add(itemProduct);
        itemList.add(itemService);
        // Items are set before the adapter is attached, in the order info, product, service.
        adapter.setItems(itemList);
        mRecyclerView.setAdapter(adapter);
        spaceVToolbar.C0(new ForumShortcutClickListener(this, 6));
        replaceSystemWindowInsets(this.findViewById(R.id.root_layout));
        // The manager is stored in the field declared at the end of the class. The toolbar is
        // bound as its blur target, and the list is passed to enableBlurEffectByRecyclerView.
        helper = new BlurEffectManager(this);
        helper.bindBlurTarget(spaceVToolbar);
        helper.enableBlurEffectByRecyclerView(mRecyclerView);
        // Runs after the list is set up, so the side padding is in place before the list first
        // lays out.
        updateRecyclerPadding();
    }

    /**
     * Static entry point for other classes. It reads mRecyclerView, which is only set in onCreate,
     * so calling it before then throws a NullPointerException.
     */
    public static void scrollToTop(PersonalRecommendSettingActivity activity) {
        activity.mRecyclerView.smoothScrollToPosition(0);
    }

    private void updateRecyclerPadding() {
        // Guards calls that arrive before onCreate has found the list.
        if (mRecyclerView == null) {
            return;
        }
        // Side padding is replaced only on OS version 15 or later when the list shows no grid
        // indent of its own. Top and bottom padding are kept as they are.
        if (AppInfoUtils.getOsVersion() >= 15.0F && getResources() != null && !mRecyclerView.isGridIndentShown()) {
            // When the condition fails nothing is reset, so side padding set by an earlier call
            // stays, for example after the grid indent becomes shown.
            final int sidePadding = CtsCommonUtil.getFreeFormPadding(this);
            mRecyclerView.setPadding(sidePadding, mRecyclerView.getPaddingTop(),
                    sidePadding, mRecyclerView.getPaddingBottom());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the padding rule so it follows the new configuration.
        updateRecyclerPadding();
    }

    private BlurEffectManager helper = null;
}
