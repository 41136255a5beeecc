/*
 * Adapts one ContextDataRxConvert parser into a converter factory that returns that same parser
 * for every body converter request.
 */
package app.retrofit;

import com.vivo.space.jsonparser.rxparser.ContextDataRxConvert;

import net.calranix.BodyConverterFactory;
import net.calranix.ResponseBodyConverter;

final class JsonParserConverterFactory extends BodyConverterFactory {
    final ContextDataRxConvert parser;

    JsonParserConverterFactory(ContextDataRxConvert parser) {
        this.parser = parser;
    }

    @Override
    public final ResponseBodyConverter<Object> createBodyConverter() {
        return parser;
    }
}
