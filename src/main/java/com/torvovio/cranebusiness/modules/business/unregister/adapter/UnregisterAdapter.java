/*
 * Shows registered orders in a RecyclerView. Each row has an image, title, seller, VIP name, order
 * number and an unregister button. setUnregisterListData replaces the rows and addRegListData
 * appends to them, and both redraw every row. Binding gives each button a click handler that
 * passes the bound item's id to the listener set through setUnregisterClickListener. That listener
 * must be set before any button is tapped.
 */
package com.torvovio.cranebusiness.modules.business.unregister.adapter;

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

public class UnregisterAdapter extends RecyclerView.Adapter<UnregisterAdapter.ViewHolder> {

    /**
     * Receives the id of the order whose unregister button was tapped, not its order number.
     */
    private UnregisterClickListener unregisterListener;
    /**
     * Null until rows are first set or added; getItemCount reports 0 while it is null.
     */
    private List<RegisteredOrderItem> orders;

    public interface UnregisterClickListener {
        /**
         * Gets the value of getId on the row's item.
         */
        void onUnregisterClick(String orderId);
    }

    /**
     * Appends rather than replaces, creating the list when no page has been set; a null argument
     * adds nothing but still redraws every row.
     */
    public void addRegListData(List<RegisteredOrderItem> data) {
        if (orders == null) orders = new ArrayList<>();
        if (data != null) orders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
        // The label is set on every bind, so recycled rows always show the same button text.
        holder.unregisterButton.setText("取消登记");
    }

    private void bindItem(ViewHolder holder, int position) {
        // position always lies below getItemCount, so it indexes orders directly.
        RegisteredOrderItem item = orders.get(position);
        ImageLoader.with(CraneApplication.getContext()).load(item.getImage()).into(holder.imageView);
        holder.titleView.setText(item.getTitle());
        holder.sellerView.setText(item.getSellerName());
        holder.vipNameView.setText(item.getVipName());
        holder.orderNoView.setText(item.getOrderNo());
        // The lambda captures the item bound now, so a recycled row reports its newest item and
        // not an earlier one.
        holder.unregisterButton.setOnClickListener(v -> dispatchUnregisterClick(item, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(CraneApplication.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params are resolved.
        return new ViewHolder(inflater.inflate(
                R.layout.adapter_pricing_unregister, parent, false));
    }

    private void dispatchUnregisterClick(RegisteredOrderItem item, View view) {
        // The listener is called without a null check, so setUnregisterClickListener must come
        // first.
        unregisterListener.onUnregisterClick(item.getId());
    }

    public void setUnregisterClickListener(UnregisterClickListener unregisterListener) {
        this.unregisterListener = unregisterListener;
    }

    /**
     * Replaces the whole list rather than appending. data must not be null, since addAll throws on
     * null.
     */
    public void setUnregisterListData(List<RegisteredOrderItem> data) {
        if (orders == null) orders = new ArrayList<>();
        orders.clear();
        orders.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's six views once when the row is inflated, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView imageView;
        private TextView titleView;
        private TextView sellerView;
        private TextView vipNameView;
        private TextView orderNoView;
        private TextView unregisterButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.niv_vip);
            titleView = itemView.findViewById(R.id.tv_registered_title);
            sellerView = itemView.findViewById(R.id.tv_business);
            vipNameView = itemView.findViewById(R.id.tv_vip_name);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            unregisterButton = itemView.findViewById(R.id.tv_button);
        }
    }
}
