package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.talbenex.photon.bean.ConstUtils;

import java.util.Locale;

/**
 * Reads and switches the app's language. The choice is stored under ConstUtils.SP_LANGUAGE and
 * SP_COUNTRY, which PhotonApplication applies again at the next start.
 */
public class LocaleUtils {

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static void changeLanguage(Context context, String language, String country) {
        PhotonCache.getInstance().put(ConstUtils.SP_LANGUAGE, language);
        PhotonCache.getInstance().put(ConstUtils.SP_COUNTRY, country);
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
