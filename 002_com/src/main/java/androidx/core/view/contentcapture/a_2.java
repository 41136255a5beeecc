package androidx.core.view.contentcapture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Copies the input to the output, to the input's end. */
    public static void d(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
