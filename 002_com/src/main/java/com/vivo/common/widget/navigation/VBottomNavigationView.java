/*
 * A bottom navigation bar on an internal Material base that adds tabs at runtime, swaps each tab's
 * icon between a normal and a selected resource, and can play a Lottie animation on selection
 * before settling on the selected icon. iconStates and reselectListeners hold per-item data keyed
 * by MenuItem, and selectedItem tracks the current tab so its icon can be restored when another
 * tab is chosen. The selection listener set in the constructor restores the old icon, shows the
 * new one, and passes the selection to a static handler on the callback's activity. The badge
 * helpers look items up by index and need an existing badge; styleBadge creates one and sets its
 * colors, radii and typeface, the last two through reflection into BadgeDrawable's private fields.
 */
package com.vivo.common.widget.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.VBottomNavigationViewInternal;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.navigation.VNavigationBarViewInternal;
import com.vivo.space.forum.activity.TabSelectedCallback;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import com.torviria.core.utils.VTextWeightUtils;
import logging.LogHelper;

public class VBottomNavigationView extends VBottomNavigationViewInternal {
    /**
     * Set only through setActivityCallback, which takes a TabSelectedCallback; the selection
     * listener casts back to that type.
     */
    private ActivityCallback activityCallback;
    /**
     * Next id for addAnimatedItem; post-increment hands out 0, 1, 2… in add order.
     */
    private int itemIdCounter = 0;
    private MenuItem selectedItem;

    /**
     * Raw map from MenuItem to IconState, so each read needs a cast.
     */
    private final HashMap iconStates = new HashMap<>();

    /**
     * Drawable resource ids for both states plus an optional animation; a null animation means a
     * plain icon swap on selection.
     */
    private final class IconState {
        private final int normalIcon;
        private final int selectedIcon;
        private final LottieDrawable animation;

