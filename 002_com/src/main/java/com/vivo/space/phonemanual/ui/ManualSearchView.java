/*
 * Search panel for the phone manual. It hands typed queries to a SearchPresenter and draws
 * whatever the presenter calls back with: a hot-title list shown in a ListView through
 * CatalogSearchAdapter, or a result group built as inflated rows inside a LinearLayout. The
 * display methods switch visibility between the hot list, the group rows and the empty view.
 * onFinishInflate must run first, because it creates the presenter and looks up the child views. A
 * tapped row either opens ManualCatelogActivity through openCatalog or launches
 * ManualDetailActivity, and each launch carries the keyword, catalog and flags held in this view's
 * fields.
 */
package com.vivo.space.phonemanual.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.phonemanual.jsonparser.data.ManualCatalogInfo;
import com.vivo.space.phonemanual.widget.ManualHeaderView;

import java.util.ArrayList;
import java.util.List;

import searchcontract.SearchViewCallback;
import searchmodel.SearchResult;
import searchmodel.SearchResultGroup;
import searchpresenter.SearchPresenter;

public class ManualSearchView extends LinearLayout implements SearchViewCallback, ManualHeaderView.HeaderListener {
    private Context context;
    private ListView hotTitleListView;
    private CatalogSearchAdapter adapter;
    private ManualHeaderView titleBar;
    private View contentContainer;
    private SearchPresenter presenter;
    /**
     * Holds the last list passed to showResults. restoreResults shows it again, and shows the
     * empty view instead while it is still null.
     */
    private List<SearchResult> searchResults;
    private View hotSearchResultContainer;
    private LinearLayout searchTitleLayout;
    private View searchResultContainer;
    private SmartLoadView emptyView;
    private View container;
    private View maskView;
    /**
     * Set by setSearchSource and read at click time for every ManualDetailActivity launch,
     * together with catalogInfo.
     */
    private String searchKeyword;
    private ManualCatalogInfo catalogInfo;
    /**
     * Only hideLeftSearchView sets this, and nothing here clears it. It is forwarded unchanged to
     * detail launches.
     */
    private boolean leftViewHidden = false;
    /**
     * Stored by setDetailFlagEnabled and passed through unchanged to every ManualDetailActivity
     * launch.
     */
    private boolean bOpenDetailFlag = false;
    private TextView hotContentTitle;

    public ManualSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Stores the context for reading resources and starting activities. The presenter and child
     * views stay null until onFinishInflate.
     */
    public ManualSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        searchKeyword = "";
        catalogInfo = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The presenter is created here and not in the constructor, which is why the other methods
        // null-check it before use.
        presenter = new SearchPresenter(this);

        searchTitleLayout = (LinearLayout)findViewById(com.vivo.space.phonemanual.R.id.search_title);
        hotTitleListView = (ListView)findViewById(com.vivo.space.phonemanual.R.id.hot_title_listview);

        hotContentTitle = findViewById(com.vivo.space.phonemanual.R.id.hot_content_title);

        container = findViewById(com.vivo.space.phonemanual.R.id.container);
        titleBar = findViewById(com.vivo.space.phonemanual.R.id.title_bar);
        contentContainer = findViewById(com.vivo.space.phonemanual.R.id.content_container);
        searchResultContainer = findViewById(com.vivo.space.phonemanual.R.id.search_result_container);
        hotSearchResultContainer = findViewById(com.vivo.space.phonemanual.R.id.hot_search_result_container);
        emptyView = findViewById(com.vivo.space.phonemanual.R.id.empty_view);
        titleBar.setHeaderListener(this);
        adapter = new CatalogSearchAdapter(context);
        hotTitleListView.setAdapter(adapter);
        container.setOnClickListener(new SearchContainerClickListener(this));

