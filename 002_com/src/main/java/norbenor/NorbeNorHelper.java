/*
 * Runs one shared dialog that offers to download or upgrade an APK, shows a size prompt that
 * follows the current network, and drives the download. show fills the package, URL and text
 * resources, inflates the content view, builds the dialog with the confirm, cancel and dismiss
 * listener classes, and then updates the prompt. The show listener registers networkReceiver. Each
 * connectivity change then refreshes the prompt after 200 ms, until the confirm listener sets
 * dismissed and calls startDownload, which runs a FileDownloadTask on the IO executor. The static
 * package-private accessors give those listener classes access to private state.
 */
package norbenor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.component.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import app.fileio.FileIo;
import app.obveto.NetConnectUtil;
import app.threading.ExecutorPools;
import app.ui.DialogUtils;
import app.vcard.SpaceVcardUtils;

import download3.FileDownloadTask;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DecimalFormat;

public final class NorbeNorHelper {
    private u_2 upgradeDialog;
    @SuppressLint("StaticFieldLeak")
    private static volatile NorbeNorHelper instance;
    private boolean isUpgradeMode;
    /**
     * Weak, so the helper, which is held in a static field, does not keep the caller's Context
     * alive. show replaces it and reset clears it.
     */
    private WeakReference<Context> contextRef;
    private String downloadUrl;
    /**
     * Displayed after dividing by 1024 with one decimal and an MB suffix. For example, 20480
     * becomes "20.0".
     */
    private float totalSize;
    private String pkgName;
    private String apkFileName;
    private int titleResId;
    private int contentResId;
    /**
     * Starts at 0 and is set to 2 by show when a download URL is given. networkReceiver reacts
     * only in mode 2, and show hides the mobile-network alert in that mode.
     */
    private int dialogMode;
    private TextView mobileNetworkAlertText;
    private TextView packageSizeText;
    private LinearLayout progressTextLayout;
    private SpaceVProgressBar progressBar;
    private TextView progressText;
    private ComCompleteTextView messageText;
    private FileDownloadTask downloadTask;
    /**
     * Set true by the confirm listener and false by each show. While it is true, connectivity
     * changes no longer refresh the prompt.
     */
    private boolean dismissed;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that first calls
     * getInstance. That thread must have a Looper, or construction throws.
     */
    private Handler handler;
    private BroadcastReceiver networkReceiver;
    /**
     * Pattern "0.0" gives one decimal and at least one integer digit. For example, 512/1024
     * formats as "0.5".
     */
    private DecimalFormat sizeFormat;

