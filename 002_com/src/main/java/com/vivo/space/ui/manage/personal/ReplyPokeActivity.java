/*
 * Sends a greeting ("poke") to the user whose id came from the intent. The user picks one icon
 * from a grid and may add a note. initIcons builds PokeItem entries from matching label and icon
 * resource arrays, preselects one entry, and binds the grid's adapter and click listener. These
 * share items, selectedIcon and iconId with sendPoke. sendPoke cancels any active request, posts
 * uid, iconid and an optional trimmed note, and shows a LoadingDialog that is created on first
 * use. Results go to PokeResultListener.
 */
package com.vivo.space.ui.manage.personal;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PokeItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import loading.LoadingDialog;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplyPokeActivity extends BaseActivity {

    EditText messageInput;

    private CustomGridView iconGrid;

    NetConnectTask request;
    FriendParser parser;
    PokeItem selectedIcon;
    /**
     * Label index sent as "iconid". initIcons sets it to 3.
     */
    int iconId;
    /**
     * Passed to the adapter by reference, so entries added in initIcons are what the grid shows.
     */
    ArrayList items = new ArrayList();

    BaseListAdapter adapter = new CommentDataListener(this, items, this);
    private AdapterView.OnItemClickListener itemClickListener = new CommentListAdapter(this);
    NetConnectTask.ResultListener requestListener = new PokeResultListener(this);

    /**
     * Created on the first send and reused for later sends.
     */
    LoadingDialog progressDialog;

    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_ui_ma_pe_payforpokeactivity);
        getWindow().setBackgroundDrawableResource(R.color.jy_space_bg_skin_color);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.jy_space_bg_skin_color));
        uid = getIntent().getStringExtra("com.vivo.space.ikey.USER_ID");
        VLog.d("ReplyPokeActivity", "mUid:" + uid);
        initIcons();
    }

    private void initIcons() {
        parser = new FriendParser();
        HeaderView header = (HeaderView) findViewById(R.id.header_layout);
        header.setLeftImage(getResources().getDrawable(R.drawable.space_lib_return_image));
        header.setMiddleTitles(getString(R.string.send_greet));
        header.setRightTitle(getString(R.string.poke_send));
        header.setRightClickListener(new PokeSubmitListener(this));
        iconGrid = (CustomGridView) findViewById(R.id.lv_icon);
        ScrollView allScroller = (ScrollView) findViewById(R.id.scrollViewForLock);
        iconGrid.setScrollView(allScroller);
        messageInput = (EditText) findViewById(R.id.comments_input);
        messageInput.addTextChangedListener(new InputTextWatcher(this));
        String[] labels = getResources().getStringArray(R.array.labels);
        TypedArray resources = getResources().obtainTypedArray(R.array.icons);

        // the first label has no icon, so icons are offset by one
        for (int i = 0, len = labels.length; i < len; i++) {
            // For example, label 1 uses icons[0], and label 3 uses icons[2] and starts selected,
            // so sending without a tap posts iconid 3.
            if (i == 0) {
                items.add(new PokeItem(null, labels[i], false));
            } else {
                if (i == 3) {
                    iconId = i;
                    selectedIcon = new PokeItem(resources.getDrawable(i - 1), labels[i], true);
                    items.add(selectedIcon);
                } else {
                    items.add(new PokeItem(resources.getDrawable(i - 1), labels[i], false));
                }
            }
        }
        // All drawables are fetched before the TypedArray is recycled. It must not be read after
        // this call.
        resources.recycle();
        iconGrid.setAdapter(adapter);
        iconGrid.setOnItemClickListener(itemClickListener);
    }

    void sendPoke() {
        if (request != null && request.isActive()) {
            request.cancel();
        }
        String note = messageInput.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("iconid", String.valueOf(iconId));
        // A note that is blank after trimming is left out of the request.
        if (!TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        request = new NetConnectTask(this, requestListener, parser, UrlConstants.SEND_POKE, params);
        request.setRequestType(1);
        request.start();
        String message = getString(R.string.poke_sending);
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.initView();
        }
        // The dialog is not shown twice, and not shown while the activity is finishing, since
        // showing a dialog on a finishing window can fail.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.setLoadingText(message);
            progressDialog.show();
        }
    }
}
