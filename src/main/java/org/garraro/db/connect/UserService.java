/*
 * Room DAO for the signed-in user: reads the first stored user row, null when none, and inserts
 * one, replacing a clash on its key.
 */
package org.garraro.db.connect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.garraro.models.Users;

@Dao
public interface UserService {

    @Query("SELECT * FROM Users LIMIT 1")
    Users getUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Users user);
}
