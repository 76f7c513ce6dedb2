package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;
import com.example.raccoon.dialogwidget.widget.service.update.CheckInDataService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.ApiUrls;
import unnamed.CheckInCallback;
import unnamed.CheckInRepository;

/**
 * A check-in made through the app's click task is kept by the server and comes back, with its
 * item, in CheckInDataService's download after the local rows are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServerCheckInTest {

    @Test
    public void checkInComesBackInTheDownload() throws Exception {
        ApiServer.start(0);
        String added = new OkHttpClient().newCall(new Request.Builder()
                .url(ApiUrls.checkInAddUrl + "读书").build()).execute().body().string();
        String uid = new JSONObject(added).getJSONObject("data").getString("checkInItemId");

        new CheckInCallback(null).doInBackground(null, new String[]{uid});
        LitePal.deleteAll(CheckInItem.class);
        LitePal.deleteAll(CheckInLog.class);
        new CheckInDataService().syncCheckIns();

        List<CheckInData> rows = CheckInRepository.queryCheckInData();
        assertEquals(1, rows.size());
        assertEquals("读书", rows.get(0).getCheckInItem().getTitle());
        assertEquals(uid, rows.get(0).getCheckInItem().getUid());
        assertTrue(rows.get(0).isCheckInToday());
        assertEquals(1, rows.get(0).getCheckInCountDay());
    }
}
