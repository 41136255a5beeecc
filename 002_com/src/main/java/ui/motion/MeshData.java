/*
 * Holds a type tag, a value array and a two-level matrix; the copy constructor assigns the same
 * array references, so copies share their contents.
 */
package ui.motion;

public final class MeshData {
    public int type;
    public final float[] values;
    public final float[][] matrix;

    public MeshData(int type, float[][] matrix, float[] values) {
        this.type = type;
        this.matrix = matrix;
        this.values = values;
    }

    public MeshData(MeshData other) {
        this.type = other.type;
        this.matrix = other.matrix;
        this.values = other.values;
    }
}
