/*
 * Builds a chat input bar: a text field or a recorder button, a send button that swaps with a more
 * button, a strip of quick-reply chips and a tools row with a face panel and other buttons.
 * Quick-reply taps and pending text go out through the ServicePresenter and are reported to
 * StatisticsReporter with the session id from CtsMessageManager. CtsKeyBoardController switches
 * between the keyboard and the panels bound to each button. After inflation, callers must call
 * setPresenter before any send and initToolsBar before the tools setters are used.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.ui.manage.customservice.CtsMessageManager;
import com.vivo.space.ui.manage.customservice.CustomServiceController;
import com.vivo.space.ui.manage.customservice.ServicePresenter;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.service.customservice.CtsKeyBoardController;
import com.vivo.space.widget.customservice.BottomSimpleView;
import com.vivo.space.widget.customservice.ReloadCallback;
import com.vivo.space.widget.record.RecorderButton;
import com.vivo.space.widget.record.RecordListener;
import com.vivo.space.component.widget.input.face.FaceInputController;
import com.vivo.space.widget.web.FacePreview;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceInputBarView extends LinearLayout implements
        View.OnClickListener, ReloadCallback, RecordListener {
    ListView listView;
    ImageView voiceButton;
    EditText inputEdit;
    private RecorderButton recorderButton;
    private TextView sendButton;
    private ImageView moreButton;
    private RelativeLayout toolsLayout;
    private LinearLayout quickReplyLayout;
    private HorizontalScrollView quickReplyScroll;
    ServicePresenter presenter;
    CtsKeyBoardController keyboardManager;
    Context context;
    int paddingSize;
    FacePreview facePreview;
    FaceInputController faceHelper;
    private LinearLayout toolsRow; // 底部工具栏
    BottomSimpleView bottomView; // 底部view
    private TextView peopleConnView; // 人工接入按钮
    /**
     * Maps a quick-reply position, or -1 for a view without an Integer tag, to the time in
     * milliseconds of its last accepted click.
     */
    private HashMap clickTimes = new HashMap(); // 点击时间
    private String pendingText; // 准备要发送的内容

    public ServiceInputBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Created in the constructor because onFinishInflate binds it to the input field.
        faceHelper = new FaceInputController(context);
        // Inflates the face panel now (it is cached), before the tools bar binds it.
        faceHelper.getTabHost();
        paddingSize = context.getResources().getDimensionPixelSize(2131100651);
    }

    public ServiceInputBarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServiceInputBarView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        moreButton = (ImageView) findViewById(R.id.more_button);
        voiceButton = (ImageView) findViewById(R.id.service_voice_changeover_btn);
        inputEdit = (EditText) findViewById(R.id.edit_text);
        recorderButton = (RecorderButton) findViewById(R.id.service_voice_button);
        sendButton = (TextView) findViewById(R.id.send_button);
        sendButton.setOnClickListener(sendListener);
        voiceButton.setOnClickListener(voiceListener);
        // 根据上次的选择进入语音模式或者文本模式
        boolean isVoiceMode = PreferenceHelper2.getInstance().getBoolean(
                "com.vivo.space.spkey.CTSERVICE_INPUT_IS_VOICE", true);
        voiceButton.setSelected(isVoiceMode);
        // The stored choice defaults to true, so with nothing saved the bar opens in voice mode;
        // this runs before the focus listener is attached below, so its clearFocus call reaches no
        // InputFocusListener.
        setVoiceMode(isVoiceMode);
        toolsLayout = (RelativeLayout) findViewById(R.id.tools_layout);
        quickReplyLayout = (LinearLayout) findViewById(R.id.quick_reply_layout);
        quickReplyScroll = (HorizontalScrollView) findViewById(R.id.quickreply_scrollview);
        faceHelper.bindInputEditText(inputEdit);
        inputEdit.addTextChangedListener(new TopicActionListener(this));
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        recorderButton.setRecordListener(this);
        // The superclass call comes last, after every child lookup and listener is in place.
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        // Quick-reply chips from setQuickReplies register this listener and carry their position
        // as tag; anything that is not a TextView is ignored.
        if (!(v instanceof TextView)) {
            return;
        }
        int pos = -1;
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            pos = (Integer) v.getTag();
        }
        boolean doFunction = false;
        // Each position is throttled to one send per 5000 ms. Example: clicks at 1000, 3000 and
        // 6500 ms send, toast, then send; the rejected click at 3000 does not update the stored
        // time, so its window still runs from 1000.
        if (clickTimes.containsKey(pos)) {
            long lastClick = ((Long) clickTimes.get(pos)).longValue();
            if (System.currentTimeMillis() - lastClick < 5000) {
                Toast.makeText(context, 2131558672,
                        Toast.LENGTH_SHORT).show();
            } else {
                clickTimes.put(pos, System.currentTimeMillis());
                doFunction = true;
            }
        } else {
            clickTimes.put(pos, System.currentTimeMillis());
            doFunction = true;
        }
        if (!doFunction) {
            return;
        }
        TextView btn = (TextView) v;
        String text = btn.getText().toString();
        // presenter must already be set through setPresenter.
        presenter.sendText(text);
        StatisticsReporter.getInstance();
        // The report carries the chip text, its position and the current business source and
        // session id.
        StatisticsReporter.report("1027", "name", text,
                "statPos", String.valueOf(pos),
                "ol_source", CtsMessageManager.getInstance().getBizSource(),
                "id", CtsMessageManager.getInstance().getSessionId());
    }

    /**
     * 根据isVoiceMode设置按钮状态和输入框可见性
     *
     * @param isVoiceMode
     */
    final void setVoiceMode(boolean isVoiceMode) {
        // Focus is cleared in both modes before the field may be hidden; voice mode shows the
        // recorder and hides the field, text mode does the reverse.
        voiceButton.setSelected(isVoiceMode);
        inputEdit.clearFocus();
        if (isVoiceMode) {
            voiceButton.setImageResource(2131165763);
            recorderButton.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.GONE);
        } else {
            voiceButton.setImageResource(2131165766);
            recorderButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Send button listener, attached in onFinishInflate; LikeHandler receives this view.
     */
    private final View.OnClickListener sendListener = new LikeHandler(this);

    /**
     * 设置快速回复
     *
     * @param list
     */
    public final void setQuickReplies(ArrayList list) {
        // Old chips are always removed first, so a null or empty list leaves no chips and hides
        // the whole scroll strip.
        quickReplyLayout.removeAllViews();
        if (list == null || list.size() == 0) {
            quickReplyScroll.setVisibility(GONE);
            return;
        }
        quickReplyScroll.setVisibility(VISIBLE);
        Resources res = context.getResources();
        int textColor = res.getColor(2131034203);
        int textSize = res
                .getDimensionPixelSize(2131100015);
        int width = res.getDimensionPixelSize(2131100109);
        int height = res
                .getDimensionPixelSize(2131100107);
        int margin = res
                .getDimensionPixelSize(2131100108);
        // This params object is shared by every middle chip; the first and last chips get their
        // own so their outer margins differ.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                height);
        params.leftMargin = margin;
        params.gravity = Gravity.CENTER_VERTICAL;
        int position = 0;
        // Tags count from 0 and are the keys the click throttle in onClick uses.
        for (String text : (ArrayList<String>) list) {
            TextView btn = new TextView(context);
            btn.setBackgroundResource(R.dimen.common_header_view_right_text_height);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            btn.setTextColor(textColor);
            btn.setText(text);
            btn.setTag(position);
            btn.setOnClickListener(this);
            // The first-chip branch wins for a one-item list, so a single chip gets the outer left
            // margin but no right margin. With three replies: tag 0 is first, tag 1 middle, tag 2
            // last.
            if (position == 0) {
                LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(
                        width, height);
                firstParams.gravity = Gravity.CENTER_VERTICAL;
                firstParams.leftMargin = res
                        .getDimensionPixelSize(2131099997);
                quickReplyLayout.addView(btn, firstParams);
            } else if (position == list.size() - 1) {
                LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(
                        width, height);
                lastParams.gravity = Gravity.CENTER_VERTICAL;
                lastParams.rightMargin = res
                        .getDimensionPixelSize(2131099997);
                lastParams.leftMargin = margin;
                quickReplyLayout.addView(btn, lastParams);
            } else {
                quickReplyLayout.addView(btn, params);
            }
            position++;
        }
    }

    /**
     * 设置presenter
     *
     * @param presenter
     */
    public final void setPresenter(final ServicePresenter presenter) {
        this.presenter = presenter;
        // Call this before any send, since onClick and sendPendingText call presenter directly.
        this.presenter.setSendListener(new SendResultListener(this));
    }

    /**
     * 点击表情、图片、快捷回复等时，显示的view
     *
     * @param listView
     */
    public final void initToolsBar(ListView listView, final CustomServiceController controller) {
        this.listView = listView;
        Resources res = context.getResources();
        // The context must be an Activity and inputEdit and toolsLayout must exist, so call this
        // after inflation.
        keyboardManager = new CtsKeyBoardController((Activity) getContext(),
                inputEdit, toolsLayout);
        // 工具view
        toolsRow = new LinearLayout(getContext());
        RelativeLayout.LayoutParams paras = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                res.getDimensionPixelSize(R.color.color_808080));
        toolsRow.setLayoutParams(paras);
        toolsRow.setOrientation(LinearLayout.HORIZONTAL);
        toolsRow.setGravity(Gravity.CENTER_HORIZONTAL);
        toolsRow.setPadding(0, res.getDimensionPixelSize(2131100034), 0, 0);
        // 底部view
        LayoutInflater inflater = LayoutInflater.from(context);
        bottomView = (BottomSimpleView) inflater.inflate(2131361946, null);
        bottomView.setTag(R.id.tag_type, 1);
        bottomView.setService(controller);
        bottomView.setReloadCallback(this);
        // toolsRow and bottomView share the same layout params object.
        bottomView.setLayoutParams(paras);
        // keyboardManager is created above because each addToolButton call binds its button to a
        // panel through it. Tags 1 and 2 open bottomView, tag 3 is the people-connection button
        // and tag 4 opens the face panel.
        addToolButton(2131165569,
                2131558707, 1, toolsRow, false);
        addToolButton(2131165566,
                2131558704, 2, toolsRow, false);
        addToolButton(2131165570,
                2131558708, 3, toolsRow, true);
        addToolButton(2131165568,
                2131558705, 4, toolsRow, true);

        keyboardManager
                .setPanelListener(new ToolsPanelListener(this));
        keyboardManager
                .setClickListener(new KeyboardStateListener(this));
        // After both listeners are set: opening a panel no longer pulls the focus to the field.
        keyboardManager.disableFocus();
        // 更多工具栏
        keyboardManager.bindPanel(toolsRow, moreButton,
                false);
        CtsKeyBoardController.initClickView(moreButton, 2131165572, R.dimen.default_navigationbar_height, 2131034196);
    }

    private void addToolButton(int drawableId, int textId, int tag,
                               LinearLayout toolsView, boolean isHide) {
        Resources res = context.getResources();
        int textColor = res.getColor(2131034196);
        int textSize = res.getDimensionPixelSize(2131100013);
        int padding = res.getDimensionPixelSize(2131100026);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (tag != 4) { // 表情单独一列，直接贴边
            layoutParams.rightMargin = res
                    .getDimensionPixelSize(2131100036);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; with empty bounds the icon would not show.
        Drawable drawable = res.getDrawable(drawableId);
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        TextView btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        btn.setTextColor(textColor);
        btn.setText(res.getString(textId));
        btn.setCompoundDrawablePadding(padding);
        btn.setCompoundDrawables(null, drawable, null, null);
        btn.setTag(R.id.tag_type, tag);
        btn.setLayoutParams(layoutParams);
        // true makes the button visible and false hides it; with the calls in initToolsBar, tags 1
        // and 2 start hidden until setToolsVisible(true).
        btn.setVisibility(isHide ? VISIBLE : GONE);
        toolsView.addView(btn);

        // Tag 4's face tab host is the only panel bound with true as the last argument; tag 3
        // opens no panel, and its visibility is then re-read from a stored preference that
        // defaults to visible.
        if(tag == 4) {
            keyboardManager.bindPanel(faceHelper.getTabHost(), btn, true);
        } else if(tag == 3) {
            // 人工接入单独用在线的view
            btn.setOnClickListener(peopleListener);
            btn.setVisibility(PreferenceHelper2.getInstance().getBoolean(
                    "com.vivo.space.spkey.CTSERVICE_PEOPLE_CONN_TYPE", true) ? VISIBLE : GONE);
            // Kept so setPeopleConnVisible can change it later; that method needs initToolsBar to
            // have run.
            peopleConnView = btn;
        } else {
            keyboardManager.bindPanel(bottomView, btn, false);
        }
    }

    private final OnClickListener voiceListener = new ReplyCallback(this);

    /**
     * The people-connection button's clicks are handled by CommentInputView, which receives this
     * view.
     */
    private final OnClickListener peopleListener = new CommentInputView(this);

    /**
     * 设置人工接入的可见性
     *
     * @param v
     */
    public final void setPeopleConnVisible(boolean v) {
        peopleConnView.setVisibility(v ? VISIBLE : GONE);
    }

    /**
     * 设置前两个工具按钮的可见性
     * @param v
     */
    public final void setToolsVisible(boolean v) {
        // Before initToolsBar there is no tools row and this does nothing. Only children tagged 1
        // or 2 change; tags 3 and 4 keep their state.
        if(toolsRow == null) {
            return;
        }
        for(int i = 0; i < toolsRow.getChildCount(); i++) {
            View child = toolsRow.getChildAt(i);
            Object type = child.getTag(R.id.tag_type);
            if(type != null && type instanceof Integer) {
                int tag = (Integer)type;
                if(tag == 1 || tag == 2) {
                    child.setVisibility(v ? VISIBLE : GONE);
                }
            }
        }
    }

    /**
     * 处理返回事件
     *
     * @return true已处理，false未处理
     */
    @Override
    public final boolean onBackPressed() {
        // When the text field is showing, focus and the send/more swap are restored from its text
        // before any open panel is dismissed; the return value comes only from dismissPanel.
        if (inputEdit.isShown()) {
            inputEdit.requestFocus();
            toggleSendButton(inputEdit.getText().length() > 0);
        }
        return keyboardManager.dismissPanel(false);
    }

    /**
     * 根据输入框内容设置发送按钮的可见性
     *
     * @param visible
     */
    final void toggleSendButton(boolean visible) {
        // The send and more buttons are never visible together: one shows, the other is GONE.
        if (visible) {
            sendButton.setVisibility(VISIBLE);
            moreButton.setVisibility(GONE);
        } else {
            sendButton.setVisibility(GONE);
            moreButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置表情预览组件
     *
     * @param facePreview
     */
    public final void setFacePreview(FacePreview facePreview) {
        this.facePreview = facePreview;
        // The preview is stored for the FaceClickListener created here, which receives this view.
        faceHelper.setFaceSelectListener(new FaceClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone in onDetachedFromWindow, so each
        // attach is paired with a detach.
        faceHelper.registerFaceListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        faceHelper.unregisterFaceListener();
    }

    @Override
    public final void setPendingText(String text) {
        // Only stores the text; nothing is sent until sendPendingText.
        pendingText = text;
    }

    @Override
    public final void sendPendingText(String text) {
        pendingText = text;
        // The text is stored before the empty check, so null or empty input overwrites the pending
        // text and returns without sending or reporting.
        if(TextUtils.isEmpty(pendingText)) {
            return;
        }
        presenter.sendText(pendingText);
        StatisticsReporter.getInstance();
        StatisticsReporter.report("1039", "id", CtsMessageManager.getInstance().getSessionId());
        // Cleared after a send so the same text is not left pending.
        pendingText = "";
    }

    @Override
    public final void clearPendingText() {
        pendingText = "";
    }
}
