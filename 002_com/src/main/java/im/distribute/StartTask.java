/*
 * Runnable that does one of two jobs chosen by the constructor: it queues a string into
 * MessageDistributor, or it refreshes a home page fragment's list data.
 */
package im.distribute;

import android.content.res.Configuration;

import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment;

public final class StartTask implements Runnable {
    // 0: queue a message for distribution, otherwise: configuration change on the fragment
    public final int type;
    public final Object target;

    /**
     * The configuration argument is not stored; only the fragment is kept, with type 1.
     */
    public StartTask(HomePageFragment fragment, Configuration configuration) {
        type = 1;
        this.target = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // getInstance here may create the distributor and start its consumer loop on first
                // use.
                MessageDistributor.getInstance().addMessage((String) target);
                return;
            default:
                HomePageFragment.refreshListDataSource((HomePageFragment) target);
                return;
        }
    }

    public StartTask(String message) {
        type = 0;
        this.target = message;
    }
}
