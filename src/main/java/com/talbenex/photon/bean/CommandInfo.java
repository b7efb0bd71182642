/*
 * Builds the plain-text commands for the printer. Each builder joins a keyword and its arguments
 * with pStr and ends with one more pStr; for example, goprint("a") gives "goprint,a,". No builder
 * escapes its arguments, so an argument that holds a comma adds extra fields to the command. Every
 * field is public, static and not final, so reassigning pStr or a keyword changes all commands
 * built afterwards.
 */
package com.talbenex.photon.bean;

public class CommandInfo {
    /**
     * Separator used both between fields and as the terminator of every command.
     */
    public static String pStr = ",";
    public static String PHOTON = "photon,";
    public static String DETECT_ = "detect";
    public static String GETSTATUS = "getstatus";
    public static String GETWIFI = "getwifi";
    public static String SETZERO = "setZero";
    public static String SETZHOME = "setZhome";
    public static String SETZMOVE_ = "setZmove";
    public static String SETZSTOP = "setZstop";
    public static String GETFIRMWARE = "getFirmware";
    public static String SYSINFO = "sysinfo";
    public static String GETNAME = "getname";
    public static String GETPARA = "getpara";
    public static String GETMODE = "getmode";
    public static String SETWIFI_ = "setwifi";
    public static String SETNAME_ = "setname";
    public static String SETPARA_ = "setpara";
    public static String GETFILE = "getfile";
    public static String GETHISTORY = "gethistory";
    public static String GETPREVIEW1="getPreview1";
    public static String GETPREVIEW2="getPreview2";
    public static String GOPRINT_ = "goprint";
    public static String GOPAUSE = "gopause";
    public static String GORESUME = "goresume";
    public static String STOPUV = "stopUV";
    public static String DELFILE_ = "delfile";
    public static String GOSTOP = "gostop";



    public static String DELHISTORY = "delhistory";
    public static String OK = "OK";
    public static String ERROR = "ERROR";
    public static String ERROR1 = "ERROR1";
    public static String ERROR2 = "ERROR2";
    public static String ERROR3 = "ERROR3";
    public static String ERROR4 = "ERROR4";


    //查询外网
    public static String detect(String url, String port) {
        // For example, detect("h", "80") gives "detect,h,80,".
        return DETECT_+pStr+url+pStr+port+pStr;
    }

    //查询状态

    public static String getstatus() {
        // A command with no arguments is just the keyword plus the separator, here "getstatus,".
        return GETSTATUS+pStr;
    }

    //设置z
    public static String setZ(String Z) {
        // Z is inserted as given, without checks; for example, setZ("10") gives "setZmove,10,".
        return SETZMOVE_+pStr+Z+pStr;
    }

    //z设为0
    public static String setZero() {
        return SETZERO+pStr;
    }
    //z停止
    public static String setZStop() {
        return SETZSTOP+pStr;
    }
    //返回z0位置
    public static String setZhome() {
        return SETZHOME+pStr;
    }

    //获取wifi
    public static String getwifi() {
        return GETWIFI+pStr;
    }
    //固件信息
    public static String getFirmware() {
        return GETFIRMWARE+pStr;
    }
    //系统信息
    public static String sysinfo() {
        return SYSINFO+pStr;
    }
    //返回设备名称
    public static String getname() {
        return GETNAME+pStr;
    }
    //返回打印参数
    public static String getpara() {
        return GETPARA+pStr;
    }
    public static String getmode() {
        return GETMODE+pStr;
    }
    //打印文件名
    public static String getFile() {
        return GETFILE+pStr;
    }
    //历史记录
    public static String getHistory() {
        return GETHISTORY+pStr;
    }
    //打印预览
    public static String getPreview1(String file) {
        // getPreview1 and getPreview2 build the same layout and differ only in the keyword.
        return GETPREVIEW1+pStr+file+pStr;
    }
    public static String getPreview2(String file) {
        return GETPREVIEW2+pStr+file+pStr;
    }
    //删除打印文件
    public static String delfile(int del,String filename) {
        // The int comes before the file name; for example, delfile(1, "a") gives "delfile,1,a,".
        return DELFILE_+pStr+del+pStr+filename+pStr;
    }
    //删除历史记录
    public static String delHistory(int del,String filename) {
        // Same field order as delfile, but with the delhistory keyword.
        return DELHISTORY+pStr+del+pStr+filename+pStr;
    }
    //打印选定文件名
    public static String goprint(String file) {
        return GOPRINT_+pStr+file+pStr;
    }
    //暂停打印
    public static String gopause() {
        return GOPAUSE+pStr;
    }
    //继续打印
    public static String goresume() {
        return GORESUME+pStr;
    }
    //停止打印
    public static String gostop() {
        return GOSTOP+pStr;
    }
    //关闭UV
    public static String stopUV() {
        return STOPUV+pStr;
    }
    //设置打印参数
    public static String setpara(String para) {
        // para is sent verbatim, so any commas inside it become separate fields on the wire.
        return SETPARA_+pStr+para+pStr;
    }

    //设置wifi
    public static String setwifi(String str1,String str2,String str3) {
        // The three values are sent in the order given; for example, setwifi("a", "b", "c") gives
        // "setwifi,a,b,c,".
        return SETWIFI_+pStr+str1+pStr+str2+pStr+str3+pStr;
    }
    //设置名称
    public static String setname(String para) {
        return SETNAME_+pStr+para+pStr;
    }
}
