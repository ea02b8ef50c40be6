/*
 * Holds a non-null String as a constant whose type comes from the module's x().W() on each call.
 * toString wraps the value in double quotes, so the text abc prints as "abc" with the quotes
 * included.
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;
import no.o0_2;

import wm.h0_2;

public final class StringValue extends TypedValue<String> {
   public StringValue(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      super(value);
   }

   @Override
   public o0_2 getType(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      o0_2 stringType = module.x().W();
      Intrinsics.checkNotNullExpressionValue(stringType, "module.builtIns.stringType");
      return stringType;
   }

   @Override
   public String toString() {
      return "\"" + (String)this.b() + "\"";
   }
}
