/*
 * Fixed list of five column names, filled once in the static block; getColumns hands out the same
 * array on every call, so callers share it.
 */
package app.imagepicker.model;

public final class FileProjection {

    private static final String[] columns = new String[5];
    
    static {
        columns[0] = "_id";
        columns[1] = "bucket_id";
        columns[2] = "bucket_display_name";
        columns[3] = "mime_type";
        columns[4] = "_size";
    }
    
    
    public static final String[] getColumns() {
        return columns;
    }

}
