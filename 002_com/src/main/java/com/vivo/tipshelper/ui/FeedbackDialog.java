/*
 * A bottom-sheet feedback dialog in which the user types up to 300 characters and checks issue
 * options shown as wrapping chips in a RecyclerView. onCreate builds the views and wires helper
 * listener objects constructed with this dialog. The commit button's enabled state is recomputed
 * from the text length and from whether the adapter has any checked option. handleCommitClick and
 * handleServiceClick cancel the dialog and then forward the clicked view to the listener
 * registered through the setters; handleCloseClick only cancels. getInputText and
 * getSelectedIssues read views created in onCreate, so the dialog has to be created before they
 * are called.
 */
package com.vivo.tipshelper.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.accessibility.g_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.sheet.BottomSheetDialog2;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.space.fenlalin.callcheck.CallCheckClickHandler;
import com.vivo.space.forum.activity.ListLoadMoreListener;
import com.vivo.space.forum.share.activity.SwitchClickListener;
import com.vivo.tipshelper.R;
import com.vivo.tipshelper.annotation.NonNull;
import com.vivo.tipshelper.util.CommitClickListener;
import com.vivo.tipshelper.util.CommonUtils;
import com.vivo.tipshelper.util.FeedbackDismissListener;
import com.vivo.tipshelper.util.FontSizeUtils;
import com.vivo.tipshelper.util.RepairClickListener;
import com.vivo.tipshelper.util.TalkBackManager;
import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;

public final class FeedbackDialog extends BottomSheetDialog2 implements View.OnTouchListener {

    /**
     * Kept from the constructor; onCreate inflates with it, and every later lookup of resources,
     * colours and system settings goes through it.
     */
    Context context;
    EditText inputEditText;
    /**
     * Created in onCreate, so addOptionalIssue and removeOptionalIssue do nothing before then, and
     * getSelectedIssues would meet a null field.
     */
    IssueAdapter issueAdapter;
    TextView countIndicator;
    private VButton commitButton;
    private VRecyclerView issueList;
    private CommitClickListener commitListener;
    RepairClickListener secondaryListener;
    private RepairClickListener serviceListener;
    private FeedbackDismissListener dismissListener;
    /**
     * Created lazily in onCreate and reused afterwards.
     */
    private TextWatcher textWatcher;

    // Enables the commit button depending on the input length and whether an issue is checked.
    final void updateCommitButton(Boolean hasCheckedIssue) {
        // With a checked option the note is optional, so an empty input still enables commit;
        // without one the input needs 1 to 300 characters, and a null text enables commit only
        // when an option is checked. Example: 0 characters with a checked option gives enabled, 0
        // characters with none checked gives disabled, and 301 characters gives disabled either
        // way.
        CharSequence text = inputEditText.getText();
        VButton button;
        boolean enabled;
        if (hasCheckedIssue) {
            button = commitButton;
            if (text != null && (text.length() < 0 || text.length() > 300)) {
                enabled = false;
            } else {
                enabled = true;
            }
        } else {
            button = commitButton;
            if (text == null || text.length() <= 0 || text.length() > 300) {
                enabled = false;
            } else {
                enabled = true;
            }
        }
        button.setEnabled(enabled);
    }

