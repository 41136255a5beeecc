/*
 * Handles a finished model download by registering the downloaded file as the model's current
 * version. A result code other than 1000, an empty file list, an empty name or path, or a negative
 * version ends the call without changes. Otherwise the path and version are set on the model from
 * ModelManager, the old downloaded file is deleted, the new path and version are saved in
 * AiModelPrefs, and a ModelTask with the flag true is queued on the shared executor.
 */
package modeldownload;

import android.support.v4.media.d_2;
import android.text.TextUtils;

import com.amap.api.col._2sl.y4_2;
import com.vivo.modelsdk.common.upgrademode.DownloadResultCode;
import com.vivo.modelsdk.common.upgrademode.ModelFileDescription;

import aimodel2.AiModelPrefs;
import app.connection2.Connection2;
import device.UpgradeListener;
import app.executor.AiModelExecutor;

import java.io.File;
import java.util.ArrayList;

final class ModelDownloadCallback implements UpgradeListener {
    final ModelManager manager;

    ModelDownloadCallback(ModelManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onModelUpdate(DownloadResultCode resultCode, ModelFileDescription description) {
        y4_2.k("downloadResultCode = " + resultCode);
        if (resultCode.getCode() != 1000) {
            return;
        }
        // Only the first file of the first algorithm description is used; any further files or
        // descriptions are ignored.
        if (description.getAlgorithmFileDescriptions() != null && !((ArrayList) description.getAlgorithmFileDescriptions()).isEmpty()
                && ((ModelFileDescription.AlgorithmFileDescription) ((ArrayList) description.getAlgorithmFileDescriptions()).get(0)).getFileInfos() != null
                && !((ModelFileDescription.AlgorithmFileDescription) ((ArrayList) description.getAlgorithmFileDescriptions()).get(0)).getFileInfos().isEmpty()
                && resultCode.getCode() == 1000) {
            y4_2.k("modelFileDescription = " + description);
            String modelName = description.getFunctionKey();
            String modelPath = ((ModelFileDescription.FileInfo) ((ModelFileDescription.AlgorithmFileDescription) ((ArrayList) description.getAlgorithmFileDescriptions())
                    .get(0)).getFileInfos().get(0)).getFilePath();
            y4_2.k("modelName = " + modelName);
            y4_2.k("modelPath = " + modelPath);
            long version = description.getVersion();
            if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(modelPath) && version >= 0L) {
                ModelManager manager = this.manager;
                // For a name that init did not register, this is a new object holding the name, 0
                // and an empty string, and it is not added to the map.
                Connection2 model = ModelManager.getModelInfo(manager, modelName);
                model.setToken(modelPath);
                model.setLength(version);
                // The version is read back from the model so that the value stored in prefs is the
                // one the model holds.
                long newVersion = model.getLength();
                String name = model.getName();
                AiModelPrefs prefs = AiModelPrefs.getInstance();
                // The previous file's path is read before the new one is saved, so the old file
                // can be deleted while its path is still known.
                String oldPath = prefs.getString(name + "AI_MODEL_DOWNLOAD_PATH");
                if (!TextUtils.isEmpty(oldPath)) {
                    File file = new File(oldPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                prefs.putLong(name + ".AI_MODEL_CUR_VERSION", newVersion);
                prefs.putString(d_2.a(new StringBuilder(), name, "AI_MODEL_DOWNLOAD_PATH"), model.getToken());
                if (!TextUtils.isEmpty(name)) {
                    // The true flag sets this task apart from the one checkUpdate queues, which
                    // passes false.
                    AiModelExecutor.getInstance().execute(new ModelTask(manager, name, true));
                }
                y4_2.k(name + " model ready");
            }
        }
    }
}
