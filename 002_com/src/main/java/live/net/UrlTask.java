/*
 * Base AsyncTask holding the target url. Subclasses override doInBackground, since the base
 * version throws AbstractMethodError.
 */
package live.net;

import android.os.AsyncTask;

public class UrlTask extends AsyncTask {
  String url;
  
  protected Object doInBackground(Object[] params) {
    throw new AbstractMethodError();
  }
}
