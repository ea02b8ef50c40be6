/*
 * Returns four types read from the module's x() as one collection, the last from the same T() call
 * that ShortValue uses. A null module fails the "<this>" check.
 */
package app.values;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import no.g0_2;
import no.o0_2;

import wm.h0_2;

public final class BuiltInTypesKt {
   public static final Collection<g0_2> getSignedIntegerTypes(h0_2 module) {
      Intrinsics.checkNotNullParameter(module, "<this>");
      return (Collection) ul.p_2.m(new o0_2[]{module.x().D(), module.x().F(), module.x().t(), module.x().T()});
   }
}
