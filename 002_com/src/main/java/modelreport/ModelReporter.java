package modelreport;

/**
 * The reporter that the model upgrade manager holds; a configured model (DefaultModelConfig) or,
 * when none is set, DefaultUpgradeImpl.
 */
public interface ModelReporter {
}
