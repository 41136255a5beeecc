package resolver;

import java.util.List;

import resolution.ResolveContext;

/**
 * One step of a priority chain: picks an element from the candidates, or returns null to let the
 * next resolver in the chain decide.
 */
public interface PriorityResolver<T> {
    T resolve(List<T> data, ResolveContext context);
}
