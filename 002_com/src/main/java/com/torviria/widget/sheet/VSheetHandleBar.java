/*
 * RelativeLayout that inflates one icon and serves as an accessibility control for a
 * VBottomSheetBehavior, exposed as a scrollable seek bar with forward and backward scroll actions.
 * It keeps its own copy of the sheet state, updated through onStateChanged. That copy drives both
 * the spoken state description and the choice of the next state when an accessibility scroll is
 * performed. Background setters are redirected to the icon.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.torviria.core.utils.VReflectionUtils;

public class VSheetHandleBar extends RelativeLayout {

    private ImageView icon;
    private Context context;
    private VBottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts as STATE_HIDDEN, which keeps the first settled state from being announced; only
     * settled states, never dragging or settling, are stored.
     */
    private int state = VBottomSheetBehavior.STATE_HIDDEN;

    public VSheetHandleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VSheetHandleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_sheet_handle_bar_rom14_0, this);
        icon = view.findViewById(R.id.sheet_bar_icon);
        VReflectionUtils.setNightMode(icon, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.core.view.accessibility.g_2.f(icon);
        }
    }

    /**
     * Scroll actions from the expanded and collapsed states change nothing until a behavior is set
     * here.
     */
    public void setBottomSheetBehavior(VBottomSheetBehavior behavior) {
        bottomSheetBehavior = behavior;
    }

    @Override
    public void setBackground(Drawable background) {
        if (icon != null) {
            icon.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (icon != null) {
            icon.setBackgroundDrawable(d);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (icon != null) {
            icon.setBackgroundResource(resid);
        }
    }

    /**
     * Changes that arrive while the bar is not visible are not recorded, and dragging or settling
     * are skipped as transient. A settled state is announced only when it differs from the stored
     * one and the stored one is not hidden. Example: stored HIDDEN, then COLLAPSED, is stored
     * silently; COLLAPSED, then EXPANDED, announces the expanded string.
     */
    public void onStateChanged(int newState) {
        if(getVisibility() != VISIBLE) {
           return;
        }
        if(newState != VBottomSheetBehavior.STATE_DRAGGING && newState != VBottomSheetBehavior.STATE_SETTLING){
            if (state != VBottomSheetBehavior.STATE_HIDDEN && state != newState) {
                Resources resources = getResources();
                state = newState;
                switch(state) {
                    case VBottomSheetBehavior.STATE_EXPANDED:
                        announceForAccessibility(resources.getString(R.string.torviria_sheet_state_change_to_expan_rom14_0));
                        break;
                    case VBottomSheetBehavior.STATE_COLLAPSED:
                        announceForAccessibility(resources.getString(R.string.torviria_sheet_state_change_to_collapse_rom14_0));
                        break;
                    case VBottomSheetBehavior.STATE_HALF_EXPANDED:
                        announceForAccessibility(resources.getString(R.string.torviria_sheet_state_change_to_half_expan_rom14_0));
                        break;
                    // Any other settled state, HIDDEN included, is stored without an announcement,
                    // so the change that follows it is silent too.
                    default:
                }
            } else {
                state = newState;
            }
        }
    }

    /**
     * On Android R and up the state description names the stored state; any state other than
     * expanded, collapsed or half expanded gets none.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", getResources().getString(R.string.torviria_sheet_drag_view_roledescription_rom14_0));
        info.setScrollable(true);
        info.setClassName(SeekBar.class.getName());
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            switch(state) {
                case VBottomSheetBehavior.STATE_EXPANDED:
                    info.setStateDescription(getResources().getString(R.string.torviria_sheet_expand_state_rom14_0));
                    break;
                case VBottomSheetBehavior.STATE_COLLAPSED:
                    info.setStateDescription(getResources().getString(R.string.torviria_sheet_collapse_state_rom14_0));
                    break;
                case VBottomSheetBehavior.STATE_HALF_EXPANDED:
                    info.setStateDescription(getResources().getString(R.string.torviria_sheet_half_expand_state_rom14_0));
                    break;
                default:
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle args) {
        Resources resources = getResources();
        // 8192 is AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD and steps the sheet down. Expanded
        // goes to collapsed when fitting contents, else to half expanded. Half expanded goes to
        // collapsed. Collapsed only repeats the collapsed announcement.
        if (action == 8192) {
            switch(state) {
                case VBottomSheetBehavior.STATE_EXPANDED:
                    if (bottomSheetBehavior != null) {
                        if (bottomSheetBehavior.isFitToContents()) {
                            bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_COLLAPSED);
                        } else {
                            bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_HALF_EXPANDED);
                        }
                    }
                    break;
                case VBottomSheetBehavior.STATE_COLLAPSED:
                    announceForAccessibility(resources.getString(R.string.torviria_sheet_state_change_to_collapse_rom14_0));
                    break;
                case VBottomSheetBehavior.STATE_HALF_EXPANDED:
                    bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_COLLAPSED);
                    break;
                default:
            }
            // Both scroll actions report handled even when the stored state leaves nothing to do,
            // such as hidden.
            return true;
        } else if (action == 4096) {
            switch(state) {
                case VBottomSheetBehavior.STATE_EXPANDED:
                    announceForAccessibility(resources.getString(R.string.torviria_sheet_state_change_to_expan_rom14_0));
                    break;
                case VBottomSheetBehavior.STATE_COLLAPSED:
                    if (bottomSheetBehavior != null) {
                        if (bottomSheetBehavior.isFitToContents()) {
                            bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_HALF_EXPANDED);
                        }
                    }
                    break;
                case VBottomSheetBehavior.STATE_HALF_EXPANDED:
                    bottomSheetBehavior.setState(VBottomSheetBehavior.STATE_EXPANDED);
                    break;
                default:
            }
            return true;
        } else {
            // Every action other than the two scrolls gets the default View handling.
            return super.performAccessibilityAction(action, args);
        }
    }
}
