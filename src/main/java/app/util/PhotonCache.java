/*
 * A singleton over SharedPreferences that stores each value by its runtime type: String, Integer,
 * Boolean, Float and Long go to the matching typed setter and getter, and any other Serializable
 * value is Java-serialized and kept as Base64 text. put and getValue pick the branch from the
 * simple class name of the value or default, so a key must be read with a default of the type it
 * was written with. preferences must be assigned before any read or write, as every method uses it
 * directly.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PhotonCache {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile PhotonCache instance;
    public SharedPreferences preferences = null;
    /**
     * Created on the first remove or put and reused after that.
     */
    public SharedPreferences.Editor editor = null;
    public String prefsName = "Photon";
    /**
     * Holds the last object getObject deserialized.
     */
    public Object cachedValue;
    
    public static PhotonCache getInstance() {
        if (instance == null) {
            synchronized (PhotonCache.class) {
                if (instance == null) {
                    instance = new PhotonCache();
                }
            }
        }
        return instance;
    }
    
    
    public Bitmap getBitmap(String key, Bitmap defValue) {
        String sBitmapBase64 = preferences.getString(key, "");
        // Nothing stored gives null; decodeStream also gives null for bytes that are not an image.
        if (TextUtils.isEmpty(sBitmapBase64)) {
            return null;
        }
        byte[] bytes = Base64.decode(sBitmapBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
        if (bitmap != null) {
            return bitmap;
        } else {
            return null;
        }
        
    }
    
    /**
     * 读取缓存数据对象
     */
    public Object getObject(String key) {
        String sObjectBase64 = preferences.getString(key, "");
        // A missing key decodes to no bytes, so reading the ObjectInputStream header fails and the
        // catch returns null, as it does for any bad data.
        byte[] objectBytes = Base64.decode(sObjectBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(objectBytes);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cachedValue = objectInputStream.readObject();
            return cachedValue;
        } catch (Exception e) {
        }
        return null;
    }
    
    /**
     * 读取缓存
     */
    public Object getValue(String key, Object defValue) {
        // A null default, or a default outside the five typed cases, is read as a serialized
        // object.
        if (defValue == null) {
            return getObject(key);
        }
        final String className = defValue.getClass().getSimpleName();
        if ("String".equals(className)) {
            return preferences.getString(key, (String) defValue);
        } else if ("Integer".equals(className)) {
            return preferences.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(className)) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(className)) {
            return preferences.getFloat(key, (Float) defValue);
        } else if ("Long".equals(className)) {
            return preferences.getLong(key, (Long) defValue);
        } else {
            return getObject(key);
        }
        
    }
    
    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public synchronized void remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.remove(key);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
    
    /**
     * 缓存:先判断数据类型,再写入缓存
     *
     * @param key
     * @param value
     */
    public synchronized void put(String key, Object value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        // A null value throws NullPointerException here.
        final String className = value.getClass().getSimpleName();
        if ("String".equals(className)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(className)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(className)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(className)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(className)) {
            editor.putLong(key, (Long) value);
        } else if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException(value.getClass().getName() + " 必须实现Serializable接口!");
        } else {
            // Base64 text of the serialized bytes, the form getObject reads back.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(bytes)) {
                objectOutputStream.writeObject(value);
            } catch (IOException e) {
                // A serialization failure surfaces as IllegalArgumentException, the same type as
                // the non-Serializable case.
                throw new IllegalArgumentException(e);
            }
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        }
        editor.commit();
    }
    
}
