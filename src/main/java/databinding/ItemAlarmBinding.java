/*
 * Holds one list row's card and its day, name and time text views together, in final fields set
 * once by the constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of alarm_item.
 */
public final class ItemAlarmBinding {
    public final CardView root;
    public final TextView tvDay;
    public final TextView tvName;
    public final TextView tvTime;

    public ItemAlarmBinding(CardView root, TextView tvDay, TextView tvName, TextView tvTime) {
        this.root = root;
        this.tvDay = tvDay;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
}
