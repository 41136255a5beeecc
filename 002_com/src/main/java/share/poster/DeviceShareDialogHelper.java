/*
 * Builds a poster-type share dialog for a device's share data and reports its exposure and item
 * clicks. showShareDialog fills a controller with a poster image item. It adds a forum-post option
 * after the SMS item and a save-image option at the end, and removes two built-in items. It then
 * installs a click wrapper and a view provider before creating the dialog. The device data is
 * cached in a field, so a later call with null reuses the last data. The reports and the poster
 * view both read that field when they run.
 */
package share.poster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dimen.ResourceUtils;
import app.share2.ConfigurableShareOption;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import app.share2.ShareDialogController;
import app.share3.ShareHelper;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.R;
import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.ui.ShareBaseDialog.CancelClickListener;
import com.vivo.space.component.share.component.ui.ShareItemViewProvider;
import com.vivo.space.component.share.deviceshare.EwDeviceShareData;
import com.vivo.space.branotro.ui.widget.BranotroShareDevicePosterView;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.VivoDataReportUtils;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DeviceShareDialogHelper {
    private BaseActivity activity;
    private final String source;
    private EwDeviceShareData deviceShareData;
    private BranotroShareDevicePosterView posterView;
    private ShareBaseDialog shareDialog;

    public DeviceShareDialogHelper(BaseActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    public final String getSource() {
        return this.source;
    }

    public final ShareBaseDialog showShareDialog(EwDeviceShareData ewDeviceShareData, final boolean isLocal, final int historyFlag) {
        ShareBaseDialog shareBaseDialogCreateDialogWith;
        // Null keeps the previously cached data instead of clearing it. If the first call passes
        // null, the poster image address is null and no poster view is built.
        if (ewDeviceShareData != null) {
            this.deviceShareData = ewDeviceShareData;
        }
        final ShareDialogController shareDialogController = new ShareDialogController(this.activity);
        EwDeviceShareData ewDeviceShareData2 = this.deviceShareData;
        String modelPic = ewDeviceShareData2 != null ? ewDeviceShareData2.getMModelPic() : null;
        ShareEventDataImp posterData = new ShareEventDataImp();
        posterData.setImageUrl(modelPic);
        posterData.setType(2);
        posterData.setSelfReport(true);
        shareDialogController.addItemsFrom(posterData);
        shareDialogController.setContent(ResourceUtils.getString2(R.string.space_component_share_img_to));
        shareDialogController.setDialogType(ShareDialogType.POSTER);
        ConfigurableShareOption configurableShareOption = new ConfigurableShareOption(true, ResourceUtils.getString2(R.string.space_component_share_to_forum_post), R.drawable.space_component_share_forum_post_icon, "forumPost", new ForumShareAction());
        // Uses the "forumPost" channel info, matching this option's key, so it reports that
        // channel.
        ShareEventDataImp forumPostData = new ShareEventDataImp();
        forumPostData.setInfo(new ShareChannelInfo("forumPost"));
        forumPostData.setSelfReport(true);
        configurableShareOption.setContent(forumPostData);
        shareDialogController.insertItemAfter(configurableShareOption, ResourceUtils.getString2(R.string.space_component_share_to_sms));
        ConfigurableShareOption configurableShareOption2 = new ConfigurableShareOption(false, ResourceUtils.getString2(R.string.space_component_save_image), R.drawable.space_component_share_save, "xiazai", new SaveImageAction());
        ShareEventDataImp saveImageData = new ShareEventDataImp();
        saveImageData.setInfo(new ShareChannelInfo("xiazai"));
        saveImageData.setSelfReport(true);
        configurableShareOption2.setContent(saveImageData);
        shareDialogController.addItems(configurableShareOption2);
        EwDeviceShareData ewDeviceShareData3 = this.deviceShareData;
        shareDialogController.setLink(ewDeviceShareData3 != null ? ewDeviceShareData3.getMModelPic() : null);
        shareDialogController.removeItem(ResourceUtils.getString2(R.string.space_component_share_copy_link));
        shareDialogController.removeItem(ResourceUtils.getString2(R.string.space_component_share_to_sina));
        // The wrapper built here reports a click event carrying the source, used-day count,
        // channel, history flag and local flag. historyFlag and isLocal are captured from this
        // call.
        shareDialogController.wrapItems(new ShareAction() {
            @Override
            public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
                HashMap map = new HashMap();
                DeviceShareDialogHelper helper = DeviceShareDialogHelper.this;
                map.put("source", helper.getSource());
                EwDeviceShareData ewDeviceShareData4 = helper.deviceShareData;
                String channelName = null;
                // day_num is the used-day count as text, or null when no data is cached.
                map.put("day_num", ewDeviceShareData4 != null ? Integer.valueOf(ewDeviceShareData4.getMUsedDays()).toString() : null);
                if (shareContent != null) {
                    // The channel comes from the tapped content's link data. If the content or its
                    // link data is absent, the channel stays null.
                    ShareChannelInfo channelInfo = shareContent.getLinkData();
                    if (channelInfo != null) {
                        channelName = channelInfo.getChannelName();
                    }
                }
                map.put("channel", channelName);
                map.put("is_history", String.valueOf(historyFlag));
                // is_local is sent as "1" or "0". is_history is the raw flag as text, so a flag of
                // 2 is sent as "2".
                map.put("is_local", isLocal ? "1" : "0");
                LogUtils.d("CustomDevicesShareHelper", "shareDialogClickReport() params=" + map);
                VivoDataReportUtils.reportImmediateEvent("00451|077", map);
            }
        });
        shareDialogController.setListener(new ShareItemViewProvider() {
            @Override
            public final Map buildViewMap(ConstraintLayout constraintLayout) {
                // Each call builds a fresh poster view from the cached data and replaces the one
                // held in posterView.
                return DeviceShareDialogHelper.this.buildPosterMap();
            }

            @Override
            public final boolean isAvailable() {
                return false;
            }

            @Override
            public final View createItemView(ViewGroup viewGroup, CancelClickListener cancelClickListener) {
                return null;
            }

            @Override
            public final void reset() {
                HashMap map = new HashMap();
                DeviceShareDialogHelper helper = DeviceShareDialogHelper.this;
                map.put("source", helper.getSource());
                EwDeviceShareData ewDeviceShareData4 = helper.deviceShareData;
                map.put("day_num", ewDeviceShareData4 != null ? Integer.valueOf(ewDeviceShareData4.getMUsedDays()).toString() : null);
                ShareBaseDialog shareBaseDialog = helper.shareDialog;
                // Reads the shareDialog field, which showShareDialog sets only after
                // createDialogWith returns. While the field is null, the channel value is the text
                // "null". On a repeat call, the field may still hold the previous dialog.
                map.put("channel", String.valueOf(shareBaseDialog != null ? ShareHelper.joinChannelIds(shareBaseDialog.getShareData().getShareItems()) : null));
                map.put("is_history", String.valueOf(historyFlag));
                map.put("is_local", isLocal ? "1" : "0");
                LogUtils.d("CustomDevicesShareHelper", "shareDialogExpose() params=" + map);
                VivoDataReportUtils.reportImmediateEvent("00450|077", map);
            }
        });
        // The controller is reset before the dialog is created. The dialog is then kept in
        // shareDialog for the exposure report and returned to the caller.
        shareDialogController.reset();
        shareBaseDialogCreateDialogWith = shareDialogController.createDialogWith(null);
        this.shareDialog = shareBaseDialogCreateDialogWith;
        return shareBaseDialogCreateDialogWith;
    }

    private HashMap buildPosterMap() {
        // With no cached data, no poster view is built and null is returned. Otherwise the map
        // holds the new view under the key "view".
        if (this.deviceShareData != null) {
            this.posterView = new BranotroShareDevicePosterView(this.activity);
            this.posterView.refreshPoster(this.deviceShareData, this.activity);
            return MapsKt.hashMapOf(TuplesKt.to("view", this.posterView));
        }
        return null;
    }
}
