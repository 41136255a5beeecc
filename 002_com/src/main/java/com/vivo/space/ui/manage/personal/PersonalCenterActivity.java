/*
 * Shows one user's personal space: a profile header, four tab pages and a bottom action bar. The
 * screen is the owner's own space when the intent's id or name matches the current account, or
 * when both are empty. Otherwise it is a guest view. The owner path reads a cached profile through
 * CacheLoader and then refreshes it from the network. The guest path loads user info through
 * UserInfoPresenter, which also ends in the network refresh. Actions that need a signed-in user
 * call LoginManager.login with a request code, and onLoginResult dispatches on that code. The
 * static helpers at the end take the activity and work on its package-private fields.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.base.BBKAccountManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.jsonparser.AccountDetailParser;
import com.vivo.space.jsonparser.AccountInfoParser;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.UserInfoParser;
import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.jsonparser.data.UserInfo;
import com.vivo.space.loader.CacheLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.loader.SearchDataCallback;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetTaskListener;
import com.vivo.space.network.NetTaskQueue;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadView;
import loading.LoadingDialog;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.base.ImageBrowseItem;
import com.vivo.space.ui.album.AlbumActivity;
import com.vivo.space.ui.manage.BlogWriteActivity;
import com.vivo.space.utils.AccountManager2;
import app.lifecycle.ActivityStack;
import com.vivo.space.utils.ContextHolder;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TabController;
import com.vivo.space.utils.TabSelectionListener;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.widget.DominoScrollListener;
import com.vivo.space.widget.DominoScrollLayout;
import com.vivo.space.widget.OffsetChangeListener;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PersonalCenterHeaderView;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 个人中心,二级界面
 */
public class PersonalCenterActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, SearchDataCallback, OnUserInfoLoadedListener, LoginManager.LoginResultListener, TabSelectionListener, OffsetChangeListener, OnTabChangeListener, OnPopupDataListener {
	static final byte[] EMPTY_BYTES = new byte[0];
	// 是否是我的空间
	boolean isOwner;
	// 此用户是否是好友
	boolean isFriend;
	// 防止空指针，初始化一个对象
	UserInfo userInfo = new UserInfo();
	// 好友请求解析器
	FriendParser friendParser;
	/**
	 * Created on first use by showProgress and then reused for every add or ignore friend request.
	 */
	LoadingDialog progressDialog;
	LoadView loadView;

	/**
	 * Set to this in onCreate, and used for tasks, loaders and intents, including from the static
	 * helpers.
	 */
	Context activityContext;
	private Resources resources;
	// 记录滑动过程中,头部是否处于完全收缩状态
	private boolean isHeaderCollapsed = false;
	// 当前选中的标签
	private int currentTab = 0;
	// 图片遮罩
	private View headerBackground;
	// 用户相关,头像等
	PersonalCenterHeaderView personalHeaderView;
	/**
	 * Anchor view that the more menu popup drops down from.
	 */
	private HeaderView titleBar;
	/**
	 * Scaled and moved by onScrollChanged; its background ring is chosen by applyLevelBackground.
	 */
	ImageView avatarView;

	// 滚动列表的自适应界面
	DominoScrollLayout scrollLayout;
	// 个人信息请求
	private NetConnectTask profileRequest;
	/**
	 * Runs the account-info and account-detail requests together; requestAccountInfo replaces it
	 * and onDestroy cancels it.
	 */
	NetTaskQueue requestGroup;
	// 用户ID
	private String userId;

	// 头像是否被更新过
	boolean isAvatarUpdated = false;
	// 头像链接
	String avatarUrl = "";
	// 是否是自己查看自己
	private boolean isSelfCheck;
	// 查看的用户名
	private String userName;
	// 收缩距离
	private int collapseDistance;
	/**
	 * Pixels the avatar moves up at full collapse, computed in onCreate.
	 */
	private int translationRange;
	/**
	 * Change in avatar scale at full collapse; the avatar scale is 1 + scaleRange * factor.
	 */
	private float scaleRange;

	// 加好友的图标
	Drawable addFriendDrawable;
	// 已添加的图标
	Drawable friendedDrawable;

