/*
 * Binds each item of an order's bid to a data-binding row. The product is looked up in Realm by
 * item id, and the picture is fetched from the server on every bind. The order is kept as given
 * and read again on each call, so getItemCount and onBindViewHolder always follow its current bid
 * items. The order must have a bid.
 */
package com.zensanex.distribuidora.order.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zensanex.distribuidora.BR;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.ImageItem;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.order.models.BidItem;
import com.zensanex.distribuidora.order.models.Order;

import io.realm.Realm;

import org.json.JSONObject;

/**
 * Read-only rows (order_itens_confirm) of the items of an order's bid: product, package, unit
 * price, quantity, cold flag and the item's picture from the server.
 */
public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.ViewHolder> {
    /**
     * Must have a bid, because the item count and the rows both come from
     * order.getBid().getBidItens().
     */
    private final Order order;

    public OrderConfirmAdapter(Order order) {
        this.order = order;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_itens_confirm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // As in BidItensAdapter, a holder keeps its row, so the picture's answer lands on it.
        holder.setIsRecyclable(false);
        // position indexes straight into the bid's item list, matching getItemCount.
        BidItem bidItem = order.getBid().getBidItens().get(position);
        // item is null when no Item with that id is stored, and the layout then receives null.
        Item item = Realm.getDefaultInstance().where(Item.class).equalTo("id", bidItem.getItemId()).findFirst();
        holder.binding.setVariable(BR.bidItem, bidItem);
        holder.binding.setVariable(BR.item, item);
        // Applies the variables now, so the row holds its data before it is drawn rather than on
        // the next frame.
        holder.binding.executePendingBindings();

        // A request is sent on every bind, to IMAGE_ITEM followed by the item id, and the answer
        // comes back later through the callback.
        GeneralRequest.doGet(Urls.IMAGE_ITEM + bidItem.getItemId(), new CallBack() {
            @Override
            public void call(boolean success, Object object) {
                // On failure an empty ImageItem is used, and its content is bound the same way.
                ImageItem imageItem = success ? new ImageItem().fromJSON((JSONObject) object) : new ImageItem();
                holder.binding.setVariable(BR.image, imageItem.getContent());
                // Tells the binding that the image changed, so it updates that field after the
                // late answer.
                holder.binding.notifyPropertyChanged(BR.image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return order.getBid().getBidItens().size();
    }

    /**
     * The image binding both row bindings call; the same as BidItensAdapter.loadImage.
     */
    public static void loadImageBitmap(ImageView view, Bitmap bitmap) {
        BidItensAdapter.loadImage(view, bitmap);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A generic binding, so variables are set by BR id rather than through generated setters.
         */
        private final ViewDataBinding binding;

        ViewHolder(View view) {
            super(view);
            // Binds the inflated row to the binding class generated for its layout.
            binding = DataBindingUtil.bind(view);
        }
    }
}
