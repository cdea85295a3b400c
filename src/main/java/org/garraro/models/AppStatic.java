/*
 * One static Users shared process-wide; setUsers replaces it for every later getUsers call.
 */
package org.garraro.models;

public class AppStatic {

    public static Users users = new Users();

    public static Users getUsers() {
        return users;
    }

    public static void setUsers(Users users) {
        AppStatic.users = users;
    }
}
