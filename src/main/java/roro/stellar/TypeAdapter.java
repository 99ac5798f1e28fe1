/*
 * Abstract reader and writer for one value type over JSON streams. asTypeAdapter returns this when
 * it is already a NullSafeAdapter and otherwise wraps it in a new one, so an adapter is never
 * wrapped twice.
 */
package roro.stellar;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

abstract class JsonValueAdapter {
    public abstract Object read(JsonInput jsonReader) throws MalformedURLException, UnknownHostException, JsonFormatException;

    public abstract void write(JsonOutput jsonWriter, Object obj) throws IOException;

    public final NullSafeAdapter asTypeAdapter() {
        if (!(this instanceof NullSafeAdapter)) {
            return new NullSafeAdapter(this);
        }
        return (NullSafeAdapter) this;
    }
}
