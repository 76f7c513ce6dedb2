/*
 * Lets the user crop one image named by the launching intent, either a file path or, in SAF mode,
 * a content Uri. Each time the activity resumes, LoadImageTask decodes the image off the main
 * thread and gives it to the CropImageView. Toolbar items then start RotateTask or SaveCropTask,
 * which share the bitmap field, the progress dialog and the runningTasks counter. SaveCropTask
 * reshapes the cropped bitmap as cropConfig asks, then returns the resulting path to the caller
 * under result code 329 and finishes.
 */
package com.example.raccoon.gallerylite.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.gallerylite.R;
import com.example.raccoon.gallerylite.view.CropImageView;

import java.io.IOException;
import java.util.Date;

import unnamed.ParcelableSettings;

public class CropActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Each of the three tasks shows this dialog in onPreExecute and dismisses it in onPostExecute.
     */
    public ProgressDialog progressDialog;
    public CropImageView cropImageView;
    /**
     * Read from the intent; width and height drive rescaling, avatarVisible and scale drive
     * shaping, ratio goes to the view, and title and subtitle are the two save arguments.
     */
    public ParcelableSettings cropConfig;
    /**
     * The image now in the view; load and rotate results replace it, so each rotation starts from
     * the last one.
     */
    public Bitmap bitmap;
    public String imagePath;
    public Uri imageUri;
    public boolean safMode;
    /**
     * Raised in onPreExecute and lowered in onPostExecute of SaveCropTask and RotateTask, both on
     * the main thread; onDestroy checks it before recycling.
     */
    private int runningTasks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // These flags let the layout extend under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar colour to
        // take effect.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_crop);
        // All extras are read here, before onResume starts the first LoadImageTask that depends on
        // them; a missing SAF_MODE_KEY defaults to false, which means imagePath is used.
        cropConfig = (ParcelableSettings) getIntent().getParcelableExtra("CROP_CONFIG_KEY");
        progressDialog = new ProgressDialog(this);
        imagePath = getIntent().getStringExtra("INTENT_IMAGE_PATH");
        imageUri = getIntent().getParcelableExtra("INTENT_IMAGE_URI_KEY");
        safMode = getIntent().getBooleanExtra("SAF_MODE_KEY", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more_vert_black_24dp));
        getDelegate().setSupportActionBar(toolbar);
        // Routes crop, rotate, mirror and reset items to onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropActivity.this.finish();
            }
        });

        cropImageView = findViewById(R.id.gallery_img);

    }

    /**
     * 将剪切好的图片保存到文件
     */
    public class SaveCropTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("裁剪中...");
            progressDialog.show();
            runningTasks++;
        }

        /**
         * Runs the crop pipeline on a worker thread; params[0] and params[1] are cropConfig.title
         * and the file name from onMenuItemClick.
         */
        @Override
        public String doInBackground(String... params) {
            String result = null;
            try {
                Bitmap croppedBitmap = cropImageView.getCropBitmap();
                // Rescaling happens only when both sizes are nonzero, so width 200 with height 0
                // skips it; the crop is saved first and decoded back from the returned path with
                // width and height as bounds.
                if (cropConfig.height != 0 && cropConfig.width != 0) {
                    String temp = PayResultActivity.Helpers.saveBitmapAsPng(croppedBitmap, params[0], params[1]);
                    croppedBitmap = PayResultActivity.Helpers.decodeScaledBitmap(temp, cropConfig.width, cropConfig.height);
                }
                // The circle step runs before corner rounding, so both can apply to the same
                // bitmap.
                if (cropConfig.avatarVisible) {
                    croppedBitmap = PayResultActivity.Helpers.toCircleBitmap(croppedBitmap);
                }
                float cornerPercent = cropConfig.scale;
                // scale is passed as the corner percent; 0 turns rounding off.
                if (cornerPercent != 0) {
                    croppedBitmap = PayResultActivity.Helpers.roundCornerBitmap(croppedBitmap, cornerPercent);
                }
                // The final save uses the same two arguments as the first one; any exception in
                // the chain leaves result null.
                result = PayResultActivity.Helpers.saveBitmapAsPng(croppedBitmap, params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String resultPath) {
            super.onPostExecute(resultPath);
            progressDialog.dismiss();
            runningTasks--;
            // Null keeps the activity open with a failure toast; otherwise the path goes back
            // under INTENT_CROP_FILE_PATH with code 329, which GalleryActivity checks and passes
            // on.
            if (resultPath == null) {
                Toast.makeText(CropActivity.this, "失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CropActivity.this, "裁剪成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("INTENT_CROP_FILE_PATH", resultPath);
                CropActivity.this.setResult(329, intent);
                CropActivity.this.finish();
            }
        }
    }

    /**
     * Transforms the current bitmap off the main thread: type 1 rotates by 90 degrees and type 2
     * mirrors it left to right; a null bitmap or any other type gives null, and the view is then
     * left unchanged.
     */
    public class RotateTask extends AsyncTask<Integer, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("加载图片中...");
            progressDialog.show();
            runningTasks++;
        }

        @Override
        public Bitmap doInBackground(Integer... type) {
            Bitmap result = null;

            if (bitmap != null) {
                switch (type[0]) {
                    case 1:
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        // Covers the whole source, so a 400×300 bitmap comes back as 300×400.
                        result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        break;
                    case 2:
                        Matrix mt = new Matrix();
                        mt.setScale(-1, 1);//横向翻转
                        result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mt, false);
                        break;
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            runningTasks--;
            // Storing the result as the new source makes taps add up, so two rotate taps give 180
            // degrees.
            if (bitmap != null) {
                CropActivity.this.bitmap = bitmap;
                cropImageView.setBitmap(bitmap);
            }
        }
    }

    /**
     * Used both on every resume and for reset, so reset decodes the source again and drops earlier
     * rotations.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("加载图片中...");
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... sizeInfo) {
            Bitmap result = null;
            if (safMode) {
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    // Opens the Uri read-only; an IOException leaves result null, which
                    // onPostExecute treats as a load failure.
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                    result = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // 1080 and 1920 are passed as the decode bounds for path mode; SAF mode decodes
                // without bounds.
                result = PayResultActivity.Helpers.decodeScaledBitmap(imagePath, 1080, 1920);
            }

            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // The ratio is applied after each load; a null result shows an error toast and closes
            // the activity.
            if (bitmap != null) {
                CropActivity.this.bitmap = bitmap;
                cropImageView.setBitmap(bitmap);
                cropImageView.setRatio(cropConfig.ratio);
            } else {
                Toast.makeText(CropActivity.this, "加载图片异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_crop_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling waits until no save or rotate task is in flight, since those read or replace
        // this bitmap on a worker thread.
        if (bitmap != null && runningTasks == 0) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_crop) {
            String fileName = cropConfig.subtitle;
            if (TextUtils.isEmpty(fileName)) {
                // Without a subtitle the name is the current time in milliseconds plus ".png".
                fileName = new Date().getTime() + ".png";
            }
            new SaveCropTask().execute(cropConfig.title, fileName);
        } else if (id == R.id.rotate_btn) {
            new RotateTask().execute(1);
        } else if (id == R.id.h_rotate_btn) {
            new RotateTask().execute(2);
        } else if (id == R.id.reset_btn) {
            new LoadImageTask().execute();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from another screen reloads the
        // image.
        new LoadImageTask().execute();
    }
}
