/*
 * Shows search suggestions in a RecyclerView that mixes plain association rows and product rows,
 * through an adapter built from the two view-holder factories. showAssociationResults is the
 * SearchAssociationListener callback: it hides the list on empty input, hides the title when the
 * first item is a product, shows at most ten items and sends exposure reports for them. It reads
 * the host activity's SearchManager for the current keyword, so the host must be a SearchActivity,
 * as the cast in onCreateView requires.
 */
package com.vivo.space.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.core.BaseFragment;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchassociation.data.SearchAssociationItem;
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem;
import com.vivo.space.search.viewholder.SearchAssociationItemViewHolder;
import com.vivo.space.search.viewholder.SearchAssociationProductItemViewHolder;
import com.vivo.space.search.widget.SearchAssociationListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAssociationFragment extends BaseFragment implements SearchAssociationListener {
	protected RecyclerView recyclerView;
	private TextView associationTitleView;
	private LinearLayoutManager layoutManager;
	private SmartRecyclerViewBaseAdapter adapter;
	private SearchActivity searchActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_search_association, null);
		searchActivity = (SearchActivity) getActivity();
		associationTitleView = root.findViewById(R.id.association_title);
		recyclerView = root.findViewById(R.id.associationRecyclerView);
		// The adapter gets one factory for each row kind, plain association rows and product rows.
		ArrayList cells = new ArrayList<>();
		cells.add(SearchAssociationItemViewHolder.FACTORY);
		cells.add(SearchAssociationProductItemViewHolder.FACTORY);
		adapter = new SmartRecyclerViewBaseAdapter(cells);
		layoutManager = new LinearLayoutManager(searchActivity);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showAssociationResults(ArrayList<SearchAssociationItem> associationItems) {
		// An empty list hides the recycler and leaves the title as it was; the list itself must
		// not be null, since size() is called on it.
		if (associationItems.size() == 0) {
			LogUtils.error("SearchMainFragment", "onSearchAssociationFinished and associationWords = null");
			recyclerView.setVisibility(View.GONE);
			return;
		}
		HashMap<String, String> type_map = null;
		// Only the first item decides: for [product, word] the title is hidden and only that
		// product's spuid is reported.
		if (associationItems.get(0) instanceof SearchAssociationProductItem) {
			associationTitleView.setVisibility(View.GONE);
			type_map = new HashMap<>();
			type_map.put("spuid", ((SearchAssociationProductItem)associationItems.get(0)).getSpuId());
			DataReporter.report("109|002|02|077", 1, type_map);
		} else {
			associationTitleView.setVisibility(View.VISIBLE);
		}
		recyclerView.setVisibility(View.VISIBLE);
		// Display is capped at 10 rows. For 14 items only the first 10 are shown, and the exposure
		// loop below covers the same 10.
		if (associationItems.size() > 10) {
			adapter.setItems(associationItems.subList(0, 10));
		} else {
			adapter.setItems(associationItems);
		}

		// Joins the result words of the first ten items, skipping null items and empty words; for
		// "x", "", "y" it builds "x|y|". The keyword comes from the first item that is kept.
		StringBuilder stringBuilder = new StringBuilder();
		String associationKeyWord = "";
		for (int i = 0; i < Math.min(associationItems.size(), 10); i++) {
			SearchAssociationItem item = associationItems.get(i);
			if (null == item || TextUtils.isEmpty(item.getAssociationResultWord())) {
				continue;
			}
			if (TextUtils.isEmpty(associationKeyWord)) {
				associationKeyWord = item.getAssociationKeyWord();
			}
			stringBuilder.append(item.getAssociationResultWord()).append("|");
		}
		if (!TextUtils.isEmpty(stringBuilder.toString()) && stringBuilder.toString().length() > 0) {
			// Drops the trailing "|", so "x|y|" becomes "x|y".
			String associationResultWords = stringBuilder.toString().substring(0,stringBuilder.length()-1);
			LogUtils.debug("SearchMainFragment", "onSearchAssociationFinished exposure and associationKeyWord = " + associationKeyWord
					+ " associationResultWords = " + associationResultWords);
			type_map = new HashMap<>();
			type_map.put("keyword", associationKeyWord);
			type_map.put("result", associationResultWords);
			DataReporter.report("109|001|02|077", 1, type_map);
			// The keyword report is sent only when the manager holds a non-empty search keyword.
			if (!TextUtils.isEmpty(searchActivity.getSearchManager().getSearchKeyword())) {
				type_map = new HashMap<>();
				type_map.put("keyword", searchActivity.getSearchManager().getSearchKeyword());
				DataReporter.report("109|000|55|077", 2, type_map);
			}
		} else {
			LogUtils.error("SearchMainFragment", "onSearchAssociationFinished exposure error because of stringBuilder length is 0");
		}
	}
}
