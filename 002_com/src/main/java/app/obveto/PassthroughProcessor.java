/*
 * Returns each URL unchanged, so a task using it sends no common base params.
 */
package app.obveto;

public final class PassthroughProcessor implements NetConnectClient.UrlProcessor {
    @Override
    public final String process(String url) {
        return url;
    }
}
