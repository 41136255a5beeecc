/*
 * Callback with two methods, one for an error and one for a result, both passed as untyped
 * objects.
 */
package com.vivo.space.ai.run.chain;

public interface ResultCallback {
   void onError(Object error);

   void onResult(Object result);
}
