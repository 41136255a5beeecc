/*
 * Holds one measurement of the window and device (display, rotation, orientation, window-mode and
 * device-grid codes, sizes) and the grid layout derived from it. Producers set the fields and then
 * call updateGrid with the window width. updateGrid picks a grid spec by width band and then sets
 * its height layout by height band.
 */
package app.grid;

import android.content.Context;
import android.view.Display;

import com.torviria.core.utils.VRomVersionUtils;

public final class ResponsiveState {
    public Display display;
    public int deviceGrid;
    public GridLayoutSpec gridSystem;
    public int orientation;
    public int rotation;
    public int windowHeight;
    public int windowMode;
    public int windowWidth;

    /**
     * deviceGrid is a bit set. A non-positive value accepts any mode; otherwise every bit of i
     * must be present. Example: deviceGrid 4 with i 4 is true, but with i 12 it is false.
     */
    public final boolean supportsDeviceMode(int i) {
        int i2 = this.deviceGrid;
        return i2 <= 0 || (i2 & i) == i;
    }

    /**
     * windowHeight and windowMode must be set before this call, since both are read here.
     */
    public final void updateGrid(int i, Context context) {
        GridLayoutSpec gridLayoutSpec;
        this.windowWidth = i;
        GridSystemFactory.getInstance();
        int height = this.windowHeight;
        // Freeform windows get the small-screen spec with fixed margins, whatever their width.
        boolean freeformGrid = !VRomVersionUtils.isDomesticStyle16(context) && this.windowMode == 256;
        // May return null, in which case the class defaults apply. Index 0 is the margin and index
        // 1 the card margin.
        int[] margins = GridSystemFactory.getGridMargins(this, context, 0);
        if (freeformGrid) {
            gridLayoutSpec = new GridLayoutSpec(i, 2, 524, 4, 8, GridSystemFactory.SmallScreenMargins.margins, GridSystemFactory.SmallScreenMargins.cardMargins);
        } else if (i < GridSystemFactory.dpToPx(context, 200.0f)) {
            gridLayoutSpec = new GridLayoutSpec(i, 1, 200, 2, 8, 8, 8);
        } else if (i < GridSystemFactory.dpToPx(context, 524.0f)) {
            gridLayoutSpec = new GridLayoutSpec(i, 2, 524, 4, 8,
                    margins == null ? GridSystemFactory.SmallScreenMargins.margins : margins[0],
                    margins == null ? GridSystemFactory.SmallScreenMargins.cardMargins : margins[1]);
        } else if (i < GridSystemFactory.dpToPx(context, 920.0f)) {
            gridLayoutSpec = new GridLayoutSpec(i, 4, 920, 8, 8,
                    margins == null ? GridSystemFactory.MediumScreenMargins.margins : margins[0],
                    margins == null ? GridSystemFactory.MediumScreenMargins.cardMargins : margins[1]);
        } else {
            gridLayoutSpec = new GridLayoutSpec(i, 8, 2400, 12, 8,
                    margins == null ? GridSystemFactory.LargeScreenMargins.margins : margins[0],
                    margins == null ? GridSystemFactory.LargeScreenMargins.cardMargins : margins[1]);
        }
        // Height is banded separately at 480 and 920 dp, setting layout 2, 4 or 8 with its
        // matching maximum.
        if (height < GridSystemFactory.dpToPx(context, 480.0f)) {
            gridLayoutSpec.setWindowHeight(height);
            gridLayoutSpec.setHeightLayout(2);
            gridLayoutSpec.setMaxWindowHeight(480);
        } else if (height < GridSystemFactory.dpToPx(context, 920.0f)) {
            gridLayoutSpec.setWindowHeight(height);
            gridLayoutSpec.setHeightLayout(4);
            gridLayoutSpec.setMaxWindowHeight(920);
        } else {
            gridLayoutSpec.setWindowHeight(height);
            gridLayoutSpec.setHeightLayout(8);
            gridLayoutSpec.setMaxWindowHeight(2400);
        }
        this.gridSystem = gridLayoutSpec;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("{");
        // Only positive values and a non-null grid are printed.
        if (this.windowMode > 0) {
            stringBuffer.append(" window = ");
            stringBuffer.append(this.windowMode);
        }
        if (this.deviceGrid > 0) {
            stringBuffer.append(", device = ");
            stringBuffer.append(this.deviceGrid);
        }
        if (this.windowWidth > 0) {
            stringBuffer.append(", windowWidth = ");
            stringBuffer.append(this.windowWidth);
        }
        if (this.windowHeight > 0) {
            stringBuffer.append(", windowHeight = ");
            stringBuffer.append(this.windowHeight);
        }
        if (this.gridSystem != null) {
            stringBuffer.append(", gridSystem = ");
            stringBuffer.append(this.gridSystem.toString());
        }
        stringBuffer.append('}');
        String result = stringBuffer.toString();
        stringBuffer.setLength(0);
        return result;
    }
}
