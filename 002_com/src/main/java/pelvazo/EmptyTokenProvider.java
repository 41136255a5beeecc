/*
 * Fallback token provider that init installs; it always returns an empty string.
 */
package pelvazo;

final class EmptyTokenProvider implements RenreNiaConfig.TokenProvider {
    @Override
    public final String getToken() {
        return "";
    }
}
