/*
 * Shows a city search screen: a toolbar search field sends the typed place name to a weather city
 * endpoint, and the matches are listed in a RecyclerView. initViews must run before initData,
 * because searchCity reads emptyTextView, recyclerView and layoutManager, and initViews assigns
 * them. Each search switches between the empty-state text and the list, then runs the HTTP request
 * and JSON parsing inside a CallbackTask. When the task finishes, a new CityAdapter is built over
 * the parsed result. The search field itself is created in onCreateOptionsMenu, where its go
 * button is wired to searchCity.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.ResultCityData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ApiUrls;
import unnamed.CallbackTask;
import unnamed.CityAdapter;
import unnamed.CityPageLoader;

public class WeatherCityActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener, CityAdapter.OnButtonClickListener {

    public TextView emptyTextView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        // Layout-stable plus layout-fullscreen lets content extend under the status bar. The
        // transparent color set below only shows because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // added first.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Content now starts at the top edge, so the status_view spacer is resized to the status
        // bar height to keep the toolbar below it uncovered.
        FrameLayout frameLayout = findViewById(R.id.status_view);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = PayResultActivity.Helpers.statusBarHeight(this);
        frameLayout.setLayoutParams(layoutParams);
        toolbar.setOnMenuItemClickListener(this);
        // The layout manager is kept in a field because searchCity passes it to CityPageLoader
        // along with the RecyclerView.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        emptyTextView = findViewById(R.id.tv_noweather);
    }

    @Override
    public void initData() {
        // A null query makes searchCity take its empty branch, so the screen opens showing the
        // empty-state text instead of a list.
        searchCity(null);
    }



    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false leaves menu item clicks unconsumed here.
        return false;
    }

    public static final int defaultIndex = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSubmitButtonEnabled(true);
        // The SearchView parts below are looked up by the appcompat ids of its internal views so
        // they can be recolored white for the toolbar.
        SearchView.SearchAutoComplete searchText = searchView.findViewById(R.id.search_src_text);
        //修改searchView输入框字体颜色
        searchText.setTextColor(Color.WHITE);
        searchText.setHintTextColor(Color.WHITE);
        searchText.setHint("输入地名");
        //修改搜索图标
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setColorFilter(Color.WHITE);
        //修改searchView搜索按钮图标
        ImageView searchBtn = searchView.findViewById(R.id.search_go_btn);
        searchBtn.setImageResource(R.drawable.ic_search_black_24dp);
        searchBtn.setColorFilter(Color.WHITE);
        // The go button runs searchCity directly with whatever text is in the field at click time;
        // an empty field shows the empty state again.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCity(searchText.getText().toString());
            }
        });
        //修改重置按钮图标
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setColorFilter(Color.WHITE);
        //修改语音输入按钮图标
        ImageView voiceBtn = searchView.findViewById(R.id.search_voice_btn);
        voiceBtn.setColorFilter(Color.WHITE);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBtnClick(View v) {

    }

    public final void searchCity(final String city) {
        // TextUtils.isEmpty covers both null and "", so either one hides the list without making a
        // request.
        if (TextUtils.isEmpty(city)) {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The task's callbacks split the work: onStart shows a toast, loadInBackground fetches and
        // parses, onError restores the empty state, and onFinish installs the adapter.
        new CallbackTask<Void, Void, ResultCityData>(new CallbackTask.Callback2<Void, ResultCityData>() {
            @Override
            public void onStart() {
                showToast("查询中...");
            }

            @Override
            public ResultCityData loadInBackground(Void[] p) {
                ResultCityData result = null;
                try {
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    // The city text is appended as is to weatherCityUrl, so typing Paris requests
                    // weatherCityUrl followed directly by Paris.
                    Request request = new Request.Builder()
                            .url(ApiUrls.weatherCityUrl + city)
                            .method("GET", null)
                            .build();
                    Response response = client.newCall(request).execute();
                    ResultCityData parsed = PayResultActivity.Helpers.fromJson(response.body().string(), ResultCityData.class);
                    // result stays null unless the list has at least one entry. Any exception from
                    // the call, the body read or the parsing is caught and also yields null.
                    if (parsed.getData().size() != 0) result = parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onError(Exception e) {
                emptyTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish(ResultCityData result) {
                // A fresh adapter and loader replace any previous ones on every search, so earlier
                // results are not kept.
                recyclerView.setAdapter(new CityAdapter(new CityPageLoader(8,
                        recyclerView, layoutManager, result), WeatherCityActivity.this));
            }
        }).execute();

    }
}
