package events;

/**
 * Posted by the search result filter panel when an option is picked: type is the option group's
 * type (1 for the order group, 2 for the filter group) and filterId the picked option's id.
 */
public final class FilterSelectEvent {
    private final int type;
    private final int filterId;

    public FilterSelectEvent(int type, int filterId) {
        this.type = type;
        this.filterId = filterId;
    }

    public int getType() {
        return type;
    }

    public int getFilterId() {
        return filterId;
    }
}
