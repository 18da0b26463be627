/*
 * Maps layout resource ids and layout tag strings to the generated binding classes for two
 * layouts, order_itens and order_itens_confirm. getDataBinder checks the root view's tag before
 * building a binding, and getLayoutId goes the other way, from tag string to layout id.
 * convertBrIdToString reads names from a fixed table by index.
 */
package android.databinding;

import android.view.View;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.databinding.OrderItensBinding;
import com.zensanex.distribuidora.databinding.OrderItensConfirmBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id falls through to null. A known id throws RuntimeException when the view
    // has no tag, and IllegalArgumentException when the tag belongs to another layout.
    switch (layoutId) {
      case  R.layout.order_itens: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/order_itens_0".equals(tag)) {
          return new OrderItensBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_itens is invalid. Received: " + tag);
      }
      case  R.layout.order_itens_confirm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/order_itens_confirm_0".equals(tag)) {
          return new OrderItensConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_itens_confirm is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This multi-view overload returns null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash switch narrows the candidates and equals then confirms the match, because different
    // strings can share a hash code. A null or unmatched tag yields 0.
    final int code = tag.hashCode();
    switch(code) {
      case 1118217658: {
        if(tag.equals("layout/order_itens_0")) {
          return R.layout.order_itens;
        }
        break;
      }
      case 354926075: {
        if(tag.equals("layout/order_itens_confirm_0")) {
          return R.layout.order_itens_confirm;
        }
        break;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // An id outside the table gives null. For example, id 4 returns "orderItem" and id 6 returns
    // null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  private static class InnerBrLookup {
    static String[] sKeys = {
      "_all"
      ,"bidItem"
      ,"image"
      ,"item"
      ,"orderItem"
      ,"viewHolder"};
  }
}
