/*
 * Turns polylines given as flat x,y float arrays into a triangle mesh for a stroke. Each point
 * yields three vertices: one pushed out by halfWidth along an averaged normal, one on the path,
 * and one pushed the other way by direction. For each vertex a progress pair is stored: the
 * fraction of path length reached, and 0 on the edges or 1 on the centre row. Each segment gets 12
 * short indices that form two quads. build packs several paths into shared arrays, buildFromPoints
 * handles a single path, and the getters expose the arrays from the latest build.
 */
package app.render2;

import java.util.ArrayList;

public final class StrokeMeshBuilder {
    /**
     * For a path of n points: floats [0,2n) hold the outer row, [2n,4n) the centre row and [4n,6n)
     * the inner row, each as x,y pairs.
     */
    private float[] positions;
    private short[] indices;
    /**
     * Same layout as positions; x is the length fraction, and y is 0 on the outer and inner rows
     * and 1 on the centre row.
     */
    private float[] progress;
    /**
     * Length of the most recently measured path; after build with several paths it holds the last
     * path's length.
     */
    private float totalLength = 0.0F;
    
    public StrokeMeshBuilder() {
    }
    
    
    /**
     * Paths with fewer than four floats are skipped, and a trailing odd float is ignored. Each
     * kept path's vertices follow those of the previous path, and its indices are offset to match.
     */
    public final void build(float direction, float halfWidth, ArrayList<Float[]> paths) {
        // Counts points rather than segments. Each point needs six floats, and a path of n points
        // needs 12*(n-1) indices, so the sum over all paths never exceeds 12*(points-1).
        int totalSegments = 0;
        for (Float[] path : paths) {
            if (path.length >= 4) {
                totalSegments += path.length / 2;
            }
        }
        // When no path qualifies nothing is reallocated, so the getters still return the arrays
        // from an earlier build, or null.
        if (totalSegments > 0) {
            positions = new float[totalSegments * 6];
            progress = new float[totalSegments * 6];
            indices = new short[12 * (totalSegments - 1)];
        }
        
        int posIndex = 0;
        int progIndex = 0;
        int idxIndex = 0;
        for (Float[] path : paths) {
            // A two-point path has no third point to test and keeps the clockwise normals.
            boolean clockwise = true;
            if (path.length >= 6) {
                // winding of the first three points
                float cross = ((path[2] - path[0]) * (path[5] - path[3])) -
                        ((path[3] - path[1]) * (path[4] - path[2]));
                // A positive cross product of (p1-p0) and (p2-p1) counts as clockwise; zero, from
                // a straight start, counts as counter-clockwise. For example, (0,0),(10,0),(10,10)
                // gives 10*10-0*0 = 100, which is clockwise.
                if (!(cross > 0.0F)) {
                    clockwise = false;
                }
            }
            
            if (path.length >= 4) {
                int pointCount = path.length / 2;
                float[] segmentLengths = new float[pointCount - 1];
                
                float length = 0.0F;
                int segment = 0;
                while (segment < pointCount - 1) {
                    // Sums the segment lengths for the progress fractions; lengths 10 and 10 give
                    // a total of 20.
                    length += segmentLengths[segment] = (float) Math.sqrt(
                            (path[segment * 2] - path[(segment + 1) * 2]) *
                                    (path[segment * 2] - path[(segment + 1) * 2]) +
                                    (path[segment * 2 + 1] - path[(segment + 1) * 2 + 1]) *
                                    (path[segment * 2 + 1] - path[(segment + 1) * 2 + 1]));
                    ++segment;
                }
                // Overwritten for each path, so the progress below divides by this path's own
                // length.
                totalLength = length;
                
                float[] normals = new float[(pointCount - 1) * 2];
                for (segment = 0; segment < pointCount - 1; segment++) {
                    float dx = path[(segment + 1) * 2] - path[segment * 2];
                    float dy = path[(segment + 1) * 2 + 1] - path[segment * 2 + 1];
                    float magnitude = (float) Math.sqrt(dx * dx + dy * dy);
                    // The normal is the segment direction turned a quarter turn: (dy,-dx) when
                    // clockwise and (-dy,dx) otherwise. A zero-length segment from duplicate
                    // consecutive points divides 0 by 0 and gives NaN.
                    if (clockwise) {
                        normals[segment * 2] = dy / magnitude;
                        normals[segment * 2 + 1] = -dx / magnitude;
                    } else {
                        normals[segment * 2] = -dy / magnitude;
                        normals[segment * 2 + 1] = dx / magnitude;
                    }
                }
                
                // averaged normals of the neighbouring segments, wrapping around at both ends
                float[] miterNormals = new float[pointCount * 2];
                // For point i the normals of segments i-1 and i are summed; point 0 borrows the
                // last segment and the last point borrows segment 0. In the three-point example,
                // (0,-1) and (1,0) sum to (1,-1).
                segment = 0;
                while (segment < pointCount) {
                    int prevSegment = segment - 1;
                    int prevBase = prevSegment < 0 ? (pointCount - 2) * 2 : prevSegment * 2;
                    miterNormals[segment * 2] = normals[prevBase] + 
                            normals[segment >= pointCount - 1 ? 0 : segment * 2];
                    
                    prevBase = prevSegment < 0 ? (pointCount - 2) * 2 : prevSegment * 2;
                    miterNormals[segment * 2 + 1] = normals[prevBase + 1] + 
                            normals[segment >= pointCount - 1 ? 1 : segment * 2 + 1];
                    
                    // Normalising puts each outer vertex exactly halfWidth from its point; (1,-1)
                    // becomes about (0.707,-0.707). Opposite normals, as at a full reversal, sum
                    // to zero and give NaN.
                    float magnitude = (float) Math.sqrt(
                            miterNormals[segment * 2] * miterNormals[segment * 2] +
                                    miterNormals[segment * 2 + 1] * miterNormals[segment * 2 + 1]);
                    miterNormals[segment * 2] /= magnitude;
                    miterNormals[segment * 2 + 1] /= magnitude;
                    segment++;
                }
                
                length = 0.0F;
                for (segment = 0; segment < pointCount; segment++) {
                    length += segment == 0 ? 0.0F : segmentLengths[segment - 1];
                    
                    positions[posIndex + segment * 2] = miterNormals[segment * 2] * halfWidth + 
                            path[segment * 2];
                    positions[posIndex + segment * 2 + 1] = miterNormals[segment * 2 + 1] * halfWidth + 
                            path[segment * 2 + 1];
                    // Counter-clockwise paths run the fraction backwards; with lengths 10 and 10
                    // the points get 0, 0.5, 1 when clockwise and 1, 0.5, 0 otherwise.
                    progress[progIndex + segment * 2] = clockwise ? length / totalLength : 1.0F - length / totalLength;
                    progress[progIndex + segment * 2 + 1] = 0.0F;
                    
                    // The centre row copies the path point and carries a progress y of 1.
                    positions[posIndex + segment * 2 + pointCount * 2] = path[segment * 2];
                    positions[posIndex + segment * 2 + 1 + pointCount * 2] = path[segment * 2 + 1];
                    progress[progIndex + segment * 2 + pointCount * 2] = progress[progIndex + segment * 2];
                    progress[progIndex + segment * 2 + 1 + pointCount * 2] = 1.0F;
                    
                    // The inner row is offset by -direction along the normal without halfWidth, so
                    // its distance from the path equals direction.
                    positions[posIndex + segment * 2 + pointCount * 4] = -direction * miterNormals[segment * 2] + 
                            path[segment * 2];
                    positions[posIndex + segment * 2 + 1 + pointCount * 4] = -direction * miterNormals[segment * 2 + 1] + 
                            path[segment * 2 + 1];
                    progress[progIndex + segment * 2 + pointCount * 4] = progress[progIndex + segment * 2];
                    progress[progIndex + segment * 2 + 1 + pointCount * 4] = 0.0F;
                }
                
                // Vertex number of this path's first vertex, since each vertex takes two floats.
                // Indices are stored as shorts, so the total vertex count must stay below 32768
                // for them to hold their values.
                int baseIndex = posIndex / 2;
                for (segment = 0; segment < pointCount - 1; segment++) {
                    // For segment i of n points, triangles (i, i+n, i+1) and (i+1, i+n, i+1+n)
                    // fill the outer-to-centre quad, and (i+n, i+2n, i+1+n) and (i+1+n, i+2n,
                    // i+1+2n) fill the centre-to-inner quad.
                    indices[idxIndex + segment * 12] = (short) (segment + baseIndex);
                    indices[idxIndex + segment * 12 + 1] = (short) (baseIndex + segment + pointCount);
                    indices[idxIndex + segment * 12 + 2] = (short) (baseIndex + segment + 1);
                    indices[idxIndex + segment * 12 + 3] = (short) (baseIndex + segment + 1);
                    indices[idxIndex + segment * 12 + 4] = (short) (baseIndex + segment + pointCount);
                    indices[idxIndex + segment * 12 + 5] = (short) (baseIndex + segment + 1 + pointCount);
                    indices[idxIndex + segment * 12 + 6] = (short) (baseIndex + segment + pointCount);
                    indices[idxIndex + segment * 12 + 7] = (short) (baseIndex + segment + pointCount * 2);
                    indices[idxIndex + segment * 12 + 8] = (short) (baseIndex + segment + 1 + pointCount);
                    indices[idxIndex + segment * 12 + 9] = (short) (baseIndex + segment + 1 + pointCount);
                    indices[idxIndex + segment * 12 + 10] = (short) (baseIndex + segment + pointCount * 2);
                    indices[idxIndex + segment * 12 + 11] = (short) (baseIndex + segment + 1 + pointCount * 2);
                }
                
                // Moves past this path's 3n vertices (6n floats) and (n-1)*12 indices.
                posIndex = posIndex + pointCount * 6;
                progIndex += pointCount * 6;
                idxIndex = idxIndex + (pointCount - 1) * 12;
            }
        }
    }
    
