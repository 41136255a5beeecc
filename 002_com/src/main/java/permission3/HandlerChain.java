/*
 * Runs the added SpanHandlers in order over one shared PermissionTextHolder. Each handler calls
 * proceed() to pass control to the next, and the chain stops at the end of the list.
 */
package permission3;

import java.util.ArrayList;

public final class HandlerChain {
    private ArrayList handlers = new ArrayList<>();
    /**
     * index only grows, so each handler runs at most once and a finished chain stays finished.
     */
    private int index = 0;
    private PermissionTextHolder holder;

    public HandlerChain(PermissionTextHolder _holder) {
        holder = _holder;
    }

    public final HandlerChain add(SpanHandler contentBuilder) {
        handlers.add(contentBuilder);
        return this;
    }

    public final void proceed() {
        if (index == handlers.size()) {
            return;
        }
        ContentBuilder builder = (ContentBuilder) handlers.get(index++);
        builder.buildContent(holder, this);
    }

}
