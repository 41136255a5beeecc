/*
 * Preference group that shows a header row, always reports itself disabled, and, in a card group,
 * gives each visible child a card type by position and copies the group's card margin, radius,
 * background and divider color to it. Binding runs in a fixed order: the base bind, then
 * loadVivoListItem styles the content padding, divider, heading and widget slot, then
 * initCardStyle updates the children, then the group's own card type is set to -1.
 * refreshCardStyle re-sorts the children, reruns initCardStyle without a holder and notifies only
 * children whose card type changed. The setters share fields with the base class and call
 * notifyChanged only when a value really differs, which causes a rebind.
 */
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.listitem.VListBase;
import com.torviria.widget.listitem.VListHeading;

public class PreferenceCategory extends PreferenceGroup  {
    private static final String TAG = "vandroidxpreference_6.0.2.1_PreferenceCategory";

    /**
     * Heading minimum height used in card groups: 38 dp when isPad() is true, 40 dp otherwise,
     * converted to pixels once per instance.
     */
    private final int mMinHeight = VPixelUtils.dp2Px(VDeviceUtils.isPad() ? 38 : 40);
    /**
     * Visible child count cached on each initCardStyle call.
     */
    private int mVisiblePreferenceCount = 0;

    public PreferenceCategory(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Reads this class's styled attributes after the base constructor has finished.
        loadVivoStyleRes(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void loadVivoStyleRes(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        // The base class reads its own attributes first; this override then sets mShowWidget from
        // vshowWidget, which defaults to false when the attribute is absent.
        super.loadVivoStyleRes(context, attrs, defStyleAttr, defStyleRes);

        // obtainStyledAttributes resolves each value from the XML attributes first, then
        // defStyleAttr, then defStyleRes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.VPreference, defStyleAttr, defStyleRes);
        mShowWidget = typedArray.getBoolean(R.styleable.VPreference_vshowWidget, false);
        // Recycling returns the TypedArray to the pool, so it must not be read after this line.
        typedArray.recycle();
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The helper call on the item view runs only on API 28 (P) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.core.content.pm.a_2.b(holder.itemView);
        }
        loadVivoListItem(holder);
        initCardStyle(holder);
        // Runs after initCardStyle has set the children's types; -1 is outside the 1 to 4 values
        // given to children.
        setCardType(-1);
    }

    @Override
    public boolean isEnabled() {
        // Always returning false keeps the row from responding to clicks, whatever the stored
        // enabled state is.
        return false;
    }

    @Override
    public boolean shouldDisableDependents() {
        // Dependents follow the base enabled state, not the hard-coded false above; without this
        // every dependent preference would always be disabled.
        return !super.isEnabled();
    }

    public PreferenceCategory(@NonNull Context context) {
        this(context, null);
    }

    public PreferenceCategory(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The default style comes from the library's preferenceCategoryStyle attribute and falls
        // back to the platform one when the theme does not set it.
        this(context, attrs, TypedArrayUtils.getAttr(context,
                R.attr.preferenceCategoryStyle, android.R.attr.preferenceCategoryStyle));
    }

    public PreferenceCategory(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Styles the bound row in order: content padding, divider, heading with its title, loading
     * state, summary and widget slot, then card-group heading sizing. The view listener is called
     * last, so it sees the final state.
     */
    private void loadVivoListItem(@NonNull PreferenceViewHolder holder) {
        //Divider//
        if (VLogUtils.sIsDebugOn) {
            StringBuilder tSb = new StringBuilder();
            tSb.append(getTitle());
            tSb.append(" loadVivoListItem holder=");
            tSb.append(holder.itemView);
            tSb.append(",mShowDivider=");
            androidx.appcompat.widget.view.e_2.a(TAG, tSb, mShowDivider);
        }
        // Each lookup returns null when the layout lacks that view, so every block below checks
        // before using it.
        View dividerView = (View) holder.itemView.findViewById(R.id.preference_divider);
        View headingView = (View) holder.itemView.findViewById(R.id.preference_heading);
        LinearLayout vListContainer = (LinearLayout) holder.itemView.findViewById(
                R.id.preference_category_content);
        if (vListContainer != null) {
            // A header with no title, summary, icon or widget layout collapses to zero minimum
            // height and zero top padding and is removed from focus and accessibility. Any of them
            // present gives 44 dp minimum height and 12 dp top padding.
            if (TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty((getSummary())) &&
                    getIcon() == null && getWidgetLayoutResource() == 0) {
                vListContainer.setMinimumHeight(0);
                vListContainer.setPadding(vListContainer.getPaddingLeft(), 0,
                        vListContainer.getPaddingRight(), vListContainer.getPaddingBottom());
                holder.itemView.setFocusable(false);
                holder.itemView.setFocusableInTouchMode(false);
                holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                vListContainer.setMinimumHeight(VPixelUtils.dp2Px(44));
                vListContainer.setPadding(vListContainer.getPaddingLeft(), VPixelUtils.dp2Px(12),
                        vListContainer.getPaddingRight(), vListContainer.getPaddingBottom());
            }
        }
        if (dividerView != null) {
            dividerView.setVisibility(mShowDivider ? View.VISIBLE : View.GONE);
            if (mShowDivider) {
                // With the divider shown, isPad() devices get 20 dp vertical and 30 dp horizontal
                // margins. When isOverSeas() is true and the merged ROM version is below 6, the
                // horizontal margins are then set to 0, replacing the tablet values.
                if (VDeviceUtils.isPad()) {
                    LinearLayout.LayoutParams linearLayoutParams
                            = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
                    linearLayoutParams.topMargin = VPixelUtils.dp2Px(20);
                    linearLayoutParams.bottomMargin = VPixelUtils.dp2Px(20);
                    linearLayoutParams.leftMargin = VPixelUtils.dp2Px(30);
                    linearLayoutParams.rightMargin = VPixelUtils.dp2Px(30);
                    dividerView.setLayoutParams(linearLayoutParams);
                }
                if (VReflectionUtils.isOverSeas()) {
                    if (VRomVersionUtils.getMergedRomVersion(mContext) < 6) {
                        LinearLayout.LayoutParams linearLayoutParams
                                = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
                        linearLayoutParams.leftMargin = VPixelUtils.dp2Px(0);
                        linearLayoutParams.rightMargin = VPixelUtils.dp2Px(0);
                        dividerView.setLayoutParams(linearLayoutParams);
                    }
                }
            }
            // Focus and accessibility are turned off for the divider whether it is shown or not.
            dividerView.setFocusable(false);
            dividerView.setFocusableInTouchMode(false);
            dividerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        //Heading//
        if (headingView instanceof VListHeading) {
            // Kept in a field so the card-group block below can resize the heading; it holds the
            // heading from the most recent bind.
            mListHeading = (VListHeading) headingView;
            // The heading is visible when any of title, loading indicator, summary or widget is
            // wanted. When none is, it is set to GONE and taken out of focus and accessibility.
            if (!TextUtils.isEmpty(getTitle()) || mShowLoading ||
                    !TextUtils.isEmpty(getSummary()) || mShowWidget) {
                mListHeading.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    d_2.a(mListHeading);
                }
            } else {
                mListHeading.setFocusable(false);
                mListHeading.setFocusableInTouchMode(false);
                mListHeading.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                ((VListHeading) headingView).setVisibility(View.GONE);
            }
            // 标题、加载状态、摘要
            ((VListHeading) headingView).J(getTitle());
            ((VListHeading) headingView).Z(mShowLoading);
            ((VListHeading) headingView).I(getSummary());

            // Widget slot: a view given through setWidget is used first. Otherwise a non-zero
            // widget layout is inflated once; its id and view are stored, so later binds take the
            // mWidgetView branch and reuse that view.
            if (mShowWidget) {
                if (mWidgetView != null) {
                    ((VListHeading) headingView).
                            a(4, mWidgetView);
                } else {
                    //Widget*//
                    if (getWidgetLayoutResource() != 0) {
                        if (mCustomWidgetLayout != getWidgetLayoutResource()) {
                            mCustomWidgetLayout = getWidgetLayoutResource();
                            // Inflating with a null root means the inflater applies no layout
                            // params from the XML root.
                            mWidgetView = LayoutInflater.from(getContext()).inflate(
                                    mCustomWidgetLayout, null);
                            ((VListHeading) headingView).
                                    a(4, mWidgetView);
                        }
                    } else {
                        ((VListHeading) headingView).
                                L(2);
                    }
                }
            } else {
                ((VListHeading) headingView).
                        L(1);
            }

            // -1 marks an unset heading margin; any other value is applied on every bind.
            if (mListHeadingSAEMargin != -1) {
                setMarginStartAndEnd(mListHeadingSAEMargin);
            }
            // Under a global theme the heading title color is looked up by resource id with a
            // named fallback. It is applied only when W() returns a non-null TextView.
            if (mIsGlobalTheme) {
                TextView title = ((VListHeading) headingView).W();
                if (title != null) {
                    title.setTextColor(VResUtils.getColor(mContext,
                            VGlobalThemeUtils.getGlobalIdentifier(mContext,
                                    PreferenceResUtils.
                                            getCategoryTitleThemeColorResID(),
                                    true,
                                    "vigour_preference_summary_ex_text_color",
                                    "color",
                                    "vivo")));
                }
            }
        } else {
            // Without a VListHeading, the plain android title TextView is passed to
            // categoryFollowSystemColor.
            categoryFollowSystemColor(getContext(), (TextView) holder.findViewById(android.R.id.title));
        }

        //系统卡式单元格*//
        if (this.isCardGroup()) {
            // In a card group the divider is always hidden, overriding the visibility set above.
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
            // An untitled heading is forced visible as a spacer exactly mCardSpacing tall with no
            // top margin. A titled heading wraps its content, is at least mMinHeight tall and has
            // mTitleCardSpacing above it.
            if (TextUtils.isEmpty(getTitle()) && mListHeading != null) {
                mListHeading.setVisibility(View.VISIBLE);
                mListHeading.setMinimumHeight(mCardSpacing);
                LinearLayout.LayoutParams linearLayoutParams
                        = (LinearLayout.LayoutParams) mListHeading.getLayoutParams();
                linearLayoutParams.height = mCardSpacing;
                linearLayoutParams.topMargin = 0;
                mListHeading.setLayoutParams(linearLayoutParams);
            } else if (!TextUtils.isEmpty(getTitle()) && mListHeading != null) {
                mListHeading.setMinimumHeight(mMinHeight);
                LinearLayout.LayoutParams linearLayoutParams
                        = (LinearLayout.LayoutParams) mListHeading.getLayoutParams();
                linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.topMargin = mTitleCardSpacing;
                mListHeading.setLayoutParams(linearLayoutParams);
            } else if (mListHeading != null) {
                mListHeading.setMinimumHeight(mMinHeight);
                LinearLayout.LayoutParams linearLayoutParams
                        = (LinearLayout.LayoutParams) mListHeading.getLayoutParams();
                linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.topMargin = 0;
                mListHeading.setLayoutParams(linearLayoutParams);
            }
            if (mListHeading != null) {
                // F receives 10 dp when isPad() is true and 4 dp otherwise.
                mListHeading.F(VPixelUtils.
                        dp2Px(VDeviceUtils.isPad() ? 10 : 4));
            }
        }


        // The listener runs after all styling, so changes it makes to the item view are not
        // overwritten by this method.
        if (mViewListener != null) {
            mViewListener.viewInit(holder.itemView);
        }
    }

    /**
     * The holder parameter is never read, which is why refreshCardStyle can pass null.
     */
    @Override
    public void initCardStyle(@Nullable PreferenceViewHolder holder) {
        // Non-card groups leave their children's card types untouched.
        if (!this.isCardGroup()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, getTitle() + " initCardStyle fail : is not cardGroup");
            }
            return;
        }
        //根据是否显示更新卡式
        getVisiblePreference();
        if (VLogUtils.sIsDebugOn) {
            c_2.b(new StringBuilder(getTitle() + " initCardStyle" + " isCardGroup:" + this.isCardGroup()
                    + ",count=" + getPreferenceCount() +
                    ",visibleCount=" + getVisiblePreferenceCount() +
                    ",mListContentSAEMargin=" + mListContentSAEMargin + ",mCardRadius="), mCardRadius
                    , TAG);
        }
        //判断单元格类型＊//
        mVisiblePreferenceCount = getVisiblePreferenceCount();
        // Card types go by position among visible children. A single child gets 1; otherwise the
        // first gets 2, the last 3 and each one between 4. For example, 4 visible children become
        // 2, 4, 4, 3.
        try {
            // With no visible children this return leaves the whole method, so the margin loop
            // below is skipped too.
            if (getVisiblePreferenceCount() == 0) {
                return;
            }
            if (!isCardGroup()) {
                return;
            }
            if (getVisiblePreferenceCount() == 1) {
                // Each visible child is expected to be a VPreference.
                final VPreference mChildPreference
                        = (VPreference) getVisiblePreference(0);
                mChildPreference.setCardType(1);
            } else if (getVisiblePreferenceCount() == 2) {
                final VPreference mFirstChildPreference
                        = (VPreference) getVisiblePreference(0);
                mFirstChildPreference.setCardType(2);
                final VPreference mLastChildPreference
                        = (VPreference) getVisiblePreference(1);
                mLastChildPreference.setCardType(3);
            } else {
                final VPreference firstChildPreference
                        = (VPreference) getVisiblePreference(0);
                firstChildPreference.setCardType(2);
                // Runs from the second index to the second-to-last, so with exactly 3 children
                // only index 1 gets type 4.
                for (int i = 1; i < getVisiblePreferenceCount() - 1; i++) {
                    final VPreference childPreference
                            = (VPreference) getVisiblePreference(i);
                    childPreference.setCardType(4);
                }
                final VPreference lastChildPreference
                        = (VPreference) getVisiblePreference(getVisiblePreferenceCount() - 1);
                lastChildPreference.setCardType(3);
                //debug
                if (VLogUtils.sIsDebugOn) {
                    for (int i = 0; i < getVisiblePreferenceCount(); i++) {
                        VLogUtils.d(TAG, getVisiblePreference(i).getTitle() + " getCardType:"
                                + getVisiblePreference(i).getCardType()
                                + ",order=" + getOrder());
                    }
                }
            }
        } catch (Exception e) {
            // 设置卡式类型出错时忽略，继续设置边距等属性
        }
        //动态设置边距和背景或其他相关属性/
        for (int i = 0; i < getVisiblePreferenceCount(); i++) {
            // Group card settings are pushed to each visible child on every call. Background and
            // divider color are copied only when non-zero, so 0 leaves the child's own value.
            final VPreference childVPreference = (VPreference)
                    getVisiblePreference(i);
            if (childVPreference != null) {
                childVPreference.mListContentSAEMargin = mListContentSAEMargin;
                childVPreference.setCardMargin(mCardMargin);
                childVPreference.setCardRadius(mCardRadius);
                if (mCardBackground != 0) {
                    childVPreference.setCardBackground(mCardBackground);
                }
                if (mCardDividerColor != 0) {
                    childVPreference.setDividerLineColor(mCardDividerColor);
                }
            }
        }
    }

