/*
 * Shows a list of up to ten common questions, with one answer open at a time, and a service-terms
 * link below it. bindData rebuilds the question rows from QuestionData and opens the first one.
 * Each row is given this holder as its listener. When a row is toggled, onToggle closes the row
 * stored in expandedPosition and then stores the new index. A click on the terms link reports an
 * event that carries the type saved by the last bind.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroRenewCommonQuestionItem;
import com.vivo.space.branotro.data.BranotroQuestions;
import com.vivo.space.lib.report.ReportHelper;

import java.util.HashMap;
import java.util.List;

public class RenewCommonQuestionViewHolder extends SmartRecyclerViewBaseViewHolder implements BranotroRenewCommonQuestionItem.ToggleListener{

    /**
     * Pairs this holder class with its question layout and with QuestionData as the data class it
     * shows.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            RenewCommonQuestionViewHolder.class, R.layout.space_branotro_common_question_fragment,
            QuestionData.class);
    private LinearLayout listLayout;
    /**
     * Child index in listLayout of the row that is open now. bindData resets it to 0, so onToggle
     * always reads an existing child.
     */
    private int expandedPosition;
    private Context context;
    /**
     * Number of rows built by the last bind. It is the list size capped at 10.
     */
    public int itemCount;
    /**
     * Copied from QuestionData at the end of bindData and sent with the terms click report. It
     * stays 0 until the first bind.
     */
    private int type;
    private TextView serviceTermsView;

    public RenewCommonQuestionViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        listLayout = itemView.findViewById(R.id.common_list);
        serviceTermsView = itemView.findViewById(R.id.common_question_service_terms);
        serviceTermsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.alibaba.android.arouter.d.c_2.d0(context, com.alibaba.android.arouter.d.c_2.D0(
                        "https://pages.example/service-terms"));
                HashMap<String, String> dMap = new HashMap<>();
                dMap.put("type", String.valueOf(type));
                dMap.put("service_id", String.valueOf(20001));
                // The same event id and service_id are reported from the tab and exchange-plan
                // holders. Only the button value differs: 4 here.
                dMap.put("button", "4");
                ReportHelper.report("024|005|01|077", 2, dMap);
            }
        });
    }

    @Override
    public void onToggle(int position) {
        // collapse the previously expanded question before remembering the new one
        listLayout.getChildAt(expandedPosition).findViewById(R.id.answer)
                .setVisibility(View.GONE);
        ((ImageView) (listLayout.getChildAt(expandedPosition).findViewById(R.id.question_detail_arrow))).setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_renew_common_question_arrow_down));
        expandedPosition = position;
    }

    @Override
    public void bindData(Object data, int position) {
        QuestionData questionData = (QuestionData) data;
        // A null list leaves the rows and type from the previous bind untouched.
        if (questionData.getList() == null) {
            return;
        }
        List<BranotroQuestions.PurchaseInfo.PurchaseItem> list = questionData.getList();
        // With 14 questions, 10 rows are built. With 3, 3 are built. An empty list builds none,
        // and the removeAllViews below leaves the layout empty.
        itemCount = Math.min(10, list.size());
        // The holder is recycled, so the old rows must be cleared or new rows would be appended
        // after them.
        listLayout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            // The loop index i is passed in with the type and count. It is the same index as the
            // row's child position in listLayout.
            BranotroRenewCommonQuestionItem item = new BranotroRenewCommonQuestionItem(context, i, questionData.getType(), questionData.getCount());
            item.listener = this;
            item.bindData(list.get(i));
            // The first row starts open, so expandedPosition must point to it for the first toggle
            // to close the right row.
            if (i == 0) {
                item.expand();
                expandedPosition = 0;
            } else {
                item.collapse();
            }
            // The last row has no divider. With a single question, that row is both open and
            // without a divider.
            if (i == itemCount - 1) {
                item.hideDivider();
            } else {
                item.showDivider();
            }
            listLayout.addView(item);
        }
        type = questionData.getType();
    }

    /**
     * Plain data holder for one bind. The list may be null, and bindData treats that as a no-op.
     */
    public static class QuestionData {
        private int type;
        private int count;
        private List<BranotroQuestions.PurchaseInfo.PurchaseItem> list;

        public List<BranotroQuestions.PurchaseInfo.PurchaseItem> getList() {
            return list;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public void setList(List<BranotroQuestions.PurchaseInfo.PurchaseItem> list) {
            this.list = list;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
