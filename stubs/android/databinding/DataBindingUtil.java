// Stand-in for the data binding runtime's android.databinding.DataBindingUtil (not served by any
// registry): binds processed layouts through the app's generated DataBinderMapperImpl.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the binding of a layout: the root's tag names the layout, and the app's mapper makes the
 * binding generated for it.
 */
public class DataBindingUtil {

    private static DataBinderMapper mapper;

    /**
     * The mapper is generated with the app, so it is found by name, as the runtime finds the
     * mappers of its modules.
     */
    private static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("android.databinding.DataBinderMapperImpl")
                        .newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return mapper;
    }

    /**
     * The app's binding adapters are static, so its bindings need no component.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Returns the binding of a bound root view, or binds the layout whose root tag the view carries.
     * A view that is no binding layout's root throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.ROOTS.get(root);
        if (binding == null) {
            Object tag = root.getTag();
            int layoutId = tag instanceof String ? getMapper().getLayoutId((String) tag) : 0;
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout: " + tag);
            }
            binding = getMapper().getDataBinder(getDefaultComponent(), root, layoutId);
        }
        return (T) binding;
    }

    /**
     * Inflates the layout and binds it. Attached to a parent, the layout's root is the parent's
     * last child.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent,
                                                        DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // Only the last added child is bound, through the single-view getDataBinder. The
            // library binds every child the inflation added, using the View[] form when several
            // were added.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) getMapper().getDataBinder(bindingComponent, root, layoutId);
    }
}
