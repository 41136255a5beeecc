/*
 * Customer-service screen with two entries. The online entry opens WebActivity on a fixed help
 * page with its header and footer removed, then reports statistics event 256. The phone entry asks
 * PermissionHelper for READ_PHONE_STATE. Its result comes back through onRequestPermissionsResult
 * and the PermissionListener callbacks, which hand control back to the helper. showPhoneDialog
 * builds and shows a CallDialog whose dismissal goes to DialogDismissListener.
 */
package com.vivo.space.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.vivo.space.R;
import com.vivo.space.ui.base.BaseActivity;
import permission.PermissionHelper;
import com.vivo.space.utils.PermissionListener;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.widget.CallDialog;
import com.vivo.space.widget.HeaderView;

import java.util.ArrayList;

public class ServiceOnlineActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, PermissionListener {
    private Context context;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the click handler and the dialog can use the activity as their Context.
        this.context = this;
        setContentView(R.layout.vivospace_service_online_view);
        HeaderView commonHeaderView = (HeaderView) findViewById(R.id.title_bar);
        commonHeaderView.setVisibility(0);
        Resources resources = getResources();
        commonHeaderView.setLeftImage(resources.getDrawable(R.drawable.vivospace_left_button));
        commonHeaderView.setMiddleTitle(resources.getString(R.string.service_customer_service));
        findViewById(R.id.service_online).setOnClickListener(this);
        findViewById(R.id.service_phone).setOnClickListener(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Registers this activity for the permission callbacks below; onClick relies on the helper
        // existing, so it is created during onCreate.
        this.permissionHelper = new PermissionHelper(this);
        this.permissionHelper.setListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions array from the system is ignored: grantResults is passed to the helper
        // alongside a list derived from READ_PHONE_STATE alone.
        this.permissionHelper.handleRequestResult(requestCode, this.permissionHelper.getPermissions(new String[]{"android.permission.READ_PHONE_STATE"}), grantResults);
    }

    @Override
    public final void onPermissionGranted() {
    }

    @Override
    public final void onPermissionDone() {
        this.permissionHelper.finishRequest();
    }

    @Override
    public final void onPermissionsDenied(ArrayList permissions) {
        this.permissionHelper.handleDeniedPermissions(permissions);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_online:
                Intent intent = new Intent(this.context, WebActivity.class);
                Bundle bd = new Bundle();
                bd.putString("com.vivo.space.ikey.WEB_URL", "http://service.example/robot/h5.html");
                bd.putBoolean("com.vivo.space.ikey.REMOVE_HEADER_FOOTER", true);
                intent.putExtras(bd);
                startActivity(intent);
                // The event is reported after startActivity on every tap of the online entry; the
                // instance returned by getInstance is not kept.
                StatisticsReporter.getInstance();
                StatisticsReporter.reportEvent("256");
                return;
            case R.id.service_phone:
                // Request code 3 tags this request for the helper; nothing else happens on this
                // tap until the permission callbacks arrive.
                this.permissionHelper.requestPermission("android.permission.READ_PHONE_STATE", 3);
                return;
            default:
                return;
        }
    }

    @Override
    public final void showPhoneDialog(int phoneType) {
        CallDialog phoneDialog = new CallDialog(this.context, (byte) 0);
        // Each setter returns the dialog, so the whole configuration is one chain; build runs only
        // after all ids and the dismiss listener are set, then show.
        phoneDialog.setTitleId(R.string.service_phone_dialog_title).setMessageId(R.string.service_phone_dialog_message).setPositiveButtonId(R.string.service_phone_dialog_dial).setNegativeButtonId(R.string.service_phone_dialog_cancel).setOnDismissListener(new DialogDismissListener(this, phoneDialog));
        phoneDialog.build();
        phoneDialog.show();
    }
}
