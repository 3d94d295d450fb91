/*
 * Shows users from a dashboard list as clustered markers on a Google map, each drawn with a
 * profile picture and name. startDemo creates the ClusterManager and setLiveData wires the
 * renderer and click listeners, so startDemo has to run first. Either method then starts
 * ImageDowanload, which builds a marker bitmap for each user off the UI thread and replaces the
 * cluster items when it finishes. Clusters of three or more are drawn as a count badge, and
 * tapping one zooms to the bounds of its members. A helper also writes a bitmap to app-private
 * storage as a JPEG.
 */
package com.fenratec.salestrendz.dashBoard;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.model.dashboard.DashBoardUserModel;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DashBoardLiveMapMarker extends AttendaceLiveTrackingActivity implements ClusterManager.OnClusterClickListener<DashBoardUserModel>,
        ClusterManager.OnClusterInfoWindowClickListener<DashBoardUserModel>, ClusterManager.OnClusterItemClickListener<DashBoardUserModel>, ClusterManager.OnClusterItemInfoWindowClickListener<DashBoardUserModel> {

    /**
     * Assigned only in startDemo; setLiveData and the PersonRenderer constructor both dereference
     * it.
     */
    private ClusterManager<DashBoardUserModel> mClusterManager;
    private Random mRandom = new Random(1984);
    /**
     * Starts as the inherited dashBoardUserModelsList when the activity is constructed, is
     * replaced by setLiveData, and is the list ImageDowanload reads and fills.
     */
    List<DashBoardUserModel> userModel = dashBoardUserModelsList;
    private Disposable disposable;
    /**
     * Decides whether an empty result in onPostExecute still resets the renderer and reclusters.
     */
    Boolean isLiveData = false;

    @Override
    protected void startDemo() {
        // Initial camera at a fixed point, zoom 9.5; onPostExecute moves it again when there are
        // users.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.503186, -0.126446), 9.5f));
        mClusterManager = new ClusterManager<DashBoardUserModel>(this, mMap);
        isLiveData = false;
        // On this path no renderer or click listeners are attached, so markers use the library
        // defaults.
        new ImageDowanload().execute();
    }

    @Override
    protected void setLiveData(List<DashBoardUserModel> userModel) {
        isLiveData = true;
        mClusterManager.setRenderer(new PersonRenderer());
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        // This reclusters the old items; the new list only becomes the cluster items when the
        // download task finishes.
        mClusterManager.cluster();
        this.userModel = userModel;
        new ImageDowanload().execute();
    }

    @Override
    public boolean onClusterClick(Cluster<DashBoardUserModel> cluster) {
        // Show a toast with some info when the cluster is clicked.
        String user_name = cluster.getItems().iterator().next().user_name;
        // For a cluster of 5 whose first member is Sam, the toast reads "5 (including Sam)".
        Toast.makeText(this, cluster.getSize() + " (including " + user_name + ")", Toast.LENGTH_SHORT).show();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();
        // Animate camera to the bounds
        try {
            // The 100 px padding keeps edge markers off the screen border; any failure to animate
            // is printed and the tap is still consumed.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so the map runs no default marker handling.
        return true;
    }

    /**
     * Runs on the shared userModel list: the progress indicator is shown first, bitmaps are built
     * in the background, and the result replaces the cluster items on the UI thread.
     */
    class ImageDowanload extends AsyncTask<String, String, List<DashBoardUserModel>> {
        public ImageDowanload(List<DashBoardUserModel> userModel) {
        }

        public ImageDowanload() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }

        @Override
        protected void onPostExecute(List<DashBoardUserModel> userModel) {
            super.onPostExecute(userModel);
            // Clearing first means repeated runs replace the markers rather than adding
            // duplicates.
            mClusterManager.clearItems();
            mClusterManager.addItems(userModel);
            // Move the camera to the first marker.
            if (userModel.size() > 0) {
                // Zoom 1.0 is close to a whole-world view, centred on the first user.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(userModel.get(0).getPosition(), 1.0f);
                mMap.animateCamera(cu);
            } else if (isLiveData) {
                mClusterManager.setRenderer(new PersonRenderer());
                mClusterManager.cluster();
            }
            showProgress(false);
        }

        @Override
        protected List<DashBoardUserModel> doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // Each user is handled in turn, and the model's bitmap field is overwritten in
                // place, so the returned list is the same list instance.
                for (int i = 0; i < userModel.size(); i++) {
                    if (userModel.get(i).selfi_imageurl != null &&
                            !userModel.get(i).selfi_imageurl.isEmpty() &&
                            !userModel.get(i).selfi_imageurl.equalsIgnoreCase("https://cdn.example/selfi/org/")) {
                        try {
                            // get() blocks until Glide has loaded and scaled the image to 200×200;
                            // this is acceptable only because it runs on the background thread.
                            bitmap = Glide.with(getApplicationContext()).asBitmap().load(userModel.get(i).selfi_imageurl).into(200, 200).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_profile);
                        }
                    } else
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_profile);

                    // createCustomMarker combines the photo and the user name into the bitmap that
                    // PersonRenderer later uses as the marker icon.
                    userModel.get(i).bitmap = createCustomMarker(DashBoardLiveMapMarker.this, bitmap, userModel.get(i).user_name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userModel;
        }
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<DashBoardUserModel> cluster) {
        // Does nothing.
    }

    @Override
    public boolean onClusterItemClick(DashBoardUserModel personItem) {
        // Does nothing.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(DashBoardUserModel personItem) {
        // Does nothing.
    }

    /**
     * Decides how single users and groups are drawn, using the bitmaps that ImageDowanload stored
     * on each model.
     */
    private class PersonRenderer extends DefaultClusterRenderer<DashBoardUserModel> {
        private final IconGenerator mIconGenerator = new IconGenerator(getApplicationContext());
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());

        public PersonRenderer() {
            super(getApplicationContext(), mMap, mClusterManager);

            // The cluster badge is the multi_profile layout, with the member count put into it as
            // text.
            mClusterIconGenerator.setContentView(getLayoutInflater().inflate(R.layout.multi_profile, null));
            getResources().getDimension(R.dimen.pad_10dp);
        }

        /**
         * Users with a prepared bitmap get it as their icon and their name as the info-window
         * title; otherwise the marker options keep their defaults.
         */
        @Override
        protected void onBeforeClusterItemRendered(DashBoardUserModel personItem, MarkerOptions markerOptions) {
            // Draw a single person.
            // Set the info window to show their name.
            if (personItem.bitmap != null)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(personItem.bitmap))
                        .title(personItem.user_name);
            else
                getResources().getDrawable(R.drawable.ic_profile).setBounds(0, 0, R.dimen.pad_80dp, R.dimen.pad_80dp);

        }

        /**
         * Collects a drawable for each member, either its marker bitmap or ic_profile, but the
         * icon that gets set is only the count badge.
         */
        @Override
        protected void onBeforeClusterRendered(Cluster<DashBoardUserModel> cluster, MarkerOptions markerOptions) {
            // Draw multiple people.
            // Note: this method runs on the UI thread. Don't spend too much time in here.
            List<Drawable> profilePhotos = new ArrayList<Drawable>(cluster.getSize());
            for (DashBoardUserModel p : cluster.getItems()) {
                Log.d("onBEforecluster ", p.user_name);
                if (p.bitmap != null) {
                    profilePhotos.add(new BitmapDrawable(p.bitmap));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_profile);
                    drawable.setBounds(0, 0, R.dimen.pad_80dp, R.dimen.pad_80dp);
                    profilePhotos.add(drawable);
                }

            }

            // For a cluster of 7 the badge text is "7"; if no icon comes back, the default cluster
            // marker stays.
            Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            if (icon != null) markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        /**
         * Sizes 1 and 2 map to false and any larger size to true, so pairs appear as two separate
         * person markers.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Only groups of three or more are drawn as a cluster.
            return cluster.getSize() == 1 || cluster.getSize() == 2 ? false : cluster.getSize() > 0;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the user id into the app-private
     * "Images" directory, records the absolute path on the model and returns it as a Uri.
     */
    protected Uri saveImageToInternalStorage(UserModel userModel, Bitmap bitmap) {
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // The below line returns a directory in internal storage
        File file = wrapper.getDir("Images", MODE_PRIVATE);

        // Create a file to save the image
        file = new File(file, userModel.getUser_id() + ".jpg");

        try {
            // Initialize a new OutputStream
            OutputStream stream = null;

            // An IOException during open, compress or close is printed, and the path is still
            // recorded and returned.
            stream = new FileOutputStream(file);
            // Compress the bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Flushes the stream
            stream.flush();
            // Closes the stream
            stream.close();
        } catch (IOException e) // Catch the exception
        {
            e.printStackTrace();
        }

        // Parse the file path to a uri
        Uri savedImageURI = Uri.parse(file.getAbsolutePath());
        System.out.println("Absout PAth " + file.getAbsolutePath());
        // The path is stored even if writing failed, so callers cannot tell from it that the file
        // exists.
        userModel.setImagePath(file.getAbsolutePath());
        // Return the saved image Uri
        return savedImageURI;
    }


}
