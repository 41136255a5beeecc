/*
 * Shows a forum member's personal page: a profile header over a pager of that member's post tabs.
 * onCreate decides once whether the page is the signed-in user's own, subscribes to two view
 * models and two LiveDataBus channels, wires the header's click listeners, then calls
 * requestUserInfo. A loaded profile reaches onProfileLoaded, which stores it in userProfile and
 * rebinds the header and its listeners. Most actions read userProfile and return early while it is
 * still null. The public static methods take the activity as their first argument and work on its
 * private state (binding, userProfile, isMyPage, isShielded), so listener and function objects
 * holding the activity can reach that state.
 */
package com.vivo.space.forum.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.playengine.engine.TimedTextAdapter;
import com.vivo.space.component.widget.input.NavigationClickListener;
import com.vivo.space.component.widget.input.face.FaceClickListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.databinding.SpaceForumActivityPersonalPageWithTabBinding;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.entity.PersonalTopBgBean;
import com.vivo.space.forum.personal.PersonalEditActivity;
import com.vivo.space.forum.utils.FollowHelper;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumNickNameSelectDialogController;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.utils.AvatarLoadWithListener;
import com.vivo.space.forum.viewmodel.ForumPersonCenterViewModel;
import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel;
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account2.LoginHelper;
import account2.UserInfoManager;
import com.evmerel.account.base.OnAccountsChangeListener;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import route.RouterHelper;

/**
 * A member's personal page ("/forum/newpersonal", deep link newPersonalCenter): the profile
 * header (avatar, name, counts, medal, level, background) over the member's post tabs. The page
 * is the signed-in user's own when otherOpenId is empty or names that user; then the header
 * offers editing, the background chooser and privacy settings, otherwise following, chatting,
 * blocking and sharing.
 */
