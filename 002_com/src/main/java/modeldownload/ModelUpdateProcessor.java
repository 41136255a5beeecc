/*
 * Starts a download for each update that a model version query returns. Each update gets its own
 * ModelDownloadCallback bound to the shared ModelManager. The upgrade parameters carry the upgrade
 * manager's context, the update's level, the update info and that callback. UpgradeFactory then
 * builds the upgrade from the mode-class map that ModelManager.init registered. The download start
 * is reported before preStartUpgrade2 begins the upgrade. An empty list only logs the result code.
 */
package modeldownload;

import com.amap.api.col._2sl.y4_2;
import com.vivo.modelsdk.common.upgrademode.BaseUpgrade;
import com.vivo.modelsdk.common.upgrademode.UpgradeFactory;
import com.vivo.modelsdk.common.upgrademode.UpgradeManager;
import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import model.query.QueryResultCode;
import singleton.Instances;
import app.report7.ReportHelper;
import app.upgrade3.ModelUpgradeManager;

import java.util.List;

public final class ModelUpdateProcessor {
    public final ModelManager manager;

    public ModelUpdateProcessor(ModelManager manager) {
        this.manager = manager;
    }

    public final void onQueryResult(QueryResultCode resultCode, List updateInfos) {
        ModelManager manager = this.manager;
        y4_2.k("queryResultCode = " + resultCode + " , modelSize = " + updateInfos.size());
        if (!updateInfos.isEmpty()) {
            for (ModelUpdateInfo info : (List<ModelUpdateInfo>) updateInfos) {
                y4_2.k("updateInfo = " + info.toString());
                Instances.getInstance();
                ModelDownloadCallback callback = new ModelDownloadCallback(manager);
                UpgradeManager.init();
                BaseUpgrade.UpgradeParams builder = new BaseUpgrade.UpgradeParams(ModelUpgradeManager.getInstance().getContext(), info.level);
                builder.setModelUpdateInfo(info);
                builder.setCallback(callback);
                // The update's level given to UpgradeParams selects one of the classes registered
                // under keys 10, 11 and 12. These exist only once ModelManager.init has set up the
                // upgrade manager.
                BaseUpgrade upgrade = UpgradeFactory.getInstance(ModelUpgradeManager.getInstance().getUpgradeModeClasses()).createUpgrade(builder);
                ReportHelper.getInstance().reportDownloadStart2(info);
                upgrade.preStartUpgrade2();
            }
        }
    }
}
