/*
 * Builds the Room database named alarms on first use and shares it. synchronized stops two first
 * callers from building two, and the application context keeps no activity alive through it. The
 * class is its own type-converter holder: date-times go in through toString and come back through
 * parse, with null passed through both ways.
 */
package pl.prinonor.onetimealarm.data.alarm;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.time.LocalDateTime;

import model.Alarm;

/**
 * The app's one database. Date-times are stored as ISO-8601 text.
 */
@Database(entities = {Alarm.class}, version = 1, exportSchema = false)
@TypeConverters(AlarmDatabase.class)
public abstract class AlarmDatabase extends RoomDatabase {
    public static volatile AlarmDatabase instance;

    public abstract AlarmDao alarmDao();

    public static synchronized AlarmDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AlarmDatabase.class, "alarms").build();
        }
        return instance;
    }

    @TypeConverter
    public static String fromDateTime(LocalDateTime datetime) {
        return datetime == null ? null : datetime.toString();
    }

    @TypeConverter
    public static LocalDateTime toDateTime(String text) {
        return text == null ? null : LocalDateTime.parse(text);
    }
}
