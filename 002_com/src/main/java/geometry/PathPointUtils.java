package geometry;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;

/** Points along a path's outline, one list entry a contour. */
public final class PathPointUtils {

    /** Distance between two sampled points, as the light effects sample their outlines. */
    private static final float STEP = 10.0f;

    private PathPointUtils() {
    }

    /**
     * Each contour of the path as its points, flat x,y pairs every STEP along it, its end point
     * included; a contour of zero length gives no entry.
     */
    public static ArrayList<Float[]> getContourPoints(Path path) {
        ArrayList<Float[]> contours = new ArrayList<>();
        if (path == null) {
            return contours;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        do {
            float length = measure.getLength();
            if (length <= 0.0f) {
                continue;
            }
            ArrayList<Float> points = new ArrayList<>();
            for (float distance = 0.0f; distance < length; distance += STEP) {
                measure.getPosTan(distance, pos, null);
                points.add(pos[0]);
                points.add(pos[1]);
            }
            measure.getPosTan(length, pos, null);
            points.add(pos[0]);
            points.add(pos[1]);
            contours.add(points.toArray(new Float[0]));
        } while (measure.nextContour());
        return contours;
    }
}