        // The theme colour is chosen once, from the night-mode state at inflation time, and these
        // views keep it if the mode changes later.
        int colour = context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.white);
        if (hotSearchResultContainer != null) {
            hotSearchResultContainer.setBackgroundColor(colour);
        }
        if (searchTitleLayout != null) {
            searchTitleLayout.setBackgroundColor(colour);
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(colour);

        }
        if(hotContentTitle != null) {
            hotContentTitle.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.phonemanual.R.color.space_manual_manual_878787));
        }
    }

    /**
     * Colours the optional mask view. In night mode the argument picks color_1e1e1e when true and
     * black when false; in day mode it is always white. showSearch passes true and
     * animateContentOut passes false.
     */
    public final void updateMaskColor(boolean z) {
        if (maskView != null) {
            int i = ThemeUtils.isNightMode(context) ? (z ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.black) : com.vivo.space.lib.R.color.white;
            int colour = getResources().getColor(i);
            maskView.setBackgroundColor(colour);
        }
    }

    /**
     * Each query change is forwarded to the presenter, which reports back through the
     * SearchViewCallback methods. Before inflation the query is ignored.
     */
    public final void onQueryChanged(String query) {
        if (presenter != null) {
            presenter.search(query);
        }
    }

    public final void resetHeader() {
        titleBar.reset();
    }

    /**
     * Resets the presenter and returns from group results to the cached hot list. With no cached
     * list, it shows the empty view.
     */
    public final void restoreResults() {
        if (presenter != null) {
            presenter.reset();
        }
        searchResultContainer.setVisibility(GONE);
        if (searchResults == null) {
            hotSearchResultContainer.setVisibility(GONE);
            showEmptyView();
        } else {
            showResults(searchResults);
        }
    }

    /**
     * Draws a presenter result group. Type 1 adds one row per catalog entry and type 2 adds a
     * single row for a whole manual. A null group, or any other type, leaves the group container
     * visible but adds no rows.
     */
    public final void showResultGroup(SearchResultGroup resultGroup) {
        hotSearchResultContainer.setVisibility(GONE);
        searchResultContainer.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        if (resultGroup != null) {
            // Rows from the previous group are removed first so that successive searches do not
            // pile up.
            searchTitleLayout.removeAllViews();
            // Type 1 lists catalog entries, type 2 offers a whole manual
            if (resultGroup.getType() == 1) {
                List<SearchResultGroup.SearchResultItem> searchResultItems = resultGroup.getItems();
                if (searchResultItems != null) {
                    int size = searchResultItems.size();
                    // An empty item list switches to the empty view. The loop below then adds
                    // nothing.
                    if (size == 0) {
                        showEmptyView();
                        searchResultContainer.setVisibility(GONE);
                    }
                    for (int index = 0; index < size; ++index) {
                        SearchResultGroup.SearchResultItem item = searchResultItems.get(index);
                        View view = LayoutInflater.from(getContext()).inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_search_item, null);
                        TextView title = (TextView)view.findViewById(com.vivo.space.phonemanual.R.id.title);
                        TextView subTitle = (TextView)view.findViewById(com.vivo.space.phonemanual.R.id.sub_title);
                        // Level sets the text. Level 0 shows only the group title. Level 1 shows
                        // the child title under the group. Level 2 shows the item title with a
                        // "group>child" path, so group "Camera" with child "Photo" gives the
                        // subtitle "Camera>Photo". Only levels above 0 reveal the subtitle.
                        if (item.getLevel() > 0) {
                            subTitle.setVisibility(VISIBLE);
                        }
                        if (item.getLevel() == 0) {
                            title.setText(item.getGroupTitle());
                        } else if (item.getLevel() == 1) {
                            title.setText(item.getChildTitle());
                            subTitle.setText(item.getGroupTitle());
                        } else if (item.getLevel() == 2) {
                            title.setText(item.getItemTitle());
                            subTitle.setText(item.getGroupTitle() + ">" + item.getChildTitle());
                        }
                        // Each row gets the id of its position plus one: the first row gets 1 and
                        // the third gets 3.
                        view.setId(index + 1);
                        searchTitleLayout.addView(view);
                        // The listener captures this row's item, so a tap hands exactly that entry
                        // to handleItemClick.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                ManualSearchView.handleItemClick(ManualSearchView.this, item);
                            }
                        });
                        View divider = view.findViewById(com.vivo.space.phonemanual.R.id.divider);
                        boolean z = ThemeUtils.isNightMode(context);
                        if (title != null) {
                            title.setTextColor(context.getResources().getColor(z ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
                        }
                        if (subTitle != null) {
                            subTitle.setTextColor(context.getResources().getColor(z ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_878787));
                        }
                        if (divider != null) {
                            // The divider is hidden only on the last row and stays visible (0) on
                            // the others. With three rows, indices 0 and 1 show it and index 2 is
                            // INVISIBLE, which keeps its space in the layout.
                            divider.setVisibility(index == size - 1 ? INVISIBLE : 0);
                            divider.setBackgroundColor(context.getResources().getColor(z ? com.vivo.space.lib.R.color.color_26ffffff : com.vivo.space.lib.R.color.color_f5f5f5));
                        }
                    }
                }
            } else if (resultGroup.getType() == 2) {
                ManualCatalogInfo manual = resultGroup.getCatalogInfo();
                // A manual is offered only when it has at least one menu. A null manual, null
                // menus or empty menus all fall back to the empty view.
                if (manual != null && manual.getMenus() != null && !manual.getMenus().isEmpty()) {
                    View view = LayoutInflater.from(getContext()).inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_search_item, null);
                    TextView title = (TextView)view.findViewById(com.vivo.space.phonemanual.R.id.title);
                    String manualStr = getContext().getString(com.vivo.space.phonemanual.R.string.space_manual_manual, manual.getModelNameExt());
                    title.setText(manualStr);
                    searchTitleLayout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The preview captcha is read from the group when the row is tapped
                            // and forwarded to the catalog screen with jump type 2.
                            String resultKeyword = resultGroup.getPreviewCaptcha();
                            ManualSearchView.this.openCatalog(2, manual, -1, resultKeyword);
                        }
                    });
                    boolean z = ThemeUtils.isNightMode(context);
                    title.setTextColor(context.getResources().getColor(z ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
                    View divider = view.findViewById(com.vivo.space.phonemanual.R.id.divider);
                    if (divider != null) {
                        divider.setVisibility(INVISIBLE);
                    }
                } else {
                    showEmptyView();
                    searchResultContainer.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Fades the content and header from transparent to opaque together over 300 ms. It starts only
     * when the content alpha is exactly 0, as animateContentOut leaves it, so calling it while the
     * content is visible does nothing.
     */
    private void animateContentIn() {
        if (contentContainer.getAlpha() == 0.0F) {
            ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(contentContainer, "alpha", 0.0F, 1.0F);
            ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", 0.0F, 1.0F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300L);
            animatorSet.play(contentAnimator).with(headerAnimator);
            animatorSet.start();
        }
    }

    /**
     * Caches the list for restoreResults, then shows the hot list. A null list keeps the adapter's
     * earlier items but still shows the hot container.
     */
    public final void showResults(List<SearchResult> searchResults) {
        this.searchResults = searchResults;
        hotSearchResultContainer.setVisibility(VISIBLE);
        searchResultContainer.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        if (searchResults != null && adapter != null) {
            adapter.setItems(searchResults);
        }
        animateContentIn();
    }

    /**
     * Stores the keyword and catalog for later detail launches and passes the keyword to the
     * presenter when one exists.
     */
    public final void setSearchSource(String searchKeyword, ManualCatalogInfo catalogInfo) {
        this.searchKeyword = searchKeyword;
        this.catalogInfo = catalogInfo;
        if (presenter != null) {
            presenter.setKeyword(searchKeyword);
        }
    }

    public final void setHeaderQuery(String query) {
        titleBar.setQuery(query);
    }

    /**
     * Makes the empty view visible, sets its search-empty message and puts it in the EMPTY load
     * state.
     */
    public final void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        emptyView.showSearchEmpty(getResources().getString(com.vivo.space.phonemanual.R.string.space_manual_search_empty));
        emptyView.setLoadState(LoadState.EMPTY);
    }

    /**
     * Hides both result containers and shows the empty view, fading the content in if it was
     * transparent.
     */
    public final void hideSearchResults() {
        hotSearchResultContainer.setVisibility(GONE);
        searchResultContainer.setVisibility(GONE);
        showEmptyView();
        animateContentIn();
    }

    /**
     * Besides hiding the header's left view and making the header transparent, this sets
     * leftViewHidden, which every later detail launch receives.
     */
    public final void hideLeftSearchView() {
        leftViewHidden = true;
        titleBar.findViewById(com.vivo.space.phonemanual.R.id.search_left_view).setVisibility(GONE);
        titleBar.setAlpha(0.0F);
    }

    /**
     * Makes the panel visible, starts the presenter, notifies the header and sets the mask to its
     * "shown" colour. animateContentOut reverses these steps.
     */
    public final void showSearch() {
        setVisibility(VISIBLE);
        if (presenter != null) {
            presenter.start();
        }
        titleBar.onSearchShown();
        updateMaskColor(true);
    }

    /**
     * Calls the presenter without a null check, so this relies on onFinishInflate having already
     * run.
     */
    public final void stopSearch() {
        presenter.stop();
        titleBar.onSearchStopped();
    }

    /**
     * Sets the mask to its "hidden" colour, then fades the header and content to alpha 0 over 300
     * ms. That zero alpha is what lets a later animateContentIn run.
     */
    public final void animateContentOut() {
        updateMaskColor(false);
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", 1.0F, 0.0F);
        Animator contentAnimator = ObjectAnimator.ofFloat(contentContainer, "alpha", 1.0F, 0.0F);
        contentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                ManualSearchView.this.setVisibility(GONE);
                ManualSearchView.this.titleBar.onHidden();
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.play(contentAnimator).with(headerAnimator);
        animatorSet.start();
    }

    public final void setDetailFlagEnabled(boolean z) {
        this.bOpenDetailFlag = z;
    }

    public final void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    /**
     * The first argument is the jump type put in the intent. Type 2 adds the serialized manual and
     * the preview string. Type 1 adds the group position. Any other value sends only the type. The
     * header is told it is navigating before the activity starts.
     */
    private void openCatalog(int i, ManualCatalogInfo manual, int index, String str) {
        if (titleBar != null) {
            titleBar.onNavigate();
        }
        Intent intent = new Intent(context, ManualCatelogActivity.class);
        intent.putExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", i);
        if (i == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.vivo.space.ikey.CATALOG_PREMENU_DATA_FLAG", manual);
            intent.putExtras(bundle);
            intent.putExtra("com.vivo.space.spkey.CATALOG_PREVIEW_CAPTCHA", str);
        } else if (i == 1) {
            intent.putExtra("com.vivo.space.ikey.CATALOG_GROUP_POSITION_FLAG", index);
        }
        context.startActivity(intent);
    }

    /**
     * ListView adapter for the hot-title list. It holds its own copy of the results, which
     * setItems refreshes.
     */
    final class CatalogSearchAdapter extends BaseAdapter {
        private ArrayList items;
        private Context context;
        private LayoutInflater inflater;

        public CatalogSearchAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = new ArrayList();
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int index) {
            return items.get(index);
        }

        /**
         * The row position is used as the id, so ids are not stable when the list changes.
         */
        @Override
        public final long getItemId(int index) {
            return (long)index;
        }

        /**
         * Rows are recycled through a holder stored in the view tag, so each row's views are
         * looked up only when the row is first inflated.
         */
        @Override
        public final View getView(int index, View view, ViewGroup parent) {
            ResultViewHolder holder;
            if (view == null) {
                view = inflater.inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_search_item, null);
                holder = new ResultViewHolder();
                holder.titleView = view.findViewById(com.vivo.space.phonemanual.R.id.title);
                holder.dividerView = view.findViewById(com.vivo.space.phonemanual.R.id.divider);
                view.setTag(holder);
            } else {
                holder = (ResultViewHolder)view.getTag();
            }

            SearchResult result = (SearchResult)this.getItem(index);
            // A null entry hides the row contents and removes the click listener, so a recycled
            // row cannot keep the previous entry's action.
            if (result == null) {
                holder.titleView.setVisibility(GONE);
                holder.dividerView.setVisibility(GONE);
                view.setOnClickListener(null);
            } else {
                holder.titleView.setVisibility(VISIBLE);
                // The last row hides its divider (INVISIBLE keeps its space). Every other row
                // shows it.
                if (index == this.getCount() - 1) {
                    holder.dividerView.setVisibility(INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(VISIBLE);
                }

                holder.titleView.setText(result.getTitle());
                ThemeUtils.setForceDark(0, view);
                holder.dividerView.setBackgroundColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_26ffffff : com.vivo.space.lib.R.color.color_f2f2f2));
                holder.titleView.setTextColor(context.getResources().getColor(ThemeUtils.isNightMode(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Opens the detail page with no extra data. The keyword, catalog and flags
                        // are read from the outer view at tap time, so values set after binding
                        // are the ones passed.
                        ManualDetailActivity.launch(context, result.getDetailId(), null, searchKeyword, catalogInfo, leftViewHidden, bOpenDetailFlag);
                    }
                });
            }

            return view;
        }

        /**
         * Copies the list into the adapter's own storage and refreshes the ListView. Later changes
         * to the caller's list do not appear until the next call.
         */
        public final void setItems(List<SearchResult> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        final class ResultViewHolder {
            TextView titleView;
            View dividerView;
        }
    }

    /**
     * Level 0 opens the catalog at the item's group position (jump type 1). Levels 1 and 2 both
     * launch the detail page with the item's id and extra data. Any other level does nothing.
     */
    static void handleItemClick(ManualSearchView searchView, SearchResultGroup.SearchResultItem item) {
        if (item.getLevel() == 0) {
            searchView.openCatalog(1, null, item.getGroupPosition(), null);
        } else if (item.getLevel() == 1) {
            ManualDetailActivity.launch(searchView.context, item.getDetailId(), item.getDetailExtra(), searchView.searchKeyword, searchView.catalogInfo, searchView.leftViewHidden, searchView.bOpenDetailFlag);
        } else if (item.getLevel() == 2) {
            ManualDetailActivity.launch(searchView.context, item.getDetailId(), item.getDetailExtra(), searchView.searchKeyword, searchView.catalogInfo, searchView.leftViewHidden, searchView.bOpenDetailFlag);
        }

    }
}
