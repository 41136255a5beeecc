/*
 * Accepts file names that begin with the given prefix; the match is case-sensitive and the
 * directory argument is not used.
 */
package talletra;

import java.io.File;
import java.io.FilenameFilter;

final class LibNameFilter implements FilenameFilter {
    final String prefix;

    LibNameFilter(String str) {
        this.prefix = str;
    }

    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith(this.prefix);
    }
}
