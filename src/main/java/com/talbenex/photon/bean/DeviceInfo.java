/*
 * Plain holder for a printer's name, address, port, type, image id and connected flag, made
 * Parcelable by writing the six fields in a fixed order that the Parcel constructor reads back in
 * the same order.
 */
package com.talbenex.photon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved printer. It travels between screens as the ConstUtils.DEVICE_INFO extra.
 */
public class DeviceInfo implements Parcelable {
    private String device_name;
    private String ip;
    /**
     * Port is kept as text; DeviceInfoActivity puts it straight into a text view.
     */
    private String port;
    private String device_type;
    private int device_img;
    private boolean connect;

    public DeviceInfo() {
    }

    /**
     * Reads must match writeToParcel field for field; changing one order without the other shifts
     * every later value.
     */
    protected DeviceInfo(Parcel in) {
        device_name = in.readString();
        ip = in.readString();
        port = in.readString();
        device_type = in.readString();
        device_img = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        connect = in.readByte() != 0;
    }

    /**
     * CREATOR is the public static field the Android Parcelable mechanism looks up to rebuild
     * instances, as getParcelableExtra does.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_name);
        dest.writeString(ip);
        dest.writeString(port);
        dest.writeString(device_type);
        dest.writeInt(device_img);
        dest.writeByte((byte) (connect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getDevice_img() {
        return device_img;
    }

    public void setDevice_img(int device_img) {
        this.device_img = device_img;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
