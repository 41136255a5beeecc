package text.style;

/**
 * Adds a level to the inherited style attributes; this class cannot be subclassed further.
 */
public final class ExtendedStyleSpec extends StyleSpec {

    public int level;

}
