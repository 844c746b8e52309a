/*
 * Runs StartCropActivity on a real PNG and on a path with no file. open builds the launch intent
 * with the "picture" extra in the form HomeActivity passes it. The first test writes a 40 by 20
 * PNG, taps save and checks that the single file saved into My Photos decodes to 20 by 20 and that
 * My Photos was started next. The second checks that a path that does not decode shows the
 * no-image toast and closes the screen.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.appsesencialesx.barbasestilosypeinados.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// NATIVE graphics decodes files for real: LEGACY answers a bitmap even for a missing file.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCropActivityTest {
    private StartCropActivity open(String path) {
        // The extra key must be "picture", the one StartCropActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartCropActivity.class).putExtra("picture", path);
        return Robolectric.buildActivity(StartCropActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndSavesItsSquareIntoMyPhotos() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Wider than tall on purpose, so the crop has to cut 10 pixels from each side.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartCropActivity crop = open(file.getAbsolutePath());
        assertNotNull(((ImageView) crop.findViewById(R.id.crop_image)).getDrawable());
        crop.findViewById(R.id.btn_save).performClick();
        File[] saved = Activity_MyPhotosactivity.photosFolder().listFiles();
        // Exactly one file, which expects the folder to be empty when the test starts.
        assertEquals(1, saved.length);
        Bitmap square = BitmapFactory.decodeFile(saved[0].getPath());
        // min(40, 20) = 20, so both sides of the saved square are 20.
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        // Save leads on to My Photos as the next started screen.
        assertEquals(Activity_MyPhotosactivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFileShowsNoImageAndFinishes() {
        // No file is written at this path, so decodeFile gives null.
        StartCropActivity crop = open("/sdcard/missing.jpg");
        assertEquals(crop.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }
}
