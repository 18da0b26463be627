/*
 * Binds one line of the order confirmation list to an Item for the product and package names, a
 * BidItem for unit price, quantity and cold flag, and a Base64 image string. Setters store a
 * value, mark a dirty bit and request a rebind. executeBindings copies and clears the bits under
 * the object's lock and refreshes only the view groups whose inputs changed. The price is
 * formatted as money and placed into a string resource, and the static inflate and bind methods
 * create instances from the order_itens_confirm layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.models.product.Product;
import com.zensanex.distribuidora.commoms.util.MoneyText;
import com.zensanex.distribuidora.commoms.util.Util;
import com.zensanex.distribuidora.order.adapters.OrderConfirmAdapter;
import com.zensanex.distribuidora.order.models.BidItem;

public class OrderItensConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 8 to 11, by id, to four views with no binding expressions: the image container,
     * the text column, the quantity label and the cold icon. They are looked up but never updated.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView cold;
    @NonNull
    public final ImageView imgOrderItem;
    @NonNull
    public final TextView itemPrice;
    @NonNull
    public final TextView itemQuantity;
    @NonNull
    public final TextView itemQuantityNumber;
    @NonNull
    public final LinearLayout linearTxt;
    @Nullable
    private BidItem mBidItem;
    @Nullable
    private String mImage;
    @Nullable
    private Item mItem;
    /**
     * Bit set of pending changes, guarded by synchronized(this); zero means the views match the
     * current inputs.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final ProgressBar pgbar;
    @NonNull
    public final TextView productItemName;
    @NonNull
    public final RelativeLayout relativeCold;
    @NonNull
    public final RelativeLayout rltImgItem;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlt_img_item, 8);
        sViewsWithIds.put(R.id.linear_txt, 9);
        sViewsWithIds.put(R.id.item_quantity, 10);
        sViewsWithIds.put(R.id.cold, 11);
    }

    /**
     * Twelve slots are filled. Slots 0 to 7 are tagged bound views whose tags are cleared after
     * lookup, and slots 8 to 11 come from sViewsWithIds and keep their tags. The flags start all
     * set, then invalidateAll narrows them to bit 8 and schedules the first bind.
     */
    public OrderItensConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cold = (ImageView) bindings[11];
        this.imgOrderItem = (ImageView) bindings[1];
        this.imgOrderItem.setTag(null);
        this.itemPrice = (TextView) bindings[5];
        this.itemPrice.setTag(null);
        this.itemQuantity = (TextView) bindings[10];
        this.itemQuantityNumber = (TextView) bindings[6];
        this.itemQuantityNumber.setTag(null);
        this.linearTxt = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageName = (TextView) bindings[4];
        this.packageName.setTag(null);
        this.pgbar = (ProgressBar) bindings[2];
        this.pgbar.setTag(null);
        this.productItemName = (TextView) bindings[3];
        this.productItemName.setTag(null);
        this.relativeCold = (RelativeLayout) bindings[7];
        this.relativeCold.setTag(null);
        this.rltImgItem = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 8 is part of every mask that executeBindings tests (9, 10, 12), so one pass refreshes
     * every bound view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including from construction until the first executeBindings.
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
     * Ids 3, 1 and 2 map to item, bid item and image. Any other id returns false and leaves the
     * state unchanged. The casts throw ClassCastException when the value has the wrong type.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((Item) value);
        } else if (1 == variableId) {
            setBidItem((BidItem) value);
        } else if (2 == variableId) {
            setImage((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written first, then bit 1 is set under the lock; notifyPropertyChanged(3)
     * informs listeners, and requestRebind schedules the pass that rewrites the product and
     * package names.
     */
    public void setItem(@Nullable Item Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Item getItem() {
        return this.mItem;
    }

    /**
     * Sets bit 2 and notifies id 1; the next pass rewrites the price, the quantity and the cold
     * row.
     */
    public void setBidItem(@Nullable BidItem BidItem) {
        this.mBidItem = BidItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BidItem getBidItem() {
        return this.mBidItem;
    }

    /**
     * Sets bit 4 and notifies id 2; the next pass decodes the image again and updates the progress
     * bar.
     */
    public void setImage(@Nullable String image) {
        this.mImage = image;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getImage() {
        return this.mImage;
    }

    // Dirty bits: 1 = item, 2 = bid item, 4 = image, 8 = full rebind
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter called during the pass
        // sets a new bit and triggers another pass instead of being dropped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Item item = this.mItem;
        BidItem bidItem = this.mBidItem;
        String image = this.mImage;
        String productNameText = null;
        String packageNameText = null;
        // Mask 9 is item bit 1 plus full-rebind bit 8. A null item, package or product leaves that
        // name null, which clears the text; an item whose product is set but whose package is null
        // shows only the product name.
        if ((9 & dirtyFlags) != 0) {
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
        int coldVisibility = 0;
        String priceText = null;
        String stringQuantity = null;
        // Mask 10 is bid item bit 2 plus bit 8. With no bid item the defaults give quantity "0", a
        // price formatted from 0.0 and a hidden cold row. Only coldItem == 1 shows relativeCold
        // (VISIBLE is 0); other values give GONE (8). The unit price goes through
        // MoneyText.parseToString and is then placed into R.string.unitary_price through the price
        // view's resources, so the final text follows that resource's format.
        if ((10 & dirtyFlags) != 0) {
            int coldItem = 0;
            int quantity = 0;
            double unitPrice = 0.0d;
            if (bidItem != null) {
                coldItem = bidItem.isCold();
                unitPrice = bidItem.getUnitPrice();
                quantity = bidItem.getQuantity();
            }
            boolean isCold = coldItem == 1;
            String unitPriceText = MoneyText.parseToString(unitPrice);
            stringQuantity = String.valueOf(quantity);
            if ((10 & dirtyFlags) != 0) {
                dirtyFlags = isCold ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            coldVisibility = isCold ? 0 : 8;
            priceText = this.itemPrice.getResources().getString(R.string.unitary_price, unitPriceText);
        }
        Bitmap bmp = null;
        int progressVisibility = 0;
        // Mask 12 is image bit 4 plus bit 8. progressVisibility starts at 0 (VISIBLE) and turns
        // GONE only for a non-null string, whatever decoding returns, so a null string leaves the
        // bar showing.
        if ((12 & dirtyFlags) != 0) {
            bmp = Util.getImageBitmapFromBase64(image);
            // The progress bar stays visible while no image is available
            boolean imageMissing = image == null;
            if ((12 & dirtyFlags) != 0) {
                dirtyFlags = imageMissing ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            if (!imageMissing) {
                progressVisibility = 8;
            }
        }
        // Views are written in the order image, bid values, names. Each block reuses the mask of
        // the block that computed its values, so a view changes only when its input or bit 8 was
        // dirty.
        if ((12 & dirtyFlags) != 0) {
            OrderConfirmAdapter.loadImageBitmap(this.imgOrderItem, bmp);
            this.pgbar.setVisibility(progressVisibility);
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.itemPrice, priceText);
            TextViewBindingAdapter.setText(this.itemQuantityNumber, stringQuantity);
            this.relativeCold.setVisibility(coldVisibility);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.packageName, packageNameText);
            TextViewBindingAdapter.setText(this.productItemName, productNameText);
        }
    }

    @NonNull
    public static OrderItensConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate order_itens_confirm and create the binding; attachToRoot
     * decides whether the view joins root.
     */
    @NonNull
    public static OrderItensConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (OrderItensConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.order_itens_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderItensConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root's XML layout params are not applied, and then binds
     * the detached view.
     */
    @NonNull
    public static OrderItensConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_itens_confirm, null, false), bindingComponent);
    }

    @NonNull
    public static OrderItensConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged "layout/order_itens_confirm_0"; any other tag, or none, throws
     * RuntimeException naming the tag it found.
     */
    @NonNull
    public static OrderItensConfirmBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/order_itens_confirm_0".equals(view.getTag())) {
            return new OrderItensConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No observable fields are registered, because the constructor passes zero to super, so every
     * call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
