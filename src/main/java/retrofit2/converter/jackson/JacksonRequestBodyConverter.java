/*
 * Turns a value into an okhttp RequestBody by serializing it to UTF-8 JSON bytes with the stored
 * ObjectWriter and pairing those bytes with the stored media type. Serialization writes into a
 * ByteArrayBuilder backed by a BufferRecycler taken from the writer. That recycler is released in
 * finally whether or not writing succeeds.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonGeneratorImpl;
import com.fasterxml.jackson.core.util.BufferRecycler;
import com.fasterxml.jackson.core.util.ByteArrayBuilder;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter {
    public final ObjectWriter writer;
    public final MediaType mediaType;

    public JacksonRequestBodyConverter(ObjectWriter objectWriter, MediaType mediaType) {
        this.writer = objectWriter;
        this.mediaType = mediaType;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        ObjectWriter objectWriter = this.writer;
        BufferRecycler bufferRecycler = objectWriter.d.c();
        byte[] bytes;
        try {
            ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(bufferRecycler);
            objectWriter.b((JsonGeneratorImpl) objectWriter.c(byteArrayBuilder, JsonEncoding.UTF8), obj);
            // The bytes are copied out before reset, because reset empties the builder.
            bytes = byteArrayBuilder.f();
            byteArrayBuilder.reset();
            // Hand the builder's current block back to its recycler
            BufferRecycler builderRecycler = byteArrayBuilder.a;
            if (builderRecycler != null) {
                byte[] block = byteArrayBuilder.d;
                if (block != null) {
                    builderRecycler.d(block, 2);
                    // Clearing the field stops the builder from holding a block it has already
                    // handed back.
                    byteArrayBuilder.d = null;
                }
            }
        } catch (JsonProcessingException e) {
            // Jackson's own processing errors pass through unchanged; any other IOException is
            // wrapped by JsonMappingException.g.
            throw e;
        } catch (IOException e) {
            throw JsonMappingException.g(e);
        } finally {
            bufferRecycler.f();
        }
        RequestBody.a.getClass();
        // The body length is the byte count of the serialized JSON, for example 7 for {"a":1}.
        return RequestBody.Companion.a(bytes.length, this.mediaType, bytes);
    }
}