	/**
	 * Assigned only in the owner's space and null for guests, so every use sits behind an isOwner
	 * check.
	 */
	private TextView actionView;
	// 好友文本
	TextView friendButton;
	/**
	 * Shows the level title, and is hidden once the scroll offset passes 2 pixels.
	 */
	TextView levelView;
	// 标签页控制
	private TabController tabManager;
	// 个人中心缓存加载
	private CacheLoader cacheLoader;
	// 更多选项菜单
	private PopupWindowHelper moreMenu;
	/**
	 * Labels of the more menu, built on the first tap and turned into popup rows by
	 * onLoadPopupData.
	 */
	private ArrayList menuItems;
	/**
	 * Starts at 3 and is replaced by the real label count; it multiplies the row height to size
	 * the dropdown.
	 */
	private int menuCount = 3;
	// 回复列表
	private TopicListPage replyList;
	// 相册页
	private AlbumPage albumPage;
	/**
	 * Page for tab index 2, null until that tab is created, so callers check it first.
	 */
	private MessagePanelPage bottomPanel;
	// 容器布局
	private RelativeLayout containerLayout;
	// 拦截触摸事件的视图
	private EatTouchEventView touchInterceptView;
	/**
	 * Feedback dialog, built once in onTabChanged and released in onDestroy.
	 */
	CommonDialog optionDialog;
	// 所有主题
	private TopicListPage topicList;
	// 查看他人空间时加载用户信息
	UserInfoPresenter guestPresenter;

	// CacheLoader信息来源
	private static final String KEY_CACHE_FROM = "personalCenter";

	/**
	 * The extras that open the space of userId (shown as userName); fallbackId stands in when
	 * userId is empty.
	 */
	public static Bundle setExtras(String userId, String userName, String fallbackId) {
		// These keys are the same ones onCreate reads back. An empty userId is replaced by
		// fallbackId, while userName is stored as given.
		Bundle extras = new Bundle();
		extras.putString("com.vivo.space.ikey.USER_ID", TextUtils.isEmpty(userId) ? fallbackId : userId);
		extras.putString("com.vivo.space.ikey.USER_NAME", userName);
		return extras;
	}
	/**
	 * Title bar colour, read from the same resource as the status bar colour.
	 */
	private int themeColor;
	// 加好友和忽略请求
	private NetConnectTask friendRequest;

	// 个人信息请求回调
	private NetConnectTask.ResultListener profileCallback = new ProfileRequestCallback(this);
	// 加好友和忽略请求
	private NetConnectTask.ResultListener friendCallback = new FriendRequestCallback(this);
	// 请求监听
	NetTaskListener requestListener = new AccountInfoTaskListener(this);

