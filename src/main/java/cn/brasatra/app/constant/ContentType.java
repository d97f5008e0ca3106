/*
 * Holds a content-type string such as TYPE_VIDEO or TYPE_ASK. TypeDef is kept only in source, so
 * it marks the allowed values without any runtime check.
 */
package cn.brasatra.app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContentType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {

    }
    public final String value;

    public ContentType(@TypeDef String value) {
        this.value = value;
    }

    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_ASK = "ask";
}
