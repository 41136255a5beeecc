/*
 * Plain mutable holder for a gift bag's status code and URL; GiftFloatingWindowInfoParser creates
 * one per parse and fills it.
 */
package gift.floating;

public final class GiftBagInfo {
    private int bagStatus;
    private String bagUrl;

    public final int getBagStatus() {
        return this.bagStatus;
    }

    public final String getBagUrl() {
        return this.bagUrl;
    }

    public final void setBagStatus(int i) {
        this.bagStatus = i;
    }

    public final void setBagUrl(String str) {
        this.bagUrl = str;
    }
}