	/**
	 * Reads the target user from the intent and decides owner or guest, then derives the header
	 * animation ranges from dimensions. It then wires the views and tabs and starts the loading
	 * path that fits the viewer.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		activityContext = this;
		resources = getResources();
		setContentView(R.layout.vivospace_personal_center);
		StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.vivospace_top_bar_bg));

		// 获取用户ID
		userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
		// 获取用户的名字
		userName = getIntent().getStringExtra("com.vivo.space.ikey.USER_NAME");
		// 初步设定是我的空间
		isOwner = true;

		AccountManager2 manager = AccountManager2.getInstance();

		// The viewer is the owner if the id matches the current account, or if a non-empty name
		// equals the account's user name.
		isSelfCheck = manager.isCurrentUser(userId) || (!TextUtils.isEmpty(userName) && userName.equals(manager.getUserName()));
		if (isSelfCheck) {
			isOwner = true;
		} else {
			isOwner = false;
		}

		// With no id and no name, the screen shows the viewer's own space, and userId is filled
		// from the account so later requests and tab pages still get a uid.
		if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(userName)) {
			isOwner = true;
			userId = AccountManager2.getInstance().getUserId();
		}
		VLog.d("PersonalCenterActivity", "mIsOwner:" + isOwner);

		collapseDistance = resources.getDimensionPixelSize(R.dimen.vivospace_personal_center_collapse_distance);
		int headerHeight = resources.getDimensionPixelSize(R.dimen.vivospace_header_height);
		int temp1 = resources.getDimensionPixelSize(R.dimen.vivospace_personal_center_header_avatar_height);
		int marginTop = resources.getDimensionPixelSize(R.dimen.vivospace_personal_center_header_avatar_margin_top);
		// Distance from the avatar's resting centre to the collapsed bar, in integer pixels. For
		// example, margin 20, header 100 and avatar 80 give 20 + (100 - 80) / 2 = 30; an odd
		// difference such as 21 truncates to 10.
		translationRange = marginTop + (headerHeight - temp1) / 2;
		int endHeight = resources.getDimensionPixelSize(R.dimen.vivospace_personal_center_collapse_header_avatar_height);
		// Scale change at full collapse, usually negative. The float cast must come before the
		// division, or integer division yields 0 or -1. For example, endHeight 40 and avatar height
		// 80 give -0.5, so the avatar scale runs from 1 down to 0.5.
		scaleRange = (float) endHeight / temp1 - 1;

		// 标题
		titleBar = (HeaderView) findViewById(R.id.personal_center_header);
		titleBar.setLeftImage(resources.getDrawable(R.drawable.vivospace_common_header_view_back_icon));

		// Only the owner gets the right-side icon and its click listener; guests have no more
		// menu.
		if (isOwner) {
			titleBar.setRightLeftImage(resources.getDrawable(R.drawable.vivospace_top_bar_more));
			titleBar.setRightClickListener(this);
		}

		themeColor = resources.getColor(R.color.vivospace_top_bar_bg);
		titleBar.setBackgroundColor(themeColor);

		avatarView = (ImageView) findViewById(R.id.myportrait);
		avatarView.setOnClickListener(this);
		// 等级标题
		levelView = (TextView) findViewById(R.id.myinfoname);
		levelView.setText(R.string.vivospace_personal_center_level_title);
		// 默认背景
		levelView.setBackgroundResource(R.drawable.vivospace_personal_center_level_bg);

		headerBackground = findViewById(R.id.header_bg);

		personalHeaderView = (PersonalCenterHeaderView) findViewById(R.id.myinfolayout);
		// 是不是我的信息
		personalHeaderView.setIsSelf(isOwner);
		// Binds the empty placeholder UserInfo so the header shows defaults before any data
		// arrives.
		personalHeaderView.bindUserInfo(userInfo, false);

		// 我的空间
		if (isOwner) {
			// Without cached account info, the avatar load and the level details are skipped, but
			// the level title and background below are still applied.
			AccountInfo accountInfo = AccountManager2.getInstance().getAccountInfo();
			if (accountInfo != null) {
				loadAvatar();
				personalHeaderView.bindUserLevel(accountInfo);
			}
			// 设置等级称号
			levelView.setText(AccountManager2.getInstance().getLevelTitle());
			// 设置等级背景
			applyLevelBackground(AccountManager2.getInstance().getLevel());
		} else {
			// 加载默认的头像,默认头像
			avatarView.setImageResource(R.drawable.vivospace_common_level_face);
			// 默认头像的背景
			avatarView.setBackgroundResource(R.drawable.vivospace_personal_center_default_level_bg);
		}

		// 滚动的界面主要是设置头部的渐变
		scrollLayout = (DominoScrollLayout) findViewById(R.id.person_center_window);
		// Offsets from the scroll layout arrive in onScrollChanged, which animates the header.
		scrollLayout.setOnOffsetChangeListener(this);

		touchInterceptView = (EatTouchEventView) findViewById(R.id.touch_intercept_view);
		containerLayout = (RelativeLayout) findViewById(R.id.container);

		View bottomBar = findViewById(R.id.bottom_tab);
		// 标签栏
		tabManager = new TabController();
		// This activity is the tab listener; onTabCreated builds each page and onTabSelected
		// follows the selection.
		tabManager.setTabSelectionListener(this);
		tabManager.setTabStyle(R.array.personcentor_tab_index, 4);
		tabManager.setContainer(bottomBar, 0);
		tabManager.getTabBar().bindScrollLayout(scrollLayout);

		// Each tab page must implement DominoScrollListener, because this cast and the one in
		// onTabSelected rely on it.
		scrollLayout.setScrollInterceptor((DominoScrollListener) tabManager.getTabs().get(0));

		if (isOwner) {
			// 监听个人资料的变化
			PreferenceHelper2.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
			// Starts the cache read only when no loader exists and no profile request is pending.
			// onCacheLoaded then calls loadProfile whether or not the cache had data.
			if (cacheLoader == null && (profileRequest == null || profileRequest.isFinished())) {
				VLog.d("PersonalCenterActivity", "loadPersonalCache");
				cacheLoader = new CacheLoader(activityContext, KEY_CACHE_FROM, this, new UserInfoParser(true));
				TaskExecutor.execute(cacheLoader);
			}
		} else {
			// The guest path: the presenter reports back through onUserInfoLoaded, which also ends
			// in loadProfile.
			guestPresenter = new UserInfoPresenter(this);
			guestPresenter.loadUserInfo(userId, this);
		}

		loadView = (LoadView) findViewById(R.id.loadView);
		setupBottomBar();

		StatisticsReporter.getInstance();
		StatisticsReporter.reportEvent("764");
	}

	/**
	 * 设置底部条
	 */
	private void setupBottomBar() {
		// Owner and guest use separate footer layouts, and only the chosen one is made visible.
		View bar = findViewById(isOwner ? R.id.myinfofootlayout : R.id.myinfofootlayout_friend);

		bar.setVisibility(View.VISIBLE);

		if (isOwner) {
			actionView = (TextView) bar.findViewById(R.id.replymessageboard);
			actionView.setOnClickListener(this);
		}

		// setCompoundDrawables draws with the bounds as set, so both icons get their intrinsic
		// size here before updateFriendButton uses them.
		addFriendDrawable = resources.getDrawable(R.drawable.vivospace_addfriend);
		addFriendDrawable.setBounds(0, 0, addFriendDrawable.getIntrinsicWidth(),
				addFriendDrawable.getIntrinsicHeight());

		friendedDrawable = resources.getDrawable(R.drawable.vivospace_friended);
		friendedDrawable.setBounds(0, 0, friendedDrawable.getIntrinsicWidth(),
				friendedDrawable.getIntrinsicHeight());

		if (!isOwner) {
			bar = findViewById(R.id.myinfofootlayout_friend_sub);
			LinearLayout footfriendlayout = (LinearLayout) bar;
			// Every child of the guest footer goes to onClick, which switches on the view id.
			for (int i = 0, count = footfriendlayout.getChildCount(); i < count; i++) {
				footfriendlayout.getChildAt(i).setOnClickListener(this);
			}
			friendButton = (TextView) bar.findViewById(R.id.friend);
		}
		// For the owner, this call changes nothing, because updateFriendButton acts only for
		// guests.
		updateFriendButton();
	}

