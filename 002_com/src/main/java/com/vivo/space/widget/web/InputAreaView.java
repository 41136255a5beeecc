/*
 * Runs a reply input area made of an edit field, a commit button, a toggle icon and an emoji
 * (face) panel, which is a TabHost shown and hidden by a KeyBoardController. The expected order
 * is: onFinishInflate finds the bar and toggle; the caller sets lengthLimited and faceConfig,
 * calls configureInput (or bindInputViews) so the edit and commit views exist and have listeners,
 * then calls initPanel to build the controller and tab host. Face tabs are built lazily the first
 * time the panel is shown. showWithRequest stores the InputRequest whose limits the text watcher
 * enforces and whose minimum length onClick checks. resetInput hides everything again. While
 * attached, the view listens to the shared FaceManager for groups that are added or updated.
 */
package com.vivo.space.widget.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.core.mediaupload.MediaItem;
import com.vivo.space.core.widget.CountIndicator;
import com.vivo.space.core.widget.facetext.FaceManager;
import com.vivo.space.core.widget.facetext.FacePanel;
import com.vivo.space.component.widget.input.face.FaceTabIndicator;
import com.vivo.space.core.widget.facetext.FaceTextWatcher;
import com.vivo.space.core.widget.tabhost.PagedView;
import com.vivo.space.core.widget.tabhost.TabHost;
import com.vivo.space.core.widget.tabhost.TabWidget;
import com.vivo.space.jsonparser.data.TopicEdit;
import com.vivo.space.lib.permission.PermissionHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ToastUtils;
import loading.LoadingDialog;
import com.vivo.space.utils.InputHelper;
import com.vivo.space.web.command.InputRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the commit button's click listener, the listener for every face panel, the tab-change
 * listener of the face TabHost and the callback for permission results.
 */
