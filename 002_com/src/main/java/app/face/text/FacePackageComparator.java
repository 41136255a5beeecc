/*
 * Orders face packages by key, ignoring case, when the manager sorts its package list.
 */
package app.face.text;

import java.util.Comparator;

final class FacePackageComparator implements Comparator<FaceManager.FacePackage> {
    @Override
    public final int compare(FaceManager.FacePackage lp, FaceManager.FacePackage rp) {
        return lp.getKey().compareToIgnoreCase(rp.getKey());
    }
}
