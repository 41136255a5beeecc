/*
 * Shows one forum board. The forum id, name and source come from the launching intent, and board
 * details are requested over the network. The results fill a header and a ViewPager of topic
 * fragments with one tab per theme. As the scroll layout reports offsets, the header title, header
 * background and a fade view follow the offset. When there are more than four themes they also
 * appear in a drop-down popup laid out in rows of four, and the popup cell and pager index stay in
 * step through index = row * 4 + column. Collecting and posting are dispatched by method name, and
 * posting goes through phone verification before the editor opens.
 */
package com.vivo.space.ui.forum.details;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.adapter.BoardPagerAdapter;
import com.vivo.space.jsonparser.BoardDataLoader;
import com.vivo.space.jsonparser.data.BoardDetailsInfoItem;
import com.vivo.space.jsonparser.data.ThemeItem;
import com.vivo.space.jsonparser.data.TopicItem;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseFragmentActivity;
import com.vivo.space.ui.forum.CollectionHelper;
import com.vivo.space.ui.forum.CollectionListener;
import com.vivo.space.ui.forum.NewThreadActivity;
import com.vivo.space.ui.forum.SearchActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.SafeIntent;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.widget.BoardThemeItemView;
import com.vivo.space.widget.BoardThemeListener;
import com.vivo.space.widget.DominoScrollLayout;
import com.vivo.space.widget.OffsetChangeListener;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;
import com.vivo.space.widget.TabIndicatorListener;
import com.vivo.space.widget.TabPageIndicator;
import com.vivo.space.widget.TouchViewPager;
import com.vivo.space.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the listener for pager, tab, scroll-offset, popup, collection, login and
 * theme-cell callbacks. Each callback updates the shared fields below, so the order of callbacks
 * decides what the screen shows.
 */
