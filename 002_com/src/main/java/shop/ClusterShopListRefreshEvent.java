package shop;

/**
 * The cluster's shop list ended its timer; the home page reloads the cluster shop list.
 */
public final class ClusterShopListRefreshEvent {
}