	@Override
	public final void onScrollChanged(float y) {
		// Keeps the level text visible only near the top, at an offset of 2 pixels or less.
		if (y <= 2) {
			if (levelView.getVisibility() == View.GONE) {
				levelView.setVisibility(View.VISIBLE);
			}
		} else if (levelView.getVisibility() == View.VISIBLE) {
			levelView.setVisibility(View.GONE);
		}

		// The header counts as collapsed only at exactly collapseDistance; the avatar tap in
		// onClick depends on this flag.
		if (y == collapseDistance) {
			isHeaderCollapsed = true;
		} else {
			isHeaderCollapsed = false;
		}

		// For example, collapseDistance 200 and y 100 give a factor of 0.5. That yields alpha 0.5,
		// scale 1 + (-0.5 * 0.5) = 0.75 when scaleRange is -0.5, and a shift of -0.5 * 30 = -15
		// pixels.
		float factor = Math.abs(y) / collapseDistance;
		headerBackground.setAlpha(factor);
		float tempScale = scaleRange * factor + 1;
		avatarView.setScaleX(tempScale);
		avatarView.setScaleY(tempScale);
		avatarView.setTranslationY(-factor * translationRange);
	}

	@Override
	public final void onTabCreated(int index) {
		// Each index builds its own page and adds it with addTab; an index outside 0 to 3 adds
		// nothing.
		switch (index) {
		case 3:
			albumPage = new AlbumPage(this, userId);
			View v = albumPage.getView();
			tabManager.addTab(v, albumPage);
			break;
			// 回复列表
		case 1:
			replyList = new TopicListPage(this, 226, false);
			replyList.setUserId(userId);
			View replyView = replyList.getView();
			tabManager.addTab(replyView, replyList);
			break;
			// 帖子列表
		case 0:
			topicList = new TopicListPage(this, 225, false);
			topicList.setUserId(userId);
			View listView = topicList.getView();

			tabManager.addTab(listView, topicList);
			break;
		case 2:
			bottomPanel = new MessagePanelPage(this, userId);
			bottomPanel.setTouchViews(containerLayout, touchInterceptView);
			View bottomBar = bottomPanel.getView();
			tabManager.addTab(bottomBar, bottomPanel);
			break;
		}
	}

	@Override
	public final void onTabSelected(int index) {
		// In the owner's space, the action button reads "write album" on tab 3 and "write blog" on
		// every other tab.
		currentTab = index;
		if (isOwner) {
			if (currentTab == 3) {
				actionView.setText(getString(R.string.vivospace_write_album));
			} else {
				actionView.setText(getString(R.string.vivospace_write_blog));
			}
		}
		// Moves scroll interception to the selected page so the header follows that page's
		// scrolling.
		scrollLayout.setScrollInterceptor((DominoScrollListener) tabManager.getTabs().get(index));
	}

	// 获取信息网络请求
	private void loadProfile() {
		// Cancels any earlier profile request so only one is in flight, and sends the id and name
		// that are present. The parsed result goes to profileCallback.
		checkNetwork();
		if (profileRequest != null && !profileRequest.isCanceled()) {
			profileRequest.cancel();
		}
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("module", "profile");
		// Empty values are left out, so with both empty only the module parameter is sent.
		if (!TextUtils.isEmpty(userId)) {
			parameters.put("uid", userId);
		}
		if (!TextUtils.isEmpty(userName)) {
			parameters.put("username", userName);
		}

		VLog.i("PersonalCenterActivity", "user name is " + userName + ", mUserId is " + userId);

		profileRequest = new NetConnectTask(PersonalCenterActivity.this, profileCallback,
				new UserInfoParser(false), UrlConstants.PERSONAL_PROFILE_URL, parameters);
		profileRequest.execute();

	}

