/*
 * Stand-in for the U8 framework's entity base: toString(Object) lists the object's public fields
 * as name=value, by reflection.
 */
package com.u8.sdk.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BaseEntity {

    public String toString(Object object) {
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append('{');
        String separator = "";
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                builder.append(separator).append(field.getName()).append('=').append(field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
