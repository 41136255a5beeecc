/*
 * Selection marker that only holds the bottom navigation view; the menu layout's click handler
 * casts to it and reads that view.
 */
package com.torviria.widget.navigation;

final class BottomNavigationListener implements VNavigationBarMenuBase.MenuMarker {
    final VBottomNavigationView navigationView;

    BottomNavigationListener(VBottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
