/*
 * Shows a picture named by a file path and, when save is tapped, cuts out its centred square,
 * writes it as a new JPEG into the My Photos folder and opens My Photos. The bitmap is decoded
 * once in onCreate and kept in picture, which saveCrop reads later. A path that does not decode
 * ends the screen before the layout is set, so the save button is wired only when a picture
 * exists.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.appsesencialesx.barbasestilosypeinados.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StartCropActivity extends Activity {
    public Bitmap picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeActivity passes the file path of the camera's or the gallery's picture as "picture".
        this.picture = BitmapFactory.decodeFile(getIntent().getStringExtra("picture"));
        // decodeFile gives null for a missing file, a null extra or data it cannot read; returning
        // here keeps the save button from being set up.
        if (this.picture == null) {
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_start_crop);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(this.picture);
        findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StartCropActivity.this.saveCrop();
            }
        });
    }

    // Crops the picture to its centred square, writes it as a JPEG under a new name into the My
    // Photos folder and opens My Photos.
    public void saveCrop() {
        int side = Math.min(this.picture.getWidth(), this.picture.getHeight());
        // Example: a 40 by 20 picture gives side 20, x offset (40 - 20) / 2 = 10 and y offset 0,
        // so the middle 20 by 20 is kept; with an odd difference the integer division leaves the
        // extra pixel on the right or bottom.
        Bitmap square = Bitmap.createBitmap(this.picture, (this.picture.getWidth() - side) / 2, (this.picture.getHeight() - side) / 2, side, side);
        File folder = Activity_MyPhotosactivity.photosFolder();
        // The result is not checked: if the folder still does not exist, createTempFile throws and
        // the catch below shows the error.
        folder.mkdirs();
        // createTempFile picks a "foto_...jpg" name that is not yet in the folder, so saves never
        // replace each other.
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("foto_", ".jpg", folder))) {
            square.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Error al guardar la foto", Toast.LENGTH_SHORT).show();
            // On failure the user stays on this screen and can tap save again.
            return;
        }
        // This screen is not finished, so back from My Photos returns to the crop.
        startActivity(new Intent(this, Activity_MyPhotosactivity.class));
    }
}
