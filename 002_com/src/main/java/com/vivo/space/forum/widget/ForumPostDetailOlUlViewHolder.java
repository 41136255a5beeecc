/*
 * Shows one ordered or unordered list block of a forum post as a nested vertical RecyclerView. The
 * constructor gives the inner list a LinearLayoutManager. The first bindData builds an anonymous
 * RecyclerViewQuickAdapter over the block's ForumPostText items and attaches it. Later binds reuse
 * that adapter, swapping its data and calling notifyDataSetChanged. Inside the adapter, each
 * item's isOrdered flag picks view type 0 or 1, and getLayoutId turns that type into the ordered
 * or unordered row layout.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostOlOrUl;
import com.vivo.space.forum.entity.ForumPostText;

import java.util.List;

public class ForumPostDetailOlUlViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Created lazily on the first bind and then kept by the holder, so a recycled holder never
     * rebuilds its inner adapter.
     */
    private RecyclerViewQuickAdapter adapter;
    private RecyclerView recyclerView;
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory HOLDER_CREATOR = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumPostDetailOlUlViewHolder.class, R.layout.space_forum_forumpost_olli, ForumPostOlOrUl.class);

    public ForumPostDetailOlUlViewHolder(View view) {
        super(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contentrv);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        List<ForumPostText> textList = ((ForumPostOlOrUl) obj).getTextList();
        RecyclerViewQuickAdapter recyclerViewQuickAdapter = this.adapter;
        if (recyclerViewQuickAdapter == null) {
            RecyclerViewQuickAdapter olUlItemAdapter = new RecyclerViewQuickAdapter(textList) {
                // 0: ordered list item, 1: unordered list item
                @Override // androidx.recyclerview.widget.RecyclerView.Adapter
                public int getItemViewType(int i2) {
                    // The type is read per item, so one block can mix ordered and unordered rows.
                    if (((ForumPostText) getData().get(i2)).isOrdered()) {
                        return 0;
                    }
                    return 1;
                }

                @Override // com.vivo.space.core.adapter.RecyclerViewQuickAdapter
                public void bindItem(RecyclerViewQuickAdapter.VH vh, Object obj2, int i2) {
                    ForumPostText forumPostText = (ForumPostText) obj2;
                    // Ordered rows show their 1-based position plus a dot, so the item at index 2
                    // reads "3."; unordered rows get no number.
                    if (forumPostText.isOrdered()) {
                        ((TextView) vh.findView(R.id.numberTv)).setText((i2 + 1) + ".");
                    }
                    TextView textView = (TextView) vh.findView(R.id.contentTv);
                    textView.setText(forumPostText.getText());
                    // LinkMovementMethod lets clickable spans inside the item text respond to
                    // taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }

                @Override // com.vivo.space.core.adapter.RecyclerViewQuickAdapter
                public int getLayoutId(int i2) {
                    // The argument here is the view type from getItemViewType, not a position: 0
                    // selects the ordered-item layout and any other value the unordered one.
                    return i2 == 0 ? R.layout.space_forum_forumpost_ol_item : R.layout.space_forum_forumpost_ul_item;
                }
            };
            this.adapter = olUlItemAdapter;
            this.recyclerView.setAdapter(olUlItemAdapter);
            return;
        }
        // Reuse path: the existing adapter takes the new block's list, and notifyDataSetChanged
        // rebinds every row because no diff is computed.
        recyclerViewQuickAdapter.setData(textList);
        this.adapter.notifyDataSetChanged();
    }
}
