package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

/**
 * 图片选择的限制条件, 其中条件包括图片类型, 视频类型, 图片大小，视频大小，视频时长等
 */
public interface Restriction {

    /**
     * 判断是否限制
     */
    boolean isRestricted(PickedMedia pickedMedia);

}
