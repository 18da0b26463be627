package android.databinding;

/**
 * The app's binding component. It would give the instances of binding adapters that are instance
 * methods; the app's only adapter (BidItensAdapter.loadImage) is static, so it has no members.
 */
public interface DataBindingComponent {
}
