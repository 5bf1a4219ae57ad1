/*
 * Converts Retrofit bodies with one shared Gson. responseBodyConverter returns a converter that
 * reads a response into the declared type and always closes the body. requestBodyConverter returns
 * a converter that writes an object as JSON into an okio Buffer and sends it as a fixed UTF-8 JSON
 * body. Other conversions are not overridden, so Retrofit falls back to its own.
 */
package com.elnorex.SHMechanics.model.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the portal: request bodies go out as UTF-8 JSON, response bodies are read
 * into the declared type.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * This is sent as the Content-Type of every request body built below.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // This is a default Gson, so null fields are left out of request JSON and each key is the
        // field name or its @SerializedName.
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per type, when Retrofit asks for a converter, not once per
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // charStream decodes with the charset named in the Content-Type, or UTF-8 when
                    // none is named.
                    return adapter.fromJson(value.charStream());
                } finally {
                    // Closing in finally releases the response even when parsing throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The unchecked cast lets one converter accept any Object. Retrofit passes it values of
        // the declared type.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // The writer encodes the JSON text as UTF-8 bytes, matching the charset in
                // MEDIA_TYPE.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"));
                adapter.toJson(writer, value);
                // Closing flushes the characters the writer still buffers. Without this step the
                // body could come out short or empty.
                writer.close();
                // readByteString drains the buffer into an immutable copy, so the body no longer
                // depends on the buffer.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
