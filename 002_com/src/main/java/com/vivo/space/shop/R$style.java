package com.vivo.space.shop;

/**
 * Style IDs. The _for_third_phone entries are separate styles with their own values, and the
 * caller selects between them.
 */
public final class R$style {
    public static final int vivoshop_ActivityFadeAnim = 2131887860;
    public static final int vivoshop_ActivityFadeAnim_for_third_phone = 2131887861;
    public static final int vivoshop_FadeAnim = 2131887862;
    public static final int vivoshop_activity_transparent = 2131887863;
    public static final int vivoshop_activity_transparent_for_third_phone = 2131887864;

    private R$style() {}
}
