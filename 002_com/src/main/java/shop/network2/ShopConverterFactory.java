/*
 * Wraps a ShopListParser as a body converter factory so Retrofit hands response bodies to it;
 * createBodyConverter returns the stored parser on each call.
 */
package shop.network2;

import com.vivo.space.shop.classify.data.parse.ShopListParser;

import net.calranix.BodyConverterFactory;
import net.calranix.ResponseBodyConverter;

final class ShopConverterFactory extends BodyConverterFactory<Object>  {
    final ShopListParser parser;
    ShopConverterFactory(ShopListParser parser) {
        this.parser = parser;
    }

    @Override
    public final ResponseBodyConverter createBodyConverter() {
        return parser;
    }
}
