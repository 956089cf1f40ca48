package android.databinding;

/**
 * The component interface the data-binding compiler generates for the app. The app's binding
 * adapters are static methods, so the component has no getters.
 */
public interface DataBindingComponent {
}
