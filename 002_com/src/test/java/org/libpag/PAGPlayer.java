package org.libpag;

/**
 * The PAG player with its native renderer left out (its library is built for the phone, and its
 * obfuscated constructors can't be instrumented by Robolectric): the views of the library keep
 * their own code and play nothing. Only the members those views call on the way the tests go.
 */
public class PAGPlayer {

    private PAGComposition composition;
    private double progress;

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public long duration() {
        return 0;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
