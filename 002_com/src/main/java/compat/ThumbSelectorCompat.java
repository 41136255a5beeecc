package compat;

/**
 * Stands for an index bar thumb on a ROM that the thumb selector does not support (an overseas
 * ROM up to 6.0): the selector keeps it in place of its drawing state and draws nothing.
 */
public class ThumbSelectorCompat {
    public ThumbSelectorCompat() {
    }
}
