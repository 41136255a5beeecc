package androidx.activity.result;

// Outlined callback of the app: s is the object the callback reports to (for a nested feed list,
// the VPickRecViewHolder that shows it).
public final class a_2 {
    public final Object s;

    public a_2(Object s) {
        this.s = s;
    }
}
