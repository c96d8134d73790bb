/*
 * Shows the stored alarms and lets the user add and edit them. When the view is created, it puts
 * its adapter and itself into the scheduler's static fields, wires item taps and the add button,
 * and starts the first load on a background thread. reload reads on whichever thread calls it,
 * then posts the list to the main thread, where the adapter's list is replaced, sorted and
 * redrawn.
 */
package app.about;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.dialog.DialogOpenClickListener;
import app.alarm.scheduler.AlarmScheduler;
import app.concurrent.BackgroundThread;
import app.ui.alarms.AlarmListAdapter;

import callback.AlarmLoadable;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.Alarm;

import pl.prinonor.onetimealarm.R;

import ui.ViewUtils;

/**
 * The alarm list. Its adapter hears every change the scheduler makes, and the add button opens
 * the time picker whose OK opens the add dialog.
 */
public final class AlarmFragment extends Fragment implements AlarmLoadable {
    public static final int DEFAULT_RESULT = 0;

    public final AlarmListAdapter adapter = new AlarmListAdapter();
    public MaterialTimePicker timePicker;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // These static fields hold one fragment at a time, so the most recently created view is
        // the one that receives scheduler changes and reloads.
        AlarmScheduler.alarmListener = adapter;
        AlarmScheduler.loadable = this;
        adapter.onClickCallback = new EditAlarmAction(this);
        RecyclerView list = view.findViewById(R.id.rvAlarms);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);

        LocalTime now = LocalTime.now();
        // Built once per view at the hour and minute of creation; every press of add shows this
        // same picker.
        timePicker = ViewUtils.timePickerFactory.build(now.getHour(), now.getMinute());
        timePicker.addOnPositiveButtonClickListener(new DialogOpenClickListener(this, 1));
        view.findViewById(R.id.btnAdd).setOnClickListener(
                button -> timePicker.show(getParentFragmentManager(), "timePickerAdd"));

        // The first load runs off the main thread because reload queries the database on the
        // thread that calls it.
        new BackgroundThread(() -> {
            reload();
            return Unit.INSTANCE;
        }).start();
    }

    /**
     * Reads the database on the calling thread, then shows what it read on the UI thread.
     */
    @Override
    public final void reload() {
        List<Alarm> stored = AlarmScheduler.INSTANCE.getAlarmDatabase().alarmDao().getAll();
        new Handler(Looper.getMainLooper()).post(() -> {
            // A copy, so sorting rearranges the adapter's own list and not the one the DAO
            // returned.
            adapter.alarms = new ArrayList<>(stored);
            adapter.sortAlarms();
            adapter.notifyDataSetChanged();
        });
    }
}
