package resolution;

/**
 * The context a resolution runs in, handed unchanged along a chain of PriorityResolvers.
 */
public class ResolveContext {
}
