/*
 * Gson model of a member bubble style: id, level, name, text color string and background asset
 * name. The no-arg constructor delegates to the int constructor, which fills level-1 defaults.
 * Gson builds through the no-arg constructor, so fields absent from the JSON keep those defaults.
 */
package live.dto;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.R;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;
import util.AliasUtils;

public final class LiveMemberBubble {
    @SerializedName("bgResName")
    private String bgResName;
    @SerializedName("id")
    private String bubbleId;
    @SerializedName("name")
    private String bubbleName;
    @SerializedName("memberLevel")
    private int memberLevel;
    @SerializedName("textColor")
    private String textColor;

    public LiveMemberBubble() {
        this(0);
    }

    /**
     * Builds an asset URL under live_member_bubble/ from bgResName; with the defaults it points at
     * the level-1 webp.
     */
    public final String getBgResUrl() {
        return AliasUtils.concat("file:///android_asset/live_member_bubble/", this.bgResName);
    }

    public final String getBubbleId() {
        return this.bubbleId;
    }

    public final int getMemberLevel() {
        return this.memberLevel;
    }

    public final String getBubbleName() {
        return this.bubbleName;
    }

    /**
     * A textColor that Color.parseColor rejects is logged and replaced by a fallback color
     * resource, so this method does not throw on bad input.
     */
    public final int getTextColorValue() {
        int color;
        try {
            String value = this.textColor;
            color = Color.parseColor(value);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("getTextColor err ");
            sb.append(e.getMessage());
            ForumExtend.handleRouteType(sb.toString(), "LiveMemberBubble", "e");
            color = ResourceUtils.getColor2(2131100158);
        }
        return color;
    }

    /**
     * Level 1 always gets white and ignores textColor; every other level uses the parsed or
     * fallback color.
     */
    public final int getBubbleTextColor() {
        if (this.memberLevel == 1) {
            return ResourceUtils.getColor2(R.color.color_ffffff);
        }
        return getTextColorValue();
    }

    public final String toString() {
        String id = this.bubbleId;
        int level = this.memberLevel;
        String name = this.bubbleName;
        String color = this.textColor;
        String bgRes = this.bgResName;
        StringBuilder builder = androidx.constraintlayout.widget.b_2.a(level, "LiveMemberBubble(id='", id, "', memberLevel=", ", name='");
        androidx.constraintlayout.core.dsl.b_2.a(builder, name, "', textColor='", color, "', bgResName='");
        return android.support.v4.media.d_2.a(builder, bgRes, "')");
    }

    /**
     * The argument is not read, so every call yields the same defaults.
     */
    public LiveMemberBubble(int ignored) {
        this.bubbleId = "1";
        this.memberLevel = 1;
        this.bubbleName = "默认色";
        this.textColor = "#B3FFFFFF";
        this.bgResName = "space_live_member_bubble_bg_1.webp";
    }
}
