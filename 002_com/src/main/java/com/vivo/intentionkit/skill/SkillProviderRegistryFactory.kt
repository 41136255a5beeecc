/*
 * Private singleton supplier that creates ClassRegistry_SkillMapProvider through its no-argument
 * constructor by reflection and returns it with an unchecked cast.
 */
package com.vivo.intentionkit.skill

private object SkillProviderRegistryFactory : Function0<ClassRegistry<SkillProvider>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ClassRegistry<SkillProvider> {
        return ClassRegistry_SkillMapProvider::class.java.getDeclaredConstructor().newInstance() as ClassRegistry<SkillProvider>
    }
}
