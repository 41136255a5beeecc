package fallback;

import listitemapi.FallbackBase;

/**
 * The fallback of a heading (VListHeading) on a ROM its own layout doesn't support.
 */
public class FallbackHandler extends FallbackBase {
}
