/*
 * Collects an IMEI and a serial number and submits them as a product registration. onCreate fills
 * the IMEI from the device when available and then moves focus to the serial field. It also makes
 * two help texts clickable through one shared LinkSpan and restores both inputs after recreation.
 * onLinkClick opens a forum post whose id comes from preferences or a built-in fallback.
 * checkInput copies the inputs into the imei and sn fields and validates them, and submitRegister
 * sends those stored fields, so it needs a successful check first.
 */
package com.vivo.space.ui.manage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.DeviceInfo;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.LinkClickListener;
import com.vivo.space.widget.LinkSpan;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 商品注册界面
 */
public class ProductRegisterActivity extends BaseActivity implements LinkClickListener {

    /**
     * 特殊优惠的跳转链接
     */
    private TextView specialLink;
    /**
     * 注册帮助的跳转链接
     */
    private TextView helpLink;
    /**
     * 连接
     */
    private LinkSpan linkSpan;

    Context context;

    /**
     * 标题栏
     */
    private HeaderView header;

    Resources resources;
    /**
     * IMEI 输入框
     */
    EditText imeiInput;
    /**
     * SN 输入框
     */
    EditText snInput;
    /**
     * 产品注册按钮
     */
    private TextView registerButton;
    /**
     * 网络请求对象
     */
    NetConnectTask requestTask;

    /**
     * 当前的IMEI号
     */
    String imei;
    /**
     * 当前的SN号
     */
    String sn;

    FriendParser requestParams;

    /**
     * The device IMEI prefill runs before the saved-state restore, so values saved before
     * recreation take priority over it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_register);
        this.getWindow().setBackgroundDrawableResource(R.color.col_background_color);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.col_background_color));
        context = this;
        resources = getResources();

        header = (HeaderView)findViewById(R.id.headerview);
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.out_headerview).setVisibility(View.VISIBLE);
        header.setMiddleTitles(resources.getString(R.string.space_manage_product_register));
        header.setLeftImage(resources.getDrawable(R.drawable.space_lib_titlebar_back_selector));
        header.setRightTitle(resources.getString(R.string.space_manage_register_log));

        // 注册按钮
        registerButton = (TextView) this.findViewById(R.id.btn_register);
        registerButton.setOnClickListener(registerClickListener);

        linkSpan = new LinkSpan(this);
        imeiInput = (EditText) this.findViewById(R.id.imei_input);
        snInput = (EditText) this.findViewById(R.id.sn_code_input);
        specialLink = (TextView) this.findViewById(R.id.special_link);
        helpLink = (TextView) this.findViewById(R.id.tips_link);

        // 设置获得焦点,有用户转过来的时候让用户输入SN号
        imeiInput.setFocusable(true);
        imeiInput.requestFocus();
        // This local variable hides the imei field, which stays unset until checkInput fills it.
        String imei = DeviceInfo.getImei(this);
        // Focus ends on the serial field when an IMEI was found, otherwise on the IMEI field.
        if (!TextUtils.isEmpty(imei)) {
            imeiInput.setText(imei);
            snInput.requestFocus();
        } else {
            imeiInput.requestFocus();
        }

        String highLinkTxt = resources
                        .getString(R.string.space_forum_product_high_link_text);
        String tipsLinkTxt = resources
                        .getString(R.string.space_forum_product_register_tips_link);
        appendLink(specialLink, highLinkTxt);
        appendLink(helpLink, tipsLinkTxt);

        requestParams = new FriendParser();
        // 处理横竖屏切换
        if (savedInstanceState != null) {
            // 获取并设置IMEI号
            String savedImei = savedInstanceState.getString("imei");
            String savedSn = savedInstanceState.getString("sn");
            if (!TextUtils.isEmpty(savedImei)) {
                imeiInput.setText(savedImei);
            }
            if (!TextUtils.isEmpty(savedSn)) {
                snInput.setText(savedSn);
            }
        }
    }

    /**
     * Both links share one LinkSpan instance, which calls back into onLinkClick. The
     * LinkMovementMethod is needed for taps on a clickable span to be delivered.
     */
    private void appendLink(TextView link, String txt) {
        SpannableString string = new SpannableString(txt);
        string.setSpan(linkSpan, 0, txt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        link.append(string);
        // 设置背景颜色
        BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(
                        R.color.col_background_color));
        string.setSpan(span, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onLinkClick(int id) {
        // An id matching neither link is ignored.
        switch (id) {
            // 特殊优惠，跳转帖子
            case R.id.special_link:
                String specialTid = PreferenceHelper2.getInstance().getString(
                   "com.vivo.space.spkey.PRODUCT_REGISTER_SPECIAL_TID", "");
                // An empty stored post id falls back to a built-in one; the help link below does
                // the same with its own key.
                if (TextUtils.isEmpty(specialTid)) {
                    specialTid = "1875484";
                }
                JumpHelper.openPost(context, specialTid, null, false);
                break;
            case R.id.tips_link: // 注册帮助，跳转帖子
                String tipsTid = PreferenceHelper2.getInstance().getString(
                                "com.vivo.space.spkey.PRODUCT_REGISTER_HELP_TID", "");
                if (TextUtils.isEmpty(tipsTid)) {
                    tipsTid = "1873838";
                }
                JumpHelper.openPost(context, tipsTid, null, false);
                break;
            default:
                break;
        }
    }

    /**
     * Field initializers, so both listeners exist before onCreate attaches the click listener.
     */
    private View.OnClickListener registerClickListener = new RegisterClickListener(this);
    /**
     * 商品注册的监听器
     */
    NetConnectTask.ResultListener requestCallback = new RegisterRequestCallback(this);

    /**
     * Values are saved trimmed under the keys "imei" and "sn", which onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存IMEI和SN号
        outState.putString("imei", imeiInput.getText().toString().trim());
        outState.putString("sn", snInput.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

    /**
     * 检查IMEI和SN号的输入
     */
    boolean checkInput() {
        // The untrimmed text is stored, so the field values sent later are exactly what was typed.
        imei = imeiInput.getText().toString();
        sn = snInput.getText().toString();
        boolean valid = false;
        if (TextUtils.isEmpty(imei)) {
            Toast.makeText(context, resources.getString(2131559477), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(sn)) {
            Toast.makeText(context, resources.getString(2131559514), Toast.LENGTH_LONG).show();
        } else if (!Pattern.matches("\\d{15}", imei)) {
            Toast.makeText(context, resources.getString(2131559476), Toast.LENGTH_LONG).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 提交商品注册请求
     */
    void submitRegister() {
        // An unfinished earlier submit is cancelled, so only the latest request reaches the
        // callback.
        if (requestTask != null && !requestTask.isFinished()) {
            requestTask.cancelRequest();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The account's form hash is sent along with the registration fields.
        String formHash = AccountManager2.getInstance().getFormHash();
        params.put("module", "productsreg");
        params.put("imei", imei);
        params.put("sn", sn);
        params.put("reg_submit", "yes");
        params.put("formhash", formHash);
        // The same parameters go both into the URL query and to the task.
        String url = NetworkUtils.buildUrl(UrlConstants.PRODUCT_REGISTER, params);
        requestTask = new NetConnectTask(this, requestCallback, requestParams, url, params);
        requestTask.setRequestMethod(1);
        requestTask.startRequest();
    }
}
