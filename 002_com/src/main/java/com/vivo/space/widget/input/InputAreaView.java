/*
 * Hosts a reply or topic text box with a send button and an emoji panel, and turns a click on send
 * into a checked reply that is passed to a ReplyListener. The host must call setLengthLimited
 * before initViews, which finds the child views and wires listeners, and call both before
 * initKeyboardController, which needs the edit text and builds the emoji TabHost. bindRequest
 * stores an InputRequest, prefills the text, and shows the view and the keyboard.
 * onCommitButtonClicked checks the trimmed text against the request's minimum, shows a loading
 * dialog and hands the params on, and dismissCommitDialog and hideInput end the cycle. Emoji tabs
 * are built the first time the panel opens, and they follow FaceManager package callbacks while
 * the view is attached.
 */
package com.vivo.space.widget.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.widget.input.face.FacePanelBuilder;
import com.vivo.space.component.widget.input.face.FaceTabIndicator;
import com.vivo.space.component.widget.tabhost.CountIndicator;
import com.vivo.space.component.widget.tabhost.PagedView;
import com.vivo.space.component.widget.tabhost.TabHost;
import com.vivo.space.component.widget.tabhost.TabWidget;
import com.vivo.space.jsonparser.data.TopicEdit;
import com.vivo.space.lib.widget.ToastUtils;
import loading.LoadingDialog;
import app.face.text.FaceManager;
import app.face.text.FaceTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.vivo.space.web.command.InputRequest;

/**
 * InputAreaView,输入区组件
 */
