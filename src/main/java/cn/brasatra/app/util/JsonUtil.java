/*
 * Converts between JSON text and Java objects with one Jackson ObjectMapper held by a lazily
 * created singleton. Every conversion method is synchronized on the instance. Parse or write
 * failures are logged through LogUtil and returned as null. getParametricType builds JavaType
 * values for the JavaType overload of fromJson, for example a List whose element type is a given
 * class.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

public class JsonUtil {

    private static JsonUtil instance;
    private final static String logTag = LogUtil.tagFor(JsonUtil.class);
    private ObjectMapper mapper;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static JsonUtil getInstance(){
        if (instance == null){
            instance = new JsonUtil();
        }
        return instance;
    }

    public JsonUtil() {
        this.mapper = new ObjectMapper();
        // With this setting, an empty JSON string for an object-typed value maps to null instead
        // of failing. The next setting makes the mapper skip JSON fields that have no matching
        // property.
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public JsonUtil(JsonSerialize.Inclusion include) {

    }

    /**
     * Returns null for null or empty input and for any failure. The message is logged as an error
     * and the full JSON as a warning, which LogUtil.warn splits into chunks.
     */
    public synchronized <T> T fromJson(String json, Class<T> tClass) {
        T value = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                value = mapper.readValue(json, tClass);
            } catch (JsonParseException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (JsonMappingException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (IOException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (Exception e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);

            }
        }
        return value;
    }


    public synchronized <T> T fromJson(String json, JavaType tClass) {
        T value = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                value = mapper.readValue(json, tClass);
            } catch (JsonParseException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (JsonMappingException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (IOException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (Exception e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);

            }
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T fromJson(String json, TypeReference<T> typeReference) {
        T value = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                value = (T) mapper.readValue(json, typeReference);
            } catch (JsonParseException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (JsonMappingException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            } catch (IOException e) {
                LogUtil.error(logTag, e.getMessage());
                LogUtil.warn(logTag, json);
            }
        }
        return value;
    }

    /**
     * Returns null for null input or when serialization fails.
     */
    public synchronized String toJson(Object o) {
        String value = null;
        if (o != null) {
            try {
                value = mapper.writeValueAsString(o);
            } catch (JsonGenerationException e) {
                LogUtil.error(logTag, e.getMessage());
            } catch (JsonMappingException e) {
                LogUtil.error(logTag, e.getMessage());
            } catch (IOException e) {
                LogUtil.error(logTag, e.getMessage());
            }
        }
        return value;
    }

    /**
     * Builds a generic type such as a container class parameterized by the given element classes,
     * for use with fromJson(String, JavaType).
     */
    public JavaType getParametricType(Class<?> c, Class<?>... classes) {
        return mapper.getTypeFactory().constructParametricType(c, classes);
    }
}
