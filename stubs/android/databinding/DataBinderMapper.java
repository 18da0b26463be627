// Stand-in for the data binding runtime's android.databinding.DataBinderMapper (not served by any
// registry): the base of the app's generated DataBinderMapperImpl.
package android.databinding;

import android.view.View;

/**
 * Maps a layout to the binding class generated for it.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                  View[] views, int layoutId);

    /** The layout id of a root tag such as "layout/order_itens_0", or 0. */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
