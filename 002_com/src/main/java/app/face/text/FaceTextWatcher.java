/*
 * Turns face codes in editable text into inline image spans. After each edit, afterTextChanged
 * scans the whole text with FaceManager's face-code pattern. It splits each match's inner text on
 * colons into a package name, a face code and a numeric type, then looks up that package and item
 * in FaceManager. It sets a ScalableImageSpan holding the item's bitmap scaled to an imageSize
 * square. A static counter, shared by every instance, caps each pass at 25 matches and is read
 * through isMatchLimitReached.
 */
package app.face.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

import com.vivo.space.lib.utils.LogUtils;

import textstyle.ScalableImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FaceTextWatcher implements TextWatcher {
    private final Context context;

    private final FaceManager faceManager;
    private final Pattern pattern;
    public int imageSize;
    
    /**
     * Static, so the count is shared across instances; both the constructor and each
     * afterTextChanged pass reset it to zero.
     */
    private static int matchCount = 0;

    public FaceTextWatcher(Context context) {
        int drawableBounds = FaceManager.getDrawableBounds(context);
        this.context = context;
        this.faceManager = FaceManager.getInstance();
        this.pattern = FaceManager.getFaceCodePattern();
        this.imageSize = drawableBounds;
        matchCount = 0;
    }
    public static boolean isMatchLimitReached() {
        // True once the last pass reached 25 matches. Matches skipped because they already had a
        // span or were malformed still count toward this limit.
        return matchCount >= 25;
    }

    @Override
    public void afterTextChanged(Editable s) {
        matchCount = 0;
        String s_str = s.toString();
        LogUtils.debug("FaceTextWatcher", "afterTextChanged() CharSequence=" + s_str);
        if(TextUtils.isEmpty(s_str)){
            return;
        }
        Matcher matcher = pattern.matcher(s_str);
        while (matcher.find()) {
            // The check comes before the increment, so matches 1 to 25 are handled and the 26th
            // ends the loop.
            if(matchCount >= 25){
                break;
            }
            matchCount++;
            // The whole text is rescanned on every edit, so codes that already carry an image span
            // are skipped rather than given a second span.
            if (s.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) continue;

            String group = matcher.group();
            // Drops the first and last characters of the match and splits the rest; for example,
            // "Xa:b:3X" becomes ["a", "b", "3"]. Fields after the third are ignored.
            String[] sentence = group.substring(1, group.length() - 1).split(":");
            if (sentence.length < 3) {
                continue;
            }

            String packageName = sentence[0];
            String faceCode = sentence[1];
            int type;
            try {
                type = Integer.parseInt(sentence[2]);
            } catch (Exception e) {
                continue;
            }
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(faceCode)) {
                continue;
            }

            FaceManager.FacePackage facePackage = faceManager.getFacePackage(packageName);
            // The numeric type must equal the package's order, or the code is left as plain text.
            if (facePackage == null || facePackage.getOrder() != type) {
                continue;
            }
            FaceManager.FaceItem item = facePackage.getItem(faceCode);
            if (item == null) {
                continue;
            }
            Bitmap bitmap = item.getBitmap();
            // imageSize comes from FaceManager.getDrawableBounds in the constructor. It is public,
            // so a change takes effect on the next pass.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, true);
            s.setSpan(new ScalableImageSpan(context, scaledBitmap), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
