/*
 * Holds a byte as an unsigned constant. getType finds a class in the module by the z0 key and
 * returns its A() result, but falls back to an error type named "UByte" when either step gives
 * null.
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;
import no.g0_2;
import no.o0_2;

import wm.h0_2;

public final class UByteValue extends UnsignedValue<Byte> {
   public UByteValue(byte value) {
      super(value);
   }

   @Override
   public g0_2 getType(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      wm.e_2 unsignedClass = wm.x_2.a(module, tm.k_2.a_2.z0);
      if (unsignedClass != null) {
         o0_2 defaultType = unsignedClass.A();
         if (defaultType != null) {
            return defaultType;
         }
      }

      g0_2 errorType = po.k_2.d(po.j_2.NOT_FOUND_UNSIGNED_TYPE, "UByte");
      return errorType;
   }

   @Override
   public String toString() {
      // intValue keeps the sign, so a stored byte of -1 prints as "-1.toUByte()" rather than as
      // 255.
      return ((Number)this.b()).intValue() + ".toUByte()";
   }
}
