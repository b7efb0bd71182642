/*
 * Static helpers used across the UI: view inflation, keyboard hiding, a shared popup and a shared
 * toast, decimal arithmetic on numeric strings, and saving and loading device records. The popup
 * and toast live in static fields, so createPopupWindow must run before getPopupWindow, and each
 * showToast replaces the toast before it. Device records are stored as JSON text in PhotonCache:
 * saveDeviceList and getDeviceList handle the whole list under one key, saveLatelyDevice and
 * getLatelyDevice a single record under another, each writing and reading the same four fields.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.functions.Function0;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.DeviceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app全局的工具类
 *
 */
public class AppUtils {

    /**
     * Set only by createPopupWindow; getPopupWindow throws until then.
     */
    public static PopupWindow popupWindow;

    /**
     * Holds the toast last shown by showToast, or null after cancelToast.
     */
    public static Toast toast;

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static final View inflate(ViewGroup parent, @LayoutRes int layoutResId) {
        // attachToRoot is false, so the parent supplies the layout params but the view is not
        // added to it; the caller adds it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager systemService = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            // Passing 0 rather than HIDE_IMPLICIT_ONLY hides the keyboard even when it was shown
            // explicitly.
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public static PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            throw new RuntimeException("PopupWindow is null");
        }
        return popupWindow;
    }


    /**
     * mipmap id
     */
    public static int getMipmapId(String string, Context context) {
        // Lowercases and drops spaces, e.g. "Resin Vat" becomes "resinvat"; getIdentifier returns
        // 0 when no mipmap has that name.
        String name = string.toLowerCase().replaceAll(" ", "");
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }


    public static PopupWindow createPopupWindow(Context context, View mRootView) {
        // Each call replaces the shared popup, so an earlier one a caller still holds is no longer
        // what getPopupWindow returns.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(mRootView);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.popup_bg));
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(2);
        // Measuring with UNSPECIFIED fills the content view's measured width and height before the
        // popup is shown, so callers can read them to place it.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        return popupWindow;
    }


    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    /**
     * 将秒数转化为 时:分:秒 格式的时间
     *
     * @param times 秒数
     */
    public static String formatDuration(long times) {
        int s;
        int m;
        int h;
        // Hours are not wrapped at 24: 3725 gives 1, 2 and 5, so "01:02:05", and 90000 gives
        // "25:00:00".
        h = (int) (times / 3600);
        m = (int) ((times / 60) % 60);
        s = (int) (times % 60);
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    public static void showToast(Context context, String content, int duration) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView tv = inflate.findViewById(R.id.tv_content);
        tv.setText(content);
        // Either branch builds a fresh Toast with the new view; when one exists it is cancelled
        // first so the new text replaces it at once.
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(inflate);
            toast.setDuration(duration);
        } else {
            toast.cancel();
            toast = new Toast(context);
            toast.setView(inflate);
            toast.setDuration(duration);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(String string) {
        double value = Double.parseDouble(string);
        // DecimalFormat rounds half-even and uses the default locale's symbols, e.g. "3.14159"
        // gives "3.14" and "2.5" gives "2.50"; a non-numeric string throws NumberFormatException.
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }


    /**
     * 保存设备列表
     *
     * @param device_list 要保存的设备列表
     */
    public static void saveDeviceList(List<DeviceInfo> device_list) {
        JSONArray jsonArray = new JSONArray();
        String strRet = "";
        // The whole stored list is replaced; a device whose puts throw is left out, because
        // jsonArray.put comes after them.
        for (int i = 0; i < device_list.size(); i++) {
            DeviceInfo device_info = device_list.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ConstUtils.NAME, device_info.getDevice_name());
                jsonObject.put(ConstUtils.IP, device_info.getIp());
                jsonObject.put(ConstUtils.PORT, device_info.getPort());
                jsonObject.put(ConstUtils.DEVICE_TYPE, device_info.getDevice_type());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        strRet = jsonArray.toString();
        PhotonCache.getInstance().put(ConstUtils.DEVICE_LIST, strRet);

    }

    /**
     * 获取设备列表
     *
     * @return 返回获取设备列表
     */
    public static List<DeviceInfo> getDeviceList() {
        String strRet;
        List<DeviceInfo> dvRet = new ArrayList<>();
        strRet = (String) PhotonCache.getInstance().getValue(ConstUtils.DEVICE_LIST, "");
        // No stored list yields an empty list; a parse error partway keeps the devices read before
        // it.
        if (!strRet.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(strRet);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DeviceInfo device_info = new DeviceInfo();
                    device_info.setDevice_name(jsonObject.getString(ConstUtils.NAME));
                    device_info.setIp(jsonObject.getString(ConstUtils.IP));
                    device_info.setPort(jsonObject.getString(ConstUtils.PORT));
                    device_info.setDevice_type(jsonObject.getString(ConstUtils.DEVICE_TYPE));
                    dvRet.add(device_info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dvRet;
    }

    /**
     * 保存最后登录的设备
     *
     * @param deviceInfo 最后登录的设备
     */
    public static void saveLatelyDevice(DeviceInfo deviceInfo) {
        String strRet;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstUtils.NAME, deviceInfo.getDevice_name());
            jsonObject.put(ConstUtils.IP, deviceInfo.getIp());
            jsonObject.put(ConstUtils.PORT, deviceInfo.getPort());
            jsonObject.put(ConstUtils.DEVICE_TYPE, deviceInfo.getDevice_type());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strRet = jsonObject.toString();
        PhotonCache.getInstance().put(ConstUtils.LATELY_DEVICE, strRet);
    }

    /**
     * 获取最后登录的设备
     *
     * @return 最后登录的设备
     */
    public static DeviceInfo getLatelyDevice() {
        String strRet = (String) PhotonCache.getInstance().getValue(ConstUtils.LATELY_DEVICE, "");
        DeviceInfo deviceInfo = null;
        // Returns null when nothing is stored; a parse error after the object is created returns
        // it with only the fields set before the failure.
        if (!strRet.equals("")) {
            try {
                deviceInfo = new DeviceInfo();
                JSONObject jsonObject = new JSONObject(strRet);
                deviceInfo.setDevice_name(jsonObject.getString(ConstUtils.NAME));
                deviceInfo.setDevice_type(jsonObject.getString(ConstUtils.DEVICE_TYPE));
                deviceInfo.setIp(jsonObject.getString(ConstUtils.IP));
                deviceInfo.setPort(jsonObject.getString(ConstUtils.PORT));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return deviceInfo;
    }

    /**
     * 比较两个数的大小
     *
     * @param arg1 参数1
     * @param arg2 参数2
     * @return 是否参数1大于参数2
     */
    public static boolean isGreater(String arg1, String arg2) {
        BigDecimal bd1 = new BigDecimal(arg1);
        BigDecimal bd2 = new BigDecimal(arg2);
        // compareTo ignores scale, so "2.50" against "2.5" gives 0 and false; a non-numeric string
        // throws NumberFormatException.
        int result = bd1.compareTo(bd2);
        return (result > 0);
    }

    /**
     * 计算相对240的百分比
     */
    public static int toPercent(String arg1) {
        BigDecimal bd1 = new BigDecimal(arg1);
        BigDecimal bd2 = new BigDecimal(240);
        // Rounds half-up to a whole percent: "120" gives 12000/240 = 50, "1" gives 100/240 ≈ 0.42
        // and so 0; values above 240 give more than 100.
        return bd1.multiply(new BigDecimal(100)).divide(bd2, 0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 减法
     *
     * @param v1    被减数
     * @param v2    减数
     * @param scale 小数点后保留的位数
     * @return 差
     */
    @SuppressWarnings("all")
    public static String subtractDecimal(String v1, String v2, int scale) {
        // Zero is accepted; only a negative scale throws.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounding is half-up on the exact difference, e.g. "1.005" minus "0" at scale 2 gives
        // "1.01".
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();

    }

    /**
     * 加法
     *
     * @param v1    被加数
     * @param v2    加数
     * @param scale 小数点后保留的位数
     * @return 和
     */
    @SuppressWarnings("all")
    public static String addDecimal(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Same rounding as subtractDecimal: "0.125" plus "0.250" at scale 2 is 0.375, giving
        // "0.38".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 按线程安全模式创建 Lazy
     */
    public static <T> Lazy<T> createLazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        // Dispatches on the enum order SYNCHRONIZED, PUBLICATION, NONE; NONE gets an
        // unsynchronized UnsafeLazyImpl, and any other ordinal ends in
        // NoWhenBranchMatchedException.
        int i = mode.ordinal();
        if (i == 0) {
            return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        }
        if (i == 1) {
            return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
        }
        if (i == 2) {
            return new UnsafeLazyImpl<>(initializer);
        }
        throw new NoWhenBranchMatchedException();
    }
}
