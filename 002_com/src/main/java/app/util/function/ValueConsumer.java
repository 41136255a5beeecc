/*
 * RxJava Consumer whose accept is redeclared without any checked exceptions.
 */
package app.util.function;

public interface ValueConsumer<K> extends io.reactivex.functions.Consumer<K> {

    @Override
    void accept(K k);
}
