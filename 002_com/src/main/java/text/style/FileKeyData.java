package text.style;

/**
 * The key of an encrypted download as the "/file/getkey" reply gives it: the data encryption key
 * and the initial vector, both Base64 text.
 */
public class FileKeyData {
    public String dek;
    public String iv;
}
