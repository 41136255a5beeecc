package effect;

/**
 * The settings a design layout's enableEffect takes; the config's type picks the effect.
 */
public interface EffectConfig {
}
