/*
 * Shows manual search results in a RecyclerView and opens a screen when a row is tapped. dataType,
 * copied from the ManualSearchBean data source on each bind, decides both how a row's title and
 * subtitle are built and what a tap opens. For type 1, a level-0 result opens
 * ManualCatelogActivity at a group position, and level-1 or level-2 results open
 * ManualDetailActivity. For type 2, a tap opens ManualCatelogActivity with the data source's
 * catalog info and captcha. The adapter is the one click listener for every row, and each row's
 * ResultBean reaches onClick through the view tag. The keyword, expanded flag, highlighted flag
 * and catalog info set through the setters are handed to ManualDetailActivity.launch when a row is
 * tapped.
 */
package com.vivo.space.phonemanual.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.phonemanual.jsonparser.data.ManualCatalogInfo;
import com.vivo.space.phonemanual.mvp.MVPBaseActivity;

import java.util.ArrayList;

import manualsearch.ManualSearchBean;

public class SearchResultRvAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ManualCatalogInfo catalogInfo;
    private boolean expanded;
    private boolean highlighted;
    private MVPBaseActivity activity;
    /**
     * Stays -1 until a bind sees a non-null data source. Any value other than 1 or 2 leaves the
     * title text unset in bind and makes taps do nothing.
     */
    private int dataType;
    /**
     * Expected to hold ManualSearchBean.ResultBean objects, which onBindViewHolder casts each
     * entry to.
     */
    private ArrayList items;
    private ManualSearchBean dataSource;
    private String searchKeyword;

    @Override
    public final int getItemCount() {
        // Both a null list and an empty list give zero rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public final void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final void setCatalogInfo(ManualCatalogInfo catalogInfo) {
        this.catalogInfo = catalogInfo;
    }

    public final void setItems(ArrayList items) {
        // Only swaps the reference and makes no notify call, so the caller has to tell the
        // RecyclerView the data changed.
        this.items = items;
    }

    public SearchResultRvAdapter(MVPBaseActivity activity, ManualSearchBean dataSource) {
        dataType = -1;
        // Starts empty rather than null, so a fresh adapter reports zero rows.
        items = new ArrayList<>();
        catalogInfo = null;
        expanded = false;
        highlighted = false;
        this.activity = activity;
        this.dataSource = dataSource;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ManualSearchBean dataSource = this.dataSource;
        // With a null data source, dataType keeps its previous value, which is -1 if it was never
        // set.
        if (dataSource != null) {
            dataType = dataSource.getDataType();
        }
        androidx.concurrent.futures.c_2.a(new StringBuilder("onBindViewHolder mDataType = "), dataType,
                "SearchResultRvAdapter");
        ViewHolder viewHolder;
        viewHolder = (ViewHolder) holder;
        // A ClassCastException is thrown here if the list holds anything other than a ResultBean.
        ManualSearchBean.ResultBean resultBean = (ManualSearchBean.ResultBean) items.get(position);
        int type = dataType;
        // For type 1, the level picks the title and the subtitle path. For example, a level-2
        // result shows its third-level title, with the subtitle "First>Second" built from its
        // first- and second-level titles.
        if (type == 1) {
            if (resultBean.getLevel() == 0) {
                viewHolder.title.setText(resultBean.getFirstLevelTitle());
                viewHolder.subTitle.setVisibility(View.GONE);
            } else if (resultBean.getLevel() == 1) {
                viewHolder.title.setText(resultBean.getSecondLevelTitle());
                viewHolder.subTitle.setText(resultBean.getFirstLevelTitle());
                viewHolder.subTitle.setVisibility(View.VISIBLE);
            } else if (resultBean.getLevel() == 2) {
                viewHolder.title.setText(resultBean.getThirdLevelTitle());
                viewHolder.subTitle.setText(resultBean.getFirstLevelTitle() + ">" + resultBean.getSecondLevelTitle());
                viewHolder.subTitle.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            viewHolder.title.setText(resultBean.getFirstLevelTitle());
            viewHolder.subTitle.setVisibility(View.GONE);
        }
        // Dark mode is checked on every bind, so rebound rows follow the current theme.
        boolean isDarkMode = DarkModeUtils.isDarkMode(activity);
        viewHolder.title.setTextColor(activity.getResources().getColor(
                isDarkMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        viewHolder.subTitle.setTextColor(activity.getResources().getColor(
                isDarkMode ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_878787));
        viewHolder.divider.setDividerColor(activity.getResources().getColor(
                isDarkMode ? com.vivo.space.lib.R.color.color_26ffffff : com.vivo.space.lib.R.color.color_f5f5f5));
        // The tag carries the bean to the shared onClick, because a single listener instance
        // serves every row.
        viewHolder.itemView.setTag(resultBean);
        viewHolder.itemView.setOnClickListener(this);
    }

    /**
     * Flag 2 adds the serializable catalog info and the captcha, and flag 1 adds the group
     * position. Any other flag sends only the flag itself.
     */
    private void jumpToCatalogActivity(int jumpFlag, ManualCatalogInfo info, int groupPosition, String captcha) {
        Context context = this.activity;
        // Without an activity there is no context to start from, so the jump is logged and
        // dropped.
        if (context == null) {
            LogUtils.logError("SearchResultRvAdapter", "jumpToCatalogActivity not instanceof Act");
            return;
        }
        Intent intent = new Intent(context, ManualCatelogActivity.class);
        intent.putExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", jumpFlag);
        if (jumpFlag == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.vivo.space.ikey.CATALOG_PREMENU_DATA_FLAG", info);
            intent.putExtras(bundle);
            intent.putExtra("com.vivo.space.spkey.CATALOG_PREVIEW_CAPTCHA", captcha);
        } else if (jumpFlag == 1) {
            intent.putExtra("com.vivo.space.ikey.CATALOG_GROUP_POSITION_FLAG", groupPosition);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        // Only rows tagged in onBindViewHolder pass this check; other views are ignored.
        if (view.getTag() instanceof ManualSearchBean.ResultBean) {
            ManualSearchBean.ResultBean resultBean = (ManualSearchBean.ResultBean) view.getTag();
            if (resultBean == null) {
                LogUtils.logError("SearchResultRvAdapter", "onClick getTag is Null");
                return;
            }
            LogUtils.logDebug("SearchResultRvAdapter", "onClick start");
            int type = dataType;
            ManualCatalogInfo info = null;
            // dataType is read at click time, so it reflects the data source as seen at the most
            // recent bind.
            if (type == 1) {
                if (resultBean.getLevel() == 0) {
                    jumpToCatalogActivity(1, null, resultBean.getGroupPosition(), null);
                    return;
                }
                // Level 1 and level 2 launch the same detail screen with the same arguments, where
                // the result's position and detail key choose the entry.
                if (resultBean.getLevel() == 1) {
                    int position = resultBean.getPosition();
                    String detailKey = resultBean.getDetailKey();
                    String keyword = searchKeyword;
                    ManualCatalogInfo catalog = catalogInfo;
                    boolean isExpanded = expanded;
                    boolean highlight = highlighted;
                    ManualDetailActivity.launch(activity, position, detailKey, keyword, catalog, isExpanded, highlight, false);
                    return;
                }
                if (resultBean.getLevel() == 2) {
                    int position = resultBean.getPosition();
                    String detailKey = resultBean.getDetailKey();
                    String keyword = searchKeyword;
                    ManualCatalogInfo catalog = catalogInfo;
                    boolean isExpanded = expanded;
                    boolean highlight = highlighted;
                    ManualDetailActivity.launch(activity, position, detailKey, keyword, catalog, isExpanded, highlight, false);
                    return;
                }
                // Type-1 results with any other level do nothing on tap.
                return;
            }
            if (type == 2) {
                // With a null data source, the catalog info stays null and the captcha is the
                // empty string, and the jump still happens.
                ManualSearchBean dataSource = this.dataSource;
                if (dataSource != null) {
                    info = dataSource.getCatalogInfo();
                }
                String captcha = dataSource == null ? "" : dataSource.getCaptcha();
                LogUtils.logDebug("SearchResultRvAdapter",
                        new StringBuilder("onClick catalogInfo is null = ").append(info != null ? false : true)
                        .append(" captcha is empty = ").append(TextUtils.isEmpty(captcha)).toString());
                // The group position of -1 is not put into the intent, because that extra is only
                // added for flag 1.
                jumpToCatalogActivity(2, info, -1, captcha);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.logDebug("SearchResultRvAdapter", "SearchResultRvAdapter");
        // Inflated with a null root; RecyclerView attaches the row to the parent later.
        View inflate = LayoutInflater.from(activity).inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_search_item, null);
        return new ViewHolder(inflate);
    }

    /**
     * Caches the title, subtitle and divider views once per row so binding does not search for
     * them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView subTitle;
        private SpaceVDivider divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.vivo.space.phonemanual.R.id.title);
            subTitle = (TextView) itemView.findViewById(com.vivo.space.phonemanual.R.id.sub_title);
            divider = (SpaceVDivider) itemView.findViewById(com.vivo.space.phonemanual.R.id.divider);
        }
    }
}
