/*
 * Shows hot questions as rows of titles. Each row gets a click listener that carries the two level
 * names stored here for reporting.
 */
package com.vivo.space.fenlalin.result.viewholder;

import app.fenlalin.bean.HotQuestionData;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;

import java.util.List;

final class HotQuestionAdapter extends RecyclerViewQuickAdapter {
    /**
     * Level names given at construction. In this code they are read only by
     * HotQuestionClickListener for its report.
     */
    final String firstLevel;
    final HotQuestionViewHolder holder;
    final String secLevel;

    HotQuestionAdapter(HotQuestionViewHolder hotQuestionViewHolder, List list, String str, String str2) {
        super(list);
        this.holder = hotQuestionViewHolder;
        this.firstLevel = str;
        this.secLevel = str2;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.space_hardware_fault_result_hot_question_item;
    }

    @Override
    public final void convert(VH holder, Object object, int position) {
        HotQuestionData item = (HotQuestionData) object;
        ComCompleteTextView tv = (ComCompleteTextView) holder.getView(R.id.question_title);
        tv.setTextWeight60();
        LogUtils.debug("HotQuestionViewHolder", "convert data=" + item);
        tv.setText(item.getQuestionTitle());
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row opens its current question.
        holder.itemView.setOnClickListener(new HotQuestionClickListener(this, item));
    }
}
