/*
 * Resolves MediaStore's files content URI for the external volume once, at class load, and returns
 * it on each call.
 */
package app.imagepicker.model;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaFilesUri {
    
    private static final Uri contentUri = MediaStore.Files.getContentUri("external");
    
    
    public static final Uri getContentUri() {
        return contentUri;
    }

}
