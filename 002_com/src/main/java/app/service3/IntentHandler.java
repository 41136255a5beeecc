/*
 * Receives the intent that OreoServiceStarter forwards once its bind connects.
 */
package app.service3;

import android.content.Intent;

public interface IntentHandler {
   void handleIntent(Intent intent);
}
