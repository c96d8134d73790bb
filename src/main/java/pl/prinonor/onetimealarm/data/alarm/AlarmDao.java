/*
 * Room generates these calls against the Alarm table. update and delete match rows by the alarm's
 * id, and findById returns null when no row has that id.
 */
package pl.prinonor.onetimealarm.data.alarm;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import model.Alarm;

@Dao
public interface AlarmDao {
    @Query("SELECT * FROM Alarm")
    List<Alarm> getAll();

    @Query("SELECT * FROM Alarm WHERE id = :id")
    Alarm findById(long id);

    /**
     * Returns the id of the new row.
     */
    @Insert
    long insert(Alarm alarm);

    @Update
    void update(Alarm alarm);

    @Delete
    void delete(Alarm alarm);
}