    /**
     * Builds the same mesh as build for one path, written from index 0. The winding test runs only
     * when closed is true, so open paths keep the clockwise normals.
     */
    public final void buildFromPoints(Float[] points, float direction, float halfWidth, boolean closed) {
        boolean clockwise = true;
        if (closed && points.length >= 6) {
            // winding of the first three points
            float cross = ((points[2] - points[0]) * (points[5] - points[3])) -
                    ((points[3] - points[1]) * (points[4] - points[2]));
            if (!(cross > 0.0F)) {
                clockwise = false;
            }
        }
        
        if (points.length >= 4) {
            int pointCount = points.length / 2;
            // Reallocated on every call with at least four floats; shorter input leaves all arrays
            // and totalLength unchanged.
            positions = new float[pointCount * 6];
            progress = new float[pointCount * 6];
            indices = new short[12 * (pointCount - 1)];
            
            float[] segmentLengths = new float[pointCount - 1];
            float length = 0.0F;
            int segment = 0;
            while (segment < pointCount - 1) {
                length += segmentLengths[segment] = (float) Math.sqrt(
                        (points[segment * 2] - points[(segment + 1) * 2]) *
                                (points[segment * 2] - points[(segment + 1) * 2]) +
                                (points[segment * 2 + 1] - points[(segment + 1) * 2 + 1]) *
                                (points[segment * 2 + 1] - points[(segment + 1) * 2 + 1]));
                ++segment;
            }
            totalLength = length;
            
            float[] normals = new float[(pointCount - 1) * 2];
            for (segment = 0; segment < pointCount - 1; segment++) {
                float dx = points[(segment + 1) * 2] - points[segment * 2];
                float dy = points[(segment + 1) * 2 + 1] - points[segment * 2 + 1];
                float magnitude = (float) Math.sqrt(dx * dx + dy * dy);
                if (clockwise) {
                    normals[segment * 2] = dy / magnitude;
                    normals[segment * 2 + 1] = -dx / magnitude;
                } else {
                    normals[segment * 2] = -dy / magnitude;
                    normals[segment * 2 + 1] = dx / magnitude;
                }
            }
            
            // averaged normals of the neighbouring segments, wrapping around at both ends
            float[] miterNormals = new float[pointCount * 2];
            segment = 0;
            // The wrap-around happens even for open paths, so the first and last points also blend
            // in the segment at the opposite end.
            while (segment < pointCount) {
                int prevSegment = segment - 1;
                int prevBase = prevSegment < 0 ? (pointCount - 2) * 2 : prevSegment * 2;
                miterNormals[segment * 2] = normals[prevBase] +
                        normals[segment >= pointCount - 1 ? 0 : segment * 2];
                
                prevBase = prevSegment < 0 ? (pointCount - 2) * 2 : prevSegment * 2;
                miterNormals[segment * 2 + 1] = normals[prevBase + 1] +
                        normals[segment >= pointCount - 1 ? 1 : segment * 2 + 1];
                
                float magnitude = (float) Math.sqrt(miterNormals[segment * 2] * miterNormals[segment * 2] +
                        miterNormals[segment * 2 + 1] * miterNormals[segment * 2 + 1]);
                miterNormals[segment * 2] /= magnitude;
                miterNormals[segment * 2 + 1] /= magnitude;
                segment++;
            }
            
            length = 0.0F;
            for (segment = 0; segment < pointCount; segment++) {
                length += segment == 0 ? 0.0F : segmentLengths[segment - 1];
                
                positions[segment * 2] = miterNormals[segment * 2] * halfWidth + points[segment * 2];
                positions[segment * 2 + 1] = miterNormals[segment * 2 + 1] * halfWidth + points[segment * 2 + 1];
                progress[segment * 2] = clockwise ? length / totalLength : 1.0F - length / totalLength;
                progress[segment * 2 + 1] = 0.0F;
                
                positions[segment * 2 + pointCount * 2] = points[segment * 2];
                positions[segment * 2 + 1 + pointCount * 2] = points[segment * 2 + 1];
                progress[segment * 2 + pointCount * 2] = progress[segment * 2];
                progress[segment * 2 + 1 + pointCount * 2] = 1.0F;
                
                positions[segment * 2 + pointCount * 4] = -direction * miterNormals[segment * 2] + points[segment * 2];
                positions[segment * 2 + 1 + pointCount * 4] = -direction * miterNormals[segment * 2 + 1] + points[segment * 2 + 1];
                progress[segment * 2 + pointCount * 4] = progress[segment * 2];
                progress[segment * 2 + 1 + pointCount * 4] = 0.0F;
            }
            
            // Same index pattern as build, with a base of zero.
            for (segment = 0; segment < pointCount - 1; segment++) {
                indices[segment * 12] = (short) segment;
                indices[segment * 12 + 1] = (short) (segment + pointCount);
                indices[segment * 12 + 2] = (short) (segment + 1);
                indices[segment * 12 + 3] = (short) (segment + 1);
                indices[segment * 12 + 4] = (short) (segment + pointCount);
                indices[segment * 12 + 5] = (short) (segment + 1 + pointCount);
                indices[segment * 12 + 6] = (short) (segment + pointCount);
                indices[segment * 12 + 7] = (short) (segment + pointCount * 2);
                indices[segment * 12 + 8] = (short) (segment + 1 + pointCount);
                indices[segment * 12 + 9] = (short) (segment + 1 + pointCount);
                indices[segment * 12 + 10] = (short) (segment + pointCount * 2);
                indices[segment * 12 + 11] = (short) (segment + 1 + pointCount * 2);
            }
        }
    }
    
    /**
     * Returns the array itself rather than a copy; it is null until a build allocates it, and the
     * next allocating build replaces it.
     */
    public final short[] getIndices() {
        return indices;
    }
    
    /**
     * 0 until a path of at least four floats has been measured.
     */
    public final float getTotalLength() {
        return totalLength;
    }
    
    /**
     * Same array as the one the next build fills in or replaces.
     */
    public final float[] getProgress() {
        return progress;
    }
    
    public final float[] getPositions() {
        return positions;
    }
}
