// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates for the app: the component type the bindings and DataBindingUtil pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
