/*
 * Feeds a RecyclerView with completed order rows kept in one list, inflating adapter_completed for
 * each holder and filling it from a CompletedOrderItem. setCompletedList replaces the rows and
 * stores the header count. addCompletedList appends a later page and leaves that count alone. Both
 * then call notifyDataSetChanged, so every visible row rebinds.
 */
package com.torvovio.cranebusiness.modules.order.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvovio.cranebusiness.CraneApplication;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.ImageLoader;
import com.torvovio.cranebusiness.modules.order.model.CompletedOrderItem;
import com.torvovio.cranebusiness.utils.StringUtils;
import com.torvovio.cranebusiness.utils.TimeUtils;
import com.othershe.library.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.CompletedViewHolder> {

    /**
     * Stays null until the first set or add call, and every later call reuses this same list
     * object.
     */
    private List<CompletedOrderItem> completedList;
    /**
     * Shown as the number followed by 人, so 25 shows 25人; only setCompletedList changes it, so
     * appended pages keep the first page's count.
     */
    private int count;

    private void bindItem(CompletedViewHolder holder, int position){
        CompletedOrderItem item = completedList.get(position);

        // Visibility is set both ways on every bind because holders are recycled: a holder first
        // bound at row 0 and reused at row 5 would otherwise still show the header.
        holder.headLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.countText.setText(count+"人");
        ImageLoader.with(CraneApplication.getContext())
                .load(item.getImage())
                .into(holder.avatarImage);
        holder.titleText.setText(item.getTitle());
        holder.vipNameText.setText(item.getVipName());
        holder.orderNoText.setText(item.getOrderNo());
        // A null or empty date skips parsing and clears the time a recycled holder still shows. Any
        // other value must be a plain decimal long, or Long.parseLong throws.
        String date = item.getDate();
        if (!StringUtils.isEmpty(date)) {
            holder.timeText.setText(TimeUtils.getLongTime(Long.parseLong(date)));
        } else {
            holder.timeText.setText("");
        }
        holder.regNameText.setText(item.getRegName());

    }

    /**
     * Appends one page of rows. A null page appends nothing but still triggers a refresh.
     * The list is created here when setCompletedList has not run.
     */
    public void addCompletedList(List<CompletedOrderItem> completedList){
        if (this.completedList == null) {
            this.completedList = new ArrayList<>();
        }
        if (completedList != null) {
            this.completedList.addAll(completedList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        // Before the first page the list is null, and the adapter reports zero rows.
        return completedList != null ? completedList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CompletedAdapter.CompletedViewHolder holder, int position){
        bindItem(holder, position);
    }

    @Override
    public @NonNull
    CompletedAdapter.CompletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the RecyclerView itself attaches it later.
        LayoutInflater inflater = LayoutInflater.from(CraneApplication.getContext());
        return new CompletedAdapter.CompletedViewHolder(
                inflater.inflate(R.layout.adapter_completed,parent, false));
    }

    /**
     * Replaces all rows and the header count, as a refresh does. The page goes straight to addAll
     * with no null check, so a non-null list is expected here, unlike addCompletedList.
     */
    public void setCompletedList(List<CompletedOrderItem> completedList,int count){
        if (this.completedList == null) {
            this.completedList = new ArrayList<>();
        }
        this.count = count;
        this.completedList.clear();
        this.completedList.addAll(completedList);
        notifyDataSetChanged();
    }

    /**
     * Finds each child view once when the holder is made, so bindItem only sets values; every id
     * must exist in adapter_completed.
     */
    public class CompletedViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout headLayout;
        private TextView countText;
        private NiceImageView avatarImage;
        private TextView titleText;
        private TextView vipNameText;
        private TextView orderNoText;
        private TextView timeText;
        private TextView regNameText;

        public CompletedViewHolder(@NonNull View itemView){
            super(itemView);
            headLayout = itemView.findViewById(R.id.ll_head_count);
            countText = itemView.findViewById(R.id.tv_registered_count);
            avatarImage = itemView.findViewById(R.id.niv_vip);
            titleText = itemView.findViewById(R.id.tv_registered_title);
            vipNameText = itemView.findViewById(R.id.tv_vip_name);
            orderNoText = itemView.findViewById(R.id.tv_order_no);
            timeText = itemView.findViewById(R.id.tv_order_time);
            regNameText = itemView.findViewById(R.id.tv_registered_name);
        }
    }
}
