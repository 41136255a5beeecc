/*
 * Shows the queue-rank card while a user waits for an agent, bound from a CtsDataItem of view type
 * 1015. bind picks the card background and avatar from the customer tier in CtsUserRoleHelper and
 * from the exclusive-skill flag in ServicePreferences. It then builds the rank sentence from the
 * item's count, the queue cap and the tier, and shows the skill type name. The sentence and its
 * length are kept in fields that WaitingRankAnimatorUpdateListener reads through the static
 * accessors at the end. onFinishInflate creates the endlessly repeating animator; it starts on
 * bind or attach once text exists and is cancelled on detach or when a child is removed.
 */
package com.vivo.space.service.widget.customservice;

import com.vivo.space.service.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.roundview.CircleImageView;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.customservice.CtsQueueCount;
import com.vivo.space.service.customservice.CtsUserRoleHelper;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

public class ServiceWaitingRankItemView extends SpaceServiceItemView {
    private SpaceTextView identifyView;
    private SpaceRelativeLayout rankLayout;
    private TextView rankTextView;
    private SpaceRelativeLayout exclusiveHeadLayout;

    private ImageView exclusiveImageHead;
    private TextView waitUserRole;
    private CircleImageView headImage;
    /**
     * Stays null until the first type-1015 bind; onAttachedToWindow checks this so the animation
     * never runs without text.
     */
    private String rankText;
    /**
     * Length of rankText including the "..." suffix.
     */
    private int rankTextLength;
    /**
     * Created in onFinishInflate, so it is null before inflation finishes; every use checks for
     * that.
     */
    private ValueAnimator animator;
    private Context context;
    public ServiceWaitingRankItemView(Context context, AttributeSet attr) {
        this(context, attr, -1);
        this.context = context;
    }

