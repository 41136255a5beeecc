package com.vivo.vivo3rdalgoservice.enumeration;

/**
 * Stand-in for the phone's camera algorithm service metadata keys (com.vivo.vivo3rdalgoservice.enumeration.MetadataTag):
 * each tag names the key its value is stored under in a CaptureResultComposition.
 */
public final class MetadataTag {
    private MetadataTag() {
    }

    public interface Tag {
        String getName();
    }

    public enum CommonTag implements Tag {
        ALGORITHM_TYPE("vivo.control.algoType"),
        SENSOR_ACTIVE_SIZE("android.sensor.info.activeArraySize"),
        DEVICE_ORIENTATION("android.jpeg.orientation");

        private final String name;

        CommonTag(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public enum BeautyTag implements Tag {
        BEAUTY_PARAMS("vivo.control.beauty_params"),
        IS_MAKEUP_USE_MALE_VALUE("vivo.control.is_makeup_use_male_value"),
        MAKEUP_PARAMS("vivo.control.makeup_params"),
        EYE_LIGHT_TYPE("vivo.control.eye_light_type"),
        HEAVY_MAKEUP_TYPE("vivo.control.heavy_makeup_type"),
        HEAVY_MAKEUP_VALUE("vivo.control.heavy_makeup_value");

        private final String name;

        BeautyTag(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
