/*
 * Static state shared by all controllers: the watched video URLs and the once-shown toast flag.
 */
package brand.video;

import java.util.HashSet;

public final class BrandVideoState {
    public static HashSet<String> completedVideos = new HashSet<>();
    public static boolean hasShownToast = false;
}
