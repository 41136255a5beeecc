/*
 * Recycler adapter that shows QuestionItem rows with a single layout. Each row is bound by passing
 * the item and its position to the QuestionItemView found in that layout.
 */
package com.vivo.space.service.faq;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.QuestionItem;
import com.vivo.space.service.view.QuestionItemView;

import java.util.List;

public class SpaceServiceItemRvAdapter extends RecyclerViewQuickAdapter<QuestionItem> {

    private static final String TAG = "SpaceServiceItemRvAdapter";

    public SpaceServiceItemRvAdapter() {
        super(null);
    }

    public SpaceServiceItemRvAdapter(List<QuestionItem> data) {
        super(data);
    }


    @Override
    public int getLayoutId(int i) {
        return R.layout.space_service_faq_question_item_view;
    }

    @Override
    public void convert(RecyclerViewQuickAdapter.VH vh, QuestionItem data, int i) {
        QuestionItemView itemView = (QuestionItemView) vh.getView(R.id.layout_question_item);
        itemView.bindWithText(data, i, true, "");
    }

    /**
     * Null or empty input is logged and ignored, so the rows already shown stay on screen.
     * Otherwise the existing list is cleared and refilled in place, and the whole list is redrawn.
     */
    public void replaceData(List<QuestionItem> data) {
        if (data == null || data.isEmpty()) {
            LogUtils.error(TAG, "mDataSource is null");
            return;
        }
        if (getDataList() != null) {
            getDataList().clear();
        }
        if (getDataList() != null) {
            getDataList().addAll(data);
        }
        notifyDataSetChanged();
    }
}
