/*
 * Shows a bottom-sheet address picker with a row of up to three tab headers, one RecyclerView list
 * per tab in a content area, and a letter index bar beside the lists. showAddressDialog applies
 * the color settings, asks the view model (which is handed this dialog) to load, and then shows
 * the sheet. updateTab and updateTabSelection build or refresh headers and lists, which are stored
 * in two SparseArrays keyed by tab index 0 to 2. Only the selected tab's list is kept VISIBLE, and
 * the index bar, the scroll position and the divider all follow that list. TabScrollListener keeps
 * the index highlight and the divider in step while the user scrolls, and onConfirm closes the
 * sheet and passes the chosen names to the host's target.
 */
package address.tabs;

import address2.AddressSelector;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.index.IndexItem;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.address.R;
import com.torviria.widget.address.dialog.model.AddressViewModel;
import com.torviria.widget.address.dialog.VAddressIndex;
import com.torviria.widget.sheet.BottomSheetDialog2;
import com.vivo.space.ewarranty.utils.ShareActivityCallback;
import addresscolor.AddressColorConfig;

import java.util.List;

/**
 * 自定义省市选弹窗
 *
 */
public final class AddressDialog extends BottomSheetDialog2 implements VThemeIconUtils.ISystemColorRom14 {

    /**
     * 存放【RecyclerView 和 它对应的适配器】的数组，用于管理多个地址选择面板及其关联数据
     * KEY：面板序号 ；VALUE：该面板的RecyclerView及其数据
     */
    @NonNull
    private final SparseArray<Pair<RecyclerView, SectionedData>> recyclerViewPairs = new SparseArray<>();

    /**
     * 存储标签页的标题和对应的视图
     */
    @NonNull
    private final SparseArray<TabHolder> tabHolders = new SparseArray<>();

    /**
     * Supplies the tab, indicator, index bar, sheet, close icon and title colors; its theme color
     * is overwritten by the system color callbacks further down.
     */
    @NonNull
    private final AddressColorConfig colorConfig;
    /**
     * ViewModel用于管理地址数据
     */
    @NonNull
    final AddressViewModel viewModel;

    /**
     * 接收选择结果的宿主
     */
    @NonNull
    private final ShareActivityCallback host;

    /**
     * tabHead
     */
    private LinearLayout tabLayout;
    /**
     * 分割线
     */
    private View dividerView;
    /**
     * 内容
     */
    private LinearLayout contentLayout;
    /**
     * 字母索引条
     */
    private VAddressIndex indexBar;

    /**
     * Holds the views of one tab header, built once by updateTab; container takes clicks and the
     * selected state, while indicatorView sits under the title and is stretched to the title's
     * width.
     */
    private static final class TabHolder {
        /**
         * 关联的视图组（相对布局），用于被点击的标题部分
         */
        RelativeLayout container;

        /**
         * 显示标签的标题文字控件
         */
        TextView titleView;

        /**
         * 标题下方的指示条
         */
        View indicatorView;
    }


    /**
     * 构造函数，初始化地址选择对话框
     * @param activity 上下文
     * @param colorConfig 颜色配置对象
     * @param host 宿主回调接口
     */
    public AddressDialog(@NonNull Activity activity, @NonNull AddressColorConfig colorConfig, @NonNull ShareActivityCallback host) {
        super(activity);
        this.colorConfig = colorConfig;
        // 初始化 ViewModel
        viewModel = new AddressViewModel(activity.getApplicationContext(), this);

        this.host = host;

        // 全屏布局
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.vigour_address_dialog, null);
        // The inflated layout fills the whole sheet in both directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        setContentView(dialogView, layoutParams);
        setTitle(R.string.vigour_address_choose);

        buildContent();

        // Close icon and title colors are applied only when the config returns a nonzero resource
        // id, and the title color also needs a title view to exist; zero keeps the sheet's
        // default.
        setSheetBackgroundColor(colorConfig.getSheetBackground(getContext()));

        int closeColorId = this.colorConfig.getCloseIconColorRes();
        if (closeColorId != 0) {
            setCloseIconColor(ResourcesCompat.getColor(getContext().getResources(), closeColorId, null));
        }

