/*
 * Converts a DTO's minute and second fields to total seconds; for example, 2 minutes and 5 seconds
 * gives 125.
 */
package live.dto;

import com.vivo.space.live.entity.StageFloatingWindowDto;

public final class StageFloatingWindowUtils {
    public static final int getTotalSeconds(StageFloatingWindowDto stageFloatingWindowDto) {
        return (stageFloatingWindowDto.getMinute() * 60) + stageFloatingWindowDto.getSecond();
    }
}
