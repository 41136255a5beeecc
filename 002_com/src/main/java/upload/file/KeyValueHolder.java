/*
 * Mutable pair of a String key and an untyped Object value; both stay null until their setters are
 * called.
 */
package upload.file;

public final class KeyValueHolder {
    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
