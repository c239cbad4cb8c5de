/*
 * Gson adapter that converts java.net.URL to and from JSON strings; a null URL is written as JSON
 * null.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class UrlTypeAdapter extends TypeAdapter
{
    @Override
    public Object read(final JsonReader reader)
        throws IOException
    {
        if (reader.peek() == JsonToken.NULL)
        {
            reader.nextNull();
            return null;
        }
        final String url = reader.nextString();
        // A quoted "null" string reads as null, the same as a JSON null.
        if ("null".equals(url))
        {
            return null;
        }
        // A string that cannot be parsed makes the URL constructor throw MalformedURLException,
        // which propagates out of read.
        return new URL(url);
    }

    @Override
    public void write(final JsonWriter writer, final Object value)
        throws IOException
    {
        final URL url = (URL) value;
        writer.value((url == null) ? null : url.toExternalForm());
    }
}
