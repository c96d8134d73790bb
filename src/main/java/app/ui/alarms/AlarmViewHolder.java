/*
 * Holds one inflated alarm card and keeps its binding, so the adapter sets the three text views
 * without looking them up again.
 */
package app.ui.alarms;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemAlarmBinding;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public final ItemAlarmBinding binding;

    public AlarmViewHolder(ItemAlarmBinding itemAlarmBinding) {
        super(itemAlarmBinding.root);
        this.binding = itemAlarmBinding;
    }
}
