package text.style;

/**
 * Adds a level to the inherited style attributes; this class cannot be subclassed further.
 */
public final class ExtendedStyleSpec extends StyleSpec {

    public int level;
    /** The file's addresses as the file-info reply gives them: the file, its thumbnail, its original. */
    public String url;
    public String thumbUrl;
    public String originUrl;

}
