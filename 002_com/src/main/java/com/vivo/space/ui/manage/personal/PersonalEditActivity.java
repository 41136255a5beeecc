/*
 * Shows and edits the signed-in user's profile: nickname, gender, age, constellation, location,
 * feeling text, avatar, verification and account details. onCreate first fills the list header
 * from values cached in AccountManager2, then loadUserData runs an account-info request and a
 * profile request in a NetTaskQueue; their results come back through the listener objects and the
 * static helpers here, which update the views and save the data to AccountManager2. Row clicks
 * open editor screens under request codes, and onActivityResult reads the "data" string each one
 * returns. Scroll and touch callbacks fade in a title bar as the header scrolls away and snap it
 * fully open or closed on release.
 */
package com.vivo.space.ui.manage.personal;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnBBKAccountsUpdateListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetTaskQueue;
import com.vivo.space.network.NetTaskListener;
import com.vivo.space.jsonparser.AccountInfoParser;
import com.vivo.space.jsonparser.ExtraInfoParser;
import com.vivo.space.jsonparser.UserInfoParser;
import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.jsonparser.data.UserInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.manage.ShopOrderActivity;
import app.lifecycle.ActivityStack;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.utils.async.ImageThread;
import com.vivo.space.widget.ActionDialog;
import com.vivo.space.widget.FaceTextView;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;
import com.vivo.space.func.share.TouchEventListener;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The activity itself is the callback for clicks, list scrolling and touches, login results, tab
 * changes and popup data, so most UI events arrive in the overridden methods below.
 */
public class PersonalEditActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, AbsListView.OnScrollListener, LoginManager.LoginResultListener, OnTabChangeListener, OnPopupDataListener, TouchEventListener {

    private static final String TAG = "PersonalEditActivity";
    /**
     * Passed to LoginManager.checkPhoneVerify; a RESULT_OK result under this code opens the
     * feeling editor if the ID_VERIFY preference is true.
     */
    private static final int REQUEST_CODE_AUTHENTICATION = 41;
    /**
     * onClick launches the birth-info and location editors with the literals 130 and 131, which
     * equal this constant and the next one, so onActivityResult matches them.
     */
    private static final int REQUEST_CODE_EDIT_AGE_AND_CONSTELLATION = 130;
    private static final int REQUEST_CODE_EDIT_LOCATION = 131;
    /**
     * A result under this code carries the new avatar URL in its "data" extra.
     */
    private static final int REQUEST_CODE_CROP_AVATAR = 132;
    private static final int REQUEST_CODE_EDIT_FEELING = 133;
    private static final int REQUEST_CODE_EDIT_NICK = 134;
    /**
     * Sent as the WEB_URL extra when the address row opens ShopOrderActivity.
     */
    private static final String LINK_MODIFY_ADDRESS = "https://shop.example/wap/my/address/manageAddress?source=app_ly";
    /**
     * Package and class of an explicit component intent; the launch is wrapped in try because
     * startActivity throws when no such activity is installed.
     */
    private static final String PACKAGE_BBK_ACCOUNT = "com.evmerel.account";
    private static final String CLASS_BBK_ACCOUNT_INFO = "com.evmerel.account.activity.AccountInfoActivity";
    /**
     * Added with the value "yes" to the profile request that is re-sent after a nickname change.
     */
    private static final String QUERY_PARAM_UPDATE_NICK = "updatenick";

    LoadView loadView;
    private ImageView backButton;
    private ImageView moreButton;
    private RelativeLayout titleBar;
    private TextView titleView;
    private View titleDivider;
    /**
     * When set, it receives the forwarded activity results and permission results.
     */
    PermissionHelper permissionHelper;

