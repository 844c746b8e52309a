/*
 * Checks the My Photos grid against the real folder on Robolectric's external storage: two saved
 * JPEGs give two items, a drawn thumbnail and a hidden empty line, while a folder without files
 * shows that line. NATIVE graphics makes the JPEGs encode and decode for real. The second test
 * expects the folder to hold no files when it starts.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.appsesencialesx.barbasestilosypeinados.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_MyPhotosactivityTest {
    @Test
    public void gridShowsEachSavedPhoto() throws Exception {
        File folder = Activity_MyPhotosactivity.photosFolder();
        // The folder must exist before files can be written into it.
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // A 30 by 30 blank bitmap is enough, as only decoding and thumbnailing are
                // checked.
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Activity_MyPhotosactivity photos = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        GridView grid = photos.findViewById(R.id.photos_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Passing a null convertView makes the adapter build a new ImageView and decode the second
        // file into it.
        assertNotNull(((ImageView) grid.getAdapter().getView(1, null, grid)).getDrawable());
        // setEmptyView hides the no_photos line once the adapter reports items.
        assertEquals(View.GONE, photos.findViewById(R.id.no_photos).getVisibility());
    }

    @Test
    public void withoutPhotosTheEmptyLineShows() {
        Activity_MyPhotosactivity photos = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        assertEquals(View.VISIBLE, photos.findViewById(R.id.no_photos).getVisibility());
    }
}
