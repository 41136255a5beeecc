package web.cache;

/**
 * A static resource listed in the downloaded resource list: its MIME type and the hash naming its
 * file in the cache directory.
 */
public final class LocalResource {
    public String mimeType;
    public String hash;
}
