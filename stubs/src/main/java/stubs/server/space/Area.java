package stubs.server.space;

/** One area of the app's servers (home, forum, shop, ...): the requests it serves and its state. */
public interface Area {

    /** Answers the call and returns true, or returns false when the call is not this area's. */
    boolean answer(Call call) throws Exception;
}