    public ServiceWaitingRankItemView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.context = context;
        setBackgroundColor(0);
    }

    @Override
    public void bind(BaseItem item, int position, boolean isFromCache) {
        super.bind(item, position, isFromCache);
        if (item instanceof CtsDataItem) {
            if (item.getItemViewType() == 1015) {
                boolean isNightMode = LibExtendHelper.isContextNightMode(context);
                LogUtils.error("CtsSkinStyleUtil", "getCtsWaitingBgDrawable ===========> isDiamondAbove is:"
                        + CtsUserRoleHelper.getInstance().isGoldCustomer() + ", isGoldAbove is: "
                        + CtsUserRoleHelper.getInstance().isGoldAbove() + ", isHighModel is:"
                        + CtsUserRoleHelper.getInstance().isHighModel());
                Drawable waitingBg;
                // Tiers are tested in order: a gold customer gets the diamond assets; someone who
                // is neither a high model nor gold-above gets the ordinary ones; everyone else
                // gets gold. Each tier has a night variant, chosen by the context's night mode.
                if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
                    waitingBg = context.getResources().getDrawable(isNightMode
                            ? R.drawable.space_service_custom_people_waiting_diamond_bg_dark
                            : R.drawable.space_service_custom_people_waiting_diamond_bg, null);
                } else if (!CtsUserRoleHelper.getInstance().isHighModel() && !CtsUserRoleHelper.getInstance().isGoldAbove()) {
                    waitingBg = context.getResources().getDrawable(isNightMode
                            ? R.drawable.space_service_custom_people_waiting_ordinary_bg_dark
                            : R.drawable.space_service_custom_people_waiting_ordinary_bg, null);
                } else {
                    waitingBg = context.getResources().getDrawable(isNightMode
                            ? R.drawable.space_service_custom_people_waiting_gold_bg_dark
                            : R.drawable.space_service_custom_people_waiting_gold_bg, null);
                }
                rankLayout.setBackground(waitingBg);


                // With the exclusive flag, the plain avatar becomes INVISIBLE and keeps its space
                // while the exclusive head shows; without it, the exclusive layout is GONE.
                if (ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false)) {
                    headImage.setVisibility(View.INVISIBLE);
                    exclusiveHeadLayout.setVisibility(View.VISIBLE);
                    boolean isExclusiveHead = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
                    LogUtils.error("CtsSkinStyleUtil",
                            androidx.preference.g_2.a("getUserServicingBgDrawable ===========> isExclusive is: ",
                            ", isDiamondAbove is:", isExclusiveHead).append(CtsUserRoleHelper.getInstance().isGoldCustomer())
                            .append(", isGoldAbove is: ").append(CtsUserRoleHelper.getInstance().isGoldAbove())
                            .append(", isHighModel is:").append(CtsUserRoleHelper.getInstance().isHighModel()).toString());
                    Drawable headDrawable;
                    if (isExclusiveHead) {
                        // Uses the same tier order as the background, so the avatar matches the
                        // card.
                        if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
                            headDrawable = context.getDrawable(R.drawable.space_service_ctservice_people_diamond_exclusive_default);
                        } else if (!CtsUserRoleHelper.getInstance().isHighModel() && !CtsUserRoleHelper.getInstance().isGoldAbove()) {
                            headDrawable = context.getDrawable(R.drawable.space_service_ctservice_people_ordinary_exclusive_default);
                        } else {
                            headDrawable = context.getDrawable(R.drawable.space_service_ctservice_people_gold_exclusive_default);
                        }
                    } else {
                        headDrawable = context.getDrawable(R.drawable.space_service_ctservice_people_default);
                    }
                    exclusiveImageHead.setImageDrawable(headDrawable);
                } else {
                    headImage.setVisibility(View.VISIBLE);
                    exclusiveHeadLayout.setVisibility(View.GONE);
                    headImage.reset();
                    headImage.setImageResource(R.drawable.space_service_ctservice_people_default);
                }

                Drawable identifyDrawable = CtsSkinStyleUtil.getIdentifyDrawable(context);
                // The identify badge is hidden when the skin util gives no drawable; otherwise its
                // background and text both come from that util.
                if (identifyDrawable == null) {
                    identifyView.setVisibility(View.GONE);
                } else {
                    identifyView.setVisibility(View.VISIBLE);
                    identifyView.setBackground(identifyDrawable);
                    identifyView.setText(CtsSkinStyleUtil.getIdentifyTips());
                }
                String waitNum = ((CtsDataItem) item).getMsgInfo();

                String typeName = ServicePreferences.getInstance().getString("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_TYPE_NAME", "");
                String externalTypeName = ServicePreferences.getInstance().getString("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXTERNAL_TYPE_NAME", "");
                LogUtils.error("ServiceWaitingRankItemView", "typeName is:" + typeName + ", externalTypeName is:" + externalTypeName);
                try {
                    // The count is capped at CtsQueueCount; "120" with a cap of 80 becomes "80". A
                    // value that fails to parse is logged and kept.
                    if (Integer.parseInt(waitNum) > CtsQueueCount.INSTANCE.getCount()) {
                        waitNum = String.valueOf(CtsQueueCount.INSTANCE.getCount());
                    }
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable("ServiceWaitingRankItemView", "Integer.parseInt", ex);
                }
                // An empty or zero count shows as 1, so a cap of 0 turns "5" into "0" and then
                // into "1".
                if (TextUtils.isEmpty(waitNum) || TextUtils.equals("0", waitNum)) {
                    waitNum = "1";
                }
                boolean isExclusive = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
                LogUtils.error("CtsSkinStyleUtil",
                        androidx.preference.g_2.a("getIdentifyTips ===========> isExclusive is:", ", isDiamondAbove is:", isExclusive)
                        .append(CtsUserRoleHelper.getInstance().isGoldCustomer()).append(", isGoldAbove is: ")
                        .append(CtsUserRoleHelper.getInstance().isGoldAbove()).append(", isHighModel is:")
                        .append(CtsUserRoleHelper.getInstance().isHighModel()).toString());
                String rankCountTips;
                // Exclusive-skill users and top customers get the advance tip; both branches load
                // the same resource, and everyone else gets the plain waiting text.
                if (isExclusive) {
                    rankCountTips = context.getString(R.string.space_service_ctservice_people_waiting_advance_tip);
                } else if (CtsUserRoleHelper.getInstance().isTopCustomer()) {
                    rankCountTips = context.getResources().getString(R.string.space_service_ctservice_people_waiting_advance_tip);
                } else {
                    rankCountTips = context.getString(R.string.space_service_ctservice_people_waiting);
                }
                try {
                    // Runs after the queue cap, so "150" under a cap of 200 shows as "99+", while
                    // the same count under a cap of 80 shows "80".
                    if (Integer.parseInt(waitNum) > 99) {
                        waitNum = "99+";
                    }
                } catch (Exception ex) {
                    LogUtils.errorWithThrowable("ServiceWaitingRankItemView", "ex", ex);
                }
                // Fills waitNum into the template's placeholder before the suffix is added.
                rankCountTips = String.format(rankCountTips, waitNum);
                // Text and length are saved for the animation listener, which reads them through
                // the accessors below.
                rankText = rankCountTips + "...";
                rankTextLength = rankText.length();
                rankTextView.setText(rankText);
                rankTextView.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(getContext()));
                rankTextView.setAlpha(0.7f);
                // Starts only when idle, so a rebind does not restart a cycle already running.
                if (animator != null && !animator.isRunning()) {
                    animator.start();
                }
                waitUserRole.setVisibility(VISIBLE);
                // The external type name wins when non-empty; otherwise the plain type name shows,
                // which may be empty.
                waitUserRole.setText(!TextUtils.isEmpty(externalTypeName) ? externalTypeName : typeName);
                waitUserRole.setTextColor(CtsSkinStyleUtil.getIdentifyBgColor(getContext()));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        rankLayout = findViewById(R.id.rank_layout);
        rankTextView = findViewById(R.id.rank_text);
        waitUserRole = findViewById(R.id.wait_user_role);
        headImage = findViewById(R.id.image_head);
        identifyView = findViewById(R.id.service_people_identify);
        exclusiveHeadLayout = findViewById(R.id.service_people_exclusive_head_layout);
        exclusiveImageHead = findViewById(R.id.service_people_exclusive_image_head);
        // Runs from 3 to 0 over 1800 ms at a constant rate and repeats without end; the listener
        // gets this view.
        animator = ValueAnimator.ofFloat(3f, 0f);
        animator.setDuration(1800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new WaitingRankAnimatorUpdateListener(this));
        super.onFinishInflate();
    }
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any child stops the animation; it restarts only on a later bind or attach.
        if(animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // rankText being non-null shows that bind has already built the sentence to animate.
        if (animator != null && rankText != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator once the view leaves the window; reattaching restarts it in
        // onAttachedToWindow.
        if (animator != null) {
            animator.cancel();
        }
    }


    // Read by the rank text's shrinking animation.
    static TextView rankTextViewOf(ServiceWaitingRankItemView view) {
        return view.rankTextView;
    }

    /**
     * Null until a type-1015 bind has run.
     */
    static String rankTextOf(ServiceWaitingRankItemView view) {
        return view.rankText;
    }

    /**
     * Includes the three trailing dots.
     */
    static int rankTextLengthOf(ServiceWaitingRankItemView view) {
        return view.rankTextLength;
    }
}
