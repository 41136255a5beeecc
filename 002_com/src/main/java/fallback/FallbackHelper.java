package fallback;

import listitemapi.FallbackBase;

/**
 * The fallback of a content row (VListContent) on a ROM its own layout doesn't support.
 */
public class FallbackHelper extends FallbackBase {
}
