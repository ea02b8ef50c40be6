/*
 * Holds a short as a constant whose type is looked up from the module on every getType call rather
 * than stored. Its text is source-like, so 5 prints as "5.toShort()".
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;
import no.o0_2;

import wm.h0_2;

public final class ShortValue extends ConstantValue<Short> {
   public ShortValue(short value) {
      super(value);
   }

   @Override
   public o0_2 getType(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      o0_2 shortType = module.x().T();
      Intrinsics.checkNotNullExpressionValue(shortType, "module.builtIns.shortType");
      return shortType;
   }

   @Override
   public String toString() {
      return ((Number)this.b()).intValue() + ".toShort()";
   }
}
