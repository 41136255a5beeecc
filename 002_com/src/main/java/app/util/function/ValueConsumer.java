package app.util.function;

public interface ValueConsumer<K> {

    void accept(K k);
}
