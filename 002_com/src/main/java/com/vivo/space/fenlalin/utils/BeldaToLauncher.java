/*
 * Two separate static helpers: one checks its arguments and hands a payment request to the
 * PayManager singleton, the other decodes a drawable resource and scales it into an ImageSpan of a
 * given size.
 */
package com.vivo.space.fenlalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.style.ImageSpan;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;

import cashier.BeldaToResultCallback;
import app.logging.PayManager;
import beldato.BeldaToSettings;

public class BeldaToLauncher {
    public static void launchPay(FragmentActivity fragmentActivity, BeldaToSettings beldaToSettings, BeldaToResultCallback payCallback) {
        // A null activity or null settings only logs an error and returns; the callback is not
        // checked, and on these paths it is not called.
        if (fragmentActivity == null) {
            LogUtils.error("BeldaToLauncher", "pay check err, Activity must not be null.");
        } else if (beldaToSettings == null) {
            LogUtils.error("BeldaToLauncher", "pay check err, BeldaToSettings must not be null.");
        } else {
            LogUtils.debug("BeldaToLauncher", "BeldaToLauncher pay start.");
            PayManager.getInstance().startPay(fragmentActivity, beldaToSettings, payCallback);
        }
    }

    public static ImageSpan createImageSpan(Context context, int drawableRes, int targetWidth, int targetHeight) {
        // Resource ids of zero or below return null before any decoding; a resource that
        // BitmapFactory cannot decode also yields null.
        if (drawableRes <= 0) {
            return null;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        if (decodeResource == null) {
            return null;
        }
        int width = decodeResource.getWidth();
        int height = decodeResource.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the bitmap to exactly the target size without keeping
        // its aspect ratio; e.g. 48x24 to 24x24 uses 0.5 and 1.0, and the final true turns on
        // filtering.
        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
        return new ImageSpan(context, Bitmap.createBitmap(decodeResource, 0, 0, width, height, matrix, true));
    }
}
