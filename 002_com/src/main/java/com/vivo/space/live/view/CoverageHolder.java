/*
 * Holds a reference to a coverage view and defines no behaviour of its own.
 */
package com.vivo.space.live.view;

public final class CoverageHolder {
    final LivePageCoverageCustomView owner;

    CoverageHolder(LivePageCoverageCustomView owner) {
        this.owner = owner;
    }
}
