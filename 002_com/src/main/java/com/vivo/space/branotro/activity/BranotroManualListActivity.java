/*
 * Lists the guidance entries for the device series and renders each one in one of three row
 * styles. onCreate reads the iQOO or default guidance string array and wraps each string in a
 * LoadState2 whose flags record the row style. It then sets up the immersive status bar, the
 * toolbar and the ListView, which binds the rows through ManualItemAdapter. Row clicks go to
 * ManualListItemClickListener, and the static getManualItems exposes the backing list of rows.
 */
package com.vivo.space.branotro.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import adapter.BaseListAdapter;
import adapter.ViewHolder;
import app.recycle.LoadState2;
import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class BranotroManualListActivity extends BranotroBaseActivity {
    private BranotroManualListActivity activity;
    private ListView listView;
    /**
     * Raw list of LoadState2 rows in array order, filled in onCreate before it is handed to the
     * adapter.
     */
    private ArrayList items = new ArrayList();

    // Accessor for the manual entries
    static ArrayList getManualItems(BranotroManualListActivity activity) {
        return activity.items;
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_branotro_manual_list_activity);
        activity = this;

        String[] array;
        if (TextUtils.equals("IQOO", SystemInfoUtils.getVivoSeries())) {
            array = activity.getResources().getStringArray(R.array.space_branotro_branotro_guidance_iqoo);
        } else {
            array = activity.getResources().getStringArray(R.array.space_branotro_branotro_guidance);
        }

        // Row styles are fixed by position: rows 0 and 4 are marked exposed, rows 3 and 7 are
        // marked reported, and all others get neither flag. With an array of fewer than 8 entries,
        // the later flags never apply.
        for (int i = 0; i < array.length; i++) {
            LoadState2 item = new LoadState2();
            if (i == 0 || i == 4) {
                item.markExposed();
            }
            if (i == 3 || i == 7) {
                item.markReported();
            }
            item.setValue(array[i]);
            items.add(item);
        }
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));

        listView = findViewById(R.id.listview);
        SpaceVToolbar vToolbar = findViewById(R.id.simple_title_bar);
        vToolbar.setNavigationClickListener(new ManualListCloseListener(this));

        ManualItemAdapter manualItemAdapter = new ManualItemAdapter(activity, items, R.layout.space_branotro_base_item);
        listView.setAdapter(manualItemAdapter);
        listView.setOnItemClickListener(new ManualListItemClickListener(this));
    }

    /**
     * Each branch of bindView sets the visibility of every child it touches, so a recycled row
     * view never keeps the layout of a different style.
     */
    public final class ManualItemAdapter extends BaseListAdapter<LoadState2> {
        public ManualItemAdapter(Context context, List data, int resId) {
            super(context, data, resId);
        }

        @Override
        public final void bindView(ViewHolder viewHolder, int position, List<LoadState2> data) {
            TextView title = (TextView) viewHolder.getChildView(R.id.title);
            TextView titleSecond = (TextView) viewHolder.getChildView(R.id.title_second);
            ImageView image = (ImageView) viewHolder.getChildView(R.id.image);
            RelativeLayout content = (RelativeLayout) viewHolder.getChildView(R.id.content);
            RelativeLayout bottom = (RelativeLayout) viewHolder.getChildView(R.id.bottom);
            TextView line = (TextView) viewHolder.getChildView(R.id.line);

            LoadState2 item = data.get(position);
            // Reported is checked first, so a row carrying both flags renders in the reported
            // style: title and image shown, bottom view shown, divider line hidden.
            if (item.isReported()) {
                titleSecond.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                title.setText(item.getValue());
                bottom.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                content.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);
            } else {
                // Exposed rows show their text in title_second with no image, keep the line, hide
                // the bottom view and use a plain white background instead of the selector
                // drawable.
                boolean isBlank = item.isExposed();
                if (isBlank) {
                    titleSecond.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    titleSecond.setText(item.getValue());
                    line.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    content.setBackgroundColor(listView.getResources().getColor(com.vivo.space.lib.R.color.white));
                } else {
                    // Rows with neither flag show title and image with the line visible and the
                    // bottom view hidden.
                    titleSecond.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    title.setText(item.getValue());
                    line.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    content.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_selector_bg);
                }
            }
        }
    }
}
