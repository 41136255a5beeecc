/*
 * Seven column names, filled once in the static block; getColumns returns that same shared array
 * each time rather than a copy.
 */
package app.imagepicker.model;

public final class ImageProjection {

	private static final String[] columns = new String[7];
	
	static {
		columns[0] = "_id";
		columns[1] = "bucket_id";
        columns[2] = "bucket_display_name";
        columns[3] = "mime_type";
        columns[4] = "uri";
        columns[5] = "count";
        columns[6] = "selected";
	}
	
	public static final String[] getColumns() {
		return columns;
	}
}
