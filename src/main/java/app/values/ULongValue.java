/*
 * Holds a long as an unsigned constant. getType finds a class in the module by the C0 key and
 * returns its A() result, but falls back to an error type named "ULong" when the class or its type
 * is null.
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;
import no.g0_2;
import no.o0_2;

import wm.h0_2;

public final class ULongValue extends UnsignedValue<Long> {
   public ULongValue(long value) {
      super(value);
   }

   @Override
   public g0_2 getType(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      wm.e_2 unsignedClass = wm.x_2.a(module, tm.k_2.a_2.C0);
      if (unsignedClass != null) {
         o0_2 defaultType = unsignedClass.A();
         if (defaultType != null) {
            return defaultType;
         }
      }

      g0_2 errorType = po.k_2.d(po.j_2.NOT_FOUND_UNSIGNED_TYPE, "ULong");
      return errorType;
   }

   @Override
   public String toString() {
      // longValue keeps the sign, so a stored -1 prints as "-1.toULong()", and negative values
      // never appear as large unsigned numbers here.
      return ((Number)this.b()).longValue() + ".toULong()";
   }
}