public class InputAreaView extends RelativeLayout implements View.OnClickListener, FacePanelBuilder.FacePanelHost,
        FaceManager.FaceListener, TabHost.OnTabChangeListener {
    /**
     * Page-dot indicator inside the face panel. It is found in initFacePanel and is null until
     * then, and onTabSelected hands it to the selected tab's PagedView.
     */
    private CountIndicator countIndicator;
    /**
     * True from bindRequest until hideInput; hasPendingInput reports it.
     */
    private boolean pending;
    private LinearLayout toolbarLayout;
    /**
     * Set once initFacePanel has run. It gates incremental tab adds in addFaceTab and the tab
     * reset in onPackageAdded.
     */
    private boolean facePanelReady;
    private int faceLoadStage;
    /**
     * Face emoji params
     */
    private FacePanelBuilder.FacePanelCallback faceCallback;
    private FaceManager faceManager;
    private FacePanelBuilder.FacePanelHost faceListener;
    private ArrayList<FacePanelBuilder> faceTabs;
    /**
     * Set by initViews. When true, toggleSoftInput focuses the edit text before it shows the
     * keyboard.
     */
    private boolean focusRequested;
    /**
     * Only ever assigned emptyListener, in initListeners; onClick casts it to ClickListener to
     * reach the owning view.
     */
    private NoOpListener listener;
    private ReplyListener replyListener;
    /**
     * Holds the last ReplyContent built by onCommitButtonClicked. It is cleared right after a
     * valid one is passed on, so it stays set only for invalid content.
     */
    private ReplyContent pendingReply;
    private boolean lengthLimited;
    /**
     * 当前公共输入框的模式
     */
    int inputMode;
    private InputBarView inputBar;
    private HeaderDataManager keyboardController;
    /**
     * Set by bindRequest. onCommitButtonClicked reads its mMinContent, so a request must be bound
     * before the send button is used.
     */
    InputRequest request;
    private NoOpListener emptyListener;
    private CommitListener commitListener;
    Context context;
    EditText editText;
    private InputMethodManager inputMethodManager;
    private ImageView imageButton;
    private TextView commitButton;
    private TabHost facePanel;
    private Window window;
    /**
     * Created on the first valid commit and reused after that; dismissCommitDialog closes it.
     */
    private LoadingDialog commitDialog;

    public InputAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because its window is taken here. The window is set to
     * resize for the soft keyboard right away, and hideInput sets it again.
     */
    public InputAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lengthLimited = false;
        pending = false;
        facePanelReady = false;
        faceLoadStage = 0;
        faceTabs = null;
        focusRequested = false;
        inputMode = 0;
        emptyListener = new ClickListener(this);
        this.context = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        faceManager = FaceManager.getInstance();
        window = ((Activity)this.context).getWindow();
        changeSoftInputResize();
    }

    /**
     * Registers for FaceManager package callbacks only while attached, so tab updates reach the
     * view only while it is attached; onDetachedFromWindow removes the registration.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        faceManager.addListener(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        faceManager.removeListener(this);
    }

    /**
     * Set if limit the length of the Edittext
     */
    public final void setLengthLimited(boolean limited) {
        lengthLimited = limited;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        inputBar = (InputBarView) findViewById(R.id.input_bar);
        imageButton = (ImageView) findViewById(R.id.input_bar_image_button);
    }

    /**
     * Must run after inflation, because it uses views found in onFinishInflate, and before
     * initKeyboardController, which needs editText.
     */
    public final void initViews() {
        imageButton.setVisibility(View.VISIBLE);
        focusRequested = true;
        toolbarLayout = (LinearLayout) findViewById(2131299305);
        toolbarLayout.setVisibility(View.VISIBLE);
        commitButton = (TextView) findViewById(R.id.input_bar_text_send_button);
        editText = (EditText) findViewById(R.id.input_bar_edit);
        commitButton.setVisibility(View.VISIBLE);
        initListeners();
        // In limited mode, input is capped at 150 characters and 5 lines. insertFace checks
        // faces against the same 150.
        if (lengthLimited) {
            toolbarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            toolbarLayout.setPadding(0, 0, 0,0);
            editText.setHintTextColor(context.getResources().getColor(R.color.color_999999));
            int dpHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp44);
            editText.setMinHeight(dpHeight);
            editText.setBackground(context.getResources().getDrawable(
                    R.drawable.comment_reply_input_bg));
            inputMode = 2;
            inputBar.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
            // setFilters replaces any filters already on the field with this single length cap.
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(150)});
            editText.setMaxLines(5);
        }
    }

    /**
     * Adds the face-text watcher and the send-button watcher to the edit text. It then makes this
     * view the face host and re-hosts any tabs already built. commitButton must already be found,
     * as it is in initViews.
     */
    private void initListeners() {
        if (null != editText) {
            editText.addTextChangedListener(new FaceTextWatcher(context));
            editText.addTextChangedListener(new InputTextWatcher(this));
        }
        listener = emptyListener;
        commitButton.setOnClickListener(this);
        faceListener = this;
        if (faceTabs != null) {
            Iterator<FacePanelBuilder> iterator = faceTabs.iterator();
            while(iterator.hasNext()) {
                FacePanelBuilder faceTab = iterator.next();
                faceTab.setHost(this);
            }
        }
    }


    /**
     * We should disable the commit button if the length of the content is not satisfied.
     */
    public final void setCommitEnabled(boolean enabled) {
        if (!enabled) {
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.input_bar_text_send_button) {
            // do nothing
        } else {
            ClickListener listener = (ClickListener) this.listener;
            listener.owner.onCommitButtonClicked();
        }

        if (editText != null) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                }
            }, 100);
        }
    }

    /**
     * Hides the face panel and clears the controller's pending panel, but only when the face panel
     * is the current one; any other panel is left alone. initKeyboardController must have run
     * first.
     */
    public final void clearKeyboardPanel() {
        HeaderDataManager controller = keyboardController;
        boolean panelShowing = false;
        if (controller.getCurrentPanel() == facePanel) {
            panelShowing = true;
        }
        if (panelShowing) {
            controller.setPendingPanel(null);
            controller.hidePanel(facePanel, false);
        }
    }

    public final void bindRequest(InputRequest request) {
        TopicEdit topicEdit = request.mTopicEditData;
        EditText needFocusView = null;
        // A topic edit switches the send label to topic creation. When the edit carries a message,
        // the message is prefilled with the cursor at its end and focus is requested.
        if (topicEdit != null) {
            String topicMsg = topicEdit.getMessage();
            if (!TextUtils.isEmpty(topicMsg)) {
                if (editText != null) {
                    needFocusView = editText;
                }
                if (needFocusView != null) {
                    needFocusView.setText(topicMsg);
                    needFocusView.setSelection(topicMsg.length());
                    needFocusView.requestFocus();
                }
            }
            commitButton.setText(R.string.topic_create);
        }else {
            commitButton.setText(R.string.comment_reply);
        }
        // Example: a reply request with an empty field leaves send disabled until InputTextWatcher
        // sees text other than spaces. A prefilled "hello" has length 5 and enables send through
        // the check below.
        if (editText != null) {
            if (TextUtils.isEmpty(editText.getText())) {
                commitButton.setEnabled(false);
            }
        }
        if(needFocusView != null) {
            String content = needFocusView.getText().toString();
            boolean btnEnabled = content.length() > 0;
            setCommitEnabled(btnEnabled);
        }
        this.request = request;
        setVisibility(View.VISIBLE);
        // Marks the view as in use until hideInput clears the flag.
        pending = true;
        toggleSoftInput(true);
    }

    /**
     * Puts the window back into resize mode for the keyboard; it returns early when there is no
     * window.
     */
    private void changeSoftInputResize() {
        p1.l("InputAreaView", "changeSoftInputMethodResize:true", new Throwable());
        if (window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Showing does nothing when editText is missing or not visible. Hiding uses this view's window
     * token rather than the edit text.
     */
    public final void toggleSoftInput(boolean show) {
        if (show) {
            if (editText != null && editText.getVisibility() == View.VISIBLE) {
                if (focusRequested) {
                    editText.requestFocus();
                }
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        } else {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Clears the pending panel, hides whatever panel is current and releases the controller. It is
     * skipped when initKeyboardController has not run, and the field keeps the released
     * controller.
     */
    public final void resetKeyboardPanel() {
        if (keyboardController != null) {
            keyboardController.setPendingPanel(null);
            keyboardController.hidePanel(keyboardController.getCurrentPanel(), false);
            keyboardController.release();
        }
    }

    /**
     * Delegates to the controller, so initKeyboardController must have run.
     */
    public final float getPanelHeight() {
        return keyboardController.getPanelHeight();
    }

    /**
     * This is built lazily the first time the face panel is shown. Every face item present then
     * is added at stage 2; packages that arrive later are added by onPackageAdded at stage 1.
     */
    public final void initFacePanel() {
        facePanelReady = true;
        facePanel.getTabContent().setup();
        countIndicator = (CountIndicator) facePanel.findViewById(R.id.emotion_differentiated_production_pic_pager_indicator);
        countIndicator.setDrawables(R.drawable.shape_face_grid_page_dot, R.drawable.shape_current_face_grid_page_dot);
        // Registers this view for tab changes. onTabSelected and onTabUnselected pass the shared
        // countIndicator to the newly selected tab's pages.
        facePanel.setOnTabChangeListener(this);
        Iterator<FaceManager.FacePackage> iterator = faceManager.getPackages().iterator();
        while(iterator.hasNext()) {
            FaceManager.FacePackage item = iterator.next();
            addFaceTab(item, 2);
        }
    }

    /**
     * Creates the controller around the activity, editText and the header holder, and inflates the
     * face panel unattached with imageButton as its trigger; limited mode also swaps the button's
     * icon. Panel changes set the input bar mode: 1 for the face panel, which is built on its
     * first show, and 0 for no panel or the edit text.
     */
    public final void initKeyboardController() {
        RelativeLayout headerHolder = (RelativeLayout) findViewById(R.id.header_holder);
        keyboardController = new HeaderDataManager((Activity) context, editText, headerHolder);

        facePanel = (TabHost) LayoutInflater.from(context).inflate(
                R.layout.public_layout_face_panel, null, false);
        keyboardController.bindPanel(facePanel, imageButton);

        if (lengthLimited) {
            imageButton.setImageResource(R.drawable.public_ic_input_face);
            keyboardController.initTriggerView(imageButton);
        } else {
            keyboardController.initTriggerView(imageButton);
        }
        keyboardController.setOnPanelChangeListener(new HeaderDataManager.OnPanelChangeListener() {
            public final void onPanelChanged(View currentView) {
                if (currentView == null) {
                    inputBar.setMode(0);

                } else if (currentView == facePanel) {
                    // On the first display, tabs are built from every package that FaceManager
                    // lists at that moment.
                    if (!facePanelReady)
                        initFacePanel();
                    inputBar.setMode(1);

                } else if (currentView == editText) {
                    inputBar.setMode(0);
                }
            }
        });
    }

    public final void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public final boolean hasPendingInput() {
        return pending;
    }


    /**
     * Compares the controller's current panel with the face panel, so initKeyboardController must
     * have run.
     */
    public final boolean isFacePanelShowing() {
        HeaderDataManager controller = keyboardController;
        TabHost tabs = facePanel;
        return controller.getCurrentPanel() == tabs;
    }

    /**
     * faceLoadStage records the stage of the last added tab: 2 for a full load, 1 for incremental
     * adds. A stage-1 package that arrives before initFacePanel is skipped, because the full load
     * then reads it from the package list. Nothing is added until facePanel exists.
     */
    private void addFaceTab(FaceManager.FacePackage faceItem, int stage) {
        if (faceItem == null || facePanel == null) {
            return;
        }
        if (stage == 1 && !facePanelReady) {
            return;
        }
        faceLoadStage = stage;
        Drawable tabDrawable = faceItem.getIcon();
        FacePanelBuilder faceTab = new FacePanelBuilder(context, faceItem);
        faceTab.setCallback(faceCallback);

        // Each tab is tagged with its package key; onTabSelected and onTabUnselected look tabs up
        // by that tag.
        TabHost.TabSpec pageTab = new TabHost.TabSpec(faceItem.getKey());
        pageTab.setIndicatorView(new FaceTabIndicator(tabDrawable));
        pageTab.setContent(faceTab);
        facePanel.addTab(pageTab);
        // The list is created on the first tab added.
        if (faceTabs == null) {
            faceTabs = new ArrayList<>();
        }
        faceTabs.add(faceTab);
        // The host is faceListener, which initListeners sets to this view; a tab built before
        // initListeners gets a null host.
        faceTab.setHost(faceListener);
    }

    /***
     * Face emoji callbacks
     */
    @Override
    public final void insertFace(String faceCode) {
        // Example for limited mode: with 148 characters typed and a face code of length 4, maxLen
        // is 150 - 148 = 2. Since 2 < 4, the face is dropped.
        androidx.constraintlayout.core.state.d.a("onFaceSelected:", faceCode, "InputAreaView");
        if (lengthLimited) {
            if (editText != null && editText.getText() != null
                    && !TextUtils.isEmpty(faceCode)) {
                int maxLen = 150 - editText.getText().length();
                if (maxLen < faceCode.length()) {
                    p1.c("InputAreaView",
                            "onFaceSelected: maxLen=" + maxLen + " faceCode =" + faceCode);
                    return;
                }
            }
        }
        // In either mode, when FaceTextWatcher reports its match limit reached, a toast is shown
        // and nothing is inserted.
        if (FaceTextWatcher.isMatchLimitReached()) {
            ToastUtils.createToast(context, 0,
                    context.getResources().getString(R.string.place_can_not_used_in_private_letter)).show();
            return;
        }
        if (editText != null) {
            p1.c("InputAreaView", "onFaceSelected way 1");
            FaceManager.insertFace(editText, faceCode);
        }
    }

    @Override
    public final void onTabUnselected(String faceCode) {
        PagedView pagedView;
        TabHost.TabContentFactory tabContent = facePanel.getContentFactoryByTag(faceCode);
        if (tabContent instanceof FacePanelBuilder && countIndicator != null) {
            pagedView = ((FacePanelBuilder) tabContent).getPagedView();
            if (pagedView != null) {
                pagedView.setCountIndicator(null);
            }
        }
        TabWidget.TabIndicatorFactory indicator = facePanel.getIndicatorByTag(faceCode);
        if (indicator instanceof FaceTabIndicator) {
            ((FaceTabIndicator) indicator).setSelected2(false);
        }
    }

    @Override
    public final void onPackageRemoved(FaceManager.FacePackage faceItem) {
        // Ignored until initKeyboardController has inflated the face panel. After that, it selects
        // the tab at the removed package's index in FaceManager's current list, and hides the page
        // dots when one package or none is left.
        if (facePanel == null) {
            return;
        }
        ArrayList<FaceManager.FacePackage> faceItems = faceManager.getPackages();
        int index = faceItems.indexOf(faceItem);
        facePanel.setCurrentTab(index);
        if (faceItems.size() <= 1 && countIndicator != null) {
            countIndicator.setVisibility(8);
        }
    }

    @Override
    public final void onDeleteFace(FaceManager.FacePackage faceItem) {
        EditText focus = editText;
        if (focus == null) {
            focus = null;
        }
        if (focus == null) {
            p1.f("InputAreaView", "cannot find focus edit, delete failed");
            return;
        }
        int deleteFlag = KeyEvent.KEYCODE_DEL;
        focus.onKeyDown(KeyEvent.KEYCODE_DEL, (new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
    }

    @Override
    public final void onTabSelected(String faceCode) {
        PagedView pagedView;
        TabHost.TabContentFactory faceTab = facePanel.getContentFactoryByTag(faceCode);
        if (faceTab instanceof FacePanelBuilder && countIndicator != null) {
            pagedView = ((FacePanelBuilder) faceTab).getPagedView();
            if (pagedView != null) {
                pagedView.setCountIndicator(countIndicator);
            }
        }
        TabWidget.TabIndicatorFactory tabStrip = facePanel.getIndicatorByTag(faceCode);
        if (tabStrip instanceof FaceTabIndicator) {
            ((FaceTabIndicator) tabStrip).setSelected2(true);
        }
    }

    @Override
    public final void onPackageAdded(FaceManager.FacePackage faceItem) {
        addFaceTab(faceItem, 1);
        if (facePanelReady) {
            TabHost tabs = facePanel;
            if (tabs != null) {
                tabs.setCurrentTab(0);
            }
        }
    }

    /**
     * Marker interface with no methods. ClickListener is the implementation shown, and onClick
     * relies on the stored listener being one.
     */
    public static interface NoOpListener {

    }

    /**
     * 提交回复原始内容
     */
    public static interface ReplyListener {

        /**
         * Receives the params of a valid commit: "content" holds the trimmed text and "request"
         * the bound InputRequest.
         */
        public abstract void onReplySubmitted(HashMap params);
    }
    public static interface CommitListener {

        /**
         * Called by dismissCommitDialog with the committed flag its caller passed.
         */
        public abstract void onCommitDismissed(boolean committed);
    }


    /**
     * Closes the loading dialog and notifies the CommitListener. Only when committed are the
     * keyboard and the input area hidden; otherwise the text and the view stay as they were.
     */
    public final void dismissCommitDialog(boolean committed) {
        if (commitDialog != null) {
            commitDialog.onDismiss();
        }
        if (commitListener != null) {
            commitListener.onCommitDismissed(committed);
        }

        if (committed) {
            toggleSoftInput(false);
            hideInput();
        }
    }

    /**
     * 隐藏输入框
     */
    public final void hideInput() {
        toggleSoftInput(false);
        changeSoftInputResize();
        setVisibility(View.GONE);
        if (editText != null) {
            editText.setText(null);
            editText.clearFocus();
        }
        pending = false;
    }

    /**
     * Commit button is clicked, do some validations before committing.
     */
    private boolean onCommitButtonClicked() {
        String content="";
        int length=0;
        if(editText!=null){
            content=editText.getText().toString();
            content=content.trim();
            length=content.length();
        }

        // Example: with mMinContent 5, "  abc  " trims to "abc" of length 3, so the check fails. A
        // toast is shown, params get an empty content, and there is no dialog or listener call.
        boolean valid = length >= request.mMinContent;

        HashMap<String, Object> data = new HashMap<String, Object>();
        if (valid) {
            data.put("content", content);
            data.put("request", request);
        } else {
            ToastUtils.makeText(getContext(),
                    R.string.comment_reply_content_length_error, 0).show();
            data.put("content", "");
        }
        ReplyContent replyContent = new ReplyContent();
        replyContent.params = data;
        replyContent.valid = valid;
        p1.c("InputAreaView", "onCommitBtnClicked() replyContent=" + replyContent);

        pendingReply = replyContent;
        if (replyContent.valid) {
            if (commitDialog == null) {
                commitDialog = new LoadingDialog(getContext());
                commitDialog.init();
                commitDialog.setMessage(getResources().getString(R.string.uploading));
            }
            commitDialog.show();
            if (null != replyListener) {
                replyListener.onReplySubmitted(pendingReply.params);
            }
            // From here on, pendingReply is non-null only after an invalid attempt.
            pendingReply = null;
        }
        return valid;
    }

    /*过滤内容所要记录的数据*/
    public static final class ReplyContent {

        public HashMap<String, Object> params;
        public boolean valid;

        public ReplyContent() {
            valid = false;
        }
    }

    /**
     * Returns the raw text without trimming, or "" when the edit text is missing or empty.
     */
    public final String getInputContent() {
        p1.c("InputAreaView", "getInputContent mEditText=" + editText);
        if (editText != null && !TextUtils.isEmpty(editText.getText())) {
            return editText.getText().toString();
        }
        return "";
    }

    public final void setDialogListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public final void setFaceCallback(FacePanelBuilder.FacePanelCallback faceCallback) {
        this.faceCallback = faceCallback;
    }

    /**
     * 点击回复按钮的监听
     */
    public final static class ClickListener implements NoOpListener {
        InputAreaView owner;

        public ClickListener(InputAreaView view) {
            owner = view;
        }
    }

    /**
     * The send button is enabled only while the field holds text other than spaces.
     */
    static final class InputTextWatcher implements TextWatcher {
        private final InputAreaView view;

        InputTextWatcher(InputAreaView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Example: "  " trims to empty and disables send, while " a " enables it. Nothing happens
         * while commitButton has not been found yet.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (view.commitButton != null) {
                view.setCommitEnabled(s != null && s.toString().trim().length() > 0);
            }
        }
    }
}
