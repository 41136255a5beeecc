/*
 * Builds and runs a bottom-sheet dialog. Callers first store the title, description, buttons and
 * content through setters. buildContent() then inflates a container, picks a header layout, puts
 * header and content into the sheet view, and hands the root view to Dialog.setContentView. A
 * VBottomSheetBehavior moves the sheet; its callback records states for restoring on back press,
 * calls cancel() on state 5, and starts the scrim fade-out when a dismiss is requested. Showing
 * runs through onCreate (window and scrim setup), onStart (corners, then an instant show or a
 * LayoutListener-driven entry) and onAttachedToWindow, which enables cancel() and dismiss();
 * uiMode changes retheme colours and icons, and on tablets pointer events are forwarded to a
 * HoverEffectDelegate.
 */
package com.torviria.widget.sheet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.SizeF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.grid.GridConfigManager;
import app.grid.GridHost;
import app.grid.ResponsiveState;
import hover.ButtonAction;
import hover.HoverEffectDelegate;
import hover.HoverTargetInfo;
import metrics.SheetMetrics;
import spring.SpringAnimationBuilder;
import symbol.SymbolDrawableFactory;

import com.torviria.core.utils.RefreshRateRequester;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFeatureUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.dividerline.VDivider;
import com.vivo.space.forum.share.activity.SwitchClickListener;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements GridHost so the GridConfigManager made in the constructor has this dialog as its
 * host, and ComponentCallbacks so onStart() can register it with the themed context for
 * configuration changes.
 */
public class BottomSheetDialog2 extends Dialog implements GridHost, ComponentCallbacks {
    private FrameLayout rootLayout;
    private CoordinatorLayout coordinatorLayout;
    /**
     * The view holding header and content. createSheetLayout() creates it together with behavior,
     * so a non-null sheetLayout implies a non-null behavior.
     */
    VCustomRoundRectLayout sheetLayout;
    private VBottomSheetBehavior<LinearLayout> behavior;
    /**
     * Holds what the setters gather until buildContent() reads it: key is the title, label the
     * description, order the title gravity, state the main button icon resource, view and
     * layoutParams the content, and container a custom subtitle header.
     */
    HoverTargetInfo sheetParams;
    boolean adaptiveEnabled;
    boolean nightModeAware;
    /**
     * Passed to the behavior. setCancelable() keeps it in step and setCanceledOnTouchOutside(true)
     * forces it true; when it is false and the close button is GONE, back collapses the sheet
     * instead of closing it.
     */
    boolean hideable;
    /**
     * Resolved lazily from the theme's windowCloseOnTouchOutside by shouldCancelOnTouchOutside().
     * attrsResolved marks the value as known, whether it came from the theme or from
     * setCanceledOnTouchOutside().
     */
    private boolean cancelOnTouchOutside = true;
    private boolean attrsResolved;
    private boolean lightNavigationBar = true;
    private boolean draggable = true;
    private boolean registerConfigCallbacks = true;
    private boolean fixedHeight = false;
    /**
     * -1 until setMaxHeight() is called before the behavior exists; createSheetLayout() then hands
     * the stored value to the behavior.
     */
    private int maxHeight = -1;
    private boolean edgeToEdge;
    private boolean hasCloseIconTint = false;
    private int closeIconTint = 0;
    /**
     * Back-press state fed by behaviorCallback. currentState is the last accepted state, 0 meaning
     * none yet. lastStableState is the state before a change recorded as stable. lastSettledState
     * is the last reported state, except a 3 that was ignored. canRestoreState tells
     * onBackPressed() to return to lastStableState.
     */
    private boolean canRestoreState = false;
    private int currentState = 0;
    private int lastSettledState = 0;
    private int lastStableState = 0;
    private int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 32 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, applied in onCreate().
     */
    private int softInputMode = 32;
    /**
     * -1 means onCreate() leaves the window gravity alone at that step.
     */
    private int windowGravity = -1;
    /**
     * True between onAttachedToWindow() and onDetachedFromWindow(); cancel() and dismiss() return
     * at once while it is false.
     */
    private boolean isAttached;
    /**
     * Whether the header's title text shows; applied when the header is built.
     */
    private boolean titleVisible = true;
    /**
     * Built by buildContent(). Later calls without a subtitle container reuse it, and a subtitle
     * container replaces it.
     */
    private View headerView;
    /**
     * Set in onCreate() from VDeviceUtils.isPad(); gates the forwarding of hover and touch events
     * to touchHelper and the repositioning of hover targets.
     */
    boolean isPad;
    final HoverEffectDelegate touchHelper;
    private boolean cornerRadiusEnabled;
    private TextView descriptionText;
    private ImageView titleImage;
    /**
     * Becomes 1 after setDescriptionCentered(), which makes buildContent() pick the centred
     * title-with-description header when a description is set.
     */
    private int titleAlignment;
    private View touchOutsideView;
    private VDivider divider;
    private VHotspotButton mainButton;
    private VHotspotButton secondaryButton;
    private int backButtonIcon;
    private ButtonAction backButtonAction;
    private TextView titleText;
    private ViewGroup titleContainer;
    private VHotspotButton closeButton;
    /**
     * Set by setCloseListener(); buildContent() installs it on the close button in place of the
     * default DialogCancelClickListener.
     */
    private View.OnClickListener closeListener;
    private GridConfigManager responsiveHelper;
    private ResponsiveState responsiveConfig;
    /**
     * -1 is passed unchanged to setCornerRadius() by onStart() and by the configuration handlers.
     */
    private int cornerRadius;
    /**
     * Window background drawn behind the sheet. Only its alpha changes, and scrimAlpha mirrors it
     * (0 to 255). Targets are 0.3 or 0.6 times 256, depending on night mode: 0.3 × 256 = 76.8,
     * cast to 76; 0.6 × 256 = 153.6, cast to 153.
     */
    ColorDrawable scrimDrawable;
    int scrimAlpha;
    float defaultScrimAlpha;
    VSheetHandleBar handleBar;
    final Handler handler;
    /**
     * Scrim fade-in, created by LayoutListener. Its updates go through EnterAlphaListener, and
     * startExitAnimation() cancels it if it is still running.
     */
    ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    /**
     * True while exitAnimator runs; during that time a cancel() on an already hidden behavior does
     * nothing, so the fade's end can finish the dialog.
     */
    private boolean isExitAnimating;
    /**
     * Entry slide spring created by LayoutListener; onDismissRequested cancels it if it is still
     * running.
     */
    SpringAnimationBuilder springDragHelper;
    /**
     * uiMode of the last configuration handled, so retheming runs only when it actually changes.
     */
    private int lastUiMode;
    private Context originalContext;
    /**
     * The constructor context when a global theme applies, otherwise the context mapped by
     * ResMapManager.byRomVer; all resource lookups here go through it.
     */
    Context themedContext;
    @NonNull
    private VBottomSheetBehavior.StateCallback behaviorCallback;

