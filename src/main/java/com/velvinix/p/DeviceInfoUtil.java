package com.velvinix.p;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.webkit.URLUtil;

import com.velvinix.parcelable.ClInterfaceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device and app facts, assets, and the stored splash config and start-URL answer.
 */
public class DeviceInfoUtil {

    private static final String PREFS = "splash";
    private static final String SPLASH_JSON = "splash_json";
    private static final String CL_INTERFACE = "cl_interface";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The text of an asset file. */
    public static String readFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("asset " + fileName + " not read", e);
        }
    }

    /** The IMEI, or the Android id when the phone state may not be read. */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The active network's type name ("WIFI", "MOBILE"), or "NONE" when offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The splash config the server gave (SplashConfigListener stores it), or null. */
    public static String getSplashJson(Context context) {
        return prefs(context).getString(SPLASH_JSON, null);
    }

    public static void saveSplashJson(Context context, String json) {
        prefs(context).edit().putString(SPLASH_JSON, json).apply();
    }

    /** The stored start-URL answer (SplashUrlListener stores it), or null. */
    public static ClInterfaceBean getClInterface(Context context) {
        return JsonConverter.fromJson(prefs(context).getString(CL_INTERFACE, null), ClInterfaceBean.class);
    }

    public static void saveClInterface(Context context, String json) {
        prefs(context).edit().putString(CL_INTERFACE, json).apply();
    }

    /** False when the stored start-URL answer holds no usable URL. */
    public static boolean isSplashEnabled(Context context) {
        ClInterfaceBean bean = getClInterface(context);
        return bean == null || URLUtil.isNetworkUrl(bean.getSplahurl());
    }

    /** Forgets the stored start-URL answer. */
    public static void resetSplashUrl(Context context) {
        prefs(context).edit().remove(CL_INTERFACE).apply();
    }

    /** The page's host, as the reading view's title. */
    public static String getTitle(String url) {
        return Uri.parse(url).getHost();
    }
}
