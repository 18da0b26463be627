/*
 * Binds one order line view to three inputs: an Item supplies the product and package names, an
 * OrderItem supplies quantity, unit price and a cold flag, and a Base64 string supplies the
 * picture. Each setter stores its value, marks a dirty bit and requests a rebind. executeBindings
 * later reads and clears those bits under the object's lock and updates only the view groups whose
 * inputs changed. Views are looked up once in the constructor, and the static inflate and bind
 * methods are the ways to get an instance for the order_itens layout.
 */
package com.zensanex.distribuidora.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.models.product.Product;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.adapters.OrderConfirmAdapter;
import com.zensanex.distribuidora.order.models.OrderItem;

public class OrderItensBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to slots 8 and 9 of the bindings array,
     * so mapBindings finds them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView amountOrderItem;
    @NonNull
    public final ImageView cold;
    @NonNull
    public final ImageView imgOrderItem;
    @NonNull
    public final TextView itemQuantityNumber;
    @NonNull
    public final LinearLayout layoutCold;
    @Nullable
    private String mImage;
    @Nullable
    private Item mItem;
    /**
     * Kept only for getViewHolder; setting it marks no dirty bit and requests no rebind, so no
     * view reflects it.
     */
    @Nullable
    private Item mViewHolder;
    /**
     * Bit set of pending changes, guarded by synchronized(this); zero means the views already
     * match the current inputs.
     */
    private long mDirtyFlags;
    @Nullable
    private OrderItem mOrderItem;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final ProgressBar pgbar;
    @NonNull
    public final EditText priceOrderItem;
    @NonNull
    public final TextView productName;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_order_item, 8);
        sViewsWithIds.put(R.id.cold, 9);
    }

    /**
     * The flags start with every bit set. mapBindings then fills ten slots: 0 to 7 come from the
     * layout's binding tags, which are cleared with setTag(null) once read, and 8 and 9 come from
     * sViewsWithIds, so those two views keep their tags. invalidateAll at the end narrows the
     * flags to the full-rebind bit and schedules the first bind.
     */
    public OrderItensBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.amountOrderItem = (TextView) bindings[8];
        this.cold = (ImageView) bindings[9];
        this.imgOrderItem = (ImageView) bindings[1];
        this.imgOrderItem.setTag(null);
        this.itemQuantityNumber = (TextView) bindings[5];
        this.itemQuantityNumber.setTag(null);
        this.layoutCold = (LinearLayout) bindings[7];
        this.layoutCold.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageName = (TextView) bindings[4];
        this.packageName.setTag(null);
        this.pgbar = (ProgressBar) bindings[2];
        this.pgbar.setTag(null);
        this.priceOrderItem = (EditText) bindings[6];
        this.priceOrderItem.setTag(null);
        this.productName = (TextView) bindings[3];
        this.productName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 16, a bit included in every mask that
     * executeBindings tests (17, 18, 20), so the next pass refreshes all views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including right after construction until the first
     * executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches on the binding variable id: 3 item, 4 order item, 2 image, 5 view holder. Any
     * other id returns false and changes nothing. The value is cast to the setter's type, so a
     * mismatched object throws ClassCastException; for example, setVariable(4, orderItem) ends in
     * setOrderItem and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (3 == variableId) {
            setItem((Item) value);
        } else if (4 == variableId) {
            setOrderItem((OrderItem) value);
        } else if (2 == variableId) {
            setImage((String) value);
        } else if (5 != variableId) {
            return false;
        } else {
            setViewHolder((Item) value);
        }
        return true;
    }

    /**
     * The field is written before bit 1 is set under the lock; notifyPropertyChanged(3) informs
     * listeners, and requestRebind schedules the pass that rewrites the product and package names.
     */
    public void setItem(@Nullable Item Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Item getItem() {
        return this.mItem;
    }

    /**
     * Sets bit 2, so the next pass rewrites the quantity, the price and the cold indicator.
     */
    public void setOrderItem(@Nullable OrderItem OrderItem) {
        this.mOrderItem = OrderItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public OrderItem getOrderItem() {
        return this.mOrderItem;
    }

    /**
     * Sets bit 4, so the next pass decodes the image again and updates the progress bar.
     */
    public void setImage(@Nullable String image) {
        this.mImage = image;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getImage() {
        return this.mImage;
    }

    public void setViewHolder(@Nullable Item viewHolder) {
        this.mViewHolder = viewHolder;
    }

    @Nullable
    public Item getViewHolder() {
        return this.mViewHolder;
    }

    // Dirty bits: 1 = item, 2 = order item, 4 = image, 16 = full rebind
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter called while views are
        // being updated sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Inputs are read once into locals, so the whole pass works on the values read here.
        Item item = this.mItem;
        OrderItem orderItem = this.mOrderItem;
        String image = this.mImage;
        String productNameText = null;
        String packageNameText = null;
        // Mask 17 is item bit 1 plus full-rebind bit 16. A null item, package or product leaves
        // the matching name null, which clears that text; for example, an item with a product but
        // no package shows the product name and an empty package name.
        if ((17 & dirtyFlags) != 0) {
            Product product = null;
            com.zensanex.distribuidora.commoms.models.product.Package itemPackage = null;
            if (item != null) {
                itemPackage = item.getaPackage();
                product = item.getProduct();
            }
            if (itemPackage != null) {
                packageNameText = itemPackage.getName();
            }
            productNameText = product != null ? product.getName() : null;
        }
        String stringQuantity = null;
        String stringItemPrice = null;
        int coldVisibility = 0;
        // Mask 18 is order item bit 2 plus bit 16. With no order item the defaults give quantity
        // "0", price "0.0" and a hidden cold row. The cold flag is an int and only 1 counts as
        // cold, giving VISIBLE (0); any other value gives GONE (8). The price is plain
        // String.valueOf, so 12.5 shows as "12.5" with no currency format.
        if ((18 & dirtyFlags) != 0) {
            int quantity = 0;
            double unitPrice = 0.0d;
            int coldItem = 0;
            if (orderItem != null) {
                quantity = orderItem.getQuantity();
                unitPrice = orderItem.getUnitPrice();
                coldItem = orderItem.isCold();
            }
            stringQuantity = String.valueOf(quantity);
            stringItemPrice = String.valueOf(unitPrice);
            boolean isCold = coldItem == 1;
            if ((18 & dirtyFlags) != 0) {
                dirtyFlags = isCold ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            coldVisibility = isCold ? 0 : 8;
        }
        Bitmap bmp = null;
        int progressVisibility = 0;
        // Mask 20 is image bit 4 plus bit 16. Progress visibility depends only on whether the
        // string is null, not on what decoding returns, so any non-null string hides the bar.
        if ((20 & dirtyFlags) != 0) {
            bmp = Util.getImageBitmapFromBase64(image);
            // The progress bar stays visible while no image is available
            boolean imageMissing = image == null;
            if ((20 & dirtyFlags) != 0) {
                dirtyFlags = imageMissing ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            progressVisibility = imageMissing ? 0 : 8;
        }
        // Views are written in the order image, order values, names. Each block uses the same mask
        // as the block that computed its values, so a view is touched only when its input or bit
        // 16 was dirty.
        if ((20 & dirtyFlags) != 0) {
            OrderConfirmAdapter.loadImageBitmap(this.imgOrderItem, bmp);
            this.pgbar.setVisibility(progressVisibility);
        }
        if ((18 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.itemQuantityNumber, stringQuantity);
            this.layoutCold.setVisibility(coldVisibility);
            TextViewBindingAdapter.setText(this.priceOrderItem, stringItemPrice);
        }
        if ((17 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.packageName, packageNameText);
            TextViewBindingAdapter.setText(this.productName, productNameText);
        }
    }

    @NonNull
    public static OrderItensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate order_itens and create the binding; attachToRoot decides
     * whether the new view is added to root.
     */
    @NonNull
    public static OrderItensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (OrderItensBinding) DataBindingUtil.inflate(inflater, R.layout.order_itens, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderItensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not applied, and then hands the
     * detached view to bind.
     */
    @NonNull
    public static OrderItensBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_itens, null, false), bindingComponent);
    }

    @NonNull
    public static OrderItensBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals "layout/order_itens_0"; any other view, including one
     * with no tag, throws RuntimeException naming the tag it found.
     */
    @NonNull
    public static OrderItensBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/order_itens_0".equals(view.getTag())) {
            return new OrderItensBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The constructor registers zero observable fields, so no local field id exists and every call
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
