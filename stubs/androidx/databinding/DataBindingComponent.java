/*
 * Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
 * not served here). The generated bindings only pass it on.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
