/*
 * Room DAO for stored plants: reads one plant of a given user, null when none, and inserts a
 * plant, replacing any row whose key clashes.
 */
package org.garraro.db.connect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.garraro.models.PlantList;

@Dao
public interface PlantService {

    @Query("SELECT * FROM PlantList WHERE userId = :userId LIMIT 1")
    PlantList getMyPlant(long userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlantList plant);
}
