// Stand-in for androidx.hilt:hilt-common's androidx.hilt.Assisted (removed from the served
// androidx.hilt 1.x): marks a @ViewModelInject constructor parameter (the SavedStateHandle) as assisted.
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.CLASS)
public @interface Assisted {
}
