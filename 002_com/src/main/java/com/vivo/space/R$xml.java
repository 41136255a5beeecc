package com.vivo.space;

/**
 * Resource ids of the XML files under res/xml, referenced by name.
 */
public final class R$xml {
    public static final int file_path = 2132017152;
    public static final int network_security_config = 2132017155;
    public static final int vivospace_app_phone_service_widget = 2132017168;
    public static final int vivospace_app_play_skill_widget = 2132017169;

    /**
     * Constant holder only, so it has no instances.
     */
    private R$xml() {
    }
}
