/*
 * Keeps a fixed table that pairs String, Unit, Duration and each Kotlin primitive and unsigned
 * type, and its array type, with a ready-made P8.b_2 object. It also has a helper that upper-cases
 * a string's first letter. Both live in the companion, so callers need no instance.
 */
package T8

import kotlin.reflect.KClass
import kotlin.time.Duration

internal class A0_2 {

  companion object {

    /**
     * The map is read-only and built once. A lookup for a class not listed, such as List or a user
     * type, returns null.
     */
    @JvmField
    val a: Map<KClass<out Any>, P8.b_2<out Any>> = mapOf(
            String::class to I0_2,

            Char::class to r_2,
            CharArray::class to q_2,

            Double::class to E_2,
            DoubleArray::class to D_2,

            Float::class to L_2,
            FloatArray::class to K_2,

            Long::class to g0_2,
            LongArray::class to f0_2,
            ULong::class to U0_2,
            ULongArray::class to T0_2,

            Int::class to X_2,
            IntArray::class to W_2,
            UInt::class to R0_2,
            UIntArray::class to Q0_2,

            Short::class to H0_2,
            ShortArray::class to G0_2,
            UShort::class to X0_2,
            UShortArray::class to W0_2,

            Byte::class to l_2,
            ByteArray::class to k_2,
            UByte::class to O0_2,
            UByteArray::class to N0_2,

            Boolean::class to i_2,
            BooleanArray::class to h_2,
            Unit::class to Y0_2,
            Duration::class to F_2
    )

    // Upper-cases the first character when it is a lower-case letter
    @JvmStatic
    fun a(s: String): String =
            s.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
  }

}
