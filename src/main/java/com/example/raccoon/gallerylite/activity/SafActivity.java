package com.example.raccoon.gallerylite.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks an image through the system document picker (the storage access framework), then opens
 * CropActivity on it in SAF mode with the crop settings this screen was started with. A 329 result
 * from the crop is passed back to this activity's caller; a cancelled pick or crop just closes.
 */
public class SafActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the picker or the crop.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            startActivityForResult(pick, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The caller's extras, CROP_CONFIG_KEY among them, go on to the crop screen.
            Intent intent = getIntent();
            intent.setClass(this, CropActivity.class);
            intent.putExtra("SAF_MODE_KEY", true);
            intent.putExtra("INTENT_IMAGE_URI_KEY", data.getData());
            startActivityForResult(intent, 123);
            return;
        }
        if (requestCode == 123 && resultCode == 329) {
            setResult(329, data);
        }
        finish();
    }
}
