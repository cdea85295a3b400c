/*
 * Holds only an Android Context field and has no behaviour.
 */
package org.garraro.home.db;

import android.content.Context;

public class APi_PlantList{

    Context context;

}
