/*
 * Composes a new private letter to one or more receivers. onCreate sets up the ContentPicker
 * editor and inflates the receiver area. If the intent carries both a user name and an id, that
 * user is preselected. openFriendPicker launches AtFriendActivity with the current selection,
 * onActivityResult replaces the selection with the returned list, and refreshReceivers redraws the
 * joined names and the count. The header's send action leads to sendMessage, which checks for
 * receivers and text, filters the text and passes every name to SendController. onSendFinished
 * closes the screen with RESULT_OK only when the send succeeds.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.ui.forum.AtFriendActivity;
import com.vivo.space.utils.ContentPicker;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.command.InputRequest;
import com.vivo.space.widget.ReceiverListener;
import com.vivo.space.widget.ReceiverViewGroup;

import java.util.ArrayList;

public class PrivateLetterWriteActivity extends BaseActivity implements OnTabChangeListener {

    PrivateLetterWriteActivity self = this;

    TextView hintText;

    LinearLayout friendsContainer;
    ReceiverViewGroup receiverGroup;
    RelativeLayout receiverLayout;

    ContentPicker contentPicker;
    SendController sendController;

    /**
     * Untyped list of FriendItem. It is passed to the picker as an extra, replaced from the
     * picker's result, and read by refreshReceivers and sendMessage.
     */
    ArrayList selectedFriends;

    private TextView namesText;
    private TextView countText;

    /**
     * Read in onCreate and used by createFriendTag as each tag's pixel height.
     */
    int tagHeight = 0;

    /**
     * The picker is configured before the receiver views are built. The intent-supplied receiver
     * is added before the input limit and the action listener are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_ui_ma_pe_private_letter_writeactivity);
        StatusBarUtils.setColor(this, Color.WHITE);
        contentPicker = new ContentPicker(this);
        contentPicker.configure(false, false);
        contentPicker.setContainerView(findViewById(R.id.space_lib_parent_layout));
        contentPicker.getCurrentEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentPicker.getCurrentEditText().setHint(getString(R.string.space_lib_reply_hint_text));
        sendController = new SendController(self);
        selectedFriends = new ArrayList();
        tagHeight = getResources().getDimensionPixelOffset(R.dimen.pm_space_friend_tag_height);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.level_one_container);
        View contentView = View.inflate(self, R.layout.space_ui_ma_pe_send_content_layout, null);
        rootLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setOnClickListener(new ForumCallback(this));
        hintText = (TextView) contentView.findViewById(R.id.hint_text);
        receiverGroup = (ReceiverViewGroup) contentView.findViewById(R.id.receiver_view_group);
        // The value 52 is in raw pixels, so this height does not scale with screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 52);
        receiverGroup.setLayoutParams(lp);
        friendsContainer = (LinearLayout) contentView.findViewById(R.id.friends_container);
        friendsContainer.setOnFocusChangeListener(focusListener);
        receiverLayout = (RelativeLayout) contentView.findViewById(R.id.receiver_selelct);
        namesText = (TextView) contentView.findViewById(R.id.receiver_names);
        countText = (TextView) contentView.findViewById(R.id.receiver_count);
        receiverGroup.setReceiverListener(receiverListener);
        receiverLayout.setOnClickListener(clickListener);
        Resources resources = getResources();
        HeaderView header = (HeaderView) findViewById(R.id.header_layout);
        header.setVisibility(View.VISIBLE);
        header.setLeftImage(resources.getDrawable(R.drawable.space_lib_return_image));
        header.setMiddleTitles(resources.getString(R.string.title_compose_mail));
        header.setRightTitle(resources.getString(R.string.send));
        header.setRightClickListener(new CommentHandler(this));
        String userName = getIntent().getStringExtra("com.vivo.space.ikey.USER_NAME");
        String userId = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
        // Both extras must be non-empty. Otherwise the hint stays visible and the receiver area
        // keeps its layout defaults.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId)) {
            VLog.d("PrivateLetterWriteActivity", "come from personalCenter " + userName + "," + userId);
            hintText.setVisibility(View.GONE);
            findViewById(R.id.clear_receiver).setVisibility(View.GONE);
            findViewById(R.id.icon_right).setVisibility(View.VISIBLE);
            friendsContainer.setVisibility(View.VISIBLE);
            receiverLayout.setVisibility(View.VISIBLE);
            // Inserted at index 0, so this user is first in the names text and in the send order.
            selectedFriends.add(0, new FriendItem(userId, userName));
            refreshReceivers();
        }
        InputRequest request = new InputRequest();
        request.mMaxContent = 510;
        // Caps the letter body at 510 characters.
        contentPicker.setInputRequest(request);
        contentPicker.setActionListener(new PickerListener(this, rootLayout));
    }

    /**
     * Only RESULT_OK replaces the selection, so cancelling the picker keeps the previous
     * receivers. The request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        VLog.d("PrivateLetterWriteActivity", "resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            selectedFriends.clear();
            selectedFriends.addAll((ArrayList) data.getSerializableExtra("com.vivo.space.ikey.AT_FRIEND_LIST"));
            VLog.d("PrivateLetterWriteActivity", "requestCode:" + requestCode + ",mFriendsList:" + selectedFriends);
            if (!selectedFriends.isEmpty()) {
                hintText.setVisibility(View.GONE);
                findViewById(R.id.clear_receiver).setVisibility(View.GONE);
                findViewById(R.id.icon_right).setVisibility(View.VISIBLE);
                friendsContainer.setVisibility(View.VISIBLE);
                receiverLayout.setVisibility(View.VISIBLE);
                refreshReceivers();
                countText.setVisibility(View.VISIBLE);
            } else {
                // An empty returned list leaves the visibility as it was and redraws "" with
                // "(0)".
                refreshReceivers();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Joins the names with "、" and puts no separator after the last name. For example, A, B and C
     * give "A、B、C" and "(3)". An empty list gives "" and "(0)".
     */
    final void refreshReceivers() {
        int count = selectedFriends.size();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < count; i++) {
            FriendItem friend = (FriendItem) selectedFriends.get(i);
            names.append(friend.getName());
            if (i != count - 1)
                names.append("、");
        }
        namesText.setText(names.toString());
        countText.setText("(" + count + ")");
    }

    /**
     * A failed send leaves the screen open, so the text and receivers are kept. errorMessage is
     * not used here.
     */
    @Override
    public final void onSendFinished(boolean success, String errorMessage) {
        VLog.d("PrivateLetterWriteActivity", "sendMessageFinish result:" + success);
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Closing an open picker takes priority. The base class's handleBackDialog may consume the
     * press next.
     */
    @Override
    public void onBackPressed() {
        if (contentPicker.isShowing()) {
            contentPicker.dismiss();
            return;
        }
        if (handleBackDialog())
            return;
        super.onBackPressed();
    }

    /**
     * Receivers are checked before text, and each missing part gets its own toast. The emptiness
     * check uses the raw text, before filtering, and names are sent in selection order.
     */
    void sendMessage() {
        int size = selectedFriends.size();
        if (size == 0) {
            Toast.makeText(self, getString(R.string.pm_select_receiver_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contentPicker.getContent())) {
            Toast.makeText(self, getString(R.string.pm_content_empty_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        HtmlFilter.prepare();
        String content = HtmlFilter.filter(contentPicker.getContent(), true);
        ArrayList names = new ArrayList();
        for (int i = 0; i < selectedFriends.size(); i++) {
            names.add(((FriendItem) selectedFriends.get(i)).getName());
        }
        sendController.send(names, content, this, true);
    }

    /**
     * Request code 0. The inline receiver group is hidden, and the summary row shows the selection
     * until the result arrives.
     */
    void openFriendPicker() {
        receiverLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.icon_right).setVisibility(View.VISIBLE);
        receiverGroup.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("com.vivo.space.ikey.USER_SELECTED", selectedFriends);
        intent.putExtra("com.vivo.space.ikey.FROM_SEND_MSG", true);
        intent.setClass(this, AtFriendActivity.class);
        startActivityForResult(intent, 0);
    }

    // builds the clickable name tag shown for a chosen receiver
    TextView createFriendTag(FriendItem item) {
        // Built on the application context. The uid is stored as the plain tag, separately from
        // the keyed tag that holds the selected flag.
        TextView tag = new TextView(getApplicationContext());
        tag.setText(item.getName());
        tag.setTag(item.getUid());
        tag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight));
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        tag.setTextColor(Color.BLACK);
        tag.setTag(R.id.friend_tag_selected, Boolean.valueOf(false));
        tag.setOnClickListener(tagClickListener);
        return tag;
    }

    /**
     * These listener helpers are created at construction, so they already exist when onCreate
     * registers them.
     */
    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);

    private View.OnClickListener clickListener = new MaskClickListener(this);

    View.OnClickListener tagClickListener = new TagClickListener(this);

    private ReceiverListener receiverListener = new ReceiverSelectListener(this);

}
