package mvp;

import android.content.Context;

/** The view side of an MVP screen: what its presenter reports to, and the context it works in. */
public interface MvpView {
    Context getContext();
}
