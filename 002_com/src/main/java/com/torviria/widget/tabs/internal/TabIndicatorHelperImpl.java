/*
 * Adds nothing to TabIndicatorHelper and only gives the helper a final concrete subtype.
 */
package com.torviria.widget.tabs.internal;

final class TabIndicatorHelperImpl extends TabIndicatorHelper {
}
