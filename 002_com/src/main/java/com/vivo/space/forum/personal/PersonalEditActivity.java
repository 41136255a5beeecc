/*
 * Shows the signed-in user's editable profile (avatar, nickname, sex, age, constellation,
 * location, signature) as the header of a list, with a load view covering it until data is ready.
 * onCreate first fills the fields from locally cached data held by UserInfoManager and
 * SettingPreferences, then asks the forum service for fresh member info. Tapping a row opens the
 * sex popup, the avatar dialog, or another activity started for a result. onActivityResult
 * dispatches on request codes 130 to 134 to rebind fields and update the shared stores. Sex
 * choices go straight to the server, and onDestroy cancels requests and releases the popup,
 * animator, auth and pick helpers.
 */
package com.vivo.space.forum.personal;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.amap.api.col._2sl.e5_2;
import app.ui.DialogUtils;
import com.vivo.space.component.forumauth.ForumAuthHelper;
import com.vivo.space.component.login.data.UserInfo;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean.DataBean.UserProfileBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.HashMap;
import java.util.regex.Pattern;

import adapter.SimpleListAdapter;
import avatar.AvatarPickHelper;
import org.greenrobot.eventbus.EventBus;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import event.ForumGroupCardChangeEvent;
import image.ImageLoadCallback;
import imageloader.ImageLoader;
import loader.DataLoader;
import network.ForumServiceProvider;
import popup.ItemPopupWindow;
import com.vivo.space.lib.sp.SettingPreferences;
import profile.UserInfo2;
import app.stats.VivoDataReportUtils;
import retrofit2.Call;
import route.RouterHelper;
import com.torviria.widget.dialog.u_2;
import account2.UserInfoManager;
import util.DeviceUtils;
import com.vivo.space.utils.StatusBarUtils;

/**
 * Acts as its own click listener for every header row, as the ForumAuthHelper callback for the
 * signature check, and as the DataLoader callback for profile data.
 */
