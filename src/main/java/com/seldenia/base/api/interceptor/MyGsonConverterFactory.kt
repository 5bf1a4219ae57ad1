/*
 * Bridges Retrofit and the shared Gson from GsonUtils: for any declared type it fetches a
 * TypeAdapter and wraps it in a request or response converter. Request bodies are written to UTF-8
 * JSON in memory. Response bodies are read fully into a string, logged when they are not a JSON
 * object, then parsed. Any parse failure or trailing content is swallowed and replaced by a
 * BaseResponse with code -1 and null data, and the body is closed in every path.
 */
package com.seldenia.base.api.interceptor

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.seldenia.base.api.bean.BaseResponse
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Writer
import java.lang.reflect.Type
import java.nio.charset.Charset
import kotlin.text.Charsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * @descibe：解析异常数据时不抛出异常，而是返回 code 为 -1、data 为 null 的 BaseResponse
 */
class MyGsonConverterFactory : Converter.Factory() {

    /**
     * Returns a converter for every type, so once registered, Retrofit sends all response types
     * through it, using the adapters of the shared Gson.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val adapter: TypeAdapter<*> =
            GsonUtils.getGson().getAdapter(TypeToken.get(type) as TypeToken<*>)
        return MyResponseBodyConverter(adapter)
    }

    /**
     * Mirrors responseBodyConverter, so any parameter type is serialized with the shared Gson
     * adapter.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter: TypeAdapter<*> =
            GsonUtils.getGson().getAdapter(TypeToken.get(type) as TypeToken<*>)
        return MyRequestBodyConverter(adapter)
    }

    private inner class MyRequestBodyConverter<T>(val adapter: TypeAdapter<T>) :
        Converter<T, RequestBody> {

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody? {
            val buffer: Buffer = Buffer()
            val writer: Writer =
                OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"))
            val jsonWriter: JsonWriter = GsonUtils.getGson().newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the JsonWriter also flushes and closes the OutputStreamWriter. Without it,
            // buffered characters could stay out of the Buffer and the request body would come out
            // short.
            jsonWriter.close()
            return RequestBody.create(
                "application/json; charset=UTF-8".toMediaType(),
                buffer.readByteString()
            )
        }
    }

    private inner class MyResponseBodyConverter<T>(val adapter: TypeAdapter<T>) :
        Converter<ResponseBody, T> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T? {
            var result: T? = null
            try {
                // Reads the whole body once so it can be both logged and parsed. An IOException
                // here is not caught and propagates after the finally block closes the body.
                val string: String = value.string()
                try {
                    // Only a check: a body that is not a JSON object, such as a top-level array,
                    // is logged but still passed to the adapter.
                    JSONObject(string)
                } catch (e: JSONException) {
                    LogUtils.json("异常数据", string)
                    e.printStackTrace()
                }
                val contentType: MediaType? = value.contentType()
                val charset: Charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                val inputStream: InputStream =
                    ByteArrayInputStream(string.toByteArray(charset))
                val jsonReader: JsonReader =
                    GsonUtils.getGson()
                        .newJsonReader(InputStreamReader(inputStream, charset))
                try {
                    result = adapter.read(jsonReader)
                    // Makes sure the adapter used up the whole document. Trailing content either
                    // fails this check or makes peek throw, and both cases land in the catch
                    // below.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        LogUtils.e("异常数据", string);
                        throw JsonIOException("JSON document was not fully consumed.")
                    }
                } catch (e: Exception) {
                    LogUtils.e("异常数据", string)
                    e.printStackTrace()
                    // For example, a body "<html>" makes adapter.read throw, so the caller gets
                    // code -1 and message 数据异常 instead of an exception.
                    val baseResponse = BaseResponse<Any?>()
                    baseResponse.code = -1
                    baseResponse.message = "数据异常"
                    baseResponse.data = null
                    result = baseResponse as T?
                }
            } finally {
                value.close()
            }
            return result
        }
    }
}
