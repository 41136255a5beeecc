/*
 * Callback interface that receives a download result code together with its model file description
 * on each model update.
 */
package device;

import com.vivo.modelsdk.common.upgrademode.ModelFileDescription;
import com.vivo.modelsdk.common.upgrademode.DownloadResultCode;

public interface UpgradeListener {
    void onModelUpdate(DownloadResultCode downloadResultCode, ModelFileDescription modelFileDescription);
}
