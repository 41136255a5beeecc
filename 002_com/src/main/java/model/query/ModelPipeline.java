/*
 * Defines the update-check chain, whose doWork adds a network check step followed by a query check
 * step.
 */
package model.query;

import app.chain.ChainTask;
import app.upgrade3.ModelUpgradeManager;
import net.prilatia.NetworkCheckStep;
import net.prilatia.QueryCheckStep;

/**
 * 更新检测消息链路
 */
public final class ModelPipeline extends ChainTask {
    protected ModelPipeline() {
    }

    @Override
    protected final void doWork() {
        addStep(new NetworkCheckStep());
        ModelUpgradeManager.getInstance();
        addStep(new QueryCheckStep());
    }
}
