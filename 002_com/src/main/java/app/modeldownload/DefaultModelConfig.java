package app.modeldownload;

/**
 * Declares no members of its own. All behaviour comes from modelreport.ModelReporter.
 */
public final class DefaultModelConfig implements modelreport.ModelReporter {
}
