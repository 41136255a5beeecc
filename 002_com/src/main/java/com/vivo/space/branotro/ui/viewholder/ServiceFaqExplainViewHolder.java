/*
 * Shows up to twenty rule-explanation questions as expandable rows, plus a link to the full
 * service terms. bindData accepts ExplainData only when it has clauses and a non-zero service id,
 * then rebuilds commonList with the first row open. onItemExpanded hides the answer of the row in
 * selectedPosition and records the new one. The accepted data is what the terms click uses to open
 * the link chosen by ExplainData.selectTermsUrl and to report a click event.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
 * 规则说明Holder
 */
public class ServiceFaqExplainViewHolder extends SmartRecyclerViewBaseViewHolder implements
        FaqItemView.FaqItemListener {
    /**
     * Registers this holder with the space_branotro_service_faq_explain layout and with
     * ExplainData as its data type.
     */
    public final static DefaultViewHolderFactory TYPE = new DefaultViewHolderFactory(
            ServiceFaqExplainViewHolder.class, R.layout.space_branotro_service_faq_explain,
            ExplainData.class);

    /**
     * Context of the row view, used to build rows, open the terms link and load the arrow
     * drawable.
     */
    private Context context3;
    private LinearLayout commonList;


    /**
     * Set only once a bind passes both checks, so it stays null, or keeps earlier data, when a
     * later bind is rejected.
     */
    private ExplainData data;
    private int itemCount;

    /**
     * Index in commonList of the row whose answer was last shown; set to 0 whenever rows are
     * rebuilt.
     */
    private int selectedPosition;

    public ServiceFaqExplainViewHolder(@NonNull final View view) {
        super(view);
        context3 = view.getContext();
        commonList = view.findViewById(R.id.common_list);
        LinearLayout threeChildrenLayout = view.findViewById(R.id.three_children_service_explain);
        LinearLayout vivoCareLayout = view.findViewById(R.id.vivo_care_service_explain);
        TextView threeChildrenExplain1 = view.findViewById(R.id.text_one);
        TextView threeChildrenExplain2 = view.findViewById(R.id.text_two);
        TextView threeChildrenExplain3 = view.findViewById(R.id.text_three);
        TextView vivoCareExplain1 = view.findViewById(R.id.text_four);
        TextView vivoCareExplain2 = view.findViewById(R.id.text_five);
        TextView vivoCareExplain3 = view.findViewById(R.id.text_six);
        TextView vivoCareExplain4 = view.findViewById(R.id.text_seven);
        TextView vivoCareExplain5 = view.findViewById(R.id.text_eight);
        TextView vivoCareExplain6 = view.findViewById(R.id.text_nine);
        Space divide = view.findViewById(R.id.divide);

        // Handles the more-terms link using whatever data the last accepted bind stored.
        view.findViewById(R.id.ew_more_service_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    AppLogger.log("ServiceFaqExplainViewHolder", "mData is null");
                    return;
                }
                // termsUrl stays null when selectTermsUrl got an unlisted code or was never
                // called, so no page opens, yet the event below is still sent.
                if (!TextUtils.isEmpty(data.getTermsUrl())) {
                    JumpUtils.openUrl(context3, UrlUtils.formatUrl(data.getTermsUrl()));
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
        final ExplainData explainData = (ExplainData) object;
        // Null clauses end the bind before anything changes, leaving earlier rows and data in
        // place.
        if (explainData.getClauses() == null) {
            return;
        }

        // 异常，服务ID为0
        if (explainData.getServiceId() == 0) {
            return;
        }

        data = explainData;
        final List<QaItem> list = data.getClauses();
        // Example: 25 clauses build 20 rows and 4 clauses build 4; an empty list only clears the
        // old rows.
        itemCount = Math.min(20, list.size());
        commonList.removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            final FaqItemView itemView = new FaqItemView(context3, i, data.getType(),
                    data.getServiceId());
            itemView.listener = this;

            // Each row gets a new QaItem that carries only the question and the answer, so the
            // source item's other fields never reach the row.
            final QaItem answer = new QaItem();
            answer.setQuestion(list.get(i).getQuestion());
            answer.setAnswer(list.get(i).getAnswer());

            itemView.bind(answer);

            // The first row opens and becomes selectedPosition, so the first expansion the user
            // makes closes it.
            if (i == 0) {
                itemView.expand();
                selectedPosition = 0;
            } else {
                itemView.collapse();
            }

            // Only the bottom row hides its divider; with 4 rows, rows 0 to 2 show one.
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

        // Rows sit in commonList at their loop index, so selectedPosition finds the child to
        // close. Its answer is hidden and its arrow reset to the down icon before position becomes
        // the new selection.
        commonList.getChildAt(selectedPosition).
                findViewById(R.id.answer).setVisibility(View.GONE);
        ((ImageView) commonList.getChildAt(selectedPosition).findViewById(R.id
                .question_detail_arrow)).setImageDrawable(
                context3.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_down));

        selectedPosition = position;
    }

    /**
     * Bind payload; termsUrl has no setter and is filled only by selectTermsUrl.
     */
    public final static class ExplainData {
        private String termsUrl;

        private List<QaItem> clauses;

        private int serviceId;

        private int type;

        // 按服务类型选择条款链接
        public final void selectTermsUrl(int type) {
            // Matches the argument against six fixed codes, each setting its own link. The
            // argument is not stored in type, and any other value leaves termsUrl as it was, null
            // if it was never set.
            switch (type) {
                case 10003:
                    termsUrl = "https://benefit.example/userbenefit/wk22032372b2a25a";
                    break;
                case 10002:
                    termsUrl = "https://benefit.example/userbenefit/wk22032398d74928";
                    break;
                case 20003:
                    termsUrl = "https://benefit.example/userbenefit/wk220323a06a238c";
                    break;
                case 20002:
                    termsUrl = "https://benefit.example/userbenefit/wk2203233ab64fac";
                    break;
                case 10007:
                    termsUrl = "https://benefit.example/userbenefit/wk220323a9f987c9";
                    break;
                case 10001:
                    termsUrl = "https://benefit.example/userbenefit/wk2203233adf7242";
                    break;
                default:
            }
        }

        public final String getTermsUrl() {
            return termsUrl;
        }

        public final List<QaItem> getClauses() {
            return clauses;
        }

        /**
         * A value of zero makes bindData reject the whole payload.
         */
        public final int getServiceId() {
            return serviceId;
        }

        public final int getType() {
            return type;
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
