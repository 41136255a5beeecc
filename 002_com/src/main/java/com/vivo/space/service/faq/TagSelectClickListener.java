/*
 * Click listener for the FAQ category tags. It shows the loading state at once and then reloads
 * content for the current tag selection. With no selection it refreshes the category list; index 0
 * loads the hot questions, and any other index inside the category list loads that category's
 * questions.
 */
package com.vivo.space.service.faq;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.service.jsonparser.data.QuestionCategoryItem;

/**
 * 点击后按当前选中的标签重新加载分类或问题列表
 *
 */
final class TagSelectClickListener implements View.OnClickListener {
    final FaqHomeActivity activity;

    TagSelectClickListener(FaqHomeActivity faqHomeActivity) {
        this.activity = faqHomeActivity;
    }

    @Override
    public final void onClick(View v) {
        //点击后 loadview 显示加载中
        FaqHomeActivity.setLoadState(activity, LoadState.LOADING);
        // Posting to the recycler view moves the selection check to a later pass of the view's
        // message queue, after the loading state above is already set.
        FaqHomeActivity.getRecyclerView(activity).post(new Runnable() {
            @Override
            public void run() {
                TagSelectClickListener listener = TagSelectClickListener.this;
                if (FaqHomeActivity.getTagFlowLayout(listener.activity).getSelectedList().size() == 0) {
                    FaqHomeActivity.refreshCategories(listener.activity);
                } else {
                    // Only the first selected entry is used, and it must be an Integer index;
                    // anything else ends the run while the loading state is still shown.
                    if (FaqHomeActivity.getTagFlowLayout(listener.activity).getSelectedList().isEmpty() || !(FaqHomeActivity.getTagFlowLayout(listener.activity).getSelectedList().toArray()[0] instanceof Integer)) {
                        return;
                    }
                    FaqHomeActivity faqHomeActivity = listener.activity;
                    Integer selectedCategoryIndex = (Integer) FaqHomeActivity.getTagFlowLayout(faqHomeActivity).getSelectedList().toArray()[0];
                    LogUtils.debug("CustomServiceCenterActivity", "tag selected index is: " + selectedCategoryIndex);
                    if (selectedCategoryIndex == 0) {
                        FaqHomeActivity.loadHotQuestions(faqHomeActivity);
                    } else if (FaqHomeActivity.getCategoryItems(faqHomeActivity) != null && selectedCategoryIndex >= 0 && selectedCategoryIndex < FaqHomeActivity.getCategoryItems(faqHomeActivity).size()) {
                        FaqHomeActivity.loadQuestionList(faqHomeActivity, (QuestionCategoryItem) FaqHomeActivity.getCategoryItems(faqHomeActivity).get(selectedCategoryIndex));
                    } else {
                        LogUtils.error("CustomServiceCenterActivity", "tag selected index is: " + selectedCategoryIndex);
                    }
                }
            }
        });
    }
}
