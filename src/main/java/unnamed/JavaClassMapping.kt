/*
 * Maps a KClass to its boxed Java class: a primitive class such as int becomes Integer and void
 * becomes Void, while a non-primitive class comes back unchanged.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> = (this as ClassBasedDeclarationContainer).jClass.let { if (it.isPrimitive) when (it.name) {
    "boolean" -> Boolean::class.javaObjectType
    "char" -> Character::class.java
    "byte" -> Byte::class.javaObjectType
    "short" -> Short::class.javaObjectType
    "int" -> Integer::class.java
    "float" -> Float::class.javaObjectType
    "long" -> Long::class.javaObjectType
    "double" -> Double::class.javaObjectType
    "void" -> Void::class.java
    else -> it
    } else it } as Class<T>
