package effect;

/**
 * An effect a design layout runs on itself (touch light, liquid), as enableEffect hands it back.
 */
public interface Effect {
}
