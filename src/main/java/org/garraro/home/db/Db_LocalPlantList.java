/*
 * Reads and writes the signed-in user's plant through the plant service of the local AppDb.
 */
package org.garraro.home.db;

import android.content.Context;

import org.garraro.db.connect.AppDb;
import org.garraro.models.AppStatic;
import org.garraro.models.PlantList;

public class Db_LocalPlantList {

    Context context;

    public Db_LocalPlantList(Context context) {
        this.context = context;
    }

    public PlantList getPlant(){
            long id= AppStatic.getUsers().getId();
       PlantList plant= AppDb.getAppDatabase(context).getPlantService().getMyPlant(id);
       // A missing row becomes a blank PlantList, so callers never get null and can test its id
       // instead.
       if(plant==null){
           return new PlantList();
       }else{
           return plant;
       }
    }

    public void savePlant(PlantList plant){
        AppDb.getAppDatabase(context).getPlantService().insert(plant);

    }
}
