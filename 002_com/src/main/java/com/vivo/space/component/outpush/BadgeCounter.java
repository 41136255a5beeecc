/*
 * Contract for setting the app icon's badge number on a launcher.
 */
package com.vivo.space.component.outpush;

public interface BadgeCounter {
    void updateBadge(int count);
}
