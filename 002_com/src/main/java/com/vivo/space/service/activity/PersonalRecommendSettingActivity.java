/*
 * Shows a settings screen that lists three personalised-recommendation entries in a single-column
 * RecyclerView. Each entry pairs a title string with a description string, both read from
 * resources. The adapter builds every row with the one PersonalRecommendViewHolder creator it is
 * given. The listener passed to the toolbar finishes the activity.
 */
package com.vivo.space.service.activity;

import com.vivo.space.service.R;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.ui.viewholder.PersonalRecommendViewHolder;

import java.util.ArrayList;

public class PersonalRecommendSettingActivity extends ServiceBaseActivity {
    public static final int INITIAL_VALUE = 0;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_personal_rec_setting_activity_layout);
        ((SpaceVToolbar) findViewById(R.id.simple_title_bar)).t(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PersonalRecommendSettingActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        ArrayList viewHolderCreators = new ArrayList<>();
        // Only this creator is registered, so the adapter has one way to build rows, and every
        // item added to dataList below is a PersonalRecommendInfo.
        viewHolderCreators.add(new PersonalRecommendViewHolder.ViewHolderCreator());
        SmartRecyclerViewBaseAdapter adapter = new SmartRecyclerViewBaseAdapter(viewHolderCreators);
        // A RecyclerView lays out no rows until it has a layout manager, so this is set before the
        // adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList dataList = new ArrayList<>();
        // Each info pairs a switch title with its matching description; info, info2 and info3
        // cover the info, product and service settings.
        PersonalRecommendViewHolder.PersonalRecommendInfo info = new PersonalRecommendViewHolder.PersonalRecommendInfo(getResources().getString(R.string.space_service_personal_rec_detail_info_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_info_description));
        PersonalRecommendViewHolder.PersonalRecommendInfo info2 = new PersonalRecommendViewHolder.PersonalRecommendInfo(getResources().getString(R.string.space_service_personal_rec_detail_product_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_product_description));
        PersonalRecommendViewHolder.PersonalRecommendInfo info3 = new PersonalRecommendViewHolder.PersonalRecommendInfo(getResources().getString(R.string.space_service_personal_rec_detail_service_switch_title), getResources().getString(R.string.space_service_personal_rec_detail_service_description));
        // The order of these adds fixes the row order on screen: info first, then product, then
        // service.
        dataList.add(info);
        dataList.add(info2);
        dataList.add(info3);
        // The items are in place before the adapter is attached, so the first layout already shows
        // all three rows.
        adapter.setItems(dataList);
        recyclerView.setAdapter(adapter);
        ((SpaceVToolbar) findViewById(R.id.simple_title_bar)).u(new com.google.android.material.search.j_2(recyclerView, 14));
    }
}
