package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: every binding adapter in the app is
 * static, so the component holds no adapter instances.
 */
public interface DataBindingComponent {
}
