/*
 * Shows orders as rows with an image, title, seller name, member name, order number and a
 * price-entry button. setPricingList replaces the list on a refresh, and addRegListData extends it
 * on load-more; each is followed by a full redraw. The button on each row reports that row's order
 * id and title to the listener set through setPricingClickListener.
 */
package com.torvovio.cranebusiness.modules.business.pricing.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvovio.cranebusiness.CraneApplication;
import com.torvovio.cranebusiness.ImageLoader;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;
import com.othershe.library.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class PricingAdapter extends RecyclerView.Adapter<PricingAdapter.ItemViewHolder> {

    /**
     * Null until the first setPricingList or addRegListData call. getItemCount treats null as empty.
     */
    private List<RegisteredOrderItem> items;

    private PricingClickListener clickListener;

    public interface PricingClickListener {
        void onPricingClick(String orderId, String title);
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends a page, creating the list when setPricingList has not run. A null page is ignored,
     * but the list still refreshes.
     */
    public void addRegListData(List<RegisteredOrderItem> orderItemList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (orderItemList != null) {
            items.addAll(orderItemList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void bindItem(ItemViewHolder holder, int position) {
        // Each bind reads the item at the current position and sets every view, because holders
        // are reused for other rows.
        RegisteredOrderItem item = items.get(position);
        ImageLoader.with(CraneApplication.getContext())
                .load(item.getImage())
                .into(holder.imageView);
        holder.titleView.setText(item.getTitle());
        holder.businessView.setText(item.getSellerName());
        holder.vipNameView.setText(item.getVipName());
        holder.orderNoView.setText(item.getOrderNo());
        holder.actionButton.setText("录入价格");
        // A new listener is set on each bind, so a recycled button reports the item it now shows.
        holder.actionButton.setOnClickListener(v -> {
            onItemClick(item, v);
        });
    }

    private void onItemClick(RegisteredOrderItem item, View v) {
        clickListener.onPricingClick(item.getId(), item.getTitle());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(CraneApplication.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params apply.
        View view = inflater.inflate(R.layout.adapter_pricing_unregister, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView imageView;
        private TextView titleView;
        private TextView businessView;
        private TextView vipNameView;
        private TextView orderNoView;
        private TextView actionButton;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and kept for every later bind.
            imageView = itemView.findViewById(R.id.niv_vip);
            titleView = itemView.findViewById(R.id.tv_registered_title);
            businessView = itemView.findViewById(R.id.tv_business);
            vipNameView = itemView.findViewById(R.id.tv_vip_name);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            actionButton = itemView.findViewById(R.id.tv_button);
        }
    }

    public void setPricingClickListener(PricingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPricingList(List<RegisteredOrderItem> registeredOrderItemList) {
        // Copies into a new list, so later appends never change the caller's list.
        this.items = new ArrayList<>();
        this.items.addAll(registeredOrderItemList);
        notifyDataSetChanged();
    }


}
