package indicatorcore;

/**
 * Kept by VProgressIndicator beside its spec; the indicator reads the system animator duration
 * scale itself, so this holds no state of its own.
 */
public final class ProgressAnimationHelper {
}
