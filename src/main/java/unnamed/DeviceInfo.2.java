package unnamed;

import android.os.Build;

import com.alipay.sdk.app.PayResultActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceInfo
{

    public String utdid;
    public String apdid;
    public String apdidToken;
    public String rsaKey;

    public DeviceInfo(String appKey, String utdid, String appId, String apdidToken, String apdid, String dynamic_key,
                      String rsa_key)
    {
        this.utdid = utdid;
        this.apdid = apdid;
        this.apdidToken = dynamic_key;
        this.rsaKey = rsa_key;
    }

    @Override
    public final String toString()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer stringbuffer = new StringBuffer(simpledateformat.format(Calendar.getInstance().getTime()));
        stringbuffer.append((new StringBuilder(",")).append(Build.MODEL).toString());
        stringbuffer.append((new StringBuilder(",")).append(utdid).toString());
        stringbuffer.append((new StringBuilder(",")).append("APPSecuritySDK-ALIPAYSDK").toString());
        stringbuffer.append((new StringBuilder(",")).append("3.4.0.201910161639").toString());
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwww(apdid) || apdid.length() < 20 ? apdid : apdid.substring(0, 20)).toString());
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwww(apdidToken) || apdidToken.length() < 20 ? apdidToken : apdidToken.substring(0, 20)).toString());
        stringbuffer.append((new StringBuilder(",")).append(PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwww(rsaKey) || rsaKey.length() < 20 ? rsaKey : rsaKey.substring(0, 20)).toString());
        return stringbuffer.toString();
    }
}
