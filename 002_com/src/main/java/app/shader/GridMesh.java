/*
 * Builds triangle indices for a grid of colCount by rowCount cells over a lattice of (colCount+1)
 * by (rowCount+1) vertices, with two triangles per cell. The vertex and texture-coordinate arrays
 * get two floats per lattice point but stay zero-filled.
 */
package app.shader;

public final class GridMesh {
    private short[] indices;
    private float[] texCoords;
    private float[] vertices;

    public GridMesh(int screenWidth, int screenHeight, int colCount, int rowCount) {
        vertices = new float[(rowCount + 1) * (colCount + 1) * 2];
        texCoords = new float[(rowCount + 1) * (colCount + 1) * 2];
        // Each cell uses six indices, one per corner of its two triangles.
        indices = new short[(rowCount * colCount) * 6];
        int counter = 0;
        int counter_ele = 0;
        for (int j = 0; j < rowCount; j++) {
            for (int i = 0; i < colCount; i++) {
                // counter is the cell's top-left vertex and a row holds colCount+1 vertices; with
                // colCount 2 the first cell gives 0,3,4 and 0,4,1.
                setIndex(counter_ele + 0, counter);
                setIndex(counter_ele + 1, counter + colCount + 1);
                setIndex(counter_ele + 2, counter + colCount + 2);

                setIndex(counter_ele + 3, counter);
                setIndex(counter_ele + 4, counter + colCount + 2);
                setIndex(counter_ele + 5, counter + 1);
                counter += 1;
                counter_ele += 6;
            }
            // This extra step skips the last vertex of each row, because it has no cell to its
            // right.
            counter += 1;
        }
    }

    private void setIndex(int index, int value) {
        // Values above 32767 wrap to negative numbers in the short cast.
        this.indices[index] = (short) value;
    }

    public final short[] getIndices() {
        return this.indices;
    }

    public final float[] getTexCoords() {
        return this.texCoords;
    }

    public final float[] getVertices() {
        return this.vertices;
    }
}
