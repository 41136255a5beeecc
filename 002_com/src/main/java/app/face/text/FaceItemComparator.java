/*
 * Orders face items by ascending index; the parser sorts each package's item list with it after
 * reading.
 */
package app.face.text;

import java.util.Comparator;

final class FaceItemComparator implements Comparator<FaceManager.FaceItem> {
    @Override
    public final int compare(FaceManager.FaceItem li, FaceManager.FaceItem ri) {
        int lv = FaceManager.FaceItem.getIndex(li);
        int rv = FaceManager.FaceItem.getIndex(ri);
        return lv < rv ? -1 : (lv == rv ? 0 : 1);
    }
}
