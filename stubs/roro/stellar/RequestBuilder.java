// Invented name for OkHttp's Request.Builder (the int is a merge artefact).
package roro.stellar;

import okhttp3.Request;

public final class RequestBuilder extends Request.Builder {
    public RequestBuilder(int kind) {
    }
}