    @Override
    public void refreshCardStyle() {
        // Sorting first makes the first, middle and last types follow the current order before
        // they are recomputed.
        sortPreferences();
        initCardStyle(null);

        // Holds this group's monitor while walking mVisiblePreferences, so it runs one at a time
        // with other code that synchronizes on the group.
        synchronized(this) {
            for (Preference preference : mVisiblePreferences) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, preference.getTitle()
                            + " lastCardType =  " + preference.getLastCardType()
                            + ",current=" + preference.getCardType());
                }
                //变化了的单元才需要更新
                if (preference.getLastCardType() != preference.getCardType()) {
                    // Only children whose type changed are notified, which avoids rebinding rows
                    // that look the same.
                    preference.notifyChanged();
                }
            }
        }
    }

    /**
     * This setter and the ones below compare first, so calling them again with the same value
     * causes no rebind.
     */
    public void setLoadingVisibility(boolean isShowLoading) {
        if (mShowLoading != isShowLoading) {
            mShowLoading = isShowLoading;
            notifyChanged();
        }
    }

    /**
     * Divider visibility and margins are applied only during binding, so the change shows after
     * the rebind that notifyChanged triggers.
     */
    public void setDividerVisibility(boolean isShowDivider) {
        if (mShowDivider != isShowDivider) {
            mShowDivider = isShowDivider;
            notifyChanged();
        }
    }

    @Override
    public void setWidgetVisibility(boolean isShowWidget) {
        if (mShowWidget != isShowWidget) {
            mShowWidget = isShowWidget;
            notifyChanged();
        }
    }

    @Override
    public void setWidget(View widget) {
        // Comparison is by reference, so passing the same view again does nothing; a new view is
        // placed in the heading on the next bind.
        if (mWidgetView != widget) {
            mWidgetView = widget;
            notifyChanged();
        }
    }
}
