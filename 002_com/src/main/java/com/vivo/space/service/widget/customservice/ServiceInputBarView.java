/*
 * Chat input bar for the customer-service screen. It switches between a press-to-talk button and a
 * text field, shows the send button in place of the more button while the field has text, and
 * hosts a bottom sheet of order, commodity, picture and emoji items opened through a
 * CtsKeyBoardController. After inflation the host is expected to call setServiceController,
 * setServiceActivity, setHostActivity and initInputBar before user input arrives, because the
 * click and text handlers use those references without null checks. Sent text goes to the
 * CtsDataDealer. While no agent session is active, typed text is also handed to the host activity
 * as a suggestion keyword. The end-service button and the quick-tool row follow the connection
 * state passed to showEndService and hideEndService.
 */
package com.vivo.space.service.widget.customservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.anim.TorviRiaUtils;
import app.device.SystemInfoUtils;
import app.exposure.ServiceReporter;
import input.ContextHolder;
import permission3.PermissionManager;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;

import com.vivo.space.component.share.RecyclerViewItemDecoration;
import com.vivo.space.component.utils.keyboard.KeyboardStateObserver;
import com.vivo.space.component.widget.input.face.FaceInputController;
import com.vivo.space.component.widget.input.face.FacePanelBuilder;
import com.vivo.space.component.widget.input.face.FacePreview;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.manualcheck.DispatchClickListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.service.R;
import com.vivo.space.service.adapter.RecyclerViewQuickMenuAdapter;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.customservice.CtsKeyBoardController;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.widget.record.RecorderButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Implements KeyboardStateListener so the soft keyboard's open and close events reach
 * isShowKeyboard; the listener is added on attach and removed on detach.
 */
public class ServiceInputBarView extends LinearLayout implements KeyboardStateObserver.KeyboardStateListener {
    private static final String TAG = "ServiceInputBarView";

    private View bottomLayout;
    /**
     * Exposed through getTaskBarHolder and painted with the same day/night colour as the bottom
     * layout.
     */
    private View taskBarHolder;
    private RelativeLayout containerView;
    private SpaceEditText inputEdit;
    /**
     * Press-to-talk button shown in voice mode in place of inputEdit; it gets this bar in
     * onFinishInflate and a PermissionManager through handleVoiceResult.
     */
    private RecorderButton voiceTip;
    /**
     * Shares its slot with sendButton: exactly one of the two is visible, the more button while
     * the field is empty.
     */
    private ImageView moreButton;
    private ImageView voiceButton;
    private TextView sendButton;
    /**
     * Emoji panel created in the constructor so onFinishInflate can bind it to inputEdit; its face
     * listener is registered only while the view is attached.
     */
    private FaceInputController faceKeyboard;
    private FacePreview facePreview;
    /**
     * Created in initInputBar and null before it, so refreshInputBar, the voice toggle and
     * addBottomItem all depend on that call having run.
     */
    private CtsKeyBoardController keyBoardController;
    /**
     * Holds text given to setPendingText or sendPendingText; sendPendingText resets it to an empty
     * string once the text is sent.
     */
    private String sendEditCount;
    /**
     * Receives every outgoing text through sendInfo; set by setServiceController.
     */
    private CtsDataDealer controller;
    /**
     * Set in initInputBar; used to refresh the message list and to open the selection dialog for
     * the commodity item.
     */
    private CtsShopDataManager chatController;
    /**
     * Scrolled to its last message when the end-service button appears.
     */
    private CtsRecyclerView messageList;

    /**
     * Holds the toolbar height from TorviRiaUtils.getToolbarHeight, not the system status bar
     * height. The face preview offset subtracts both.
     */
    private int statusBarHeight;
    /**
     * Opens the order list and the picture picker and, typed as ServiceActivityCallback, serves
     * the end-service dialog; hostActivity below is a separately set reference used for the
     * keyword list.
     */
    private CustomServiceActivity serviceActivity;
    private ReboundScrollLayout scrollLayout;
    private HorizonSlideRecycleView quickToolList;
    private TextView endServiceView;
    private KeyboardStateObserver keyboardHelper;
    /**
     * Inverted flag: onKeyboardClosed sets it true and onKeyboardOpened sets it false. The tablet
     * Enter handler sends only while it is true and otherwise leaves the key to the soft keyboard.
     */
    private boolean isShowKeyboard = true;
    private SpaceVDivider mDivider;
    /**
     * Created by setQuickMenuList; hideEndService reads its item count to decide whether the
     * quick-tool row may reappear.
     */
    private RecyclerViewQuickMenuAdapter quickMenuAdapter;
    /**
     * Used in changeBottomHeight for every type except 1 when the screen is wider than the medium
     * threshold, and by initInputBar for the initial height.
     */
    private int landscapeBottomHeight;
    /**
     * Narrow-screen counterpart of landscapeBottomHeight.
     */
    private int portraitBottomHeight;
    /**
     * Horizontal row of bottom-sheet items built in initInputBar; setQuickToolsVisible and
     * onConfigurationChanged both skip work while it is still null.
     */
    private LinearLayout bottomSheetLayout;
    /**
     * The type-3 item, kept so setPeopleConnVisible can show or hide it later.
     */
    private SpaceServiceBottomSheetItemView peopleConnView;

