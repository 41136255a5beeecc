/*
 * Shows the discover search words as wrapping chips in a RecyclerView laid out by a flexbox layout
 * manager, and reports which words were exposed. onFinishInflate creates the layout manager,
 * setData builds or refreshes the adapter, and bindItem styles each row with an optional label
 * badge or live badge. Clicks go to a SearchDiscoverWordClickListener, which reaches the reporter,
 * context and word listener through the static accessors at the end. Exposure of the adapter's
 * full list is sent through SearchHotWordReporter after setData, when the view is hidden, and on
 * the first resume after a pause.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.branotro.activity.BranotroCallbackAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.search.searchhome.DiscoverWordListener;

import logging.ExceptionLogger;
import app.device.SystemInfoUtils;
import app.drawable.DrawableUtil;
import search.report.SearchHotWordReporter;
import app.color.TextColorHelper;

import java.util.List;

public class SearchDiscoverView extends RecyclerView {
    /**
     * Created in onFinishInflate and replaced by a new instance on every configuration change;
     * setData dereferences it, so the view must have finished inflating before data arrives.
     */
    private FlexboxLayoutManagerCustom layoutManager;

    private Context context;
    private SearchHotWordReporter reporter;
    private DiscoverWordListener listener;

    /**
     * Handed to the layout manager when the adapter is first built and again after each
     * configuration change, so set it with setCardItemListener before the first non-empty setData.
     */
    private BranotroCallbackAdapter cardItemListener;
    public interface Callback {
        void onWordClick(String word);
    }
    private RecyclerViewQuickAdapter adapter = null;

    /**
     * Set by onPause and consumed by onResume, so exposure is re-reported once per pause and
     * resume cycle.
     */
    private boolean needRefresh;
    /**
     * Stays -1 until resetScene sets it to 1; setData skips exposure reporting only when it equals
     * 3.
     */
    private int sourceType = -1;

    public SearchDiscoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDiscoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        reporter = new SearchHotWordReporter();
    }

    /**
     * A null or empty list is ignored, leaving the previous items on screen. The first non-empty
     * list creates the adapter and attaches the card listener to the layout manager; later lists
     * replace the adapter's data and redraw every row.
     */
    public void setData(final List<SearchHeaderResponse.SearchWord> data) {
        if (data != null && data.size() > 0) {
            if(adapter == null) {
                layoutManager.setListener(cardItemListener);
                adapter = new RecyclerViewQuickAdapter<SearchHeaderResponse.SearchWord>(
                        data) {
                    @Override
                    public void onBindData(VH holder, SearchHeaderResponse.SearchWord item,
                                                 int position) {
                        SearchDiscoverView.this.bindItem(holder, item, position);
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return com.vivo.space.search.R.layout.space_search_home_discover_item_viewholder;
                    }
                };
                setAdapter(adapter);
            } else {
                adapter.replaceData(data);
                adapter.notifyDataSetChanged();
            }
            if(sourceType != 3) {
                refreshExposure();
            }
        }
    }

    /**
     * Binds one word chip: the background and title colour follow night mode, the title's tag
     * holds the word, and the badge area shows the label, the live badge, or nothing.
     */
    private void bindItem(RecyclerViewQuickAdapter.VH holder, SearchHeaderResponse.SearchWord item, final int position) {
        SpaceLinearLayout parent = holder.findView(com.vivo.space.search.R.id.layout);
        LibExtendHelper.setViewNightMode(0, holder.itemView);

        TextView title = holder.findView(com.vivo.space.search.R.id.discover_item_title);
        final LinearLayout icon_layout = holder.findView(com.vivo.space.search.R.id.discover_item_icon_layout);
        final TextView icon = holder.findView(com.vivo.space.search.R.id.discover_item_icon);
        final LottieAnimationView livingAnimationView = holder.findView(com.vivo.space.search.R.id.living_animation);
        parent.setSpaceBackground(getResources().getDrawable(
                LibExtendHelper.isContextNightMode(context)
                        ? com.vivo.space.search.R.drawable.space_search_hotwords_bg_dark
                        : com.vivo.space.search.R.drawable.space_search_history_words_bg));
        title.setTextColor(getResources().getColor(LibExtendHelper.isContextNightMode(context) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_666666));
        final String key = item.getName();
        title.setTag(key);
        title.setText(key);
        String labelTitle = item.getLabelText();
        // Recycled holders may still show a previous item's badge, so each branch sets the badge
        // visibility explicitly; an empty label hides the whole badge area.
        if (TextUtils.isEmpty(labelTitle)) {
            icon_layout.setVisibility(GONE);
        } else {
            icon_layout.setVisibility(VISIBLE);
            livingAnimationView.setVisibility(GONE);
            String bgStartColor = item.getLabelStartBgColor();
            String bgEndColor = item.getLabelGbEndBgColor();
            GradientDrawable bgDrawable = null;
            // Color.parseColor throws on a malformed string; that is caught and logged and
            // bgDrawable stays null, so setBackground below clears any earlier badge background.
            if (!TextUtils.isEmpty(bgStartColor) && !TextUtils.isEmpty(bgEndColor)) {
                try {
                    int[] colors = {Color.parseColor(bgStartColor), Color.parseColor(bgEndColor)};
                    int radius = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
                    DrawableUtil.GradientDrawableBuilder gradientDrawableBuilder = new DrawableUtil.GradientDrawableBuilder();
                    gradientDrawableBuilder.setColors(colors);
                    gradientDrawableBuilder.setOrientation(GradientDrawable.Orientation.BL_TR);
                    // The eight values are x and y radius pairs for the four corners, all set to
                    // dp3.
                    gradientDrawableBuilder.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    bgDrawable = gradientDrawableBuilder.build();
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("createDrawable ex："), "SearchHotWordView");
                }
            }
            icon_layout.setBackground(bgDrawable);
            String labelColor = item.getLabelColor();
            // Colour 0 is fully transparent, and it is what the badge text gets when the label
            // colour is empty or fails to parse.
            int textColor = 0;
            if (!TextUtils.isEmpty(labelColor)) {
                try {
                    textColor = Color.parseColor(labelColor);
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("parserColor ex:"), "SearchHotWordView");
                }
            }

            icon.setTextColor(textColor);
            icon.setText(labelTitle);
        }
        // A release type of 1 overrides the label branch: the badge is shown with the live
        // background, white live text and the Lottie animation, even when the label text is empty.
        if (item.getReleaseType() == 1) {
            icon_layout.setVisibility(View.VISIBLE);
            livingAnimationView.setVisibility(View.VISIBLE);
            int bg = com.vivo.space.search.R.drawable.space_search_living_bg;
            int text = com.vivo.space.lib.R.color.white;
            TextColorHelper.setTextColorFromRes(context, text, icon);
            icon.setText(context.getString(com.vivo.space.search.R.string.space_search_live));
            icon_layout.setBackgroundResource(bg);
            livingAnimationView.setVisibility(View.VISIBLE);
            livingAnimationView.setAnimation("space_search_live_anim.json");
            livingAnimationView.playAnimation();
        }
        // A new listener is made on each bind so the click captures this item, its word and its
        // adapter position.
        holder.itemView.setOnClickListener(new SearchDiscoverWordClickListener(this, item, key, position));
    }

    public void resetScene() {
        // Scene 1 keeps setData's exposure reporting on; the reporter's own scene is reset
        // alongside it.
        sourceType = 1;
        reporter.setSceneDefault();
    }

    private void refreshExposure() {
        // Reports the adapter's whole current list; before the first non-empty setData there is no
        // adapter and nothing is sent.
        if (adapter != null && adapter.getData() != null) {
            List<SearchHeaderResponse.SearchWord> data = adapter.getData();
            reporter.reportExposure(data);
        }
    }

    private void initLayoutManager() {
        // Horizontal direction with wrapping and start alignment places words left to right and
        // moves a word that does not fit onto a new row.
        layoutManager = new FlexboxLayoutManagerCustom(context, 2);
        layoutManager.setFlexDirection(RecyclerView.HORIZONTAL);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new layout manager has no listener yet, so it is attached again; on foldable or
        // tablet devices the manager is also told to recount its items.
        initLayoutManager();
        layoutManager.setListener(cardItemListener);

        if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            if (layoutManager != null) {
                layoutManager.notifyItemCount();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayoutManager();
        // Adapter changes will not resize the RecyclerView itself.
        setHasFixedSize(true);
    }

    public void onVisibilityChanged(boolean visible) {
        // Exposure is reported when the view becomes hidden, not when it is shown.
        if (!visible) {
            refreshExposure();
        }
    }

    public void onPause() {
        LogUtils.debug("SearchHotWordView", "onPause: ");
        needRefresh = true;
    }

    public void onResume() {
        LogUtils.debug("SearchHotWordView", "onResume: " + needRefresh);
        // Only a resume that follows onPause reports; the flag is cleared first so later resumes
        // do not repeat it.
        if (needRefresh) {
            needRefresh = false;
            refreshExposure();
        }
    }

    public void setListener(DiscoverWordListener listener) {
        this.listener = listener;
    }

    public void setCardItemListener(BranotroCallbackAdapter cardItemListener) {
        this.cardItemListener = cardItemListener;
    }

    // For this class's listeners and helpers in its package.

    static SearchHotWordReporter getReporter(SearchDiscoverView owner) {
        return owner.reporter;
    }

    static Context getHostContext(SearchDiscoverView owner) {
        return owner.context;
    }

    /**
     * Returns whatever setListener stored, which is null until it is called.
     */
    static DiscoverWordListener getWordClickCallback(SearchDiscoverView owner) {
        return owner.listener;
    }
}
