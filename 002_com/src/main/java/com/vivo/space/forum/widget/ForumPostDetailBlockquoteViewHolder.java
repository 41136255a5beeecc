/*
 * Renders a quoted block of a post as a nested vertical list, with one text row for each
 * ForumPostText in the entity's text list. The inner adapter is made on the first bind and reused
 * after that. Later binds of a recycled holder therefore only swap its data and redraw the rows.
 */
package com.vivo.space.forum.widget;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostBlockquoteEntity;
import com.vivo.space.forum.entity.ForumPostText;
import com.vivo.vivospace_forum.R;

import java.util.List;

public class ForumPostDetailBlockquoteViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumPostDetailBlockquoteViewHolder.class, R.layout.space_forum_forumpost_blockquote, ForumPostBlockquoteEntity.class);

    private RecyclerView recyclerView;
    private RecyclerViewQuickAdapter adapter;

    public ForumPostDetailBlockquoteViewHolder(View itemView) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
        // The layout manager is set once here, since the inner RecyclerView lives as long as the
        // holder.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void bindData(Object bean, int position) {
        ForumPostBlockquoteEntity forumPostBlockquoteEntity = (ForumPostBlockquoteEntity) bean;
        List list = forumPostBlockquoteEntity.getTextList();
        if (adapter == null) {
            adapter = new RecyclerViewQuickAdapter(list) {
                @Override
                public void bindView(RecyclerViewQuickAdapter.VH vh, Object data, int position) {
                    ForumPostText forumPostText = (ForumPostText) data;

                    TextView tvContent = (TextView) vh.findView(R.id.contentTv);
                    tvContent.setText(forumPostText.getText());
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.space_forum_forumpost_blockquote_item;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // notifyDataSetChanged redraws every row, because no finer change is worked out
            // between the old and the new list.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }
}
