/*
 * Converts InetAddress values to and from JSON strings holding the textual host address, with JSON
 * null standing for a null address in both directions.
 */
package roro.stellar;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final void write(JsonOutput output, Object obj) throws IOException {
        InetAddress inetAddress = (InetAddress) obj;
        // getHostAddress writes the numeric address form rather than a host name.
        output.value(inetAddress == null ? null : inetAddress.getHostAddress());
    }

    @Override
    public final Object read(JsonInput input) throws UnknownHostException {
        // Token 9 is a JSON null
        if (input.peek() == 9) {
            // Consuming the null token advances the reader past it.
            input.nextNull();
            return null;
        } else return InetAddress.getByName(input.nextString());
    }
}