    private NorbeNorHelper() {
        this.dismissed = false;
        this.isUpgradeMode = true;
        this.handler = new Handler();
        this.networkReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                // dialogMode and dismissed are checked when the broadcast arrives. The 200 ms
                // delayed refresh still returns early if reset has nulled packageSizeText in the
                // meantime.
                if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && dialogMode == 2 && !dismissed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            refreshPromptText(NorbeNorHelper.this);
                        }
                    }, 200L);
                }
            }
        };
        this.sizeFormat = new DecimalFormat("0.0");
    }

    /**
     * These static accessors let the listener and callback classes in this package read and change
     * the helper's private state.
     */
    static WeakReference<Context> getContextRef(NorbeNorHelper helper) {
        return helper.contextRef;
    }

    static FileDownloadTask getDownloadTask(NorbeNorHelper helper) {
        return helper.downloadTask;
    }

    static Handler getHandler(NorbeNorHelper helper) {
        return helper.handler;
    }

    static boolean isDismissed(NorbeNorHelper helper) {
        return helper.dismissed;
    }

    static TextView getMobileNetworkAlertText(NorbeNorHelper helper) {
        return helper.mobileNetworkAlertText;
    }

    static BroadcastReceiver getNetworkReceiver(NorbeNorHelper helper) {
        return helper.networkReceiver;
    }

    static SpaceVProgressBar getProgressBar(NorbeNorHelper helper) {
        return helper.progressBar;
    }

    static LinearLayout getProgressTextLayout(NorbeNorHelper helper) {
        return helper.progressTextLayout;
    }

    static TextView getProgressText(NorbeNorHelper helper) {
        return helper.progressText;
    }

    static u_2 getUpgradeDialog(NorbeNorHelper helper) {
        return helper.upgradeDialog;
    }

    static int getDialogMode(NorbeNorHelper helper) {
        return helper.dialogMode;
    }

    /**
     * Called right after cancel, so the dismiss listener sees no task on a later dismissal and
     * does not cancel it again.
     */
    static void clearDownloadTask(NorbeNorHelper helper) {
        helper.downloadTask = null;
    }

    /**
     * After this, networkReceiver ignores connectivity changes, so the prompt stops changing once
     * the download starts.
     */
    static void markDismissed(NorbeNorHelper helper) {
        helper.dismissed = true;
    }

    // Sets the dialog's private mShowing flag; while it is false, a button click does not close the dialog.
    static void setDialogShowing(final NorbeNorHelper helper, final DialogInterface dialogInterface, final boolean b) {
        // Looks up mShowing only on the direct superclass of the dialog's runtime class. If the
        // field is not there or access fails, the exception is logged and the flag is left as it
        // was.
        try {
            final Field declaredField = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            declaredField.setAccessible(true);
            declaredField.set(dialogInterface, b);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("NorbeNorHelper", "ex=", ex);
        }
    }

    /**
     * Saves into a download folder under the cache path, with the file named by apkFileName, and
     * reports to DownloadCallback. The task is stored before it starts, so the dismiss listener
     * can cancel it.
     */
    static void startDownload(final NorbeNorHelper helper) {
        final FileIo fileIo = new FileIo("cache");
        fileIo.enterDirectory("download");
        LogUtils.debug("NorbeNorHelper", "download account apk folder is: " + fileIo.getPath());
        (helper.downloadTask = new FileDownloadTask(fileIo.getPath(), helper.downloadUrl, helper.apkFileName)).setListener(new DownloadCallback(helper));
        helper.downloadTask.executeOnExecutor(ExecutorPools.IO_EXECUTOR, null);
    }

    static void refreshPromptText(NorbeNorHelper helper) {
        helper.updatePromptText();
    }

    @SuppressLint("ResourceAsColor")
    private static void setHighlightedText(final TextView textView, final String s, final String s2) {
        try {
            if (!s.contains(s2)) {
                textView.setText((CharSequence)s);
                return;
            }
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence)s);
            final int index = s.indexOf(s2);
            final int n = s2.length() + index;
            spannableStringBuilder.setSpan((Object)new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(com.vivo.space.lib.R.color.color_456fff)), index, n, 34);
            textView.setText((CharSequence)spannableStringBuilder);
        } catch (Exception ex) {
            textView.setText((CharSequence)s);
        }
    }

    /**
     * Double-checked locking. The fast path reads the volatile field without a lock, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    public static NorbeNorHelper getInstance() {
        if (NorbeNorHelper.instance != null) {
            return NorbeNorHelper.instance;
        }
        synchronized (NorbeNorHelper.class) {
            if (NorbeNorHelper.instance == null) {
                NorbeNorHelper.instance = new NorbeNorHelper();
            }
            return NorbeNorHelper.instance;
        }
    }

    /**
     * Returns early before the first show and after reset. Connection type 2 shows the wifi prompt
     * in color_999999. Type 1 formats totalSize/1024 into a mobile prompt, using the vcard variant
     * when SpaceVcardUtils reports free data. Any other type shows the not-connected text in
     * color_999999. isUpgradeMode picks upgrade or download wording in each case.
     */
    private void updatePromptText() {
        if (this.packageSizeText == null) {
            return;
        }
        final Resources resources = BaseApplication.getInstance().getResources();
        if (NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 2) {
            this.packageSizeText.setText(this.isUpgradeMode ? com.vivo.space.lib.R.string.space_lib_purse_upgrade_wifi_prompt : com.vivo.space.lib.R.string.space_lib_purse_download_wifi_prompt);
            this.packageSizeText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_999999));
        } else if (NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 1) {
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                final String string = resources.getString(this.isUpgradeMode ? com.vivo.space.lib.R.string.space_lib_purse_upgrade_mobile_prompt_vcard : com.vivo.space.lib.R.string.space_lib_purse_download_mobile_prompt_vard, this.sizeFormat.format(this.totalSize / 1024.0f));
                // The highlight applies only if the formatted resource string contains the same
                // "x.xMB" text, such as "15.0MB". Otherwise the prompt is shown without color.
                setHighlightedText(this.packageSizeText, string, this.sizeFormat.format(this.totalSize / 1024.0f) + "MB");
            } else {
                final String string2 = resources.getString(this.isUpgradeMode ? com.vivo.space.lib.R.string.space_lib_purse_upgrade_mobile_prompt : com.vivo.space.lib.R.string.space_lib_purse_download_mobile_prompt, this.sizeFormat.format(this.totalSize / 1024.0f));
                setHighlightedText(this.packageSizeText, string2, this.sizeFormat.format(this.totalSize / 1024.0f) + "MB");
            }
        } else {
            this.packageSizeText.setText(com.vivo.space.lib.R.string.space_lib_net_un_connect);
            this.packageSizeText.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_999999));
        }
    }

    /**
     * The dialog is dismissed and dropped only if it is still showing; a dialog that is not
     * showing keeps its reference. Nulling packageSizeText makes any pending delayed refresh
     * return early.
     */
    public void reset() {
        if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
            DialogUtils.dismissDialog2(this.upgradeDialog);
            this.upgradeDialog = null;
        }
        this.mobileNetworkAlertText = null;
        this.packageSizeText = null;
        this.progressTextLayout = null;
        this.progressBar = null;
        if (this.contextRef != null) {
            this.contextRef.clear();
        }
    }

    /**
     * A non-empty downloadUrl sets the package, URL, file name, dialogMode 2 and the text
     * resources. With an empty URL only totalSize changes, and the earlier values stay. Three
     * fixed packages force isUpgradeMode and their own texts. A fourth fixed package takes its
     * title and content from the isUpgradeMode argument. Any other package keeps the argument for
     * isUpgradeMode but ends with the default title and content.
     */
    public void show(final Context context, final float totalSize, final String downloadUrl, final String pkgName, final boolean isUpgradeMode) {
        this.totalSize = totalSize;
        if (!TextUtils.isEmpty(downloadUrl)) {
            this.pkgName = pkgName;
            androidx.constraintlayout.widget.a_2.e(new StringBuilder("lib:"), this.pkgName, "NorbeNorHelper");
            this.downloadUrl = downloadUrl;
            this.dialogMode = 2;
            this.apkFileName = androidx.appcompat.app.d_2.b(this.pkgName, ".apk");
            this.titleResId = R.string.space_component_default_upgrade_title;
            this.contentResId = R.string.space_component_default_upgrade_content;
            if ("com.vivo.sdkplugin".equals(this.pkgName)) {
                this.isUpgradeMode = true;
                this.titleResId = R.string.space_component_purse_upgrade_title;
                this.contentResId = R.string.space_component_purse_upgrade_content;
            } else if ("com.vivo.easyshare".equals(this.pkgName)) {
                this.isUpgradeMode = false;
                this.titleResId = R.string.space_component_easyshare_upgrade_title;
                this.contentResId = R.string.space_component_easyshare_upgrade_content;
            } else if ("com.evmerel.iqoo.feedback".equals(this.pkgName)) {
                this.isUpgradeMode = false;
                this.titleResId = R.string.space_component_feedback_update_title;
                this.contentResId = R.string.space_component_feedback_update_words;
            } else if ("com.vivo.remoteplugin".equals(this.pkgName)) {
                this.isUpgradeMode = isUpgradeMode;
                this.titleResId = (isUpgradeMode ? R.string.space_component_remote_upgrade_title : R.string.space_component_remote_download_title);
                this.contentResId = (isUpgradeMode ? R.string.space_component_customer_service_upgrade_content : R.string.space_component_default_upgrade_content);
            } else {
                this.isUpgradeMode = isUpgradeMode;
                this.titleResId = ("com.vivo.remoteplugin".equals(this.pkgName) ? R.string.space_component_remote_upgrade_title : R.string.space_component_default_upgrade_title);
                this.contentResId = ("com.vivo.remoteplugin".equals(this.pkgName) ? R.string.space_component_remote_upgrade_content : R.string.space_component_default_upgrade_content);
            }
        }
        // Clearing the flag lets networkReceiver refresh the new dialog again after an earlier
        // confirm.
        this.dismissed = false;
        this.contextRef = new WeakReference<Context>(context);
        // A dialog still showing from an earlier call is dismissed first, so only one is on
        // screen.
        if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
            DialogUtils.dismissDialog2(this.upgradeDialog);
            this.upgradeDialog = null;
        }
        // The content view is inflated with the application context, while the dialog is built on
        // the caller's Context taken from contextRef.
        final View inflate = View.inflate(BaseApplication.getInstance(), R.layout.space_component_upgrade_account_apk_content, null);
        this.mobileNetworkAlertText = (TextView)inflate.findViewById(R.id.tv_dialog_mobile_network_alert);
        this.packageSizeText = (TextView)inflate.findViewById(R.id.tv_dialog_package_size);
        this.progressTextLayout = (LinearLayout)inflate.findViewById(R.id.vivo_upgrade_download_progress_text);
        this.progressBar = (SpaceVProgressBar)inflate.findViewById(R.id.vivo_upgrade_update_dialog_download_progress_bar);
        if (context != null && context.getResources() != null) {
            this.progressBar.setProgressRadius(context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5));
        }
        this.progressBar.updateColorsByTheme();
        this.progressText = (TextView)inflate.findViewById(R.id.vivo_upgrade_update_dialog_download_progress);
        this.messageText = (ComCompleteTextView)inflate.findViewById(R.id.tv_dialog_message);
        if (this.dialogMode == 2) {
            this.mobileNetworkAlertText.setVisibility(8);
        }
        this.messageText.setText(this.contentResId);
        final SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(this.contextRef.get(), -2);
        spaceVDialogBuilder.W(this.titleResId);
        spaceVDialogBuilder.Y(inflate);
        // The confirm text follows isUpgradeMode. The confirm, cancel and dismiss listeners each
        // hold this helper and work through its static accessors.
        spaceVDialogBuilder.S(this.isUpgradeMode ? R.string.space_component_upgrade_now : R.string.space_component_download_now, new NorbeNorConfirmListener(this));
        spaceVDialogBuilder.M(com.vivo.space.lib.R.string.space_lib_cancel, new NorbeNorCancelListener(this));
        spaceVDialogBuilder.R(new NorbeNorDismissListener(this));
        this.upgradeDialog = spaceVDialogBuilder.G_2();
        // The show and dismiss listeners are attached to the built dialog, and the show listener
        // registers networkReceiver once the dialog appears.
        if (this.upgradeDialog != null) {
            this.upgradeDialog.setOnShowListener(new NorbeNorShowListener(this));
            this.upgradeDialog.setOnDismissListener(new UpgradeDismissListener(this));
            DialogUtils.showDialogWithColors((Dialog)this.upgradeDialog, true);
        }
        // Runs after the views exist, so the prompt matches the current network at once.
        // networkReceiver keeps it current after that.
        this.updatePromptText();
    }
}
