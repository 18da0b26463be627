/*
 * Shows each order item of a bid as a row with its catalog item, image and an editable unit price,
 * and keeps that price in step with the item's AutomaticBid in the local Realm. Binding a row
 * fills an empty price from the bid. It then attaches three hooks: a text watcher that writes
 * typed prices through priceChange, a listener on the order item that refreshes the row through
 * atualizaHolder, and a listener on the bid that reruns the fill. Each price write runs in an
 * async Realm transaction and redraws the row's binding on success. Rows are never recycled, and
 * detaching one removes its watcher and listeners.
 */
package com.zensanex.distribuidora.order.adapters;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.zensanex.distribuidora.BR;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.constants.Urls;
import com.zensanex.distribuidora.commoms.interfaces.CallBack;
import com.zensanex.distribuidora.commoms.models.AutomaticBid;
import com.zensanex.distribuidora.commoms.models.ImageItem;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.requests.GeneralRequest;
import com.zensanex.distribuidora.commoms.util.MoneyText;
import com.zensanex.distribuidora.order.models.OrderItem;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import org.json.JSONObject;

public class BidItensAdapter extends RecyclerView.Adapter<BidItensAdapter.ViewHolder> {
    private RealmList<OrderItem> orderItems;
    /**
     * Shared by all rows: each bind overwrites it with its own lookup, so it holds only the most
     * recently bound row's item.
     */
    private Item item = null;
    private int size = 1;

    public BidItensAdapter(RealmList<OrderItem> orderItems) {
        this.orderItems = orderItems;
        // Set only here, so the row count stays at the list size at construction even if
        // orderItems later grows or shrinks.
        this.size = orderItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they identify a row only while the list keeps its order.
        return position;
    }

