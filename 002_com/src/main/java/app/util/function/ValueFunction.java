package app.util.function;

public interface ValueFunction<T, R> {
    R apply(T t);
}
