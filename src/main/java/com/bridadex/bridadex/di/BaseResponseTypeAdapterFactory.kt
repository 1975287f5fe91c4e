/*
 * Reads server responses shaped as BaseResponse into that type for Gson, with tolerant defaults.
 * Writing passes straight to Gson's next adapter. Reading parses the JSON object by hand, fills
 * the code, message and captcha fields, and then chooses how to decode Data from the declared
 * generic argument.
 */
package com.bridadex.bridadex.di

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import java.lang.reflect.ParameterizedType
import java.util.ArrayList

class BaseResponseTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("unchecked_cast", "CAST_NEVER_SUCCEEDS")
    override fun <T> create(gson: Gson, type: com.google.gson.reflect.TypeToken<T>): TypeAdapter<T>? {
        // Returning null makes Gson try the next factory for every other type.
        if (!com.bridadex.bridadex.models.BaseResponse::class.java.isAssignableFrom(type.rawType)) {
            return null // this class only serializes 'BaseResponse' types
        }

        val delegate = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<com.bridadex.bridadex.models.BaseResponse<*>>() {
            override fun write(out: com.google.gson.stream.JsonWriter, value: com.bridadex.bridadex.models.BaseResponse<*>?) {
                delegate.write(out, value as T)
            }

            override fun read(reader: com.google.gson.stream.JsonReader): com.bridadex.bridadex.models.BaseResponse<*> {
                val jsonObject = com.google.gson.JsonParser.parseReader(reader).asJsonObject

                // A missing or JSON-null field falls back to 0 or an empty string instead of
                // failing.
                val responseCode = jsonObject["ResponseCode"]?.takeUnless { it.isJsonNull }?.asInt ?: 0
                val message = jsonObject["Message"]?.takeUnless { it.isJsonNull }?.asString ?: ""
                val captchaEnable = jsonObject["CaptchaEnable"]?.takeUnless { it.isJsonNull }?.asString ?: ""
                val dataJson = jsonObject["Data"]

                val baseResponseType = type.type
                // The requested type must be parameterized, such as BaseResponse<Foo>; a raw
                // BaseResponse makes this cast throw.
                val dataType = (baseResponseType as ParameterizedType).actualTypeArguments[0]

                // An empty object or empty array gives null, and so does an object when an
                // ArrayList is expected. An array read against a single non-generic type gives its
                // first element, so Data [{..},{..}] read as BaseResponse<Foo> yields the first
                // Foo. Anything else is decoded whole.
                val data = when {
                    dataJson == null || dataJson.isJsonNull -> null
                    dataJson.isJsonObject && dataJson.asJsonObject.size() == 0 -> null
                    dataJson.isJsonArray && dataJson.asJsonArray.size() == 0 -> null
                    dataJson.isJsonObject && dataType is ParameterizedType && (dataType as ParameterizedType).rawType == ArrayList::class.java -> null
                    dataJson.isJsonArray && dataType !is ParameterizedType -> if (dataJson.asJsonArray.size() > 0) gson.fromJson<Any>(dataJson.asJsonArray[0], dataType) else null
                    else -> gson.fromJson<Any>(dataJson, dataType)
                }

                return com.bridadex.bridadex.models.BaseResponse<Any>(captchaEnable, data, message, responseCode)
            }
        } as TypeAdapter<T>
    }
}