    @Override
    @NonNull
    public BidItensAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.order_itens, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BidItensAdapter.ViewHolder holder, final int position) {

        // Opened for this bind only and closed in finally; it serves the Item and AutomaticBid
        // queries below.
        final Realm realm = Realm.getDefaultInstance();
        final OrderItem orderItem = orderItems.get(position);
        try {

            // Holders are never reused, so the watchers, listeners and image callback added below
            // stay tied to this one row; onViewDetachedFromWindow removes the watcher and listeners
            // once the row is dropped.
            holder.setIsRecyclable(false);
            // An order item that is null or deleted leaves the row unbound, with no watcher or
            // listeners attached.
            if (orderItem != null && orderItem.isValid()) {
                final int orderItemId = orderItem.getId();
                item = realm.where(Item.class).equalTo("id", orderItem.getItemId()).findFirst();
                if (item != null && item.isValid()) {
                    holder.getBinding().setVariable(BR.orderItem, orderItem);
                    holder.getBinding().setVariable(BR.item, item);
                    holder.getBinding().executePendingBindings();

                    // The image is fetched on every bind by item id; on failure an empty
                    // ImageItem's content is bound, so the row still receives a value.
                    GeneralRequest.doGet(Urls.IMAGE_ITEM + item.getId(), new CallBack() {
                        @Override
                        public void call(boolean success, Object object) {
                            ImageItem imageItem;
                            if (success) {
                                JSONObject json = (JSONObject) object;
                                imageItem = new ImageItem().fromJSON(json);
                            } else {
                                imageItem = new ImageItem();
                            }
                            holder.getBinding().setVariable(BR.image, imageItem.getContent());
                            holder.getBinding().notifyPropertyChanged(BR.image);
                        }
                    });

                }
                // Runs asynchronously; if it fills the price, the order item listener added below
                // sees the change and atualizaHolder redraws the row.
                getPriceFromAutomaticBid(holder, orderItemId);

                holder.editText.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every change to the text, so each keystroke starts its own
                        // async transaction.
                        priceChange(holder, orderItemId);
                    }


                });

                holder.orderItem = orderItem;
                // Kept on the holder so onViewDetachedFromWindow can remove this exact listener.
                orderItem.addChangeListener(holder.orderItemListener = new RealmChangeListener<OrderItem>() {
                    @Override
                    public void onChange(OrderItem orderItem) {
                        atualizaHolder(holder, orderItem);
                    }
                });

                AutomaticBid automaticBid = realm.where(AutomaticBid.class)
                        .equalTo("itemId", orderItem.getItemId())
                        .findFirst();
                if (automaticBid != null) {
                    holder.automaticBid = automaticBid;
                    // When priceChange writes a typed price into the bid, this reruns the fill;
                    // the order item then has a price above zero, so the fill changes nothing for
                    // this row.
                    automaticBid.addChangeListener(holder.automaticBidListener = new RealmChangeListener<AutomaticBid>() {
                        @Override
                        public void onChange(AutomaticBid element) {
                            getPriceFromAutomaticBid(holder, orderItemId);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Fills the order item's price from its AutomaticBid only while that price is zero or below; a
     * price already set is never overwritten here. Wholesale prices apply once quantity reaches
     * wholesaleQuantity, retail ones below it; cold prices apply when getCold() is non-zero,
     * natural ones otherwise. Example: quantity 12, wholesaleQuantity 10, cold 1 takes
     * coldWholesalePrice; quantity 5 with cold 0 takes naturalRetailPrice.
     */
    private void getPriceFromAutomaticBid(final ViewHolder holder, final int orderItemId) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    OrderItem orderItem = realm.where(OrderItem.class).equalTo("id", orderItemId).findFirst();
                    // Both objects are looked up again by id inside the transaction, because it
                    // runs on its own background Realm instance.
                    AutomaticBid automaticBid = realm.where(AutomaticBid.class).equalTo("itemId", orderItem.getItemId()).findFirst();
                    if (automaticBid != null && automaticBid.isValid() && orderItem.getUnitPrice() <= 0) {
                        if (orderItem.getQuantity() >= automaticBid.getWholesaleQuantity()) {
                            // A cold item whose cold price equals the current price falls through
                            // to the natural price check below.
                            if (orderItem.getCold() != 0 && automaticBid.getColdWholesalePrice() != orderItem.getUnitPrice()) {
                                orderItem.setUnitPrice(automaticBid.getColdWholesalePrice());
                            } else if (automaticBid.getNaturalWholesailPrice() != orderItem.getUnitPrice()) {
                                orderItem.setUnitPrice(automaticBid.getNaturalWholesailPrice());
                            }
                        } else {
                            if (orderItem.getCold() != 0 && automaticBid.getColdRetailPrice() != orderItem.getUnitPrice()) {
                                orderItem.setUnitPrice(automaticBid.getColdRetailPrice());
                            } else if (automaticBid.getNaturalRetailPrice() != orderItem.getUnitPrice()) {
                                orderItem.setUnitPrice(automaticBid.getNaturalRetailPrice());
                            }
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // Flushes binding changes queued while the transaction ran, so the row shows
                    // the new price at once.
                    if (holder.getBinding().hasPendingBindings()) {
                        holder.getBinding().executePendingBindings();
                    }
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Called when the order item changes, and acts only when the stored price differs from the
     * typed one. A positive stored price is pushed into the row; a stored price of zero or below
     * makes priceChange write the typed text instead. Example: typed 12.5 with stored 0 writes
     * 12.5; typed 12.5 with stored 12.5 does nothing, which ends the round trip started by an
     * edit.
     */
    private void atualizaHolder(final BidItensAdapter.ViewHolder holder, OrderItem orderItem) {
        double typedPrice = MoneyText.parseToFloat(holder.editText.getText().toString().replaceAll("\\s+", ""));
        if (typedPrice != orderItem.getUnitPrice()) {
            if (orderItem.getUnitPrice() > 0) {
                holder.getBinding().setVariable(BR.orderItem, orderItem);
                if (holder.getBinding().hasPendingBindings()) {
                    holder.getBinding().executePendingBindings();
                }
            } else {
                priceChange(holder, orderItem.getId());
            }
        }
    }

    /**
     * Writes the typed price into the order item, then copies it into the AutomaticBid slot that
     * matches the item's quantity and cold flag. Rows of the same item whose price is still empty
     * pick it up through their bid listener. A parsed price of zero or below, or one equal to the
     * stored price, writes nothing, so clearing the field leaves the stored price as it was.
     */
    private void priceChange(final ViewHolder holder, final int orderItemId) {
        final Realm realm = Realm.getDefaultInstance();
        // The text is read now, on the calling thread, and the parsed value is captured for the
        // background transaction. The pattern removes one letter, parenthesis, '|', '$' or space
        // together with the whitespace run that follows it.
        final double unitPrice = MoneyText.parseToFloat(holder.editText.getText().toString().replaceAll("[(a-z)|(A-Z)|($ )]\\s+", ""));

        try {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    OrderItem orderItem = realm.where(OrderItem.class).equalTo("id", orderItemId).findFirst();
                    if (orderItem != null && unitPrice != orderItem.getUnitPrice() && unitPrice > 0) {
                        orderItem.setUnitPrice(unitPrice);
                        AutomaticBid automaticBid = realm.where(AutomaticBid.class).equalTo("itemId", orderItem.getItemId()).findFirst();
                        if (automaticBid != null && automaticBid.isValid()) {
                            // A cold item writes only its cold slot, even when it already holds the price.
                            if (orderItem.getQuantity() >= automaticBid.getWholesaleQuantity()) {
                                if (orderItem.getCold() != 0) {
                                    if (automaticBid.getColdWholesalePrice() != orderItem.getUnitPrice())
                                        automaticBid.setColdWholesalePrice(orderItem.getUnitPrice());
                                } else if (automaticBid.getNaturalWholesailPrice() != orderItem.getUnitPrice()) {
                                    automaticBid.setNaturalWholesailPrice(orderItem.getUnitPrice());
                                }
                            } else {
                                if (orderItem.getCold() != 0) {
                                    if (automaticBid.getColdRetailPrice() != orderItem.getUnitPrice())
                                        automaticBid.setColdRetailPrice(orderItem.getUnitPrice());
                                } else if (automaticBid.getNaturalRetailPrice() != orderItem.getUnitPrice()) {
                                    automaticBid.setNaturalRetailPrice(orderItem.getUnitPrice());
                                }
                            }
                        }
                    }

                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (holder.getBinding().hasPendingBindings()) {
                        holder.getBinding().executePendingBindings();
                    }
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } finally {
            realm.close();
        }
    }


    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * A holder is not recyclable, so a row taken off the list (scrolled away, or the adapter
     * replaced or removed) is dropped: what its bind added must stop updating it.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Removes only the price watcher; the MoneyText mask added in the constructor stays on the
        // field for the holder's whole life.
        holder.editText.removeTextChangedListener(holder.priceWatcher);
        if (holder.orderItem != null)
            holder.orderItem.removeChangeListener(holder.orderItemListener);
        if (holder.automaticBid != null)
            holder.automaticBid.removeChangeListener(holder.automaticBidListener);
    }

    /**
     * Static, as data binding expects of a binding adapter method; it lets the row layout hand a
     * Bitmap to an ImageView.
     */
    @BindingAdapter("bind:imageBitmap")
    public static void loadImage(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Holds the row's binding and price field, plus the watcher and listeners its bind attached.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private EditText editText;
        // What onBindViewHolder adds, for onViewDetachedFromWindow to remove.
        private TextWatcher priceWatcher;
        private OrderItem orderItem;
        private RealmChangeListener<OrderItem> orderItemListener;
        private AutomaticBid automaticBid;
        private RealmChangeListener<AutomaticBid> automaticBidListener;

        ViewHolder(View view) {
            super(view);

            this.editText = (EditText) view.findViewById(R.id.price_order_item);
            // Added here, ahead of the price watcher that each bind adds, so the mask sees every
            // edit first.
            MoneyText mask = new MoneyText(this.editText);
            this.editText.addTextChangedListener(mask);
            this.binding = DataBindingUtil.bind(view);
        }

        ViewDataBinding getBinding() {
            return binding;
        }
    }
}
