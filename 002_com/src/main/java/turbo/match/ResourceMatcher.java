package turbo.match;

/**
 * The resource matcher that RenreNiaConfig creates by default. The callers only check that it is
 * set; it declares no members of its own.
 */
public final class ResourceMatcher {
}
