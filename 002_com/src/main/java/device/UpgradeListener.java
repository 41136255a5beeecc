package device;

import com.vivo.modelsdk.common.upgrademode.ModelFileDescription;
import com.vivo.modelsdk.common.upgrademode.a_2;

/**
 * Receives the outcome of a model update together with its file description.
 */
public interface UpgradeListener {
    void onModelUpdate(a_2 downloadResultCode, ModelFileDescription modelFileDescription);
}
