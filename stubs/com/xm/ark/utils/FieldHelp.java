// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.utils;

import java.lang.reflect.Field;

public final class FieldHelp {
    /** The value of the field of that name, declared by cls, on obj. */
    public static Object getField(Object obj, Class<?> cls, String name) throws Throwable {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }
}