public class PersonalPageWithTabActivity extends ForumBaseActivity
        implements FollowHelper.FollowListener {

    /**
     * Log tag used by bindTabItem.
     */
    private static final String TAG = "PersonalPageWithTabActivity";

    /** No tab asked for: the pager opens on its first tab. */
    public static final int NO_TAB = -1;

    /** Set from the route's "queryTab" extra: the tab code (QueryTabType) to open on. */
    public int queryTab = NO_TAB;

    /**
     * Told when the member chose which nickname the forum shows (the nickname dialog hands it to
     * the merge request).
     */
    public interface PersonalPageCallback extends ForumNickNameSelectDialogController.NickNameSelectListener {
    }

    private SpaceForumActivityPersonalPageWithTabBinding binding;
    private ForumPersonCenterViewModel viewModel;
    private ForumShiledUserViewModel shieldViewModel;
    /**
     * Null until the first onProfileLoaded. Sharing, copying, following and the onResume refresh
     * check it first. The status-code observer shows the failure view only while it is null, so a
     * failed refresh keeps the header already shown.
     */
    private ForumMemberInfoServerBean.DataBean.UserProfileBean userProfile;
    /**
     * Never null: a missing extra becomes "". It is passed as-is to getUserInfo and the pager
     * adapter even on the owner's page, while getOpenId substitutes the account's openId.
     */
    private String otherOpenId = "";
    /**
     * Fixed in onCreate and not recomputed, even if the account changes while the page is open.
     */
    private boolean isMyPage;
    /**
     * Updated from the shield check through onShieldedFlagChanged. It picks the block or unblock
     * menu text, and whether choosing that entry asks for confirmation first (blocked) or blocks
     * at once.
     */
    private boolean isShielded;
    /**
     * Created once in setupTabs and detached in onDestroy.
     */
    private TabLayoutMediator tabMediator;
    /**
     * The last popup shown by showMenu, kept so that onMenuItemSelected can dismiss it.
     */
    private ListPopupWindow menuWindow;
    /**
     * Non-null only on the owner's page; onDestroy removes it from LoginHelper.
     */
    private OnAccountsChangeListener accountsListener;
    private final ForumNickNameSelectDialogController nickNameController = new ForumNickNameSelectDialogController();
    /**
     * Any nickname selection reloads the header through requestUserInfo.
     */
    private final PersonalPageCallback nickNameCallback = new PersonalPageCallback() {
        @Override
        public void onNickNameSelected() {
            requestUserInfo();
        }
    };
    /**
     * Created only on first getValue, in doFollow. onDestroy checks isInitialized so it cancels an
     * existing helper without creating one just to cancel it.
     */
    private final Lazy followHelper = LazyKt.lazy(new ForumViewSupplier(this, 0));
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. openBgChooser launches it.
     */
    private final ActivityResultLauncher<Intent> bgChooserLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallbackDelegate(this));

    public final SpaceForumActivityPersonalPageWithTabBinding getBinding() {
        return binding;
    }

    public final boolean isMyPage() {
        return isMyPage;
    }

    /** The page owner's openId. */
    public final String getOpenId() {
        // Example: with no otherOpenId extra, otherOpenId is "" and isMyPage is true, so the
        // account's own openId is returned rather than the empty string.
        return isMyPage ? UserInfoManager.getInstance().getOpenId() : otherOpenId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below touches views, including the setVisibility
        // calls and updateMaskAlpha.
        binding = SpaceForumActivityPersonalPageWithTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection runs before any route value is read. queryTab is read later, when setupTabs
        // builds the pager.
        RouterHelper.inject(this);
        String openId = getIntent().getStringExtra("otherOpenId");
        otherOpenId = openId == null ? "" : openId;
        // Example: otherOpenId "x1" equal to the signed-in openId makes this the owner's page. Any
        // other non-empty id makes it a visitor's page.
        isMyPage = TextUtils.isEmpty(otherOpenId) || otherOpenId.equals(UserInfoManager.getInstance().getOpenId());

        viewModel = new ViewModelProvider(this).get(ForumPersonCenterViewModel.class);
        shieldViewModel = new ViewModelProvider(this).get(ForumShiledUserViewModel.class);
        // Null profiles are ignored, so only real data reaches the handler.
        viewModel.getUserProfileData().observe(this, profile -> {
            if (profile != null) {
                new ShareInfoFunction(this, 0).invoke(profile);
            }
        });
        viewModel.getTabList().observe(this, tabs -> new ListResultFunction(this, 1).invoke(tabs));
        // Any status code fails the page only before a profile has been shown. After that, for
        // example on an onResume refresh, the current header stays visible.
        viewModel.getStatusCode().observe(this, code -> {
            if (code != null && userProfile == null) {
                showLoadFailed(this);
            }
        });
        shieldViewModel.getCheckShieldResult().observe(this, shielded -> new ForumStateFunction(this, 1).invoke(shielded));
        // After a block or unblock request returns, the shield state is queried again so
        // isShielded and the menu text follow the server.
        shieldViewModel.getShieldResult().observe(this, result -> shieldViewModel.checkShield(getOpenId()));
        // Privacy-setting changes posted on this bus reach the page while it observes.
        LiveDataBus.getInstance().with("PrivateSetInfoBus").observe(this,
                bus -> new ForumPersonalSettingsFunction1(this, 1).invoke(bus));
        // Forum nickname status changes posted on this bus reach the page.
        LiveDataBus.getInstance().with("forum_nick_name_status_changed").observe(this,
                event -> new ForumSessionStateFunction1(this, 1).invoke(event));

        binding.backIcon.setOnClickListener(new MultiTargetClickListener(this, 1));
        binding.leftIcon.setOnClickListener(new ForumNavClickDispatcher(this, 1));
        binding.shareIcon.setOnClickListener(new MultiTargetClickListener2(this, 0));
        binding.titleShareIcon.setOnClickListener(new MultiClickListener(this, 1));
        binding.menuIcon.setOnClickListener(new ForumShowClickDispatcher(this, 1));
        binding.titleMenuIcon.setOnClickListener(new ForumTabClickListener(this, 0));
        binding.titleBar.setOnClickListener(new PersonalPageClickListener2(this, 0));
        binding.titleAvatar.setOnClickListener(new ForumClickDispatcher3(this, 0));
        binding.followBtn.setOnClickListener(v -> handleClick(this));
        binding.titleFollowBtn.setOnClickListener(v -> handleClick(this));
        binding.fansValue.setOnClickListener(v -> openFansPage(this));
        binding.changeBg.setOnClickListener(new DispatchClickListener(this, 1));
        binding.goToChoose.setOnClickListener(v -> openBgChooserWithSource(this));
        binding.nickName.setOnLongClickListener(new PersonalPageLongClickListener(this));
        binding.loadView.setOnClickListener(v -> requestUserInfo());
        binding.tabLayout.addOnTabSelectedListener(new PersonalTabListener(this));
        // Turns the header's offset into a collapse fraction. Example: a range of 300 and an
        // offset of -150 give 0.5. A range of 0 yields 0 instead of dividing by zero, which would
        // give NaN or Infinity.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int range = appBarLayout.getTotalScrollRange();
            float fraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
            new ForumShareFunction1(this, 1).invoke(fraction);
        });
        // The background changer is only for the owner; chatting and following only for visitors.
        binding.changeBg.setVisibility(isMyPage ? View.VISIBLE : View.GONE);
        binding.sessionBtn.setVisibility(isMyPage ? View.GONE : View.VISIBLE);
        binding.followBtn.setVisibility(isMyPage ? View.GONE : View.VISIBLE);
        binding.titleFollowBtn.setVisibility(isMyPage ? View.GONE : View.VISIBLE);
        // Starts with the title bar's overlay hidden, matching a fully expanded header.
        updateMaskAlpha(this, 0f);
        if (isMyPage) {
            // The owner's page closes when the account is signed out or its login is cancelled.
            accountsListener = LoginHelper.getInstance().addAccountsChangeListener(new LoginStatusListener(this));
        }
        requestUserInfo();

        // The view event reports the owner's openId (the account's own on the owner's page) and a
        // self flag of "1" or "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", getOpenId());
        params.put("self", isMyPage ? "1" : "0");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "145|000|55|077", params);
    }

    /** Back on the own page (from the profile or signature editor): the header is asked again. */
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because userProfile is still null and onCreate has already
        // asked. Later resumes on the owner's page reload through the six-argument overload,
        // without the loading state or shield check that requestUserInfo adds.
        if (isMyPage && userProfile != null) {
            viewModel.getUserInfo(1, "", otherOpenId, true, 0, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a follow helper that was actually created, detaches the tab mediator,
        // closes any nickname dialog and unregisters the account listener so nothing calls back
        // into a destroyed activity.
        if (followHelper.isInitialized()) {
            ((FollowHelper) followHelper.getValue()).cancel();
        }
        if (tabMediator != null) {
            tabMediator.detach();
        }
        nickNameController.dismissDialog();
        if (accountsListener != null) {
            LoginHelper.getInstance().removeAccountsChangeListener(accountsListener);
        }
    }

    private void requestUserInfo() {
        // Loading is shown first. onProfileLoaded moves it to SUCCESS, and the status-code
        // observer moves it to FAILED only if no profile has been shown yet.
        binding.loadView.setState(LoadState.LOADING);
        viewModel.getUserInfo(1, "", otherOpenId, isMyPage);
        // The shield state matters only for another member; the owner cannot block themselves.
        if (!isMyPage) {
            shieldViewModel.checkShield(getOpenId());
        }
    }

    /** Fills the header from a loaded profile. */
    public final void onProfileLoaded(ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // Stored before anything else, so later actions and refreshFollowButton see the new
        // profile.
        userProfile = profile;
        binding.loadView.setState(LoadState.SUCCESS);
        binding.nickName.setText(profile.getNickName());
        binding.desc.setText(profile.getSignature());
        binding.vivoNum.setText(profile.getVivoNumber());
        binding.ipLocation.setText(profile.getIpLocation());
        // The IP location is hidden when empty rather than shown as a blank line.
        binding.ipLocation.setVisibility(TextUtils.isEmpty(profile.getIpLocation()) ? View.GONE : View.VISIBLE);
        ForumFollowAndFansUserDtoBean relation = profile.getForumFollowAndFansUserDtoBean();
        // Without relation data the count texts keep their previous values.
        if (relation != null) {
            binding.fansValue.setText(String.valueOf(relation.getFansCount()));
            binding.followValue.setText(String.valueOf(relation.getFollowingsCount()));
        }
        if (profile.getPoints() != null) {
            binding.scoreValue.setText(String.valueOf(profile.getPoints()));
        }
        // Official only when the designation type is exactly 1. The null check comes first, so the
        // Integer is never unboxed from null.
        boolean official = profile.getDesignationTypeIcon() != null && profile.getDesignationTypeIcon() == 1;
        binding.officialIcon.setVisibility(official ? View.VISIBLE : View.GONE);
        binding.titleOfficialIcon.setVisibility(official ? View.VISIBLE : View.GONE);
        binding.officialLabel.setVisibility(TextUtils.isEmpty(profile.getDesignationName()) ? View.GONE : View.VISIBLE);
        binding.officialLabel.setText(profile.getDesignationName());
        // loadIcon hides each icon whose URL is empty.
        loadIcon(binding.medal, profile.getMedalIconUrl());
        loadIcon(binding.memberLevel, profile.getLevelIconUrl());
        new AvatarLoadWithListener(this, false, profile.getAvatar(), null, true, binding.avatar, () -> Unit.INSTANCE).invoke();
        Glide.with((Context) this).load(profile.getAvatar()).circleCrop().into(binding.titleAvatar);
        PersonalTopBgBean background = profile.getBackGround();
        // The top image changes only when a non-empty background URL arrives; otherwise the
        // previous image stays.
        if (background != null && !TextUtils.isEmpty(background.getUrl())) {
            Glide.with((Context) this).load(background.getUrl()).into(binding.topImage);
        }
        // A rejected background shows the hint to choose another, on the owner's page only.
        boolean bgRejected = isMyPage && profile.getPassBackground() != null && profile.getPassBackground().getAntispamStatus() == 2;
        binding.checkFailedGroup.setVisibility(bgRejected ? View.VISIBLE : View.GONE);
        Boolean showGroup = profile.getShowGroupEntrance();
        // A null flag counts as false, so the group entrance stays hidden.
        binding.groupChatLayout.setVisibility(showGroup != null && showGroup ? View.VISIBLE : View.GONE);
        binding.groupChatLayout.setOnClickListener(new PersonalPageClickListener(this, isMyPage));

        // Listeners are rebound on every load with the newest profile, so each click handler works
        // on current data and not on the profile captured by an earlier load.
        binding.avatar.setOnClickListener(new AvatarClickListener(this, profile));
        binding.memberLevel.setOnClickListener(new DispatchClickListener2(0, profile, this));
        binding.medal.setOnClickListener(new DispatchingClickListener(0, this, profile));
        binding.scoreValue.setOnClickListener(new FaceClickListener(1, this, profile));
        binding.followValue.setOnClickListener(new MultiClickListener2(0, profile, this));
        binding.sessionBtn.setOnClickListener(new ClickDispatcher(0, this, profile));
        binding.sessionIcon.setOnClickListener(new ForumDispatchClickListener(0, this, profile));
        binding.nickName.setOnClickListener(new MultiViewClickListener(0, this, profile));
        binding.nameIpAreaParent.setOnClickListener(new MultiActionClickListener2(0, this, profile));
        // Editing the signature and the nickname dialog belong to the owner's page. The dialog is
        // told whether the profile's user type is 1.
        if (isMyPage) {
            binding.desc.setOnClickListener(new ForumMultiClickListener4(0, this, profile));
            ForumNickNameSelectDialogController.show(nickNameController, this, profile.getUserType() == 1, false, nickNameCallback);
        }
        // Runs last so the follow button reflects the relation just stored.
        refreshFollowButton();
    }

    /**
     * An empty or null URL hides the icon. Otherwise the icon is made visible and Glide loads the
     * URL into it.
     */
    private void loadIcon(android.widget.ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with((Context) this).load(url).into(view);
    }

    /**
     * Maps the follow state to button text: following each other, already following, or follow.
     * The owner's page has no follow button, so it returns early, as it does when no relation is
     * known.
     */
    private void refreshFollowButton() {
        if (isMyPage || userProfile == null || userProfile.getForumFollowAndFansUserDtoBean() == null) {
            return;
        }
        FollowStatus status = ForumExtend.getFollowStatus(userProfile.getForumFollowAndFansUserDtoBean());
        int text;
        if (status == FollowStatus.FOLLOW_EACH_OTHER) {
            text = R.string.space_forum_eachother_follow;
        } else if (status == FollowStatus.FOLLOW_STATUS) {
            text = R.string.space_forum_already_follow;
        } else {
            text = R.string.space_forum_add_follow;
        }
        binding.followBtn.setText(text);
        binding.titleFollowBtn.setText(text);
        // The followed icon shows for both one-way and mutual follows, and hides only for
        // NO_FOLLOW.
        binding.followedIcon.setVisibility(status == FollowStatus.NO_FOLLOW ? View.GONE : View.VISIBLE);
    }

    /**
     * True for one-way or mutual follows. False while no profile or relation is loaded, so a click
     * before loading goes straight to doFollow, which then returns early.
     */
    private boolean isFollowing() {
        return userProfile != null && userProfile.getForumFollowAndFansUserDtoBean() != null
                && ForumExtend.getFollowStatus(userProfile.getForumFollowAndFansUserDtoBean()) != FollowStatus.NO_FOLLOW;
    }

    /**
     * Hands the current relation and the owner's openId to the follow helper. Its outcome returns
     * through the FollowListener callbacks this activity implements.
     */
    private void doFollow() {
        if (userProfile == null) {
            return;
        }
        ((FollowHelper) followHelper.getValue()).doFollowWithOpenId(userProfile.getForumFollowAndFansUserDtoBean(), getOpenId());
    }

    @Override
    public void onFollowStatusChanged(int source) {
        refreshFollowButton();
    }

    @Override
    public void onFollowResult(int source, ForumFollowAndFansUserDtoBean.RelateDtoBean relateDto) {
        // The new relation is stored in the profile's relation bean, so isFollowing and
        // refreshFollowButton read the updated state. The toast then states the outcome: NO_FOLLOW
        // means the unfollow succeeded, any other state means now following.
        if (userProfile == null || userProfile.getForumFollowAndFansUserDtoBean() == null || relateDto == null) {
            return;
        }
        userProfile.getForumFollowAndFansUserDtoBean().setRelateDto(relateDto);
        refreshFollowButton();
        ForumExtend.showToast(ForumExtend.getString(ForumExtend.getFollowStatus(relateDto) == FollowStatus.NO_FOLLOW
                ? R.string.space_forum_already_cancel_follow : R.string.space_forum_already_follow));
    }

    public static ForumMemberInfoServerBean.DataBean.UserProfileBean getUserProfile(PersonalPageWithTabActivity activity) {
        return activity.userProfile;
    }

    /** The follow button: following asks first whether to unfollow; otherwise it follows. */
    public static void handleClick(PersonalPageWithTabActivity activity) {
        // Unfollowing needs confirmation through a dialog; following happens directly.
        if (activity.isFollowing()) {
            new SpaceVDialogBuilder(activity, -2)
                    .setTitle(R.string.space_forum_cancel_follow_hint)
                    .setPositiveButton(R.string.space_forum_sure, new PersonalPageDialogClickListener(activity))
                    .setNegativeButton(R.string.space_forum_exit, new PersonalPageNoOpClickListener())
                    .create().show();
        } else {
            activity.doFollow();
        }
    }

    /** The unfollow confirmation was accepted. */
    public static void onFollowActionClick(PersonalPageWithTabActivity activity) {
        // Called from the confirmation's positive button. doFollow sends the current relation, so
        // the helper acts on the followed state.
        activity.doFollow();
    }

    public static void onShareIconClick(PersonalPageWithTabActivity activity) {
        onShareButtonClick(activity);
    }

    /** Shares the page's address with the member's name through the system share sheet. */
    public static void onShareButtonClick(PersonalPageWithTabActivity activity) {
        // Nothing is shared until a profile with a non-empty share URL is loaded.
        ForumMemberInfoServerBean.DataBean.UserProfileBean profile = activity.userProfile;
        if (profile == null || TextUtils.isEmpty(profile.getShareUrl())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the nickname, a space, then the share URL. The chooser gets no title.
        send.putExtra(Intent.EXTRA_TEXT, profile.getNickName() + " " + profile.getShareUrl());
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void unshieldUser(PersonalPageWithTabActivity activity) {
        // Sends the UNSHIELDED status for the page owner. The shieldResult observer then re-checks
        // the shield state.
        activity.shieldViewModel.doShiled(ForumShiledUserItemViewHolder.ShiledUserStatus.UNSHIELDED.getStatus(), activity.getOpenId());
    }

    private void shieldUser() {
        // Blocks the page owner with the SHIELDED status, again followed by a re-check of the
        // shield state.
        shieldViewModel.doShiled(ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED.getStatus(), getOpenId());
    }

    public static Unit onShieldedFlagChanged(PersonalPageWithTabActivity activity, Boolean shielded) {
        // A null result counts as not blocked.
        activity.isShielded = shielded != null && shielded;
        return Unit.INSTANCE;
    }

    public static void onBgChooserClick(PersonalPageWithTabActivity activity) {
        // Source "1" marks the header's change-background button; "2" marks the
        // rejected-background hint.
        activity.openBgChooser("1");
    }

    /** Opened from the rejected-background hint. */
    public static void openBgChooserWithSource(PersonalPageWithTabActivity activity) {
        activity.openBgChooser("2");
    }

    /**
     * The current background, when known, is passed along with the source type. The launcher
     * returns the result to this activity.
     */
    private void openBgChooser(String source) {
        Intent intent = new Intent(this, ForumPersonBgChosenActivity.class);
        if (userProfile != null && userProfile.getBackGround() != null) {
            intent.putExtra("NOW_TOP_BG", userProfile.getBackGround());
        }
        intent.putExtra("NOW_TOP_BG_SOURCE_TYPE", source);
        bgChooserLauncher.launch(intent);
    }

    public static void onBgChosenResult(PersonalPageWithTabActivity activity, ActivityResult result) {
        // Only RESULT_OK reloads the header; a cancelled chooser leaves the page as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.requestUserInfo();
        }
    }

    public static void openMemberWebView(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // The deep link is preferred, with the H5 page as a fallback. When both are empty the
        // click does nothing.
        String url = !TextUtils.isEmpty(profile.getMemberLevelDeepLinkUrl()) ? profile.getMemberLevelDeepLinkUrl() : profile.getMemberLevelH5Url();
        if (!TextUtils.isEmpty(url)) {
            ForumExtend.jumpByUrl(activity, url, false);
        }
    }

    public static void onMedalClick(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // Does nothing when the medal wall link is empty.
        if (!TextUtils.isEmpty(profile.getMyMedalWallLinkUrl())) {
            ForumExtend.jumpByUrl(activity, profile.getMyMedalWallLinkUrl(), false);
        }
    }

    public static void openPointsPage(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // Does nothing when the points link is empty.
        if (!TextUtils.isEmpty(profile.getPointJumpUrl())) {
            ForumExtend.jumpByUrl(activity, profile.getPointJumpUrl(), false);
        }
    }

    /** The follow count: the member's follow list. */
    public static void onUserProfileClick(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        activity.openFollowList(true);
    }

    public static void openFansPage(PersonalPageWithTabActivity activity) {
        activity.openFollowList(false);
    }

    /**
     * true opens the follow list, false the fans list. Both use getOpenId, so the owner's page
     * passes the account's openId rather than "".
     */
    private void openFollowList(boolean follows) {
        Intent intent = new Intent(this, ForumFollowAndFansActivity.class);
        intent.putExtra("otherOpenId", getOpenId());
        intent.putExtra("followOrFans", follows);
        startActivity(intent);
    }

    /** On the owner's page the profile area opens the profile editor. */
    public static void onUserProfileEntryClick(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // Visitors' clicks on this area do nothing.
        if (activity.isMyPage) {
            activity.startActivity(new Intent(activity, PersonalEditActivity.class));
        }
    }

    public static void onUserProfileViewClick(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        onUserProfileEntryClick(activity, profile);
    }

    /** The signature: its editor on the owner's page. */
    public static void openChangeBrief(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // The current signature is passed to the editor so it opens prefilled.
        if (activity.isMyPage) {
            RouterHelper.build("/forum/changeBrief").withString("briefInfo", profile.getSignature()).navigation(activity);
        }
    }

    /** Chat: with the member, or the session list on one's own page. */
    public static void onSessionClick(PersonalPageWithTabActivity activity, ForumMemberInfoServerBean.DataBean.UserProfileBean profile) {
        // Both routes pass the owner's openId: the owner gets the chat session list, a visitor a
        // chat with the member.
        if (activity.isMyPage) {
            RouterHelper.build("/forum/imSessionList").withString("openId", activity.getOpenId()).navigation(activity);
        } else {
            RouterHelper.build("/forum/sessionDetail").withString("openId", activity.getOpenId()).navigation(activity);
        }
    }

    /**
     * Enables or disables both chat entries together.
     */
    public static Unit setInputEnabled(PersonalPageWithTabActivity activity, boolean enabled) {
        activity.binding.sessionBtn.setEnabled(enabled);
        activity.binding.sessionIcon.setEnabled(enabled);
        return Unit.INSTANCE;
    }

    /** Group chats: the member's own list (managed on one's own page) or the ones they joined. */
    public static void openGroupChat(PersonalPageWithTabActivity activity, boolean isMe) {
        // isMe comes from isMyPage when onProfileLoaded binds the group entry listener.
        RouterHelper.build("/forum/normalUserGroupChat")
                .withBoolean("is_me", isMe)
                .withString("queryOpenId", activity.getOpenId())
                .navigation(activity);
    }

    public static void onHeaderClick(PersonalPageWithTabActivity activity) {
        // Expands the header with animation, which also drives the overlay fraction back toward 0
        // through the offset listener.
        activity.binding.appBar.setExpanded(true, true);
    }

    public static void onHeaderViewClick(PersonalPageWithTabActivity activity) {
        onHeaderClick(activity);
    }

    /** The collapsed title bar fades in as the header scrolls away (0: expanded, 1: collapsed). */
    public static Unit updateMaskAlpha(PersonalPageWithTabActivity activity, float fraction) {
        // The same fraction sets four views. At 0 the title background, avatar, follow button and
        // divider are invisible, at 1 opaque; 0.5 shows them half transparent.
        activity.binding.titleBg.setAlpha(fraction);
        activity.binding.titleAvatar.setAlpha(fraction);
        activity.binding.titleFollowBtn.setAlpha(fraction);
        activity.binding.barDivider.setAlpha(fraction);
        return Unit.INSTANCE;
    }

    public static void onCollapseAnimUpdate(PersonalPageWithTabActivity activity, ValueAnimator animator) {
        // Values that are not Float are ignored, so only a float animator moves the overlay.
        Object value = animator.getAnimatedValue();
        if (value instanceof Float) {
            updateMaskAlpha(activity, (Float) value);
        }
    }

    public static boolean copyNickName(PersonalPageWithTabActivity activity) {
        // Returns false when there is no nickname to copy, and true after copying it and showing
        // the toast.
        if (activity.userProfile == null || TextUtils.isEmpty(activity.userProfile.getNickName())) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("nickName", activity.userProfile.getNickName()));
        ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_nick_name_copyed));
        return true;
    }

    /** Shows the load failure, with the reload the load view offers. */
    public static boolean showLoadFailed(PersonalPageWithTabActivity activity) {
        // Always returns true. The load view's own click listener, set in onCreate, calls
        // requestUserInfo again.
        activity.binding.loadView.setState(LoadState.FAILED);
        return true;
    }

    public static void onMenuClick(PersonalPageWithTabActivity activity, View anchor) {
        activity.showMenu(anchor);
    }

    public static void onMoreClick(PersonalPageWithTabActivity activity, View anchor) {
        activity.showMenu(anchor);
    }

    /**
     * Owner: privacy settings and profile editing; others: the block entry, whose text follows
     * whether the member is blocked.
     */
    private void showMenu(View anchor) {
        // The item order matters: on the owner's page, position 0 is privacy settings and position
        // 1 is editing, matching onMenuItemSelected.
        ArrayList<String> items = new ArrayList<>();
        if (isMyPage) {
            items.add(ResourceUtils.getString2(R.string.space_forum_person_privacy_settings));
            items.add(ResourceUtils.getString2(R.string.space_forum_personal_center_menu_edit));
        } else {
            // A visitor sees only the first entry of the array chosen by isShielded, so the single
            // item reads as block or unblock.
            String[] entries = getResources().getStringArray(isShielded
                    ? R.array.space_forum_other_person_tab_info_un_shield : R.array.space_forum_other_person_tab_info_shield);
            if (entries.length > 0) {
                items.add(entries[0]);
            }
        }
        ListPopupWindow window = new ListPopupWindow(this);
        window.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        window.setAnchorView(anchor);
        // Modal, so a touch outside closes the popup without selecting anything.
        window.setModal(true);
        window.setOnItemClickListener(new PersonalPageItemClickListener(items, this));
        menuWindow = window;
        window.show();
    }

    public static void onMenuItemSelected(ArrayList list, PersonalPageWithTabActivity activity, int position) {
        // The popup is closed first, whichever item was chosen.
        if (activity.menuWindow != null) {
            activity.menuWindow.dismiss();
        }
        // Out-of-range positions are ignored after the popup closes.
        if (position < 0 || position >= list.size()) {
            return;
        }
        if (activity.isMyPage) {
            // On the owner's page, any position other than 0 opens the profile editor.
            if (position == 0) {
                RouterHelper.build("/forum/privateSettings").navigation(activity);
            } else {
                activity.startActivity(new Intent(activity, PersonalEditActivity.class));
            }
        } else if (activity.isShielded) {
            // Unblocking is confirmed first, using the chosen item's text as the dialog title.
            new SpaceVDialogBuilder(activity, -2)
                    .setTitle(String.valueOf(list.get(position)))
                    .setPositiveButton(R.string.space_forum_sure, new ActivityDialogClickListener(activity, 0))
                    .setNegativeButton(R.string.space_forum_exit, new PersonalPageNoOpClickListener())
                    .create().show();
        } else {
            // Blocking happens without confirmation.
            activity.shieldUser();
        }
    }

    /** A privacy switch changed (liked or collected list shown or hidden): tabs are reloaded. */
    public static Unit onPrivateSettingChanged(PersonalPageWithTabActivity activity, ForumPrivateSettingsActivity.PrivateSetInfoBus bus) {
        // Only the owner's page reloads; on a visitor's page the event is ignored.
        if (activity.isMyPage) {
            activity.requestUserInfo();
        }
        return Unit.INSTANCE;
    }

    /** The forum nickname changed: the header shows the new one. */
    public static Unit onValueChanged(PersonalPageWithTabActivity activity) {
        // Reloads the whole header so it shows the changed nickname.
        activity.requestUserInfo();
        return Unit.INSTANCE;
    }

    public static Unit onNickNameSelected(PersonalPageWithTabActivity activity, ForumNickNameSelectDialogController.NickNameSelectResult result) {
        // The selection result is not read; the page simply reloads.
        activity.requestUserInfo();
        return Unit.INSTANCE;
    }

    public static void onMergeNickNameCancel(PersonalPageWithTabActivity activity) {
        // Closes the nickname dialog when merging is cancelled.
        activity.nickNameController.dismissDialog();
    }

    /**
     * Asks the owner to complete a missing avatar or nickname, at most three times and once a day
     * (shownCount is how often it was shown before).
     */
    public static void showEditInformationDialog(PersonalPageWithTabActivity activity, boolean avatarSet, long shownCount) {
        // Nothing is shown once the activity is finishing or destroyed, or on a visitor's page.
        if (activity.isFinishing() || activity.isDestroyed() || !activity.isMyPage) {
            return;
        }
        // A missing avatar takes priority: with no avatar the hint asks for one, otherwise it asks
        // for a nickname.
        boolean editAvatar = !avatarSet;
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                editAvatar ? R.string.space_forum_person_snack_bar_edit_avatar_hint : R.string.space_forum_person_snack_bar_edit_nickname_hint,
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.space_forum_person_snack_bar_edit_information_btn,
                new PersonalPageSnackbarClickListener(editAvatar, activity, snackbar));
        snackbar.show();
        // Stores the count and time of this showing. Example: shownCount 2 is saved as 3, with the
        // current time in milliseconds.
        ForumSp.getInstance().putLong("forumPersonDetailEditInformationNum", shownCount + 1);
        ForumSp.getInstance().putLong("forumPersonDetailEditInformationData", System.currentTimeMillis());
    }

    public static void onSnackbarActionClick(boolean editAvatar, PersonalPageWithTabActivity activity, Snackbar snackbar) {
        // The snackbar is dismissed before the editor opens. The report's type is "2" for the
        // avatar hint and "1" for the nickname hint.
        snackbar.dismiss();
        activity.startActivity(new Intent(activity, PersonalEditActivity.class));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", editAvatar ? "2" : "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "145|017|01|077", params);
    }

    /** The route's tabs arrived: one page per tab, opening on queryTab when it is among them. */
    public static Unit setupTabs(PersonalPageWithTabActivity activity, List tabs) {
        // Skips empty lists, and skips any list arriving after the pager already has an adapter,
        // so a later reload never rebuilds the tabs or moves the user off their current tab.
        if (tabs == null || tabs.isEmpty() || activity.binding.pager.getAdapter() != null) {
            return Unit.INSTANCE;
        }
        List<ForumMemberInfoServerBean.DataBean.TabBean> tabList = new ArrayList<>();
        for (Object tab : tabs) {
            // Each element is cast to TabBean; any other element type throws ClassCastException.
            tabList.add((ForumMemberInfoServerBean.DataBean.TabBean) tab);
        }
        activity.binding.pager.setAdapter(new PagerAdapter(activity, activity.isMyPage, activity.otherOpenId,
                tabList.size(), tabList, activity.binding.tabLayout));
        // The mediator needs the pager adapter set before attach, which is why it is created after
        // setAdapter.
        activity.tabMediator = new TabLayoutMediator(activity.binding.tabLayout, activity.binding.pager,
                new TimedTextAdapter(activity, tabList));
        activity.tabMediator.attach();
        // Example: queryTab 3 with tab codes [1, 3, 5] opens index 1 without a scroll animation.
        // With NO_TAB, or no matching code, the pager stays on index 0.
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).getCode() == activity.queryTab) {
                activity.binding.pager.setCurrentItem(i, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public static void bindTabItem(PersonalPageWithTabActivity activity, List tabs, VTabLayoutInternal.Tab tab, int position) {
        // Positions outside the list leave the tab untitled; inside it, the tab shows its bean's
        // desc.
        if (position >= 0 && position < tabs.size()) {
            tab.setText(((ForumMemberInfoServerBean.DataBean.TabBean) tabs.get(position)).getDesc());
        }
        LogUtils.d(TAG, "bindTabItem " + position);
    }
}
