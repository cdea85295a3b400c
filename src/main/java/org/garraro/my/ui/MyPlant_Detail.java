/*
 * Shows one plant's name, description and photo, taken from a local database, with buttons that
 * open the photo and video upload screens. The layout is inflated and wired only on the first
 * onCreateView. Later calls return the same root view, so the views found in init stay bound to
 * it. Loading data and attaching click handlers both happen inside that single init pass.
 */
package org.garraro.my.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import org.garraro.R;
import org.garraro.home.db.Db_LocalPlantList;
import org.garraro.models.PlantList;
import org.garraro.utils.PicassoSetter;

public class MyPlant_Detail extends Fragment {

    View root;

    ImageView img_plant;
    TextView l_plant_name, l_plant_date,l_description;
    Button   btn_up_photo, btn_up_video;
    PlantList plantList = new PlantList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeping root across calls means returning to this fragment reuses the inflated view, and
        // the plant is not reloaded.
        if (root == null) {
            root = inflater.inflate(R.layout.plant_detail, container, false);
            init();
        }
        return root;
    }

    private void init() {
        img_plant = root.findViewById(R.id.img_plant);
        l_plant_name = root.findViewById(R.id.l_plant_name);
        l_plant_date = root.findViewById(R.id.l_plant_date);
        l_description  = root.findViewById(R.id.l_description);

        btn_up_photo = root.findViewById(R.id.btn_up_photo);
        btn_up_video = root.findViewById(R.id.btn_up_video);

        loadPlant();
        setActions();
    }

    private void loadPlant()
    {
       // getPlant is called with no argument, so which plant appears is decided entirely inside
       // Db_LocalPlantList.
       plantList = new Db_LocalPlantList(getActivity()).getPlant();
       l_plant_name.setText(plantList.getPlantName());
       // The date label is cleared rather than filled from the loaded plant.
       l_plant_date.setText("");
       l_description.setText(plantList.getDescription());
        PicassoSetter.set(getActivity(), plantList.getPhoto(), R.drawable.img_default_blank,img_plant);
    }

    private void setActions()
    {
        // Each tap builds a new upload fragment instance and hands it to FragmentOpener.
        btn_up_photo.setOnClickListener(V-> new FragmentOpener(getActivity()).Open(new Up_Photo()));
        btn_up_video.setOnClickListener(V-> new FragmentOpener(getActivity()).Open(new Up_Video()));
    }
}
