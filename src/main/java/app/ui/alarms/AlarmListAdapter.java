package app.ui.alarms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemAlarmBinding;

import f2.d_2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.util.e_2;

import listener.AlarmListener;

import model.Alarm;

import pl.prinonor.onetimealarm.R;

import t2.l;

import util.AlarmTimeUtils;

/**
 * Keeps alarms sorted by dateTime. Every callback defaults to a do-nothing instance, so calls need
 * no null checks.
 */
public final class AlarmListAdapter extends RecyclerView.e_2 implements AlarmListener {
    public String todayLabel;
    public String tomorrowLabel;
    public ArrayList<Alarm> alarms = new ArrayList<>();
    public l<? super Alarm, e_2> onAddedCallback = NoOpAddCallback.INSTANCE;
    public l<? super Alarm, e_2> onRemovedCallback = NoOpRemovedCallback.INSTANCE;
    public NoOpChangedCallback onChangedCallback = NoOpChangedCallback.INSTANCE;
    public t2.a_2<e_2> onClearedCallback = NoOpClearedCallback.INSTANCE;
    public l<? super Alarm, e_2> onBindCallback = NoOpBindCallback.INSTANCE;
    public l<? super Alarm, e_2> onDeleteCallback = NoOpDeleteCallback.INSTANCE;

    @Override
    public final void h(RecyclerView.a0_2 holder, int i) {
        AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
        Alarm alarm = alarms.get(i);
        onBindCallback.e(alarm);
        AlarmTimeUtils alarmTimeUtils = AlarmTimeUtils.INSTANCE;
        LocalDateTime alarmDateTime = alarm.dateTime;
        d_2.g(alarmDateTime, "datetime");
        String str;
        // The labels are only filled in i, so binding before any holder was created reaches the
        // null branches.
        if (alarmDateTime.toLocalDate().isEqual(LocalDate.now())) {
            str = todayLabel;
            if (str == null) {
                d_2.y("todayStr");
                throw null;
            }
        } else if (AlarmTimeUtils.isTomorrow(alarm.dateTime)) {
            str = tomorrowLabel;
            if (str == null) {
                d_2.y("tommorowStr");
                throw null;
            }
        } else {
            // Dates other than today or tomorrow get this fallback text with the date.
            str = "REPORT A BUG " + alarm.dateTime.toLocalDate();
        }
        d_2.g(str, "dayStr");
        viewHolder.binding.tvTime.setText(alarm.getTimeText());
        viewHolder.binding.tvDay.setText(str);
        viewHolder.binding.tvName.setText(alarm.name);
        // A tap on the item forwards this alarm to onDeleteCallback.
        viewHolder.a.setOnClickListener(new ForwardingClickListener(this, alarm, 0));
    }

    @Override
    public final RecyclerView.a0_2 i(ViewGroup parent, int i) {
        d_2.g(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item, parent, false);
        CardView root = (CardView) view;
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        int missingId = R.id.tvDay;
        TextView tvDay = (TextView) b3.l.i(view, R.id.tvDay);
        if (tvDay != null) {
            missingId = R.id.tvName;
            TextView tvName = (TextView) b3.l.i(view, R.id.tvName);
            if (tvName != null) {
                missingId = R.id.tvTime;
                TextView tvTime = (TextView) b3.l.i(view, R.id.tvTime);
                if (tvTime != null) {
                    ItemAlarmBinding itemAlarmBinding = new ItemAlarmBinding(root, tvDay, tvName, tvTime);
                    // The labels are reread on every holder creation and shared by all rows.
                    String todayString = parent.getContext().getString(R.string.today);
                    d_2.f(todayString, "parent.context.getString(R.string.today)");
                    this.todayLabel = todayString;
                    String tomorrowString = parent.getContext().getString(R.string.tommorow);
                    d_2.f(tomorrowString, "parent.context.getString(R.string.tommorow)");
                    this.tomorrowLabel = tomorrowString;
                    return new AlarmViewHolder(itemAlarmBinding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void addAlarm(Alarm alarm) {
        d_2.g(alarm, "alarm");
        // Appended, then sorted, so the list position follows time, not insertion order.
        alarms.add(alarm);
        onAddedCallback.e(alarm);
        sortAlarms();
        g();
    }

    @Override
    public final void removeAlarm(Alarm alarm) {
        d_2.g(alarm, "alarm");
        // Removes the first element equal to alarm. Removing keeps the rest sorted, so there is no
        // re-sort.
        alarms.remove(alarm);
        onRemovedCallback.e(alarm);
        g();
    }

    @Override
    public final void updateAlarm(Alarm alarm) {
        d_2.g(alarm, "alarm");
        // Precondition: an equal alarm is already in the list. The new instance takes its slot,
        // then the list is re-sorted because dateTime may have changed.
        int index = alarms.indexOf(alarm);
        alarms.remove(index);
        alarms.add(index, alarm);
        onChangedCallback.e(alarm);
        sortAlarms();
        g();
    }

    @Override
    public final int d() {
        return alarms.size();
    }

    public final void sortAlarms() {
        ArrayList<Alarm> list = alarms;
        // Lists of 0 or 1 elements are left as they are.
        if (list.size() > 1) {
            AlarmTimeComparator alarmTimeComparator = new AlarmTimeComparator();
            if (list.size() > 1) {
                // Collections.sort is stable, so alarms with equal times keep their relative
                // order.
                Collections.sort(list, alarmTimeComparator);
                return;
            }
            return;
        }
    }

    public static final class AlarmTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            LocalDateTime firstTime = ((Alarm) first).dateTime;
            LocalDateTime secondTime = ((Alarm) second).dateTime;
            // The same reference, including both null, gives 0, and null sorts first. For example,
            // null, 10:00, 09:00 sorts to null, 09:00, 10:00.
            return firstTime == secondTime ? 0 : firstTime == null ? -1 : secondTime == null ? 1 : firstTime.compareTo(secondTime);
        }
    }

    /**
     * Default for onAddedCallback. It only checks its argument and returns e_2.a.
     */
    public static final class NoOpAddCallback extends u2.d_2 implements l {
        public static final NoOpAddCallback INSTANCE = new NoOpAddCallback();

        @Override
        public final Object e(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return e_2.a;
        }
    }

    public static final class NoOpBindCallback extends u2.d_2 implements l {
        public static final NoOpBindCallback INSTANCE = new NoOpBindCallback();

        @Override
        public final Object e(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return e_2.a;
        }
    }

    public static final class NoOpRemovedCallback extends u2.d_2 implements l {
        public static final NoOpRemovedCallback INSTANCE = new NoOpRemovedCallback();

        @Override
        public final Object e(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return e_2.a;
        }
    }

    public static final class NoOpChangedCallback extends u2.d_2 implements l {
        public static final NoOpChangedCallback INSTANCE = new NoOpChangedCallback();

        @Override
        public final Object e(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return e_2.a;
        }
    }

    public static final class NoOpClearedCallback extends u2.d_2 implements t2.a_2 {
        public static final NoOpClearedCallback INSTANCE = new NoOpClearedCallback();

        @Override
        public final Object a() {
            return e_2.a;
        }
    }

    public static final class NoOpDeleteCallback extends u2.d_2 implements l {
        public static final NoOpDeleteCallback INSTANCE = new NoOpDeleteCallback();

        @Override
        public final Object e(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return e_2.a;
        }
    }
}