public class PersonalEditActivity extends ForumBaseActivity implements View.OnClickListener,
        ForumAuthHelper.AuthCallback, DataLoader.Callback {
    /**
     * Latches to true on the first SUCCESS; after that updateLoadState ignores every call, so a
     * later LOADING or FAILED cannot hide a list already shown.
     */
    private boolean loaded = false;
    /**
     * Cached in onCreate; showSexPicker and both bind methods read it, so they must not run before
     * onCreate.
     */
    private Resources resources;

    private LoadMoreListView listView;
    private SmartLoadView loadView;

    private ImageView userIconView;
    TextView nickNameView;
    TextView signatureTextView;
    private TextView sexTextView;
    private TextView ageTextView;
    private TextView constellationTextView;
    private TextView addressTextView;
    private View headerView;

    /**
     * Set to this in onCreate; the static helpers below use it as the context for navigation and
     * the pick helper.
     */
    PersonalEditActivity activityContext;
    private u_2 avatarDialog;
    private Call<ForumMemberInfoServerBean> memberInfoCall;
    private Call<ForumEditProfileServerBean> editProfileCall;
    /**
     * Local profile copy used for the avatar URL and birthday; it stays null until UserInfoManager
     * has a cached profile or onDataLoaded delivers one.
     */
    UserInfo2 userProfile;
    private ValueAnimator alphaAnimator; // 背景半透明遮罩动画
    /**
     * Created in onCreate and lazily re-created by the two request methods if null; permission and
     * activity results are forwarded to it.
     */
    private AvatarPickHelper permissionHelper;

    /**
     * Opens the camera path of the avatar picker, creating the helper if needed, then dismisses
     * the avatar dialog that triggered it.
     */
    public static void requestCameraPermission(PersonalEditActivity activity) {
        if (activity.permissionHelper == null) {
            activity.permissionHelper = new AvatarPickHelper(activity.activityContext);
        }
        activity.permissionHelper.startPick(12);
        DialogUtils.dismissDialog2(activity.avatarDialog);
    }

    /**
     * Same as the camera path, but starts the pick with code 11 instead of 12.
     */
    public static void requestStoragePermission(PersonalEditActivity activity) {
        if (activity.permissionHelper == null) {
            activity.permissionHelper = new AvatarPickHelper(activity.activityContext);
        }
        activity.permissionHelper.startPick(11);
        DialogUtils.dismissDialog2(activity.avatarDialog);
    }

    /**
     * Routes to the album screen in avatar mode, passing the current avatar URL only when a
     * profile is loaded, then dismisses the avatar dialog.
     */
    public static void openAlbumPicker(PersonalEditActivity activity) {
        Postcard postcard = RouterHelper.getInstance().build("/app/album_activity")
                .withBoolean("com.vivo.space.ikey.user_avatar_url", true);
        if (activity.userProfile != null) {
            postcard.withString("com.vivo.space.ikey.FRIEND_IMG_URL", activity.userProfile.getAvatarUrl());
        }
        postcard.navigation(activity.activityContext);
        DialogUtils.dismissDialog2(activity.avatarDialog);
    }

    /**
     * Sends only the sex field through the nickname-or-signature save endpoint; 1 means male and 2
     * female, the same coding the bind methods read back.
     */
    static void saveSex(PersonalEditActivity activity, final int sex) {
        PersonalEditActivity activity1 = activity;
        // Fades out the popup backdrop before the request is sent; the null dialog is never read
        // by onDismiss.
        activity1.onDismiss(null);
        SaveNickNameOrSignRequestBody body = new SaveNickNameOrSignRequestBody();
        body.setSex(sex);
        // Keeps the call so onDestroy can cancel it; a second save replaces the reference to the
        // first.
        activity1.editProfileCall = ForumServiceProvider.getService().saveNickNameOrSign(body);
        activity1.editProfileCall.enqueue(new SaveSexCallback(activity1));
    }

    public static final int INITIAL_FLAG = 0;
    /**
     * Retry button handler installed only in the FAILED state.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override public final void onClick(View v) {
            updateLoadState(LoadState.LOADING);
            // Posting defers the request until after the loading state has been applied to the
            // view.
            loadView.post(new Runnable() {
                @Override public final void run() {
                    loadMemberInfo();
                }
            });
        }
    };
    private ItemPopupWindow sexPopup;

    /**
     * Shared by both sex popup items: the clicked view's Integer tag is compared with the two
     * string ids passed to addItem, so male saves 1 and female saves 2; any other tag does
     * nothing.
     */
    private View.OnClickListener sexClickListener = new View.OnClickListener() {
        @Override public final void onClick(View v) {
            if (v.getTag() != null && (v.getTag() instanceof Integer)) {
                int textId = (int) v.getTag();
                if (textId == R.string.space_forum_personal_edit_page_sex_male) {
                    saveSex(PersonalEditActivity.this, 1);
                    sexPopup.dismissPopup();
                } else if (textId == R.string.space_forum_personal_edit_page_sex_female) {
                    saveSex(PersonalEditActivity.this, 2);
                    sexPopup.dismissPopup();
                }
            }
        }
    };

    /**
     * Drives the load view and list visibility; only FAILED, EMPTY, LOADING and SUCCESS are
     * handled. For example, when a cached profile exists onCreate calls SUCCESS and then LOADING,
     * and the second call returns at once because loaded is already true.
     */
    final void updateLoadState(LoadState loadState) {
        if (loaded) {
            return;
        }
        boolean updated = true;
        switch (loadState) {
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.setButtonTexts(
                        com.vivo.space.lib.R.string.space_lib_msg_server_error,
                        com.vivo.space.lib.R.string.space_lib_click_reload
                );
                // Only this state wires a retry; EMPTY clears the listener so its button does
                // nothing.
                loadView.setRetryClickListener(reloadClickListener);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(null)) {
                    loadView.setEmptyText(com.vivo.space.lib.R.string.space_lib_no_server_data);
                } else {
                    loadView.setEmptyText(null);
                }
                loadView.setRetryClickListener(null);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                // Sets the latch before showing the list so later state changes are dropped.
                loaded = true;
                listView.setVisibility(View.VISIBLE);
                break;
            default:
                // Unhandled states are logged and not forwarded to the load view.
                e5_2.c("PersonalEditActivity", "I don't need this state " + loadState);
                updated = false;
                break;
        }
        if (updated) {
            loadView.setLoadState(loadState);
        }
    }

    /**
     * Requests member info for query tab 1 of the current openId; the response is handled by
     * MemberInfoCallback, and the call is kept so onDestroy can cancel it.
     */
    private void loadMemberInfo() {
        ForumMemberInfoRequestBean requestParams = new ForumMemberInfoRequestBean();
        requestParams.setQueryTab(1);
        requestParams.setOpenId(UserInfoManager.getInstance().getOpenId());
        requestParams.updateMineFlag();
        memberInfoCall = ForumServiceProvider.getService().getMemberInfo(requestParams);
        memberInfoCall.enqueue(new MemberInfoCallback(this));
    }

    /**
     * True once an avatar bitmap has loaded successfully; refreshAvatar(false) then skips further
     * loads.
     */
    private boolean avatarRefreshed = false;

    /**
     * Loads the avatar at most once unless freshCache is true. First call: plain option; after a
     * success, false returns early and true reloads with the REFRESH option. If the load fails,
     * the flag stays false, so the next bind retries.
     */
    private void refreshAvatar(boolean freshCache) {
        if (!freshCache && avatarRefreshed) {
            return;
        }
        // With no loaded profile the URL is empty, and the failure callback leaves the current
        // image in place.
        String url = userProfile != null ? userProfile.getAvatarUrl() : "";
        ForumGlideOption.OPTION option;
        if (avatarRefreshed) {
            option = ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR_REFRESH;
        } else {
            option = ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR;
        }
        ImageLoadCallback callback = new ImageLoadCallback() {
            @Override public final void onLoadStart() {
            }

            @Override public final void onLoadFailed() {
            }

            @Override public final void onLoadSuccess(Bitmap bmp) {
                // Only a successful load sets the flag and replaces the image; the other callbacks
                // do nothing.
                avatarRefreshed = true;
                userIconView.setImageBitmap(bmp);
            }

            @Override public final void onLoadCancel() {
            }
        };
        ImageLoader.getInstance().loadBitmap(this, url, option, callback, 0, 0);
    }

    /**
     * Builds the two-item popup once and reuses it; compact mode is recomputed on every show, on
     * only for elder mode on a portrait phone.
     */
    private void showSexPicker() {
        if (sexPopup == null) {
            sexPopup = new ItemPopupWindow(this, getWindow(), null);
            sexPopup.addItem(
                    R.string.space_forum_personal_edit_page_sex_male,
                    sexClickListener,
                    resources.getDrawable(R.drawable.space_forum_sex_male)
            );
            sexPopup.addItem(
                    R.string.space_forum_personal_edit_page_sex_female,
                    sexClickListener,
                    resources.getDrawable(R.drawable.space_forum_sex_female)
            );
            sexPopup.build();
        }
        sexPopup.setCompactMode(DeviceUtils.isElderMode() && DeviceUtils.isPortraitPhone(this));
        sexPopup.showPopup();
    }

    /**
     * Opens the birth-info editor with the age and constellation texts currently shown. The
     * birthday is passed under "from" only when known, and the result returns under request code
     * 130.
     */
    private void openBirthInfoEdit() {
        Intent birthInfoEditIntent = new Intent(this, BirthInfoEditActivity.class);
        birthInfoEditIntent.putExtra(
                "personal_edit_page_age", ageTextView.getText()
        );
        birthInfoEditIntent.putExtra(
                "personal_edit_page_constellation",
                constellationTextView.getText()
        );
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getBirthday())) {
            birthInfoEditIntent.putExtra("from",
                    userProfile.getBirthday());
        }
        startActivityForResult(birthInfoEditIntent,
                130);
    }

    /**
     * Fades out the shared popup backdrop found in the window's decor view over 300 ms. It does
     * nothing if that view is absent or a fade is already running. The update listener lowers
     * alpha from 0.4 to 0, and the end/cancel listener pins it at 0.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        View alphaView = null;
        Window window = getWindow();
        if (window != null && window.getDecorView() != null) {
            View decorView = window.getDecorView();
            alphaView = decorView.findViewById(com.vivo.space.lib.R.id.common_popup_back_view);
        }

        if (alphaView == null) {
            return;
        }

        // Prevents stacking a second fade on the same backdrop while one is in progress.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            return;
        }

        // 渐隐动画
        alphaAnimator = ValueAnimator.ofFloat(0.0F,
                1.0F);
        alphaAnimator.setDuration(300L);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(alphaView));
        alphaAnimator.addListener(new AlphaFadeAnimatorListener(alphaView));
        alphaAnimator.start();
    }

    /**
     * Binds a server profile bean returned by the location or birthday editor. Fields that are
     * empty, or an age that is null or not above 0, leave the text already shown. The avatar comes
     * from the field this.userProfile, not from this bean.
     */
    final void bindUserProfile(UserProfileBean userProfile) {
        refreshAvatar(false);
        userProfile.getSex();
        // Sex 1 and 2 get the matching icon sized to its intrinsic bounds plus its label; any
        // other value only sets the "not set" hint and keeps any previous text and icon.
        if (userProfile.getSex() == 1) {
            Drawable male = resources.getDrawable(R.drawable.space_forum_sex_male);
            male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
            sexTextView.setCompoundDrawables(null, null, male, null);
            sexTextView.setText(R.string.space_forum_personal_edit_page_sex_male);
            sexTextView.setHint("");
        } else if (userProfile.getSex() == 2){
            Drawable female = resources.getDrawable(R.drawable.space_forum_sex_female);
            female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
            sexTextView.setCompoundDrawables(null, null, female, null);
            sexTextView.setText(R.string.space_forum_personal_edit_page_sex_female);
            sexTextView.setHint("");
        } else {
            sexTextView.setHint(R.string.space_forum_personal_edit_page_not_set);
        }

        if (userProfile.getAge() != null && userProfile.getAge().intValue() > 0) {
            ageTextView.setText(String.valueOf(userProfile.getAge()));
        }
        if (!TextUtils.isEmpty(userProfile.getConstellation())) {
            constellationTextView.setText(userProfile.getConstellation());
        }
        if (!TextUtils.isEmpty(userProfile.getLocation())) {
            addressTextView.setText(userProfile.getLocation());
        }

        // Copies the birthday into the local profile so the next openBirthInfoEdit passes it; this
        // is skipped while no local profile exists.
        if (!TextUtils.isEmpty(userProfile.getBirthDay())) {
            if (this.userProfile != null) {
                this.userProfile.setBirthday(userProfile.getBirthDay());
            }
        }
    }

    /**
     * Binds the locally stored profile. The avatar load is attempted even for null, before the
     * early return. Age here is shown for 0 and above, and only with a non-empty birthday, unlike
     * bindUserProfile's above-0 rule.
     */
    private void bindUserInfo(UserInfo2 userProfile) {
        refreshAvatar(false);
        if (userProfile == null) {
            return;
        }
        if (userProfile.getSex() == 1) {
            Drawable male = resources.getDrawable(R.drawable.space_forum_sex_male);
            male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
            sexTextView.setCompoundDrawables(null, null, male, null);
            sexTextView.setText(R.string.space_forum_personal_edit_page_sex_male);
            sexTextView.setHint("");
        } else if (userProfile.getSex() == 2) {
            Drawable female = resources.getDrawable(R.drawable.space_forum_sex_female);
            female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
            sexTextView.setCompoundDrawables(null, null, female, null);
            sexTextView.setText(R.string.space_forum_personal_edit_page_sex_female);
            sexTextView.setHint("");
        } else {
            sexTextView.setHint(R.string.space_forum_personal_edit_page_not_set);
        }

        if (!TextUtils.isEmpty(userProfile.getBirthday()) && userProfile.getAge() >= 0) {
            ageTextView.setText(String.valueOf(userProfile.getAge()));
        }
        if (!TextUtils.isEmpty(userProfile.getConstellation())) {
            constellationTextView.setText(userProfile.getConstellation());
        }
        if (!TextUtils.isEmpty(userProfile.getLocation())) {
            addressTextView.setText(userProfile.getLocation());
        }
    }

    /**
     * Handles taps on every header row. Each known row reports the same event id, with "content"
     * set to that row's label string; unknown ids do nothing. Age and constellation both open the
     * same birth editor.
     */
    @Override
    public void onClick(View view) {
        // Filled with the tapped row's label and sent with the report; a fresh map is made for
        // each tap.
        HashMap<String, String> paramsMap = new HashMap<>();
        int i = view.getId();
        if (i == R.id.set_user_name) {
            Intent intent = new Intent(this, NickNameEditActivity.class);
            startActivityForResult(intent, 134);
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_edit_set_nick_name
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_user_icon) {
            // The avatar dialog is inflated and wired once, then reused on later taps; onDestroy
            // dismisses it.
            if (avatarDialog == null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.space_forum_person_edit_user_icon, null,
                        false
                );
                ComCompleteTextView cameraView = (ComCompleteTextView) dialogView.findViewById(
                        R.id.camera
                );
                ComCompleteTextView albumView = (ComCompleteTextView) dialogView.findViewById(
                        R.id.album_img
                );
                // The album option's label depends on whether the device album is used; its action
                // is the same either way.
                if (DeviceUtils.useDeviceAlbum()) {
                    albumView.setText(R.string.space_forum_user_avatar_album_device);
                } else {
                    albumView.setText(R.string.space_forum_user_avatar_album);
                }
                ComCompleteTextView bigPictureView = (ComCompleteTextView) dialogView.findViewById(
                        R.id.big_picture
                );
                cameraView.setOnClickListener(v -> requestCameraPermission(this));
                albumView.setOnClickListener(v -> requestStoragePermission(this));
                bigPictureView.setOnClickListener(v -> openAlbumPicker(this));
                SpaceVDialogBuilder avatarDialogBuilder = new SpaceVDialogBuilder(this, -1);
                avatarDialogBuilder.setView(dialogView);
                avatarDialogBuilder.setNegativeButton(
                        R.string.space_forum_exit,
                        new AvatarDialogExitListener()
                );
                avatarDialog = avatarDialogBuilder.create();
                avatarDialog.setCanceledOnTouchOutside(true);
            }
            avatarDialog.show();
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_user_avatar_change
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_page_sex) {
            showSexPicker();
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_edit_page_sex
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_page_age) {
            openBirthInfoEdit();
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_edit_page_age
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_page_constellation) {
            openBirthInfoEdit();
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_edit_page_constellation
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_page_location) {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivityForResult(intent, 131);
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_edit_page_location
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        } else if (i == R.id.personal_edit_page_signature) {
            // The signature editor opens only after the auth check passes, through onAuthPassed.
            // Code 41 is matched again in onActivityResult when verification finishes in another
            // screen.
            ForumAuthHelper.getInstance().checkAuth(this, this, 41);
            paramsMap.put(
                    "content",
                    activityContext.getResources().getString(
                            R.string.space_forum_personal_info_mood
                    )
            );
            VivoDataReportUtils.reportEvent(1, "146|001|01|077", paramsMap);
        }
    }

    /**
     * Cached deliveries are ignored. A fresh response with code 300 and a non-null object is taken
     * as a UserInfo2, stored in the field, bound, and persisted through UserInfoManager.
     */
    @Override
    public final void onDataLoaded(Object responseObject, String flag, int code, boolean isCache) {
        if (isCache) {
            // 编辑页面不考虑此状态
            return;
        }
        if (code == 300 && responseObject != null) {
            UserInfo2 userProfile = (UserInfo2) responseObject;
            this.userProfile = userProfile;
            bindUserInfo(userProfile);
            UserInfoManager.getInstance().saveUserProfile(userProfile);
        }
    }

    /**
     * Opens the signature editor under request code 133, prefilled with the cached signature when
     * one exists; replyType is not used.
     */
    @Override
    public final void onAuthPassed(int replyType) {
        Intent signatureEditPageIntent = new Intent(this, WriteFeelingActivity.class);
        String feelingCached = UserInfoManager.getInstance().getFeeling();
        if (!TextUtils.isEmpty(feelingCached)) {
            signatureEditPageIntent.putExtra("com.vivo.space.ikey.CURRENT_FEELING", feelingCached);
        }
        startActivityForResult(signatureEditPageIntent,
                133);
    }

    /**
     * Dispatches editor results only when they come back RESULT_OK with data. Every result,
     * whatever its code, is then forwarded to the pick helper. A code 41 result with the ID_VERIFY
     * preference set reopens the signature editor even without data.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            // Location (131) and birthday (130) both return a profile bean under "data", so they
            // share one bind path.
            if (requestCode == 131
                    || requestCode == 130) {
                // 所在地编辑页和生日编辑页返回时，都需要使用更新 userProfile
                UserProfileBean userProfile = (UserProfileBean) data.getSerializableExtra(
                        "data"
                );
                bindUserProfile(userProfile);
            } else if (requestCode == 132) {
                String avatarUrl = data.getStringExtra(
                        "data"
                );
                UserInfoManager.getInstance().setUserAvatar(avatarUrl);
                if (userProfile != null) {
                    userProfile.setAvatarUrl(avatarUrl);
                    refreshAvatar(true);
                }
            } else if (requestCode == 133) {
                String feeling = data.getStringExtra("data");
                UserInfoManager.getInstance().saveFeeling(feeling);
                signatureTextView.setText(feeling);
            } else if (requestCode == 134) {
                String nickName = data.getStringExtra(
                        "data"
                );
                SettingPreferences.getInstance().putString(
                        "com.vivo.space.ikey.NICKNAME_CHANGED_1",
                        nickName
                );
                ForumGroupCardChangeEvent event = new ForumGroupCardChangeEvent();
                event.markNickNameChanged();
                EventBus.getDefault().post(event);
                findViewById(R.id.set_user_name).setVisibility(View.GONE);
                nickNameView.setVisibility(View.VISIBLE);
                nickNameView.setText(nickName);
            }
        }
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK && requestCode == 41
                && SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
            onAuthPassed(requestCode); // 个性签名编辑页
        }
    }

    /**
     * Order matters here: resources and activityContext are set first because later steps read
     * them. The header is added before setAdapter, as ListView requires on older platform
     * versions. Cached data is bound, and only then is the server request started.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_normal_list_layout);
        resources = getResources();
        activityContext = this;
        permissionHelper = new AvatarPickHelper(this);
        listView = findViewById(R.id.common_listview);
        listView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.space_forum_personal_edit_page, null);
        listView.addHeaderView(headerView);
        listView.setAdapter(new SimpleListAdapter());
        listView.setLoadComplete();
        loadView = findViewById(R.id.common_loadview);
        nickNameView = headerView.findViewById(R.id.personal_user_name);
        sexTextView = headerView.findViewById(R.id.personal_edit_page_sex_text);
        ageTextView = headerView.findViewById(R.id.personal_edit_page_age_text);
        constellationTextView = headerView.findViewById(
                R.id.personal_edit_page_constellation_text
        );
        addressTextView = headerView.findViewById(R.id.personal_edit_page_address_text);
        signatureTextView = headerView.findViewById(R.id.personal_edit_page_signature_text);
        userIconView = headerView.findViewById(R.id.personal_edit_user_icon);
        View sexView = headerView.findViewById(R.id.personal_edit_page_sex);
        View ageView = headerView.findViewById(R.id.personal_edit_page_age);
        View constellationView = headerView.findViewById(R.id.personal_edit_page_constellation);
        View locationView = headerView.findViewById(R.id.personal_edit_page_location);
        View signatureView = headerView.findViewById(R.id.personal_edit_page_signature);
        sexView.setOnClickListener(this);
        ageView.setOnClickListener(this);
        constellationView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        signatureView.setOnClickListener(this);
        userIconView.setOnClickListener(this);
        StatusBarUtils.setStatusBarColor(resources.getColor(com.vivo.space.lib.R.color.white), this);
        SpaceVToolbar barTitleView = findViewById(R.id.simple_title_bar);
        barTitleView.setVisibility(View.VISIBLE);
        barTitleView.setTitle(resources.getString(
                R.string.space_forum_personal_edit_page_title
        ));
        barTitleView.z(v -> finish());
        listView.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.white)); // 设置白底
        UserInfo userFromServer = new UserInfo();
        userFromServer.setSetNickEnabled(UserInfoManager.getInstance().isSetNickEnabled());
        userFromServer.setNickName(UserInfoManager.getInstance().getNickName());
        userFromServer.setFeeling(UserInfoManager.getInstance().getFeeling());
        if (!TextUtils.isEmpty(userFromServer.getFeeling())) {
            signatureTextView.setText(userFromServer.getFeeling());
        }
        // A non-empty cached nickname, saved after a successful edit, overrides the name from
        // UserInfoManager in the text below.
        String cacheNickName = SettingPreferences.getInstance().getString(
                "com.vivo.space.ikey.NICKNAME_CHANGED_1",
                ""
        );
        ForumGroupCardChangeEvent event = new ForumGroupCardChangeEvent();
        event.markNickNameChanged();
        EventBus.getDefault().post(event);
        TextView setUserNameView = findViewById(R.id.set_user_name);
        nickNameView.setText(TextUtils.isEmpty(cacheNickName) ? userFromServer.getNickName()
                : cacheNickName);
        nickNameView.setVisibility(View.VISIBLE);
        setUserNameView.setVisibility(View.GONE);
        String userNameOfServer = userFromServer.getNickName();
        boolean isDefaultGeneratedByServer = TextUtils.isEmpty(userNameOfServer)
                || Pattern.compile("^vivo\\d{11}$").matcher(userNameOfServer).find();
        e5_2.a("PersonalEditActivity",
                "setNickEnable:" + userFromServer.getSetNickEnabled() + " cacheNick:"
                        + cacheNickName + " userNameOfServer:" + userNameOfServer);
        if (userFromServer.getSetNickEnabled() || isDefaultGeneratedByServer) {
            if (TextUtils.isEmpty(cacheNickName)) {
                setUserNameView.setVisibility(View.VISIBLE);
                nickNameView.setVisibility(View.GONE);
                setUserNameView.setOnClickListener(this);
            }
        }
        // With a cached profile, the page shows at once as SUCCESS, so the LOADING below is
        // ignored; without one, the list stays hidden behind the loading view until the server
        // replies.
        userProfile = UserInfoManager.getInstance().getUserProfile();
        if (userProfile != null) {
            bindUserInfo(userProfile);
            updateLoadState(LoadState.SUCCESS);
        }
        loadMemberInfo();
        updateLoadState(LoadState.LOADING);
        VivoDataReportUtils.reportEvent(1, "146|000|55|077", null);
    }

    /**
     * Tears down in the opposite direction of setup: the popup, a running fade, both in-flight
     * requests and the shared auth helper. It also releases the pick helper and dismisses the
     * avatar dialog.
     */
    @Override
    protected final void onDestroy() {
        if (sexPopup != null) {
            sexPopup.release();
        }
        // Only a running animator is cancelled; cancellation triggers the listener that sets the
        // backdrop alpha to 0.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (memberInfoCall != null) {
            memberInfoCall.cancel();
        }
        if (editProfileCall != null) {
            editProfileCall.cancel();
        }
        ForumAuthHelper.getInstance().release();
        super.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        DialogUtils.dismissDialog2(avatarDialog);
    }

    /**
     * Only an open sex popup is rebuilt: it is released, nulled and shown again, so showSexPicker
     * recreates it and recomputes compact mode for the new configuration.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (sexPopup != null && sexPopup.isShowing()) {
            // 配置变化时重建性别选择弹框
            sexPopup.setCompactMode(true);
            sexPopup.resetLayout();
            sexPopup.release();
            sexPopup = null;
            showSexPicker();
        }
    }

    /**
     * Permission answers are forwarded to the pick helper, which started the camera or album pick.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
