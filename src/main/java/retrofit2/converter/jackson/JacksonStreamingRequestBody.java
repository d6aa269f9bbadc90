/*
 * Declares an okhttp RequestBody that reports no content type and whose writeTo calls E1 on the
 * sink and then throws without writing anything.
 */
package retrofit2.converter.jackson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

final class JacksonStreamingRequestBody extends RequestBody {
    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return null;
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) {
        sink.E1();
        // Writing always fails with a NullPointerException
        throw null;
    }
}
