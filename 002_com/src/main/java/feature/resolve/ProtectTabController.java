/*
 * Adds only two constructors to ProtectTabDelegate; the int argument is not read.
 */
package feature.resolve;

import com.vivo.space.branotro.ui.delegate.tab.ProtectTabDelegate;

public final class ProtectTabController extends ProtectTabDelegate {
    public ProtectTabController() {
    }

    public ProtectTabController(int i) {
    }
}
