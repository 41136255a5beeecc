/*
 * Turns file-chooser activity results into URIs for the page's upload callback once
 * enableChooserResult has been called; until then every result goes to the base uploader. Picked
 * files arrive as a single URI or a list, depending on the request code. A camera capture is
 * turned into a content URI by the owning CommonChromeClient and broadcast to the media scanner.
 * The result is handed to the single-value callback when the base class holds one, otherwise to
 * the array callback.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.HTMLFileUploader;

import java.util.ArrayList;
import java.util.List;

public final class ChooserUploader extends HTMLFileUploader {

    /**
     * Set by enableChooserResult; while false, onActivityResult passes every result to the base
     * class.
     */
    private boolean pendingChooser = false;

    public final void enableChooserResult() {
        pendingChooser = true;
    }

    public ChooserUploader(FragmentActivity activity, CommonChromeClient cl) {
        super(activity, cl);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingChooser) {
            Uri result = null;
            List<Uri> uris = new ArrayList<Uri>();
            // Any result code other than RESULT_OK leaves result null and uris empty, so the
            // callbacks below receive an empty-string Uri.
            if (resultCode == android.app.Activity.RESULT_OK) {
                switch (requestCode) {
                    case 241:
                    case 243: {
                        // Request codes 241 and 243 carry one URI in the intent data; a null
                        // intent gives a null result.
                        result = data == null ? null : data.getData();
                        break;
                    }
                    case 242: {
                        // camera capture: publish the photo to the media scanner
                        if (mPhotoFile != null && mPhotoFile.exists()) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // The cast relies on the constructor's CommonChromeClient argument;
                            // the same URI is the scan target and the upload result.
                            result = ((CommonChromeClient)mWebChromeClient).generateFileUri(mPhotoFile);
                            intent.setData(result);
                            if (mContext != null) {
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).sendBroadcast(intent);
                                }
                            }

                        }

                    }
                    break;
                    case 244:{
                        // multi-pick from the gallery
                        if (data != null && data.getExtras() != null) {
                            // A single URI is read first, then a list under "uris", falling back
                            // to EXTRA_STREAM when that list is absent or empty; uris can end up
                            // null if both lists are missing.
                            result = data.getParcelableExtra("MESSAGE_CHOOSED_FILE_URI");
                            uris = data.getParcelableArrayListExtra("uris");
                            if (uris == null || uris.isEmpty()) {
                                uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                            }
                        }
                        break;
                    }
                }
            }

            // The single-value callback takes priority, and each callback is cleared after one
            // delivery so a later result cannot fire it again.
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(result == null ? Uri.parse("") : result);
                mUploadMsg = null;
            } else if (mUploadMsgs != null) {
                // A non-empty list wins over the single result: three picked images give an array
                // of three, while no list gives a one-element array holding result or an empty
                // Uri.
                if (uris != null && uris.size() > 0) {
                    mUploadMsgs.onReceiveValue(uris.toArray(new Uri[0]));
                } else {
                    mUploadMsgs.onReceiveValue(new Uri[]{result == null ? Uri.parse("") : result});
                }
                mUploadMsgs = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
