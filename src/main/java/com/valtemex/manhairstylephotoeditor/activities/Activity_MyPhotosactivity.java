package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;

public class Activity_MyPhotosactivity extends Activity {
}
