package material;

import java.util.ArrayList;

/**
 * The FAB's shared material styles: the symmetric set with its corner radius, the asymmetric
 * layers (the fill colour at index 3, the press colour at index 4) and the blur the press
 * animation sets. FabLightEffectHelper builds one and makes it the shared instance.
 */
public final class FabStyleManager {
    private static FabStyleManager instance = new FabStyleManager();

    public FabStyle[] symmetricStyles = new FabStyle[0];
    public float symmetricCornerRadius;
    public ArrayList<FabStyle> asymmetricStyles = new ArrayList<FabStyle>();
    public float blur;

    public static FabStyleManager getInstance() {
        return instance;
    }

    public static void setInstance(FabStyleManager manager) {
        instance = manager;
    }
}