	/**
	 * 加载头像
	 */
	final void loadAvatar() {
		// The owner's URL comes from the account and a guest's from avatarUrl. When that is empty,
		// a small avatar URL is built from userId.
		String imageUrl;
		// 我的空间显示自己的头像
		if (isOwner) {
			imageUrl = AccountManager2.getInstance().getAvatarUrl();
		} else {
			// 不然就显示别人的头像
			imageUrl = avatarUrl;
		}
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = ImageUrlUtils.getAvatarUrl(userId, "small");
		}

		VLog.d("PersonalCenterActivity", "avatar url is " + imageUrl);
		DisplayImageOptions options;
		// Refresh options are used only in the owner's space after markAvatarUpdated has set the
		// flag; every other case uses the normal avatar options.
		if (!isAvatarUpdated || !isOwner) {
			options = ImageOptions.AVATAR;
		} else {
			options = ImageOptions.AVATAR_REFRESH;
		}
		ImageLoader.getInstance().displayImage(imageUrl, avatarView, options, new AvatarLoadingListener(this));
	}

	/**
	 * 更新朋友按钮
	 */
	final void updateFriendButton() {
		// friendButton exists only for guests, so the owner path must not reach the lines below.
		if (!isOwner) {
			isFriend = userInfo.isFriend();

			if (isFriend) {
				friendButton.setText(getString(R.string.vivospace_friended));
				friendButton.setCompoundDrawables(null, friendedDrawable, null, null);
			} else {
				friendButton.setText(getString(R.string.vivospace_separate_add_friend));
				friendButton.setCompoundDrawables(null, addFriendDrawable, null, null);
			}
		}
	}

	@Override
	public final boolean isOwner() {
		return isOwner;
	}

	@Override
	public final void onCacheLoaded(Object data, String key) {
		VLog.d("PersonalCenterActivity", "onCacheLoaded:" + key + "," + data);
		// cacheLoader把之前缓存的Personal Center的用户信息读取出来
		if (KEY_CACHE_FROM.equals(key)) {
			if (data != null) {
				userInfo = (UserInfo) data;
				updateFriendButton();
				personalHeaderView.bindUserInfo(userInfo, false);
			}
			loadProfile();
		}
	}

	@Override
	public final void onUserInfoLoaded(UserInfo newInfo) {
		// 主要是界面填充信息
		if (newInfo != null) {
			userInfo = newInfo;
			updateFriendButton();
			personalHeaderView.bindUserInfo(userInfo, false);

			if (!TextUtils.isEmpty(userInfo.getLevelName())) {
				levelView.setText(userInfo.getLevelName());

				// A level that is not a number falls back to 1. For example, "abc" becomes 1, and
				// "5" parses but is later limited to 3 by applyLevelBackground.
				int level;
				try {
					level = Integer.parseInt(userInfo.getLevel());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					level = 1;
				}

				applyLevelBackground(level);
			}

			// bindUserLevel takes an AccountInfo, so the four personal fields are copied into a
			// new one.
			AccountInfo info = new AccountInfo();
			info.setAge(userInfo.getAge());
			info.setGender(userInfo.getGender());
			info.setLocation(userInfo.getLocation());
			info.setConstellation(userInfo.getConstellation());

			personalHeaderView.bindUserLevel(info);
		}

		loadProfile();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myportrait:
			// 查看头像
			if (isHeaderCollapsed) {
				ImageBrowseItem imageBrowseItem = (ImageBrowseItem) tabManager.getTabs().get(currentTab);
				imageBrowseItem.scrollToTop();
			} else {
				Intent intent = new Intent(this, AlbumActivity.class);
				intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
				intent.putExtra("com.vivo.space.ikey.FRIEND_IMG_URL", avatarUrl);
				startActivity(intent);
			}
			break;
		case R.id.personal_reply_message_board:
			// 留言
			ActionDispatcher.getInstance().dispatch(this, new Object[]{this, "leaveMsg"});
			break;
		case R.id.friend:
			if (isFriend) {
				// 已是好友,给出提示
				showToast(R.string.personal_is_friend);
			} else {
				// The extra true reaches addOrDelFriend as isAdd, which goes through login with
				// code 49.
				ActionDispatcher.getInstance().dispatch(this, new Object[]
						{
								this, "addOrDelFriend", true
						});
			}
			break;
		case R.id.right_layout:
			// The menu and its labels are built once; later taps reuse them.
			if (moreMenu == null) {
				menuItems = new ArrayList();
				menuItems.add(resources.getString(R.string.vivospace_setting));
				menuItems.add(resources.getString(R.string.setting_privacy_settings));
				menuItems.add(resources.getString(R.string.setting_user_feedback));
				menuCount = menuItems.size();
				moreMenu = new PopupWindowHelper();
				moreMenu.init(this, 1, this);
				moreMenu.setDataListener(this);
			}
			int itemWidth = (int) resources.getDimension(R.dimen.vivospace_personal_center_menu_item_width);
			// Dropdown height is row height times label count; for example, 48 × 3 = 144 pixels.
			int dropDownHeight = (int) resources.getDimension(R.dimen.vivospace_header_item_height) * menuCount;
			moreMenu.show(titleBar, itemWidth, dropDownHeight);
			break;
		// 发私信
		case R.id.personal_send_private_letter_button:
			ActionDispatcher.getInstance().dispatch(this, new Object[]
					{
							this, "goToSendMsgPage"
					});
			break;
		// 打招呼
		case R.id.personal_poke_button:
			ActionDispatcher.getInstance().dispatch(this, new Object[]
					{
							this, "goToPokePage"
					});
			break;
		case R.id.replymessageboard:
			// On the album tab, the write action first passes login with code 37, which opens
			// BlogWriteActivity; on other tabs the post editor opens directly.
			if (currentTab == 3) {
				LoginManager.getInstance().login(this, this, 37);
			} else {
				JumpHelper.openPostEditor(activityContext);
			}
			break;
		default:
			VLog.e("PersonalCenterActivity", "type is not in case ");
			break;
		}
	}

	@Override
	public final void onLoginResult(int requestId) {
		Intent intent;
		switch (requestId) {
		case 37:
			intent = new Intent(activityContext, BlogWriteActivity.class);
			startActivityForResult(intent, 9);
			break;
		case 39:
			// 留言
			intent = new Intent(activityContext, ReplyMessageBoardActivity.class);
			intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
			startActivity(intent);
			break;
		case 40:
			// bottomPanel must already exist here, since only tab 2 creates it.
			bottomPanel.onReplyPermitted();
			break;
		case 51:
			// 发送私信
			intent = new Intent();
			intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
			intent.putExtra("com.vivo.space.ikey.USER_NAME", userInfo.getUserName());
			intent.setClass(activityContext, PrivateLetterWriteActivity.class);
			startActivity(intent);
			break;
		case 48:
			// 打招呼
			intent = new Intent();
			intent.putExtra("com.vivo.space.ikey.USER_ID", userId);
			intent.setClass(activityContext, ReplyPokeActivity.class);
			startActivity(intent);
			break;
		case 49:
			// Builds the add-friend request with the account's form hash, sends it with request
			// method 1, and shows a progress dialog until friendCallback responds.
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("op", "add");

			AccountManager2 accountManager = AccountManager2.getInstance();

			String requestHash = accountManager.getFormHash();
			parameters.put("formhash", requestHash);

			String message = getString(R.string.vivospace_waiting);
			parameters.put("uid", userId);

			// A newer friend request cancels an older one that is still pending, so only one
			// friend request is active.
			if (friendRequest != null && !friendRequest.isCanceled()) {
				friendRequest.cancel();
			}

			if (friendParser == null) {
				friendParser = new FriendParser();
			}

			friendRequest = new NetConnectTask(activityContext, friendCallback, friendParser, UrlConstants.FRIEND_URL,
					parameters);
			friendRequest.setRequestMethod(1);
			friendRequest.execute();
			showProgress(message);
			break;
		default:
			break;
		}
	}

	// 打招呼
	@ReflectionMethod
	private void goToPokePage() {
		LoginManager.getInstance().login(this, this, 48);
	}

	// 发私信
	@ReflectionMethod
	private void goToSendMsgPage() {
		LoginManager.getInstance().login(this, this, 51);
	}

	// 留言
	@ReflectionMethod
	private void leaveMsg() {
		LoginManager.getInstance().login(this, this, 39);
	}

	@Override
	public final void onFriendConfirmed(Object userId) {
		addOrDelFriend(false);
	}

	// 处理添加还是忽略请求
	@ReflectionMethod
	private void addOrDelFriend(Boolean isAdd) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		String message;
		// 是否是添加请求
		if (isAdd) {
			LoginManager.getInstance().login(this, this, 49);
			return;
		} else {
			// 否则就是忽略请求
			parameters.put("op", "ignore");
			message = getString(2131558939);
		}

		parameters.put("uid", userId);

		if (friendRequest != null && !friendRequest.isCanceled()) {
			friendRequest.cancel();
		}

		if (friendParser == null) {
			friendParser = new FriendParser();
		}

		friendRequest = new NetConnectTask(activityContext, friendCallback, friendParser, UrlConstants.FRIEND_URL,
				parameters);
		friendRequest.setRequestMethod(1);
		friendRequest.execute();
		showProgress(message);
	}

	// 显示进度条
	private void showProgress(String message) {
		// The dialog is not shown again while it is already showing or once the activity is
		// finishing, so a second request keeps the first message.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.build();
		}

		if (!progressDialog.isShowing() && !isFinishing()) {
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Registered only for the owner. It reacts to the feeling, avatar and four profile-field
		// keys, and ignores all other keys.
		if ("feeling".equals(key)) {
			String feel = PreferenceHelper2.getInstance().getString("feeling", "");
			personalHeaderView.setFeeling(feel);
		} else if ("userAvatar".equals(key)) {
			loadAvatar();
		} else if ("account_gender".equals(key) || "account_age".equals(key) || "account_constellation".equals(key)
				|| "account_location".equals(key)) {
			AccountManager2 manager2 = AccountManager2.getInstance();
			AccountInfo info = manager2.getAccountInfo();
			if (info != null) {
				personalHeaderView.bindUserLevel(info);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestId, int resultCode, Intent data) {
		VLog.d("PersonalCenterActivity", "requestCode " + requestId);
		// The dispatcher handles a result first; only results it leaves unhandled reach the code
		// below.
		if (ActionDispatcher.getInstance().handleActivityResult(requestId, resultCode, data)) {
			return;
		}
		// 结果成功时处理
		if (resultCode == RESULT_OK) {
			// Every successful result is passed to the album page first.
			albumPage.onActivityResult(requestId, data);
			// When the ID-verify flag is set, a successful result for one of these login codes
			// repeats the matching onLoginResult action.
			boolean isIdVerify = PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false);
			if (isIdVerify) {
				switch (requestId) {
				case 48:
				case 40:
				case 51:
				case 39:
				case 49:
				case 37:
					onLoginResult(requestId);
					break;
				}
			}
		}
		super.onActivityResult(requestId, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A topic id stored as deleted is removed from the topic list when the screen returns.
		// This happens only once that list exists.
		if (topicList != null) {
			String mTid = PreferenceHelper2.getInstance().getString("com.vivo.space.spkey.DELETE_TOPIC_TID", "");
			if (!TextUtils.isEmpty(mTid)) {
				topicList.onTopicDeleted(mTid);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The message panel gets the first chance to consume Back.
		if (bottomPanel != null && bottomPanel.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancels each request that is still pending, releases the tabs and dialog, and
		// unregisters the listener.
		super.onDestroy();
		// 如果请求不为空,而且此请求没有被取消,较早取消
		if (profileRequest != null && !profileRequest.isCanceled()) {
			profileRequest.cancel();
		}
		// 添加朋友也是一样的
		if (friendRequest != null && !friendRequest.isCanceled()) {
			friendRequest.cancel();
		}
		// 请求小组也要被取消
		if (requestGroup != null) {
			requestGroup.cancel();
		}
		// 滚动和加载控制管理类
		tabManager.release();
		// The listener is unregistered only in the owner's space, which matches where onCreate
		// registered it.
		if (isOwner) {
			PreferenceHelper2.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}

		if (optionDialog != null) {
			optionDialog.release();
		}
		LoginManager.getInstance().release();

	}

	@Override
	public final void onTabChanged(int position) {
		// Positions follow the label order in menuItems: 0 is settings, 1 is privacy and 2 is
		// feedback.
		switch (position) {
		case 0:
			JumpHelper.openSettings(this);
			break;
		case 1:
			// 隐私设置
			startActivity(new Intent(this, PersonalPrivacySettingActivity.class));
			break;
		case 2:
			StatisticsReporter.getInstance();
			StatisticsReporter.reportEvent("755");
			if (optionDialog == null) {
				optionDialog = new CommonDialog(activityContext);
				optionDialog.setStyle(1);
				optionDialog.setTitleRes(R.string.guget_use_newest_version_message).setMessageRes(R.string.submit_feedback_message_detail).setNegativeRes(R.string.cancle).setOnDismissListener(new OptionDialogDismissListener(this));
				optionDialog.build();
			}

			optionDialog.show();
			break;
		}
	}

	// 填充更多菜单的数据
	@Override
	public final void onLoadPopupData(ArrayList mMenuItems) {
		PopupItem item;
		// Turns each label into a PopupItem in the list supplied by the popup, then sets an
		// adapter that reports taps back here.
		for (int i = 0; i < menuItems.size(); i++) {
			item = new PopupItem();
			item.text = (String) menuItems.get(i);
			mMenuItems.add(item);
		}
		MoreMenuAdapter mPopAdapter = new MoreMenuAdapter(this, mMenuItems, this);

		moreMenu.setAdapter(mPopAdapter);
	}

	/**
	 * 设置级别背景
	 */
	final void applyLevelBackground(int level) {
		// Limits the level to the range 1 to 3 and turns it into an array index. For example, 0
		// gives index 0 and 7 gives index 2. The same index picks from both typed arrays, and each
		// array is recycled after use.
		int index = level;
		index = Math.min(index, 3);
		index = Math.max(index, 1);
		int i = index - 1;
		TypedArray typedArray = resources.obtainTypedArray(R.array.personal_center_level_bg);
		levelView.setBackgroundResource(typedArray.getResourceId(i, 0));
		typedArray.recycle();

		typedArray = resources.obtainTypedArray(R.array.personal_center_avatar_bg);
		avatarView.setBackgroundResource(typedArray.getResourceId(i, 0));
		typedArray.recycle();
	}

	// 标记头像已更新
	static boolean markAvatarUpdated(PersonalCenterActivity activity) {
		// Static helper that the avatar callback can call to set the refresh flag; it always
		// returns true.
		activity.isAvatarUpdated = true;
		return true;
	}

	// 同时请求账号信息和账号详情
	static void requestAccountInfo(PersonalCenterActivity activity) {
		// The owner is identified by the account uid on the own-account URL, and a guest by the
		// openId under "userId". An unfinished earlier group is cancelled, and the new pair of
		// tasks reports to requestListener. The tags tell the two results apart.
		HashMap<String, String> parameters = new HashMap<String, String>();
		VLog.d("PersonalCenterActivity", "AccountInfoParser mUserId " + activity.userInfo.getOpenId());
		if (activity.isOwner) {
			parameters.put("uid", AccountManager2.getInstance().getUserId());
		} else {
			parameters.put("userId", activity.userInfo.getOpenId());
		}
		AccountInfoParser accountParser = new AccountInfoParser(true);
		accountParser.setOtherUser(!activity.isOwner);
		String url = activity.isOwner ? UrlConstants.MY_ACCOUNT_INFO_URL : UrlConstants.USER_ACCOUNT_INFO_URL;
		NetConnectTask accountRequest = new NetConnectTask(activity, null, accountParser, url, parameters);
		accountRequest.setTag(UrlConstants.USER_ACCOUNT_INFO_URL);
		HashMap<String, String> detailParameters = NetworkUtils.getCommonParams(activity.activityContext);
		detailParameters.put("openid", activity.userInfo.getOpenId());
		NetConnectTask detailRequest = new NetConnectTask(activity.activityContext, null, new AccountDetailParser(),
				UrlConstants.ACCOUNT_DETAIL_URL, detailParameters);
		detailRequest.setTag(UrlConstants.ACCOUNT_DETAIL_URL);
		if (activity.requestGroup != null && !activity.requestGroup.isFinished()) {
			activity.requestGroup.cancel();
		}
		activity.requestGroup = new NetTaskQueue();
		activity.requestGroup.start(Arrays.asList(new NetConnectTask[]{accountRequest, detailRequest}), activity.requestListener);
	}

	// 切换好友按钮的显示状态
	static void toggleFriendButton(PersonalCenterActivity activity) {
		// Decides the current state from the label text and flips it. An added-friend label
		// becomes add-friend, and isFriend is kept in step.
		if (activity.friendButton.getText().equals(activity.getString(R.string.vivospace_separate_add_friend))) {
			activity.friendButton.setText(activity.getString(R.string.vivospace_friended));
			activity.friendButton.setCompoundDrawables(null, activity.friendedDrawable, null, null);
			activity.isFriend = true;
			return;
		}
		activity.friendButton.setText(activity.getString(R.string.vivospace_separate_add_friend));
		activity.friendButton.setCompoundDrawables(null, activity.addFriendDrawable, null, null);
		activity.isFriend = false;
	}

	// 跳转到登录
	static void startLogin(PersonalCenterActivity activity) {
		// When this is the only activity on the stack, the main screen is started first. Then
		// either the vivo account flow or a cleared account with LoginActivity follows, and the
		// tracked activities are finished.
		if (ActivityStack.getInstance().getSize() <= 1) {
			JumpHelper.startMainActivity(activity, 0, false);
		}
		if (ActionDispatcher.getInstance().isVivoAccountEnabled()) {
			ContextHolder.getInstance();
			BBKAccountManager.getInstance(ContextHolder.getContext()).toVivoAccount(activity);
		} else {
			AccountManager2.getInstance().clearAccount();
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		ActivityStack.getInstance().finishAll();
	}
}
