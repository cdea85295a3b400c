/*
 * Creates the Users LiveData on the first getUser call, seeded with an empty Users so observers
 * never start without a value.
 */
package org.garraro.models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/*
 * Viewmodel for LiveData
 * */
public class AppObserver extends ViewModel {

    MutableLiveData<Users> user;

    public MutableLiveData<Users> getUser() {
        if (user == null) {
            user = new MutableLiveData<>();
            user.setValue(new Users());
        }
        return user;
    }


}
