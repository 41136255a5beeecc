/*
 * Handles taps on the FAQ category tags of FaqHomeActivity by switching the question list shown
 * under them. It reads the previously checked tag from the activity's tag adapter and ignores a
 * tap on that same tag. Otherwise it shows cached questions through the activity's adapter, or it
 * clears the list, shows a loading state and asks the activity to load them. Position 0 uses the
 * activity's hot-question list and position 6 opens a web page. Any other position picks a
 * category from the activity's category list and looks up its questions in a map keyed by category
 * id.
 */
package com.vivo.space.service.faq;

import android.view.View;
import android.widget.TextView;

import app.report2.EventReporter;
import bridge.BridgeCenter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.service.jsonparser.data.QuestionCategoryItem;
import com.vivo.space.service.widget.flowlayout.TagFlowLayout;
import com.vivo.space.utils.CommonStartHelper;

import java.util.List;

/**
 * Keeps only the activity and reads all of its state through FaqHomeActivity's static accessors,
 * so each call sees the activity's current fields.
 */
final class FaqTagClickListener implements TagFlowLayout.OnTagClickListener {
    final FaqHomeActivity activity;

    FaqTagClickListener(FaqHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTagClick(int position, View view) {
        FaqHomeActivity self = activity;
        // Without a previously checked tag there is nothing to compare the tap against, so the tap
        // is refused with false.
        if (FaqHomeActivity.getTagAdapter(self).getPreCheckedList() == null
                || FaqHomeActivity.getTagAdapter(self).getPreCheckedList().isEmpty()) {
            LogUtils.error("CustomServiceCenterActivity",
                    "onTagClick: mTagAdapter.getPreCheckedList().isEmpty()");
            return false;
        }

        // Only the first element of the checked set is looked at; if it is not an Integer the tap
        // is refused the same way.
        if (!(FaqHomeActivity.getTagAdapter(self).getPreCheckedList().toArray()[0] instanceof Integer)) {
            LogUtils.error("CustomServiceCenterActivity",
                    "onTagClick: mTagAdapter.getPreCheckedList().toArray()[0] instanceof Integer");
            return false;
        }
        Integer lastSelected = (Integer) FaqHomeActivity.getTagAdapter(self).getPreCheckedList().toArray()[0];
        // A tag view that is not a TextView reports an empty keyword.
        String tagText = view instanceof TextView ? ((TextView) view).getText().toString() : "";

        // Tapping the tag that is already selected returns true with no reload and no report.
        if (position == lastSelected.intValue()) {
            return true;
        }

        if (position == 0) {
            // The list is emptied and notified before the load so that rows from the previous tag
            // do not stay visible under the loading view.
            if (FaqHomeActivity.getQuestionItems(self) == null
                    || FaqHomeActivity.getQuestionItems(self).isEmpty()) {
                FaqHomeActivity.getContentLayout(self).updateTopMargin();
                FaqHomeActivity.getCategoryLoadView(self).setLoadState(LoadState.LOADING);
                SpaceServiceItemRvAdapter adapter = FaqHomeActivity.getAdapter(self);
                if (adapter.getDataList() != null) {
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
                FaqHomeActivity.loadHotQuestions(self);
            } else {
                // Cached hot questions go straight to the adapter and the state is set to success
                // without any request.
                FaqHomeActivity.getAdapter(self).replaceData(FaqHomeActivity.getQuestionItems(self));
                FaqHomeActivity.setLoadState(self, LoadState.SUCCESS);
            }
        } else if (position == 6) {
            // the last tag opens the full question list in a web page
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(self, "https://www.brand.example/service/questions/all");
        } else {
            // The tap position is used directly as the list index, so tapping position 2 selects
            // element 2 of the category list, and the cast requires QuestionCategoryItem elements.
            FaqHomeActivity.setCurrentCategory(self,
                    (QuestionCategoryItem) FaqHomeActivity.getCategoryItems(self).get(position));
            // The current category is set first, so both this lookup and loadQuestionList use the
            // newly tapped category.
            if (FaqHomeActivity.getQuestionMap(self) == null
                    || FaqHomeActivity.getQuestionMap(self).get(
                            FaqHomeActivity.getCurrentCategory(self).getCategoryId()) == null) {
                FaqHomeActivity.getContentLayout(self).updateTopMargin();
                FaqHomeActivity.getCategoryLoadView(self).setLoadState(LoadState.LOADING);
                SpaceServiceItemRvAdapter adapter = FaqHomeActivity.getAdapter(self);
                if (adapter.getDataList() != null) {
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
                FaqHomeActivity.loadQuestionList(self, FaqHomeActivity.getCurrentCategory(self));
            } else {
                FaqHomeActivity.getAdapter(self).replaceData(
                        (List) FaqHomeActivity.getQuestionMap(self).get(
                                FaqHomeActivity.getCurrentCategory(self).getCategoryId()));
                FaqHomeActivity.setLoadState(self, LoadState.SUCCESS);
            }
        }

        // Every branch that switches, including the web-page one, reaches this report; taps that
        // are refused or repeated return earlier and are not reported.
        EventReporter.report(1, "keyword", tagText, "110|004|01|077");
        // Position 6 returns false after opening the page, and every other handled position
        // returns true.
        return position != 6;
    }
}
