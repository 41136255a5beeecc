/*
 * Fills the user-information header: name, group title, feeling text, pudding and gold counts,
 * level icon, points, nickname and phone. setIsSelf chooses the fallback feeling and must run
 * before bindUserInfo, which falls back to defaultFeeling for an empty feeling. bindUserLevel
 * fills the account fields on its own, and setFeeling replaces the feeling text directly. The
 * feeling field is shared state across these calls, so each one sees the last value another
 * stored.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.jsonparser.data.UserInfo;
import com.vivo.space.utils.AccountManager2;

/**
 * 用户信息
 */
public class PersonalCenterHeaderView extends LinearLayout {
    private Context context;
    /**
     * Whether this header shows the user's own profile. It decides the default feeling, whether
     * feelings are saved, and the empty-feeling text in setFeeling.
     */
    private boolean isSelf;
    /**
     * Fallback feeling text, set by setIsSelf; null until that method has run.
     */
    private String defaultFeeling;

    // Basic Info
    private TextView userNameText;
    private TextView groupTitleText;
    private TextView phoneText;
    private TextView nickNameText;
    private TextView pointsText;
    private ImageView levelIconView;
    private TextView puddingText;
    private TextView goldText;

    private Resources resources;
    /**
     * The last feeling shown; bindUserInfo with parseFeeling false keeps it.
     */
    private String feeling;
    private FaceTextView feelingTextView;

    public PersonalCenterHeaderView(Context context) {
        this(context, null);
    }

    public PersonalCenterHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PersonalCenterHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resources = context.getResources();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        userNameText = (TextView) findViewById(R.id.username);
        groupTitleText = (TextView) findViewById(R.id.grouptitle);
        phoneText = (TextView) findViewById(R.id.phone);
        nickNameText = (TextView) findViewById(R.id.nickname);
        pointsText = (TextView) findViewById(R.id.points);
        levelIconView = (ImageView) findViewById(R.id.level_icon);
        puddingText = (TextView) findViewById(R.id.pudding);
        goldText = (TextView) findViewById(R.id.gold);
        feelingTextView = (FaceTextView) findViewById(R.id.feeling_view);
    }

    public final void setIsSelf(boolean self) {
        this.isSelf = self;
        // For the own profile a saved feeling takes precedence over the default string; for any
        // other profile the default is always used.
        if (isSelf) {
            defaultFeeling = resources.getString(2131559448);
            feeling = AccountManager2.getInstance().getSavedFeeling();
            if (TextUtils.isEmpty(feeling)) {
                feeling = defaultFeeling;
            }
        } else {
            defaultFeeling = resources.getString(2131559189);
            feeling = defaultFeeling;
        }

        feelingTextView.setHtmlText(feeling);
    }

    public final void bindUserInfo(UserInfo userInfo, boolean parseFeeling) {
        // 账号名
        userNameText.setText(userInfo.getUserName());

        // 组头衔
        String groupTitle = userInfo.getGroupTitle();
        if (!TextUtils.isEmpty(groupTitle)) {
            groupTitleText.setVisibility(View.VISIBLE);
            groupTitleText.setText(groupTitle.trim());
        } else {
            groupTitleText.setVisibility(View.GONE);
        }

        // When parseFeeling is false, the feeling from setIsSelf or setFeeling is kept.
        if (parseFeeling) {
            feeling = userInfo.getFeeling();
        }

        if (TextUtils.isEmpty(feeling)) {
            feeling = defaultFeeling;
        }
        feelingTextView.setHtmlText(feeling);
        // Saving happens only for the own profile, and only when userInfo carries a non-empty
        // feeling. With parseFeeling false, the value saved is the kept feeling, not the one from
        // userInfo.
        if (isSelf && !TextUtils.isEmpty(userInfo.getFeeling())) {
            AccountManager2.getInstance().saveFeeling(feeling);
        }

        // textOrZero turns a null or empty count into "0" before formatting, so an empty pudding
        // value displays as 0.
        puddingText.setText(resources.getString(2131558519, textOrZero(userInfo.getPudding())));

        goldText.setText(resources.getString(2131558948, textOrZero(userInfo.getGold())));
    }

    private static String textOrZero(String text) {
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    public final void bindUserLevel(AccountInfo accountInfo) {
        int userLevel = accountInfo.getLevel();
        // A level of -1 leaves the current icon; level 1 gets one image and every other level gets
        // another.
        if (userLevel != -1) {
            int resId = userLevel == 1 ? 2131166009
                    : 2131166008;
            levelIconView.setImageResource(resId);
        }

        // Placeholder shown for negative points and for an empty nickname or phone.
        String hyphen = resources.getString(2131559659);

        if (accountInfo.getPoints() >= 0) {
            pointsText.setText(resources.getString(2131559651,
                    accountInfo.getPoints()));
        } else {
            pointsText.setText(hyphen);
        }

        if (!TextUtils.isEmpty(accountInfo.getNickName())) {
            nickNameText.setText(accountInfo.getNickName());
        } else {
            nickNameText.setText(hyphen);
        }

        if (!TextUtils.isEmpty(accountInfo.getPhone())) {
            // Spaces are removed from the phone number before display.
            phoneText.setText(accountInfo.getPhone().replace(" ", ""));
        } else {
            phoneText.setText(hyphen);
        }
    }

    public final void setFeeling(String feeling) {
        this.feeling = feeling;
        // Only the own profile shows a fixed prompt for an empty feeling; otherwise the text, even
        // when empty, is set as HTML.
        if (TextUtils.isEmpty(feeling) && isSelf) {
            feelingTextView.setText(2131558730);
        } else {
            feelingTextView.setHtmlText(feeling);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
