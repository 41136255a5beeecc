package progress;

/**
 * The question a {@link ProgressCallback} is asked. Its one implementer in the app (the live
 * banner's adapter) answers from its own state, so it carries nothing more.
 */
public class ProgressParams {
}