    public BottomSheetDialog2(@NonNull Context context) {

        // Dialog theme from R.style.BottomSheetDialog; the behavior, not the window style, draws
        // the sheet.
        super(context, R.style.BottomSheetDialog);

        this.handleBar = null;

        this.hideable = true;

        this.nightModeAware = true;

        this.isAttached = false;

        this.isPad = false;

        this.touchHelper = new HoverEffectDelegate();

        this.cornerRadiusEnabled = true;

        this.titleAlignment = 0;

        this.cornerRadius = -1;

        // Scrim fraction used when nightModeAware is false; 0.3 × 256 gives alpha 76.
        this.defaultScrimAlpha = 0.3F;

        // Handler() binds to the looper of the thread running the constructor; refresh-rate
        // releases are posted to it.
        this.handler = new Handler();

        this.adaptiveEnabled = true;

        // Opaque black (0xFF000000) whose alpha alone provides the dimming; it starts at 0.
        this.scrimDrawable = new ColorDrawable(-16777216);
        this.scrimAlpha = 0;

        this.behaviorCallback = new VBottomSheetBehavior.StateCallback() {
            // A stable change first saves the outgoing currentState as lastStableState, which is
            // where a back press can return.
            private void updateState(int newState, boolean stable) {
                if (stable) {
                    BottomSheetDialog2.this.lastStableState = BottomSheetDialog2.this.currentState;
                }
                BottomSheetDialog2.this.currentState = newState;
            }

            @Override
            public final void onStateChanged(int newState) {
                // Example from a start of 0, with reports 4, 2, 3. The 4 sets currentState 4 and
                // lastStableState 0. The 2 only sets lastSettledState. The 3 then passes this
                // check and differs from 4, so canRestoreState becomes true and lastStableState
                // becomes 4. Without the 2 in between, the 3 would be dropped.
                if (newState == 3) {
                    // An expand reached straight from collapsed only counts after a settle
                    if (BottomSheetDialog2.this.currentState != 4 || BottomSheetDialog2.this.lastSettledState == 2) {
                        if (newState == BottomSheetDialog2.this.currentState || BottomSheetDialog2.this.currentState == 0) {
                            this.updateState(newState, false);
                        } else {
                            BottomSheetDialog2.this.canRestoreState = true;
                            this.updateState(newState, true);
                        }

                        BottomSheetDialog2.this.lastSettledState = newState;
                    }
                } else {
                    // A 6 reached from 4 is restorable, like a 3. A 6 reached from any other state
                    // is recorded as stable but clears canRestoreState. A repeated 6 only
                    // refreshes currentState.
                    if (newState == 6) {
                        if (newState == BottomSheetDialog2.this.currentState || BottomSheetDialog2.this.currentState != 4 || BottomSheetDialog2.this.currentState == 0) {
                            if (newState != BottomSheetDialog2.this.currentState) {
                                BottomSheetDialog2.this.canRestoreState = false;
                                this.updateState(newState, true);
                            } else {
                                this.updateState(newState, false);
                            }
                        } else {
                            BottomSheetDialog2.this.canRestoreState = true;
                            this.updateState(newState, true);
                        }
                    } else if (newState == 4) {
                        BottomSheetDialog2.this.canRestoreState = false;
                        this.updateState(newState, true);
                    }

                    BottomSheetDialog2.this.lastSettledState = newState;
                }

                // On 5, cancel() runs. It finishes the dialog once the behavior is at 5 and no
                // exit fade is running.
                if (newState == 5) {
                    BottomSheetDialog2.this.cancel();
                }

                if (BottomSheetDialog2.this.handleBar != null) {
                    BottomSheetDialog2.this.handleBar.onStateChanged(newState);
                }

                // During state 1 the hover pointer is reset and the target positions are left
                // alone; the next other state moves them again.
                if (newState == 1) {
                    BottomSheetDialog2.this.touchHelper.resetPointer();
                    return;
                }
                if (BottomSheetDialog2.this.isPad) {
                    BottomSheetDialog2.this.touchHelper.updateTargetPosition(BottomSheetDialog2.this.handleBar);
                    BottomSheetDialog2.this.touchHelper.updateAllTargetsPosition();
                }

            }

            // Stops an entry spring that is still running so it does not move the sheet during the
            // exit, then fades the scrim; when the fade ends, it calls cancel().
            @Override
            public final void onDismissRequested() {

                if (BottomSheetDialog2.this.isPad) {
                    BottomSheetDialog2.this.touchHelper.resetPointer();
                }
                if (springDragHelper != null && springDragHelper.isRunning()) {
                    springDragHelper.cancel();
                }
                startExitAnimation();

            }

            // With fixedHeight the divider keeps its current visibility. INVISIBLE rather than
            // GONE keeps its space, so the header does not shift.
            @Override
            public final void onDividerVisibilityChanged(boolean visible) {
                if (BottomSheetDialog2.this.divider == null || BottomSheetDialog2.this.fixedHeight) {
                    return;
                }
                if (visible) {
                    BottomSheetDialog2.this.divider.setVisibility(View.VISIBLE);
                } else {
                    BottomSheetDialog2.this.divider.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public final void onHandleBarVisibilityChanged(boolean visible) {
                if (BottomSheetDialog2.this.handleBar != null) {
                    if (visible) {
                        BottomSheetDialog2.this.handleBar.setVisibility(View.VISIBLE);
                    } else {
                        BottomSheetDialog2.this.handleBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public final void onSlideStart() {
            }
        };

        this.originalContext = context;
        // The check's result picks the context; the call on the next line has no effect on state
        // here.
        this.themedContext = VGlobalThemeUtils.isApplyGlobalTheme(context) ? context : ResMapManager.byRomVer(context);
        VGlobalThemeUtils.isApplyGlobalTheme(context);
        this.sheetParams = new HoverTargetInfo();
        // Feature 1 is Window.FEATURE_NO_TITLE; the sheet draws its own header.
        this.requestWindowFeature(1);
        this.edgeToEdge = false;

        // Registers this dialog, as GridHost, with the grid manager. onConfigurationChanged() and
        // updateConfiguration() feed the manager configurations.
        this.responsiveHelper = new GridConfigManager();
        this.responsiveHelper.attachHost(this);
        // Seeds lastUiMode, so a first configuration with the same uiMode skips retheming.
        this.lastUiMode = context.getResources().getConfiguration().uiMode;
    }

    /**
     * Makes the close button's icon view square, sized to the symbol's larger side plus 6 dp. For
     * example, a 24 × 20 dp symbol gives 30 dp each way. A null size leaves the layout as it is.
     */
    private void sizeIconButton(VHotspotButton button, SymbolType type) {
        SizeF size = SymbolDrawableFactory.getSymbolSize(type.getSize(), type.getWght());
        if (size != null) {
            ViewGroup.LayoutParams layoutParams = button.getIcon().getLayoutParams();
            float sizeDp = Math.max(size.getWidth(), size.getHeight()) + 6.0F;
            layoutParams.width = VPixelUtils.dp2Px(this.themedContext, sizeDp);
            layoutParams.height = VPixelUtils.dp2Px(this.themedContext, sizeDp);
            button.getIcon().setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the container and wires up the behavior only once; later calls do nothing. Settings
     * made before that point (hideable, maxHeight, responsive state) are applied here, so setters
     * and getBehavior() may run before or after it.
     */
    private void createSheetLayout() {
        if (rootLayout == null) {
            rootLayout = (FrameLayout) View.inflate(this.getContext(), R.layout.torviria_sheet_dialog_container_rom14_0, (ViewGroup) null);
            this.coordinatorLayout = (CoordinatorLayout) this.rootLayout.findViewById(R.id.coordinator);
            this.sheetLayout = (VCustomRoundRectLayout) this.rootLayout.findViewById(R.id.design_bottom_sheet);
            // setOutlineSpotShadowColor exists only from API 28.
            if (Build.VERSION.SDK_INT >= 28) {
                this.sheetLayout.setOutlineSpotShadowColor(this.themedContext.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
            }

            this.behavior = VBottomSheetBehavior.fromView(this.sheetLayout);
            this.behavior.addCallback(this.behaviorCallback);
            this.behavior.setHideable(this.hideable);
            this.behavior.setMaxHeight(this.maxHeight);
            this.behavior.setPeekHeight(-1);
            ResponsiveState state = this.responsiveConfig;
            if (state != null) {
                this.behavior.setResponsiveState(state);
            }

            this.behavior.getClass();
        }
    }

    /**
     * Reapplies theme colours and drawables to whichever header views exist. buildContent() and
     * both uiMode handlers call it. Title and handle bar use the passed resources; description and
     * main button use the themed context's resources.
     */
    private void applyThemeResources(Resources resources) {
        if (titleText != null) {
            titleText.setTextColor(resources.getColor(R.color.torviria_sheet_text_title_color_rom14_0));
        }
        Context context = this.themedContext;

        if (descriptionText != null) {
            descriptionText.setTextColor(context.getResources().getColor(R.color.torviria_sheet_text_description_color_rom14_0));
        }

        if (handleBar != null) {
            handleBar.setBackground(resources.getDrawable(R.drawable.torviria_sheet_handle_bar_rom14_0));
        }

        if (closeButton != null) {
            Drawable background;
            // A colour set through setCloseIconColor() takes precedence over the themed icons and
            // is applied again with the same colour.
            if (this.hasCloseIconTint) {
                this.setCloseIconColor(this.closeIconTint);
            } else {
                int backRes;
                // A merged ROM version above 14, or a false result from the device check, selects
                // the rom15 exit drawable; otherwise the rom14 drawable is used.
                if (VRomVersionUtils.getMergedRomVersion(this.themedContext) > 14.0F || !VDeviceUtils.isVivoPhone()) {
                    backRes = R.drawable.torviria_sheet_exit_rom15_0;
                } else {
                    backRes = R.drawable.torviria_sheet_exit_rom14_0;
                }

                // The close icon comes from one of three paths: the plain drawable under a global
                // theme, a symbol drawable in the domestic 16 style, or the plain drawable
                // otherwise.
                if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
                    background = resources.getDrawable(backRes);
                    closeButton.setBackground(background);
                } else if (VRomVersionUtils.isDomesticStyle16(context)) {
                    VHotspotButton button = closeButton;
                    HoverTargetInfo params = sheetParams;
                    params.getClass();
                    SymbolType type = SymbolType.VTOOLBAR_ICON_SLIDE;
                    ColorType colorType = ColorType.ICON_G2;

                    // A NoClassDefFoundError from the symbol classes is caught and ignored, and
                    // the close button keeps its previous background.
                    try {
                        // The symbol path needs the factory to be available, the symbol id to be
                        // known and a factory version above 1; otherwise the plain drawable is
                        // set.
                        if (SymbolDrawableFactory.isAvailable() && SymbolDrawableFactory.hasSymbol(1060978) && SymbolDrawableFactory.getVersion() > 1) {
                            int style;
                            sizeIconButton(button, type);
                            SymbolDrawableFactory factory = SymbolDrawableFactory.getInstance();
                            SymbolDrawableFactory.SymbolDrawableParams drawableParams = new SymbolDrawableFactory.SymbolDrawableParams();
                            drawableParams.setSymbolId(1060978);
                            drawableParams.setSymbolType(type);
                            drawableParams.setColorType(colorType);
                            drawableParams.setTintEnabled(true);
                            // Style 3 is used overseas and 4 otherwise. The fallback resource is
                            // the same drawable the plain path would set.
                            style = VRomVersionUtils.isOverSeas() ? 3 : 4;

                            drawableParams.setStyle(style);
                            drawableParams.setFallbackRes(backRes);
                            factory.applySymbol(button, drawableParams);
                        } else {
                            background = resources.getDrawable(backRes);
                            button.setBackground(background);
                        }
                    } catch (NoClassDefFoundError ignored) {
                    }
                } else {
                    background = resources.getDrawable(backRes);
                    closeButton.setBackground(background);
                }
            }
        }
        // state 0 means setMainButton() gave no icon, so the main button background stays as
        // inflated.
        if (mainButton != null && sheetParams.state != 0) {
            mainButton.setBackground(context.getResources().getDrawable(sheetParams.state));
        }

        if (secondaryButton != null) {
            sheetParams.getClass();
        }

    }

    /**
     * Calls View.setNightMode(0), a method that is not public, found by name through reflection.
     * If it is missing or the call fails, the exception is swallowed and the view is left
     * unchanged.
     */
    @SuppressLint({"DiscouragedPrivateApi", "SoonBlockedPrivateApi", "PrivateApi"})
    private static void disableNightMode(View view) {
        try {
            Class<?> viewClass = Class.forName("android.view.View");
            Method setNightModeMethod = viewClass.getDeclaredMethod("setNightMode", int.class);
            setNightModeMethod.setAccessible(true);
            setNightModeMethod.invoke(view, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Run it after the setters it reads and before show(). The setContentView overrides only store
     * the view, and only this method passes rootLayout to Dialog.setContentView. It can run again,
     * because the sheet is emptied and refilled each time.
     */
    public void buildContent() {
        HoverTargetInfo sheetParams = this.sheetParams;
        View contentView = sheetParams.view;
        ViewGroup.LayoutParams contentParams = sheetParams.layoutParams;
        this.createSheetLayout();
        CoordinatorLayout coordinator = (CoordinatorLayout) this.rootLayout.findViewById(R.id.coordinator);
        RelativeLayout subtitleContainer = sheetParams.container;
        Context context = this.themedContext;
        // A custom subtitle container replaces the built-in title header. On this path the title,
        // description, buttons and divider are not looked up.
        if (subtitleContainer != null) {
            this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_subtitle_container_rom14_0, null, false);
            ViewGroup subtitleLayout = this.headerView.findViewById(R.id.subtitle_container);
            subtitleLayout.addView(sheetParams.container);
            this.handleBar = this.headerView.findViewById(R.id.drag_hot);
            this.handleBar.setBottomSheetBehavior(this.getBehavior());
            this.handleBar.setOnClickListener(new DialogNoOpClickListener(this));
        } else {
            // With a description, the header includes it: centred if setDescriptionCentered() was
            // called, otherwise left-aligned with an image. Without one, the title gravity
            // decides: START or LEFT (setTitleLeft() uses 3, which is Gravity.LEFT) aligns left,
            // and 0 or anything else centres.
            if (this.headerView == null) {
                String title = sheetParams.label;
                if (title != null && this.titleAlignment == 1) {
                    this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_description_rom14_0, null, false);
                    this.descriptionText = this.headerView.findViewById(R.id.sheet_dialog_sub_title);
                    this.descriptionText.setText(sheetParams.label);
                } else if (title != null) {
                    this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_title_image_left_rom14_0, null, false);
                    this.titleImage = this.headerView.findViewById(R.id.sheet_dialog_title_image);
                    VReflectionUtils.setNightMode(this.titleImage, 0);
                    this.descriptionText = this.headerView.findViewById(R.id.sheet_dialog_title_description);
                    VReflectionUtils.setNightMode(this.descriptionText, 0);
                    VTextWeightUtils.setTextWeight55(this.descriptionText);
                } else {
                    int gravity = sheetParams.order;
                    if (gravity == 0) {
                        this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                    } else if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                        this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
                    } else {
                        this.headerView = this.getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                    }
                }
            }

            this.titleContainer = this.headerView.findViewById(R.id.sheet_dialog_title_container);
            ViewGroup container = this.headerView.findViewById(R.id.sheet_btn);
            this.handleBar = this.headerView.findViewById(R.id.drag_hot);
            this.handleBar.setOnClickListener(new DialogEmptyClickListener(this));
            this.handleBar.setBottomSheetBehavior(this.getBehavior());
            this.divider = this.headerView.findViewById(R.id.divider);
            this.divider.applyDefaultStyle();
            VRomVersionUtils.getMergedRomVersion(context);
            this.mainButton = this.headerView.findViewById(R.id.sheet_dialog_main_button);
            this.secondaryButton = this.headerView.findViewById(R.id.sheet_dialog_secondary_button);
            this.closeButton = this.headerView.findViewById(R.id.sheet_dialog_close_button);
            this.titleText = this.headerView.findViewById(R.id.sheet_dialog_title);
            this.titleText.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(this.titleText, 500);
            } else {
                VTextWeightUtils.setTextWeight75(this.titleText);
            }

            // Both branches use 18 for the title; only phones also set the description to 11.
            if (VDeviceUtils.isPad()) {
                this.titleText.setTextSize(18.0F);
            } else {
                this.titleText.setTextSize(18.0F);
                if (this.descriptionText != null) {
                    this.descriptionText.setTextSize(11.0F);
                }
            }

            VReflectionUtils.setNightMode(this.titleText, 0);
            disableNightMode(this.closeButton);
            // A listener from setCloseListener() replaces the default DialogCancelClickListener.
            this.closeButton.setOnClickListener(this.closeListener != null ? this.closeListener : new DialogCancelClickListener(this));
            // If the platform's dismiss_action string resolves to a positive id, it becomes the
            // close button's spoken label.
            int exit = VGlobalThemeUtils.getGlobalIdentifier(context, "dismiss_action", "string", "android");
            if (exit > 0) {
                this.closeButton.setContentDescription(this.getContext().getString(exit));
            }

            // The title doubles as the handle bar's content description.
            if (this.handleBar != null && sheetParams.key != null) {
                this.handleBar.setContentDescription(sheetParams.key);
            }

            if (sheetParams.key != null && this.titleText != null) {
                this.titleText.setText(sheetParams.key);
            }

            if (sheetParams.label != null && this.descriptionText != null) {
                this.descriptionText.setText(sheetParams.label);
            }

            // The main button becomes visible only for a non-zero icon from setMainButton(), but
            // its click listener is installed either way.
            if (sheetParams.state != 0) {
                this.mainButton.setVisibility(View.VISIBLE);
                this.mainButton.setBackgroundResource(sheetParams.state);
            }

            if (this.mainButton != null) {
                this.mainButton.setOnClickListener(new DialogActionClickListener(this));
            }
            if (this.secondaryButton != null) {
                this.secondaryButton.setOnClickListener(new SheetContentClickListener(this));
                // The back button shows only once setBackButton() gave it an icon.
                if (this.backButtonIcon != 0) {
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    if (this.secondaryButton.getIcon() != null) {
                        this.secondaryButton.getIcon().setImageResource(this.backButtonIcon);
                    }
                    final ButtonAction action = this.backButtonAction;
                    if (action != null) {
                        this.secondaryButton.setOnClickListener(v -> action.onButtonClick());
                    }
                }
            }

            // For a title longer than 8 characters shown beside a description and an image, the
            // image is centred vertically (rule 15 is RelativeLayout.CENTER_VERTICAL).
            if (sheetParams.label != null && this.titleImage != null && sheetParams.key != null && sheetParams.key.length() > 8) {
                RelativeLayout.LayoutParams resultHost = (RelativeLayout.LayoutParams) this.titleImage.getLayoutParams();
                resultHost.addRule(15);
                this.titleImage.setLayoutParams(resultHost);
            }
        }

        this.applyThemeResources(context.getResources());
        this.sheetLayout.getClass();
        this.sheetLayout.updateBackground();
        // Clears any earlier build so repeated calls don't stack headers and content.
        this.sheetLayout.removeAllViews();
        View headView = this.headerView;
        if (headView != null) {
            this.sheetLayout.addView(headView);
        }
        // Content without its own layout params gets the sheet's defaults.
        if (contentParams == null) {
            this.sheetLayout.addView(contentView);
        } else {
            this.sheetLayout.addView(contentView, contentParams);
        }

        this.touchOutsideView = coordinator.findViewById(R.id.touch_outside);
        this.touchOutsideView.setOnClickListener(new DialogCancelableClickListener(this));
        ViewCompat.setAccessibilityDelegate(this.sheetLayout, new DialogAccessibilityDelegate(this));
        this.sheetLayout.setOnTouchListener(new ConsumeTouchListener());
        // Calls super because this class's own setContentView overrides only store views.
        super.setContentView(this.rootLayout);
    }

    /**
     * Creates the sheet layout on first use, so calling it early inflates the whole container.
     */
    @NonNull
    public final VBottomSheetBehavior<LinearLayout> getBehavior() {
        if (this.behavior == null) {
            this.createSheetLayout();
        }

        return this.behavior;
    }

    public final VCustomRoundRectLayout getSheetLayout() {
        return sheetLayout;
    }

    public final VHotspotButton getCloseButton() {
        return closeButton;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    public final TextView getDescriptionText() {
        return descriptionText;
    }

    public final boolean isAdaptiveEnabled() {
        return adaptiveEnabled;
    }

    public final VHotspotButton getMainButton() {
        return mainButton;
    }

    /** The header's start-side button; its default click only consumes the tap. */
    public final VHotspotButton getBackButton() {
        return secondaryButton;
    }

    public final VDivider getDivider() {
        return divider;
    }

    public final TextView getTitleText() {
        return titleText;
    }

    /** The header's title container (title, description and buttons); null before buildContent(). */
    public final ViewGroup getTitleLayout() {
        return titleContainer;
    }

    /**
     * The only effect here is that divider visibility stops following the behavior's reports.
     */
    public final void enableFixedHeight() {
        fixedHeight = true;
    }

    /**
     * Does the same retheming as onConfigurationChanged(), for configurations delivered by the
     * caller. Here the grid manager hears only changes that alter uiMode, while the round mode is
     * refreshed on every call.
     */
    public final void updateConfiguration(Configuration configuration) {
        int uiMode = configuration.uiMode;
        if (nightModeAware && lastUiMode != uiMode) {
            responsiveHelper.onConfigurationChanged(configuration);
            lastUiMode = uiMode;
            Context context = themedContext;
            Resources resources = context.getResources();
            VCustomRoundRectLayout layout = this.sheetLayout;
            if (layout != null) {
                layout.updateBackground();
                if (cornerRadiusEnabled) {
                    this.sheetLayout.setRoundEnabled(true);
                    this.sheetLayout.setCornerRadius(cornerRadius);
                    this.sheetLayout.setCornerRadiusEnabled(cornerRadiusEnabled);
                }
            }
            applyThemeResources(resources);
            Drawable scrim = scrimDrawable;
            if (scrim != null) {
                // Inside this branch nightModeAware is true, so the alpha jumps to 153 at night or
                // 76 otherwise, with no fade.
                scrim.setAlpha(scrimAlpha = (int) ((VThemeIconUtils.isNightMode(context) ? 0.6F : 0.3F) * 256.0F));
            }
        }
        // The round mode is refreshed on every call, even when uiMode is unchanged.
        VCustomRoundRectLayout layout = this.sheetLayout;
        if (layout != null) {
            layout.updateRoundMode(behavior.getRoundMode());
        }
    }

    /**
     * The behavior must exist (through getBehavior() or buildContent()). Afterwards state
     * tracking, cancel on 5 and the exit fade on a dismiss request all stop.
     */
    public final void removeBehaviorCallback() {
        behavior.removeCallback(behaviorCallback);
    }

    /**
     * Creates the sheet layout if needed and turns off the sheet view's night mode through
     * disableNightMode() before setting the colour.
     */
    public final void setSheetBackgroundColor(int color) {
        if (sheetLayout == null) {
            createSheetLayout();
        }
        disableNightMode(sheetLayout);
        sheetLayout.setBackgroundColor(color);
    }

    public final void setCornerRadiusEnabled(boolean enabled) {
        cornerRadiusEnabled = enabled;
    }

    /**
     * Has an effect only after buildContent() has found the close button. A later buildContent()
     * replaces the listener with closeListener or the default.
     */
    public final void setCloseClickListener(SwitchClickListener listener) {
        View view = closeButton;
        if (view != null) {
            view.setOnClickListener(new DialogActionCancelClickListener(this, listener));
        }
    }

    /**
     * Remembers the colour, so applyThemeResources() reapplies it after a uiMode change. Before
     * buildContent() there is no close button and nothing happens.
     */
    public final void setCloseIconColor(int color) {
        if (closeButton != null) {
            Drawable icon = (VectorDrawable) themedContext.getResources()
                    .getDrawable(R.drawable.torviria_sheet_exit_no_color_rom14_0);
            if (icon != null) {
                icon.setTint(color);
                closeButton.setBackground(icon);
                hasCloseIconTint = true;
                closeIconTint = color;
            }
        }
    }

    /**
     * Dismissal takes two steps. The first call moves the behavior to 5. A later call that finds
     * it already at 5, with no exit fade running, hides the sheet and really cancels. The state
     * callback and the fade's end both come back here.
     */
    @Override
    public void cancel() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBottomSheetDialog", "cancel" + isAttached + "false");
        }
        if (!isAttached) {
            return;
        }
        // On ROM 15 or later with API 35 or later, a RefreshRateRequester request is acquired for
        // the exit. -1 means it was refused; any other id is released 650 ms later by
        // FrameRateReleaser.
        if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) >= 15.0F && Build.VERSION.SDK_INT >= 35) {
            long acquire = RefreshRateRequester.acquire("Animation", "VSheetDialogExit for SystemAnimation", -1, 0, 500,
                    0, 0, 0, 0, 600, android.os.Process.myPid(), 0, 0, 0);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VBottomSheetDialog", "RefreshRateRequester result =" + acquire);
            }
            if (acquire != -1L) {
                // Hand the boosted refresh rate back once the exit animation is over
                FrameRateReleaser releaser = new FrameRateReleaser(acquire);
                handler.postDelayed(releaser, 650L);
            }
        }
        VBottomSheetBehavior sheetBehavior = getBehavior();
        VLogUtils.i("VBottomSheetDialog", "cancel state =" + sheetBehavior.state);
        // The sheet is not hidden yet, so start moving it to 5; the state callback calls cancel()
        // again when 5 is reported.
        if (sheetBehavior.state != 5) {
            sheetBehavior.setState(5);
        } else if (!isExitAnimating) {
            sheetLayout.setVisibility(View.INVISIBLE);
            getBehavior().setSheetVisibility(View.INVISIBLE);
            super.cancel();
        }
        // Every attached cancel drops a pending back-press restore.
        canRestoreState = false;
    }

    /**
     * Unlike cancel(), this is immediate. There is no slide or fade: the sheet is hidden and the
     * scrim cleared before the window goes.
     */
    @Override
    public void dismiss() {
        if (!isAttached) {
            return;
        }
        sheetLayout.setVisibility(View.INVISIBLE);
        getBehavior().setSheetVisibility(View.INVISIBLE);
        scrimAlpha = 0;
        scrimDrawable.setAlpha(0);
        super.dismiss();
    }

    /**
     * On tablets, for pointer-class sources (source bit 2), hover enter, move and exit (actions 9,
     * 7 and 10) are copied to the hover helper unless the sheet is sliding. The event still
     * reaches the dialog.
     */
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (isPad && !getBehavior().isSliding() && (event.getSource() & 2) != 0) {
            int action = event.getAction();
            if (action == 9 || action == 7 || action == 10) {
                touchHelper.forwardHoverEvent(event);
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Same gate as for hover events. Down, move, up and cancel (0, 2, 1, 3) are copied to the
     * helper before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isPad && !getBehavior().isSliding() && (event.getSource() & 2) != 0) {
            int action = event.getAction();
            if (action == 0 || action == 2 || action == 1 || action == 3) {
                touchHelper.forwardTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stored as label. It also makes buildContent() pick a header layout with a description.
     */
    public final void setDescription(String description) {
        sheetParams.label = description;
    }

    public final void setAdaptiveEnabled(boolean enabled) {
        adaptiveEnabled = enabled;
    }

    /**
     * The state is saved, so a behavior created later still gets it in createSheetLayout().
     */
    @Override
    public final void onGridInfoChanged(ResponsiveState state) {
        responsiveConfig = state;
        VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
        if (sheetBehavior != null) {
            sheetBehavior.setResponsiveState(state);
        }
    }

    /**
     * Read by onCreate() and onAttachedToWindow(), so it takes effect only if set before show().
     */
    public final void setEdgeToEdge(boolean enabled) {
        edgeToEdge = enabled;
    }

    @Override
    public final Activity getHostActivity() {
        return VViewUtils.getActivityFromContext(themedContext);
    }

    public final void setNightModeAware(boolean nightModeAware) {
        this.nightModeAware = nightModeAware;
    }

    /**
     * Besides passing on the state, it reapplies titleVisible and always makes the description
     * visible.
     */
    @Override
    public final void onGridConfigurationChanged(Configuration configuration, ResponsiveState state) {
        responsiveConfig = state;
        VLogUtils.d("VBottomSheetDialog", "onResponsiveLayout");
        VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
        if (sheetBehavior != null) {
            sheetBehavior.setResponsiveState(state);
        }
        if (headerView != null) {
            View title = titleText;
            if (title != null) {
                title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            }
            View description = descriptionText;
            if (description != null) {
                description.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * getBehavior() creates the sheet layout if needed, and both the behavior and the sheet view
     * stop dragging.
     */
    public final void disableDrag() {
        getBehavior().disableDragging();
        if (sheetLayout == null) {
            createSheetLayout();
        }
        sheetLayout.setDragEnabled(false);
    }

    /**
     * Left (back) button of the header: its icon and what a tap on it does.
     */
    public final void setBackButton(int iconRes, ButtonAction action) {
        // Read only by buildContent(); a call after it leaves the button as built.
        backButtonIcon = iconRes;
        backButtonAction = action;
    }

    /** What a tap on the close button does in place of cancelling the dialog. */
    public final void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(listener != null ? listener : new DialogCancelClickListener(this));
        }
    }

    /**
     * An icon of 0 keeps the main button hidden in buildContent(). A non-zero icon is also
     * reapplied as the background by applyThemeResources().
     */
    public final void setMainButton(int iconRes, ButtonAction action) {
        HoverTargetInfo params = sheetParams;
        params.state = iconRes;
        params.buttonAction = action;
    }

    /**
     * Once the behavior exists, the value goes straight to it and the maxHeight field is not
     * updated.
     */
    public final void setMaxHeight(@Px int height) {
        VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
        if (sheetBehavior != null) {
            sheetBehavior.setMaxHeight(height);
        } else {
            maxHeight = height;
        }
    }

    public final void setSubtitleContainer(RelativeLayout container) {
        sheetParams.container = container;
    }

    /**
     * The string is resolved through themedContext at once. Gravity 0 centres the title, and START
     * or LEFT aligns it left.
     */
    public final void setTitleWithGravity(int titleRes, int gravity) {
        String string = themedContext.getString(titleRes);
        HoverTargetInfo params = sheetParams;
        params.key = string;
        params.order = gravity;
    }

    public final void setSheetTitle(String title) {
        sheetParams.key = title;
    }

    /**
     * Shows or hides the header's title text. Before buildContent() the choice is held until the
     * header is built.
     */
    public final void setVisibleTitle(boolean visible) {
        titleVisible = visible;
        if (titleText != null) {
            titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The sheet animates its own dismissal (the behavior to state 5, then the scrim fade) while it
     * is attached; detached, cancel() and dismiss() do nothing, so the caller dismisses at once.
     */
    public final boolean isDismissWithAnimation() {
        return isAttached;
    }

    /**
     * On API 30 and later, edge-to-edge turns fitsSystemWindows off on root and coordinator, so
     * the sheet can extend under the system bars; otherwise both fit inside them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= 30) {
            boolean fullEdge = edgeToEdge;
            View root = this.rootLayout;
            if (root != null) {
                root.setFitsSystemWindows(!fullEdge);
            }
            CoordinatorLayout coordinator = this.coordinatorLayout;
            if (coordinator != null) {
                coordinator.setFitsSystemWindows(!fullEdge);
            }
            if (fullEdge) {
                int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                // The two flag sets differ only in the 16 bit, which is added when
                // lightNavigationBar is true.
                int flags = lightNavigationBar ? 784 : 768;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility | flags);
                window.setNavigationBarColor(0);
                androidx.preference.b_2.c(window);
            }
        }
    }

    /**
     * A non-hideable sheet with its close button GONE collapses to 4 on the first press and gets
     * default handling on the next. Otherwise a restorable change (canRestoreState, not at 4)
     * returns to lastStableState, for example from 3 back to 4. Anything else gets the default
     * back handling.
     */
    @Override
    public final void onBackPressed() {
        if (VLogUtils.sIsDebugOn) {
            androidx.preference.c_2.b(new StringBuilder("onBackPressed").append(canRestoreState), currentState, "VBottomSheetDialog");
        }
        View view = closeButton;
        if (view != null && view.getVisibility() == View.GONE && !hideable) {
            if (getBehavior().getState() != 4) {
                getBehavior().setState(4);
            } else {
                super.onBackPressed();
            }
        } else if (canRestoreState && currentState != 4) {
            getBehavior().setState(lastStableState);
            canRestoreState = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Arrives through the ComponentCallbacks registration in onStart(). The grid manager always
     * sees the configuration, while retheming runs only when nightModeAware and uiMode differs
     * from lastUiMode.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        responsiveHelper.onConfigurationChanged(configuration);
        if (VFeatureUtils.isFeatureOffice6_0()) {
            getBehavior().setScreenWidthDp(configuration.screenWidthDp);
        }
        int uiMode = configuration.uiMode;
        if (nightModeAware && lastUiMode != uiMode) {
            lastUiMode = uiMode;
            Context context = themedContext;
            Resources resources = context.getResources();
            VCustomRoundRectLayout layout = this.sheetLayout;
            if (layout != null) {
                layout.updateBackground();
                if (cornerRadiusEnabled) {
                    this.sheetLayout.setRoundEnabled(true);
                    this.sheetLayout.setCornerRadius(cornerRadius);
                    this.sheetLayout.setRoundMode(behavior.getRoundMode());
                    this.sheetLayout.setCornerRadiusEnabled(cornerRadiusEnabled);
                }
            }
            applyThemeResources(resources);
            Drawable scrim = scrimDrawable;
            if (scrim != null) {
                scrim.setAlpha(scrimAlpha = (int) ((VThemeIconUtils.isNightMode(context) ? 0.6F : 0.3F) * 256.0F));
            }
        }
        VCustomRoundRectLayout layout = this.sheetLayout;
        if (layout != null) {
            layout.updateRoundMode(behavior.getRoundMode());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Makes the status bar transparent; Integer.MIN_VALUE is
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.setStatusBarColor(0);
            window.addFlags(Integer.MIN_VALUE);
            Context context = themedContext;
            AccessibilityManager systemService = (AccessibilityManager) context.getSystemService("accessibility");
            // With touch exploration on, the window is titled with the platform's
            // popup_window_default_title if that id exists (0 means it doesn't).
            if (systemService != null && systemService.isEnabled() && systemService.isTouchExplorationEnabled()) {
                if (!VStringUtils.isEmpty(null)) {
                    window.setTitle(null);
                } else {
                    int identifier = getContext().getResources()
                            .getIdentifier("popup_window_default_title", "string", "android");
                    if (identifier != 0) {
                        window.setTitle(getContext().getString(identifier));
                    }
                }
            }
            // getBehavior() creates the sheet layout if buildContent() has not, so sheetLayout is
            // set by the time it is used below.
            getBehavior().setEdgeToEdge(edgeToEdge);
            getBehavior().setDraggable(draggable);
            int width = this.windowWidth;
            int height = this.windowHeight;
            window.setLayout(width, height);
            window.setSoftInputMode(softInputMode);
            int gravity = this.windowGravity;
            if (gravity != -1) {
                window.setGravity(gravity);
            }
            // Passes the sheet's metrics on to the behavior whenever the layout reports them.
            sheetLayout.setMetricsListener(new VCustomRoundRectLayout.MetricsListener() {
                @Override
                public final void onMetricsChanged(SheetMetrics metrics) {
                    BottomSheetDialog2.this.getBehavior().updateMetrics(metrics);
                }
            });
            // No system dim and no window animation: the scrim background and LayoutListener's
            // spring and fade take their place.
            window.setDimAmount(0.0F);
            window.setWindowAnimations(0);
            sheetParams.getClass();
            // The final layout is full width (-1 is MATCH_PARENT) and windowHeight tall, with
            // gravity 1 (Gravity.CENTER_HORIZONTAL). This replaces the windowWidth and
            // windowGravity applied above.
            window.setGravity(1);
            window.setLayout(-1, height);
            Drawable scrim = scrimDrawable;
            // Starts transparent; onStart() or the enter fade raises it.
            scrim.setAlpha(0);
            window.setBackgroundDrawable(scrim);
            isPad = VDeviceUtils.isPad();
            if (isPad) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                HoverEffectDelegate helper = this.touchHelper;
                helper.attachHoverEffect(context, decorView);
                // The three lists run in step: entry i of targets is sized by widths[i] and
                // heights[i], giving the handle bar 60 × 20 and each button 36 × 36.
                ArrayList targets = new ArrayList<>();
                ArrayList widths = new ArrayList<>();
                ArrayList heights = new ArrayList<>();
                targets.add(handleBar);
                targets.add(closeButton);
                targets.add(mainButton);
                targets.add(secondaryButton);
                widths.add(Integer.valueOf(60));
                widths.add(Integer.valueOf(36));
                widths.add(Integer.valueOf(36));
                widths.add(Integer.valueOf(36));
                heights.add(Integer.valueOf(20));
                heights.add(Integer.valueOf(36));
                heights.add(Integer.valueOf(36));
                heights.add(Integer.valueOf(36));
                helper.addHoverTargets(titleContainer, targets, widths, heights);
            }
        }
    }

    /**
     * From here on cancel() and dismiss() do nothing until the dialog is attached again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        VLogUtils.i("VBottomSheetDialog", "bottomsheetdialog onStart");
        boolean register = registerConfigCallbacks;
        Context context = themedContext;
        // Registered here and unregistered in onStop(), so configuration callbacks arrive only
        // while the dialog is started.
        if (register && context != null && context.getApplicationContext() != null) {
            context.registerComponentCallbacks(this);
        }
        VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
        // A sheet left at 5 by an earlier dismissal is reset before it is shown again.
        if (sheetBehavior != null && sheetBehavior.getState() == 5) {
            this.behavior.forceCollapsed();
        }
        VCustomRoundRectLayout layout = this.sheetLayout;
        if (layout != null) {
            if (cornerRadiusEnabled) {
                layout.setRoundEnabled(true);
                this.sheetLayout.setCornerRadius(cornerRadius);
                this.sheetLayout.setRoundMode(this.behavior.getRoundMode());
                this.sheetLayout.setCornerRadiusEnabled(cornerRadiusEnabled);
            }
            // The system animator scale. A missing setting gives null, and parseFloat then throws,
            // so null or unparsable text counts as animations on.
            String string = Settings.Global.getString(context.getContentResolver(), "animator_duration_scale");
            // With system animations turned off the sheet is shown at once
            boolean animationsDisabled;
            try {
                animationsDisabled = Float.parseFloat(string) == 0.0F;
            } catch (Exception e) {
                animationsDisabled = false;
            }
            if (animationsDisabled) {
                getBehavior().onShowFinished();
                this.sheetLayout.setVisibility(View.VISIBLE);
                getBehavior().setSheetVisibility(View.VISIBLE);
                // Jumps to the final alpha; with the 0.3 default that is 76.
                int alpha = scrimAlpha = (int) ((nightModeAware ? VThemeIconUtils.isNightMode(context) ? 0.6F : 0.3F : defaultScrimAlpha) * 256.0F);
                scrimDrawable.setAlpha(alpha);
                return;
            }
            // Otherwise the entry is set up after the next layout pass, when the sheet's top and
            // parent height are known.
            this.sheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
            this.sheetLayout.requestLayout();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (registerConfigCallbacks) {
            Context context = themedContext;
            if (context != null && context.getApplicationContext() != null) {
                context.unregisterComponentCallbacks(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isActivityContext = originalContext instanceof Activity;
        return super.onTouchEvent(event);
    }

    /**
     * order 3 is Gravity.LEFT, which buildContent() maps to the left-aligned header.
     */
    public final void setTitleLeft(String title) {
        HoverTargetInfo params = sheetParams;
        params.key = title;
        params.order = 3;
    }

    public final void setDescriptionCentered() {
        titleAlignment = 1;
    }

    /**
     * Read once from the theme, defaulting to true, unless setCanceledOnTouchOutside() has already
     * fixed the value.
     */
    final boolean shouldCancelOnTouchOutside() {
        if (!attrsResolved) {
            TypedArray array = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            cancelOnTouchOutside = array.getBoolean(0, true);
            array.recycle();
            attrsResolved = true;
        }
        return cancelOnTouchOutside;
    }

    /**
     * Fades the scrim from its current alpha to 0 in 300 ms, for example from 76 down to 0, or
     * from wherever a cut-short enter fade stopped. A call while the fade is running is ignored.
     * At the end cancel() runs if the dialog is still showing.
     */
    public final void startExitAnimation() {
        ValueAnimator exit = this.exitAnimator;
        if (exit != null && exit.isRunning()) {
            return;
        }
        ValueAnimator enter = this.enterAnimator;
        // An unfinished enter fade would keep raising the alpha, so it is stopped before the exit
        // fade starts.
        if (enter != null && enter.isRunning()) {
            this.enterAnimator.cancel();
        }
        (this.exitAnimator = ValueAnimator.ofInt(scrimAlpha, 0)).setDuration(300L);
        this.exitAnimator.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));
        this.exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                BottomSheetDialog2 dialog = BottomSheetDialog2.this;
                dialog.scrimAlpha = (Integer) dialog.exitAnimator.getAnimatedValue();
                dialog.scrimDrawable.setAlpha(dialog.scrimAlpha);
            }
        });
        this.exitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                BottomSheetDialog2 dialog = BottomSheetDialog2.this;
                // isExitAnimating is cleared before cancel(), so that call can finish the dialog.
                dialog.isExitAnimating = false;
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                BottomSheetDialog2.this.isExitAnimating = true;
            }

            @Override
            public final void onAnimationCancel(Animator animator) {}

            @Override
            public final void onAnimationRepeat(Animator animator) {}
        });
        this.exitAnimator.start();
    }

    /**
     * Keeps the behavior's hideable flag equal to the cancelable flag, changing it only when the
     * two differ.
     */
    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (hideable != cancelable) {
            hideable = cancelable;
            VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
            if (sheetBehavior != null) {
                sheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        // Cancelling on outside touch needs a hideable sheet, so true forces hideable; false
        // leaves hideable as it was.
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !hideable) {
            hideable = true;
            VBottomSheetBehavior<LinearLayout> sheetBehavior = this.behavior;
            if (sheetBehavior != null) {
                sheetBehavior.setHideable(true);
            }
        }
        cancelOnTouchOutside = cancel;
        attrsResolved = true;
    }

    /**
     * The layout is inflated with coordinatorLayout as its prospective parent but not attached. An
     * id of 0 is ignored, and nothing is shown until buildContent().
     */
    @Override
    public final void setContentView(@LayoutRes int layoutResId) {
        if (layoutResId != 0) {
            View view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
            sheetParams.view = view;
        }
    }

    /**
     * Only stored; buildContent() puts it on the title view.
     */
    @Override
    public final void setTitle(int titleId) {
        String string = themedContext.getString(titleId);
        sheetParams.key = string;
    }

    @Override
    public void show() {
        super.show();
        VLogUtils.i("VBottomSheetDialog", "bottomsheetdialog show");
    }

    /**
     * Only stored; buildContent() adds it with the sheet's default layout params.
     */
    @Override
    public final void setContentView(View view) {
        sheetParams.view = view;
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        HoverTargetInfo sheetParams = this.sheetParams;
        sheetParams.view = view;
        sheetParams.layoutParams = params;
    }

    @Override
    public final void onLowMemory() {}
}
