/*
 * A toolbar item frame that keeps one child at index 0 and swaps it by a UI mode number: mode 1
 * shows a check-state control, mode 2 a progress bar, and any other value the view built by the
 * subclass. ensureChild is the single place that builds or reuses the child for the current mode,
 * replaces whatever was at index 0, and copies the frame's click listener, enabled state and
 * accessibility split onto it. setViewGroupUIMode changes the mode and then calls ensureChild. The
 * listener, enabled and check-color setters keep fields so that a later swap can apply them again.
 */
package androidx.appcompat.widget.view;

import com.torviria.widget.toolbar.R;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.menu.VToolbarChildViewWrapClickListener;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.toolbar.CheckStateListener;
import com.torviria.widget.toolbar.VToolbar;

import toolbar.icons.ToolbarUtils;

/**
 * torviria toolbar的子视图包含有勾选框时的控件
 *
 * @param <ChildView> 子视图的 View 的继承类
 */
public abstract class VToolbarFrameLayoutMergVCheckBox<ChildView extends View> extends FrameLayout implements VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "VToolbarFrameLayoutMergVCheckBox";
    protected final VToolbar mVToolbar;
    /**
     * Only ever holds a CheckStateListener, created the first time mode 1 is used and kept
     * afterwards, so returning to mode 1 reuses the same control and its state.
     */
    protected View mVCheckBox;
    /**
     * Created lazily on the first switch to mode 2 and kept for later switches, like the check
     * control.
     */
    protected View mVProgressBar;
    /**
     * Starts at 0 before the constructor body runs, so the first ensureChild call always builds
     * the subclass child view.
     */
    protected int mViewGroupUIMode = 0;
    protected Context mContext;
    protected ChildView mChildView;
    /**
     * Holds the already wrapped listener, so that children installed later by ensureChild get the
     * same listener the frame has.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Only the night-mode bits of uiMode are kept here, so other configuration changes do not
     * count as a mode change.
     */
    private int mCurrentUiMode;
    private CheckStateListener.StatusChangedListener mVCheckTypeChangedListener;
    /**
     * Zero means no custom color; ensureChild applies a nonzero value again each time the check
     * control is installed.
     */
    private int mCustomCheckBackgroundColor = 0;
    private int mCustomCheckFrameColor = 0;

    public VToolbarFrameLayoutMergVCheckBox(Context context, VToolbar toolbar, int attrid, int resStyle) {
        super(context, null, attrid, resStyle);
        this.mContext = context;
        this.mVToolbar = toolbar;
        // Masking with UI_MODE_NIGHT_MASK keeps only the day/night bits that
        // onConfigurationChanged compares against.
        mCurrentUiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        initAttr();
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.3");
    }

    private void initAttr() {
        VReflectionUtils.setNightMode(this, 0);
        setFocusable(true);
        // The frame itself is laid out at its content size and centered inside the toolbar.
        setLayoutParams(new VToolbarInternal.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        VViewUtils.setClickAnimByTouchListener(this);
        // This runs inside the base constructor, so createChildView is first called before any
        // subclass field initializer or constructor body has run.
        ensureChild();
    }

    private void ensureChild() {
        // May be null on the first call, when the frame has no children yet.
        View oldChild = getChildAt(0);
        View usedView;
        if (mViewGroupUIMode == 1) {
            // The instanceof test is also false for null, so the control is built once and then
            // reused.
            if (!(mVCheckBox instanceof CheckStateListener)) {
                CheckStateListener.prepare(mVToolbar);
                mVCheckBox = new CheckStateListener(getContext());
                mVCheckBox.setId(R.id.torviria_vtoolbar_viewgroup_vcheckbox_rom14_0);
                ((CheckStateListener) mVCheckBox).setStatusChangedListener(new CheckStateListener.StatusChangedListener() {
                    @Override
                    public void onStatusChanged(CompoundButton button, int type) {
                        // Events are forwarded only while mode 1 is current; after switching away,
                        // the kept control stays alive, but its changes are not reported.
                        if (mVCheckTypeChangedListener != null && mVCheckBox != null && mViewGroupUIMode == 1) {
                            mVCheckTypeChangedListener.onStatusChanged(button, type);
                        }
                    }

                    public long getCheckBoxAnimDelay() {
                        return 150;
                    }
                });
            }
            usedView = mVCheckBox;
            CheckStateListener checkStateListener = (CheckStateListener) usedView;
            checkStateListener.setGravity(Gravity.CENTER);
            // The style is refreshed on every entry to mode 1, not only when the control is first
            // created.
            checkStateListener.refreshStyle();
            // Custom colors are set after refreshStyle, so a nonzero custom color is the last
            // value applied to the control.
            if(mCustomCheckFrameColor != 0) {
                checkStateListener.setCheckFrameColor(mCustomCheckFrameColor);
            }
            if(mCustomCheckBackgroundColor != 0) {
                checkStateListener.setCheckBackgroundColor(mCustomCheckBackgroundColor);
            }
        } else if (mViewGroupUIMode == 2) {
            if (!(mVProgressBar instanceof VProgressBar)) {
                mVProgressBar = new VProgressBar(getContext(), null);
                mVProgressBar.setId(R.id.torviria_vtoolbar_viewgroup_vprogressbar_rom14_0);
            }
            usedView = mVProgressBar;
        } else {
            // Built once and kept; leaving and re-entering the default mode reuses the same child
            // view.
            if (mChildView == null) {
                mChildView = createChildView();
            }
            usedView = mChildView;
        }

        // Layout params are requested for whichever view was chosen, so implementations receive
        // the check control and the progress bar as well as their own child.
        FrameLayout.LayoutParams params = getChildViewLayoutPrams(usedView);
        // indexOfChild returns -1 for null or for a view that is not attached here, and the max
        // turns that into 0. Example: on the first call, getChildAt(0) is null, so -1 becomes
        // index 0.
        final int targetIndex = Math.max(0, indexOfChild(oldChild));
        // The old child is detached even when it is the same view as usedView; its parent is then
        // null, so the check below attaches it again at the same index.
        if (oldChild != null) {
            ViewParent childParent = oldChild.getParent();
            if (childParent instanceof ViewGroup) {
                ((ViewGroup) childParent).removeView(oldChild);
            }
        }
        // A view may belong to only one parent at a time, so it is taken out of any other
        // ViewGroup before addView is called.
        if (usedView.getParent() != this) {
            ViewParent childParent = usedView.getParent();
            if (childParent instanceof ViewGroup) {
                ((ViewGroup) childParent).removeView(usedView);
            }
            addView(usedView, targetIndex, params);
        }

        // Applies the listener stored by setOnClickListener, which may still be null if none has
        // been set.
        VViewUtils.setOnClickListener(usedView, mOnClickListener);

        // The newly installed view starts with the frame's current enabled state.
        VViewUtils.setEnabled(usedView, isEnabled());
        VViewUtils.setClickAnimByTouchListener(usedView);

        // The frame takes focus while its child does not; for accessibility, the frame is hidden
        // and the child is exposed, so the child carries the spoken content.
        VViewUtils.setFocusable(usedView, false);
        VViewUtils.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        VViewUtils.setImportantForAccessibility(usedView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Called from ensureChild during base construction, as noted above, and afterwards only while
     * mChildView is still null.
     */
    public abstract ChildView createChildView();

    /**
     * Receives the check control and the progress bar as well as the subclass child.
     */
    public abstract FrameLayout.LayoutParams getChildViewLayoutPrams(View view);

    @Override
    public void setMyDynamicColor() {
    }

    @Override
    public void setMyDynamicColorNightMode() {
    }

    /**
     * Returns the subclass child even while mode 1 or 2 is showing another view in its place.
     */
    public ChildView getChildView() {
        return mChildView;
    }

    public CharSequence getChildViewContentDescription() {
        return mChildView.getContentDescription();
    }

    /**
     * Returns null until mode 1 has been entered at least once; after that it stays non-null, even
     * in other modes.
     */
    public CheckStateListener getVCheckBox() {
        if (!(mVCheckBox instanceof CheckStateListener)) {
            return null;
        }
        return (CheckStateListener) mVCheckBox;
    }

    /**
     * 获取勾选项的选中状态
     *
     * @return 不处于选中模式时返回-1，否则返回选中状态
     */
    public int getVCheckBoxSelectType() {
        // Because the control is kept after leaving mode 1, a real select type can still be
        // returned while another mode is showing.
        if (getVCheckBox() == null) {
            return -1;
        }
        return getVCheckBox().getSelectType();
    }

    public int getViewGroupUIMode() {
        return mViewGroupUIMode;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: switching between light and dark changes these bits and triggers the check; a
        // rotation alone leaves them equal, so nothing is applied.
        int currentUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mCurrentUiMode != currentUiMode) {
            mCurrentUiMode = currentUiMode;
            // System colors are applied here only when the toolbar follows the system palette.
            if (mVToolbar.isFollowSystemColor()) {
                ToolbarUtils.applySystemColor(mContext, mVToolbar, this);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs on every visibility change of this view or an ancestor, and applies colors without
        // the follow-system-color check used above.
        if (mVToolbar != null) {
            ToolbarUtils.applySystemColor(mContext, mVToolbar, this);
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float alpha) {
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColors) {
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColors) {
    }

    /**
     * Like the other system-color callbacks here, the frame keeps its colors; its child view
     * restyles itself.
     */
    @Override
    public void setViewDefaultColor() {
    }

    /**
     * Writes to the subclass child, which is the view exposed to accessibility; the frame itself
     * is marked as not important for accessibility.
     */
    public void setChildViewContentDes(CharSequence text) {
        VViewUtils.setContentDescription(mChildView, text);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Redirected to the subclass child, so the frame's own description is left unchanged.
        VViewUtils.setContentDescription(mChildView, contentDescription);
    }

    /**
     * Without a check control, this returns before storing, so a color set before mode 1 was ever
     * entered is not kept.
     */
    public void setCustomCheckBackgroundColor(int color) {
        if (!(mVCheckBox instanceof CheckStateListener)) {
            return;
        }
        CheckStateListener checkStateListener = (CheckStateListener)mVCheckBox;
        mCustomCheckBackgroundColor = color;
        checkStateListener.setCheckBackgroundColor(color);
    }

    /**
     * The same rule as the background color applies: the color is stored only when the control
     * exists, and ensureChild reapplies it on each later entry to mode 1.
     */
    public void setCustomCheckFrameColor(int color) {
        if (!(mVCheckBox instanceof CheckStateListener)) {
            return;
        }
        CheckStateListener checkStateListener = (CheckStateListener)mVCheckBox;
        mCustomCheckFrameColor = color;
        checkStateListener.setCheckFrameColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the kept check control and the subclass child, whether or not they
        // are showing; ensureChild also copies isEnabled onto each view it installs.
        super.setEnabled(enabled);
        VViewUtils.setEnabled(mVCheckBox, enabled);
        VViewUtils.setEnabled(mChildView, enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is wrapped through the toolbar once and stored, so the frame, the kept
        // children and any later child all share the same wrapped instance.
        super.setOnClickListener(this.mOnClickListener = VToolbarChildViewWrapClickListener.getWrapListener(mVToolbar, l));
        VViewUtils.setOnClickListener(mVCheckBox, mOnClickListener);
        VViewUtils.setOnClickListener(mChildView, mOnClickListener);
    }

    /**
     * 设置当前勾选框样式
     */
    public void setVCheckBoxSelectType(final int selectType, CheckStateListener.StatusChangedListener type) {
        // Does nothing when no check control exists yet.
        if (getVCheckBox() == null) {
            return;
        }
        getVCheckBox().setSelectType(selectType, type);
    }

    public void setVCheckTypeChangedListener(CheckStateListener.StatusChangedListener vCheckTypeChangedListener) {
        mVCheckTypeChangedListener = vCheckTypeChangedListener;
    }

    /**
     * 设置UI模式
     */
    public void setViewGroupUIMode(int mode) {
        // Setting the current mode again returns here, so the child is not rebuilt.
        if (mViewGroupUIMode == mode) {
            return;
        }
        mViewGroupUIMode = mode;
        // Before the swap, the kept check control, if any, is given this select type with a
        // listener that ignores changes and a zero animation delay.
        setVCheckBoxSelectType(30, new CheckStateListener.StatusChangedListener() {
            @Override
            public void onStatusChanged(CompoundButton buttonView, int state) {
            }

            public long getCheckBoxAnimDelay() {
                return 0L;
            }
        });
        // The mode field is already updated here, so ensureChild installs the view for the new
        // mode.
        ensureChild();
    }
}
