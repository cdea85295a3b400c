/*
 * Keeps one Room database per process: the first getAppDatabase call builds it and later calls
 * reuse it, and its two DAOs read and write the stored user and plant rows.
 */
package org.garraro.db.connect;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.garraro.models.PlantList;
import org.garraro.models.Users;

/**
 * The app's one local database: the signed-in user and the user's plant.
 */
@Database(entities = {PlantList.class, Users.class}, version = 1, exportSchema = false)
public abstract class AppDb extends RoomDatabase {

    private static AppDb instance;

    public static AppDb getAppDatabase(Context context) {
        if (instance == null) {
            // Built from the application context because the static instance outlives any screen
            // that asks for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDb.class, "garraro.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract PlantService getPlantService();

    public abstract UserService getUserService();
}
