/*
 * Wraps a list of typed values as a constant whose type is fixed at construction. The type is
 * stored here and also passed to the parent through ArrayValueTypeProvider, which returns it for
 * any module.
 */
package app.values;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.g0_2;

public final class ArrayValue extends ListConstantValue {
   private final g0_2 type;

   public ArrayValue(List<? extends TypedValue<?>> value, g0_2 type) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(type, "type");
      super(value, new ArrayValueTypeProvider(type));
      this.type = type;
   }

   public final g0_2 getType() {
      return this.type;
   }
}
