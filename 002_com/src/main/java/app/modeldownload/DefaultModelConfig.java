package app.modeldownload;

/**
 * Declares no members of its own. All behaviour comes from model.ModelConfig.
 */
public final class DefaultModelConfig implements model.ModelConfig {
}
