package image;

import androidx.annotation.NonNull;

public abstract class ImageOptionsFactory {
    /** Returns a new instance of the default implementation. */
    @NonNull
    public static ImageOptionsFactory create() {
        // Every call returns a new ImageOptionsImpl; nothing is shared.
        return new ImageOptionsImpl();
    }

}
