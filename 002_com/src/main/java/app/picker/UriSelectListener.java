/*
 * Callback that receives a chosen URI together with its list position.
 */
package app.picker;

import android.net.Uri;

public interface UriSelectListener {
    void onUriSelected(Uri uri, int position);
}
