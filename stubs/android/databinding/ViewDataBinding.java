// Stand-in for the data binding runtime's android.databinding.ViewDataBinding (not served by any
// registry): finds the views of an already processed layout and runs the generated bindings.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings. The views are found by their tags: the root by
 * "layout/&lt;name&gt;_0", bound views by "binding_N", the others by id. A rebind that is asked for
 * runs executeBindings on the main Looper, or at once through executePendingBindings.
 */
public abstract class ViewDataBinding {

    /** The binding of each bound root view, so binding a root again gives the same binding. */
    static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // This runs even if the root is detached; the library, from API 19, defers the pass
            // until the root is attached again.
            executePendingBindings();
        }
    };

    /**
     * The layouts have no observable fields and no binding component, so nothing of them is kept.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Property callbacks are not kept: nothing in the app registers one, so there is nobody to tell.
     * The setters that change a view ask for their own rebind.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        ROOTS.put(view, this);
    }

    /**
     * Runs executeBindings on the main Looper. Requests made before it runs are served by one pass.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // This is posted to a main-Looper Handler; the library uses a Choreographer frame callback
        // on API 16 and up.
        handler.post(rebind);
    }

    public void executePendingBindings() {
        // There is no check for a call made from inside executeBindings; the library then requests
        // a new rebind instead of running nested.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Returns the views of the layout under root at their binding indexes: 0 for the root tagged
     * "layout/..._0", N for a view tagged "binding_N", and the index viewsWithIds gives for a view
     * id. The layouts include no other layout, so includes is not read.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
                                    boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String name = (String) tag;
            if (isRoot && name.startsWith("layout/")) {
                index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            } else if (name.startsWith("binding_")) {
                index = Integer.parseInt(name.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Layouts a binding includes; none of the app's layouts includes another. */
    protected static class IncludedLayouts {
    }
}
