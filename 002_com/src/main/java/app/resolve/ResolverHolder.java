/*
 * Static holder for one StringResolver; resolve returns an empty string until a resolver is set,
 * and it reads the field once so the null check and the call use the same resolver.
 */
package app.resolve;

public final class ResolverHolder {

	public static String resolve(String key) {
		StringResolver r = resolver;
		return r == null ? "" : r.resolve(key);
	}

	public static void setResolver(StringResolver r) {
		resolver = r;
	}

	private static StringResolver resolver;
}