    /**
     * Edge length, from dp24, applied to the more and voice icons on every icon change.
     */
    private final int iconSize;
    private final Context context;
    /**
     * Height used by changeBottomHeight for type 1 on wide screens; it reads the same dp274 value
     * as portraitBottomOrder.
     */
    private int landscapeBottomOrder;
    private int portraitBottomOrder;
    /**
     * Inflated in initInputBar and tagged with type 1; changeBottomHeight resizes it, so that
     * method needs initInputBar to have run.
     */
    private BottomSimpleView simpleBottomView;

    private CustomServiceActivity hostActivity;

    public ServiceInputBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All dimensions are read once here; onConfigurationChanged does not read them again.
     */
    public ServiceInputBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        iconSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
        faceKeyboard = new FaceInputController(context);
        statusBarHeight = TorviRiaUtils.getToolbarHeight(context);
        portraitBottomHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp202);
        landscapeBottomHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp280);
        portraitBottomOrder = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp274);
        landscapeBottomOrder = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp274);
    }

    /**
     * Runs once after XML inflation. It finds the children, applies day or night colours and
     * icons, enlarges the tap areas of the more and voice buttons, restores the saved input mode
     * and attaches the text, focus and key listeners.
     */
    @Override
    protected void onFinishInflate() {
        containerView = findViewById(R.id.container_view);
        bottomLayout = findViewById(R.id.bottom_layout);
        taskBarHolder = findViewById(R.id.task_bar_holder);
        moreButton = findViewById(R.id.service_input_bar_more);
        LibExtendHelper.setViewNightMode(0, moreButton);
        voiceButton = findViewById(R.id.service_input_bar_voice);
        inputEdit = findViewById(R.id.service_input_bar_edit);
        voiceTip = findViewById(R.id.service_input_bar_voice_tip);
        sendButton = findViewById(R.id.service_input_bar_send);
        sendButton.setOnClickListener(sendClickListener);
        voiceButton.setOnClickListener(voiceToggleListener);
        LibExtendHelper.setViewNightMode(0, bottomLayout);
        LibExtendHelper.setViewNightMode(0, containerView);
        LibExtendHelper.setViewNightMode(0, inputEdit);
        // Night mode uses color_e6000000 and day mode white. onConfigurationChanged repeats these
        // choices so a theme switch while the bar is shown recolours it.
        bottomLayout.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        containerView.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        taskBarHolder.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        inputEdit.setEditBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_26ffffff_8_bg : R.drawable.space_service_custom_edit_bg));
        inputEdit.setHintTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_cccccc));
        inputEdit.setTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.black));
        DrawableBuilder builder;
        builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector);
        builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
        VectorUtils.setViewAutoSize(moreButton, iconSize, iconSize, 5);
        moreButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
        builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_service_input_bar_voice_atmosphere_vector);
        builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
        VectorUtils.setViewAutoSize(voiceButton, iconSize, iconSize, 5);
        voiceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
        voiceTip.setBorderColor(LibExtendHelper.isNightMode(getContext())
                ? R.drawable.space_service_ctservice_voicebtn_normal_dark : R.drawable.space_service_ctservice_voicebtn_normal);
        voiceTip.setTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_242933));
        sendButton.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
        // Posted to the parent so the expander runs on the UI thread after this method returns,
        // with dp30 as the extra touch size.
        View moreParent = (View) moreButton.getParent();
        moreParent.post(new TouchAreaExpander(moreButton,
                moreParent, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp30)));
        View voiceParent = (View) voiceButton.getParent();
        voiceParent.post(new TouchAreaExpander(voiceButton,
                voiceParent, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp30)));
        // The saved mode defaults to voice (true) when nothing is stored; voiceToggleListener
        // writes the same key on every toggle.
        boolean b = SettingPreferences.getInstance().getBoolean(
                "com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", true);
        voiceButton.setSelected(b);
        // Sets which of voiceTip and inputEdit is visible; voiceButton is then shown in either
        // mode.
        switchInputMode(b);
        voiceButton.setVisibility(VISIBLE);
        scrollLayout = findViewById(R.id.layout_scroll);
        scrollLayout.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        quickToolList = findViewById(R.id.scroll_view_quick_tool);
        mDivider = findViewById(R.id.quick_tool_bottom_divider);
        endServiceView = findViewById(R.id.end_service);
        // Only constructed here; this bar is registered as its listener in onAttachedToWindow.
        keyboardHelper = new KeyboardStateObserver(context, getRootView());
        endServiceView.setOnClickListener(new EndServiceClickListener(this));
        faceKeyboard.bindInputEditText(inputEdit);
        // Keeps the send button in step with the text and, outside agent sessions, forwards the
        // text to the host as a keyword.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d(TAG, "beforeTextChanged   s = " + s + "  start = " + start + "   after = " + after + "  count = " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(TAG, "onTextChanged   s = " + s + "  start = " + start + "   before = " + before + "  count = " + count);
                // Any non-empty text, even spaces only, shows the send button and hides the more
                // button.
                boolean hasInput = s.length() > 0;
                updateSendButton(hasInput);

                ServiceCommonUtil.limitTextLength(context, inputEdit, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is logged or forwarded for a null Editable.
                if (null == s) {
                    return;
                }
                String text = s.toString();
                LogUtils.d(TAG, "afterTextChanged" + text);

                // Clearing the field with setText re-enters this watcher with an empty string,
                // which also hides the send button through onTextChanged.
                if (ContextHolder.isInvalidText(text)) {
                    inputEdit.setText("");
                    return;
                }
                // Text containing an emoji token, such as [face:012:0] or [VIVO:123:0] (three
                // digits, then :0, any case), is not passed on as a keyword.
                if (!TextUtils.isEmpty(text) && Pattern.compile("\\[(?:face|vivo)\\:[0-9][0-9][0-9]\\:0\\]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text).find()) {
                    return;
                }
                // No keyword suggestions while an agent session is active. Otherwise hostActivity
                // must already be set.
                if (CtsMessageManager.getInstance().isInService()) {
                    return;
                }
                hostActivity.setCurrentKeyword(text);
            }
        });
        // On gaining focus, applies the service-styled cursor, handles and highlight, then
        // refreshes the send/more buttons for the current text.
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d(TAG, "setOnFocusChangeListener   hasFocus = " + hasFocus);
                if (hasFocus) {
                    // setTextCursorDrawable and the setTextSelectHandle setters exist only from
                    // API 29, so older devices keep the default cursor.
                    if (Build.VERSION.SDK_INT >= 29) {
                        inputEdit.setTextCursorDrawable(context.getDrawable(R.drawable.space_service_cts_edittext_cursor));
                        inputEdit.setTextSelectHandle(R.drawable.space_service_cts_edit_handle_all);
                        inputEdit.setTextSelectHandleLeft(R.drawable.space_service_cts_edit_handle_left);
                        inputEdit.setTextSelectHandleRight(R.drawable.space_service_cts_edit_handle_right);
                        inputEdit.setHighlightColor(CtsSkinStyleUtil.getSecondaryTextColor(context));
                    }
                    boolean hasInput = inputEdit.getText().length() > 0;
                    updateSendButton(hasInput);
                }
            }
        });
        // Hardware-keyboard handling on tablets only, and only while the field is visible and a
        // controller is set. Enter or keycode 160 (KEYCODE_NUMPAD_ENTER) either sends the message
        // or, with Ctrl held, inserts a line break.
        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (SystemInfoUtils.isTabletDevice()) {
                    if (inputEdit != null && inputEdit.getVisibility() == View.VISIBLE) {
                        if (controller != null && event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == 160)) {
                            LogUtils.d(TAG, "keyCode ==" + event.getKeyCode() + "event.isCtrlPressed() == " + event.isCtrlPressed() + "TextUtils.isEmpty(inputBarText) ==   " + TextUtils.isEmpty(inputEdit.getText().toString().trim()));
                            // With Ctrl held, the line break is inserted only on ACTION_UP, so one
                            // press adds one "\r\n" at the cursor. The down event is still
                            // consumed by returning true.
                            if (event.isCtrlPressed()) {
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    int index = inputEdit.getSelectionEnd();
                                    inputEdit.getEditableText().insert(index, "\r\n");
                                }
                            } else {
                                // When the soft keyboard is reported open, returning false leaves
                                // Enter to the default handling.
                                if (!isShowKeyboard) {
                                    return false;
                                }
                                // There is no action check on this path: the down event sends the
                                // text and clears the field, so the matching up event finds an
                                // empty field and sends nothing. Blank text is consumed without
                                // sending.
                                String str = inputEdit.getText().toString().trim();
                                if (!TextUtils.isEmpty(str)) {
                                    sendMessage(str);
                                }
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Gives the recorder button a back reference to this bar.
        voiceTip.setInputBarView(this);
        super.onFinishInflate();
    }

    /**
     * Resets the bar and the open panel, then reloads the message list when a chat controller has
     * been set.
     */
    public static void refreshInputAndChat(ServiceInputBarView inputBar) {
        inputBar.refreshInputBar();
        //刷新msgList数据
        if (inputBar.chatController != null) {
            inputBar.chatController.refreshMessageList();
        }
    }

    /**
     * The bottom sheet's commodity item: opens the commodity picker, then resets the bar.
     */
    public static void onInputBarClick(ServiceInputBarView inputBar) {
        if (inputBar.chatController != null) {
            inputBar.chatController.showSelectDialog(2);
        }
        inputBar.refreshInputBar();
    }

    /**
     * Only stores the text; nothing is sent until sendPendingText.
     */
    public void setPendingText(String text) {
        sendEditCount = text;
    }

    /**
     * Replaces any pending text with the argument and sends it when non-empty. A null or empty
     * argument sends nothing, and a sent value is then reset to an empty string. controller must
     * already be set.
     */
    public void sendPendingText(String text) {
        sendEditCount = text;
        if (!TextUtils.isEmpty(sendEditCount)) {
            controller.sendInfo(sendEditCount);
            sendEditCount = "";
        }
    }

    /**
     * Returns early when a_2.b returns true for this text. Otherwise it sends through the
     * controller, clears the field (the watcher then swaps the send button back to the more
     * button) and hides the keyword list.
     */
    public void sendMessage(String str) {
        if (androidx.multidex.a_2.b("sendEditCount  count", str, TAG, str)) {
            return;
        }
        controller.sendInfo(str);
        inputEdit.setText("");
        hostActivity.hideKeyWordListView();
    }

    /**
     * Sends the untrimmed field text, unlike the tablet Enter path, which trims it first.
     */
    private OnClickListener sendClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read before sendMessage clears the field, so the comparison below sees exactly what
            // was sent.
            String editData = inputEdit.getText().toString();
            sendMessage(editData);
            String rema = getResources().getString(R.string.space_service_ctservice_qc_return);
            // When the sent text equals the space_service_ctservice_qc_return string, event
            // 169|003|01|077 is reported with position "input" and the app code, or "paradise" if
            // the config is not initialised.
            if (rema.equals(editData)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "input");
                map.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "169|003|01|077", map);
            }
        }
    };

    /**
     * Toggles between voice and text input and saves the new mode. Entering voice mode closes the
     * panel, hides the send button and reports event 169|044|01|077. Entering text mode focuses
     * the field and opens the keyboard.
     */
    private OnClickListener voiceToggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            hostActivity.hideKeyWordListView();
            // voice is the mode before the click, so !voice is the mode being switched to and the
            // value saved.
            boolean voice = voiceButton.isSelected();
            setVoiceMode(!voice);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", !voice);
            if (!voice) {
                keyBoardController.dismissPanel(true);
                updateSendButton(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("appCode",
                        CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise");
                map.put("tag_content", ServiceReporter.getTagContent());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "169|044|01|077", map);
            } else {
                // switchInputMode has just cleared focus, so focus is requested again before the
                // keyboard is shown.
                inputEdit.requestFocus();
                updateSendButton(inputEdit.getText().length() > 0);
                keyBoardController.showKeyboard();
                InputMethodManager m = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(inputEdit, 0);
            }
        }
    };

    /**
     * Stores the controller and gives it a send-order handler. At click time that handler opens
     * the order tab list through serviceActivity and then resets the bar.
     */
    public void setServiceController(CtsDataDealer controller) {
        this.controller = controller;
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceActivity.showTabOrderList();
                refreshInputBar();
            }
        };
        this.controller.setSendOrderClickListener(clickListener);
    }

    /**
     * Wires the emoji panel so that pressing an emoji shows an enlarged preview at the pressed
     * spot, and releasing clears and hides it.
     */
    public void setFacePreview(FacePreview preview) {
        facePreview = preview;
        faceKeyboard.setFaceSelectListener(new FacePanelBuilder.FacePanelCallback() {
            @Override
            public void onFaceSelected(String key, int drawableRes, int x, int y, int lvx, float translationX, float translationY) {
                if (facePreview.getVisibility() != VISIBLE) {
                    facePreview.setVisibility(View.VISIBLE);
                }
                facePreview.setImage(drawableRes, x, y, lvx, key);
                facePreview.setLargeMode(false);
                facePreview.setTranslationX(translationX);
                // The panel's translationY is shifted by the screen height minus the system status
                // bar, the toolbar height and the soft input height. For example, 2400 − 80 − 150
                // − 800 gives 1370 added to translationY.
                facePreview.setTranslationY(translationY + ScreenSizeUtil.getCurrentScreenHeight(context) - AppInfoUtils.getStatusBarHeight(context) - statusBarHeight - keyBoardController.getSoftInputHeight2());
            }

            @Override
            public void onPressReleased() {
                facePreview.clear();
                facePreview.setVisibility(View.GONE);
            }
        });
    }

    public void setServiceActivity(CustomServiceActivity activity) {
        this.serviceActivity = activity;
    }

    /**
     * Reapplies every day/night colour and icon after a configuration change. It also re-reads the
     * saved input mode, which clears focus from the field through switchInputMode, and recomputes
     * the bottom-sheet margins for the new screen width.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bar's own day background (space_service_color_F3F5F8) is set only here, not during
        // inflation.
        setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : R.color.space_service_color_F3F5F8));
        bottomLayout.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        containerView.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        inputEdit.setEditBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.drawable.space_lib_card_26ffffff_8_bg : R.drawable.space_service_custom_edit_bg));
        inputEdit.setHintTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_cccccc));
        inputEdit.setTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.black));
        DrawableBuilder builder;
        builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector);
        builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
        moreButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
        builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_service_input_bar_voice_atmosphere_vector);
        builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
        voiceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
        voiceButton.setContentDescription(getResources().getString(R.string.space_service_change_voice));
        boolean b = SettingPreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", true);
        voiceButton.setSelected(b);
        switchInputMode(b);
        voiceTip.setBorderColor(LibExtendHelper.isNightMode(getContext())
                ? R.drawable.space_service_ctservice_voicebtn_normal_dark : R.drawable.space_service_ctservice_voicebtn_normal);
        voiceTip.setTextColor(ContextCompat.getColor(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_242933));
        sendButton.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
        scrollLayout.setBackground(ContextCompat.getDrawable(getContext(),
                LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6000000 : com.vivo.space.lib.R.color.white));
        // Rebinds the quick-menu items so they redraw with the current theme.
        if (quickMenuAdapter != null) {
            quickMenuAdapter.notifyDataSetChanged();
        }
        // Item margins depend on the real screen width, so each item's layout params are rebuilt.
        if (bottomSheetLayout != null) {
            for (int i = 0; i < bottomSheetLayout.getChildCount(); i++) {
                View childAt = bottomSheetLayout.getChildAt(i);
                if (childAt instanceof SpaceServiceBottomSheetItemView) {
                    SpaceServiceBottomSheetItemView itemView = (SpaceServiceBottomSheetItemView) childAt;
                    itemView.setLayoutParams(createSheetLayoutParams(itemView));
                }
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
        isShowKeyboard = true;
    }

    @Override
    public void onKeyboardOpened() {
        isShowKeyboard = false;
    }


    /**
     * Sizes simpleBottomView. Type 1 uses the Order height and any other type the plain height.
     * Screens wider than the medium threshold use the landscape values. Both Order values are
     * dp274, so type 1 gives the same height on either width.
     */
    public void changeBottomHeight(int type) {
        int bottomLayoutHeight;
        int bottomLayoutHeightOrder;
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            bottomLayoutHeight = landscapeBottomHeight;
            bottomLayoutHeightOrder = landscapeBottomOrder;
        } else {
            bottomLayoutHeight = portraitBottomHeight;
            bottomLayoutHeightOrder = portraitBottomOrder;
        }
        LogUtils.d(TAG, "changeHeight type=" + type + ",bottomLayoutHeight=" + bottomLayoutHeight + ",bottomLayoutHeightOrder=" + bottomLayoutHeightOrder);
        RelativeLayout.LayoutParams params;
        if (type == 1) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayoutHeightOrder);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayoutHeight);
        }
        simpleBottomView.setLayoutParams(params);
    }

    public void handleVoiceResult(PermissionManager permissionHelper) {
        voiceTip.setPermissionHelper(permissionHelper);
    }

    /**
     * Undoes the registrations made in onAttachedToWindow, and also releases the recorder button.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (faceKeyboard != null) {
            faceKeyboard.unregisterFaceListener();
        }
        if (null != voiceTip) {
            voiceTip.release2();
        }
        if (keyboardHelper != null) {
            keyboardHelper.removeListener();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (faceKeyboard != null) {
            faceKeyboard.registerFaceListener();
        }
        if (keyboardHelper != null) {
            keyboardHelper.addListener(this);
        }
    }

    /**
     * Private entry point that the static setVoiceMode accessor reaches.
     */
    private void setVoiceMode(boolean isVoiceMode) {
        switchInputMode(isVoiceMode);
    }

    /**
     * Keeps exactly one of the send and more buttons visible.
     */
    private void updateSendButton(boolean hasText) {
        if (hasText) {
            sendButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Voice mode shows the keyboard icon on voiceButton (tapping returns to text), shows voiceTip
     * and hides the field. Text mode shows the microphone icon and reverses the visibilities. The
     * content description follows the mode each time.
     */
    private void switchInputMode(boolean voiceMode) {
        voiceButton.setSelected(voiceMode);
        // Focus is dropped in both modes; callers that need the field focused request it
        // afterwards.
        inputEdit.clearFocus();
        if (voiceMode) {
            DrawableBuilder builder = new DrawableBuilder();
            builder.setResId(R.drawable.space_service_input_bar_keyboard_service_vector);
            builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
            builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
            VectorUtils.setViewAutoSize(voiceButton, iconSize, iconSize, 5);
            voiceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
            voiceButton.setContentDescription(getResources().getString(R.string.space_service_change_text));
            voiceTip.setBorderColor(LibExtendHelper.isNightMode(getContext())
                    ? R.drawable.space_service_ctservice_voicebtn_normal_dark : R.drawable.space_service_ctservice_voicebtn_normal);
            voiceTip.setTextColor(ContextCompat.getColor(getContext(),
                    LibExtendHelper.isNightMode(getContext()) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_242933));
            voiceTip.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.GONE);
        } else {
            DrawableBuilder builder = new DrawableBuilder();
            builder.setResId(R.drawable.space_service_input_bar_voice_atmosphere_vector);
            builder.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
            builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10));
            VectorUtils.setViewAutoSize(voiceButton, iconSize, iconSize, 5);
            voiceButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(getContext(), builder));
            voiceButton.setContentDescription(getResources().getString(R.string.space_service_change_voice));
            voiceTip.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the params for one bottom-sheet item. Its width is dp41 when the screen type is 0 and
     * dp59 otherwise. The left margin shares what is left of the screen width, after four item
     * widths and dp32, among three gaps. Example: 1080 − 4×177 − 96 = 276, and 276/3 = 92 px per
     * gap, truncated by integer division. The type-1 item, first in the row, gets no margin. The
     * tag must already be set when this is called.
     */
    private LayoutParams createSheetLayoutParams(SpaceServiceBottomSheetItemView itemView) {
        boolean isTabletOrPad = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0;
        int itemWidth;
        if (isTabletOrPad) {
            itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp41);
        } else {
            itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp59);
        }
        int height = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32);
        LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        int leftMargin = (ScreenSizeUtil.getRealScreenWidth(context) - itemWidth * 4 - height) / 3;
        LogUtils.d(TAG, "getSheetLayoutParams ScreenSizeUtil.getRealScreenWidth(mContext) = " + ScreenSizeUtil.getRealScreenWidth(context));
        LogUtils.d(TAG, "getSheetLayoutParams leftMargin=" + leftMargin);
        layoutParams.leftMargin = leftMargin;
        Object tag = itemView.getTag(R.id.space_service_custom_service_bottom_view_type);
        if (tag instanceof Integer) {
            int type = (int) tag;
            if (type == 1) {
                layoutParams.leftMargin = 0;
            }
        }
        itemView.setBackgroundWidth(itemWidth);
        return layoutParams;
    }

    /**
     * Builds the keyboard controller, the bottom sheet with its four items and the simple bottom
     * view. Call it after inflation, since it uses inputEdit, containerView and moreButton. The
     * view's Context must be an Activity because of the cast.
     */
    public void initInputBar(CtsRecyclerView recyclerView, CtsShopDataManager chatCtroller) {
        messageList = recyclerView;
        this.chatController = chatCtroller;
        // Created before any addBottomItem call, because the emoji item binds its panel to this
        // controller while being added.
        keyBoardController = new CtsKeyBoardController((Activity) getContext(), inputEdit, containerView);
        int bottomSheetHeight;
        int bottomLayoutHeight;
        // Wide screens use a dp106 sheet and the landscape bottom height; narrower ones use dp133
        // and the portrait height.
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            bottomSheetHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp106);
            bottomLayoutHeight = landscapeBottomHeight;
        } else {
            bottomSheetHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp133);
            bottomLayoutHeight = portraitBottomHeight;
        }
        LogUtils.d(TAG, "initKeyBoard bottomLayoutHeight=" + bottomLayoutHeight);
        RelativeLayout.LayoutParams bottomSheetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomSheetHeight);
        bottomSheetLayout = new LinearLayout(getContext());
        bottomSheetLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomSheetLayout.setLayoutParams(bottomSheetParams);
        bottomSheetLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomSheetLayout.setPadding(0, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8), 0, 0);

        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayoutHeight);
        // Inflated with a null root, so its layout params come only from infoLayoutParams set
        // below.
        simpleBottomView = (BottomSimpleView) LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_shopinfo_simple, null);
        simpleBottomView.setTag(R.id.space_service_custom_service_bottom_view_type, 1);
        simpleBottomView.setPresenter(chatCtroller);
        simpleBottomView.setTopInputBar(this);
        simpleBottomView.setBottomInputBar(this);
        simpleBottomView.setLayoutParams(infoLayoutParams);
        // Both branches add the same four items. They differ in the more-button colour
        // (color_e6ffffff at night, color_CC000000 by day) and in whether initClickView runs
        // before or after the items are added.
        if (LibExtendHelper.isNightMode(getContext())) {
            int moreButtonColor = com.vivo.space.lib.R.color.color_e6ffffff;
            CtsKeyBoardController.initClickView(moreButton,
                    R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector,
                    R.drawable.space_service_ctservice_tool_more_func_close_vector,
                    moreButtonColor);
            // The order and commodity items (types 1 and 2) start hidden until
            // setQuickToolsVisible shows them. The picture item's visibility is then taken from a
            // saved setting in addBottomItem.
            addBottomItem(R.drawable.space_service_ctservice_send_order_vector,
                    R.string.space_service_ctservice_send_order,
                    1,
                    bottomSheetLayout, false);
            addBottomItem(R.drawable.space_service_ctservice_send_commodity_vector, R.string.space_service_ctservice_send_commodity,
                    2,
                    bottomSheetLayout, false);
            addBottomItem(R.drawable.space_service_ctservice_send_picture_vector, R.string.space_service_ctservice_send_picture,
                    3,
                    bottomSheetLayout, true);
            addBottomItem(R.drawable.space_service_ctservice_send_face_vector, R.string.space_service_ctservice_send_face,
                    4,
                    bottomSheetLayout, true);
        } else {
            addBottomItem(R.drawable.space_service_ctservice_send_order_vector,
                    R.string.space_service_ctservice_send_order,
                    1,
                    bottomSheetLayout, false);
            addBottomItem(R.drawable.space_service_ctservice_send_commodity_vector,
                    R.string.space_service_ctservice_send_commodity,
                    2,
                    bottomSheetLayout, false);
            addBottomItem(R.drawable.space_service_ctservice_send_picture_vector,
                    R.string.space_service_ctservice_send_picture,
                    3,
                    bottomSheetLayout, true);
            addBottomItem(R.drawable.space_service_ctservice_send_face_vector,
                    R.string.space_service_ctservice_send_face,
                    4,
                    bottomSheetLayout, true);
            int moreButtonColor = com.vivo.space.lib.R.color.color_CC000000;
            CtsKeyBoardController.initClickView(moreButton,
                    R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector,
                    R.drawable.space_service_ctservice_tool_more_func_close_vector,
                    moreButtonColor);
        }
        // The more button toggles the bottom sheet through the controller, while addBottomItem
        // binds the emoji panel to item 4.
        keyBoardController.bindPanel(bottomSheetLayout, moreButton, false);
        keyBoardController.setPanelListener(new InputBarVoiceListener(this));
        keyBoardController.setClickListener(new VoiceModeClickListener(this));
        keyBoardController.disableFocus();
    }

    /**
     * Click handler of the type-3 item: it opens the picture selector through serviceActivity,
     * then resets the bar.
     */
    private OnClickListener peopleConnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            serviceActivity.openPictureSelector();
            refreshInputBar();
        }
    };

    /**
     * Creates one sheet item, tags it with its type and adds it with computed margins. Type 4
     * opens the emoji panel, type 3 the picture picker, type 1 the order list, and type 2 goes to
     * a DispatchClickListener with 4.
     */
    private void addBottomItem(int drawable, int text, int type, LinearLayout view, boolean isShow) {
        Context mContext = context;
        Resources resources = mContext.getResources();
        SpaceServiceBottomSheetItemView itemView = new SpaceServiceBottomSheetItemView(mContext, null);
        itemView.setIconAndName(drawable, resources.getString(text));
        // The tag is set before createSheetLayoutParams, which reads it to drop the margin for
        // type 1.
        itemView.setTag(R.id.space_service_custom_service_bottom_view_type, type);
        itemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        LayoutParams layoutParams = createSheetLayoutParams(itemView);
        view.addView(itemView, layoutParams);
        if (type == 4) {
            keyBoardController.bindPanel(faceKeyboard.getTabHost(), itemView, true);
        } else if (type == 3) {
            itemView.setOnClickListener(peopleConnListener);
            // The saved setting, true by default, overrides the isShow argument for the picture
            // item.
            boolean show = SettingPreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CONN_TYPE", true);
            itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            peopleConnView = itemView;
        } else if (type == 1) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores 100 under the quick-scene key before the order list opens.
                    SettingPreferences.getInstance().putInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);
                    serviceActivity.showTabOrderList();
                    refreshInputBar();
                }
            });
        } else if (type == 2) {
            itemView.setOnClickListener(new DispatchClickListener(ServiceInputBarView.this, 4));
        }
    }

    /**
     * Sets up the horizontal quick-tool row and its adapter. The row is hidden when the list is
     * empty or an agent session is active. Each call adds one more item decoration of dp8.
     */
    public void setQuickMenuList(ArrayList<String> list) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        quickToolList.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickToolList.addItemDecoration(new RecyclerViewItemDecoration(
                context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8)));
        quickToolList.setHasFixedSize(true);
        if (ArouterLogger.isListEmpty(list) || CtsMessageManager.getInstance().isInService()) {
            setScrollVisible(false);
        } else {
            setScrollVisible(true);
        }
        // The adapter is created even when the row is hidden, so hideEndService can later show the
        // row if it has items.
        quickMenuAdapter = new RecyclerViewQuickMenuAdapter(list, getContext(), controller, hostActivity);
        quickToolList.setAdapter(quickMenuAdapter);
    }

    private void setScrollVisible(boolean isShow) {
        if (isShow) {
            scrollLayout.setVisibility(VISIBLE);
            mDivider.setVisibility(VISIBLE);
        } else {
            scrollLayout.setVisibility(View.GONE);
            mDivider.setVisibility(GONE);
        }
    }

    public void setHostActivity(CustomServiceActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Shows or hides only the order and commodity items (types 1 and 2). Before initInputBar it
     * does nothing.
     */
    public void setQuickToolsVisible(boolean isShow) {
        if (bottomSheetLayout == null) {
            return;
        }
        for (int i = 0; i < bottomSheetLayout.getChildCount(); i++) {
            View childAt = bottomSheetLayout.getChildAt(i);
            Object tag = childAt.getTag(R.id.space_service_custom_service_bottom_view_type);
            if (tag == null) {
                continue;
            }
            if (tag instanceof Integer) {
                int type = (int) tag;
                if (type == 1 || type == 2) {
                    childAt.setVisibility(isShow ? VISIBLE : GONE);
                }
            }
        }
    }

    /**
     * If the field and all its ancestors are visible, it takes focus and the send/more buttons are
     * synced to its text. It then closes the panel and returns what the controller's
     * dismissPanel(false) returns. Requires initInputBar to have run.
     */
    public boolean refreshInputBar() {
        if (inputEdit.isShown()) {
            inputEdit.requestFocus();
            if (inputEdit.getText().length() > 0) {
                sendButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
            } else {
                sendButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
            }
        }
        return keyBoardController.dismissPanel(false);
    }

    public void setPeopleConnVisible(boolean unConn) {
        if (peopleConnView != null) {
            peopleConnView.setVisibility(unConn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts only for INSERVICE and INWAIT: the button reads "end people service" or "abandon queue"
     * respectively, the quick-tool row is hidden and the messages scroll to the bottom. Other
     * states change nothing.
     */
    public void showEndService(CtsMessageManager.ConnectState connectState) {
        LogUtils.i("ServiceInputBarView", "showEndService state = " + connectState);
        if (CtsMessageManager.ConnectState.INSERVICE == connectState
                || CtsMessageManager.ConnectState.INWAIT == connectState) {
            if (endServiceView != null) {
                endServiceView.setVisibility(View.VISIBLE);
                endServiceView.setText(CtsMessageManager.ConnectState.INSERVICE == connectState ? getResources().getString(R.string.space_service_ctservice_end_people_service) : CtsMessageManager.ConnectState.INWAIT == connectState ? getResources().getString(R.string.space_service_cts_abandon_queue) : "");
                endServiceView.setTextColor(CtsSkinStyleUtil.getTitleColor(context));
            }
            if (scrollLayout != null) {
                setScrollVisible(false);
            }
            if (messageList != null){
                ServiceCommonUtil.scrollToBottom(messageList);
            }
        }
    }

    /**
     * Hides the end-service button. The quick-tool row comes back only when an adapter exists and
     * it has at least one item.
     */
    public void hideEndService() {
        LogUtils.d(TAG, "hideEndService");
        if (endServiceView != null) {
            endServiceView.setVisibility(View.GONE);
        }
        if (scrollLayout != null && quickMenuAdapter != null) {
            int quickSize = quickMenuAdapter.getItemCount();
            if (quickSize > 0) {
                setScrollVisible(true);
            }
        }
    }

    /**
     * Any exception, including one from a null input method manager, is logged rather than thrown.
     */
    public void hideKeyboard() {
        if (context != null && inputEdit != null) {
            try {
                InputMethodManager manager = null;
                manager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ex) {
                LogUtils.errorWithThrowable(TAG, "error", ex);
            }
        }
    }

    /**
     * Closes the soft keyboard and any open panel, as when the user starts dragging the list.
     */
    public void hideInputPanel() {
        hideKeyboard();
        if (keyBoardController != null) {
            keyBoardController.dismissPanel(true);
        }
    }

    /**
     * Puts a chosen keyword suggestion into the field, cursor at its end, and closes the list.
     */
    public void select(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(inputEdit.getText().length());
        hostActivity.hideKeyWordListView();
    }

    public SpaceEditText getInputEditText() {
        return inputEdit;
    }

    // Used by the end-service dialog listeners.
    static void setVoiceMode(ServiceInputBarView view, boolean isVoiceMode) {
        view.setVoiceMode(isVoiceMode);
    }

    /**
     * The constructor context; EndServiceClickListener uses it for the dialog and its colours.
     */
    static Context getHostContext(ServiceInputBarView view) {
        return view.context;
    }

    /**
     * serviceActivity typed as the callback interface; ConfirmEndDialogListener casts it back to
     * CustomServiceActivity.
     */
    static ServiceActivityCallback getServiceActivity(ServiceInputBarView view) {
        return view.serviceActivity;
    }

    /**
     * Empty interface, used here only as the return type of getServiceActivity.
     */
    public interface ServiceActivityCallback {
    }
    public interface HostActivityCallback {
    }
    /**
     * Lets the host read the task-bar holder view found during inflation.
     */
    public View getTaskBarHolder(){
        return taskBarHolder;
    }

    // Read by the voice panel listener.
    static CtsRecyclerView getMessageList(ServiceInputBarView view) {
        return view.messageList;
    }

    static FaceInputController getFaceKeyboard(ServiceInputBarView view) {
        return view.faceKeyboard;
    }
}
