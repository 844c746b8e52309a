package com.valtemex.manhairstylephotoeditor.activities;

import android.app.Activity;

public class StartCropActivity extends Activity {
}
