/*
 * Creates a plant entry from a camera photo. The camera's returned bitmap is written to
 * capture.jpg in the app files directory, then cropped in place by uCrop. Next the cropped image
 * is shown and the name, date and description form is revealed. Saving posts the plant record,
 * including a photo URL built from remoteFile. Only after the server responds is the local
 * capture.jpg uploaded to S3 under that same key. Finishing the upload pops this screen off the
 * back stack. Each step relies on the file path and key set in init.
 */
package org.garraro.my.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.peasx.app.droidglobal.http.connect.HttpPost;
import com.peasx.app.droidglobal.http.connect.NetRequest;
import com.peasx.app.droidglobal.ui.util.TViewValue;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.garraro.R;
import org.garraro.models.AppStatic;
import org.garraro.models.PlantList;
import org.garraro.models.Users;
import org.garraro.my.file.BitmapToFile;
import org.garraro.s3.upload.S3Upload;
import org.garraro.utils.DateTimes;
import org.garraro.utils.Permissions;
import org.garraro.utils.PicassoSetter;

public class Up_Plant extends Fragment {

    View root;
    LinearLayout layout_image_upload, layout_plant_create,layout_submit_btn;
    ImageButton btn_upload;
    Button btn_save;
    AppCompatEditText tf_name,tf_date, tf_descr;
    /**
     * One request code serves both the camera permission request and the camera activity result.
     */
    static final int OPEN_CAMERA = 100;
    Bitmap  capturedImage;
    ImageView img_display;
    /**
     * localFile is a bare name for BitmapToFile. localFileFullPath is the same file as an absolute
     * path, used for cropping and upload.
     */
    String  remoteFile = "",  localFile = "", localFileFullPath="";
    Users users = new Users();
    PlantList plant = new PlantList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.plant_add, container, false);
            init();
        }
        return root;
    }

    private void init() {
        users = AppStatic.getUsers();

        localFile = "capture.jpg";
        // The path is built the way BitmapToFile builds its target, so the crop and the upload
        // read the file that was just written.
        localFileFullPath = getActivity().getFilesDir()+"/"+localFile;

        // The key depends only on the user id, zero-padded to eight digits; for example, id 42
        // gives "myplant_00000042.jpg".
        remoteFile      = "myplant_"+String.format("%08d", users.getId())+".jpg";

        layout_image_upload = root.findViewById(R.id.layout_image_upload);
        layout_plant_create = root.findViewById(R.id.layout_plant_create);
        layout_submit_btn   =root.findViewById(R.id.layout_submit_btn);
        img_display         = root.findViewById(R.id.img_display);
        btn_upload          = root.findViewById(R.id.btn_upload);
        btn_save            = root.findViewById(R.id.btn_save);

        tf_name             = root.findViewById(R.id.tf_name);
        tf_date             = root.findViewById(R.id.tf_date);
        tf_descr            = root.findViewById(R.id.tf_descr);

        setAction();
    }

    private void setAction()
    {
        btn_upload.setOnClickListener(V->openCamera());
        btn_save.setOnClickListener(V->saveToDb());
         // Removes a capture left from an earlier visit, since every capture and crop reuses the
         // same file name.
         if(new File(localFileFullPath).exists()){
             new File(localFileFullPath).delete();
         }
    }

    private void openCamera()
    {
        // If the check fails, the camera is launched from onRequestPermissionsResult once the user
        // grants access.
        if(Permissions.checkCamera(getActivity(),OPEN_CAMERA)){
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), OPEN_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked before launching the camera.
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), OPEN_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result goes to startCrop whatever its result code. An intent that is null or
        // has no extras ends in the catch there, and the failure is only logged.
        if (requestCode == OPEN_CAMERA) {
            startCrop(data);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            PicassoSetter.set(getActivity(), resultUri, R.drawable.img_default_blank, img_display);
            // Once a crop succeeds, the image picker is hidden and the form and submit button are
            // shown.
            layout_plant_create.setVisibility(View.VISIBLE);
            layout_submit_btn.setVisibility(View.VISIBLE);
            layout_image_upload.setVisibility(View.GONE);

        } else {
            Log.d(NetRequest.TAG, "Error in loading/cropping image");
        }
    }

    private void startCrop(Intent data)
    {
        try {
            // With no output Uri in the capture intent, the camera app returns a small bitmap in
            // the "data" extra.
            capturedImage = (Bitmap) data.getExtras().get("data");
            // get() waits on the calling thread until the JPEG is written, so uCrop starts only
            // after the file exists.
            if( Executors.newSingleThreadExecutor()
                            .submit(new BitmapToFile(getActivity(), capturedImage, localFile)).get()){
                // Source and destination are the same file, so the crop overwrites capture.jpg,
                // which uploadFile later sends.
                UCrop.of(Uri.fromFile(new File(localFileFullPath)), Uri.fromFile(new File(localFileFullPath)))
                        .withAspectRatio(6, 4)
                        .withMaxResultSize(700, 500)
                        .start(getActivity(), this, UCrop.REQUEST_CROP);
                Log.d(NetRequest.TAG, "image loaded in ucrop ");

            }
        } catch (Exception e) {
            Log.d(NetRequest.TAG, "Error in loading/cropping image:: "+e.toString());
        }
    }

    /**
     * Uploads whatever is at localFileFullPath under remoteFile. It is reached only from the save
     * response callback.
     */
    public void uploadFile() {
        File file = new File(localFileFullPath);
        new S3Upload(getActivity()).uploadImage(file,remoteFile, new  OnFileTrans());

    }

    /**
     * Listens for the S3 transfer and pops this screen when the upload completes. getActivity is
     * checked because the fragment may already be detached.
     */
    class OnFileTrans implements TransferListener{

        @Override
        public void onStateChanged(int id, TransferState state) {
          if(state== TransferState.COMPLETED && getActivity() != null)
          {
              getActivity().getSupportFragmentManager().popBackStack();

          }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

        }

        @Override
        public void onError(int id, Exception ex) {

        }
    }

    private void saveToDb()
    {
        // Disabled before the request so a second tap cannot post the record twice. Nothing here
        // enables it again.
        btn_save.setEnabled(false);

        Map<String, Object> map = new HashMap<>();
                            map.put("USER_ID", ""+users.getId());
                            // The date field is parsed with the pattern dd/MM/yyyy and sent as a
                            // millisecond value in string form.
                            map.put("PLANT_DATE", ""+new DateTimes().getMillis(TViewValue.getString(tf_date), "dd/MM/yyyy"));
                            map.put("NAME", TViewValue.getString(tf_name));
                            // Each single space becomes a hyphen before lowercasing; for example,
                            // "Red Rose" gives "red-rose", and "Red  Rose" gives "red--rose".
                            map.put("ALT_NAME", TViewValue.getString(tf_name).replaceAll(" ","-").toLowerCase());
                            // The record points at the S3 key before the image is uploaded, so the
                            // URL refers to the file only after uploadFile completes.
                            map.put("PHOTO", "https://media-bucket.example/app-media/images/"+remoteFile);
                            map.put("DESCRIPTION", TViewValue.getString(tf_descr));
                            map.put("IS_ACTIVE", "1");

        new HttpPost(getActivity())
                .setParams(map)
                .setUrl("http://app-backend.example/?url=db_in/save/PLANT_LIST")
                .getResponse(s -> {
                    Log.d("RESP", "savetoDb: "+s);
                   // The upload starts whatever the response text is, since s is only logged.
                   uploadFile();
                });
    }
}