    private NetConnectTask userRequest;
    private NetConnectTask profileRequest;
    private NetConnectTask extraRequest;
    /**
     * Runs userRequest and profileRequest together; an unfinished queue is cancelled before it is
     * replaced and again in onDestroy.
     */
    private NetTaskQueue requestGroup;
    /**
     * Latest account data, first taken from the cache in onCreate and later replaced by
     * onUserDataLoaded; loadAvatar, the birth-info intent and changeGender read it.
     */
    AccountInfo userData;
    ImageThread imageThread;
    ActionDialog genderDialog;
    ActionDialog avatarDialog;
    private PopupWindowHelper pickerDialog;
    /**
     * Popup menu labels, built the first time the more button is clicked; onLoadPopupData turns
     * each one into a PopupItem.
     */
    private ArrayList menuItems;
    /**
     * Starts at 3 but is set to the list size (2) before the popup is first shown, so the popup
     * height is two item heights.
     */
    private int menuCount = 3;
    /**
     * Once SUCCESS has been applied this becomes true, and every later setLoadState call is
     * ignored.
     */
    private boolean loaded = false;
    BBKAccountManager accountManager;
    View accountInfoView;
    /**
     * When true, loadAvatar(false) returns without reloading, and any load uses the no-cache
     * avatar options so a new image is not served from cache.
     */
    boolean avatarUpdated = false;

    LoadMoreListView listView;
    private View headerContentView;
    private HeaderView headerView;
    private TextView tvNickName;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvConstellation;
    private TextView tvLocation;
    private FaceTextView feelingView;
    private TextView tvVerify;
    private ImageView avatarView;
    private Resources resources;
    private TextView tvAccount;
    private TextView tvAccountBound;
    private TextView tvSecurityLevel;
    /**
     * Pixel height of the header; the title bar fades from fully clear to fully opaque over this
     * many pixels of scrolling.
     */
    private int headerHeight;
    /**
     * Raw screen Y of the last ACTION_DOWN, compared with the release point in onTouch to get the
     * drag direction and distance.
     */
    private int touchDownY;
    /**
     * Animation started by onDismiss; kept in a field so a second dismiss does not restart it
     * while it runs, and so onDestroy can cancel it.
     */
    private ValueAnimator dismissAnimator;
    // 请求监听
    private NetTaskListener requestListener = new UserNetTaskListener(this);
    // 异步刷新监听
    private NetConnectTask.ResultListener reloadListener = new ReloadRequestCallback(this);

    /**
     * Set on the load view only in the FAILED state.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this );

    /**
     * Shared by the gender dialog and the avatar dialog.
     */
    private View.OnClickListener dialogClickListener = new DialogClickListener(this);

    /**
     * Current gender update request; it is cancelled before a new one is created and again in
     * onDestroy.
     */
    NetConnectTask genderRequest;
    NetConnectTask.ResultListener genderListener = new GenderRequestCallback(this);

    /**
     * Registered with BBKAccountManager in onCreate and unregistered in onDestroy.
     */
    private OnBBKAccountsUpdateListener accountUpdateListener = new AccountUpdateListener(this);
    /**
     * Handed to each new ImageThread in restartImageThread.
     */
    Handler handler = new PersonalEditHandler(this);
    Context context;

    /**
     * Static bridge from the separate listener classes, which get this activity through their
     * constructors, to the private setLoadState.
     */
    static void applyLoadState(PersonalEditActivity activity, LoadState state) {
        activity.setLoadState(state);
    }

    static void deliverAccountInfo(PersonalEditActivity activity, Object data) {
        activity.onUserDataLoaded(data);
    }

    static void updateAccountInfo(PersonalEditActivity activity, String account, String bound, String securityLevel) {
        activity.setAccountInfo(account, bound, securityLevel);
    }

