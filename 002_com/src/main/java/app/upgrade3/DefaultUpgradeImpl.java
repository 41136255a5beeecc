package app.upgrade3;

import modelreport.ModelReporter;

/**
 * Fallback reporter used when none is configured.
 */
final class DefaultUpgradeImpl implements ModelReporter {
    /**
     * Adds no behaviour; getReporter installs it when none is set.
     */
    public DefaultUpgradeImpl() {
    }
}
