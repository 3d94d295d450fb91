// Stand-in for Multiple Image Select's AlbumSelectActivity (com.darsh.multipleimageselect), which no
// reachable registry serves. Shows the gallery's images (MediaStore) in a grid; the user ticks up to
// the "limit" extra and "Done" returns RESULT_OK with an ArrayList<Image> in the "images" extra.
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one flat grid of every gallery image, while the library first lists albums and opens a
 * second screen for the images of the chosen one.
 */
public class AlbumSelectActivity extends Activity {

    private final List<Image> images = new ArrayList<>();
    private final Set<Image> selected = new LinkedHashSet<>();
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int limit;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);
        loadImages();

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return images.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumSelectActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Image image = images.get(position);
                view.setTag(image);
                view.setImageDrawable(null);
                view.setAlpha(selected.contains(image) ? 0.4f : 1f);
                loadThumbnail(view, image);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Image image = images.get(position);
            if (selected.remove(image)) {
                view.setAlpha(1f);
            } else if (selected.size() < limit) {
                selected.add(image);
                view.setAlpha(0.4f);
            } else {
                Toast.makeText(this, "You can select up to " + limit + " images", Toast.LENGTH_SHORT).show();
            }
            done.setText("Done (" + selected.size() + ")");
        });

        done = new Button(this);
        done.setText("Done (0)");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", new ArrayList<>(selected)));
            finish();
        });
        TextView empty = new TextView(this);
        empty.setText("No images");
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(Color.GRAY);
        FrameLayout gridFrame = new FrameLayout(this);
        gridFrame.addView(grid);
        gridFrame.addView(empty);
        grid.setEmptyView(empty);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(gridFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(column);
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (path != null) images.add(new Image(cursor.getLong(0), cursor.getString(1), path));
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "No permission to read images", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadThumbnail(final ImageView view, final Image image) {
        loader.execute(() -> {
            Bitmap bitmap;
            try {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id);
                bitmap = getContentResolver().loadThumbnail(uri, new android.util.Size(256, 256), null);
            } catch (Exception e) {
                return;
            }
            main.post(() -> {
                if (view.getTag() == image) view.setImageBitmap(bitmap);
            });
        });
    }
}
