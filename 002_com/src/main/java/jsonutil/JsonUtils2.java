package jsonutil;

/** Array helpers for the values handed to shaders. */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    /** The rows one after the other in one array, as a shader's vector array uniform takes them. */
    public static float[] toFlatArray(float[][] rows) {
        int length = 0;
        for (float[] row : rows) {
            length += row.length;
        }
        float[] flat = new float[length];
        int offset = 0;
        for (float[] row : rows) {
            System.arraycopy(row, 0, flat, offset, row.length);
            offset += row.length;
        }
        return flat;
    }
}
