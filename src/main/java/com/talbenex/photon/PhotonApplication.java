package com.talbenex.photon;

import android.app.Application;

import app.printer.PrinterSocket;
import app.ui.CrashHandler;
import app.util.LocaleUtils;
import app.util.PhotonCache;

import com.talbenex.photon.bean.ConstUtils;

/**
 * Holds the one printer connection of the process and sets up the cache, the crash handler and
 * the saved language at start.
 */
public class PhotonApplication extends Application {
    public PrinterSocket printerSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        PhotonCache cache = PhotonCache.getInstance();
        cache.preferences = getSharedPreferences(cache.prefsName, MODE_PRIVATE);
        CrashHandler.instance.context = this;
        CrashHandler.instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
        String language = (String) cache.getValue(ConstUtils.SP_LANGUAGE, "");
        if (!language.equals("")) {
            LocaleUtils.changeLanguage(this, language, (String) cache.getValue(ConstUtils.SP_COUNTRY, ""));
        }
    }

    public PrinterSocket createConnection(String ip, int port) {
        printerSocket = new PrinterSocket(this);
        printerSocket.host = ip;
        printerSocket.port = port;
        return printerSocket;
    }

    /**
     * connect() blocks in readLoop while the link is up, so it runs on its own thread.
     */
    public void startConnection() {
        PrinterSocket socket = printerSocket;
        new Thread(socket::connect).start();
    }

    /**
     * Closes the link for good: as the loading dialogs' cancel does, retryLimit 0 stops a reconnect
     * that is still waiting from opening it again.
     */
    public void closeConnection() {
        if (printerSocket != null) {
            printerSocket.retryLimit = 0;
            printerSocket.disconnect();
        }
    }
}
