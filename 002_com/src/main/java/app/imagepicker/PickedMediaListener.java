/*
 * Single-method callback that receives one picked media item.
 */
package app.imagepicker;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

public interface PickedMediaListener {
    void onMediaPicked(PickedMedia media);
}
