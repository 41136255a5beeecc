/*
 * A UrlSource that always reports a null URL and reads nothing from bundles.
 */
package url.source;

import android.os.Bundle;

public final class NullUrlSource extends UrlSource
{
	@Override
	public final String getUrl() {
		return null;
	}

	@Override
	protected final void readBundle(final Bundle bundle) {}

}
