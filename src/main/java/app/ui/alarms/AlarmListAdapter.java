/*
 * Feeds a RecyclerView with alarms kept in date-time order and binds each one to a card showing
 * its time, a day label and its name. Changes arrive through the AlarmListener methods. Each one
 * edits the list, fires the matching callback, re-sorts when order can change and redraws every
 * row. The day labels are loaded in onCreateViewHolder and read in onBindViewHolder, so a holder
 * must be created before any bind, which RecyclerView does. Every callback field starts as a no-op
 * singleton, so callers set only the hooks they need.
 */
package app.ui.alarms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.ItemAlarmBinding;

import f2.d_2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import callback.AlarmListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import model.Alarm;

import pl.prinonor.onetimealarm.R;

import timeutils.AlarmTimeUtils;

public final class AlarmListAdapter extends RecyclerView.Adapter implements AlarmListener {
    /**
     * Both labels are set in onCreateViewHolder; onBindViewHolder throws if the one it needs is
     * still null.
     */
    public String todayLabel;
    public String tomorrowLabel;
    /**
     * Backing list whose positions onBindViewHolder indexes directly; after addAlarm or
     * updateAlarm it is in ascending datetime order.
     */
    public ArrayList<Alarm> alarms = new ArrayList<>();
    /**
     * Hooks run after list changes; each defaults to a no-op singleton, so invoking one needs no
     * null check.
     */
    public Function1<? super Alarm, Unit> onAddedCallback = NoOpAddCallback.INSTANCE;
    public Function1<? super Alarm, Unit> onRemovedCallback = NoOpRemovedCallback.INSTANCE;
    public NoOpChangedCallback onChangedCallback = NoOpChangedCallback.INSTANCE;
    public Function0<Unit> onClearedCallback = NoOpClearedCallback.INSTANCE;
    public Function1<? super Alarm, Unit> onBindCallback = NoOpBindCallback.INSTANCE;
    public Function1<? super Alarm, Unit> onClickCallback = NoOpClickCallback.INSTANCE;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
        Alarm alarm = alarms.get(i);
        onBindCallback.invoke(alarm);
        AlarmTimeUtils alarmTimeUtils = AlarmTimeUtils.INSTANCE;
        LocalDateTime alarmDateTime = alarm.datetime;
        d_2.g(alarmDateTime, "datetime");
        String str;
        // Today's date gets todayLabel, a date AlarmTimeUtils reports as tomorrow gets
        // tomorrowLabel, and any other date gets the fixed text followed by the date in yyyy-MM-dd
        // form.
        if (alarmDateTime.toLocalDate().isEqual(LocalDate.now())) {
            str = todayLabel;
            if (str == null) {
                d_2.y("todayStr");
                throw null;
            }
        } else if (AlarmTimeUtils.isTomorrow(alarm.datetime)) {
            str = tomorrowLabel;
            if (str == null) {
                d_2.y("tommorowStr");
                throw null;
            }
        } else {
            str = "REPORT A BUG " + alarm.datetime.toLocalDate();
        }
        d_2.g(str, "dayStr");
        viewHolder.binding.tvTime.setText(alarm.getTimeText());
        viewHolder.binding.tvDay.setText(str);
        viewHolder.binding.tvName.setText(alarm.name);
        // A tap on the item forwards this alarm to onClickCallback.
        viewHolder.itemView.setOnClickListener(new ForwardingClickListener(this, alarm, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        d_2.g(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_item, parent, false);
        CardView root = (CardView) view;
        // missingId holds the id of the lookup in progress, so the exception below names the first
        // absent child; e.g. with tvDay found but tvName absent, the message ends with tvName's
        // resource name.
        int missingId = R.id.tvDay;
        TextView tvDay = (TextView) ViewBindings.findChildViewById(view, R.id.tvDay);
        if (tvDay != null) {
            missingId = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
            if (tvName != null) {
                missingId = R.id.tvTime;
                TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvTime);
                if (tvTime != null) {
                    ItemAlarmBinding itemAlarmBinding = new ItemAlarmBinding(root, tvDay, tvName, tvTime);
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
        // The callback sees the alarm after it is appended and before sorting moves it; every row
        // is redrawn because the sort can shift any position.
        alarms.add(alarm);
        onAddedCallback.invoke(alarm);
        sortAlarms();
        notifyDataSetChanged();
    }

    @Override
    public final void removeAlarm(Alarm alarm) {
        d_2.g(alarm, "alarm");
        // remove(Object) drops the first equal element and leaves the list unchanged when none
        // matches, but onRemovedCallback runs either way; no re-sort is needed because removal
        // keeps the remaining order.
        alarms.remove(alarm);
        onRemovedCallback.invoke(alarm);
        notifyDataSetChanged();
    }

    @Override
    public final void updateAlarm(Alarm alarm) {
        d_2.g(alarm, "alarm");
        // indexOf matches by equals, so the new instance replaces the stored one in the same slot
        // and the sort then moves it if its time changed; an alarm not in the list gives -1, and
        // remove(-1) throws IndexOutOfBoundsException.
        int index = alarms.indexOf(alarm);
        alarms.remove(index);
        alarms.add(index, alarm);
        onChangedCallback.invoke(alarm);
        sortAlarms();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return alarms.size();
    }

    public final void sortAlarms() {
        ArrayList<Alarm> list = alarms;
        // Lists of zero or one alarm are already ordered and are left untouched.
        if (list.size() > 1) {
            AlarmTimeComparator alarmTimeComparator = new AlarmTimeComparator();
            if (list.size() > 1) {
                Collections.sort(list, alarmTimeComparator);
                return;
            }
            return;
        }
    }

    /**
     * Orders alarms by ascending datetime, e.g. 07:00 before 08:30 on the same day.
     */
    public static final class AlarmTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            LocalDateTime firstTime = ((Alarm) first).datetime;
            LocalDateTime secondTime = ((Alarm) second).datetime;
            // The same reference, including both null, gives 0; a null datetime sorts before any
            // non-null one; otherwise LocalDateTime.compareTo decides.
            return firstTime == secondTime ? 0 : firstTime == null ? -1 : secondTime == null ? 1 : firstTime.compareTo(secondTime);
        }
    }

    /**
     * Default for onAddedCallback. It only checks its argument and returns Unit.INSTANCE.
     */
    public static final class NoOpAddCallback implements Function1 {
        public static final NoOpAddCallback INSTANCE = new NoOpAddCallback();

        @Override
        public final Object invoke(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpBindCallback implements Function1 {
        public static final NoOpBindCallback INSTANCE = new NoOpBindCallback();

        @Override
        public final Object invoke(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpRemovedCallback implements Function1 {
        public static final NoOpRemovedCallback INSTANCE = new NoOpRemovedCallback();

        @Override
        public final Object invoke(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpChangedCallback implements Function1 {
        public static final NoOpChangedCallback INSTANCE = new NoOpChangedCallback();

        @Override
        public final Object invoke(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpClearedCallback implements Function0 {
        public static final NoOpClearedCallback INSTANCE = new NoOpClearedCallback();

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }
    }

    public static final class NoOpClickCallback implements Function1 {
        public static final NoOpClickCallback INSTANCE = new NoOpClickCallback();

        @Override
        public final Object invoke(Object obj) {
            Alarm it = (Alarm) obj;
            d_2.g(it, "it");
            return Unit.INSTANCE;
        }
    }
}
