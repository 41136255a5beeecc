/*
 * Shows the suggestion card for a failed check item, built from a SuggestBean. onBind first fills
 * the bean's title and suggestion list from string resources according to its check item id and
 * writes them back into the bean. It then renders the title and inflates one child row per
 * suggestion into the content layout. An empty title collapses the spacing above the content, and
 * a bean with no suggestions hides both the title and the content. SuggestViewHolderFactory
 * inflates the card and declares SuggestBean as its payload class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.SheetController;
import app.fenlalin.bean.SuggestionItem;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.result.viewholder.data.SuggestBean;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

/**
 * 系统失败项的提示内容
 *
 */
public class SuggestViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * 根布局
     */
    private LinearLayout tipRootLayout;
    /**
     * 标题
     */
    private TextView tipsTypeName;
    /**
     * tip的子项列表
     */
    private LinearLayout tipsContentLayout;

    /**
     * Field initialisers run after the superclass constructor, so getContext() is called only once
     * the base holder is built. The resources are then reused for every bind.
     */
    private Resources resources = getContext().getResources();

    public SuggestViewHolder(View itemView) {
        super(itemView);
        tipRootLayout = itemView.findViewById(R.id.tip_root_layout);
        tipsTypeName = itemView.findViewById(R.id.tips_type_name);
        tipsContentLayout = itemView.findViewById(R.id.tips_content_layout);
    }

    @Override
    public final void onBind(int position, Object object) {
        final LinearLayout tipsContentLayout = this.tipsContentLayout;
        final TextView tipsTypeName = this.tipsTypeName;
        // A null payload hides the title and the content and skips everything else. A non-null
        // payload makes both visible again before the bean decides what stays shown.
        if (object == null) {
            tipsTypeName.setVisibility(View.GONE);
            tipsContentLayout.setVisibility(View.GONE);
            return;
        } else {
            tipsTypeName.setVisibility(View.VISIBLE);
            tipsContentLayout.setVisibility(View.VISIBLE);
        }
        final SuggestBean bean = (SuggestBean) object;

        // A fresh list is built on each bind and stored into the bean, so rebinding the same bean
        // replaces its suggestions rather than appending to the old list.
        final ArrayList<SuggestionItem> data = new ArrayList<>();
        Resources resources = this.resources;
        // Ids 10, 11 and 30 set the shared suggestion title with one, two and one items. Id 13
        // clears the title and picks a single tip from the header status code. Any other id leaves
        // the bean's title and list as they were and only logs.
        switch (bean.getCheckItemId()) {
            case 10:
                //故障类型
                bean.setTitle(resources.getString(
                        R.string.space_hardware_check_result_suggest));

                SuggestionItem suggestItem1 = new SuggestionItem(
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_charging_slow_title),
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_charging_slow_content));
                data.add(suggestItem1);
                bean.setSuggestionList(data);
                break;
            case 11:
                //故障类型
                bean.setTitle(resources.getString(
                        R.string.space_hardware_check_result_suggest));

                SuggestionItem suggestItem2 = new SuggestionItem(
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_cant_charging_title),
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_cant_charging_content));
                SuggestionItem suggestItem3 = new SuggestionItem(
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_cant_charging_title2),
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_cant_charging_content2));
                data.add(suggestItem2);
                data.add(suggestItem3);
                bean.setSuggestionList(data);
                break;
            case 30:
                bean.setTitle(resources.getString(
                        R.string.space_hardware_check_result_suggest));

                // The empty title makes this row hide its title view in the loop below.
                SuggestionItem suggestItem4 = new SuggestionItem("",
                        resources.getString(
                                R.string.space_hardware_check_result_suggest_screen_rip_content));

                data.add(suggestItem4);
                bean.setSuggestionList(data);
                break;
            case 13:
                // An empty title sends the render below into the branch that hides the heading and
                // moves the spacing onto the root layout.
                bean.setTitle("");
                SuggestionItem suggestItem5 = null;
                // Status codes 3, 4 and 5 pick the high heat, overheat and overheat-while-charging
                // texts, all under the same tips title.
                if (bean.getHeaderStatusCode() == 3) { //高热,建议提示中间项
                    suggestItem5 = new SuggestionItem(resources.getString(R.string.space_hardware_check_result_tips),
                            resources.getString(R.string.space_hardware_check_result_suggest_fever_high_content));

                } else if (bean.getHeaderStatusCode() == 4) {//过热,建议提示中间项
                    suggestItem5 = new SuggestionItem(resources.getString(R.string.space_hardware_check_result_tips),
                            resources.getString(R.string.space_hardware_check_result_suggest_fever_very_high_content));
                } else if (bean.getHeaderStatusCode()
                        == 5) { //过热充电
                    suggestItem5 = new SuggestionItem(resources.getString(R.string.space_hardware_check_result_tips),
                            resources.getString(R.string.space_hardware_check_result_suggest_fever_very_high_charging_content));
                }
                data.add(suggestItem5);
                bean.setSuggestionList(data);
                break;
            default:
                LogUtils.info("SuggestViewHolder", "invalid checkItemId");
        }

        LinearLayout.LayoutParams tipsTypeNameLayoutParam;
        RecyclerView.LayoutParams tipRootLayoutParam;
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // heading.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            tipsTypeName.setVisibility(View.VISIBLE);
            tipsTypeName.setText(bean.getTitle());
        } else {
            tipsTypeName.setVisibility(View.GONE);
            // Without a heading, the gap above the content is removed and the root layout gets a
            // 30dp top margin instead.
            tipsTypeNameLayoutParam = (LinearLayout.LayoutParams)
                    tipsContentLayout.getLayoutParams();
            tipsTypeNameLayoutParam.topMargin = 0;
            tipsContentLayout.setLayoutParams(tipsTypeNameLayoutParam);
            tipRootLayoutParam = (RecyclerView.LayoutParams)
                    tipRootLayout.getLayoutParams();
            int temp10height = getContext().getResources()
                    .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30);
            tipRootLayoutParam.topMargin = temp10height;
            tipRootLayout.setLayoutParams(tipRootLayoutParam);
        }

        LinearLayout.LayoutParams contentLayoutParams;
        LinearLayout.LayoutParams childContentTitleParams;

        if (!ArouterLogger.isListEmpty(bean.getSuggestionList())) {
            tipsContentLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first so a recycled holder does not keep rows from its previous
            // bind.
            tipsContentLayout.removeAllViews();

            for (SuggestionItem suggestionItem : bean.getSuggestionList()) {
                // Each row is inflated without a parent and gets explicit match-parent by
                // wrap-content params when it is added.
                View itemView = LayoutInflater.from(getContext()).inflate(
                        R.layout.space_hardware_fault_result_suggest_item, null);
                TextView tipsTitle = itemView.findViewById(R.id.tips_title);
                TextView tipDes = itemView.findViewById(R.id.tips_des);
                if (!TextUtils.isEmpty(suggestionItem.getSuggestionTitle())) {
                    tipsTitle.setText(suggestionItem.getSuggestionTitle());
                } else {
                    // A row without a title hides the title view and drops the top margin of its
                    // description, so the text starts at the top of the row.
                    tipsTitle.setVisibility(View.GONE);
                    childContentTitleParams = (LinearLayout.LayoutParams) tipDes.getLayoutParams();
                    childContentTitleParams.topMargin = 0;
                    tipDes.setLayoutParams(childContentTitleParams);
                }
                tipDes.setText(suggestionItem.getSuggestionContent());
                contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row after the first is separated by a 26dp top margin. For check id 11,
                // for example, the second item gets the gap and the first does not.
                if (bean.getSuggestionList().indexOf(suggestionItem) != 0) {
                    contentLayoutParams.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp26);
                }
                tipsContentLayout.addView(itemView, contentLayoutParams);
            }
        } else {
            // An empty suggestion list hides the title as well, even if one was set above.
            tipsTypeName.setVisibility(View.GONE);
            tipsContentLayout.setVisibility(View.GONE);
        }
        // When the item view is a SheetController, it is released at the end of every bind.
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

    public static final class SuggestViewHolderFactory implements ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the card itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_hardware_fault_result_suggest_item_view, parent, false);
            return new SuggestViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return SuggestBean.class;
        }
    }
}
