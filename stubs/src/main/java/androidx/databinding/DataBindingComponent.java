// Stand-in for the data-binding runtime (androidx.databinding), which no registry serves.
package androidx.databinding;

/** Marker for the binding adapters a component supplies; the app binds no adapters. */
public interface DataBindingComponent {
}
