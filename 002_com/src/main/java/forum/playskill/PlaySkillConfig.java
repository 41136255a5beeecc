/*
 * Creates its single instance on the first getInstance call through a resettable lazy holder; the
 * private constructor stops other classes from making their own instances.
 */
package forum.playskill;

import com.vivo.space.lib.utils.ResettableLazy;

public final class PlaySkillConfig
{
    private static ResettableLazy<PlaySkillConfig> instance = new ResettableLazy<PlaySkillConfig>()
    {
        @Override
        protected final PlaySkillConfig create()
        {
            return new PlaySkillConfig();
        }
    };

    public static PlaySkillConfig getInstance()
    {
        return instance.get();
    }

    private PlaySkillConfig()
    {

    }

}
