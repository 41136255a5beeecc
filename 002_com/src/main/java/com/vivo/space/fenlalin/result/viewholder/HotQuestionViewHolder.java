/*
 * Shows the result list's hot-question section. When the bean has no questions the holder hides
 * itself. Otherwise it sets the title and hands the list to a HotQuestionAdapter, which also
 * receives the title and the bean's secLevel.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fenlalin.bean.HotQuestionBean;
import com.vivo.space.alsavex.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

/**
 * @Desc 热点问题: the section title and the list of hot questions of the checked item.
 **/
public class HotQuestionViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final TextView titleView;
    private final RecyclerView recyclerView;

    public HotQuestionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.hot_question_title);
        recyclerView = itemView.findViewById(R.id.hot_question_recycler_view);
        // The layout manager is set once here, and each bind only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The row is a placeholder until the questions have arrived, and stays hidden while empty.
     */
    @Override
    public void onBind(int position, Object javaBean) {
        HotQuestionBean bean = (HotQuestionBean) javaBean;
        // A null list and an empty list are treated alike.
        if (bean.getQuestionList() == null || bean.getQuestionList().isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE on every non-empty bind, because a recycled holder may
        // have been hidden by an earlier empty bean.
        itemView.setVisibility(View.VISIBLE);
        titleView.setText(bean.getTitle());
        // A new adapter is built on every bind, so no question list is kept from one bind to the
        // next.
        recyclerView.setAdapter(new HotQuestionAdapter(this, bean.getQuestionList(), bean.getTitle(), bean.getSecLevel()));
    }

    /**
     * Registration pairs this factory with HotQuestionBean through getPayloadClass.
     */
    public static final class HotQuestionViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new HotQuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.space_hardware_fault_result_hot_question_item_view, parent, false));
        }

        @Override
        public final Class getPayloadClass() {
            return HotQuestionBean.class;
        }
    }
}
