/*
 * Gson adapter that reads a JSON null, or the text "null", as an empty string. It writes a null
 * String as JSON null, so a written null reads back as "" rather than null.
 */
package json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null or the literal string "null" as an empty string.
 */
public final class EmptyStringAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        // nextString also accepts a number token and returns its text.
        String s = reader.nextString();
        if ("null".equals(s)) {
            return "";
        }
        return s;
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
