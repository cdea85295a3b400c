/*
 * Dashboard card for the signed-in user's plant that switches between a detail panel and a
 * no-plant panel with a create button. On creation it first draws from the local database, then
 * asks the server for the user's plant. A server copy with a positive id is stored locally and the
 * card is redrawn from the database. The two buttons open the plant upload screen or the plant
 * detail screen.
 */
package org.garraro.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.http.connect.HttpGet;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;
import org.garraro.home.db.Db_LocalPlantList;
import org.garraro.json.JParser;
import org.garraro.models.AppStatic;
import org.garraro.models.PlantList;
import org.garraro.my.ui.MyPlant_Detail;
import org.garraro.my.ui.Up_Plant;
import org.garraro.utils.PicassoSetter;

public class Dboard_MyPlant extends Fragment {
    View root;
    LinearLayout layout_plant_detail, layout_no_plant;
    /**
     * Holds the last plant read, either from the local store or from the server response.
     */
    PlantList plant;
    Button btn_view_my_plant, btn_create_plant;
    ImageView img_plant;
    TextView l_last_update,l_plant_date,l_plant_name;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.main_page_myplant, container, false);
            init();
        }

        return root;
    }

    private void init() {
        layout_plant_detail = root.findViewById(R.id.layout_plant_detail);
        layout_no_plant = root.findViewById(R.id.layout_no_plant);
        btn_create_plant = root.findViewById(R.id.btn_create_plant);
        btn_view_my_plant = root.findViewById(R.id.btn_view_my_plant);

        img_plant=root.findViewById(R.id.img_plant);
        l_plant_name=root.findViewById(R.id.l_plant_name);
        l_last_update=root.findViewById(R.id.l_last_update);
        l_plant_date=root.findViewById(R.id.l_plant_date);

        // The local check runs before the network call, so the card shows stored data while the
        // request is pending.
        checkPlant();
        setActions();
        pullPlant();
    }

    private void checkPlant() {

        plant = new Db_LocalPlantList(getActivity()).getPlant();
        // An id of 0 selects the no-plant panel and hides the details.
        if (plant.getId() == 0) {
            layout_plant_detail.setVisibility(View.GONE);
            layout_no_plant.setVisibility(View.VISIBLE);
        } else {
            layout_plant_detail.setVisibility(View.VISIBLE);
            layout_no_plant.setVisibility(View.GONE);

            PicassoSetter.set(getActivity(),plant.getPhoto(),R.drawable.img_default_blank,img_plant);
            l_plant_name.setText(plant.getPlantName());
            l_last_update.setText("00-00-0000");
            l_plant_date.setText("00-00-0000");
        }
    }

    private void pullPlant() {

        new HttpGet(getActivity())
                .setUrl("http://community-portal.example/?url=plant/plant_by_users/"+ AppStatic.getUsers().getId())
                .getResponse(json -> {
                    JParser<PlantList> parser = new JParser<>(PlantList.class).setJSON(json);
                    if (parser.getIntSuccess() > 0) {
                        plant = parser.getModel();
                        // Only a positive id is saved, so a server answer without a plant never
                        // overwrites a stored one.
                        if (plant.getId() > 0) {
                            new Db_LocalPlantList(getActivity()).savePlant(plant);
                            // checkPlant reads again from the database instead of using the parsed
                            // object, so the card shows what the local store returns after the
                            // insert.
                            checkPlant();
                        }
                    }

                });
    }

    private void setActions() {
        btn_create_plant.setOnClickListener(view -> {
            new FragmentOpener(getActivity()).Open(new Up_Plant());
        });
        btn_view_my_plant.setOnClickListener(view -> {
            new FragmentOpener(getActivity()).Open(new MyPlant_Detail());
        });
    }
}
