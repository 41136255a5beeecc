/*
 * Mutable holder of text style values with no behaviour; its fields start at Java defaults.
 */
package text.style;

public class StyleSpec {

    public int size;
    public String family;
    public String language;
    public String script;
    public String color;
    public boolean bold;
    public boolean italic;

}