public class InputAreaView extends RelativeLayout
        implements View.OnClickListener, FacePanel.OnFaceActionListener,
        FaceManager.OnFaceGroupChangeListener,
        TabHost.OnTabChangeListener,
        PermissionHelper.PermissionCallback {
    private Context context;
    private LinearLayout bottomLayout;
    private InputBarView inputBar;
    private ImageView toggleButton;
    private TextView commitButton;
    private EditText editText;
    private LoadingDialog loadingDialog;
    private ReplyContent replyResult;
    private CommitListener commitListener;
    /**
     * Empty ActionHandler that setupInputListeners installs as clickHandler.
     */
    private ActionHandler defaultHandler = new ActionHandler() {
    };
    private ActionHandler clickHandler;

    /**
     * In limited mode configureInput applies a compact style with a 150-character filter and a
     * commit threshold of 2, and onFaceSelected refuses codes that would go past 150. It must be
     * set before configureInput and initPanel to take effect.
     */
    private boolean lengthLimited = false;
    private boolean inputVisible = false;

    private InputMethodManager inputMethodManager;
    private KeyBoardController keyboardController;
    private TabHost tabHost;
    private ArrayList<FacePanel> faceTabs = null;
    private CountIndicator countIndicator;

    private FacePanel.Config faceConfig;
    private FaceManager faceManager;
    private FacePanel.OnFaceActionListener faceSelectListener;

    /**
     * Stays 0 until addFaceTab accepts its first group, then holds the type that later groups must
     * match.
     */
    private int pendingType = 0;
    /**
     * Set by initFaceTabs; until then, groups added to the FaceManager are not turned into tabs by
     * onFaceGroupAdded.
     */
    private boolean tabsLoaded = false;
    /**
     * Copied from configureInput; toggleSoftInput requests focus on the edit only when this is
     * true.
     */
    private boolean focusOnShow = false;
    private Window window;
    private PermissionHelper permissionHelper;
    private PanelListener panelListener;

    /**
     * The commit button is enabled only while the text is strictly longer than this. At 0 one
     * character is enough; in limited mode it is 2, so three characters are needed.
     */
    private int lastLength = 0;

    /**
     * Null until showWithRequest; while null the text watcher skips every limit check.
     */
    private InputRequest request;

    public InputAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputAreaView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        faceManager = FaceManager.getInstance();
        // The context must be an Activity, because the cast fails for any other context.
        window = ((Activity) this.context).getWindow();
        setSoftInputResize(true);
        permissionHelper = new PermissionHelper(context);
        permissionHelper.setPermissionCallback(this);
    }

    /**
     * Picks one of two window soft-input modes from the flag, and logs a Throwable so the caller's
     * stack shows up in the trace. It does nothing when there is no window.
     */
    private void setSoftInputResize(boolean isResize) {
        LogUtils.trace("InputAreaView", "changeSoftInputMethodResize:" + isResize,
                new Throwable());
        if (window == null) {
            return;
        }
        if (isResize) {
            window.setSoftInputMode(16);
        } else {
            window.setSoftInputMode(32);
        }
    }

    /**
     * The first non-null type that gets past the null checks fixes pendingType. After that, groups
     * with any other type are ignored. onFaceGroupAdded adds tabs only after initFaceTabs has run,
     * and uses the same type 2.
     */
    private void addFaceTab(FaceManager.FaceGroup tab, int type) {
        if (tab == null) {
            return;
        }
        if (tabHost == null) {
            return;
        }
        if (pendingType > 0 && pendingType != type) {
            return;
        }
        pendingType = type;
        // Each group gets its own FacePanel sharing faceConfig, plus a tab named by the group with
        // its icon as the indicator.
        Drawable drawable = tab.getIcon();
        FacePanel panel = new FacePanel(context, tab);
        panel.setConfig(faceConfig);
        TabHost.TabSpec spec = tabHost.new TabSpec(tab.getName());
        spec.setIndicator(new FaceTabIndicator(drawable));
        spec.setContent(panel);
        tabHost.addTab(spec);

        // Panels are kept so setupInputListeners can attach the face listener to panels created
        // before it ran.
        if (faceTabs == null) {
            faceTabs = new ArrayList<FacePanel>();
        }
        faceTabs.add(panel);
        // faceSelectListener is still null if setupInputListeners has not run yet; in that case it
        // is attached later through faceTabs.
        panel.setOnFaceActionListener(faceSelectListener);
    }

    /**
     * With focus false only the toggle is shown, and the edit and commit views are not looked up;
     * commitButton then stays null unless bindInputViews supplies it.
     */
    public void configureInput(boolean focus) {
        toggleButton.setVisibility(VISIBLE);

        focusOnShow = focus;
        if (focus) {
            bottomLayout = (LinearLayout) this
                    .findViewById(R.id.input_resolve);
            bottomLayout.setVisibility(VISIBLE);
            commitButton = (TextView) this.findViewById(R.id.commit_btn);
            editText = (EditText) this.findViewById(R.id.reply_edit);
            commitButton.setVisibility(VISIBLE);
            // Passes no word-count view.
            setupInputListeners(null);
            if (lengthLimited) {
                bottomLayout.setBackgroundColor(
                        context.getResources().getColor(R.color.color_f7f7f7));
                bottomLayout.setPadding(0, 0, 0, 0);
                editText.setHintTextColor(
                        context.getResources().getColor(R.color.input_hint_color));
                editText.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.input_text_view_min_height));
                editText.setBackground(context.getResources().getDrawable(R.drawable.space_lib_input_text_background_white));
                // Makes three characters the minimum for enabling commit.
                lastLength = 2;
                inputBar.setBackgroundColor(context.getResources().getColor(R.color.text_color_e0e0e0));
                // The 150 here matches the remaining-space check in onFaceSelected.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                editText.setMaxLines(5);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputBar = (InputBarView) this
                .findViewById(R.id.space_lib_input_bar);
        toggleButton = (ImageView) this
                .findViewById(R.id.space_lib_input_toggle);
    }

    /**
     * addTextChangedListener adds to the edit's existing watchers, so each call attaches one more
     * face watcher and one more counting watcher. commitButton must be non-null here.
     */
    private void setupInputListeners(TextView textView) {
        if (textView != null) {
            textView.setVisibility(VISIBLE);
        }
        if (editText != null) {
            editText.addTextChangedListener(new FaceTextWatcher(context));
            editText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Decided from the length before any truncation below.
                    boolean b = s.length() > lastLength;
                    setCommitEnabled(b);
                    if (request != null) {
                        int maxContent = request.mMaxContent;
                        // Up to 500 the limit is counted in weighted units; above 500 it is a
                        // plain character count.
                        if (maxContent <= 500) {
                            // single-byte chars count as 1, others as 2
                            int length = s.length();
                            int index = 0;
                            int byteCount = 0;
                            boolean exceeded = false;
                            while (index < length) {
                                // A character that encodes to one byte in the default charset
                                // counts as 1, and any other as 2. For example, with maxContent 10
                                // and "abcd" followed by four CJK characters, the count goes 1..4,
                                // 6, 8, 10, then 12 at index 7, so the first 7 characters are
                                // kept.
                                if (String.valueOf(s.charAt(index)).getBytes().length == 1) {
                                    byteCount++;
                                } else {
                                    byteCount += 2;
                                }
                                if (byteCount > maxContent) {
                                    exceeded = true;
                                    break;
                                }
                                index++;
                            }
                            if (exceeded) {
                                ToastUtils.makeText(context,
                                        context.getResources().getString(2131690175), 0).show();
                                try {
                                    // setText runs this watcher again with the shorter text, which
                                    // fits, so the truncation happens only once. The caret is
                                    // moved to the end of the kept text.
                                    editText.setText(s.subSequence(0, index));
                                    editText.setSelection(index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (s.length() > maxContent) {
                            ToastUtils.makeText(context,
                                    context.getResources().getString(2131690175), 0).show();
                            try {
                                editText.setText(s.subSequence(0, maxContent));
                                editText.setSelection(maxContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reads the edit again instead of s, so any truncation above is reflected
                        // in the count.
                        String inputStrCountStr =
                                editText.getText().toString();
                        int totalCount = 0;
                        if (!TextUtils.isEmpty(inputStrCountStr)) {
                            // non-ASCII characters are counted twice
                            String zhRegex = "[^\\x00-\\xff]+";
                            Pattern pattern = Pattern.compile(zhRegex);
                            Matcher matcher = pattern
                                    .matcher(inputStrCountStr);
                            while (matcher.find()) {
                                String key = matcher.group();
                                totalCount += key.length();
                            }
                            int enCount =
                                    inputStrCountStr.length();
                            totalCount += enCount;
                        }
                        // The limit shown is mMaxWordForFeeling, or 100 when it is 0.
                        if (request.mMaxWordForFeeling != 0) {
                            InputHelper.updateWordCount(context, textView, totalCount,
                                    request.mMaxWordForFeeling);
                        } else {
                            InputHelper.updateWordCount(context, textView, totalCount, 100);
                        }
                    }
                }
            });
        }
        clickHandler = defaultHandler;
        commitButton.setOnClickListener(this);
        // Any panel created from now on also gets this view as its face listener, and the loop
        // covers panels created earlier.
        faceSelectListener = this;
        if (faceTabs != null) {
            for (FacePanel tab : faceTabs) {
                tab.setOnFaceActionListener(faceSelectListener);
            }
        }
    }

    /**
     * Uses views owned by the caller in place of the ones configureInput looks up, then installs
     * the same listeners on them.
     */
    public void bindInputViews(EditText editText, TextView commitBtn,
                               TextView wordCount) {
        this.editText = editText;
        this.commitButton = commitBtn;
        this.editText.setVisibility(VISIBLE);
        this.setupInputListeners(null);
    }

    /**
     * Returns an empty string when there is no edit or its text is empty, never null.
     */
    public String getInputContent() {
        LogUtils.debug("InputAreaView", "getInputContent mEditText=" + editText);
        if (null != editText
                && !TextUtils.isEmpty(editText.getText())) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Requires initPanel. Hiding happens only when the face panel is the current one; clearing the
     * pending panel stops the controller from reopening it.
     */
    public void switchPanel(boolean focus) {
        if (focus) {
            keyboardController.showPanel(tabHost);
        } else {
            boolean showing = keyboardController.getCurrentPanel() == tabHost;
            if (showing) {
                keyboardController.setPendingPanel(null);
                keyboardController.hidePanel(tabHost, true, false);
            }
        }
    }

    /**
     * Has no effect before initPanel. It hides whatever panel is current, and on reset also resets
     * the controller.
     */
    public void closePanel(boolean reset) {
        if (keyboardController != null) {
            keyboardController.setPendingPanel(null);
            keyboardController.hidePanel(keyboardController.getCurrentPanel(), true, false);
            if (reset) {
                keyboardController.reset();
            }
        }
    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    public void setFaceConfig(FacePanel.Config config) {
        faceConfig = config;
    }

    /**
     * Uses editText, so configureInput(true) or bindInputViews must run first. The TabHost is
     * inflated without a parent and handed to the controller, which shows it inside panelLayout.
     */
    public void initPanel() {
        RelativeLayout panelLayout =
                (RelativeLayout) this.findViewById(R.id.space_lib_keyboard_layout);
        keyboardController = new KeyBoardController((Activity) context, editText,
                panelLayout);
        tabHost = (TabHost) LayoutInflater.from(context)
                .inflate(R.layout.face_view, null, false);
        keyboardController.bindPanel(tabHost, toggleButton);
        if (lengthLimited) {
            // Only limited mode sets the face icon on the toggle at once; both branches register
            // the same pair of toggle icons.
            toggleButton.setImageResource(R.drawable.input_keyboard_face_pressed_ic);
            keyboardController.setToggleIcons(toggleButton, R.drawable.input_keyboard_face_pressed_ic, R.drawable.input_face_2_keyboard_selector, true);
        } else {
            keyboardController.setToggleIcons(toggleButton, R.drawable.input_keyboard_face_pressed_ic, R.drawable.input_face_2_keyboard_selector, true);
        }
        // Maps the shown panel to the bar's drawing mode: keyboard for none or the edit, panel for
        // the TabHost. The first time the TabHost is shown, the face tabs are built.
        keyboardController.setOnPanelChangeListener(new KeyBoardController.OnPanelChangeListener() {
            @Override
            public void onPanelChanged(View panel) {
                if (panel == null) {
                    inputBar.setMode(InputBarView.MODE_KEYBOARD);
                } else if (panel == tabHost) {
                    if (!tabsLoaded) {
                        initFaceTabs();
                    }
                    inputBar.setMode(InputBarView.MODE_PANEL);
                } else if (panel == editText) {
                    inputBar.setMode(InputBarView.MODE_KEYBOARD);
                }
            }
        });
    }

    /**
     * Requires initPanel, since tabHost is used without a null check. Every group the manager
     * currently holds is added with type 2.
     */
    public void initFaceTabs() {
        tabsLoaded = true;
        tabHost.getTabWidget().setStripEnabled(false);
        countIndicator = (CountIndicator) tabHost
                .findViewById(R.id.space_lib_panel_indicator);
        countIndicator.setIndicatorDrawables(
                R.drawable.face_indicator, R.drawable.face_indicator_low);
        tabHost.setOnTabChangeListener(this);
        for (FaceManager.FaceGroup tab : faceManager.getFaceGroups()) {
            addFaceTab(tab, 2);
        }
    }

    public void setCommitListener(CommitListener listener) {
        commitListener = listener;
    }

    public interface CommitListener {
        void onCommit(HashMap<String, Object> value,
                      ArrayList<MediaItem> list);
    }

    /**
     * Result of a commit: the map sent to CommitListener, plus whether it passed the
     * minimum-length check.
     */
    public static class ReplyContent {
        public HashMap<String, Object> content;
        public boolean valid = false;
    }

    /**
     * Clearing the text runs the watchers, which disables commit because a length of 0 is never
     * above lastLength.
     */
    public void resetInput() {
        toggleSoftInput(false);
        setSoftInputResize(true);
        this.setVisibility(View.GONE);
        if (this.editText != null) {
            this.editText.setText(null);
            this.editText.clearFocus();
        }
        this.inputVisible = false;
    }

    public void setLengthLimited(boolean limited) {
        this.lengthLimited = limited;
    }

    /**
     * Requires commitButton. A topic with a non-empty message prefills the edit and moves the
     * caret to its end; a topic switches the button to the edit label, and no topic selects the
     * discuss label.
     */
    public void showWithRequest(InputRequest request) {
        TopicEdit topic = request.mTopicEditData;
        EditText destEdit = null;
        if (topic != null) {
            String topicContent = topic.getMessage();
            if (!TextUtils.isEmpty(topicContent)) {
                destEdit = editText;
                if (destEdit != null) {
                    destEdit.setText(topicContent);
                    destEdit.setSelection(topicContent.length());
                    destEdit.requestFocus();
                }
            }
            commitButton.setText(R.string.space_lib_label_edit);
        } else {
            commitButton.setText(R.string.space_lib_title_discuss);
        }
        // An empty edit disables commit. A prefilled edit enables it only when its text is
        // non-empty. Otherwise the current enabled state is kept.
        if (editText != null) {
            if (TextUtils.isEmpty(editText.getText())) {
                commitButton.setEnabled(false);
            }
        }
        if (destEdit != null) {
            boolean bCommitEnable = (destEdit.getText().toString().length() > 0);
            if (bCommitEnable) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }

        // Stored after the prefill, so the watcher run by that setText still sees the previous
        // request or none.
        this.request = request;
        this.setVisibility(View.VISIBLE);

        this.inputVisible = true;
        toggleSoftInput(true);
    }


    /**
     * Showing needs a visible edit and uses a forced show. Hiding uses this view's window token
     * and does not depend on the edit.
     */
    public void toggleSoftInput(boolean visible) {
        if (visible) {
            if (editText != null
                    && editText.getVisibility() == View.VISIBLE) {
                if (focusOnShow) {
                    editText.requestFocus();
                }
                inputMethodManager.showSoftInput(editText,
                        InputMethodManager.SHOW_FORCED);
            }
        } else {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    /**
     * Requires initPanel.
     */
    public float getPanelHeight() {
        return keyboardController.getPanelHeight();
    }

    public void setCommitEnabled(boolean state) {
        if (!state) {
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }

    /**
     * Closes the loading dialog opened on commit, tells the panel listener, and when keep is true
     * hides the keyboard and fully resets the input.
     */
    public void dismissFacePanel(boolean keep) {
        if (loadingDialog != null) {
            loadingDialog.onDismiss();
        }
        if (panelListener != null) {
            panelListener.onPanelToggled(keep);
        }
        if (keep) {
            toggleSoftInput(false);
            resetInput();
        }
    }

    @Override
    public void onPermissionRequested(int result) {
    }

    /**
     * Only a forbidden permission gets a response, which is the permission guide; the other
     * callbacks do nothing.
     */
    @Override
    public void onPermissionForbidden(int result) {
        permissionHelper.showPermissionGuide();
    }

    @Override
    public void onPermissionCanceled(int result) {
    }

    @Override
    public void onPermissionsGranted(ArrayList<String> pathList, int authResult) {
    }

    @Override
    public void onPermissionsDenied(ArrayList<String> pathList, int authResult) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so the shared manager reaches this view only while
        // it is in a window.
        faceManager.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        faceManager.removeListener(this);
    }

    public boolean isPanelShowing() {
        return keyboardController.getCurrentPanel() == tabHost;
    }

    public boolean isInputVisible() {
        return inputVisible;
    }

    /**
     * The trimmed length is compared with request.mMinContent. For example, with a minimum of 5, "
     * hi  " trims to "hi" (length 2), shows the too-short toast, and the listener is not called.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit_btn) {
            String commitString = "";
            int wordCount = 0;
            if (editText != null) {
                commitString = editText.getText().toString().trim();
                wordCount = commitString.length();
            }
            boolean isValid = wordCount >= request.mMinContent;
            HashMap<String, Object> content = new HashMap<String, Object>();
            if (isValid) {
                content.put("content", commitString);
                content.put("request", request);
            } else {
                ToastUtils.makeTextRes(getContext(),
                        R.string.space_lib_msg_discuss_too_short,
                        0).show();
                content.put("content", "");
            }
            ReplyContent reply = new ReplyContent();
            reply.content = content;
            reply.valid = isValid;
            LogUtils.debug("InputAreaView",
                    "onCommitBtnClicked() replyContent=" + reply);
            boolean commitAllowed = reply.valid;
            replyResult = reply;
            if (commitAllowed) {
                // The loading dialog is created once and reused for later commits;
                // dismissFacePanel closes it.
                if (loadingDialog == null) {
                    loadingDialog =
                            new LoadingDialog(getContext(),
                                    com.vivo.space.lib.R.style.space_lib_common_dialog);
                    loadingDialog.initLayout();
                    loadingDialog.setLoadingText(
                            getResources().getString(R.string.space_lib_commiting));
                }
                loadingDialog.show();
            }
            if (commitAllowed) {
                if (commitListener != null) {
                    // The listener gets a map with "content" and "request", and null for the media
                    // list.
                    commitListener.onCommit(replyResult.content, null);
                }
                replyResult = null;
            }
        }
        // Runs for every click routed here, and gives focus back to the edit 100 ms later.
        if (editText != null) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                }
            }, 100);
        }
    }

    @Override
    public void onFaceSelected(String faceCode) {
        LogUtils.debug("InputAreaView", "onFaceSelected:" + faceCode);
        if (lengthLimited) {
            if (null != editText && null != editText.getText()
                    && !TextUtils.isEmpty(faceCode)) {
                // Remaining room out of 150. For example, with 146 characters and a 6-character
                // code the room is 4, so the face is dropped silently.
                int maxLen = 150 - editText.getText().length();
                if (maxLen < faceCode.length()) {
                    LogUtils.debug("InputAreaView", "onFaceSelected: maxLen=" + maxLen + " faceCode =" + faceCode);
                    return;
                }
            }
        }
        // Checked after the length test, and shows a toast when the face limit is reached.
        if (FaceTextWatcher.isFaceLimitReached()) {
            ToastUtils.makeText(context,
                    context.getResources().getString(R.string.space_lib_face_input_limit),
                    0).show();
            return;
        }
        if (editText != null) {
            LogUtils.debug("InputAreaView", "onFaceSelected way 1");
            FaceManager.insertFace(editText, faceCode);
        }
    }

    @Override
    public void onFaceDelete(FaceManager.FaceGroup selectedTab) {
        // Deletes from the bound edit only; without one it logs an error and does nothing.
        EditText editText = this.editText;
        if (editText == null) {
            editText = null;
        }
        if (editText == null) {
            LogUtils.error("InputAreaView",
                    "cannot find focus edit, delete failed");
            return;
        }
        FaceManager.deleteFace(editText);
    }

    @Override
    public void onFaceGroupUpdated(FaceManager.FaceGroup tab) {
        if (tabHost == null) {
            return;
        }
        // The tab is found by the group's position in the manager's list, which matches tab order
        // because tabs were added by walking that list.
        ArrayList<FaceManager.FaceGroup> panels =
                faceManager.getFaceGroups();
        int index = panels.indexOf(tab);
        tabHost.updateTab(index);
        // With at most one group there are no pages to switch between, so the indicator is hidden.
        if (panels.size() <= 1 && countIndicator != null) {
            countIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(String faceType) {
        // Detaches the shared indicator from the panel being left, so a hidden panel stops driving
        // it.
        TabHost.TabContent panel = tabHost.getTabContent(faceType);
        if (panel instanceof FacePanel) {
            if (countIndicator != null) {
                PagedView view = ((FacePanel) panel).getPagedView();
                if (view != null) {
                    view.setCountIndicator(null);
                }
            }
        }
        TabWidget.TabIndicator tabWidget = tabHost.getTabIndicator(faceType);
        if (tabWidget instanceof FaceTabIndicator) {
            boolean focus = false;
            ((FaceTabIndicator) tabWidget).setChecked(focus);
        }
    }

    @Override
    public void onTabSelected(String faceType) {
        // Only the selected panel's paged view drives the single countIndicator; the tab's icon is
        // shown as checked.
        TabHost.TabContent panel = tabHost.getTabContent(faceType);
        if (panel instanceof FacePanel) {
            if (countIndicator != null) {
                PagedView view = ((FacePanel) panel).getPagedView();
                if (view != null) {
                    view.setCountIndicator(countIndicator);
                }
            }
        }
        TabWidget.TabIndicator tabWidget = tabHost.getTabIndicator(faceType);
        if (tabWidget instanceof FaceTabIndicator) {
            ((FaceTabIndicator) tabWidget).setChecked(true);
        }
    }

    /**
     * New groups are added as tabs only once the tabs have been built; before that, initFaceTabs
     * picks them up from the manager. The first tab is then reselected.
     */
    @Override
    public void onFaceGroupAdded(FaceManager.FaceGroup tab) {
        if (tabsLoaded) {
            addFaceTab(tab, 2);
            if (tabHost != null) {
                tabHost.setCurrentTab(0);
            }
        }
    }

    /**
     * Has no members; it is only held as clickHandler.
     */
    public interface ActionHandler {
    }

    public interface PanelListener {
        void onPanelToggled(boolean input);
    }

}
