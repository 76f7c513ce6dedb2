/*
 * Runs the photo edit screen: it draws content behind a transparent status bar, reads an image Uri
 * and EditParams from the launching intent, and closes at once if either is missing. Otherwise it
 * passes the Uri to a LoadImageTask through a progress-dialog runner. Each toolbar menu action
 * creates a fresh runner from CommonUtils.createProgressDialog, makes its task the runner's
 * callback and starts it. Every task is given this activity, which exposes cropImageView, imageUri
 * and editParams as public fields.
 */
package com.torlemex.raccoon.lib.imagepickerlite.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlemex.raccoon.lib.imagepickerlite.R$id;
import com.torlemex.raccoon.lib.imagepickerlite.R$layout;
import com.torlemex.raccoon.lib.imagepickerlite.R$menu;
import com.example.raccoon.gallerylite.view.CropImageView;

import unnamed.DialogHolder;
import unnamed.CommonUtils;
import unnamed.CropImageTask;
import unnamed.EditParams;
import unnamed.LoadImageTask;
import unnamed.RotateTask;

public class ImageEditActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {  //照片编辑页面

    /**
     * View that shows the image; it is looked up in onCreate before any task is started.
     */
    public CropImageView cropImageView;

    /**
     * Both values come from the launching intent; imageUri is kept so reset can reload from the
     * same source Uri.
     */
    public Uri imageUri;
    public EditParams editParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_edit_image);
        //FULLSCREEN状态栏
        Window window = getWindow();
        // Lets the layout extend under the status bar while keeping stable insets; with the
        // transparent color set below, the content shows through the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //toolbar
        Toolbar toolbar = findViewById(R$id.toolbar);
        setSupportActionBar(toolbar);
        // Menu clicks come back to onMenuItemClick, and the navigation button only closes the
        // screen.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //imageView
        cropImageView = findViewById(R$id.crop_img_view);
        // The source Uri uses the literal key "EDIT_IMAGE_URI" and the parameters use EditParams'
        // simple class name, so callers must put their extras under these same keys.
        imageUri = getIntent().getParcelableExtra("EDIT_IMAGE_URI");
        editParams = getIntent().getParcelableExtra(EditParams.class.getSimpleName());
        if (imageUri == null || editParams == null) {
            finish();
        } else {
            // The callback is set before execute, so the task is in place when the load runs with
            // imageUri as its only argument.
            DialogHolder runner = CommonUtils.createProgressDialog(this);
            runner.callback = new LoadImageTask(this, imageUri);
            runner.execute(new Uri[]{imageUri});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // edit_menu supplies the crop, rotate and reset items handled in onMenuItemClick.
        getMenuInflater().inflate(R$menu.edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each branch builds a new runner per click, so repeated taps start separate tasks; an
        // unknown id does nothing but is still reported as handled by returning true.
        int itemId = item.getItemId();
        if (itemId == R$id.action_crop) {  //裁剪
            DialogHolder runner = CommonUtils.createProgressDialog(this);
            // Crop and rotate tasks start themselves with the runner after becoming its callback,
            // unlike loading, which goes through runner.execute.
            CropImageTask cropTask = new CropImageTask(this);
            runner.callback = cropTask;
            cropTask.start(runner);
        } else if (itemId == R$id.rotate_btn) { //旋转
            DialogHolder runner = CommonUtils.createProgressDialog(this);
            // The second argument, 1 here and 2 for the other rotate item, is the only difference
            // between the two rotate actions.
            RotateTask rotateTask = new RotateTask(this, 1);
            runner.callback = rotateTask;
            rotateTask.start(runner);
        } else if (itemId == R$id.h_rotate_btn) { //水平旋转
            DialogHolder runner = CommonUtils.createProgressDialog(this);
            RotateTask rotateTask = new RotateTask(this, 2);
            runner.callback = rotateTask;
            rotateTask.start(runner);
        } else if (itemId == R$id.reset_btn) {  //重置
            // Reset repeats the onCreate load from the stored imageUri.
            Uri uri = imageUri;
            DialogHolder runner = CommonUtils.createProgressDialog(this);
            runner.callback = new LoadImageTask(this, uri);
            runner.execute(new Uri[]{uri});
        }
        return true;
    }
}
