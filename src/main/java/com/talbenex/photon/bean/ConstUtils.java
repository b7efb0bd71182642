/*
 * Holds values shared across the app as public static fields. These include preference key names,
 * minimum, maximum and step-like limits for settings stored as strings, printer model names paired
 * by index with image resources, and mutable flags for loading, connection and print state. Any
 * class can read or overwrite the fields that are not final. Nothing here persists them, so they
 * reset when the process restarts.
 */
package com.talbenex.photon.bean;

import com.talbenex.photon.R;

public class ConstUtils {
    public static final  String SP_MultiLanguage="SP_MultiLanguage";
    public static final String SP_LANGUAGE = "SP_LANGUAGE";
    public static final String SP_COUNTRY = "SP_COUNTRY";
    public static String PHOTON="photon,";
    public static String IP="ip";
    public static String NAME="name";
    public static String PORT="port";
    public static String CONNECT_STATUS="connect_status";

    /**
     * Limits are strings, so numeric use needs parsing. Entries such as LTS_MIN ("0.05") and
     * DSS_COUNT ("0.1") hold fractions, which Integer.parseInt rejects, so they need a
     * floating-point parse.
     */
    public static String BETS_MAX="200";
    public static String BETS_MIN="2";
    public static String BETS_COUNT="1";
    public static String ETS_MAX="200";
    public static String ETS_MIN="1";
    /**
     * A second minimum for ETS, "2", alongside ETS_MIN ("1").
     */
    public static String ETS_MIN2="2";
    public static String ETS_COUNT="1";
    public static String LTS_MAX="200";
    public static String LTS_MIN="0.05";
    public static String LTS_COUNT="0.01";
    public static String LNS_MAX="200";
    public static String LNS_MIN="1";
    public static String LNS_COUNT="1";
    public static String DSS_MAX="10";
    public static String DSS_MIN="0.1";
    public static String DSS_COUNT="0.1";
    public static String USS_MAX="10";
    public static String USS_MIN="0.1";
    public static String USS_COUNT="0.1";
    public static String UHS_MAX="50";
    public static String UHS_MIN="0.05";
    public static String UHS_COUNT="0.01";

    public static String SYS_INFO="sys_info";
    public static String DEVICE_INFO="device_info";
    public static String DEVICE_LIST="device_lists";
    public static String HISTORY_LIST="history_lists";
    public static String LATELY_DEVICE="lately_device";


    public static String DEVICE_TYPE="device_type";
    public static String HISTORY_INFO="history_info";
    public static String LOCALE_VALUE="language_value";
    public static String PWS_STR="pws_str";
    /**
     * These three flags all start false and stay so until some caller sets them.
     */
    public static boolean isLoad = false;
    public static boolean isConnect = false;
    public static boolean isReconnect = false;

    //物理打印机类型
    public static String[] slaType = {"Photon Mono SE", "Photon Mono X", "Photon X"};
    /**
     * Parallel to slaType: index i of slaImage is the image for the model at index i of slaType.
     * Both arrays hold three entries and must stay in the same order.
     */
    public static int[] slaImage = {R.mipmap.photonmonose, R.mipmap.photonmonox, R.mipmap.photonx};
    public static String[] fdmType = {"Mega", "Mega S","Mega X", "Mega Zero", "Mega Pro", "Chiron", "Predator"};
    /**
     * Parallel to fdmType in the same way, with seven entries each. Adding a model means adding to
     * both arrays at the same index.
     */
    public static int[] fdmImage = { R.mipmap.mega, R.mipmap.megas, R.mipmap.megax, R.mipmap.megazero, R.mipmap.megapro, R.mipmap.chiron, R.mipmap.predator};

    /**
     * deviceImage and deviceImaged each hold four raw int values, paired by index.
     */
    public static int[] deviceImage = {2131558457, 2131558459, 2131558461, 2131558455};
    public static int[] deviceImaged = {2131558458, 2131558460, 2131558462, 2131558456};

    /**
     * An uninitialised static int, so it starts at 0 until it is assigned.
     */
    public static int PRINT_STATUS;
    public static int PRINT_FINISH_DIALOG=0;
    /**
     * PRINT_NAME and PRINT_NUM start as empty strings rather than null.
     */
    public static String PRINT_NAME="";
    public static String PRINT_NUM="";
    public static String PRINT = "print";
    public static String PRINT_FINISH = "finish";
    public static String PRINT_STOP = "stop";
    public static String PRINT_PAUSE = "pause";
    //SLA机型的料槽容量(ml)
    public static String MATERIAL = "200";
    /**
     * A second capacity value, in millilitres like MATERIAL and likewise stored as a string.
     */
    public static String MATERIAL2 = "240";

}
