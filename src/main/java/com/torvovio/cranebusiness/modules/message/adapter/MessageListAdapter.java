/*
 * Shows completed-order items as rows in a RecyclerView. setMsgList replaces the held list and
 * addCompletedList appends to it, and each ends with a full notifyDataSetChanged.
 * onCreateViewHolder inflates adapter_msg_list into a MessageViewHolder. onBindViewHolder fills
 * the holder's name, order number, two time texts and avatar from the item at that position. A tap
 * on a row passes that row's position to the listener given to setItemClickListener, if one is
 * set.
 */
package com.torvovio.cranebusiness.modules.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvovio.cranebusiness.CraneApplication;
import com.torvovio.cranebusiness.ImageLoader;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.order.model.CompletedOrderItem;
import com.torvovio.cranebusiness.utils.StringUtils;
import com.torvovio.cranebusiness.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作消息的适配器
 */

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    /**
     * The list exists only after setMsgList or addCompletedList has run. getItemCount reports 0
     * until then.
     */
    private List<CompletedOrderItem> messages;
    /**
     * Optional. The click lambda reads this field when the tap happens, so setting or replacing it
     * later also affects rows that are already bound.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Appends to the list, creating it when setMsgList has not run. A null argument only triggers a
     * full refresh.
     */
    public void addCompletedList(List<CompletedOrderItem> list) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    private void bindMessage(MessageViewHolder viewHolder, int position) {
        // The position indexes messages directly, so it must fall inside the size that
        // getItemCount last reported.
        CompletedOrderItem message = messages.get(position);
        viewHolder.vipNameView.setText(message.getVipName());
        viewHolder.orderNoView.setText(message.getOrderNo());
        String date = message.getDate();
        // One date string feeds both texts: it is parsed as a long and formatted in a long and a
        // short form by TimeUtils. A non-empty value must be a decimal number, or parseLong throws
        // NumberFormatException. An empty date clears both texts so a recycled row shows no stale
        // times.
        if (!StringUtils.isEmpty(date)) {
            viewHolder.payTimeView.setText(TimeUtils.getLongTime(Long.parseLong(date)));
            viewHolder.orderTimeView.setText(TimeUtils.getShortTime(Long.parseLong(date)));
        } else {
            viewHolder.payTimeView.setText("");
            viewHolder.orderTimeView.setText("");
        }

        // The avatar is loaded into the image view through ImageLoader, using the application
        // context rather than an activity.
        ImageLoader.with(CraneApplication.getContext())
                .load(message.getImage())
                .into(viewHolder.avatar);

        // The listener is set again on every bind, so a recycled row reports the position it was
        // most recently bound to.
        viewHolder.itemLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it; the RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(CraneApplication.getContext());
        return new MessageViewHolder(inflater.inflate(R.layout.adapter_msg_list, parent, false));
    }

    /**
     * Callback for row taps. It receives the adapter position captured when the row was bound.
     */
    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private CircleImageView avatar;
        private TextView vipNameView;
        private TextView orderNoView;
        private TextView orderTimeView;
        private TextView payTimeView;


        /**
         * Looks up the six views once per holder, so binding never searches the view tree again.
         * Each id is expected to exist in the inflated row layout.
         */
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_msg_item);
            avatar = itemView.findViewById(R.id.civ_msg);
            vipNameView = itemView.findViewById(R.id.tv_vip_name);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            orderTimeView = itemView.findViewById(R.id.tv_order_time);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
        }
    }

    /**
     * Refills the same list instance, creating it on first use. msgList must be non-null because
     * addAll is called on it directly.
     */
    public void setMsgList(List<CompletedOrderItem> msgList) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.clear();
        this.messages.addAll(msgList);
        notifyDataSetChanged();
    }
}
