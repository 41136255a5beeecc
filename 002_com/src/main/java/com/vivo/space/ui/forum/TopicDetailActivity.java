/*
 * Shows one forum topic as a web page and acts as the bridge between that page's script and native
 * screens. The request URL is built from the launch intent, either from extras or from a view
 * URI's query parameters. Script calls arrive through the JavascriptInterface methods and through
 * commandHandler, which reaches the @ReflectionMethod handlers. Actions that need a login store
 * the item in pendingItem, ask LoginManager to log in with a request code, and replay the action
 * in onLoginResult. Header buttons stay disabled until showFromForum receives the topic's data;
 * they then drive the collect, share, order, edit and delete menu.
 */
package com.vivo.space.ui.forum;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.VisibilityListener;
import com.vivo.space.jsonparser.VideoDataParser;
import com.vivo.space.jsonparser.data.TopicJsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.provider.TopicRecordManager;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.manage.ProductRegisterActivity;
import com.vivo.space.ui.screen.ViewStateManager;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.TopicJsInterface;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.command.CommandHandler;
import com.vivo.space.web.command.CommandListener;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicDetailActivity extends WebActivity implements View.OnClickListener, VisibilityListener, TopicMenuListener, SearchHeaderClickListener,
    	LoginManager.LoginResultListener, TopicJsInterface, CommandListener, OnTabChangeListener, OnPopupDataListener{
    /**
     * Set to this activity in onCreate; used as the Context for dialogs, toasts, jumps and
     * CollectManager.
     */
    Context context = null;
    private HeaderView headerView;
    private TopicDetailFragment fragment;

    private PopupWindowHelper popupMenu;
    /**
     * Menu labels as plain strings. They are filled once, on the first tap of the more button, and
     * copied into PopupItem entries by onLoadPopupData.
     */
    private ArrayList popupItems;
    private Resources resources;
    private CollectManager collectManager;

    /**
     * Flipped between 0 and 1 by menu position 2 and appended to the reload URL as the ordertype
     * parameter.
     */
    private int orderType = 0;//默认为正序 0:正序; 1:逆序
    String postId;
    private boolean allowEditTopic;
    private boolean allowDelTopic;

    String topicId;
    String forumId;
    String boardName;
    String formHash;
    private String likeNum;
    private boolean liked;
    private String typeId;

    boolean loginAllowed = true;
    /**
     * Becomes true the first time showFromForum shows the bottom bar, so later calls leave the
     * like state alone.
     */
    private boolean contentReady = false;

    private TopicJsItem pendingItem; //约束：只能有一个等待处理记录

    /**
     * Login request codes, passed to LoginManager and matched again in onLoginResult and
     * onActivityResult; the reply action uses the literal 25 instead of a constant.
     */
    static final int LOGIN_COMMENT = 32;
    static final int LOGIN_EDIT = 33;
    static final int LOGIN_COMMENT_REPLY = 34;
    static final int LOGIN_SCORE = 35;
    static final int LOGIN_REPLY = 36;
    /**
     * Created in onCreate and used only to post the delayed task that follows a showLogin call.
     */
    private Handler handler;
    private CommandHandler commandHandler;
    private String boardSource; //入口来源

    private boolean topicCollected = false;
    /**
     * Number of menu rows used to size the popup height; 3 is used only until the first tap of the
     * more button sets it.
     */
    private int popupItemCount = 3;

	private StatisticsReporter statTracker;

    @Override
    protected void onCreate(Bundle b) {
    	// Both flags are set before super.onCreate so the base activity sees them while it builds
    	// its own layout.
    	hasOwnHeader = true;
    	hasOwnFragment = true;
        super.onCreate(b);
        setJsInterface(this);
        context = this;
        handler = new Handler();
        resources = getResources();

        ViewStateManager.getInstance().init(context);
        initFragment();
        fragment = (TopicDetailFragment) webFragment;
        fragment.setTopicIds(forumId, topicId, typeId);
        fragment.setTouchView((EatTouchEventView)findViewById(R.id.fl_container));
        fragment.getEatTouchView().setVisibilityListener(this);

        // Created before the early return below, so releaseResources still finds a non-null
        // collectManager when the activity finishes straight away.
        collectManager = new CollectManager(context, this);

        // A return from the Weibo share SDK arrives with this action; the activity finishes before
        // the header is built or a page view is reported.
        if ("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(getIntent().getAction())) {
            VLog.e("TopicDetailActivity", "package share weibo complete return");
            finish();
            return;
        }
        if (getIntent().getExtras() != null) {
            boardName = getIntent().getExtras().getString("com.vivo.space.ikey.BOARD_NAME");
        }
        headerView = (HeaderView) findViewById(R.id.header);
        headerView.setVisibility(View.VISIBLE);
        // Collect and more stay disabled until showFromForum receives the topic data, so the menu
        // cannot act before postId and the edit rights are known.
        headerView.findViewById(R.id.search_header_bt_collect).setEnabled(false);
        headerView.findViewById(R.id.search_header_bt_more).setEnabled(false);
        headerView.setLeftImage(resources.getDrawable(R.drawable.space_lib_title_back_out));
        headerView.setRightImageDrawables(resources.getDrawable(R.drawable.spacelib_headerview_collect),
        	resources.getDrawable(R.drawable.spacelib_headerview_more));
        headerView.findViewById(R.id.search_header_bt_collect).setOnClickListener(this);
        headerView.findViewById(R.id.search_header_bt_more).setOnClickListener(this);
        headerView.setOnClickListener(this);   
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.space_lib_color_008ded));	
        statTracker = StatisticsReporter.getInstance();
        statTracker.onPageView("202", topicId, forumId, boardSource);
    }
	
    @Override
    public final String getRequestUrl(Bundle extras) {
        if (extras != null && !Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            topicId = extras.getString("com.vivo.space.ikey.TOPIC_TID");
            forumId = extras.getString("com.vivo.space.ikey.TOPIC_FID");
            boardSource = extras.getString("com.vivo.space.ikey.BOARD_SOURCE");
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                topicId = data.getQueryParameter("tid");
                forumId = data.getQueryParameter("fid");
                boardSource = data.getQueryParameter("sourceType");
            }
        }
        HashMap map = new HashMap();
        map.put("tid", topicId);
        String url = null;
        // The floor URL is read from the extras for both intent kinds, so a view intent with
        // extras can still open a floor.
        if (extras != null) {
        	url = extras.getString("com.vivo.space.ikey.TOPIC_FLOOR_URL");
        }
        // A floor URL pointing at another host is dropped and the default topic URL is used
        // instead.
        if (!TextUtils.isEmpty(url) && !isTopicHostUrl(url)) {
        	VLog.e("TopicDetailActivity", "getRequestUrl: floor url host mismatch");
        	url = null;
        }
        if (TextUtils.isEmpty(url)) {
        	url = NetworkUtils.buildUrl(UrlConstants.TOPIC_DETAIL_URL, map);
        }
        
		url = StatusBarUtils.appendDeviceParams(this, url);
        VLog.d("TopicDetailActivity", "getRequestUrl:" + url);
        return url;
    }

    /**
     * Accepts only http or https URLs whose host matches the topic detail URL's host, ignoring
     * case. A URL with another scheme, or one that parses to a null host, returns false.
     */
    private static boolean isTopicHostUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(UrlConstants.TOPIC_DETAIL_URL);
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(base.getHost());
    }
    
    @Override
    public final void onLoginResult(int requestCode) {
        if (pendingItem != null) {
            switch (requestCode) {
            case 25:
            	//弹出回复框
            	fragment.showReply(pendingItem);
                break;
            case LOGIN_EDIT:
                //进入编辑页
            	fragment.showEdit(pendingItem);
                break;
            case LOGIN_COMMENT:
                fragment.showComment(pendingItem, false);
            	break;
            case LOGIN_COMMENT_REPLY:
                fragment.showComment(pendingItem, true);
            	break;
            case LOGIN_SCORE:
            	fragment.showCommentAt(pendingItem);
            	break;
            }
        }
        if (requestCode == LOGIN_REPLY) {
            fragment.showReply(fragment.getTopicItem());
        }
    }
	
	@JavascriptInterface
	@Override
	public void videoForFullScreen(String url, String jsonInfoStr) {
		VideoData video = null;
		if (!TextUtils.isEmpty(jsonInfoStr)) {
			video = VideoDataParser.parse(jsonInfoStr);
		}
		ImageUrlUtils.playVideo(context, url, video);
	}

    @JavascriptInterface
    @Override
    public void nativeExec(String fun, String info) {
        VLog.d("TopicDetailActivity", "fun " + fun + " info " + info);
        if (commandHandler == null) {
            commandHandler = new CommandHandler();
        }
        commandHandler.setListener(this);
        commandHandler.execute(this, this, fun, info);
    }

    @ReflectionMethod
    private void showUserInfo(TopicJsItem item) {
        if (item != null) {
            JumpHelper.openUserCenter(context, item.getUid(), item.getUserNameId());
            StatisticsReporter.getInstance().onEventWithParam("550", "statSource", "3");
        }
    }

    @ReflectionMethod
    private void showToast(TopicJsItem topicJsItem) {
        String toast = null;
        if (topicJsItem != null) {
            toast = topicJsItem.getToast();
        }

        // Shows nothing when the item is null or its toast text is empty.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @ReflectionMethod
    private void showReply(TopicJsItem item) {
    	ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showReplyLocal", item});
    }
    
    @ReflectionMethod
    private void showReplyLocal(TopicJsItem item) {
        // Only one pending item is kept; every show*Local call overwrites it before requesting the
        // login-gated action. Code 25 is matched in onLoginResult and onActivityResult.
        if (item != null) {
        	// The current forum id is stamped on the item before it is stored, so the reply is
        	// posted to this forum.
        	item.setFid(forumId);
            pendingItem = item;
            LoginManager.getInstance().login( this, this, 25);
        } else {
            VLog.e("TopicDetailActivity", "showReply: item is error");
        }
    }

    @ReflectionMethod
	public void trackShopPromotion(final TopicJsItem item) {
        if (item != null) {
    		int islocationPriority = ImageUrlUtils.getLocationPriority(-1, requestUrl);
        	StatisticsReporter.getInstance().onShopPromotion(item.getItemId(), item.getItemName(), item.getTid(), item.getTName(), islocationPriority);
        } else {
            VLog.e("TopicDetailActivity", "showReply: item is error");
        }
	}
    
    @ReflectionMethod
    private void showEdit(TopicJsItem item) {
        // item.toString() runs before any check, so a null item throws here before the dispatch.
        VLog.d("TopicDetailActivity", "item:" + item.toString());
    	ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showEditLocal", item});
    }
    
    @ReflectionMethod
    private void showEditLocal(TopicJsItem item) {
        if (item != null) {
        	// As with replies, the forum id is set and the item is stored before login is
        	// requested with LOGIN_EDIT.
        	item.setFid(forumId);
            pendingItem = item;
            LoginManager.getInstance().login( this, this, LOGIN_EDIT);
        } else {
            VLog.e("TopicDetailActivity", "showReply: item is error");
        }
    }

    @ReflectionMethod
    private void showAllScore(final TopicJsItem item) {
        if (item != null) {
            fragment.showBlockReply(item);
        } else {
            VLog.e("TopicDetailActivity", "showAllScore: item is error");
        }
    }

    @ReflectionMethod
    private void showAllComment(TopicJsItem item) {
        if (item != null) {
            fragment.showReportPost(item);
        } else {
            VLog.e("TopicDetailActivity", "showAllComment: item is error");
        }
    }

    @ReflectionMethod
    private void showComment(TopicJsItem item) {
        ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showCommentLocal", item});
    	
    }
    
    @ReflectionMethod
    private void showCommentLocal(TopicJsItem item) {
        if (item != null) {
            pendingItem = item;
            LoginManager.getInstance().login(this, this, LOGIN_COMMENT);
        } else {
            VLog.e("TopicDetailActivity", "showComment: item is error");
        }
    	
    }

    @ReflectionMethod
    private void showCommentReply(TopicJsItem item) {
    	ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showCommentReplyLocal", item});
    }
    
    @ReflectionMethod
    private void showCommentReplyLocal(TopicJsItem item) {
        if (item != null) {
            pendingItem = item;
            LoginManager.getInstance().login(this, this, LOGIN_COMMENT_REPLY);
        } else {
            VLog.e("TopicDetailActivity", "showCommentReply: item is error");
        }
    }

    @ReflectionMethod
    private void showScore(TopicJsItem item) {
        // The dispatched name is showScroeLocal, spelled exactly as the method below, which
        // requests login with LOGIN_SCORE.
        ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showScroeLocal", item});
    	
    }
    
    @ReflectionMethod
    private void showScroeLocal(TopicJsItem item) {
        if (item != null) {
            pendingItem = item;
            LoginManager.getInstance().login(this, this, LOGIN_SCORE);
        } else {
            VLog.e("TopicDetailActivity", "showScore: item is error");
        }
    }

    @ReflectionMethod
    private void showFromForum(TopicJsItem item) {
        if (item != null) {
            VLog.d("TopicDetailActivity", "TopicJsItem-showFromForum:" + item.toString());
            postId = item.getPid();
            allowEditTopic = item.getIsAllowEditTopic();
            allowDelTopic = item.getIsAllowDelTopic();
            formHash = item.getFormHash();
            likeNum = item.getLikeNum();
            liked = item.getIsLiked();
            typeId = item.getTypeId();
            // A board name given in the intent takes priority; the page's forum name is used only
            // when none was passed.
            if (TextUtils.isEmpty(boardName)) {
            	boardName = item.getForumName();
            }
            headerView.setMiddleTitles(boardName);
            headerView.findViewById(R.id.search_header_tv_middle).setOnClickListener(this);
	        headerView.findViewById(R.id.search_header_bt_collect).setEnabled(true);
	        headerView.findViewById(R.id.search_header_bt_more).setEnabled(true);
            
	        // The forum id is replaced only when the page sends a non-empty fid, and the fragment
	        // is updated to match.
	        if (!TextUtils.isEmpty(item.getFid())) {
	        	forumId = item.getFid();
	        	fragment.setTopicIds(forumId, topicId, typeId);
	        }
            if (fragment != null && fragment.bottomBar != null && !contentReady) {
            	fragment.setLikeState(liked, likeNum);
            	fragment.bottomBar.setVisibility(View.VISIBLE);
            	contentReady = true;
            }
            fragment.setPageSource(boardName);
            // The collect manager receives the final forum id and name, so a later collect is
            // filed under them.
            collectManager.forumId = forumId;
            collectManager.forumName = boardName;
            TopicRecordManager.getInstance().addRecord(context, topicId);
        } else {
            VLog.e("TopicDetailActivity", "showFromForum: item is error");
        }
        TaskExecutor.execute(new AuthorClickListener(this));
        fragment.onTopicLoaded();
    }
 
    @ReflectionMethod
    private void isTopicCollect(TopicJsItem item) {
    	// Only a collected state is passed on; an item saying not collected leaves the manager's
    	// state as it is.
    	if (item != null) {
    		if (item.ismIsCollect()) {
    			collectManager.setCollectState(item.ismIsCollect(), item.getFavId());
    		}
		} else {
		    VLog.e("TopicDetailActivity", "isTopicCollect: item is error");
		}
    }

    public final boolean isContentReady() {
        return contentReady;
    }

    @ReflectionMethod
    private void showShare(TopicJsItem item) {
        if (item != null) {
        	String title = item.getmShareTitle();
        	String content = item.getShareContent();
        	String desc = item.getmShareDesc();
        	String url = item.getmShareUrl();
        	String imgUrl = item.getmShareImgUrl();
            fragment.setShareInfo(title, content, desc, url, imgUrl);
        } else {
            VLog.e("TopicDetailActivity", "showShare: item is error");
        }
    }
    @ReflectionMethod
    private void showLogin() {
        if (!loginAllowed) {
            return;
        }
        loginAllowed = false;
        handler.postDelayed(new SearchHeaderViewClickListener(this), 2000);
    	
        ActionDispatcher.getInstance().login(context);
        StatisticsReporter.onEventWithParam("2", "statMethod", "topicH5");

    }
    @ReflectionMethod
    private void showLike(TopicJsItem item) {
        ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "showLikeLocal", item});
    }
    
    @ReflectionMethod
    private void showLikeLocal(TopicJsItem item) {
        if (item != null) {
        	fragment.showLike(item);
        } else {
            VLog.e("TopicDetailActivity", "showLike: item is error");
        }
    }
    
    @ReflectionMethod
    private void showImage(TopicJsItem topicItem) {
        VLog.d("TopicDetailActivity", "showImage TopicJsItem: " + topicItem);
        if (topicItem != null) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra("com.vivo.space.ikey.TID", topicId);
            intent.putExtra("com.vivo.space.ikey.AID", topicItem.getAid());
            intent.putExtra("com.vivo.space.ikey.IMG_INDEX", topicItem.getImgIndex());
            intent.putExtra("com.vivo.space.ikey.IMG_LIST", topicItem.getImgList());
            startActivity(intent);
            StatisticsReporter.getInstance().onEvent("554");
        } else {
            VLog.e("TopicDetailActivity", "showImage: item is error");
        }
    }

    @ReflectionMethod
    private void downloadAttach(TopicJsItem item) {
        if (item != null) {
        	if (!TextUtils.isEmpty(item.getDownloadUrl())) {
        		// The download is reported before it is attempted, so a failed download is still
        		// counted.
        		StatisticsReporter.onAttachDownload(boardName, forumId, topicId);
        		try {
        			StatusBarUtils.downloadFile(this, item.getDownloadUrl());
        		} catch (Exception e) {
        			e.printStackTrace();
        			try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(item.getDownloadUrl()));
                        startActivity(intent);
                    } catch (final ActivityNotFoundException e1) {
                    	VLog.i("TopicDetailActivity", "this phone don't has any brower");
                    	Toast.makeText(this, R.string.space_lib_no_dialer_alert, Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
				}
        	} else {
    			Toast.makeText(this, R.string.space_lib_search_download_null, Toast.LENGTH_SHORT).show();
        	}
        } else {
            VLog.e("TopicDetailActivity", "downloadAttach: item is error");
        }
    }

    @ReflectionMethod
    private void redirectUrl(TopicJsItem topicJsItem) {
        if (topicJsItem != null) {
        	if (fragment != null) {
            	String url = topicJsItem.getDownloadUrl();
            	// Device parameters are added only to URLs that already contain the text imei.
            	if (!TextUtils.isEmpty(url) && url.contains("imei")) {
            		url = StatusBarUtils.appendDeviceParams(context, url);
            	}
                VLog.d("TopicDetailActivity", "redirectUrl is " + url);
                fragment.openUrl(url);
        	}
        } else {
            VLog.e("TopicDetailActivity", "redirectUrl: item is error");
        }
    }

    @JavascriptInterface
    @Override
    public String getPicMode() {
        // Returns the picture mode to the page as a string, since page script receives strings
        // here.
        return String.valueOf(ImageUrlUtils.getPicMode(this));
    }

    @JavascriptInterface
    @Override
    public String getAvatarSetting() {
        // Returns "0" when no default avatar preference has been stored.
        String rst = PreferenceHelper2.getPreferences().getString("com.vivo.space.spkey.KEY_DEFAULT_AVATAR", "0");
        VLog.d("TopicDetailActivity", "getAvatarSetting " + rst);
        return rst;
    }
  
    @ReflectionMethod
    private void goBack() {
        finish();
    }

    @ReflectionMethod
    private void showTopic(TopicJsItem item) {
        if (item != null) {
            JumpHelper.openTopic(this, item.getTid(), null, false);
        } else {
            VLog.e("TopicDetailActivity", "showTopic: item is error");
        }
    }

    @ReflectionMethod
    private void showForum(TopicJsItem item) {
        if (item != null) {
            JumpHelper.openForum(this, null, item.getFid(), null, null);
            StatisticsReporter.getInstance().onEventWithParam("552", "statSource", "6");
        } else {
            VLog.e("TopicDetailActivity", "showForum: item is error");
        }
    }

    @ReflectionMethod
    private void showNewTopic(TopicJsItem item) {
        if (item != null) {
        	ActionDispatcher.getInstance().dispatch(this, new Object[] {this, "newTopic", item});
        } else {
            VLog.e("TopicDetailActivity", "showNewTopic: item is error");
        }
    }
    
    @ReflectionMethod
    private void newTopic(TopicJsItem item) {
        //进入发表帖子页面
        Intent intent = new Intent(TopicDetailActivity.this, NewThreadActivity.class);
        intent.putExtra("com.vivo.space.ikey.FID", item.getFid());
        // The TID extra carries the item's type id, not a topic id, and TOPIC_VIEW_FROM is set to
        // 3.
        intent.putExtra("com.vivo.space.ikey.TID", item.getTypeId());
        intent.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3);
        startActivity(intent);
    }

    @ReflectionMethod
    private void showSpecial(TopicJsItem item) {
        if (item != null) {
            Intent intent = new Intent(this, SpecialDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.SPECIAL_SID", item.getSid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            VLog.e("TopicDetailActivity", "showNewTopic: item is error");
        }
    }

    @ReflectionMethod
    private void showProductReg() {
        startActivity(new Intent(this, ProductRegisterActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        VLog.d("TopicDetailActivity", "requestCode " + requestCode + "," + intent);
        if (requestCode == 21) {
        	webFragment.reload();
        	return;
        }
        
        if (handleActivityResult(requestCode, resultCode, intent)) {
        	return;
        }
        if (ActionDispatcher.getInstance().onActivityResult(requestCode, resultCode, intent)) {
        	return;
        }

        if (fragment != null) {
        	fragment.onActivityResult(requestCode, resultCode, intent);
        }
        if (resultCode == RESULT_OK) {
	        // The replay needs both RESULT_OK and the ID_VERIFY preference to be true; any other
	        // code is ignored by the switch.
	        if (PreferenceHelper2.getPreferences().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
		        switch (requestCode) {
		        case 25:
		        case LOGIN_REPLY:
		        case LOGIN_COMMENT:
		        case LOGIN_EDIT:
		        case LOGIN_COMMENT_REPLY:
		        case LOGIN_SCORE:
		        	onLoginResult(requestCode);
		        	break;
		        }
	        }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
    public final void releaseResources() {
    	super.releaseResources();
        collectManager.release();
        ViewStateManager.getInstance().release();
		LoginManager.getInstance().release();
    }

    @Override
    public final void showConfirmDialog() {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setStyle(2).setTitleRes(R.string.space_lib_get_user_info_fail_title).setMessageRes(R.string.space_lib_get_user_info_fail_message)
            .setPositiveRes(R.string.space_lib_get_user_info_fail_yes).setNegativeRes(R.string.space_lib_cancel).build();
        commonDialog.setOnDismissListener(new SearchResultCallback(this, commonDialog));
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    @Override
    public final void callJsFunction(String func) {
        if (!TextUtils.isEmpty(func)) {
            fragment.getWebView().loadUrl("javascript:" + func + "()");
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is reported first, then the fragment gets the first chance to handle it,
        // for example to close an open panel.
        statTracker.onEvent("251");
        if (fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
    
    @Override
    public final void onLoadPopupData(ArrayList mPopupMenuItems) {
        for (int i = 0; i < popupItems.size(); i++) {
        	PopupItem menuItem = new PopupItem();
        	menuItem.text = (String) popupItems.get(i);
        	mPopupMenuItems.add(menuItem);
        }
        topicCollected = collectManager.isCollected();
        VLog.d("TopicDetailActivity", "mIsTopicCollected-init:" + topicCollected);
        if (topicCollected) {
        	((PopupItem) mPopupMenuItems.get(0)).text = resources.getString(R.string.space_lib_forum_cancel_collect_topic);
        } else {
        	((PopupItem) mPopupMenuItems.get(0)).text = resources.getString(R.string.space_lib_forum_collect_topic);
        }

        SearchHeaderListener mSearchHeaderListener = new SearchHeaderListener(this, mPopupMenuItems, context);
		popupMenu.setAdapter(mSearchHeaderListener);
    }

    @Override
    public final void onTabChanged(int position) {
        switch (position) {
        case 0: //收藏或取消收藏
    		if (NetworkUtils.isNetworkUnavailable(context)) {
    			Toast.makeText(context, R.string.space_lib_network_null, Toast.LENGTH_SHORT).show();
    		} else {
    			//点击收藏功能，将topicId传给收藏子程序，收藏该帖
    			collectManager.toggleCollect(topicId);
    		}
        	break;
        	
        case 1: //分享
            fragment.showShare();    		
        	break;
        case 2: //倒序浏览 正序浏览
        	//设置为正序或逆序浏览
        	if (orderType == 0) {
        		orderType = 1;
        	} else if (orderType == 1) {
        		orderType = 0;
        	}
        	//弹窗显示内容改为 正序浏览。或者 逆序浏览
        	popupMenu.setOrderType(orderType);
            // The reload URL is built from requestUrl plus the new order; for example, orderType 0
            // becomes 1 and loads requestUrl followed by "&ordertype=1".
            loadRequestUrl(new StringBuffer(requestUrl).append("&ordertype=").append(orderType).toString());
            statTracker.onEvent("560");
        	break;
        	
        case 3: //编辑
            //编辑该帖
            TopicJsItem item = new TopicJsItem();
            item.setTid(topicId);
            item.setPid(postId); 
            showEdit(item);
        	break;
        case 4: //删除楼
            //这里做删除用户楼层的操作
            if (allowDelTopic) {
	            final CommonDialog deleteDialog = new CommonDialog(context);
	            deleteDialog.setMessageRes(R.string.space_lib_del_topic_dialog_title).setStyle(1)
	            .setPositiveRes(R.string.space_lib_del_topic_dialog_yes).setNegativeRes(R.string.space_lib_cancel)
	            .setOnDismissListener(new TopicItemClickListener(this, deleteDialog));
	            deleteDialog.build();
	            deleteDialog.show();
            } else {
            	Toast.makeText(context, R.string.space_lib_forum_delete_topic_tip, Toast.LENGTH_SHORT).show();
            }
        	break;
        }
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.header:
            webFragment.scrollToTop();
			break;
    	case R.id.search_header_tv_middle:
            JumpHelper.openForum(context, boardName, forumId, null, boardSource);
            StatisticsReporter.getInstance().onEventWithParam("551", "statSource", "6");
    		break;
		case R.id.search_header_bt_collect:
			statTracker.onEvent("253");
			fragment.showCommentInput(topicId);
			break;
		case R.id.search_header_bt_more:
			//更多
	        if (popupMenu == null) {
	            String[] items = resources.getStringArray(R.array.select_actions_mu);
		        popupItems = new ArrayList();
	            for (String item : items) {
                    VLog.d("TopicDetailActivity", "mPopupItems:" + item);
		            popupItems.add(item);
		        }
	            if (!allowEditTopic) {
                    String delTopic = resources.getString(R.string.space_lib_forum_modify_topic);
                    if (popupItems.contains(delTopic)) {
	                	popupItems.remove(delTopic);
	                }
                    delTopic = resources.getString(R.string.space_lib_forum_del_topic);
                    if (popupItems.contains(delTopic)) {
                    	popupItems.remove(delTopic);
                    }
	            }

	            // The height follows the row count. For example, five labels with both entries
	            // removed leave 3 rows, so the height is 3 times the row height.
	            popupItemCount = popupItems.size();
                popupMenu = new PopupWindowHelper();
                popupMenu.init(this, 1, this);
                popupMenu.setDataListener(this);
	        }
	        int popupWidth = (int) resources.getDimension(R.dimen.space_lib_common_default_list_more_width);
	        int popupHeight = (int) resources.getDimension(R.dimen.space_lib_device_list_item_height) * popupItemCount;
            VLog.d("TopicDetailActivity", "height:" + popupHeight);
	        popupMenu.show(headerView, popupWidth, popupHeight);
	        break;
        }
		
	}

	@Override
	public final void showError() {
		showErrorPage(R.string.space_lib_no_network);
	}

    /**
     * 当前帖子状态改变回调
     * @param isCollected true 当前帖子已经收藏. false 未收藏
     */
	@Override
	public final void onCollectChanged(boolean isCollected) {
    	topicCollected = isCollected;
        popupMenu.setCollected(topicCollected);
        hideLoading();
        VLog.d("TopicDetailActivity", "mIsTopicCollected-click:" + topicCollected);
	}

    @Override
    public final void onCompleted(boolean isSuccess) {
        hideLoading();
        if (isSuccess) {
        	finish();
        }
    }


    @Override
    protected void onStop() {
        // Leaves full screen when the activity stops, so bars hidden here are shown again on
        // return.
        super.onStop();
        if (StatusBarUtils.isFullscreenActive(this)) {
            applyFullscreen(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Configuration config = getResources().getConfiguration();
        // 竖屏才显示全屏
        if (hasFocus && ImageUrlUtils.isImmersiveEnabled(false) && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Full screen is entered only when the touch-catching view is gone; while it is
            // visible the bars stay as they are.
            if (fragment == null || fragment.getEatTouchView().getVisibility() == View.GONE) {
                applyFullscreen(true);
            }
        }
    }

    /**
     * Works through the ViewStateManager singleton, so it needs no instance state and is static.
     */
    private static void applyFullscreen(boolean fullscreen) {
        if (fullscreen) {
            // Entering full screen turns on immersive mode before hiding the status bar.
            ViewStateManager.getInstance().setImmersive(true);
            ViewStateManager.getInstance().setStatusBarVisible(false);
        } else {
            // On exit the restore state is set before the system bars are shown and immersive
            // mode is turned off.
            ViewStateManager.getInstance().setRestoreState(true);
            ViewStateManager.getInstance().setNavigationBarVisible(true);
            ViewStateManager.getInstance().setStatusBarVisible(true);
            ViewStateManager.getInstance().setImmersive(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait enters full screen and landscape leaves it; unlike onWindowFocusChanged, this
        // does not check the immersive setting or the touch-catching view.
        applyFullscreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

	@Override
	public final void setFullscreen(boolean fullscreen) {
		applyFullscreen(fullscreen);
    }
}
