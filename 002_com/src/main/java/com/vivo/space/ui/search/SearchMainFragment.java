/*
 * Builds the main search page: a browsing-history word cloud, hot search words with an optional
 * banner image, and hot products, all inside a scroll view that first shows a loading state. The
 * fragment acts as the view for a SearchManager presenter: attachPresenter registers it and starts
 * loadData on a background thread, and the load callbacks fill and show or hide each section.
 * Words tapped elsewhere arrive as EventBus SearchWordEvent messages and either start a search
 * through the host activity or follow a jump link. The EventBus subscription is tied to the view's
 * lifetime: registered in onViewCreated, unregistered in onDestroyView.
 */
package com.vivo.space.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.core.BaseFragment;
import com.vivo.space.core.widget.searchheader.SearchHotProductBean;
import com.vivo.space.core.widget.searchheader.SearchWordsBean;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.space.search.event.SearchWordEvent;
import com.vivo.space.search.widget.SearchHistoryWordFloatLayout;
import com.vivo.space.search.widget.SearchHotProductView;
import com.vivo.space.search.widget.SearchHotWordView;
import com.vivo.space.search.widget.SearchScrollView;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMainFragment extends BaseFragment implements SearchMainView {
    private static final String TAG = "SearchMainFragment";
    /**
     * Host activity, cast in onCreateView; used for keyboard handling, searching, dialogs and
     * image loading.
     */
    private SearchActivity activity;
    SearchHotProductView hotProductView;
    private ViewGroup hotSearchContainer;
    private SearchScrollView scrollView;
    private SearchHistoryWordFloatLayout historyFloatLayout;
    private RelativeLayout historyContainer;
    /**
     * Package-private so the static showClearHistoryDialog can reach it; it stays null until
     * attachPresenter runs.
     */
    SearchManager presenter;
    private LoadView loadView;
    private ImageView bannerImage;
    private SearchHotWordView hotWordView;
    private TextView hotWordTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied.
        View root = inflater.inflate(R.layout.space_search_main_view, null);
        // The cast assumes the host is a SearchActivity; any other host throws ClassCastException
        // here.
        activity = (SearchActivity) getActivity();
        hotSearchContainer = root.findViewById(R.id.hot_layout_item);
        scrollView = root.findViewById(R.id.search_main_scroll_view);
        View clearHistoryBtn = root.findViewById(R.id.clear_history_btn);
        historyFloatLayout = root.findViewById(R.id.search_histtory_word_float_layout);
        historyContainer = root.findViewById(R.id.rl_history);
        loadView = root.findViewById(R.id.view_loading);
        bannerImage = root.findViewById(R.id.img_search_banner);
        hotWordTitle = root.findViewById(R.id.tv_hot_words);
        hotWordView = root.findViewById(R.id.search_hot_word_view);
        hotProductView = root.findViewById(R.id.search_products_view);
        hotProductView.setHeaderVisibility(View.GONE);
        hotProductView.setPageName(TAG);
        // hide the soft keyboard while the list is scrolled
        scrollView.setScrollListener(lastY -> {
            // A focused view is needed because its window token is what hideSoftInputFromWindow
            // takes.
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
        // Delegates to the static helper, which reads this fragment's activity and presenter
        // fields.
        clearHistoryBtn.setOnClickListener((View v) -> SearchMainFragment.showClearHistoryDialog(SearchMainFragment.this));
        // The scroll view stays hidden until onHistoryWordsLoaded switches the state to SUCCESS.
        showLoadState(LoadState.LOADING);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated, so each created view registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // When the fragment becomes visible again, the history section is re-synced with the
            // words the layout currently holds.
            if (historyFloatLayout.getWords() == null || historyFloatLayout.getWords().isEmpty()) {
                historyContainer.setVisibility(View.GONE);
            } else {
                historyContainer.setVisibility(View.VISIBLE);
                updateHistoryLayout();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchWordEvent event) {
        // Events can arrive after the fragment is detached or the activity is destroyed; those are
        // dropped.
        if (!isAdded() || activity == null || activity.isDestroyed()) {
            return;
        }
        // With no jump link, the keyword is put in the input box and searched, passing the tag "2"
        // to startSearch; otherwise the link and its extra are handed to JumpHelper.
        if (TextUtils.isEmpty(event.getJumpLink())) {
            activity.setInputText(event.getKeyword());
            activity.startSearch(event.getKeyword(), "2");
        } else {
            com.vivo.space.jump.JumpHelper.jump(getActivity(), event.getJumpLink(), event.getJumpExtra());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hotProductView != null) {
            hotProductView.pause();
        }
        if (hotWordView != null) {
            hotWordView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hotProductView != null) {
            hotProductView.resume();
        }
        if (hotWordView != null) {
            hotWordView.resume();
        }
    }

    @Override
    public void addHistoryWord(String word) {
        // Keeps history most-recent-first, with no duplicates and at most 20 entries. For example,
        // adding "b" to [a, b, c] removes "b" and reinserts it at index 0, giving [b, a, c]. When
        // a new word makes the list 21 long, the last, oldest word is removed.
        if (!TextUtils.isEmpty(word)) {
            // The layout's word list may not exist yet; initWords creates it before the list is
            // read.
            if (historyFloatLayout.getWords() == null) {
                historyFloatLayout.initWords();
            }
            if (historyFloatLayout.getWords().contains(word)) {
                historyFloatLayout.removeWord(word);
            }
            historyFloatLayout.getWords().add(0, word);
            if (historyFloatLayout.getWords().size() > 20) {
                historyFloatLayout.getWords().remove(historyFloatLayout.getWords().size() - 1);
            }
            updateHistoryLayout();
        }
    }

    @Override
    public void onHotProductsLoaded(SearchHotProductBean productInfo) {
        LogUtils.d(TAG, "onHotProductList: " + productInfo);
        // The product section is shown only for a non-null bean with a non-empty product list;
        // anything else hides it.
        if (productInfo != null && productInfo.getProducts() != null
                && !productInfo.getProducts().isEmpty()) {
            hotProductView.setVisibility(View.VISIBLE);
            hotProductView.setProducts(productInfo.getProducts());
        } else {
            hotProductView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHistoryWordsLoaded(List<String> result) {
        LogUtils.d(TAG, "onHistoryWordsLoadFinish:" + result);
        if (result != null && !result.isEmpty()) {
            List<String> historyWords = result;
            // Caps loaded history at 20 words. For example, a result of 35 keeps its first 20.
            // subList returns a view of result, not a copy.
            if (historyWords.size() > 20) {
                historyWords = historyWords.subList(0, 20);
            }
            historyFloatLayout.clearWords();
            historyFloatLayout.addWords(historyWords);
            historyContainer.setVisibility(View.VISIBLE);
            updateHistoryLayout();
        } else {
            historyContainer.setVisibility(View.GONE);
        }
        // SUCCESS is set whether or not any history exists, so the scroll view appears even when
        // the history section is hidden.
        showLoadState(LoadState.SUCCESS);
    }

    @Override
    public void onKeywordCleared(String content) {
        // Only empty content clears the history; non-empty content leaves it unchanged.
        if (TextUtils.isEmpty(content)) {
            historyFloatLayout.clearWords();
            updateHistoryLayout();
            historyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchWordsLoaded(@Nullable SearchWordsBean searchWordsBean) {
        if (searchWordsBean == null) {
            LogUtils.e(TAG, "searchWordsBean is null ,maybe no cache and no net ");
            hotSearchContainer.setVisibility(View.GONE);
            return;
        }
        // Whatever their names say, the first flag is about the banner and the second about the
        // hot words. The container is hidden only when the banner is null and the hot-word list is
        // null or empty; when only one of the two exists, the container stays and the missing part
        // is hidden below.
        boolean isHotWordsEmpty = searchWordsBean.getBanner() == null;
        boolean isBannerWordsEmpty = searchWordsBean.getHotWords() == null || searchWordsBean.getHotWords().isEmpty();
        if (isHotWordsEmpty && isBannerWordsEmpty) {
            hotSearchContainer.setVisibility(View.GONE);
            return;
        }
        boolean wordsEmpty = searchWordsBean.getHotWords() == null || searchWordsBean.getHotWords().isEmpty();
        if (!wordsEmpty) {
            hotWordView.setVisibility(View.VISIBLE);
            // Calls setShowType with the value 1 before the words are set.
            hotWordView.setShowType(1);
            hotWordView.setWords(searchWordsBean.getHotWords());
            SearchWordsBean.Banner mSecretHotSearch = searchWordsBean.getBanner();
            // The title comes from the banner and is trimmed. Blank or missing titles leave the
            // title view's existing text as it is.
            String secretHotSearchTxt = mSecretHotSearch == null ? "" : mSecretHotSearch.getTitle();
            if (!TextUtils.isEmpty(secretHotSearchTxt) && !TextUtils.isEmpty(secretHotSearchTxt.trim())) {
                hotWordTitle.setText(secretHotSearchTxt.trim());
            }
        } else {
            hotWordView.setVisibility(View.GONE);
        }

        SearchWordsBean.Banner bannerImg = searchWordsBean.getBanner();
        // The banner's visibility depends only on whether a Banner object is present, not on
        // whether it has an image URL.
        if (bannerImg != null) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(activity, bannerImg.getImageUrl(), bannerImage,
                    MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMON_BANNER_WITH_LOGO);
            // The same map carries the resource id for both the exposure report sent here and the
            // click report sent later from the listener.
            HashMap<String, String> map = new HashMap<>();
            map.put("resource_id", bannerImg.getResourceId());
            com.vivo.space.lib.report.DataReporter.reportEvent("031|004|02|077", 1, map);
            bannerImage.setOnClickListener((View v) -> {
                com.vivo.space.lib.report.DataReporter.reportEvent("031|001|01|077", 0, map);
                com.vivo.space.jump.JumpHelper.jump(activity, bannerImg.getJumpUrl(), null);
            });
        } else {
            bannerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachPresenter(SearchManager presenter) {
        this.presenter = presenter;
        // The fragment is given to the presenter before loadData starts.
        presenter.setView(this);
        // loadData runs on an RxJava IO-scheduler thread, so a slow load does not block the main
        // thread.
        Observable.create(emitter -> {
            presenter.loadData();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                });
    }

    private void updateHistoryLayout() {
        // After the fragment is detached, refreshing the float layout is skipped.
        if (!isAdded()) {
            return;
        }
        historyFloatLayout.refresh();
    }

    protected void showLoadState(LoadState state) {
        // Each listed state sets the flag, so the loadView receives the state. An unlisted state
        // only logs and leaves the loadView unchanged.
        boolean needShowLoadingView = false;
        switch (state) {
            case SUCCESS:
                scrollView.setVisibility(View.VISIBLE);
                // On SUCCESS the content becomes visible, and the loadView is still given the
                // state so it can update its own display.
                needShowLoadingView = true;
                break;
            case ERROR:
                scrollView.setVisibility(View.GONE);
                loadView.setErrorContent(null, R.drawable.space_core_list_error_image);
                // ERROR and NO_NET both clear the retry listener.
                loadView.setOnRetryClickListener(null);
                needShowLoadingView = true;
                break;
            case NO_NET:
                scrollView.setVisibility(View.GONE);
                loadView.showNoNetView();
                loadView.setOnRetryClickListener(null);
                needShowLoadingView = true;
                break;
            case LOADING:
                scrollView.setVisibility(View.GONE);
                needShowLoadingView = true;
                break;
            default:
                LogUtils.d(TAG, "I don't need this state " + state);
                break;
        }
        if (needShowLoadingView) {
            loadView.setLoadState(state);
        }
    }

    /**
     * Static, and works on the fragment passed in, which must have a live activity.
     */
    static void showClearHistoryDialog(SearchMainFragment fragment) {
        com.vivo.space.res.CommonDialog dialog = new com.vivo.space.res.CommonDialog(
                fragment.activity, com.vivo.space.lib.R.style.space_lib_common_dialog);
        dialog.setMessage(fragment.activity.getString(R.string.space_search_delete_all_message));
        // Uses button mode 1, with OK as the positive text and Cancel as the negative text.
        dialog.setButtonMode(1);
        dialog.setPositiveText(R.string.space_lib_string_ok);
        dialog.setNegativeText(R.string.space_lib_string_cancle);
        // The presenter's clearHistoryWords is called from the dismiss listener, so the presenter
        // must be attached by the time the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> fragment.presenter.clearHistoryWords());
        dialog.setup();
        dialog.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated: ");
        // The subscription must be in place before events can reach onMessageEvent.
        EventBus.getDefault().register(this);
        // If attachPresenter has not run yet, the presenter is null and hot products are not
        // requested here.
        if (presenter != null) {
            presenter.loadHotProducts();
        }
    }
}
