package com.ralvevel.tools.reflect

import java.lang.reflect.Modifier

// Maps each declared field name of the object to its value
fun Any.toFieldMap(filterTransient: Boolean = true): Map<String, Any?> {
    // Only fields declared on this class are included; inherited fields are not.
    val list = javaClass.declaredFields.filter {
        if (filterTransient) {
            !Modifier.toString(it.modifiers).contains("transient")
        } else {
            true
        }
    }.map {
        // Needed so private fields can be read without an IllegalAccessException.
        it.isAccessible = true
        it.name to it.get(this)
    }
    return list.toMap()
}

fun Map<String, Any?>.toStringMap(): Map<String, String> {
    // Null values are dropped instead of turned into the text "null".
    return filter { it.value != null }.map { it.key to it.value.toString() }.toMap()
}

/**
 * The same mapping reached as ReflectionUtils.toFieldMap(obj).
 */
object ReflectionUtils {

    @JvmStatic
    @JvmOverloads
    fun toFieldMap(obj: Any, filterTransient: Boolean = true): Map<String, Any?> = obj.toFieldMap(filterTransient)
}