public class BoardDetailsActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CollectionListener, HeaderUpdateListener, ThemeStateListener, LoginManager.LoginResultListener,
        OffsetChangeListener, OnTabChangeListener, OnPopupDataListener, TabIndicatorListener,
        BoardThemeListener {

    private static final String TAG = "BoardDetailsActivity";

    /**
     * Request code for NewThreadActivity. When onActivityResult sees it with RESULT_OK, the
     * returned topic is inserted into the first tab.
     */
    private static final int REQUEST_NEW_POST = 17;

    /**
     * Number of themes per popup row. It is also the divisor that maps a pager index to a popup
     * cell: index 6 gives row 1, column 2.
     */
    private static final int THEME_COLUMN_COUNT = 4;

    /**
     * Board details read for the forum name in the scrolled header, and for the theme list when a
     * page is selected or a new post is started.
     */
    BoardDetailsInfoItem boardInfo;

    /**
     * 版块名，用于统计
     */
    String boardName;

    ImageView arrowView;

    /**
     * Header colour restored when the scroll offset drops back below scrollThreshold.
     */
    private int headerBgColor;

    //header中能滑动到标题显示出来的距离阀值
    private float scrollThreshold;

    /**
     * Its alpha is 1 - offset / fadeRange, so an offset of 300 px with a fadeRange of 600 px gives
     * 0.5.
     */
    private View fadeView;

    private int fadeRange;

    private Resources resources;

    //默认列表模式
    boolean picStyle = false;

    private TextView titleText;

    LoadView loadView;

    String forumId;

    private String boardSource;

    RelativeLayout themePanel;

    View overlayView;

    /**
     * Boxed flag, set from favId in updateHeader and from onCollectResult. It decides whether
     * requestCollectionData sends add or delete parameters.
     */
    private Boolean favorited = false;

    /**
     * Keeps the below-threshold branch of onHeaderScroll from clearing the title and resetting the
     * colour on every scroll event.
     */
    private boolean titleCleared = false;

    private View anchorView;

    private Context context;

    private View collectButton;

    private TabPageIndicator tabIndicator;

    TouchViewPager viewPager;

    DominoScrollLayout dominoLayout;

    PopupWindow themePopup;

    View maskView;

    private PopupWindowHelper sortMenu;

    private ArrayList sortNames;

    /**
     * Milliseconds for the theme popup and overlay animations. onCreate raises it to 500 on
     * screens wider than 720 px.
     */
    private int animDuration = 300;

    /**
     * Measured on the first popup show and then kept. It is the slide distance for both showing
     * and hiding the popup.
     */
    private int popupHeight = 0;

    /**
     * Number of sort options. It is multiplied by the row height to size the sort menu, and
     * initSortMenu resets it from the string array.
     */
    private int sortCount = 3;

    private Typeface typeface;

    FloatingActionButton floatingButton;

    BoardDataLoader dataLoader;

    BoardPagerAdapter pagerAdapter;

    /**
     * Pager page that is selected now. It indexes the themes list, the fragments and the popup
     * cell.
     */
    int currentIndex = 0;

    HeaderView headerView;

    /**
     * Post count from the latest header update. finish hands it back to the caller.
     */
    private long todayPostNums = 0L;

    /**
     * True once publishReceiver is registered. It stops a second registration and is the only case
     * in which onDestroy unregisters.
     */
    private boolean receiverRegistered = false;

    private CollectionHelper collectionHelper;

    private ImageView favIcon;

    private TextView favText;

    private ImageView expandButton;

    String publishTip;

    TopicItem publishTopic;

    private String favId;

    /**
     * Popup row and column of the highlighted theme. They are recomputed from currentIndex in
     * onPageSelected and reset to 0, 0 when the popup rows are rebuilt.
     */
    private int pageRow;

    private int pageColumn;

    /**
     * One BoardThemeItemView per popup row. It is only built when there are more than four themes,
     * and stays null until then; onPageSelected checks for that.
     */
    private List themeItemViews;

    /**
     * Starts at 240. onSortItemSelected overwrites it with the reported height, getItemHeight
     * returns it, and onTabChanged compares it against the tab index.
     */
    private int popupMarginTop = 240;

    /**
     * Board-details request in flight. It is kept so that a new load or onDestroy can cancel an
     * unfinished one.
     */
    private NetConnectTask dataRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            VLog.i(TAG, "restore savedInstanceState");
            // Restores the mode written by onSaveInstanceState. The default is list mode.
            picStyle = savedInstanceState.getBoolean("picStyle", false);
        }

        setContentView(R.layout.vivospace_forum_board_details_layout);

        SafeIntent intent = SafeIntent.wrap(getIntent());
        forumId = intent.getStringExtra("com.vivo.space.ikey.FID");
        boardName = intent.getStringExtra("com.vivo.space.ikey.BOARD_NAME");
        boardSource = intent.getStringExtra("com.vivo.space.ikey.BOARD_SOURCE");

        // Without a forum id, the screen shows the toast and closes without further setup.
        if (TextUtils.isEmpty(forumId)) {
            Toast.makeText(this, R.string.space_forum_illegal_fid, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.context = this;

        resources = context.getResources();
        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/founder.ttf");

        headerView = (HeaderView) findViewById(R.id.header);
        final Drawable back = resources.getDrawable(R.drawable.space_titlebar_backcolor);
        headerView.setLeftImage(back);
        headerView.setRightImageDrawables(resources.getDrawable(R.drawable.space_forum_post_icon),
                resources.getDrawable(R.drawable.space_forum_back_top));
        headerView.setOnClickListener(this);

        headerBgColor = getResources().getColor(R.color.color_f5f5f5);
        headerView.setBackgroundColor(headerBgColor);
        // The header stays hidden at start.
        headerView.setVisibility(View.GONE);

        titleText = (TextView) headerView.findViewById(R.id.header_middle_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setTypeface(typeface);
        titleText.setOnClickListener(this);

        ImageView searchView = (ImageView) findViewById(R.id.top);

        arrowView = (ImageView) findViewById(R.id.arrow);
        arrowView.setEnabled(false);

        searchView.setOnClickListener(this);
        arrowView.setOnClickListener(this);

        collectButton = findViewById(R.id.collection_button);
        collectButton.setOnClickListener(this);

        tabIndicator = (TabPageIndicator) findViewById(R.id.tabbar);
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setTabIndicatorListener(this);

        anchorView = findViewById(R.id.anchor);

        viewPager = (TouchViewPager) findViewById(R.id.pager);

        dominoLayout = (DominoScrollLayout) findViewById(R.id.dominoscrolllayout);
        dominoLayout.setOnOffsetChangeListener(this);

        favIcon = (ImageView) findViewById(R.id.fav_icon);

        maskView = findViewById(R.id.popup_mask);

        expandButton = (ImageView) findViewById(R.id.show_theme_panel);
        expandButton.setOnClickListener(this);
        themePanel = (RelativeLayout) findViewById(R.id.theme_list);
        themePanel.setOnClickListener(this);

        favText = (TextView) findViewById(R.id.fav_text);

        pagerAdapter = new BoardPagerAdapter(getSupportFragmentManager());
        floatingButton = (FloatingActionButton) findViewById(R.id.publish_button);
        floatingButton.attachTo(dominoLayout);
        floatingButton.setOnClickListener(this);
        floatingButton.setEnabled(false);

        overlayView = findViewById(R.id.popup_overlay);
        overlayView.setVisibility(View.GONE);
        overlayView.setOnClickListener(this);

        pagerAdapter.setBoardSource(boardSource);
        viewPager.setAdapter(pagerAdapter);

        // The pager is wired to the scroll layout and the tab indicator only after its adapter is
        // set, so the indicator can read the adapter's pages.
        viewPager.setScrollLayout(dominoLayout);
        tabIndicator.setViewPager(viewPager);

        loadView = (LoadView) findViewById(R.id.empty_view);
        dataLoader = new BoardDataLoader(this);

        int headerHeight = resources.getDimensionPixelOffset(R.dimen.header_height);
        //标题显示阀值取头部高度的一半
        scrollThreshold = headerHeight * 1.0f / 2;

        fadeView = findViewById(R.id.fade_view);
        fadeRange = resources.getDimensionPixelOffset(R.dimen.dp600);

        // The loading state hides the scroll layout until showState(SUCCESS) shows it and enables
        // the publish button.
        showState(LoadState.LOADING);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_ffffff));

        loadBoardData();

        TaskRunner.execute(new LoadTask(this));

        // When the screen is opened while a topic is being published, it listens for the
        // publish-finish broadcast. receiverRegistered is set so that onActivityResult does not
        // register again and onDestroy unregisters.
        publishTopic = (TopicItem)getIntent().getSerializableExtra("com.vivo.space.spkey.PUBLISH_FROM");
        if (publishTopic != null) {
            VLog.d(TAG, "onCreate registerReceiver");
            registerReceiver(publishReceiver, new IntentFilter(
                    "com.vivo.space.action.ACTION_PUBLISH_FINISH"));
            receiverRegistered = true;
            publishTip = getString(R.string.topic_sending_hint);
        }

        //根据屏幕尺寸调整动画时长
        if (ScreenUtils.getInstance().getScreenWidth() > 720) {
            animDuration = 500;
        } else {
            animDuration = 300;
        }
    }

    /**
     * Sends the board-details request with the forum id, source and name as parameters. Any
     * earlier request that has not finished is cancelled first, so only the latest response
     * reaches requestCallback.
     */
    final void loadBoardData() {
        recordStartTime();
        HashMap map = new HashMap();
        map.put("fid", forumId);
        map.put("statSource", boardSource);
        map.put("statModule", boardName);
        map.put("cfrom", "201");
        if (dataRequest != null && !dataRequest.isFinished()) {
            dataRequest.cancel();
        }
        dataRequest = new NetConnectTask(this, requestCallback, dataLoader,
                UrlConstants.BOARD_DETAILS_URL, map);
        dataRequest.prepare();
        dataRequest.execute();
    }

    /**
     * Built when the activity is constructed, so it is ready before onCreate calls loadBoardData.
     */
    private NetConnectTask.ResultListener requestCallback = new BoardRequestCallback(this);

    /**
     * With fromOffline true (the onHeaderUpdate path), only the name, moderators and today's count
     * change. Favourite state and themes are applied only from data passed with fromOffline false.
     * A count of 12 is shown as "(12)".
     */
    private void updateHeader(BoardDetailsInfoItem boardDetailsInfoItem, boolean fromOffline) {

        this.findViewById(R.id.fade_view).setOnClickListener(this);
        TextView boardName = (TextView) findViewById(R.id.board_name);
        TextView moderator = (TextView) findViewById(R.id.moderator);
        TextView favTextView = (TextView) findViewById(R.id.fav_text);
        TextView todayPostNumText = (TextView)findViewById(R.id.today_post_num);

        todayPostNums = boardDetailsInfoItem.getTodayPostNums();
        String todayPostNum = "(" + todayPostNums + ")";
        todayPostNumText.setText(todayPostNum);

        boardName.setTypeface(typeface);
        boardName.setText(boardDetailsInfoItem.getForumName());
        moderator.setText(getString(R.string.forum_moderator_prefix)
                + boardDetailsInfoItem.getModeratorNames().toString());

        if (!fromOffline) {
            favId = boardDetailsInfoItem.getmFavid();
            // The board counts as favourited exactly when the returned favourite id is non-empty.
            favorited = !TextUtils.isEmpty(favId);
            favText.setTag(favorited);
            if (favorited) {
                favTextView.setText(R.string.forum_cancel_attention);
                favIcon.setVisibility(View.VISIBLE);
            } else {
                favTextView.setText(R.string.forum_added_attention);
                favIcon.setVisibility(View.GONE);
            }

            List<ThemeItem> themes = boardDetailsInfoItem.getThemes();
            updateThemes(themes);
        }
    }

    /**
     * Gives the themes to the adapter, then builds the popup rows if there are more than four.
     * With 10 themes, rowCount = ceil(10 / 4) = 3 and the last row holds 10 % 4 = 2. With 8 themes
     * the remainder is 0, so the last row is set to a full 4.
     */
    private void updateThemes(List<ThemeItem> themes) {
        pagerAdapter.setThemes(themes);
        int themeCount = themes.size();
        // Four or fewer themes fit on the tab bar, so the expand button is hidden, the mask is
        // shown and no popup rows are built.
        if (themeCount <= THEME_COLUMN_COUNT) {
            expandButton.setVisibility(View.GONE);
            this.findViewById(R.id.expand_mask).setVisibility(View.VISIBLE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            int rowCount = (int)Math.ceil(themeCount * 1.0 / THEME_COLUMN_COUNT);
            int lastRowColCount = themeCount % THEME_COLUMN_COUNT;
            if (lastRowColCount == 0) {
                lastRowColCount = THEME_COLUMN_COUNT;
            }

            themeItemViews = new ArrayList<>();
            LinearLayout themeListLayout = new LinearLayout(context);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            themeListLayout.setBackgroundColor(resources.getColor(R.color.color_ffffff));
            int popupPaddingTop = resources.getDimensionPixelOffset(R.dimen.dp12);
            themeListLayout.setPadding(0, popupPaddingTop, 0, popupPaddingTop);
            themeListLayout.setOrientation(LinearLayout.VERTICAL);
            themeListLayout.setLayoutParams(layoutParams);

            final int rowTopMargin = resources.getDimensionPixelOffset(R.dimen.dp13);
            for (int i = 0; i < rowCount; i++) {
                int currentRowColCount;
                if (i == rowCount - 1) {
                    currentRowColCount = lastRowColCount;
                } else {
                    currentRowColCount = THEME_COLUMN_COUNT;
                }
                BoardThemeItemView itemView = (BoardThemeItemView)
                        inflater.inflate(R.layout.forum_board_theme_item_view, themeListLayout,
                                false);
                itemView.setPositionAndCount(i, currentRowColCount);
                itemView.setListener(this);
                for (int col = 0; col < currentRowColCount; col++) {
                    // Column col of row i shows theme i * 4 + col. For example, row 2, column 1
                    // shows theme 9.
                    itemView.setTextAt(col, themes.get(i * THEME_COLUMN_COUNT + col).getName());
                }

                ViewGroup.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin. The layout padding spaces the first
                // row.
                if (i > 0) {
                    ((LinearLayout.LayoutParams) parentLayoutParams).topMargin = rowTopMargin;
                }
                themeListLayout.addView(itemView, parentLayoutParams);
                themeItemViews.add(itemView);
            }

            // The popup is created only when none exists yet. It is not focusable and not
            // outside-touchable, so outside taps reach the activity's views, whose onClick closes
            // the popup first.
            if (themePopup == null) {
                themePopup = new PopupWindow(themeListLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                themePopup.setBackgroundDrawable(new BitmapDrawable());
                themePopup.setFocusable(false);
                themePopup.setOutsideTouchable(false);
            }
            // The highlight goes back to the first cell for the new rows.
            pageRow = 0;
            pageColumn = 0;

        }
        // The tabs are rebuilt and the adapter notified after the themes are set, so both see the
        // same list.
        tabIndicator.populateTabs();
        pagerAdapter.notifyDataSetChanged();

        // Posted so it runs on the UI thread after the current message, once the pager has handled
        // the data change.
        viewPager.post(new PageSetupRunnable(this));

    }

    @Override
    public final void onHeaderScroll(float distance) {
        float target = distance;
        if (Math.abs(target) >= scrollThreshold) {
            headerView.setMiddleTitles(boardInfo.getForumName());
            titleCleared = false;
            headerView.setBackgroundColor(Color.WHITE);
        } else {
            if (!titleCleared) {
                headerView.setMiddleTitles("");
                titleCleared = true;
                headerView.setBackgroundColor(headerBgColor);
            }
        }

        //处理title下面的渐隐效果
        final float alpha = 1.0f - target * 1.0f / fadeRange;
        fadeView.setAlpha(alpha);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            VLog.d(TAG, "onPageScrollStateChanged curIndex:" + currentIndex);
            viewPager.post(new PageScrollRunnable(this));
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dominoLayout.setDragLocked(true);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        currentIndex = pos;

        if (themeItemViews != null) {
            ((BoardThemeItemView)themeItemViews.get(pageRow)).setItemSelected(pageColumn, false);
            pageRow = currentIndex / THEME_COLUMN_COUNT;
            pageColumn = currentIndex % THEME_COLUMN_COUNT;
        }
        viewPager.post(new PageSelectRunnable(this));

        List themes = boardInfo.getThemes();
        if (themes != null && themes.size() > currentIndex) {
            if (((ThemeItem)themes.get(currentIndex)).getName().equals(resources.getString(R.string.space_forum_notice))) {
                StatisticsReporter.getInstance();
                StatisticsReporter.reportEvent("514");
            }
        }
    }

    @Override
    public final void onHeaderUpdate(BoardDetailsInfoItem boardDetailsInfoItem) {
        VLog.d(TAG, "onHeaderUpdate:" + boardDetailsInfoItem.toString());
        updateHeader(boardDetailsInfoItem, true);
    }

    /**
     * Runs lazily on the first arrow tap. It copies the sort names from resources and sets
     * sortCount to their number for the menu height.
     */
    private void initSortMenu() {
        String[] sortOptions = getResources().getStringArray(R.array.forum_sub_sort);
        sortNames = new ArrayList<String>();
        for (int i = 0; i < sortOptions.length; i++) {
            sortNames.add(sortOptions[i]);
        }
        sortCount = sortNames.size();

        sortMenu = new PopupWindowHelper();
        sortMenu.init(this, 0, this);
        sortMenu.setDataListener(this);
    }

    @Override
    public final void onLoadPopupData(ArrayList items) {
        for (int i = 0; i < sortNames.size(); i++) {
            PopupItem menuItem = new PopupItem();
            menuItem.text = (String) sortNames.get(i);
            if (i == 0) {
                menuItem.selected = true;
            }
            items.add(menuItem);
        }

        SortMenuAdapter adapter = new SortMenuAdapter(this, items, this.context);
        sortMenu.setAdapter(adapter);
    }

    protected final void showState(LoadState state) {
        showState(state, null);
    }

    /**
     * SUCCESS enables the publish button and shows the content. EMPTY shows msg, or the default
     * tip if msg is empty, with no reload action. FAILED attaches the retry listener. Any other
     * state is only logged and leaves loadView unchanged.
     */
    protected final void showState(LoadState state, String msg) {
        boolean valid = true;

        switch (state) {
            case SUCCESS:
                floatingButton.setEnabled(true);
                dominoLayout.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                dominoLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(msg)) {
                    loadView.setTipsResource(R.string.list_no_data, R.drawable.list_no_data);
                } else {
                    loadView.setTipsWithIcon(msg, R.drawable.list_no_data);
                }
                loadView.setReloadListener(null);
                break;
            case LOADING:
                dominoLayout.setVisibility(View.GONE);
                break;
            case FAILED:
                dominoLayout.setVisibility(View.GONE);
                loadView.setReloadListener(retryListener);
                break;
            default:
                valid = false;
                VLog.e(TAG, "I don't need this state " + state);
                break;
        }
        if (valid) {
            loadView.setState(state);
        }
    }

    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("picStyle", picStyle);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the last height stored by onSortItemSelected, or 240 before any selection.
     */
    public final int getItemHeight() {
        return popupMarginTop;
    }

    /**
     * 发帖成功后广播
     */
    private BroadcastReceiver publishReceiver = new PublishReceiver(this);

    @Override
    protected void onDestroy() {
        if (dataRequest != null && !dataRequest.isFinished()) {
            dataRequest.cancel();
        }

        if (collectionHelper != null) {
            collectionHelper.destroy();
        }

        try {
            if (receiverRegistered) {
                unregisterReceiver(publishReceiver);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        LoginManager.getInstance().release();

        super.onDestroy();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("com.vivo.space.ikey.FID", forumId);
        data.putExtra("com.vivo.space.ikey.TODAY_POST", todayPostNums);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @ReflectionMethod
    private void requestCollectionData() {
        collectButton.setClickable(false);
        HashMap param = new HashMap();
        String accessToken = AccountManager2.getInstance().getFormHash();
        param.put("id", forumId);
        param.put("formhash", accessToken);

        if (favorited) {
            param.remove("id");
            param.put("favid", String.valueOf(favId));
            param.put("op", "delete");
            param.put("deletesubmit", "yes");
        }

        if (collectionHelper == null) {
            collectionHelper = new CollectionHelper(this, collectButton, true);
            collectionHelper.setListener(this);
            HashMap map = new HashMap();
            map.put("cfrom", "203");
            map.put("statModuleId", forumId);
            map.put("statModule", boardName);
            collectionHelper.setUrl(NetworkUtils.buildUrl(UrlConstants.COLLECT_URL, map));
            map.clear();
            collectionHelper.setCollected(favorited);
        }
        collectionHelper.setParams(param);
        collectionHelper.request();
    }

    @Override
    public void onClick(View view) {
        /**
         * 首先处理版块主题选择
         */
        if (themePopup != null && themePopup.isShowing()) {
            hideThemeMenu();
            return;
        }

        int i = view.getId();
        if (i == R.id.top) {
            StatisticsReporter.getInstance();
            StatisticsReporter.reportEventWithParam("500", "statSource", "4");
            StatisticsReporter.getInstance();
            StatisticsReporter.reportEventWithParam("161", "statSource", "4");
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("com.vivo.space.spkey.SEARCH_FROM", 4);
            context.startActivity(intent);

        } else if (i == R.id.arrow) {
            // The menu height is the row height times the number of options, for example 3 rows.
            if (sortMenu == null) {
                initSortMenu();
            }
            int width = (int) resources
                    .getDimension(R.dimen.forum_popup_width);
            int height = (int) resources
                    .getDimension(R.dimen.forum_home_top_height)
                    * sortCount;
            sortMenu.show(headerView, width, height);
            StatisticsReporter.getInstance();
            StatisticsReporter.reportModuleEvent("240", boardName, forumId, null);

        } else if (i == R.id.collection_button) {
            // Collecting and posting are dispatched by method name, not called directly.
            ActionDispatcher.getInstance().dispatch(this, new Object[]{this, "requestCollectionData"});

        } else if (i == R.id.publish_button) {
            ActionDispatcher.getInstance().dispatch(this, new Object[]{this, "newTopic"});

        } else {
            if (i == R.id.header_middle_title) {
                refreshCurrentTab();

            } else if (i == R.id.show_theme_panel) {
                // The current theme cell is highlighted and the scroll layout disabled while the
                // popup is open. The content height is measured once with unspecified specs. The
                // popup then slides down from -popupHeight to 0 while fading in.
                if (themePopup != null && !themePopup.isShowing()) {
                    BoardThemeItemView currentView =
                            (BoardThemeItemView)themeItemViews.get(pageRow);
                    currentView.setItemSelected(pageColumn, true);
                    themePopup.showAsDropDown(anchorView, 0, 0);
                    dominoLayout.enabled = false;

                    if (popupHeight == 0) {
                        View popupContent = themePopup.getContentView();
                        popupContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                        popupHeight = popupContent.getMeasuredHeight();
                    }

                    View popupMenuView = themePopup.getContentView();
                    final int startY = -popupHeight;
                    AnimationSet popupAnim = new AnimationSet(context, null);
                    popupAnim.setFillAfter(true);

                    TranslateAnimation move = new TranslateAnimation(0.0f, 0.0f, startY, 0.0f);
                    move.setDuration(animDuration);
                    popupAnim.addAnimation(move);

                    AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
                    alpha.setDuration(animDuration);
                    popupAnim.addAnimation(alpha);

                    popupMenuView.startAnimation(popupAnim);
                }

                // The overlay and panel steps run whether or not a popup exists. The overlay fades
                // in, and the publish button is hidden until the menu is closed.
                maskView.setVisibility(View.GONE);
                themePanel.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 0.0f, 1.0f);
                animator.setDuration(animDuration);
                animator.start();
                floatingButton.setVisibility(View.GONE);
                StatisticsReporter.getInstance();
                StatisticsReporter.reportModuleEvent("242", boardName, forumId, null);
            }
        }
    }

    public final boolean isPicStyle() {
        return picStyle;
    }

    @ReflectionMethod
    private void newTopic() {
        LoginManager.getInstance().checkPhoneVerify(this, this, 56);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        VLog.d(TAG, "requestCode " + requestCode);
        if (requestCode == REQUEST_NEW_POST && resultCode == RESULT_OK) {
            if (!receiverRegistered) {
                VLog.d(TAG, "onActivityResult registerReceiver");
                registerReceiver(publishReceiver, new IntentFilter(
                        "com.vivo.space.action.ACTION_PUBLISH_FINISH"));
                receiverRegistered = true;
            }
            TopicItem result = (TopicItem) data.getSerializableExtra("com.vivo.space.spkey.PUBLISH_FROM");
            if (result != null) {
                viewPager.setCurrentItem(0);
                ((TopicFragment) pagerAdapter.getFragment(0)).addTopic(result);
                return;
            }
            VLog.w(TAG, "add item is null:" + data);
            return;
        } else if (resultCode == RESULT_OK && requestCode == 56) {
            boolean idVerified = PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false);
            if (idVerified) {
                onPhoneVerifySuccess(requestCode);
                return;
            }
        }
        ActionDispatcher.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPhoneVerifySuccess(int requestCode) {
        String topicId = null;
        if (currentIndex > 0) {
            if (boardInfo != null) {
                List themes = boardInfo.getThemes();
                if (themes != null && themes.size() > currentIndex) {
                    topicId = String.valueOf(((ThemeItem)themes.get(currentIndex)).getId());
                }
            }
        }
        Intent intent = new Intent(BoardDetailsActivity.this, NewThreadActivity.class);
        intent.putExtra("com.vivo.space.ikey.FID", forumId);
        intent.putExtra("com.vivo.space.ikey.TID", topicId);
        intent.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2);
        startActivityForResult(intent, REQUEST_NEW_POST);
        StatisticsReporter.getInstance();
        StatisticsReporter.reportEventWithParam("281", "statSource", "2");
    }

    @Override
    protected void onResume() {
        super.onResume();

        String topicTid = PreferenceHelper2.getInstance().getString(
                "com.vivo.space.spkey.DELETE_TOPIC_TID", "");
        if (!TextUtils.isEmpty(topicTid)) {
            TopicFragment topicFragment = (TopicFragment) pagerAdapter.getFragment(currentIndex);
            if (topicFragment != null) {
                topicFragment.onTopicDeleted();
                PreferenceHelper2.getInstance().putString("com.vivo.space.spkey.DELETE_TOPIC_TID", "");
            }
        }
    }

    @Override
    public final void onTabReselected(int index) {
        VLog.d(TAG, "onTabReselected:" + index + ",mCurrentIndex:" + currentIndex);
        if (index == currentIndex) {
            refreshCurrentTab();
        }
    }

    private void refreshCurrentTab() {
        // Nothing happens if the fragment or its list view is not there yet.
        TopicFragment currentTab = (TopicFragment) pagerAdapter.getFragment(currentIndex);

        if (currentTab != null && currentTab.getListView() != null) {
            currentTab.getListView().backToTop();
        }
    }

    @Override
    public final void onCollectResult(boolean result, String favId, boolean treatIdResult) {
        favorited = result;
        collectButton.setClickable(true);
        if (treatIdResult) {
            this.favId = favId;
        }
    }

    @Override
    public final void onSortItemSelected(boolean isPhoneChanged, int height) {
        if (isPhoneChanged) {
            popupMarginTop = height;
            sortMenu.setItemSelected(height, true);
        }
    }

    @Override
    public final void onThemeSelected(int row, int col, String title) {
        tabIndicator.selectItem(row * THEME_COLUMN_COUNT + col);
        hideThemeMenu();
        StatisticsReporter.getInstance();
        StatisticsReporter.reportModuleEvent("246", boardName, forumId, title);

    }

    private void hideThemeMenu() {
        // Reverses the show animation: the content slides up by popupHeight while fading out, and
        // the overlay fades to 0. ThemeMenuAnimListener is attached to the overlay animator.
        if (themePopup != null) {
            AnimationSet popupAnim = new AnimationSet(context, null);
            popupAnim.setFillAfter(true);

            TranslateAnimation move = new TranslateAnimation(0.0f, 0.0f, 0.0f, -popupHeight);
            move.setDuration(animDuration);
            popupAnim.addAnimation(move);

            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(animDuration);
            popupAnim.addAnimation(alpha);

            ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f, 0.0f);
            animator.setDuration(animDuration);
            animator.start();
            animator.addListener(new ThemeMenuAnimListener(this));
            View menuView = themePopup.getContentView();
            menuView.startAnimation(popupAnim);
        }
    }

    @Override
    public final void onTabChanged(int index) {
        if (popupMarginTop != index) {
            ((TopicFragment)pagerAdapter.getFragment(currentIndex)).updateSort(index);
        }
    }
}
