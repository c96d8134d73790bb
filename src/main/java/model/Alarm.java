/*
 * A Room entity for one alarm's date-time and name. Its setters change the time of day or the date
 * alone, and it gives a 24-hour HH:mm text form. equals and hashCode use id, datetime and name, so
 * an alarm's hash changes when it is inserted or edited.
 */
package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * One stored alarm: when it rings and its name. A new alarm rings now and has no name; the id is
 * given by the database when the alarm is inserted.
 */
@Entity
public final class Alarm {
    /**
     * HH is the hour of day from 00 to 23, so seven in the evening formats as 19:00.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");

    @PrimaryKey(autoGenerate = true)
    public long id;
    public LocalDateTime datetime = LocalDateTime.now();
    public String name = "";

    /**
     * Seconds and below are cleared, so the alarm rings at the start of the minute.
     */
    public final void setHourAndMinute(int hour, int minute) {
        datetime = datetime.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
    }

    /**
     * Takes the date of day and keeps the alarm's own hour and minute.
     */
    public final void setTime(LocalDateTime day) {
        datetime = datetime.with(day.toLocalDate());
    }

    public final String getTimeText() {
        return datetime.format(TIME_FORMAT);
    }

    public final String time24() {
        return getTimeText();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alarm)) {
            return false;
        }
        Alarm alarm = (Alarm) other;
        return id == alarm.id && Objects.equals(datetime, alarm.datetime) && Objects.equals(name, alarm.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, datetime, name);
    }
}