        public IconState(int normalIcon, int selectedIcon, LottieDrawable animation) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.animation = animation;
        }
    }

    public final void setActivityCallback(@NonNull TabSelectedCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    private void restoreIcon(@Nullable MenuItem item) {
        // Items with no stored state keep their icon. A null item also returns here unless a null
        // key was stored.
        if (!iconStates.containsKey(item)) {
            return;
        }

        IconState state = (IconState) iconStates.get(item);
        if (state == null) {
            return;
        }

        LottieDrawable animation = state.animation;
        // Stops a selection animation still in flight before the normal icon replaces it.
        if (animation != null && animation.isAnimating()) {
            animation.cancelAnimation();
        }

        item.setIcon(state.normalIcon);
    }

    private void showActiveIcon(MenuItem menuItem) {

        if (!iconStates.containsKey(menuItem)) {
            return;
        }

        final IconState state = (IconState) iconStates.get(menuItem);

        if (state == null) {
            return;
        }

        final LottieDrawable animation = state.animation;

        // Without an animation the static selected icon is shown at once.
        if (animation == null) {
            menuItem.setIcon(state.selectedIcon);
            return;
        }

        // The Lottie drawable becomes the icon. When it ends, the static selected icon is set only
        // if this item is still selected, so a tab left mid-animation is not switched back.
        menuItem.setIcon(animation);

        animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // Each listener removes itself on end or cancel, so repeated selections do not
                // pile listeners onto the same drawable.
                animation.removeAnimatorListener(this);
                if (selectedItem == menuItem) {
                    menuItem.setIcon(state.selectedIcon);
                }
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                animation.removeAnimatorListener(this);
            }
        });

        animation.playAnimation();
    }

    /**
     * Read from resources in the constructor and applied to badges by styleBadge.
     */
    private final int badgeColor;
    private final int badgeTextColor;
    private final int badgeRadiusWithText;
    private final int badgeRadius;

    /**
     * Throws IllegalArgumentException for an index past the menu and IllegalStateException when
     * the item has no badge yet; styleBadge creates the badge through getOrCreateBadge.
     */
    private BadgeDrawable getBadgeOrThrow(int index) {
        final MenuItem item = getMenuItemAt(index);
        if (item == null) {
            throw new IllegalArgumentException("the index of item is not valid");
        }
        BadgeDrawable badge = getBadge(item.getItemId());
        if (badge == null) {
            throw new IllegalStateException("you should add badge by 'addMenuBadge' firstly");
        } else {
            return badge;
        }
    }

    private MenuItem getMenuItemAt(int index) {
        // Rejects index ≥ size: with 3 items, index 3 gives 3 < 4 and throws.
        if (getMenu().size() < index + 1) {
            throw new IllegalArgumentException("the index of item is not valid");
        }
        final MenuItem item = getMenu().getItem(index);
        return item;
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, com.vivo.common.widget.navigation.R.attr.bottomNavigationStyle);
    }

    public VBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, 0);
        badgeColor = ContextCompat.getColor(context, com.vivo.common.widget.navigation.R.color.vigour_navigation_item_badge_color);
        badgeTextColor = ContextCompat.getColor(context, com.vivo.common.widget.navigation.R.color.vigour_navigation_item_badge_text_color);
        badgeRadiusWithText = context.getResources().getDimensionPixelOffset(com.vivo.common.widget.navigation.R.dimen.vigour_navigation_item_badge_radius_with_text);
        badgeRadius = context.getResources().getDimensionPixelOffset(com.vivo.common.widget.navigation.R.dimen.vigour_navigation_item_badge_radius_without_text);

        // A null tint list turns off icon tinting, so icons draw in their own colors.
        setItemIconTintList(null);
        setOnItemReselectedListener(new VNavigationBarViewInternal.OnItemReselectedListener() {
            @Override
            public final void onNavigationItemReselected(@NonNull MenuItem item) {
                // Items without a registered listener are ignored on reselection.
                if (reselectListeners.containsKey(item)) {
                    final ReselectListener reselectListener = (ReselectListener) reselectListeners.get(item);
                    if (reselectListener != null) {
                        reselectListener.onReselected();
                    }
                }
            }
        });

        setOnItemSelectedListener(new VBottomNavigationViewInternal.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Restores the old icon before selectedItem moves, so the previous tab goes back
                // to its normal icon.
                if (selectedItem != null) {
                    restoreIcon(selectedItem);
                }
                selectedItem = menuItem;
                showActiveIcon(menuItem);

                if (activityCallback != null) {
                    // 通过activity回传外部
                    VivoSpaceTabActivity.handleTabSelected((VivoSpaceTabActivity) ((TabSelectedCallback) activityCallback).activity, menuItem);
                }

                // Returning true lets the bar show the item as selected.
                return true;
            }
        });
    }

    public interface ActivityCallback {
    }

    //动态添加
    public final void addAnimatedItem(String itemText, int normalIcon, int activeIcon, LottieDrawable lottieDrawable) {
        // All items go into group 1 with order 0 and take the next counter id; the normal icon
        // shows until the item is selected.
        MenuItem itemAdded = getMenu().add(1, itemIdCounter++, 0, itemText);
        itemAdded.setIcon(normalIcon);
        iconStates.put(itemAdded, new IconState(normalIcon, activeIcon, lottieDrawable));
    }

    //是否开启红点
    public final void setBadgeVisible(int index, boolean visible) {
        BadgeDrawable badge = getBadgeOrThrow(index);
        badge.setVisible(visible);
    }

    //透明度
    public final void setBadgeAlpha(int index, int alpha) {
        BadgeDrawable badge = getBadgeOrThrow(index);
        badge.setAlpha(alpha);
    }

    //设置角标上数字
    public final void setBadgeNumber(int index, int number) {
        BadgeDrawable badge = getBadgeOrThrow(index);
        badge.setNumber(number);
    }

    //设置最大字数限制
    public final void setBadgeMaxCharacters(int index) {
        BadgeDrawable badge = getBadgeOrThrow(index);
        // Always applies a fixed limit of 4 characters.
        badge.setMaxCharacterCount(4);
    }

    //修改特定 item 的标题 图标
    public final void updateItem(int index, String title, int normalIcon, int activeIcon, LottieDrawable lottieDrawable) {
        // getMenuItemAt throws on a bad index rather than returning null.
        MenuItem item = getMenuItemAt(index);

        if (item != null) {
            item.setTitle(title);
            // Sets the icon to match the current selection before storing the new state; for the
            // selected item, showActiveIcon then replays the new animation when one is given.
            if (selectedItem == item) {
                item.setIcon(activeIcon);
            } else {
                item.setIcon(normalIcon);
            }
            iconStates.put(item, new IconState(normalIcon, activeIcon, lottieDrawable));

            if (selectedItem == item) {
                showActiveIcon(item);
            }
        }
    }

    //选中指定位置的 item，并切换为选中图标
    public final void selectItem(int index) {
        MenuItem item = getMenuItemAt(index);
        if (item != null) {
            // Selecting the current item again does nothing, so its icon is neither restored nor
            // replayed.
            if (selectedItem == item) return;

            restoreIcon(selectedItem);
            selectedItem = item;

            // selectedItem is updated before this call. Afterwards the static selected icon is
            // applied directly, with no animation.
            setSelectedItemId(item.getItemId());

            if (iconStates.containsKey(item)) {
                IconState state = (IconState) iconStates.get(item);
                if (state != null) {
                    item.setIcon(state.selectedIcon);
                }
            }
        }
    }

    //重复点击同一 item 时的回调
    public final void setReselectListener(int index, @NonNull ReselectListener reselectListener) {
        MenuItem item = getMenuItemAt(index);
        if (item != null) {
            // One listener per item; registering again for the same item replaces the earlier one.
            reselectListeners.put(item, reselectListener);
        }
    }

    public interface ReselectListener {
        void onReselected();
    }

    public final void styleBadge(int index) {
        final MenuItem item = getMenuItemAt(index);
        if (item != null) {
            // Creating the badge here is what lets the getBadgeOrThrow calls below succeed.
            BadgeDrawable badge = getOrCreateBadge(item.getItemId());
            badge.setBackgroundColor(badgeColor);
            badge.setBadgeTextColor(badgeTextColor);

            int htws = badgeRadiusWithText;
            BadgeDrawable htwBadge = getBadgeOrThrow(index);

            //htw
            try {
                int gravity;
                gravity = BadgeDrawable.TOP_END;
                // Sets the private badgeWithTextRadius field; any reflection failure, such as a
                // missing field, is logged and styling continues.
                Field declaredField = BadgeDrawable.class.getDeclaredField("badgeWithTextRadius");
                declaredField.setAccessible(true);
                declaredField.set(htwBadge, htws);
            } catch (Exception e) {
                LogHelper.error((String) e.getMessage(), "VBottomNavigationView", e);
            }

            //def
            int ws = badgeRadius;
            // Same lookup again; after both radii are written, invalidateSelf redraws the badge
            // with them.
            final Drawable badge2 = (Drawable) getBadgeOrThrow(index);
            try {
                int gravity = BadgeDrawable.TOP_END;
                Field declaredField = BadgeDrawable.class.getDeclaredField("badgeRadius");
                declaredField.setAccessible(true);
                declaredField.set(badge2, ws);
            } catch (Exception e) {
                LogHelper.error((String) e.getMessage(), "VBottomNavigationView", e);
            }

            badge2.invalidateSelf();


            //字体
            Typeface fontType = VTextWeightUtils.getHanYiTypeface(55);
            BadgeDrawable helperBadge = getBadgeOrThrow(index);
            try {
                int gravity = BadgeDrawable.TOP_END;
                // Reaches through two private fields, textDrawableHelper and then its textPaint,
                // to set the badge typeface; a null paint is skipped.
                Field declaredField = BadgeDrawable.class.getDeclaredField("textDrawableHelper");
                declaredField.setAccessible(true);
                TextDrawableHelper obj = (TextDrawableHelper) declaredField.get(helperBadge);

                Field declaredField2 = TextDrawableHelper.class.getDeclaredField("textPaint");
                declaredField2.setAccessible(true);
                TextPaint textPaint = (TextPaint) declaredField2.get(obj);
                if (textPaint != null) {
                    textPaint.setTypeface(fontType);
                }

            } catch (Exception e) {
                LogHelper.error((String) e.getMessage(), "VBottomNavigationView", e);
            }
        }
    }

    /**
     * Raw map from MenuItem to ReselectListener. It is declared after the constructor, but the
     * reselect listener reads it only when a reselection happens, after construction.
     */
    private final HashMap reselectListeners = new HashMap();
}
