/*
 * Hosts three tab pages (remind at index 0, messages at 1, replies at 2) that TabController asks
 * for through onTabCreated, and keeps a bottom action bar whose text, icon, click tag and
 * visibility follow the selected tab and the number of new remind items. RedDotManager events for
 * types 6, 5 and 4 are mapped to tab indices 0, 1 and 2 and handed to the tab bar's red dots. A
 * preference listener passes a stored pmid to the current page. Menu actions, whether from the
 * remind page or replayed after an activity result, become page operations or open the
 * letter-writing screen. onDestroy undoes the registrations made in onCreate.
 */
package com.vivo.space.ui.manage.personal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import app.obveto.NetConnectTask;
import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.jsonparser.data.RemindInfo;
import com.vivo.space.msgcenter.MessageStateManager;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.MessageActionListener;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.RedDotManager;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TabController;
import com.vivo.space.utils.TabSelectionListener;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalMessagesActivity extends BaseActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, RedDotListener,
		MenuActionListener, LoginManager.LoginResultListener, MessageActionListener,
		TabSelectionListener {

	private HeaderView headerView;
	Context context = this;
	/**
	 * Position in tabManager.getTabs() used by getCurrentPage; it changes only in onTabSelected.
	 */
	private int currentTab = 0;

	String alertTitle;
	String newMessageTitle;
	private String defaultTitle;
	String defaultHint;

	private TextView actionText;
	private Drawable actionIcon;
	private Resources resources;

	// 二次确认按钮栏
	RelativeLayout bottomBar;
	View contentView;

	private ObjectAnimator fadeInAnimator;
	private ObjectAnimator fadeOutAnimator;
	
	// 三个tab页
	TabController tabManager;
	private TabContentFactory messagePage;
	private TabContentFactory replyPage;
	TabContentFactory remindPage;
	
	private PreferenceHelper2 prefs;

	/**
	 * Pairs the single register in onCreate with the single unregister in onDestroy, so neither
	 * runs twice.
	 */
	private boolean listening;

	private View.OnClickListener clickListener = new BottomBarClickListener(
			this);
	/**
	 * True when no remind item is new, either from a count of 0 in onLoadComplete, a red-dot
	 * newCount of 0, or setNoNewMessages; on the remind tab it hides the action bar.
	 */
	boolean noNewMessages;

	FriendParser requestParser;
	NetConnectTask.ResultListener requestCallback = new MessagesRequestCallback(this);
	private Handler handler = new MessagesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set to 5 for the lifetime of this screen and put back to 0 at the end of onDestroy.
		MessageStateManager.getInstance().setFlag(5); // 标识位
		setContentView(2131362054);
		StatusBarUtils.setStatusBarColor(this,
				getResources().getColor(2131034474));
		resources = context.getResources();
		headerView = (HeaderView) findViewById(2131231998);
		headerView.setMiddleTitles(getString(2131559492));
		headerView.setLeftImage(getResources().getDrawable(
				2131165776));
		headerView.setRightTitleColor(resources
				.getColor(2131034204));
		contentView = findViewById(2131230884);
		contentView.setVisibility(View.VISIBLE);
		bottomBar = (RelativeLayout) findViewById(2131230886);
		actionText = (TextView) findViewById(2131231528);
		
		defaultTitle = getString(2131559364);
		defaultHint = getString(2131558736);
		newMessageTitle = getString(2131558462);
		alertTitle = getString(2131559938);
		actionIcon = getResources().getDrawable(R.dimen.dp72);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so without
		// this the icon would not appear in showTitleBar or animateTitleBar.
		actionIcon.setBounds(0, 0, actionIcon.getMinimumWidth(), actionIcon.getMinimumHeight());
		
		// The bar starts GONE; animateTitleBar's early returns check contentView's visibility, so
		// this sets the state they start from.
		showTitleBar(false, false, defaultTitle, false);
		// The tag starts at 244 to match the remind tab and is switched between 244 and 241 in
		// onTabSelected.
		bottomBar.setTag(Integer.valueOf(244));
		bottomBar.setOnClickListener(clickListener);

		View tabBar = findViewById(2131231581);
		tabManager = new TabController();
		tabManager.setTabSelectionListener(this);
		tabManager.setTabStyle(2130837534, 3);
		tabManager.setContainer(tabBar, 0);

		prefs = PreferenceHelper2.getInstance();
		prefs.putBoolean("com.vivo.space.spkey.NOTICE_WAS_CLICK", true);

		if (!listening) {
			prefs.getSharedPreferences().registerOnSharedPreferenceChangeListener(
					this);
			listening = true;
		}
		
		// Types 4, 5 and 6 deliver their updates to onRedDotChanged until onDestroy unregisters
		// them.
		RedDotManager.getInstance().register(this, 4);
		RedDotManager.getInstance().register(this, 5);
		RedDotManager.getInstance().register(this, 6);

		if (!TextUtils.isEmpty(pushMessageId)) {
			ActionDispatcher.getInstance().dispatch(this, new Object[] { this, "" });
		}
		// When opened from a notice, the message home page is flagged for update and
		// MessageStateUpdater runs on TaskRunner, off the creation path.
		if (isFromNotice) {
			PreferenceHelper2.getInstance().putBoolean(
					"com.vivo.space.spkey.NEED_UPDATE_MESSAGE_HOMEPAGE", true);

			MessageStateUpdater eventTracker = new MessageStateUpdater(this);
			TaskRunner.execute(eventTracker);
		}
	}

  @Override
	public final void onTabCreated(int index) {
		switch (index) {
		case 0: // 提醒
			remindPage = new PersonalRemindPage(this);
			View remindContent = remindPage.getView();
			remindPage.setHeaderView(headerView);
			tabManager.addTab(remindContent, remindPage);
			remindPage.setTabId(4083);
			remindPage.setRedDotListener(this);
			((PersonalRemindPage) remindPage).setMenuActionListener(this);

			RedDotManager.getInstance().setRedDotVisible(
					6, true);
			showTitleBar(false, false, defaultTitle, false);
			break;
		case 1: // 消息
			messagePage = new FriendParserTab(this);
			messagePage.setHeaderView(headerView);
			View messageContent = messagePage.getView();
			messagePage.setHandler(handler);
			messagePage.setTabId(4082);
			tabManager.addTab(messageContent, messagePage);
			RedDotManager.getInstance().setRedDotVisible(
					5, false);
			break;
		case 2: // 回复
			replyPage = new SearchHeaderViewClickListener(this);
			replyPage.setTabId(4081);
			replyPage.setHeaderView(headerView);
			View replyContent = replyPage.getView();
			replyPage.setHandler(handler);
			tabManager.addTab(replyContent, replyPage);
			replyPage.onShow();
			RedDotManager.getInstance().setRedDotVisible(
					4, false);
			break;
		default:
			break;
		}
	}

  @Override
	public final void onTabSelected(int currentid) {
		setTabRedDot(false);
		currentTab = currentid;
		setTabRedDot(true);
		getCurrentPage().onShow();

		int tabId = getCurrentPage().getTabId();
		if (tabId == 4082)
		{
			animateTitleBar(false, false, null, false);
		}
		else if (tabId == 4083)
		{
			String title = noNewMessages ? newMessageTitle
					: defaultTitle; 
			animateTitleBar(!noNewMessages,
					!noNewMessages, title, false);
			bottomBar.setTag(Integer.valueOf(244));
		}
		else
		{
			animateTitleBar(true,true,alertTitle,true);
			bottomBar.setTag(Integer.valueOf(241));
		}
	}
	
	/**
	 * Maps tab index 0, 1, 2 to red-dot types 6, 5, 4, the reverse of onRedDotChanged; any other
	 * index is ignored.
	 */
	private void setTabRedDot(boolean visible) {
		switch (currentTab) {
		  case 0:
		    RedDotManager.getInstance().setRedDotVisible(6, visible);
        break;
      case 1:
        RedDotManager.getInstance().setRedDotVisible(5, visible);
        break;
      case 2:
        RedDotManager.getInstance().setRedDotVisible(4, visible);
        break;
		}
	}

  @Override
	protected void onDestroy() {
		super.onDestroy();
		tabManager.release();

		if (replyPage != null) {
			replyPage.release();
			replyPage = null;
		}

		if (messagePage != null) {
			messagePage.release();
			messagePage = null;
		}

		if (remindPage != null) {
			remindPage.release();
			remindPage = null;
		}
		
		RedDotManager.getInstance().unregister(4);
		RedDotManager.getInstance().unregister(5);
    RedDotManager.getInstance().unregister(6);
		RedDotManager.getInstance().setRedDotVisible(6, false);
		RedDotManager.getInstance().setRedDotVisible(5, false);
		RedDotManager.getInstance().setRedDotVisible(4, false);

		LoginManager.getInstance().release();

		if (listening) {
			listening = false;
			prefs.getSharedPreferences()
					.unregisterOnSharedPreferenceChangeListener(this);
		}

		MessageStateManager.getInstance().setFlag(0); // 标识位
	}

  @Override
	public final void onMenuAction(int actionId) {
		switch (actionId) {
		case 55:
			((PersonalRemindPage) remindPage).selectAll();
			break;
		case 54: // 删除
			((PersonalRemindPage) remindPage).deleteSelected();
			break;
		case 53:
			((SearchHeaderViewClickListener) replyPage)
					.refreshReplies();
			break;
		case 52:
			Intent write = new Intent(this, PrivateLetterWriteActivity.class);
			startActivityForResult(write, 0);
			break;
		default:
			break;
		}
	}

	public final TabContentFactory getCurrentPage() {
		return (TabContentFactory) tabManager.getTabs().get(currentTab);
	}

  @Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if ("com.vivo.space.spkey.PMID_SP".equals(key)) {
			getCurrentPage()
					.setPmid(this.prefs.getString("com.vivo.space.spkey.PMID_SP", ""));
			this.prefs.remove("com.vivo.space.spkey.PMID_SP");
		}
	}

  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			getCurrentPage().refresh();
			if (PreferenceHelper2.getInstance().getBoolean(
					"com.vivo.space.spkey.ID_VERIFY", false)) {
				switch (requestCode) {
				case 52:
				case 53:
				case 54:
				case 55:
					onMenuAction(requestCode);
					break;
				default:
					break;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

  @Override
	public void onBackPressed() {
		TabContentFactory factory = getCurrentPage();
		if (factory.canGoBack()) {
			factory.goBack();
			return;
		}
		super.onBackPressed();
	}

  @Override
	public final void onRedDotChanged(int type, RemindInfo data) {
		int index = currentTab;
		switch (type) {
		case 4:
			index = 2;
			break;
		case 5:
			index = 1;
			break;
		case 6:
			noNewMessages = (data.newCount == 0);
			index = 0;
			break;
		default:
			break;
		}
		VLog.d(PersonalMessagesActivity.class.getSimpleName(), "index:" + index
				+ " RedDotData:" + data);
		tabManager.getRedDots().setRedDot(index, data);
	}
	
	/**
	 * Shows a progress dialog and sends setallreaded=yes with the account's form hash to
	 * MARK_ALL_READ_URL; the parser is created once and reused, and the result goes to
	 * requestCallback.
	 */
	void refreshReceivers() {
		showLoadingProgressDialog(2131558563);
		if (requestParser == null) {
			requestParser = new FriendParser();
		}

		AccountManager2 am = AccountManager2.getInstance();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("setallreaded", "yes");
		map.put("formhash", am.getFormHash());
		NetConnectTask request = new NetConnectTask(context, requestCallback,
				requestParser, UrlConstants.MARK_ALL_READ_URL, map);
		request.setMethod(1);
		request.start();
	}
	
  @Override
	public final void onLoadComplete(ArrayList datas) {
		VLog.d(PersonalMessagesActivity.class.getSimpleName(), "onLoadComplete");
		if (datas == null) {
			VLog.d(PersonalMessagesActivity.class.getSimpleName(),
					"remind data is null");
			return;
		}

		int count = 0;
		for (PersonalMessageItem item : (ArrayList<PersonalMessageItem>) datas) {
			if ("1".equals(item.getIsNew())) {
				count++;
			}
		}
		noNewMessages = (count == 0);
		if (currentTab == 0) {
			String title = noNewMessages ? newMessageTitle :defaultTitle;
			animateTitleBar(!noNewMessages, !noNewMessages,title,false);
		}else if (currentTab == 2){
			animateTitleBar(true, true, alertTitle, true);
		}
	}
	
	/**
	 * Sets the bar at once with no animation; bottomBar and contentView are shown or hidden
	 * together, and clickability is set only when shown.
	 */
	private void showTitleBar(boolean show, boolean clickable, String title, boolean showIcon) {
		if (show) {
			if (showIcon) {
				actionText.setCompoundDrawables(actionIcon, null, null, null);
			} else {
				actionText.setCompoundDrawables(null, null, null, null);
			}
			actionText.setText(title);
			bottomBar.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);
			bottomBar.setEnabled(clickable);
		} else {
			bottomBar.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Both animators fade contentView's alpha over 300 ms; each is created once and then reused.
	 * Each direction cancels the other before starting, so they never run together.
	 */
	final void animateTitleBar(final boolean show, boolean clickable, String title, boolean showIcon) {
		if (show) {
			if (showIcon) {
				actionText.setCompoundDrawables(actionIcon, null, null, null);
			} else {
				actionText.setCompoundDrawables(null, null, null, null);
			}
			actionText.setText(title);
			// Text and icon are updated even when the bar is already visible. The fade runs only
			// when it is hidden or fading out, so repeated calls never restart it.
			if (contentView.getVisibility() == View.VISIBLE
					&& (fadeOutAnimator == null || !fadeOutAnimator.isRunning())) {
				return;
			}
			final View target = contentView;
			final RelativeLayout view = bottomBar;
			if (fadeInAnimator == null) {
				fadeInAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
				fadeInAnimator.setDuration(300);
				fadeInAnimator.setInterpolator(new LinearInterpolator());
				fadeInAnimator.addListener(new TitleBarShowListener(this, target, view, clickable));
			}
			if (fadeOutAnimator != null) {
				fadeOutAnimator.cancel();
			}
			// Cancelling first makes start replay the fade from alpha 0 even if it was already
			// running.
			fadeInAnimator.cancel();
			fadeInAnimator.start();
		} else {
			// A bar that is already GONE needs no fade-out.
			if (contentView.getVisibility() == View.GONE) {
				return;
			}
			final View target = contentView;
			final RelativeLayout view = bottomBar;
			if (fadeOutAnimator == null) {
				fadeOutAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
				fadeOutAnimator.setDuration(300);
				fadeOutAnimator.setInterpolator(new LinearInterpolator());
				fadeOutAnimator.addListener(new TitleBarHideListener(this, view, target));
			}
			if (fadeInAnimator != null) {
				fadeInAnimator.cancel();
			}
			fadeOutAnimator.cancel();
			fadeOutAnimator.start();
		}
	}

  @Override
	public final void setNoNewMessages(boolean noNewMessages) {
		this.noNewMessages = noNewMessages;
		if (currentTab == 0 && this.noNewMessages) {
			animateTitleBar(!this.noNewMessages,
					!this.noNewMessages, "", false);
		}
	}

}
