/*
 * Fallback user agent provider that always returns the empty string.
 */
package pelvazo;

final class DefaultUserAgentProvider implements RenreNiaConfig.UserAgentProvider {
    @Override
    public final String getUserAgent() {
        return "";
    }
}
