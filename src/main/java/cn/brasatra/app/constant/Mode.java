/*
 * Wraps an int mode, MODE_SINGLE (1) or MODE_MULTI (2). The source-only ModeDef annotation
 * documents this range, but the constructor stores any int.
 */
package cn.brasatra.app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Mode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {

    }
    public final int value;

    public Mode(@ModeDef int value) {
        this.value = value;
    }

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
}
