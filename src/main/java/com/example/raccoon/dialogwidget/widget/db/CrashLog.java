/*
 * Turns a Throwable into a LitePal-persisted crash record. The constructor writes the stack trace
 * text, stamps the creation time and fills in app version and device details, and every String
 * setter trims its input. The fields the constructor does not fill (uuid, userId, deviceId,
 * status) stay null until their setters are called. getId and setId read and write uuid, because
 * the class declares no numeric id field. toString lists every field and hands crashContent and
 * the closing bracket to StringHelper.appendAll.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.App;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class CrashLog extends LitePalSupport {
    private long createTime;
    private String uuid;          // 数据uuid
    private String userId;        // 当前用户ID
    private String deviceId;      // 当前设备ID
    private String manufacturer;  // 设备制造商
    private String model;         // 设备型号
    private String brand;         // 品牌
    private String sysVersion;    // 操作系统版本号
    private String appVersion;    // 应用版本号(eg.1.0.2, 1.2.3.4, ...)
    private String appCode;       // 应用版本号数字表示(eg.10001001, 110101001, ...)
    private String crashContent;  // 崩溃日志信息
    /**
     * Boxed Integer, so an unset status stays null rather than 0.
     */
    private Integer status;

    /**
     * Reads App.appContext, so that context must already be set when a crash record is built. A
     * NullPointerException from it is not among the exceptions caught below. t must be non-null
     * because its trace is printed first.
     */
    public CrashLog(Throwable t) {
        this.createTime = StringHelper.currentTime();
        // 生成崩溃日志文本
        StringWriter mWriter  = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mWriter);
        t.printStackTrace(mPrintWriter);
        // After t's own trace, each cause down the chain is printed again in full, nearest first,
        // until getCause returns null. For example, t caused by A caused by B yields t's trace,
        // then A's, then B's.
        Throwable mCause = t.getCause();
        while (mCause != null) {
            mCause.printStackTrace(mPrintWriter);
            mCause = mCause.getCause();
        }
        // Flushing and closing before toString puts everything written through the PrintWriter
        // into mWriter's buffer.
        mPrintWriter.flush();
        mPrintWriter.close();
        // setCrashContent trims, so leading and trailing whitespace of the trace text is dropped.
        setCrashContent(mWriter.toString());
        try {
            // Every step in this try shares one catch. If getPackageInfo throws
            // NameNotFoundException, the OS version and the Build fields below are skipped as well
            // and stay null.
            PackageInfo packageInfo = App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                // A missing versionName is stored as the four-letter text "null" rather than as a
                // null field.
                if (versionName == null) {
                    versionName = "null";
                }
                // The int versionCode becomes its decimal text, so 10203 becomes "10203".
                String versionCode = packageInfo.versionCode + "";
                setAppVersion(versionName);
                setAppCode(versionCode);
            }
            setSysVersion(Build.VERSION.RELEASE);
            // Build fields are read by reflection, and get(null) works because they are static
            // fields.
            setManufacturer(Build.class.getDeclaredField("MANUFACTURER").get(null).toString());
            setModel(Build.class.getDeclaredField("MODEL").get(null).toString());
            setBrand(Build.class.getDeclaredField("BRAND").get(null).toString());
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getCrashContent() {
        return crashContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return uuid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppCode(String appCode) {
        // Each String setter trims its argument and passes null through unchanged, so " 1.0.2 " is
        // stored as "1.0.2".
        this.appCode = appCode == null ? null : appCode.trim();
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion == null ? null : appVersion.trim();
    }

    public void setBrand(String brand) {
        this.brand = brand == null ? null : brand.trim();
    }

    public void setCrashContent(String crashContent) {
        this.crashContent = crashContent == null ? null : crashContent.trim();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? null : deviceId.trim();
    }

    public void setId(String id) {
        this.uuid = id == null ? null : id.trim();
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer == null ? null : manufacturer.trim();
    }

    public void setModel(String model) {
        this.model = model == null ? null : model.trim();
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion == null ? null : sysVersion.trim();
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    @Override
    public String toString() {
        return StringHelper.appendAll(new StringBuilder().append(getClass().getSimpleName()).append(" [")
                .append("Hash = ").append(hashCode())
                .append(", id=").append(uuid)
                .append(", userId=").append(userId)
                .append(", deviceId=").append(deviceId)
                .append(", manufacturer=").append(manufacturer)
                .append(", model=").append(model)
                .append(", brand=").append(brand)
                .append(", sysVersion=").append(sysVersion)
                .append(", appVersion=").append(appVersion)
                .append(", appCode=").append(appCode)
                .append(", createTime=").append(createTime)
                .append(", status=").append(status)
                .append(", crashContent="),
                crashContent, "]");
    }
}
