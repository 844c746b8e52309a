package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

public class Activity_MyPhotosactivity extends Activity {
    // The one folder that the crop screen saves into and My Photos lists.
    public static File photosFolder() {
        return new File(Environment.getExternalStorageDirectory(), "MisFotos");
    }
}
