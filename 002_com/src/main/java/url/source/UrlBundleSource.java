/*
 * A UrlSource whose URL comes from webView.getUrl() on each call; readBundle reads nothing.
 */
package url.source;

import android.os.Bundle;

public final class UrlBundleSource extends UrlSource
{
	@Override
	public final String getUrl() {
		return webView.getUrl();
	}

	@Override
	protected final void readBundle(final Bundle bundle) {}
}
