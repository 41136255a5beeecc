/*
 * Connects the search box to the contact dialog. Each text change is sent to the view model as a
 * query, and clearing the text or switching search off brings the main contact list back in place
 * of the search results list.
 */
package com.vivo.space.forum.contact

import android.view.View
import com.torviria.widget.search.VSearchView2
import com.vivo.space.lib.utils.LogUtils

class ContactSearchListener internal constructor(private val fragment: SelectContactDialogFragment) : VSearchView2.OnSearchListener {
    override fun onSearchTextChanged(keyword: String?) {
        // A null keyword is submitted as an empty query.
        fragment.viewModel.submitQuery(keyword ?: "")
        if (keyword.isNullOrEmpty()) {
            // The lists are swapped only while the search list is visible, so clearing text when
            // the main list is already showing changes nothing.
            if (fragment.viewBinding.searchRecyclerView.visibility == View.VISIBLE) {
                fragment.viewBinding.recyclerView.visibility = View.VISIBLE;
                fragment.viewBinding.searchRecyclerView.visibility = View.GONE;
            }
        }
    }

    override fun onSwitchStart(isSwitchOn: Boolean) {
        LogUtils.i("SelectContactDialogFragment", "onSwitchStart $isSwitchOn");
        if (!isSwitchOn) {
            fragment.viewBinding.recyclerView.visibility = View.VISIBLE;
            fragment.viewBinding.searchRecyclerView.visibility = View.GONE;
            // The bottom sheet's nested scrolling child is pointed back at the main list so sheet
            // drags follow the visible list. This step is skipped if there is no dialog or no
            // behavior.
            val bottomSheetDialog = fragment.bottomSheet;
            if (bottomSheetDialog != null) {
                val behavior = bottomSheetDialog.behavior;
                if (behavior != null) {
                    behavior.setNestedScrollingChild(fragment.viewBinding.recyclerView);
                }
            }
            // A full refresh rebinds every row, so the checkboxes show any selection changes made
            // while the search list was showing.
            fragment.contactAdapter.notifyDataSetChanged();
        }
    }
}
