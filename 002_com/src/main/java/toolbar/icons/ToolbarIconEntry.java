package toolbar.icons;

/**
 * <p>IconResourceRegistry 的一条登记：图标版本、图标编号与 drawable 资源</p>
 * Two entries are equal when version and icon code match, so registering the same code again
 * under the same version replaces its resource.
 */
final class ToolbarIconEntry {
    private final float version;
    private final int iconCode;
    private final int resId;

    ToolbarIconEntry(float version, int iconCode, int resId) {
        this.version = version;
        this.iconCode = iconCode;
        this.resId = resId;
    }

    float getVersion() {
        return version;
    }

    int getIconCode() {
        return iconCode;
    }

    int getResId() {
        return resId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarIconEntry)) {
            return false;
        }
        ToolbarIconEntry other = (ToolbarIconEntry) obj;
        return Float.compare(version, other.version) == 0 && iconCode == other.iconCode;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(version) + iconCode;
    }
}
