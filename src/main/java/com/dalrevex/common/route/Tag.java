/*
 * Tags methods with a string id. It is kept at RUNTIME, so code can fetch the value later through
 * Method.getAnnotation(Tag.class).
 */
package com.dalrevex.common.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Tag {
    /**
     * @return request的tag id
     */
    String value();
}
