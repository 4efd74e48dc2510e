/*
 * Marks methods with a string route value. RUNTIME retention keeps the value readable through
 * reflection on the Method at run time.
 */
package com.dalrevex.common.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    /**
     *
     * @return 路由的key值
     */
    String value();
}
