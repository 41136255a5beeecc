/*
 * Lists up to twenty terms questions as expandable rows and offers a link to the full terms.
 * bindData rebuilds commonList from ClauseData and opens the first row. Each row reports back
 * through onItemExpanded, which hides the answer of the row recorded in selectedPosition. The data
 * kept by the latest bind also feeds the terms click, which opens the link and reports a click
 * event with the type and service id.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;

import java.util.HashMap;
import java.util.List;

import app.recycle.QaItem;
import com.vivo.space.utils.JumpUtils;
import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;
import app.branotro.FaqItemView;

/**
 * 条款Holder
 */
public class ServiceFaqClauseViewHolder extends SmartRecyclerViewBaseViewHolder implements
        FaqItemView.FaqItemListener {
    /**
     * Registers this holder with the space_branotro_service_faq_clause layout and with ClauseData
     * as its data type.
     */
    public final static DefaultViewHolderFactory TYPE = new DefaultViewHolderFactory(
            ServiceFaqClauseViewHolder.class, R.layout.space_branotro_service_faq_clause,
            ClauseData.class);

    /**
     * Context of the inflated row view, used to build rows, open the link and load the arrow
     * drawable.
     */
    private Context context2;
    private LinearLayout commonList;

    /**
     * Last ClauseData accepted by bindData; null until the first bind, which the click handler
     * checks for.
     */
    private ClauseData data;

    /**
     * Index in commonList of the row whose answer was last opened; reset to 0 each time rows are
     * rebuilt.
     */
    private int selectedPosition;

    /**
     * Number of rows built by the last bind: the clause count, capped at 20.
     */
    public int itemCount;

    public ServiceFaqClauseViewHolder(@NonNull final View view) {
        super(view);
        context2 = view.getContext();
        commonList = view.findViewById(R.id.common_list);
        TextView commonQuestionMoreTerms = view.findViewById(R.id.common_question_service_terms);

        commonQuestionMoreTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A click before any bind has nothing to open or report, so it only logs.
                if (data == null) {
                    AppLogger.log("ServiceFaqClauseViewHolder", "mData is null");
                    return;
                }
                // A null or empty link skips navigation, but the click event below is still
                // reported.
                if (!TextUtils.isEmpty(data.getTermsUrl())) {
                    JumpUtils.openUrl(context2, UrlUtils.formatUrl(data.getTermsUrl()));
                }

                final HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(data.getType()));
                map.put("service_id", String.valueOf(data.getServiceId()));
                map.put("button", "4");
                VivoDataReportUtils.reportEvent("024|005|01|077", 2, map);
            }
        });
    }

    @Override
    public final void bindData(@NonNull Object object, int position) {
        if (!(object instanceof ClauseData)) {
            return;
        }

        // Stored before the clause check, so the terms click uses this data even when no rows are
        // built.
        data = (ClauseData) object;
        if (data.getClauses() == null) {
            return;
        }

        final List<QaItem> list = data.getClauses();
        // Example: 25 clauses give 20 rows with indexes 0 to 19; an empty list gives none and only
        // clears the old rows.
        itemCount = Math.min(20, list.size());
        commonList.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            final FaqItemView itemView = new FaqItemView(context2, i, data.getType(),
                    data.getServiceId());
            // The holder listens to every row so that expanding one can close the previous one.
            itemView.listener = this;
            itemView.bind(list.get(i));
            if (i == 0) {
                itemView.expand();
                selectedPosition = 0;
            } else {
                itemView.collapse();
            }
            // The final row, index itemCount - 1, drops its divider; with 3 clauses only rows 0
            // and 1 show one.
            if (i == itemCount - 1) {
                itemView.hideDivider();
            } else {
                itemView.showDivider();
            }
            commonList.addView(itemView);
        }
    }

    @Override
    public final void onItemExpanded(int position) {

        // Child indexes match the loop index i, because rows are added in order after
        // removeAllViews. The old row's answer is hidden and its arrow set back to the down icon
        // before the new position is recorded.
        commonList.getChildAt(selectedPosition).findViewById(R.id.answer).setVisibility(View.GONE);
        ((ImageView) commonList.getChildAt(selectedPosition).findViewById(
                R.id.question_detail_arrow)).setImageDrawable(
                context2.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_down)
        );

        selectedPosition = position;
    }

    /**
     * Bind payload: the terms link, the clauses to list, and the service id and type that each row
     * and the click event carry.
     */
    public final static class ClauseData {
        private String termsUrl;

        private List<QaItem> clauses;

        private int serviceId;

        private int type;

        public final String getTermsUrl() {
            return termsUrl;
        }

        public final List<QaItem> getClauses() {
            return clauses;
        }

        public final int getServiceId() {
            return serviceId;
        }

        public final int getType() {
            return type;
        }

        public final void setTermsUrl(String termsUrl) {
            this.termsUrl = termsUrl;
        }

        public final void setClauses(List<QaItem> clauses) {
            this.clauses = clauses;
        }

        public final void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }
}
