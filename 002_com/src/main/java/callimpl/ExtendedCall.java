package callimpl;

import java.util.Map;

import com.vivo.network.okhttp3.e_2;
import com.vivo.network.okhttp3.w_2;

import app.capture.ReportCallback;
import okhttp3.Request;

/**
 * A call of the player's data source, carrying its per-request options: QUIC for QUIC hosts, the
 * disk id of a strict cache, and the source's extras.
 */
public class ExtendedCall extends e_2 {
    public boolean quicEnabled;
    public boolean diskIdEnabled;
    public String diskId;
    public Map<String, Object> extras;

    public ExtendedCall(w_2 client, Request request, ReportCallback reportCallback) {
        super(client, request, reportCallback);
    }
}
