package androidx.databinding;

/**
 * The runtime's binding-adapter component type. No binding adapter of this app needs an instance,
 * so it declares nothing.
 */
public interface DataBindingComponent {
}
