package app.values;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import no.g0_2;

import wm.h0_2;

// Always resolves to the fixed array type, whatever module is passed in.
final class ArrayValueTypeProvider extends Lambda<g0_2> implements Function1<h0_2, g0_2> {
   final g0_2 type;

   ArrayValueTypeProvider(g0_2 type) {
      this.type = type;
      // Arity 1 matches Function1, taking one module argument.
      super(1);
   }

   @Override
   public final g0_2 invoke(h0_2 it) {
      // The module is checked for null but otherwise unused.
      Intrinsics.checkNotNullParameter(it, "it");
      return this.type;
   }
}