    public static void handleCommitClick(FeedbackDialog dialog, View view) {
        // The dialog is cancelled before the listener runs; its fields stay set, so the listener
        // can still read getInputText and getSelectedIssues.
        dialog.cancel();
        CommitClickListener listener = dialog.commitListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Static bridge so that an object holding only the dialog can recompute the commit button
     * after a check changes.
     */
    public static void updateCommitState(FeedbackDialog dialog, Boolean hasCheckedIssue) {
        dialog.updateCommitButton(hasCheckedIssue);
    }

    /** The close button: the dialog is cancelled, as a tap outside it would. */
    public static void handleCloseClick(FeedbackDialog dialog, View view) {
        dialog.cancel();
    }

    public static void handleServiceClick(FeedbackDialog dialog, View view) {
        // Same order as the commit click: close first, then forward the view; with no listener
        // set, only the cancel happens.
        dialog.cancel();
        RepairClickListener listener = dialog.serviceListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Builds the sheet: inflates the content, configures the counter, the commit button, the issue
     * list and accessibility, then attaches the text watcher and the click and dismiss listeners.
     * The window feature is requested before anything else because Android rejects feature
     * requests once content has been set.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        View content = LayoutInflater.from(context).inflate(R.layout.content_feedback_dialog, null);

        setTitle(R.string.tips_sdk_feedback_dialog_title);

        // The main button is set first and cleared below when the lookup fails; getPackageInfo
        // throws for a package that is not installed, and the empty catch turns that into a null
        // packageInfo.
        setMainButton(R.drawable.online_customer_service_icon, new OnlineServiceClickListener(this));

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.vivo.browser", 0);
        } catch (Exception ignore) {
        }

        // Hide the online service button when the browser is not installed
        if (packageInfo == null) {
            setMainButton(0, null);
        }

        inputEditText = content.findViewById(R.id.input);
        inputEditText.setOnTouchListener(this);

        try {
            // setTextCursorDrawable exists only from API 29, hence the version check; any failure
            // is logged and the default cursor stays.
            if (Build.VERSION.SDK_INT >= 29) {
                inputEditText.setTextCursorDrawable(R.drawable.ic_feedback_cursor);
            }
        } catch (Exception e) {
            SLog.e("FeedbackDialog", "e = " + e);
        }

        countIndicator = content.findViewById(R.id.count_indicator);
        // The counter starts at "0/300", and its spoken description uses the plural resource with
        // quantity 0 to match the empty input.
        countIndicator.setText(MessageFormat.format("{0}/{1}", 0, 300));
        String accessibleText = context.getResources().getQuantityString(
                R.plurals.tips_sdk_accessible_count, 0, 0, 300);
        countIndicator.setContentDescription(accessibleText);

        commitButton = content.findViewById(R.id.commit);
        // Stays disabled until updateCommitButton sees valid input or a checked option.
        commitButton.setEnabled(false);

        issueList = content.findViewById(R.id.issue_list);

        issueAdapter = new IssueAdapter(context);
        // The listener is built around this dialog; onItemCheckedChanged casts its target back to
        // FeedbackDialog to reach updateCommitState.
        issueAdapter.setSelectionListener(new ListLoadMoreListener(this));
        issueList.setAdapter(issueAdapter);

        // Auto-measure lets the RecyclerView take its height from the rows that FlowLayoutManager
        // lays out.
        RecyclerView.LayoutManager layoutManager = new FlowLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        issueList.setLayoutManager(layoutManager);
        issueList.addItemDecoration(new SpacingItemDecoration(this));

        setContentView(content);
        buildContent();
        getMainButton().setContentDescription(context.getString(R.string.tips_sdk_online_customer_service));

        if (Build.VERSION.SDK_INT >= 29) {
            g_2.f(getMainButton());
            g_2.f(getCloseButton());
        }
        setNightModeAware(true);
        TalkBackManager.setRoleDescription(getMainButton(),
                context.getString(R.string.tips_sdk_accessible_click_online_service));

        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // An existing watcher is removed before being added again, so repeated onCreate calls
        // leave exactly one watcher on the input.
        if (textWatcher != null) {
            inputEditText.removeTextChangedListener(textWatcher);
        } else {
            textWatcher = new CharCountWatcher(this);
        }
        inputEditText.addTextChangedListener(textWatcher);

        commitButton.setOnClickListener(new CallCheckClickHandler(this, 7));
        setCloseListener(new SwitchClickListener(this, 3));
        // The lambda reads dismissListener at dismiss time, so a listener set after onCreate still
        // receives the event.
        setOnDismissListener((dialogInterface) -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }
        });
    }

    @Override
    public final void dismiss() {
        // Once the dialog is gone, the input gives up focus; the null check covers a dismiss
        // before onCreate has created the view.
        super.dismiss();
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * Gaining focus re-applies the colour-dependent styling and the sheet offset; the input height
     * at the end is recomputed on every focus change, whether focus is gained or lost.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Context context = this.context;
        if (hasFocus) {
            int color = CommonUtils.getPrimaryColor(context);
            if (inputEditText != null && Build.VERSION.SDK_INT >= 29) {
                Drawable drawable = inputEditText.getTextCursorDrawable();
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so tinting does not change
                    // the cursor drawable shared with other views loaded from the same resource.
                    Drawable mutate = drawable.mutate();
                    mutate.setTint(color);
                    mutate.setTintMode(PorterDuff.Mode.SRC_IN);
                    inputEditText.setTextCursorDrawable(mutate);
                }
            }

            if (issueAdapter != null) {
                // Rebinding makes each chip read the current primary colour again in
                // onBindViewHolder.
                issueAdapter.notifyDataSetChanged();
            }

            if (inputEditText != null && inputEditText.getBackground() instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) inputEditText.getBackground();
                if (drawable != null) {
                    // 8dp is converted to pixels and passed through adjustFilletSize before it is
                    // used as the radius.
                    drawable.setCornerRadius(CommonUtils.adjustFilletSize(
                            CommonUtils.dpToPx(context, 8.0F)));
                    inputEditText.setBackground(drawable);
                }
            }
            if (getBehavior() != null) {
                VBottomSheetBehavior<LinearLayout> behavior = getBehavior();

                // Height of the navigation bar or gesture bar below the sheet
                int height = 0;
                boolean isSupport = false;
                // Whether a navigation bar exists is asked of the window manager service by
                // reflection: from API 29, hasNavigationBar takes a display id, and before that it
                // takes no argument. Any reflection failure is logged and leaves isSupport false.
                if (Build.VERSION.SDK_INT >= 29) {
                    int displayId = ((WindowManager) context.getSystemService(
                            Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getDisplayId();
                    try {
                        Class clz = Class.forName("android.view.WindowManagerGlobal");
                        Method method_get_instance = clz
                                .getMethod("getWindowManagerService");
                        Object obj_win_mgr_glb = method_get_instance.invoke(clz);
                        Method method_has_nav_bar = obj_win_mgr_glb.getClass()
                                .getMethod("hasNavigationBar", Integer.TYPE);
                        isSupport = (boolean) method_has_nav_bar.invoke(obj_win_mgr_glb, displayId);
                    } catch (Exception e) {
                        SLog.e("NavBarUtil", "Android Q isSupportNav error", e);
                    }
                } else {
                    try {
                        Class clz = Class.forName("android.view.WindowManagerGlobal");
                        Method method_get_instance = clz
                                .getMethod("getWindowManagerService");
                        Object obj_win_mgr_glb = method_get_instance.invoke(clz);
                        Method method_has_nav_bar = obj_win_mgr_glb.getClass()
                                .getMethod("hasNavigationBar");
                        isSupport = (boolean) method_has_nav_bar.invoke(obj_win_mgr_glb);
                    } catch (Exception e) {
                        SLog.e("NavBarUtil", "isSupportNav error", e);
                    }
                }

                // When there is a navigation bar and navigation_gesture_on is 0, the height comes
                // from the platform dimen navigation_bar_height, but only if that dimen exists and
                // the device has no permanent menu key.
                if (isSupport && Settings.Secure.getInt(context.getContentResolver(),
                        "navigation_gesture_on", 0) == 0) {
                    boolean hasMenuKey = ViewConfiguration.get(context)
                            .hasPermanentMenuKey();
                    int id = context.getResources().getIdentifier("navigation_bar_height",
                            "dimen", "android");
                    if (id > 0 && !hasMenuKey) {
                        height = context.getResources().getDimensionPixelSize(id);
                    }
                } else {
                    // Otherwise only the value 3 adds a gesture bar height, read by reflection;
                    // any other value, or a failed lookup, leaves height at 0.
                    int mode1 = Settings.Secure.getInt(context.getContentResolver(),
                            "navigation_gesture_on", 0);
                    if (mode1 == 3) {
                        try {
                            Class classType = Class.forName("android.util.FtDeviceInfo");
                            Method method = classType
                                    .getDeclaredMethod("getGestureBarHeight", Context.class);
                            height = (int) method.invoke(classType, context);
                        } catch (Exception e) {
                            SLog.e("NavBarUtil",
                                    "[initNaviGestureHeight] get gesture bar " + "height", e);
                        }
                    }
                }
                // Example: if dpToPx turns 30dp into 90px, a 48px navigation bar gives a bottom
                // offset of 138px, and no bar gives 90px.
                behavior.setBottomOffset(CommonUtils.dpToPx(context, 30.0F) + height);
            }

        }
        // The height is set in pixels from the input's current text size, so a changed font size
        // takes effect on the next focus change.
        if (inputEditText != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputEditText
                    .getLayoutParams();
            int textHeight = 0;
            // Two lines of text tall, or a fixed height at font level 3
            if (FontSizeUtils.getFontLevel(context) != 3) {
                Paint paint = inputEditText.getPaint();
                // Setting the paint to the view's text size makes the font metrics match what the
                // input draws.
                paint.setTextSize(inputEditText.getTextSize());
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float height1 = fontMetrics.bottom - fontMetrics.top;
                SLog.d("FeedbackDialog", "height = " + height1);
                // Example: a font height of 50px with 8dp converted to 24px gives (50 + 24) × 2 =
                // 148px.
                textHeight = (int) ((height1 + CommonUtils.dpToPx(context, 8.0F)) * 2.0F);
            } else {
                textHeight = CommonUtils.dpToPx(context, 52.0F);
            }
            layoutParams.height = textHeight;
            inputEditText.setLayoutParams(layoutParams);
        }

    }

    public final String getInputText() {
        // Returns an empty string rather than null when the editable is missing.
        return inputEditText.getText() != null ? inputEditText.getText().toString() : "";
    }

    public final ArrayList<String> getSelectedIssues() {
        // Returns the commit texts of the checked options, not their labels.
        return issueAdapter.getSelectedTexts();
    }

    public FeedbackDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onAttachedToWindow() {
        Window window = getWindow();
        if (window != null) {
            // The navigation bar colour is set before super.onAttachedToWindow runs; the window
            // flag and the visibility flags are applied after it.
            window.setNavigationBarColor(Color.WHITE);
        }
        super.onAttachedToWindow();
        if (window != null) {
            // The visibility flags lay the content out as if the navigation and status bars were
            // hidden, so the decor view extends behind them.
            window.addFlags(33554432);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public final void setCommitListener(CommitClickListener listener) {
        commitListener = listener;
    }

    public final void setServiceListener(RepairClickListener listener) {
        serviceListener = listener;
    }

    public final void setDismissListener(FeedbackDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Adds the fifth option; it is ignored before onCreate and takes effect only when the list has
     * exactly four items.
     */
    public final void addOptionalIssue() {
        if (issueAdapter != null) {
            issueAdapter.addExtraItem();
        }
    }

    /**
     * Removes the fifth option when present; it is a no-op before onCreate or when only four items
     * exist.
     */
    public final void removeOptionalIssue() {
        if (issueAdapter != null) {
            issueAdapter.removeExtraItem();
        }
    }

    public final void setSecondaryListener(RepairClickListener listener) {
        this.secondaryListener = listener;
    }

    /**
     * Returning false leaves the event to the input itself, so typing, selection and scrolling
     * still work; only the parent's interception is toggled.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Let the input scroll inside the sheet while it is being touched
        if (v.getId() == R.id.input) {
            // The parent stops intercepting from the first event of the gesture and is released
            // again on ACTION_UP.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    // Lays out items left to right and wraps to a new row when the width is reached.
    private static final class FlowLayoutManager extends RecyclerView.LayoutManager {

        /**
         * Children wrap their content, so each chip is measured at its own size.
         */
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Lays out every item in a single pass with no scrolling: all children are scrapped, then
         * each is added, measured and placed. accumulateWidth is the right edge of the current
         * row; when it reaches or passes the width, the child starts a new row at x = 0, moved
         * down by the tallest height of the row it left. Example: with width 100 and three 40px
         * chips, the first two sit at 0–40 and 40–80, and the third makes the edge 120 ≥ 100, so
         * it goes to 0–40 on the next row.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            int width = getWidth();
            int accumulateWidth = 0;
            int maxRowHeight = 0;
            int currentRowHeight = 0;
            for (int i = 0; i < getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(child);
                int childHeight = getDecoratedMeasuredHeight(child);
                accumulateWidth += childWidth;
                if (accumulateWidth >= width) {
                    // When a wrap happens before any height has been recorded, the row still moves
                    // down by the child's own height.
                    if (maxRowHeight == 0) {
                        maxRowHeight = childHeight;
                    }
                    currentRowHeight += maxRowHeight;
                    layoutDecorated(child, 0, currentRowHeight, childWidth,
                            currentRowHeight + childHeight);
                    // The new row's tallest height starts from this child, and its right edge from
                    // this child's width.
                    maxRowHeight = childHeight;
                    accumulateWidth = childWidth;
                } else {
                    layoutDecorated(child, accumulateWidth - childWidth, currentRowHeight,
                            accumulateWidth, currentRowHeight + childHeight);
                    // Tracks the tallest chip in the row so that the next row begins below it.
                    maxRowHeight = Math.max(maxRowHeight, childHeight);
                }
            }
        }
    }

    /**
     * Holds the issue options and their checked state; the model keeps that state rather than the
     * CheckBox, so recycled views show the right value after rebinding.
     */
    static final class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<IssueOption> items = new ArrayList<>();
        /**
         * Weak, so the adapter does not keep the context alive; addExtraItem does nothing once the
         * reference has been cleared.
         */
        private WeakReference<Context> contextRef;

        private ListLoadMoreListener selectionListener;

        IssueAdapter(Context context) {
            contextRef = new WeakReference<>(context);
            // Four options are added in a fixed order; if the context is already gone, the list
            // stays empty.
            context = contextRef.get();
            if (context != null) {
                items.add(new IssueOption(
                        context.getString(R.string.tips_sdk_feedback_type_1),
                        context.getString(R.string.tips_sdk_feedback_type_1_commit)));

                items.add(new IssueOption(
                        context.getString(R.string.tips_sdk_feedback_type_2),
                        context.getString(R.string.tips_sdk_feedback_type_2_commit)));

                items.add(new IssueOption(
                        context.getString(R.string.tips_sdk_feedback_type_3),
                        context.getString(R.string.tips_sdk_feedback_type_3_commit)));

                items.add(new IssueOption(
                        context.getString(R.string.tips_sdk_feedback_type_4),
                        context.getString(R.string.tips_sdk_feedback_type_4_commit)));
            }
        }

        /**
         * Records the new state on the item first, so that hasCheckedItem sees it, then has the
         * dialog held by the listener recompute its commit button. Checked chips take the primary
         * colour passed in, and unchecked ones take the item colour resource.
         */
        public static void onItemCheckedChanged(IssueAdapter adapter, IssueOption item,
                                                ItemViewHolder holder, int checkedColor,
                                                Context context, boolean checked) {
            item.checked = checked;
            View checkBox = holder.checkBox;
            TalkBackManager.setRoleDescription(checkBox, checkBox.getContext()
                    .getString(!item.checked ? R.string.tips_sdk_accessible_checked
                            : R.string.tips_sdk_accessible_uncheck));
            ListLoadMoreListener listener = adapter.selectionListener;
            if (listener != null) {
                Boolean hasChecked = adapter.hasCheckedItem();
                // The cast requires the listener to be built around a FeedbackDialog, as it is in
                // onCreate.
                FeedbackDialog.updateCommitState((FeedbackDialog) listener.target, hasChecked);
            }
            int textColor = !checked
                    ? ContextCompat.getColor(context, R.color.tips_sdk_feedback_item_color)
                    : checkedColor;
            holder.checkBox.setTextColor(textColor);
        }

        public final ArrayList<String> getSelectedTexts() {
            ArrayList<String> selected = new ArrayList<>();
            // Keeps list order; an empty result means nothing is checked.
            for (IssueOption item : items) {
                if (item.checked) {
                    selected.add(item.commitText);
                }
            }
            return selected;
        }

        public final void setSelectionListener(ListLoadMoreListener listener) {
            this.selectionListener = listener;
        }

        public final boolean hasCheckedItem() {
            for (IssueOption item : items) {
                if (item.checked) {
                    return true;
                }
            }
            return false;
        }

        public final void removeExtraItem() {
            // Index 4 is the fifth option only when exactly five exist, so the size test makes
            // repeated calls harmless.
            if (items.size() == 5) {
                items.remove(4);
                notifyDataSetChanged();
            }
        }

        public final void addExtraItem() {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            // The size test keeps the fifth option from being added twice.
            if (items.size() == 4) {
                items.add(new IssueOption(
                        context.getString(R.string.tips_sdk_feedback_type_5),
                        context.getString(R.string.tips_sdk_feedback_type_5_commit)));
                notifyDataSetChanged();
            }
        }

        /**
         * Rebinds a chip fully from its IssueOption: text, checked state, colours, pill
         * background, size cap and accessibility text.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IssueOption item = items.get(position);
            if (holder instanceof ItemViewHolder && item != null) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                CommonUtils.applyFontType(itemHolder.checkBox, 65);

                itemHolder.checkBox.setText(item.label);
                // The previous listener is detached before setChecked, so restoring this item's
                // state does not trigger the listener left over from an earlier bind.
                itemHolder.checkBox.setOnCheckedChangeListener(null);
                itemHolder.checkBox.setChecked(item.checked);

                Context context = itemHolder.checkBox.getContext();
                int primaryColor = CommonUtils.getPrimaryColor(
                        itemHolder.checkBox.getContext());
                int radius = CommonUtils.adjustFilletSize(CommonUtils.dpToPx(
                        itemHolder.checkBox.getContext(), 99.0F));
                Drawable background = itemHolder.checkBox.getBackground();
                if (background instanceof StateListDrawable) {
                    StateListDrawable drawable =
                            (StateListDrawable) itemHolder.checkBox.getBackground();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From API 29, each state drawable gets the pill radius (99dp through
                        // adjustFilletSize), and the first one is also filled with the primary
                        // colour at alpha 38 of 255, about 15%. Each state drawable is cast to
                        // GradientDrawable.
                        for (int i = 0; i < drawable.getStateCount(); i++) {
                            GradientDrawable itemDrawable = (GradientDrawable)
                                    drawable.getStateDrawable(i);
                            if (itemDrawable != null) {
                                if (i == 0) {
                                    itemDrawable.setColor(primaryColor);
                                    itemDrawable.setAlpha(38);
                                }
                                itemDrawable.setCornerRadius(radius);
                            }
                        }
                    }
                    itemHolder.checkBox.setBackground(drawable);
                }
                itemHolder.checkBox.setTextColor(item.checked ? primaryColor :
                        ContextCompat.getColor(itemHolder.checkBox.getContext(),
                                R.color.tips_sdk_feedback_item_color));
                itemHolder.checkBox.setOnCheckedChangeListener(
                        new CheckedChangeListener(this, item, itemHolder, primaryColor, context));

                // Starting from the size captured at creation keeps the cap below from shrinking
                // the text again on every rebind.
                itemHolder.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemHolder.baseTextSize);
                // Caps the text size at font level 7 when the system font level is larger
                Context fontContext = itemHolder.checkBox.getContext();
                ArrayList<TextView> fontViews = new ArrayList<>();
                fontViews.add(itemHolder.checkBox);
                try {
                    int level = FontSizeUtils.getFontLevel(fontContext);
                    float[] sizes = FontSizeUtils.getFontSizes();
                    // The size scales by sizes[6] / sizes[level - 1]. Example: a 30px text at a
                    // level whose entry is 1.5 times sizes[6] becomes 20px. Levels up to 7 keep
                    // the restored size, and a level beyond the array length is ignored.
                    if (level > 7 && level > 0 && level <= sizes.length) {
                        for (TextView view : fontViews) {
                            float limitSize = view.getTextSize() / sizes[level - 1] * sizes[6];
                            SLog.d("FontSizeUtils", "need limt font size, current sys level=" + level
                                    + ", limit level=" + 7 + ", current size=" + view.getTextSize()
                                    + ", limit size=" + limitSize);
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitSize);
                        }
                    }
                } catch (Exception e) {
                    SLog.e("FontSizeUtils", "resetFontsizeIfneeded error=" + e.getMessage());
                }

                // The label is spoken as the description, and the role text is chosen from the
                // checked state just restored.
                itemHolder.checkBox.setContentDescription(item.label);
                TalkBackManager.setRoleDescription(itemHolder.checkBox,
                        itemHolder.checkBox.getContext().getString(
                                itemHolder.checkBox.isChecked() ?
                                        R.string.tips_sdk_accessible_uncheck :
                                        R.string.tips_sdk_accessible_checked));
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.feedback_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            holder.checkBox = itemView.findViewById(R.id.checkbox);
            // The inflated text size is kept as the base that each bind restores.
            holder.baseTextSize = holder.checkBox.getTextSize();

            ReflectUtil.setViewNightMode(holder.checkBox, 0);

            return holder;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * label is what the chip shows, commitText is what getSelectedTexts reports, and checked
         * starts false.
         */
        static final class IssueOption {

            String label;
            String commitText;
            boolean checked = false;

            IssueOption(String label, String commitText) {
                this.label = label;
                this.commitText = commitText;
            }
        }

        /**
         * Caches the CheckBox and its original text size, both filled in by onCreateViewHolder.
         */
        static final class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            CheckBox checkBox;
            float baseTextSize;
        }
    }
}
