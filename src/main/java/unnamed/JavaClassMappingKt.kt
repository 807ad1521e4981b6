package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Maps a primitive class such as int to its boxed wrapper class. Any class that is not primitive
 * is returned unchanged.
 */
fun <T : Any> KClass<T>.javaObjectType_from_inside_jar(): Class<T> = (this as ClassBasedDeclarationContainer).jClass.let { if (it.isPrimitive) when (it.name) {
    "boolean" -> java.lang.Boolean::class.java
    "char" -> Character::class.java
    "byte" -> java.lang.Byte::class.java
    "short" -> java.lang.Short::class.java
    "int" -> Integer::class.java
    "float" -> java.lang.Float::class.java
    "long" -> java.lang.Long::class.java
    "double" -> java.lang.Double::class.java
    "void" -> Void::class.java
    else -> it
    } else it } as Class<T>
