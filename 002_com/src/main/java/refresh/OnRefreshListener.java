package refresh;

/**
 * Called by a refresh layout when the user pulls for the next page of its list.
 */
public interface OnRefreshListener {

    void onRefresh();
}
