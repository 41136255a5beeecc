/*
 * Base data record holding a single public integer count.
 */
package api.data;

public class Record {
    public int count;
}
