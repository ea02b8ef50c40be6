/*
 * Holds an int as an unsigned constant. getType finds a class in the module by the B0 key and
 * returns its A() result, but falls back to an error type named "UInt" when the class or its type
 * is null.
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;
import no.g0_2;
import no.o0_2;

import wm.h0_2;

public final class UIntValue extends UnsignedValue<Integer> {
   public UIntValue(int value) {
      super(value);
   }

   @Override
   public g0_2 getType(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      wm.e_2 unsignedClass = wm.x_2.a(module, tm.k_2.a_2.B0);
      if (unsignedClass != null) {
         o0_2 defaultType = unsignedClass.A();
         if (defaultType != null) {
            return defaultType;
         }
      }

      g0_2 errorType = po.k_2.d(po.j_2.NOT_FOUND_UNSIGNED_TYPE, "UInt");
      return errorType;
   }

   @Override
   public String toString() {
      // The signed int is printed as is, so a stored -1 gives "-1.toUInt()" rather than its
      // unsigned reading.
      return ((Number)this.b()).intValue() + ".toUInt()";
   }
}