        int titleColorId = this.colorConfig.getTitleColorRes();
        if (titleColorId != 0 && getTitleText() != null) {
            getTitleText().setTextColor(ResourcesCompat.getColor(getContext().getResources(), titleColorId, null));
        }

        // 初始化视图组件
        tabLayout = findViewById(R.id.tab);
        dividerView = findViewById(R.id.address_divider);
        // With the weight sum fixed at 3 and every header given weight 1, each header takes a
        // third of the row even when later headers are GONE, instead of the visible ones
        // stretching.
        tabLayout.setWeightSum(3f);
        contentLayout = findViewById(R.id.address_content);
        indexBar = findViewById(R.id.toast);
        indexBar.enableAutoSwitch();
        indexBar.setListener(this);
    }

    /**
     * Finds the first stored list that is VISIBLE (updateTab and updateTabSelection keep at most
     * one so) and scrolls it so section `position` of its adapter sits at the top. Keys 0 to
     * size-1 are looked up, and missing or incomplete pairs and hidden lists are skipped. The
     * method returns after the first visible list even when its layout manager is not linear, so
     * no other list is tried.
     */
    private void scrollToItem(int position) {
        int size = recyclerViewPairs.size();
        for (int i = 0; i < size; i++) {
            Pair<RecyclerView, SectionedData> recyclerViewAddressListAdapterPair = recyclerViewPairs.get(i);
            if (recyclerViewAddressListAdapterPair == null || recyclerViewAddressListAdapterPair.first == null || recyclerViewAddressListAdapterPair.second == null) {
                continue;
            }

            if (recyclerViewAddressListAdapterPair.first.getVisibility() != View.VISIBLE) {
                continue;
            }
            RecyclerView.LayoutManager layoutManager = recyclerViewAddressListAdapterPair.first.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                SectionedData adapter = recyclerViewAddressListAdapterPair.second;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewAddressListAdapterPair.first.getLayoutManager();
                // Converts the section number into the adapter position where that section starts.
                int scrollPosition = adapter.getSectionOffset(position);
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }
            return;
        }
    }

    /**
     * Maps the first visible adapter position to a section index and highlights that letter in the
     * index bar. A negative section leaves the current highlight unchanged. It is static with an
     * explicit dialog so that TabScrollListener can call it.
     */
    static void syncIndexWithScroll(AddressDialog dialog, LinearLayoutManager layoutManager, SectionedData adapter) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int section = adapter.getSectionIndex(firstVisibleItem);
        if (section >= 0) {
            dialog.indexBar.setActivePosition(section);
        }
    }

    /**
     * Shows the divider only while the list can still scroll up, that is, when it is not at its
     * top. INVISIBLE rather than GONE keeps the divider's space, so the content does not shift.
     */
    static void updateDividerVisibility(AddressDialog dialog, RecyclerView recyclerView) {
        dialog.dividerView.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Tab 0 uses HotAddressAdapter when viewModel.getHotCount() is non-zero; every other case uses
     * AddressListAdapter. An existing adapter is kept only if its exact class matches. The check
     * uses getClass().equals because HotAddressAdapter is returned as an AddressListAdapter, so
     * instanceof could not tell the two apart.
     */
    private AddressListAdapter getOrCreateAdapter(int index, SectionedData adapter, @NonNull RecyclerView targetView) {
        SparseArray<Pair<RecyclerView, SectionedData>> recyclerViewAdapters = recyclerViewPairs;
        AddressColorConfig colorConfig = this.colorConfig;
        AddressViewModel viewModel = this.viewModel;
        if (index == 0) {
            if (viewModel.getHotCount() != 0 && adapter != null && adapter.getClass().equals(HotAddressAdapter.class)) {
                return (HotAddressAdapter) adapter;
            } else if (viewModel.getHotCount() == 0 && adapter != null && adapter.getClass().equals(AddressListAdapter.class)) {
                return (AddressListAdapter) adapter;
            }
            // Reached for tab 0 when hot entries exist but the stored adapter is missing or of
            // another class: a new manager and hot adapter replace the stored pair.
            if (viewModel.getHotCount() != 0) {
                // 设置布局管理器和适配器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                targetView.setLayoutManager(linearLayoutManager);
                adapter = new HotAddressAdapter(getContext(), index, viewModel, colorConfig);
                targetView.setAdapter((AddressListAdapter) adapter);

                recyclerViewAdapters.put(index, new Pair<>(targetView, adapter));

                // Old listeners are cleared so that only one TabScrollListener, bound to the
                // current manager and adapter, follows this list after a rebuild.
                targetView.clearOnScrollListeners();
                targetView.addOnScrollListener(new TabScrollListener(this, linearLayoutManager, (AddressListAdapter) adapter));

                return (HotAddressAdapter) adapter;
            }
        }

        // Also reached for tab 0 when the hot count is zero. For example, a tab 0 that held a
        // HotAddressAdapter fails this class check and is rebuilt as a plain list.
        if (adapter != null && adapter.getClass().equals(AddressListAdapter.class)) {
            return (AddressListAdapter) adapter;
        }

        // 设置布局管理器和适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        targetView.setLayoutManager(linearLayoutManager);
        adapter = new AddressListAdapter(getContext(), index, viewModel, colorConfig);
        targetView.setAdapter((AddressListAdapter) adapter);

        recyclerViewAdapters.put(index, new Pair<>(targetView, adapter));
        targetView.clearOnScrollListeners();
        targetView.addOnScrollListener(new TabScrollListener(this, linearLayoutManager, (AddressListAdapter) adapter));

        return (AddressListAdapter) adapter;
    }

    /**
     * Despite the parameter name, the value is a section index of the visible list, the same as in
     * jumpToTabIndex.
     */
    public final void jumpToTab(int tabId) {
        scrollToItem(tabId);
    }

    public final void jumpToTabIndex(int position) {
        scrollToItem(position);
    }

    /**
     * 应用颜色配置，加载地址数据并显示地址选择对话框。
     */
    public final void showAddressDialog(@NonNull String maxLevelInt, String[] strs, String[] maxLevelListStr) {
        // The tab row starts hidden when the third array is null or its first entry is empty;
        // updateTab shows it again once a real title arrives.
        if (maxLevelListStr == null || TextUtils.isEmpty(maxLevelListStr[0])) {
            tabLayout.setVisibility(View.GONE);
        }
        // Registers this dialog as the callback whose system color methods below set the config's
        // theme color.
        VThemeIconUtils.setSystemColorOS4(getContext(), colorConfig.isFollowSystemColor(), this);

        // For these three index bar settings, -1 means not set, unlike the zero checked for the
        // close icon and title colors.
        if (colorConfig.getIndexBarStyle() != -1) {
            indexBar.setSelectedIndex(colorConfig.getIndexBarStyle());
        }
        if (colorConfig.getIndexTextColorRes() != -1) {
            indexBar.setTextColor(ResourcesCompat.getColor(getContext().getResources(),
                    colorConfig.getIndexTextColorRes(), null));
        }
        if (colorConfig.getIndexHighlightColorRes() != -1) {
            indexBar.setActiveColor(ResourcesCompat.getColor(getContext().getResources(),
                    colorConfig.getIndexHighlightColorRes(), null));
        }
        indexBar.setFollowSystemColor(colorConfig.isFollowSystemColor());
        // Data is requested only after the colors are configured and before the sheet is shown.
        viewModel.load(maxLevelInt, strs, maxLevelListStr);
        super.show();
    }

    /**
     * On the first call, all three headers are created whatever `index` is; later calls only
     * refresh the indicator drawables. The header at `index` then gets its title and selection
     * state, its list is created or reused, and `data` is handed to its adapter. When showIndexBar
     * is true, this tab becomes the shown one: the index bar gets its letters and the list scrolls
     * to the entry named by `title`.
     */
    public final void updateTab(int index, @NonNull String title, boolean showIndexBar, ArrayMap<String, List<IndexItem>> data, boolean updateData) {
        SparseArray<TabHolder> tabHolderArray = tabHolders;
        // 初始化标签
        int tabHolderSize = tabHolderArray.size();
        AddressColorConfig colorConfig = this.colorConfig;
        if (tabHolderSize == 0) {
            Resources resources = getContext().getResources();
            int regionPadding = resources.getDimensionPixelSize(R.dimen.vigour_address_item_top_bottom_padding);
            float tabLength = 3.0f;
            // Comparing the int against 3.0f runs the loop for i = 0, 1 and 2.
            for (int i = 0; i < tabLength; i++) {
                TabHolder tabHolder = new TabHolder();
                RelativeLayout tabItem = new RelativeLayout(getContext());
                tabHolder.container = tabItem;
                // Each header's click listener is bound to that header's own index.
                tabItem.setOnClickListener(new ItemClickListener(this, i));

                TextView textView = new TextView(getContext());
                tabHolder.titleView = textView;
                // A generated id is needed because the indicator's BELOW and ALIGN rules find the
                // title by id.
                textView.setId(View.generateViewId());
                VReflectionUtils.setNightMode(textView, 0);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setClickable(false);
                textView.setTextColor(colorConfig.getTabTextColor(getContext()));
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tabItem.setPadding(0, 0, 0, regionPadding);
                tabItem.addView(textView, textViewParams);

                View dotView = new View(getContext());
                dotView.setBackground(colorConfig.getTabIndicatorDrawable(getContext()));
                tabHolder.indicatorView = dotView;
                RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.vigour_address_tab_layer_bottom));
                // Aligning the start and end to the title makes the indicator as wide as the text,
                // even though its width parameter is MATCH_PARENT.
                dotParams.addRule(RelativeLayout.BELOW, textView.getId());
                dotParams.addRule(RelativeLayout.ALIGN_START, textView.getId());
                dotParams.addRule(RelativeLayout.ALIGN_END, textView.getId());
                tabItem.addView(dotView, dotParams);

                tabHolderArray.put(i, tabHolder);
                // Zero width with weight 1 gives equal thirds within the weight sum of 3.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1f;
                tabLayout.addView(tabItem, params);
            }
        } else {
            // 更新标签
            for (int i = 0; i < tabHolderSize; i++) {
                // The drawable is fetched again so a theme color changed since creation shows on
                // every indicator.
                tabHolderArray.get(i).indicatorView.setBackground(colorConfig.getTabIndicatorDrawable(getContext()));
            }
        }

        // An index outside 0 to 2 returns here, after header setup and before any list is touched.
        TabHolder tabHolder = tabHolderArray.get(index);
        if (tabHolder == null) {
            return;
        }
        // Reveals a hidden tab row only for a non-empty title that is not the "please choose"
        // placeholder, so a placeholder title keeps the row hidden.
        if (tabLayout.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(title) && !getContext().getString(R.string.vigour_please_choose).equals(title)) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // An empty title hides the header and stops clicks on it; within the fixed weight sum, its
        // third of the row stays blank.
        tabHolder.container.setClickable(!TextUtils.isEmpty(title));
        tabHolder.container.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        tabHolder.titleView.setText(title);
        tabHolder.container.setSelected(showIndexBar);
        tabHolder.titleView.setTypeface(null, showIndexBar ? Typeface.BOLD : Typeface.NORMAL);

        Pair<RecyclerView, SectionedData> recyclerViewAdapter = recyclerViewPairs.get(index);
        AddressListAdapter adapter;
        RecyclerView targetView;
        if (recyclerViewAdapter == null) {
            targetView = new RecyclerView(getContext());
            targetView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // A list is created the first time each index is seen and appended to the content
            // area, so the lists follow the order in which the tabs were first updated.
            contentLayout.addView(targetView);
            adapter = getOrCreateAdapter(index, null, targetView);
        } else {
            targetView = recyclerViewAdapter.first;
            adapter = getOrCreateAdapter(index, recyclerViewAdapter.second, targetView);
        }

        // Data is set before the scroll below so that getPositionForName searches the new entries.
        adapter.setData(data, title, updateData);
        // 如果是当前选中项，则更新RecyclerView
        if (showIndexBar) {
            indexBar.updateIndexes(data);
            targetView.setVisibility(View.VISIBLE);
            if (targetView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) targetView.getLayoutManager();
                // The placeholder title scrolls to position 0; any other title scrolls to its own
                // entry.
                int position = getContext().getString(R.string.vigour_please_choose).equals(title) ? 0 : adapter.getPositionForName(title);
                layoutManager.scrollToPositionWithOffset(position, 0);
                final AddressListAdapter capturedAdapter = adapter;
                final RecyclerView capturedView = targetView;
                // Posting defers the index sync and the divider check to a later message on this
                // thread, so they run after the scroll request instead of against the old
                // position.
                new Handler().post(new Runnable() {
                    @Override
                    public final void run() {
                        syncIndexWithScroll(AddressDialog.this, layoutManager, capturedAdapter);
                        updateDividerVisibility(AddressDialog.this, capturedView);
                    }
                });
            }
        } else {
            // Unselected lists are hidden, which keeps scrollToItem acting on the selected list
            // only.
            targetView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void cancel() {
        // After dismissing, the index bar is also asked to hide its popup; the null check covers a
        // cancel before the index bar has been assigned.
        super.cancel();
        if (indexBar != null) {
            indexBar.hidePopup();
        }
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colors) {
        // Day mode takes element 2 and night mode takes element 1; a shorter array, such as one of
        // length 2 in day mode, leaves the theme color unchanged.
        if (colors != null && colors.length > 2) {
            colorConfig.setThemeColor(colors[2]);
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colors) {
        if (colors != null && colors.length > 1) {
            colorConfig.setThemeColor(colors[1]);
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float factor) {
        int value = VThemeIconUtils.getSystemPrimaryColor();
        // -1 means no system primary color is available, so the current theme color is kept.
        if (value == -1) {
            return;
        }
        colorConfig.setThemeColor(value);
    }

    @Override
    public final void setViewDefaultColor() {
        // Falls back to the theme's main color when no system color is applied.
        int value = VThemeIconUtils.getThemeMainColor(getContext());
        colorConfig.setThemeColor(value);
    }

    /**
     * For each tab that has both a header and a list, marks it selected or not, makes only the
     * selected title bold, and shows only the selected list. Tabs without a list keep their old
     * header state. nameStrings must have an entry at selectedTab. The selected list scrolls to
     * that name, and the index bar letters and highlight are refreshed in a posted message once
     * the scroll has been requested.
     */
    public final void updateTabSelection(int selectedTab, @NonNull String[] nameStrings) {
        int tabCount = tabHolders.size();
        for (int i = 0; i < tabCount; i++) {
            TabHolder tab = tabHolders.get(i);
            Pair<RecyclerView, SectionedData> adapter = recyclerViewPairs.get(i);
            if (tab == null || adapter == null || adapter.first == null) {
                continue;
            }
            boolean isSelected = i == selectedTab;
            tab.container.setSelected(isSelected);
            tab.titleView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            RecyclerView recyclerView = adapter.first;
            recyclerView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // 如果是当前选中项，则更新RecyclerView
            if (isSelected) {
                final ArrayMap<String, List<IndexItem>> data = adapter.second.getData();
                // The divider is checked right away, against the list's current offset.
                dividerView.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
                RecyclerView.LayoutManager layoutManager1 = recyclerViewPairs.get(i).first.getLayoutManager();
                if (layoutManager1 instanceof LinearLayoutManager) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewPairs.get(i).first.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(adapter.second.getPositionForName(nameStrings[i]), 0);
                    final Pair<RecyclerView, SectionedData> pair = adapter;
                    new Handler().post(new Runnable() {
                        @Override
                        public final void run() {
                            indexBar.updateIndexes(data);
                            syncIndexWithScroll(AddressDialog.this, layoutManager, pair.second);
                        }
                    });
                } else {
                    // Without a linear manager there is no scroll to wait for, so the letters are
                    // updated at once.
                    indexBar.updateIndexes(data);
                }
            }
        }
    }

    /**
     * 关闭弹窗并回传所选地址
     */
    public final void onConfirm(@NonNull String[] result) {
        // The sheet is closed before dispatching. host.target must be an AddressSelector, or the
        // cast throws ClassCastException after the sheet has already closed.
        cancel();
        AddressSelector target = (AddressSelector) host.target;
        AddressSelector.dispatchAddressSelected(target, result);
    }
}
