/*
 * Binds a two-state preference to a list row whose end view is a switch that can show loading, and
 * keeps the checked value, the persisted boolean, the summary and the accessibility text in step
 * with that switch. initListContentLayout binds the row and the switch, then routes switch
 * callbacks into onPerformCheckedChanged. They go there directly, or through a 250 ms main-thread
 * debounce when mFrequentRefresh is set. From there the change listener decides whether the new
 * value is kept. A wait mode is made of a wait type and an optional wait listener. Both are kept
 * as tags on a private placeholder view, so they can be set before any switch exists.
 * resetNotWaitChange re-applies this mode after state changes, and onClick uses it to decide
 * whether the value flips at once or waits for stopWaiting.
 */
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.job.DeviceInfoUtils;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.listitem.VListContent;

/**
 * Abstract; subclasses build on the inherited row and switch fields (mListContent,
 * mVLoadingMoveBoolButton, mVMoveBoolButton) and the flags mTempItemClick and mFrequentRefresh,
 * which this class reads but never assigns.
 */
public abstract class TwoStatePreference extends TwoStateCompat {
    /**
     * Message code for the debounced checked change; it is the only message mCheckedChangeHandler
     * acts on.
     */
    protected static final int MSG_CHEKECED_CHANGED = 1024;
    /**
     * ON_TO_OFF, OFF_TO_ON and BOTH_WAIT are the wait types that resetNotWaitChange switches on;
     * any other value, including the -1 that onClick tests for, takes its default branch.
     */
    public static final int ON_TO_OFF = 0;
    public static final int OFF_TO_ON = 1;
    public static final int BOTH_WAIT = 2;

    /**
     * When true, dependents are disabled while checked; when false, while unchecked (see
     * shouldDisableDependents).
     */
    private boolean mDisableDependentsState;
    private CharSequence mSummaryOn;
    private CharSequence mSummaryOff;
    /**
     * Latest value reported by the switch's click callback, read by the debounced handler when the
     * message is delivered rather than when it was posted; every setter below overwrites it
     * together with mChecked.
     */
    protected boolean mTempChecked;
    private static final String TAG = "vandroidxpreference_6.0.2.1_VTwoStatePreference";
    /**
     * Computed by resetNotWaitChange from the wait type and checked state; onClick uses it to
     * decide whether to flip mChecked immediately.
     */
    private boolean mIsNotWait;
    private VMoveBoolButton.j mOnWaitListener;
    /**
     * Stays false until the first write, so the first setChecked persists its value even when it
     * equals the current mChecked (false by default).
     */
    private boolean mCheckedSet;

