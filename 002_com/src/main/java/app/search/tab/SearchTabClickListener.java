/*
 * Handles a tap on one search-result tab. If the tab is not yet selected, it resets the layout's
 * selection, marks this tab, hands it to the result wrapper, moves the selected-button list to
 * this button and scrolls the strip to it. Then, on every tap, it records the tab title and type
 * in the shared SearchWordState and switches the fragment for the captured position.
 */
package app.search.tab;

import android.view.View;

import search.state.SearchWordState;
import app.logging.LogHelper;

import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.search.searchresult.SearchResultTabUIBean;
import com.vivo.space.search.searchresult.SearchResultWrapper;
import com.vivo.space.search.searchresult.adapter.SearchResultTabLayout;

import java.util.ArrayList;

/**
 * SearchTabClickListener - 搜索Tab点击监听器
 */
public final class SearchTabClickListener implements View.OnClickListener {
    public final SearchResultTabUIBean tabBean;
    public final SearchResultTabLayout tabLayout;
    public final SpaceVButton tabButton;
    public final int position;

    public SearchTabClickListener(SearchResultTabUIBean tabBean,
                                  SearchResultTabLayout tabLayout,
                                  SpaceVButton tabButton, int position) {
        this.tabBean = tabBean;
        this.tabLayout = tabLayout;
        this.tabButton = tabButton;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogHelper.logDebug("click title = ",
                tabBean != null ? tabBean.getTitle() : null, "SearchResultTabLayout");

        // A null or already-selected tab skips the selection work but still reaches the state
        // update and fragment switch below.
        if (tabBean != null && !tabBean.isSelected()) {
            SearchResultTabLayout.resetTabSelection(tabLayout);
            tabBean.setSelected(true);

            SearchResultWrapper searchResultWrapper =
                    SearchResultTabLayout.getSearchResultWrapper(tabLayout);
            if (searchResultWrapper != null) {
                searchResultWrapper.setSelectTabData(tabBean);
            }

            // 更新按钮状态
            ArrayList<SpaceVButton> selectedButtons =
                    SearchResultTabLayout.getSelectedButtons(tabLayout);
            // Every previously selected button is passed false and the list is emptied before this
            // button is passed true, so this button becomes the list's only entry.
            for (SpaceVButton button : selectedButtons) {
                button.L(false);
            }
            ArrayList<SpaceVButton> currentSelectedButtons =
                    SearchResultTabLayout.getSelectedButtons(tabLayout);
            currentSelectedButtons.clear();

            tabButton.L(true);
            SearchResultTabLayout.getSelectedButtons(tabLayout).add(tabButton);

            SearchResultTabLayout.smoothToTarget(tabLayout, position);
        }

        // 更新搜索word状态
        SearchWordState.getInstance().setTitle(
                tabBean != null ? tabBean.getTitle() : null);
        // Stores the tab's type, not the click position; with no tab bean it stores -1.
        SearchWordState.getInstance().setPosition(
                tabBean != null ? tabBean.getType() : -1);
        SearchResultTabLayout.changeFragment(tabLayout, position);
    }
}
