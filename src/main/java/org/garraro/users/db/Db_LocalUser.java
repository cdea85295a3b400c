/*
 * Reads and writes the device's signed-in user through the shared database, giving a blank Users
 * instead of null when none is stored.
 */
package org.garraro.users.db;

import android.content.Context;

import org.garraro.db.connect.AppDb;
import org.garraro.models.Users;

public class Db_LocalUser {

    Context context;

    public Db_LocalUser(Context context) {
        this.context = context;
    }

    public Users getUser() {
        Users user = AppDb.getAppDatabase(context).getUserService().getUser();
        return user == null ? new Users() : user;
    }

    public void saveUser(Users user) {
        AppDb.getAppDatabase(context).getUserService().insert(user);
    }
}