    /**
     * Sets the flag that makes later loadAvatar(false) calls skip reloading and makes loads bypass
     * the cache; the result is always true.
     */
    static boolean markAvatarUpdated(PersonalEditActivity activity) {
        activity.avatarUpdated = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call below can find the list,
        // title bar or load view.
        setContentView(2131362038);
        resources = getResources();
        context = this;
        headerHeight = resources.getDimensionPixelSize(2131100651);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so XML layout params are dropped; explicit full-width
        // params with the header height are supplied when it is added to titleBar.
        headerView = (HeaderView) LayoutInflater.from(context).inflate(2131361925, null);
        headerView.setMiddleTitle(2131559255);
        headerView.setBackgroundResource(2131034152);
        headerView.setLeftImage(resources.getDrawable(2131165776));
        headerView.setRightLeftImage(resources.getDrawable(R.dimen.dp7));
        headerView.setRightClickListener(this);
        headerView.setVisibility(View.VISIBLE);
        titleView = headerView.getMiddleTitleUp();
        titleBar = (RelativeLayout) findViewById(R.id.title_layout);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131100651));
        titleBar.addView(headerView, headerParams);
        titleDivider = new View(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131101319));
        // The divider is placed below the R.id.text2 view inside titleBar.
        dividerParams.addRule(RelativeLayout.BELOW, R.id.text2);
        titleDivider.setBackgroundResource(2131165993);
        titleBar.addView(titleDivider, dividerParams);
        headerContentView = LayoutInflater.from(this).inflate(2131362043, null);
        // The header view is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerContentView);
        listView.setAdapter(new BlogListAdapter(this));
        listView.disableTopPull();
        // Scroll and touch events from the list reach onScroll and onTouch, which drive the
        // title-bar fade and the header snapping.
        listView.setExternalScrollListener(this);
        listView.setTouchListener(this);
        loadView = (LoadView) findViewById(R.id.load_view);
        tvNickName = (TextView) headerContentView.findViewById(R.id.nick_name);
        tvGender = (TextView) headerContentView.findViewById(R.id.tv_gender);
        tvAge = (TextView) headerContentView.findViewById(R.id.tv_age);
        tvConstellation = (TextView) headerContentView.findViewById(R.id.tv_constellation);
        tvLocation = (TextView) headerContentView.findViewById(R.id.tv_location);
        feelingView = (FaceTextView) headerContentView.findViewById(R.id.tv_feeling);
        tvVerify = (TextView) headerContentView.findViewById(R.id.tv_verify);
        avatarView = (ImageView) headerContentView.findViewById(R.id.avatar);
        backButton = (ImageView) headerContentView.findViewById(R.id.back_button);
        moreButton = (ImageView) headerContentView.findViewById(R.id.more_button);
        View rowGender = headerContentView.findViewById(R.id.row_gender);
        View rowAge = headerContentView.findViewById(R.id.row_age);
        View rowConstellation = headerContentView.findViewById(R.id.row_constellation);
        View rowLocation = headerContentView.findViewById(R.id.row_location);
        View rowVerify = headerContentView.findViewById(R.id.row_verify);
        View rowAddress = headerContentView.findViewById(R.id.row_address);
        accountInfoView = headerContentView.findViewById(R.id.account_info);
        tvAccount = (TextView) headerContentView.findViewById(R.id.tv_account);
        tvAccountBound = (TextView) headerContentView.findViewById(R.id.tv_account_bound);
        tvSecurityLevel = (TextView) headerContentView.findViewById(R.id.tv_account_security);

        backButton.setOnClickListener(this);
        rowGender.setOnClickListener(this);
        rowAge.setOnClickListener(this);
        rowConstellation.setOnClickListener(this);
        rowLocation.setOnClickListener(this);
        rowVerify.setOnClickListener(this);
        rowAddress.setOnClickListener(this);
        accountInfoView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        accountInfoView.setVisibility(View.VISIBLE);
        // Shows cached account name, binding and security level right away, before any request
        // returns.
        setAccountInfo(AccountManager2.getInstance().getAccountName(), AccountManager2.getInstance().getBoundInfo(), AccountManager2.getInstance()
                .getSecurityLevel());
        StatusBarUtils.setStatusBarColor(this, resources.getColor(2131034474));
        accountManager = BBKAccountManager.getInstance(this);
        // Keeps account information current while the page is open.
        accountManager.registBBKAccountsUpdateListener(accountUpdateListener);
        // A UserInfo built from cached values lets the nickname and feeling appear before the
        // profile request finishes.
        UserInfo userInfo = new UserInfo();
        userInfo.setSetNickEnabled(AccountManager2.getInstance().isSetNickEnabled());
        userInfo.setUserName(AccountManager2.getInstance().getUserName());
        userInfo.setFeeling(AccountManager2.getInstance().getFeeling());
        showUserInfo(userInfo);
        userData = AccountManager2.getInstance().getAccountInfo();
        // With cached data, SUCCESS is applied here and loaded becomes true, so the LOADING call
        // below has no effect and the cached content stays visible during the refresh; with no
        // cache, LOADING hides the list until a result arrives.
        if(userData != null) {
            showUserData(userData);
            if(userData.isVerified()) {
                tvVerify.setText(" ");
            }
            setLoadState(LoadState.SUCCESS);
        }
        loadUserData();
        setLoadState(LoadState.LOADING);
        StatisticsReporter.getInstance();
        StatisticsReporter.onEvent("765");

    }

    @Override
    public final void onLoadPopupData(ArrayList items) {
        for(int i = 0; i < menuItems.size(); ++i) {
            PopupItem item = new PopupItem();
            item.text = (String)this.menuItems.get(i);
            items.add(item);
        }

        PickerAdapter adapter = new PickerAdapter(this, items, this);
        this.pickerDialog.setAdapter(adapter);
    }

    /**
     * Builds the requests with the uid from AccountManager2 and uses each request URL as its cache
     * key; only userRequest and profileRequest are put in the queue, and both report to
     * requestListener.
     */
    final void loadUserData() {
        this.recordStartTime();
        HashMap params = new HashMap();
        params.put("uid", AccountManager2.getInstance().getUid());
        this.userRequest = new NetConnectTask(this,  null, new AccountInfoParser(true), UrlConstants.ACCOUNT_INFO_URL, params);
        userRequest.setCacheKey(UrlConstants.ACCOUNT_INFO_URL);
        HashMap profileParams = new HashMap();
        profileParams.put("module", "profile");
        profileParams.put("uid", AccountManager2.getInstance().getUid());
        profileRequest = new NetConnectTask(this,  null, new UserInfoParser(false), UrlConstants.USER_PROFILE_URL, profileParams);
        this.profileRequest.setCacheKey(UrlConstants.USER_PROFILE_URL);
        this.extraRequest = new NetConnectTask(this,  null, new ExtraInfoParser(true), UrlConstants.EXTRA_INFO_URL, null);
        this.extraRequest.setCacheKey(UrlConstants.EXTRA_INFO_URL);
        // An unfinished earlier queue is cancelled before the field is replaced, so the old queue
        // does not keep running alongside the new one.
        if(this.requestGroup != null && !this.requestGroup.isFinished()) {
            this.requestGroup.cancel();
        }

        this.requestGroup = new NetTaskQueue();
        this.requestGroup.start(Arrays.asList(new NetConnectTask[]{this.userRequest, this.profileRequest}), this.requestListener);
    }

    /**
     * Null results are ignored; otherwise the data is cast to AccountInfo, stored in the field,
     * shown, and saved to AccountManager2 for the next onCreate.
     */
    private void onUserDataLoaded(Object data) {
        if(data != null) {
            AccountInfo info = (AccountInfo) data;
            userData = info;
            showUserData(info);
            AccountManager2.getInstance().saveAccountInfo(info);
        }
    }

    /**
     * With binding text, the text is shown with no drawable; with empty or null binding, a
     * right-side drawable is shown with empty text. setCompoundDrawables draws a drawable using
     * its existing bounds, which is why setBounds is called first.
     */
    private void setAccountInfo(String account, String bound, String securityLevel) {
        tvAccount.setText(account);
        if (!TextUtils.isEmpty(bound)) {
            tvAccountBound.setText(bound);
            tvAccountBound.setCompoundDrawables(null, null, null, null);
        } else {
            // 没有绑定信息时，只显示箭头
            Drawable drawable = resources.getDrawable(R.dimen.dp16);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAccountBound.setCompoundDrawables(null, null, drawable, null);
            tvAccountBound.setText("");
        }
        tvSecurityLevel.setText(securityLevel);
    }

    /**
     * loadAvatar reads the userData field, not this parameter; every caller sets the field before
     * calling, so both refer to the same data. Empty fields leave the current text unchanged
     * rather than clearing it.
     */
    private void showUserData(AccountInfo userData) {
        loadAvatar(false);
        if(userData == null) {
            return;
        }
        // Gender 1 and gender 2 each get their own drawable and label and clear the hint; any
        // other value, such as 0, only shows the placeholder hint.
        if(userData.getGender() == 1) {
            Drawable drawable = resources.getDrawable(2131166009);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGender.setCompoundDrawables(null, null, drawable, null);
            tvGender.setText(2131559253);
            tvGender.setHint("");
        } else if(userData.getGender() == 2) {
            Drawable drawable = resources.getDrawable(2131166008);
            drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGender.setCompoundDrawables(null, null, drawable, null);
            tvGender.setText(2131559252);
            tvGender.setHint("");
        } else {
            tvGender.setHint(2131559249);

        }
        // Age is shown only when a birthday exists and the age is not negative, so an age of 0
        // with a birthday shows "0".
        if(!TextUtils.isEmpty(userData.getBirthday())
                && userData.getAge() >= 0){
            tvAge.setText(String.valueOf(userData.getAge()));
        }
        if(!TextUtils.isEmpty(userData.getConstellation())) {
            tvConstellation.setText(userData.getConstellation());
        }
        if(!TextUtils.isEmpty(userData.getLocation())) {
            tvLocation.setText(userData.getLocation());
        }
    }

    /**
     * Example: when avatarUpdated is true, loadAvatar(false) returns at once, while
     * loadAvatar(true) from the crop result still loads. The URL comes from userData when it is
     * not empty, otherwise from the uid with size "small".
     */
    private void loadAvatar(boolean update){
        if(!update && avatarUpdated){
            return;
        }
        String url = "";
        if(userData != null){
            url = userData.getAvatarUrl();
        }
        if(TextUtils.isEmpty(url)){
            url = ImageUrlUtils.getAvatarUrl(AccountManager2.getInstance().getUid(), "small");
        }
        DisplayImageOptions options = avatarUpdated ? ImageOptions.AVATAR_NO_CACHE : ImageOptions.AVATAR;
        ImageLoader.getInstance().displayImage(url, avatarView, options, new AvatarLoadListener(this));
    }

    /**
     * A nickname stored locally after editing takes priority over the server user name; by default
     * the name is shown and the set-nick button is hidden.
     */
    private void showUserInfo(UserInfo userData) {
        if(userData == null) {
            return;
        }
        if(!TextUtils.isEmpty(userData.getFeeling())) {
            feelingView.setHtmlText(userData.getFeeling());
        }
        String currentNick = PreferenceHelper2.getInstance().getString("com.vivo.space.ikey.NICKNAME_CHANGED_1", "");
        TextView editButton = (TextView) findViewById(R.id.set_nick_button);

        tvNickName.setText(TextUtils.isEmpty(currentNick) ? userData.getUserName() : currentNick);
        tvNickName.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);

        VLog.d(TAG, "setNickEnable:" + userData.getSetNickEnabled() + " cacheNick:" + currentNick + " userNameOfServer:" + userData.getUserName());
        // 用户可设置昵称或仍是默认用户名时，展示"设置昵称"按钮
        if(userData.getSetNickEnabled() || TextUtils.isEmpty(userData.getUserName())
                || Pattern.compile("^vivo\\d{11}$").matcher(userData.getUserName()).find()) {
            if(TextUtils.isEmpty(currentNick)) {
                editButton.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.GONE);
                editButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onTabChanged(int index) {
        switch(index) {
            case 0:
                JumpHelper.jumpToUserSpace(this, AccountManager2.getInstance().getUid());
                break;
            case 1:

                StatisticsReporter.getInstance();
                StatisticsReporter.onEvent("755");
                showAlertDialog(0, 2131558471, 2131559589, 0);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onVerifyClick(Object param) {

        if(ActivityStack.getInstance().getSize() <= 1) {
            JumpHelper.jumpToMainTab(this, 0, false);
        }

        if(ActionDispatcher.getInstance().isVivoAccountLogin()) {
            ScreenUtils.getInstance();
            BBKAccountManager vivoAccountManager = BBKAccountManager.getInstance(ScreenUtils.getAppContext());
            vivoAccountManager.toVivoAccount(this);
        } else {
            AccountManager2.getInstance().clearAccount();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            this.startActivity(loginIntent);
        }

        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch(view.getId()) {
            case R.id.more_button:
            case R.id.head_view_right_left_rl:
                if (this.pickerDialog == null) {
                    this.menuItems = new ArrayList();
                    this.menuItems.add(this.resources.getString(2131559242));
                    this.menuItems.add(this.resources.getString(2131559532));
                    this.menuCount = this.menuItems.size();
                    this.pickerDialog = new PopupWindowHelper();
                    this.pickerDialog.init(this, 1, this);
                    this.pickerDialog.setDataListener(this);
                }

                int width = (int) resources.getDimension(2131101640);
                // Example: two menu labels make menuCount 2, so the height is twice the item
                // height.
                int height = (int) resources.getDimension(2131100945) * this.menuCount;
                // isShown is false while titleBar is GONE (header at the top), so the popup is
                // then anchored to the in-header more button instead.
                View anchor = this.headerView.isShown() ? headerView : moreButton;
                this.pickerDialog.show(anchor, width, height);
                return;
            case R.id.back_button:
                finish();
                return;
            case R.id.row_age:
            case R.id.row_constellation:
                intent = new Intent(this, BirthInfoEditActivity.class);
                intent.putExtra("personal_edit_page_age", tvAge.getText());
                intent.putExtra("personal_edit_page_constellation", tvConstellation.getText());
                // The birthday is passed only when one is known, along with the age and
                // constellation texts currently shown.
                if(userData != null && !TextUtils.isEmpty(userData.getBirthday())) {
                    intent.putExtra("from", userData.getBirthday());
                }
                startActivityForResult(intent, 130);
                return;
            case R.id.row_location:
                intent = new Intent(this, LocationActivity.class);
                startActivityForResult(intent, 131);
                return;
            case R.id.row_gender:
                if(genderDialog == null) {
                    genderDialog = new ActionDialog(this, this.getWindow());
                    genderDialog.addItem(2131559253, dialogClickListener, this.resources.getDrawable(2131166009))
                            .addItem(2131559252, dialogClickListener, this.resources.getDrawable(2131166008)).create();
                }
                genderDialog.show();
                return;
            case R.id.row_address:
                intent = new Intent();
                intent.putExtra("com.vivo.space.ikey.WEB_URL", LINK_MODIFY_ADDRESS);
                intent.setClass(this, ShopOrderActivity.class);
                this.startActivity(intent);
                StatisticsReporter.getInstance();
                StatisticsReporter.onEvent("742");
                return;
            case R.id.row_verify:
                // On success LoginManager calls onPhoneVerifySuccess; otherwise its flow returns
                // under request code 41.
                LoginManager.getInstance().checkPhoneVerify(this, this, 41);
                return;
            case R.id.account_info:
                try {
                    intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_BBK_ACCOUNT, CLASS_BBK_ACCOUNT_INFO));
                    this.startActivity(intent);
                } catch (Exception ex) {
                    VLog.d(TAG, "open account failed", ex);
                }
                break;
            case R.id.set_nick_button:
                Intent nickEditIntent = new Intent(this, NickNameEditActivity.class);
                startActivityForResult(nickEditIntent, REQUEST_CODE_EDIT_NICK);
                StatisticsReporter.getInstance();
                StatisticsReporter.onEvent("735");
                break;
            case R.id.avatar:
                if(avatarDialog == null) {
                    avatarDialog = new ActionDialog(this, this.getWindow()).addItem(2131559654, dialogClickListener).
                            addItem(2131559653, dialogClickListener)
                            .addItem(2131559656, dialogClickListener).create();
                }

                avatarDialog.show();
                StatisticsReporter.getInstance();
                StatisticsReporter.onEvent("736");
                break;
            default:
                break;
        }

    }

    @Override
    public final void onPhoneVerifySuccess(int id) {
        Intent intent = new Intent(context, WriteFeelingActivity.class);
        String feeling = AccountManager2.getInstance().getFeeling();
        if (!TextUtils.isEmpty(feeling)) {
            intent.putExtra("curfeeling", feeling);
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_FEELING);
        StatisticsReporter.getInstance();
        StatisticsReporter.onEvent("737");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data != null) {
            if(resultCode == RESULT_OK) {
                String dataStr;
                // Both editors return account data as a string that AccountInfoParser turns into
                // an AccountInfo; a null parse leaves the page unchanged.
                if(requestCode == REQUEST_CODE_EDIT_AGE_AND_CONSTELLATION || requestCode == REQUEST_CODE_EDIT_LOCATION) {
                    dataStr = data.getStringExtra("data");
                    AccountInfoParser dataObj = new AccountInfoParser();
                    Object ret = dataObj.parse(dataStr);
                    if(ret != null) {
                        onUserDataLoaded(ret);
                    }
                } else if(requestCode == REQUEST_CODE_CROP_AVATAR) {
                    dataStr = data.getStringExtra("data");
                    AccountManager2.getInstance().saveAvatarUrl(dataStr);
                    // The URL is saved even when userData is null, but the avatar is reloaded only
                    // when userData exists to hold it.
                    if(userData != null) {
                        userData.setAvatarUrl(dataStr);
                        loadAvatar(true);
                    }
                } else if(requestCode == REQUEST_CODE_EDIT_FEELING) {
                    dataStr = data.getStringExtra("data");
                    AccountManager2.getInstance().saveFeeling(dataStr);
                    feelingView.setHtmlText(dataStr);
                } else if(requestCode == REQUEST_CODE_EDIT_NICK) {
                    dataStr = data.getStringExtra("data");

                    // Stored under the key showUserInfo reads first, so the new nickname wins over
                    // a stale server name on later loads.
                    PreferenceHelper2.getInstance().putString("com.vivo.space.ikey.NICKNAME_CHANGED_1", dataStr);
                    // The old profile request is cancelled before the field is replaced, then the
                    // profile is requested again with updatenick=yes and its result goes to
                    // reloadListener.
                    StatusBarUtils.cancelRequest(profileRequest);
                    HashMap params = new HashMap();
                    params.put("module", "profile");
                    params.put("uid", AccountManager2.getInstance().getUid());
                    VLog.i(TAG, "reload user info after set nickname");
                    params.put(QUERY_PARAM_UPDATE_NICK, "yes");
                    profileRequest = new NetConnectTask(this, reloadListener, new UserInfoParser(false), UrlConstants.USER_PROFILE_URL, params);
                    profileRequest.execute();
                    findViewById(R.id.set_nick_button).setVisibility(View.GONE);
                    tvNickName.setVisibility(View.VISIBLE);
                    tvNickName.setText(dataStr);
                }
            }
        }

        if(permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }

        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_AUTHENTICATION) {
            if(PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
                // 身份认证成功后再返回，此时立即编辑签名
                this.onPhoneVerifySuccess(requestCode);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Window window = this.getWindow();
        if(window != null && window.getDecorView() != null) {
            final View layout = window.getDecorView().findViewById(R.id.layout);
            if(layout == null) {
                return;
            }

            if(dismissAnimator != null && dismissAnimator.isRunning()) {
                return;
            }

            dismissAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            dismissAnimator.setDuration(300);
            dismissAnimator.addUpdateListener(new DismissUpdateListener(this, layout));
            dismissAnimator.addListener(new DismissAnimatorListener(this, layout));
            dismissAnimator.start();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        if(genderDialog != null) {
            genderDialog.release();
        }

        if(avatarDialog != null) {
            avatarDialog.release();
        }

        if(imageThread != null) {
            imageThread.cancel();
        }

        if(this.requestGroup != null) {
            this.requestGroup.cancel();
        }

        if(dismissAnimator != null && dismissAnimator.isRunning()) {
            dismissAnimator.cancel();
            dismissAnimator = null;
        }

        accountManager.unRegistBBKAccountsUpdateListener(accountUpdateListener);
        StatusBarUtils.cancelRequest(this.genderRequest);
        StatusBarUtils.cancelRequest(this.profileRequest);
        LoginManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(!accountInfoView.isShown()) {
            return;
        }
        float alpha = (float) getHeaderScrollOffset() / (float) headerHeight;
        headerView.setBackgroundColor(Color.argb((int)(255.0F * alpha), 255, 255, 255));
        titleView.setAlpha(alpha);
        titleDivider.setAlpha(alpha);
        if(alpha == 0.0F) {
            titleBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onTouch(MotionEvent event) {
        if(!accountInfoView.isShown()) {
            return;
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = (int)event.getRawY();
            return;
        }

        // Snapping is applied only on release while the list is still at its first item.
        if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && listView.getFirstVisiblePosition() == 0) {
            int offsetY = (int)(event.getRawY() - touchDownY);
            // An upward drag shorter than 40 px scrolls back to position 0 instead of snapping.
            if(offsetY < 0 && Math.abs(offsetY) < 40) {
                listView.requestDisallowInterceptTouchEvent(true);
                listView.smoothScrollToPosition(0);
                return;
            }

            // Example: headerHeight 200, offset 120: an upward release scrolls by 80 to collapse
            // the header, and a downward release or a tap scrolls by -120 to reopen it, both over
            // 300 ms.
            if(titleDivider.getAlpha() < 1.0F && this.getHeaderScrollOffset() < headerHeight) {
                if(offsetY < 0) {
                    listView.smoothScrollBy(headerHeight - this.getHeaderScrollOffset(), 300);
                } else {
                    listView.smoothScrollBy(-this.getHeaderScrollOffset(), 300);
                }

            }
        }

    }

    /**
     * top is the header's screen Y minus the status bar height. Example with headerHeight 200: top
     * 0 on the first item gives 0, top -50 gives 50, top -250 gives 200; any other case, including
     * a positive top, gives headerHeight.
     */
    private int getHeaderScrollOffset() {
        int[] location = new int[2];
        headerContentView.getLocationOnScreen(location);
        int top = location[1] - ScreenUtils.getInstance().getStatusBarHeight();
        return top == 0 && listView.getFirstVisiblePosition() == 0 ? 0 : (top < 0 && headerHeight > -top ? -top : headerHeight);
    }

    /**
     * Example: SUCCESS then LOADING leaves the list visible, because loaded is set by the first
     * call. LOADING, EMPTY and FAILED hide the list, EMPTY removes the reload listener and FAILED
     * installs retryListener; any other state is logged and not passed to loadView.
     */
    private void setLoadState(LoadState state) {
        if(!loaded) {
            boolean isSet = false;
            switch(state) {
                case SUCCESS:
                    loaded = true;
                    listView.setVisibility(View.VISIBLE);
                    isSet = true;
                    break;
                case EMPTY:
                    listView.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(null)) {
                        loadView.setTipsResource(2131559161, 2131165792);
                    } else {
                        loadView.setTipsWithIcon(null, 2131165792);
                    }

                    loadView.setReloadListener(null);
                    isSet = true;
                    break;
                case LOADING:
                    listView.setVisibility(View.GONE);
                    isSet = true;
                    break;
                case FAILED:
                    listView.setVisibility(View.GONE);
                    loadView.setReloadListener(retryListener);
                    isSet = true;
                    break;
                default:
                    VLog.e(TAG, "I don\'t need this state " + state);
                    break;
            }
            if(isSet) {
                loadView.setState(state);
            }
        }

    }

    /**
     * Null data is ignored; otherwise it is shown and saved to AccountManager2.
     */
    static void onUserInfoLoaded(PersonalEditActivity activity, Object data) {
        if (data != null) {
            UserInfo info = (UserInfo) data;
            activity.showUserInfo(info);
            AccountManager2.getInstance().saveUserInfo(info);
        }
    }

    /**
     * Any gender request still running is cancelled first. Choosing the current gender only runs
     * the dismiss animation with no request; otherwise the new value is sent, its result goes to
     * genderListener, and a progress dialog is shown meanwhile.
     */
    static void changeGender(PersonalEditActivity activity, int gender) {
        StatusBarUtils.cancelRequest(activity.genderRequest);
        if (gender == activity.userData.getGender()) {
            activity.onDismiss(null);
            return;
        }
        HashMap params = new HashMap();
        params.put("gender", String.valueOf(gender));
        activity.genderRequest = new NetConnectTask(activity.context, activity.genderListener, new AccountInfoParser(true), UrlConstants.SET_GENDER_URL, params);
        activity.genderRequest.setRequestMethod(1);
        activity.genderRequest.execute();
        activity.showProgressDialog(2131559135, 2131624297);
    }

    /**
     * At most one image thread is kept: the previous one is cancelled before a new one is started
     * with the activity's handler.
     */
    static void restartImageThread(PersonalEditActivity activity) {
        if (activity.imageThread != null) {
            activity.imageThread.cancel();
        }
        activity.imageThread = new ImageThread(activity.handler, activity);
        activity.imageThread.start();
    }

    /**
     * Required by AbsListView.OnScrollListener; all fade work happens in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

}
