/*
 * Adapts a list of forum topic items to a ListView. updateItems appends or replaces rows, and
 * getItemViewType maps each raw type to a zero-based slot by subtracting the offset. getView
 * inflates one of five layouts by raw type and binds the item through ItemBindable.
 * setViewTypeConfig needs to run before the adapter is attached, because the defaults of one type
 * and offset 0 give slots such as 110 that fall outside the declared type count.
 */
package forum.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.R;
import com.vivo.space.forum.itemview.ForumItemView;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.SimpleAdapter;

public final class ForumItemAdapter extends SimpleAdapter {
    protected ArrayList<BaseItem> items;
    /**
     * Set to true and never changed in this class; it is given to bindItem when no keyword is set.
     */
    protected boolean showPic;
    protected String keyword;
    private int viewTypeCount;
    private int viewTypeOffset;

    protected LayoutInflater inflater = null;

    public ForumItemAdapter(FragmentActivity forumTopicActivity) {
        inflater = LayoutInflater.from(forumTopicActivity);
        viewTypeCount = 1;
        viewTypeOffset = 0;
        items = new ArrayList<>();
        showPic = true;
    }

    /**
     * Raw types 110 to 116 become slots 0 to 6, matching the count of 7; for example, 115 becomes
     * 5.
     */
    public final void setViewTypeConfig(int viewTypeCount, int viewTypeOffset) {
        // 参数不参与计算，使用固定的类型数与偏移
        this.viewTypeCount = 7;
        this.viewTypeOffset = 110;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null or empty batch is logged and dropped even when clear is true, so the old rows stay. A
     * null clear throws on unboxing.
     */
    public final void updateItems(Boolean clear, List<? extends BaseItem> items) {
        if (items == null || items.isEmpty()) {
            LogUtils.error("ForumItemAdapter", "mDataSource is null");
            return;
        }
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (null == items) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Raw type minus offset; with offset 110, raw type 112 gives slot 2.
        return items.get(position).getItemViewType() - viewTypeOffset;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BaseItem item = items.get(position);

        View v = convertView;
        // Reused views come from ListView's recycler for the same view type, so only new rows are
        // inflated.
        if (convertView == null) {
            int type = item.getItemViewType();
            LayoutInflater inflater = this.inflater;
            switch (type) {
                case 115:
                    v = ForumItemView.inflateItem(R.layout.space_forum_board_topic_item_top_thread, inflater, parent, item, position);
                    break;
                case 110:
                    v = ForumItemView.inflateItem(R.layout.space_forum_board_topic_item_nopic, inflater, parent, item, position);
                    break;
                case 111:
                    v = ForumItemView.inflateItem(R.layout.space_forum_board_topic_item_onepic, inflater, parent, item, position);
                    break;
                case 116:
                    v = ForumItemView.inflateItem(R.layout.space_forum_board_topic_item_twopic, inflater, parent, item, position);
                    break;
                case 112:
                    v = ForumItemView.inflateItem(R.layout.space_forum_board_topic_item_threepic, inflater, parent, item, position);
                    break;
                // Any other raw type, for example 113, throws with the type in the message.
                default:
                    throw new RuntimeException(android.support.v4.media.b_2.a(type, "can't find this item type: "));
            }
        }

        // Every layout root must implement ItemBindable. A non-empty keyword uses keyword binding,
        // which does not take showPic.
        if (!TextUtils.isEmpty(keyword)) {
            ((ItemBindable) v).bindItemWithKeyword(item, position, keyword);
        } else {
            ((ItemBindable) v).bindItem(item, position, showPic);
        }

        return v;
    }
}
