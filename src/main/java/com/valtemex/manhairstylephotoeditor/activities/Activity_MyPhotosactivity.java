/*
 * Lists the files in the shared photos folder on external storage once, while the screen is
 * created, and shows each one as a square thumbnail in a grid. onCreate fills photos before it
 * sets the adapter, and the adapter reads that array by position for both its count and its items.
 * Files saved later appear only when the screen is created again; StartCropActivity writes into
 * the same folder through photosFolder.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.appsesencialesx.barbasestilosypeinados.R;

import java.io.File;

public class Activity_MyPhotosactivity extends Activity {
    /**
     * Side in pixels of each thumbnail: extractThumbnail scales the decoded picture to cover a 200
     * by 200 square and keeps the middle, so a 40 by 20 photo also comes out 200 by 200.
     */
    public static final int THUMBNAIL_SIZE = 200;
    public File[] photos;

    // The one folder that the crop screen saves into and My Photos lists.
    public static File photosFolder() {
        return new File(Environment.getExternalStorageDirectory(), "MisFotos");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        // listFiles returns null when the folder does not exist yet.
        File[] files = photosFolder().listFiles();
        // The empty array keeps getCount at 0, which is what makes the grid show its empty view.
        this.photos = files == null ? new File[0] : files;
        GridView grid = (GridView) findViewById(R.id.photos_grid);
        // The grid shows the no_photos line in its place while it has no photos.
        grid.setEmptyView(findViewById(R.id.no_photos));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return Activity_MyPhotosactivity.this.photos.length;
            }

            @Override
            public Object getItem(int position) {
                return Activity_MyPhotosactivity.this.photos[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the view the grid hands back; the cast holds because this adapter only
                // ever makes ImageViews.
                ImageView thumbnail = convertView == null ? new ImageView(Activity_MyPhotosactivity.this) : (ImageView) convertView;
                thumbnail.setAdjustViewBounds(true);
                // Each bind decodes the whole file again, with no cache, so scrolling back to a
                // photo reads it from storage once more.
                thumbnail.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(Activity_MyPhotosactivity.this.photos[position].getPath()), THUMBNAIL_SIZE, THUMBNAIL_SIZE));
                return thumbnail;
            }
        });
    }
}
