/*
 * Stand-in for the Weex SDK (no registry serves it): base of the modules JS pages call.
 */
package org.apache.weex.common;

import org.apache.weex.WXSDKInstance;

public abstract class WXModule {
    /** The page instance this module serves; set when the module is bound to it. */
    public WXSDKInstance mWXSDKInstance;
}