    /**
     * Bound to the main looper so the delayed callback touches views on the UI thread;
     * removeCallbacksAndMessages(null) in the click callback leaves at most one pending message.
     */
    protected final Handler mCheckedChangeHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHEKECED_CHANGED) {
                onPerformCheckedChanged(mVLoadingMoveBoolButton, mTempChecked);
            }
        }
    };

    /**
     * The other constructors chain here with default style 0 and null attributes.
     */
    public TwoStatePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Placeholder view never shown; it only carries the wait-type and wait-listener tags that
        // setWaitType, setOnWaitListener, getWaitType and getWaitListener read and write.
        singleView = new View(context);
    }

    public TwoStatePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TwoStatePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoStatePreference(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected void loadVivoStyleRes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super.loadVivoStyleRes(context, attrs, defStyleAttr, defStyleRes);
        // The on/off words come from platform string resources found by name in the "android"
        // package; they are later used as the accessibility state description and as the spoken
        // announcement on every checked change.
        mTextOn = VResUtils.getString(context, VGlobalThemeUtils.getGlobalIdentifier(mContext,
                "accessibility_shortcut_menu_item_status_on", "string", "android"));
        mTextOff = VResUtils.getString(context, VGlobalThemeUtils.getGlobalIdentifier(mContext,
                "accessibility_shortcut_menu_item_status_off", "string", "android"));
        if (!VReflectionUtils.isOverSeas()) {
            VLoadingMoveBoolButton.t();
        }
        // Stays true until initListContentLayout binds a switch and clears it; setInit can
        // override it.
        isDefaultInit = true;
    }

    /**
     * The view passed in must be a VListContent, since it is cast without a check. The method
     * first lays out the icon, title, badge and background, and then (unless a custom widget is
     * used) takes the row's end view as the loading switch and wires its wait mode, accessibility
     * and checked callbacks in that order.
     */
    protected void initListContentLayout(View view) {
        refreshAccessState();
        mListContent = (VListContent) view;
        mListContent.setOnClickListener(mClickListener);
        // Only runs when an icon size was configured; icons whose class name contains
        // "FontSymbolDrawable" go through e0, all others through c0.
        if (mAppIconSize != -1) {
            if (getIcon() != null && getIcon().getClass().getName().contains("FontSymbolDrawable")) {
                mListContent.e0(mAppIconSize);
            } else {
                mListContent.c0(mAppIconSize);
            }
        }
        mListContent.b0(mShowIcon ? getIcon() : null);
        // A row that should show an icon but has none hides the icon view: INVISIBLE keeps its
        // space when isIconSpaceReserved() is true, otherwise GONE collapses it.
        if (mShowIcon && getIcon() == null && mAppIconSize != -1) {
            mListContent.o().setVisibility(isIconSpaceReserved() ? View.INVISIBLE : View.GONE);
        }
        mListContent.J(getTitle());
        if (!getCustomWidget()) {
            // accessory type 3; its end view is read back below as the loading switch
            mListContent.L(3);
        }
        mListContent.a0(mShowBadge);
        // Item-click rows get the list background; with the global theme and no card type (-1) a
        // themed unrounded drawable replaces it.
        if (mTempItemClick) {
            setListBackground(mListContent, true);
            if (mIsGlobalTheme && getCardType() == -1) {
                mListContent.setBackground(VResUtils.getDrawable(mContext,
                        VGlobalThemeUtils.getGlobalIdentifier(mContext,
                                com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_background_rom13_5,
                                true, "vigour_preference_unround_light",
                                "drawable", "vivo")));
            }
        }
        setEnabledStateOnViews(view, isEnabled());
        VLogUtils.d(TAG, "initSwitchButtonRom14");
        if (getCustomWidget()) {
            VLogUtils.d(TAG, "SwitchButton Custom");
        } else {
            // The cast assumes accessory type 3 was applied above, which happens only on this same
            // non-custom path.
            VLoadingMoveBoolButton switchLoadingButton = (VLoadingMoveBoolButton) mListContent.X();
            // No-op callbacks are registered first; the callback that forwards to
            // onPerformCheckedChanged is only passed to u after the checked state has been synced
            // further down.
            switchLoadingButton.u(new VLoadingMoveBoolButton.d_2() {
              @Override
              public void onCheckedChanged(View buttonView, boolean isChecked) {
              }
              @Override
              public void onPerformClickCheckedChanged(boolean isChecked) {
              }
            });
            switchLoadingButton.y(new VMoveBoolButton.i() {
              @Override
              public void onCheckedChanged(VMoveBoolButton buttonView, boolean isChecked) {
              }
              @Override
              public void onPerformClickCheckedChanged(boolean isChecked) {
              }
            });
            mVLoadingMoveBoolButton = switchLoadingButton;
            if (mAccessClickable) {
                // With mAccessClickable the whole row is exposed as one switch node; the switch
                // itself is made non-focusable and unimportant for accessibility below, so it is
                // not announced twice.
                mListContent.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // setStateDescription exists only from API level 30, hence the guard;
                        // older levels get just the description, class name and checkable flag.
                        if (Build.VERSION.SDK_INT >= 30) {
                            info.setStateDescription(isChecked() ? mTextOn : mTextOff);
                        }
                        if (mAccessNewText == null) {
                            mAccessNewText = new StringBuilder();
                        }
                        // The description is the title, then "." and the subtitle when present,
                        // e.g. title "Wi-Fi" and subtitle "Connected" give "Wi-Fi.Connected".
                        mAccessNewText.append(getTitle());
                        if (!TextUtils.isEmpty(mSubtitle)) {
                            mAccessNewText.append(".");
                            mAccessNewText.append(mSubtitle);
                        }
                        info.setContentDescription(mAccessNewText.toString());
                        info.setClassName(Switch.class.getName());
                        info.setCheckable(true);
                        // The shared builder is cleared after each use so the next node build does
                        // not append to old text.
                        mAccessNewText.setLength(0);
                    }
                });
                mVLoadingMoveBoolButton.setFocusable(false);
                mVLoadingMoveBoolButton.setFocusableInTouchMode(false);
                mVLoadingMoveBoolButton.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            mVMoveBoolButton = switchLoadingButton.i();
            mVLoadingMoveBoolButton.f(VThemeIconUtils.getFollowSystemColor());
            // Same wait configuration as the top of resetNotWaitChange: a wait listener from the
            // tag or the field selects one set of q/x/z arguments, its absence the other. Applying
            // it here covers a listener set before the switch existed.
            if (getWaitListener() != null && mVLoadingMoveBoolButton != null) {
                mVLoadingMoveBoolButton.q(true);
                mVLoadingMoveBoolButton.x(false);
                mVLoadingMoveBoolButton.z(getWaitListener());
                isDefaultInit = false;
                // Recomputes mIsNotWait from the current wait type for the value just bound.
                resetNotWaitChange(isChecked());
            } else if (mVLoadingMoveBoolButton != null) {
                mVLoadingMoveBoolButton.q(false);
                mVLoadingMoveBoolButton.x(true);
                mVLoadingMoveBoolButton.z(null);
                isDefaultInit = false;
            }
            if (VReflectionUtils.isOverSeas()) {
                mVLoadingMoveBoolButton.A(false);
            }
            mVLoadingMoveBoolButton.o();
            androidx.appcompat.widget.view.e_2.a(TAG, new StringBuilder().append(getTitle())
                    .append(":initSwitchButtonRom14 isChecked()=").append(isChecked())
                    .append(",mVLoadingMoveBoolButton.isChecked()=").append(mVLoadingMoveBoolButton.l())
                    .append(",mTempChecked="), mTempChecked);
            // When the switch's own state differs from mTempChecked it is reset from isChecked();
            // in practice the two checked fields hold the same value because every setter writes
            // both.
            if (mTempChecked != mVLoadingMoveBoolButton.l()) {
                mVLoadingMoveBoolButton.r(isChecked());
            }
            switchLoadingButton.s();
            // The forwarding callback is registered only now, after the state sync above.
            switchLoadingButton.u(new VLoadingMoveBoolButton.d_2() {
                @Override
                public void onCheckedChanged(View buttonView, boolean isChecked) {
                    // In frequent-refresh mode this direct path is skipped and only the debounced
                    // message below reaches onPerformCheckedChanged.
                    if (mFrequentRefresh) {
                        return;
                    }
                    androidx.appcompat.widget.view.e_2.a(TAG,
                            g_2.a("onCheckedChanged isChecked=", ",isChecked()=", isChecked)
                                    .append(isChecked()).append(",mTempItemClick="), mTempItemClick);
                    onPerformCheckedChanged(buttonView, isChecked);
                }
                @Override
                public void onPerformClickCheckedChanged(final boolean isChecked) {
                    androidx.appcompat.widget.view.e_2.a(TAG, new StringBuilder().append(getTitle())
                            .append(" onPerformClickCheckedChanged isChecked=").append(isChecked)
                            .append(",mFrequentRefresh="), mFrequentRefresh);
                    // Recorded on every click so the delayed handler always sends the last value.
                    mTempChecked = isChecked;
                    // Each click cancels any pending message and starts a new 250 ms wait. For
                    // example, clicks at 0, 100 and 200 ms produce one call at about 450 ms,
                    // carrying the value of the last click.
                    if (mFrequentRefresh) {
                        mCheckedChangeHandler.removeCallbacksAndMessages(null);
                        mCheckedChangeHandler.sendEmptyMessageDelayed(MSG_CHEKECED_CHANGED, 250);
                    }
                }
            });
        }
    }

    /**
     * Common sink for switch changes, both direct and debounced; it announces the new state and
     * then lets the change listener decide.
     */
    @Override
    protected void onPerformCheckedChanged(View view, boolean isChecked) {
        e_2.c("onPerformCheckedChanged isChecked=", TAG, isChecked);
        if (isChecked) {
            view.announceForAccessibility(mTextOn);
        } else {
            view.announceForAccessibility(mTextOff);
        }
        // Without item-click mode, performSwitchCheck applies or rejects the value. In item-click
        // mode the listener is asked here, and setCheckedAlways writes the value even if mChecked
        // already equals it.
        if (!mTempItemClick) {
            performSwitchCheck(isChecked);
            resetNotWaitChange(isChecked);
        } else {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "onCheckedChanged callChangeListener");
            }
            // On rejection the opposite value is forced back into the state and the method returns
            // before resetNotWaitChange, so the wait setup is left as it was.
            if (!callChangeListener(isChecked)) {
                setCheckedAlways(!isChecked);
                return;
            }
            setCheckedAlways(isChecked);
            resetNotWaitChange(isChecked);
        }
    }

    /**
     * Sets whether need to disable Preferences that depend on this Preference when this TwoStatePreference is
     * checked.
     *
     * @param disableDependentsState {@code true} to disable the dependents when checked, {@code false} to disable
     * the dependents when unchecked.
     */
    public void setDisableDependentsState(boolean disableDependentsState) {
        mDisableDependentsState = disableDependentsState;
    }

    public boolean getDisableDependentsState() {
        return mDisableDependentsState;
    }

    /**
     * Writes the inherited isDefaultInit flag directly; binding a switch clears it again.
     */
    public void setInit(boolean init) {
        isDefaultInit = init;
    }

    /**
     * Returns the summary of this SwitchPreference when it is checked.
     *
     * @return The summary set for the checked state.
     */
    @Nullable
    public CharSequence getSummaryOn() {
        return mSummaryOn;
    }

    /**
     * Sets the summary shown in the checked state.
     * The summary for the preference can be retrieved via {@link #getSummaryOn}.
     *
     * @param summary The summary for the preference.
     */
    public void setSummaryOn(@Nullable CharSequence summary) {
        // The on-summary is only displayed while checked, so the row is only refreshed in that
        // state; setSummaryOff mirrors this for the unchecked state.
        mSummaryOn = summary;
        if (isChecked()) {
            notifyChanged();
        }
    }

    /**
     * Sets the summary for this SwitchPreference with a resource id.
     *
     * @param summaryResId The summary as a resource.
     * @see #setSummaryOn(CharSequence)
     */
    public void setSummaryOn(int summaryResId) {
        // The resource id must resolve to a string; getString throws Resources.NotFoundException
        // otherwise.
        setSummaryOn(getContext().getString(summaryResId));
    }

    /**
     * Returns the summary of this SwitchPreference when it is not checked.
     *
     * @return The summary set for the unchecked state.
     */
    @Nullable
    public CharSequence getSummaryOff() {
        return mSummaryOff;
    }

    /**
     * Sets the summary shown in the unchecked state.
     * The summary for the preference can be retrieved via {@link #getSummaryOff}.
     *
     * @param summary The summary for the preference.
     */
    public void setSummaryOff(@Nullable CharSequence summary) {
        mSummaryOff = summary;
        if (!isChecked()) {
            notifyChanged();
        }
    }

    /**
     * Sets the summary for this SwitchPreference with a resource id.
     *
     * @param summaryResId The summary as a resource.
     * @see #setSummaryOff(CharSequence)
     */
    public void setSummaryOff(int summaryResId) {
        setSummaryOff(getContext().getString(summaryResId));
    }

    /**
     * Returns the checked state.
     *
     * @return True if the preference is checked.
     */
    @Override
    public boolean isChecked() {
        // Reads mChecked directly, so values written without notification (onClick's auto-sync,
        // refreshChecked) are visible at once.
        return mChecked;
    }

    /**
     * Carries the checked value across state saves when the preference is not persistent; it is
     * written as an int, 1 for checked and 0 for unchecked.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
        boolean mChecked;

        SavedState(Parcel source) {
            super(source);
            // Reading must mirror writeToParcel: the parent state first, then one int.
            mChecked = source.readInt() == 1;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mChecked ? 1 : 0);
        }
    }

    /**
     * The tag on singleView takes precedence; when it holds an Integer it also refreshes
     * mWaitType. Otherwise the field keeps its last value, so direct field writes are only seen
     * while no tag is set.
     */
    public int getWaitType() {
        Object o = VViewUtils.getTag(singleView, R.id.torviria_switch_waittype_rom14);
        if (o instanceof Integer) {
            mWaitType = (int) o;
            if (VLogUtils.sIsDebugOn) {
                c_2.b(new StringBuilder().append(getTitle()).append(" getWaitType mWaitType="), mWaitType, TAG);
            }
        }
        return mWaitType;
    }

    /**
     * Returns false until a switch has been bound; otherwise it returns whatever v reports. The
     * two-argument overload behaves the same way through w.
     */
    public boolean setLoadingType(int type) {
        if (mVLoadingMoveBoolButton != null) {
            return mVLoadingMoveBoolButton.v(type);
        }
        return false;
    }

    public boolean setLoadingType(int type, int value) {
        if (mVLoadingMoveBoolButton != null) {
            return mVLoadingMoveBoolButton.w(type, value);
        }
        return false;
    }

    @Override
    public Object getWaitListener() {
        // A listener stored as a tag wins over mOnWaitListener; any other tag value is ignored.
        Object o = VViewUtils.getTag(singleView, R.id.torviria_switch_waitlistener_rom14);
        if (o instanceof VMoveBoolButton.j) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "getWaitListener waitListener=" + o);
            }
            return (VMoveBoolButton.j) o;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "getWaitListener mOnWaitListener=" + mOnWaitListener);
        }
        return mOnWaitListener;
    }

    public void notifySuspend(boolean notify) {
        notifySuspend = notify;
    }

    /**
     * The listener is stored in three places (the field, the inherited mMoveButtonWaitListener and
     * the singleView tag), so getWaitListener finds it whether or not a switch is bound. Passing
     * null switches a bound switch back to its no-listener configuration.
     */
    public void setOnWaitListener(VMoveBoolButton.j waitListener) {
        mOnWaitListener = waitListener;
        mMoveButtonWaitListener = mOnWaitListener;
        VViewUtils.setTag(singleView, R.id.torviria_switch_waitlistener_rom14, waitListener);
        if (mOnWaitListener != null && mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.q(true);
            mVLoadingMoveBoolButton.x(false);
            mVLoadingMoveBoolButton.z(mOnWaitListener);
            resetNotWaitChange(isChecked());
        } else if (mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.q(false);
            mVLoadingMoveBoolButton.x(true);
            mVLoadingMoveBoolButton.z(null);
        }
    }

    /**
     * setWaitType方法。
     *
     * @param type
     */
    public void setWaitType(int type) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, getTitle() + " setWaitType type=" + type + ",mListContent=" + mListContent);
        }
        // The field and the tag are written together; getWaitType prefers the tag when reading.
        mWaitType = type;
        VViewUtils.setTag(singleView, R.id.torviria_switch_waittype_rom14, mWaitType);
    }

    /**
     * isLoading方法。
     *
     * @return true代表正在转圈，false代表没有转圈
     */
    public boolean isLoading() {
        // An exception from m() is logged and reported as not loading.
        if (mVLoadingMoveBoolButton != null) {
            try {
                return mVLoadingMoveBoolButton.m();
            } catch (Exception e) {
                VLogUtils.e(TAG, "isLoading error:" + e);
            }
        }
        return false;
    }

    public void endLoading() {
        // Only acts when m() reports loading; startLoading below is the mirror case and only acts
        // when m() does not. Exceptions from g() and B() are logged and swallowed, but the m()
        // check itself sits outside the try.
        if (mVLoadingMoveBoolButton != null && mVLoadingMoveBoolButton.m()) {
            try {
                mVLoadingMoveBoolButton.g();
            } catch (Exception e) {
                VLogUtils.e(TAG, "endLoading error:" + e);
            }
        }
    }

    public void startLoading() {
        if (mVLoadingMoveBoolButton != null && !mVLoadingMoveBoolButton.m()) {
            try {
                mVLoadingMoveBoolButton.B();
            } catch (Exception e) {
                VLogUtils.e(TAG, "startLoading error:" + e);
            }
        }
    }

    /**
     * setNotWait方法。
     *
     * @param noWait
     * @param waitType {@link #ON_TO_OFF}, {@link #OFF_TO_ON} or {@link #BOTH_WAIT}
     */
    public void setNotWait(boolean noWait, int waitType) {
        // The switch is only updated if bound, but the wait type is always stored, so it applies
        // when a switch is bound later.
        if (mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.x(noWait);
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, getTitle() + " setNotWait status=" + waitType);
        }
        setWaitType(waitType);
    }

    /**
     * stopWaiting方法。
     *
     * @param status Set the default checked state.
     */

    public void stopWaiting(boolean status) {
        stopWaiting(status, -1);
    }

    /**
     * Applies the outcome of a wait. Loading is ended first if it is active, then p receives the
     * final value. The wait configuration is restored: BOTH_WAIT keeps waiting enabled, every
     * other type re-enables the no-wait path. Finally setChecked with animation stores and
     * persists the value.
     */
    public void stopWaiting(boolean status, int moveType) {
        VLogUtils.d(TAG, g_2.a("stopWaiting isChecked=", ",mWaitType=", status).append(getWaitType()).toString());
        if (mVLoadingMoveBoolButton != null && mVLoadingMoveBoolButton.m()) {
            VLogUtils.d(TAG, "stopWaiting endLoading");
            //调用停止转圈
            mVLoadingMoveBoolButton.g();
        }
        if (mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.p(status);
        }

        int tempWaitType = getWaitType();
        if (tempWaitType == BOTH_WAIT) {
            setNotWait(false, getWaitType());
        } else {
            setNotWait(true, getWaitType());
        }

        setChecked(status, true);
    }

    /**
     * Looks the summary up by the platform id android.R.id.summary in the holder.
     */
    protected void syncSummaryView(@NonNull PreferenceViewHolder holder) {
        syncSummaryView(holder.findViewById(android.R.id.summary));
    }

    /**
     * Syncs the summary view with the state of the preference.
     *
     * @param view The view for the summary.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void syncSummaryView(View view) {
        if (!(view instanceof TextView)) {
            return;
        }

        final TextView summaryView = (TextView) view;
        boolean useDefaultSummary = true;
        // Priority order: the on/off summary for the current state, then the general summary. If
        // all of them are empty, the view is set to GONE. Visibility is only written when it
        // changes.
        if (mChecked && !TextUtils.isEmpty(mSummaryOn)) {
            summaryView.setText(mSummaryOn);
            useDefaultSummary = false;
        } else if (!mChecked && !TextUtils.isEmpty(mSummaryOff)) {
            summaryView.setText(mSummaryOff);
            useDefaultSummary = false;
        }

        if (useDefaultSummary) {
            final CharSequence summary = getSummary();
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setText(summary);
                useDefaultSummary = false;
            }
        }

        int newVisibility = View.GONE;
        if (!useDefaultSummary) {
            newVisibility = View.VISIBLE;
        }
        if (newVisibility != summaryView.getVisibility()) {
            summaryView.setVisibility(newVisibility);
        }
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Parcelable state) {
        // Exact class comparison, not instanceof, so any other state, including a subclass of
        // SavedState or null, is handed to the superclass unchanged.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setChecked(myState.mChecked);
    }

    @Override
    @Nullable
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage, so only the parent state is
        // saved.
        if (isPersistent()) {
            return superState;
        }
        final SavedState myState = new SavedState(superState);
        myState.mChecked = isChecked();
        return myState;
    }

    public VMoveBoolButton getSwitchButton() {
        return mVMoveBoolButton;
    }

    public VLoadingMoveBoolButton getSwitchLoadingButton() {
        return mVLoadingMoveBoolButton;
    }

    @Override
    protected void onClick() {
        // Outside item-click mode, clicks are only handled here in the overseas build; in the
        // overseas build a click during loading is ignored.
        super.onClick();
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a(TAG, new StringBuilder().append(getTitle())
                    .append(",onClick mTempItemClick=").append(mTempItemClick)
                    .append(",mVLoadingMoveBoolButton=").append(mVLoadingMoveBoolButton)
                    .append(",mIsNotWait="), mIsNotWait);
        }
        if (!mTempItemClick && !VReflectionUtils.isOverSeas()) {
            return;
        }
        if (mVLoadingMoveBoolButton != null && mVLoadingMoveBoolButton.m()) {
            if (VReflectionUtils.isOverSeas()) {
                VLogUtils.d(TAG, "mVLoadingMoveBoolButton is loading");
                return;
            }
        }
        final boolean newValue = !isChecked();
        boolean autoSync = true;
        // When a switch is bound, the click goes to the button obtained through i(), the same
        // object initListContentLayout stores as mVMoveBoolButton. The local value only flips at
        // once when there is no wait type (-1) or mIsNotWait is set, and that flip neither
        // persists nor notifies.
        if (mVLoadingMoveBoolButton != null && mVLoadingMoveBoolButton.i() != null) {
            mVLoadingMoveBoolButton.i().performClick();
            if (VReflectionUtils.isOverSeas() && isSupportAmplitudeMotor) {
                mVLoadingMoveBoolButton.i().n0();
            }
            autoSync = mWaitType == -1 || mIsNotWait;
            if (autoSync) {
                mChecked = newValue;
                mTempChecked = newValue;
            }
        } else if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
        // A row rendered through mGoogleItemView gets its platform Switch set to the resulting
        // isChecked() value.
        if (mGoogleItemView != null) {
            final View view = mGoogleItemView.findViewById(android.R.id.switch_widget);
            if (view instanceof Switch) {
                VLogUtils.d(TAG, "mGoogleItemView view sync");
                ((Switch) view).setChecked(isChecked());
            }
        }
    }

    private void callPreferenceTreeClick() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "callPreferenceTreeClick ");
        }
        PreferenceManager pm = getPreferenceManager();
        if (pm != null) {
            PreferenceManager.OnPreferenceTreeClickListener mListener = pm.getOnPreferenceTreeClickListener();
            if (mListener != null) {
                mListener.onPreferenceTreeClick(this);
            }
        }
    }

    @Override
    protected void onAccessResponse() {
        super.onAccessResponse();
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, getTitle() + " ContentObserver onChange ");
        }
        // The state is refreshed 500 ms later on the row's message queue; nothing happens if no
        // row has been bound yet.
        if (mListContent != null) {
            mListContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAccessState();
                }
            }, 500);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Only applies with mAccessClickable and either the overseas flag or ROM version 12.0 or
        // later. The node is built like the row delegate's node, but also reports the checked
        // flag.
        if (mAccessClickable && (isOverSeas || VRomVersionUtils.getCurrentRomVersion() >= 12.0F)) {
            info.setStateDescription(isChecked() ? mTextOn : mTextOff);
            if (mAccessNewText == null) {
                mAccessNewText = new StringBuilder();
            }
            mAccessNewText.append(getTitle());
            if (!TextUtils.isEmpty(mSubtitle)) {
                mAccessNewText.append(".");
                mAccessNewText.append(mSubtitle);
            }
            info.setContentDescription(mAccessNewText.toString());
            info.setClassName(Switch.class.getName());
            info.setCheckable(true);
            info.setChecked(isChecked());
            mAccessNewText.setLength(0);
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        if (mVLoadingMoveBoolButton != null) {
            // Lets a bound switch release its state via n() before the preference leaves the
            // hierarchy.
            mVLoadingMoveBoolButton.n();
        }
    }

    /**
     * Unlike setChecked, it persists a changed or first value but sends no dependency or change
     * notification, so the row is not refreshed.
     */
    public void refreshChecked(boolean checked) {
        androidx.appcompat.widget.view.e_2.a(TAG,
                g_2.a("refreshChecked checked=", ",mChecked=", checked), mChecked);
        if (mChecked != checked || !mCheckedSet) {
            mChecked = checked;
            mTempChecked = checked;
            mCheckedSet = true;

            persistBoolean(checked);
        }
    }

    @Override
    @Nullable
    protected Object onGetDefaultValue(@NonNull TypedArray a, int index) {
        // A missing default attribute yields false.
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A persisted value wins over the default; a null default is treated as false.
        setChecked(getPersistedBoolean((Boolean) (defaultValue == null ? false : defaultValue)));
    }

    /**
     * If the listener refuses, the switch is reset to the opposite value through r; that path uses
     * mVLoadingMoveBoolButton, so it expects a bound switch. super.performClick() runs in both
     * cases.
     */
    public void performSwitchCheck(boolean check) {
        if (callChangeListener(check)) {
            setChecked(check);
        } else {
            mVLoadingMoveBoolButton.r(!check);
        }
        super.performClick();
    }

    @Override
    public void setBadgeVisibility(boolean showBadge) {
        // Only notifies when the badge state actually changes.
        if (mShowBadge != showBadge) {
            mShowBadge = showBadge;
            notifyChanged();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a(TAG, new StringBuilder().append(getTitle())
                    .append(" setChecked checked=").append(checked).append(",mChecked="), mChecked);
        }
        // A first call with an unchanged value only persists it. When accessibility touch is
        // enabled and a switch is bound, the switch is driven through p and the wait setup is
        // reset instead of rebuilding the row. Otherwise dependents and the row are notified.
        final boolean valueChanged = mChecked != checked;
        if (valueChanged || !mCheckedSet) {
            mChecked = checked;
            mTempChecked = checked;
            mCheckedSet = true;

            persistBoolean(checked);
            if ((valueChanged && !DeviceInfoUtils.isAccessibilityTouchEnabled(mContext))
                    || (valueChanged && mVLoadingMoveBoolButton == null)) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "setChecked notifyChanged");
                }
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            } else if (valueChanged && DeviceInfoUtils.isAccessibilityTouchEnabled(mContext)
                    && mVLoadingMoveBoolButton != null) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "setChecked VLoadingMoveBoolButton Anim");
                }
                mVLoadingMoveBoolButton.p(mChecked);
                resetNotWaitChange(mChecked);
            } else if (valueChanged) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "setChecked");
                }
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            }
        }
    }

    public void setChecked(boolean checked, boolean animation) {
        androidx.appcompat.widget.view.e_2.a(TAG,
                g_2.a("setChecked checked=", ",mChecked=", checked), mChecked);
        // With animation, the bound switch is driven through p (or the row is refreshed when none
        // is bound) and dependents are always notified. Without animation, notifications only
        // happen outside item-click mode with accessibility touch disabled. For example,
        // animation=false with mTempItemClick true stores and persists the value but notifies
        // nothing.
        final boolean valueChanged = mChecked != checked;
        if (valueChanged || !mCheckedSet) {
            mChecked = checked;
            mTempChecked = checked;
            mCheckedSet = true;
            persistBoolean(checked);
            if ((valueChanged && !mTempItemClick && !DeviceInfoUtils.isAccessibilityTouchEnabled(mContext)) && !animation) {
                VLogUtils.d(TAG, "setChecked notifyChanged");
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            } else if (animation) {
                if (mVLoadingMoveBoolButton != null) {
                    VLogUtils.d(TAG, "setChecked Anim");
                    mVLoadingMoveBoolButton.p(mChecked);
                    resetNotWaitChange(mChecked);
                } else {
                    VLogUtils.d(TAG, "setChecked Anim notify");
                    notifyChanged();
                }
                notifyDependencyChange(shouldDisableDependents());
            }
        }
    }

    protected void setCheckedAlways(boolean checked) {
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a(TAG,
                    g_2.a("setCheckedAlways checked=", ",mChecked=", checked), mChecked);
        }
        // Writes and persists even when the value is unchanged, so a rejected change can be forced
        // back onto the switch. Dependents are notified on every path; only the
        // accessibility-touch path in item-click mode with a bound switch drives the switch
        // instead of refreshing the row.
        final boolean valueChanged = mChecked != checked;
        mChecked = checked;
        mTempChecked = checked;
        mCheckedSet = true;
        persistBoolean(checked);
        if ((!mTempItemClick && !DeviceInfoUtils.isAccessibilityTouchEnabled(mContext))
                || (valueChanged && mVLoadingMoveBoolButton == null)) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "setCheckedAlways notifyChanged");
            }
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        } else if (mTempItemClick && DeviceInfoUtils.isAccessibilityTouchEnabled(mContext)
                && mVLoadingMoveBoolButton != null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "setCheckedAlways VLoadingMoveBoolButton Anim");
            }
            notifyDependencyChange(shouldDisableDependents());
            mVLoadingMoveBoolButton.p(mChecked);
            resetNotWaitChange(mChecked);
        } else {
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    @Override
    public boolean shouldDisableDependents() {
        // For example, with mDisableDependentsState false and mChecked false, dependents are
        // disabled; the superclass can still force disabling in any state.
        boolean shouldDisable = mDisableDependentsState ? mChecked : !mChecked;
        return shouldDisable || super.shouldDisableDependents();
    }

    @Override
    public void resetNotWaitChange(boolean isChecked) {
        // Re-applies the switch configuration for the current wait listener before computing the
        // per-type flag.
        if (getWaitListener() != null && mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.q(true);
            mVLoadingMoveBoolButton.x(false);
            mVLoadingMoveBoolButton.z(getWaitListener());
        } else if (mVLoadingMoveBoolButton != null) {
            mVLoadingMoveBoolButton.q(false);
            mVLoadingMoveBoolButton.x(true);
            mVLoadingMoveBoolButton.z(null);
        }
        VLogUtils.d(TAG,
                g_2.a("resetNotWaitChange isChecked=", ",mWaitType=", isChecked).append(mWaitType)
                        .append(",mVLoadingMoveBoolButton=").append(mVLoadingMoveBoolButton).toString());
        // The type is read through getWaitType so a tag set earlier is honoured. ON_TO_OFF makes
        // mIsNotWait true only while unchecked, and OFF_TO_ON only while checked. For example,
        // OFF_TO_ON with isChecked false gives false, so the next click in onClick waits.
        // BOTH_WAIT always clears the flag, even with no switch bound. Other types, including -1,
        // set the flag only when a switch is bound.
        int tempWaitType = getWaitType();
        switch (tempWaitType) {
            case ON_TO_OFF:
                if (mVLoadingMoveBoolButton != null) {
                    mIsNotWait = !isChecked;
                    mVLoadingMoveBoolButton.x(!isChecked);
                }
                break;
            case OFF_TO_ON:
                if (mVLoadingMoveBoolButton != null) {
                    mIsNotWait = isChecked;
                    mVLoadingMoveBoolButton.x(isChecked);
                }
                break;
            case BOTH_WAIT:
                mIsNotWait = false;
                if (mVLoadingMoveBoolButton != null) {
                    mVLoadingMoveBoolButton.x(false);
                }
                break;
            default:
                if (mVLoadingMoveBoolButton != null) {
                    mIsNotWait = true;
                    mVLoadingMoveBoolButton.x(true);
                }
                break;
        }
    }
}
