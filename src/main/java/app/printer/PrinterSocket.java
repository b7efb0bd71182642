/*
 * Keeps one TCP link to a printer and turns what it sends back into text messages or preview
 * bitmaps. connect() opens the socket, fires onConnected, starts a 10-second heartbeat and then
 * blocks in readLoop. readLoop hands ",end"-separated text to onMessage, or, once a preview size
 * is set and a preview command was sent, gathers raw bytes into pixelBuffer and emits an RGB_565
 * bitmap. The static ConstUtils.isConnect flag is shared by send, readLoop, the heartbeat and
 * reconnect. Too many unanswered heartbeats, or a failed heartbeat write, trigger reconnect(),
 * which tears the link down and retries on a background thread.
 */
package app.printer;

import android.content.Context;
import android.graphics.Bitmap;

import app.callback.ImageCallback;
import app.callback.RequestCallback;
import app.util.PhotonCache;

import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A class that deals reading, sending
 * and handing messages from the socket
 */

public class PrinterSocket {
    /**
     * Attempt counter for reconnect(), compared with retryLimit and reset to 1 after each
     * successful connect.
     */
    public int retryCount = 1;

    public Socket socket;
    public OutputStream output;
    public InputStream input;

    public ImageCallback msgListener;
    public RequestCallback connectListener;
    public Timer heartbeatTimer;
    public TimerTask task;

    public long lastSendTime;
    public long lastReceiveTime;
    /**
     * Starts at -1; send() and the heartbeat set it to 5. Only the value 10 makes connect() retry
     * on failure and makes reconnect() report onConnectFailed, and 0 stops reconnect() from
     * trying.
     */
    public int retryLimit = -1;
    public int heartbeatMissCount = 0;
    /**
     * True between sending a preview command and receiving width*height*2 bytes; previewDataLength
     * counts the bytes received so far.
     */
    public boolean receivingPreview;
    public int previewDataLength = 0;

    public String host;
    public int port;
    public InetSocketAddress inetSockAddr;
    /**
     * Holds one int (0-255) per received byte, so two entries per pixel; sized by setPreviewSize.
     */
    public int[] pixelBuffer = null;
    public int previewWidth = 0;
    public int previewHeight = 0;
    public String lastCommand;
    /**
     * True only while connect() is opening its socket, so a pending reconnect() thread backs off.
     */
    public boolean connecting = false;

    public PrinterSocket(Context context){
    }

    public void send(String message) {
        // Empty commands are dropped before lastCommand changes.
        if (message.equals("")) return;
        lastCommand = message;
        if (message.contains(CommandInfo.GETPREVIEW2)) {
            receivingPreview = true;
            previewDataLength = 0;
        }else{
            // Times are whole seconds. For example, with lastReceiveTime 100 and a send at 111, 11
            // > 10 drops the partial preview count.
            this.lastSendTime = System.currentTimeMillis() / 1000;
            if (lastSendTime - lastReceiveTime > 10 && receivingPreview) {
                previewDataLength = 0;
            }
            receivingPreview = false;
        }
        // The preview state above is updated even when nothing can be written.
        if (socket == null || !ConstUtils.isConnect) return;
        // readLoop zeroes this before each read, so a count above 3 means at least four heartbeats
        // fired without a read completing; the send that notices this triggers reconnect() and is
        // itself dropped.
        if (heartbeatMissCount > 3) {
            ConstUtils.isConnect = false;
            retryLimit = 5;
            reconnect();
            return;
        }
        // Writing on a new thread keeps network I/O off the caller's thread, which Android forbids
        // on the main thread. GBK matches the decoding in readLoop.
        new Thread(() -> {
            try {
                output.write(message.getBytes("GBK"));
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
                ConstUtils.isConnect = false;
            }

        }).start();
    }

    /**
     * Clears the shared printer state so other code sees no printer. The heartbeat is stopped
     * before the streams close so it cannot write to a closed stream and start a reconnect.
     * Closing the socket makes a read blocked in readLoop throw, which ends that loop.
     */
    public void disconnect() {
        ConstUtils.isConnect = false;
        ConstUtils.isLoad = false;
        ConstUtils.PRINT_NAME = "";
        ConstUtils.PRINT_NUM = "";
        ConstUtils.isReconnect = false;
        if(task != null){
            task.cancel();
            task=null;
        }


        if(heartbeatTimer != null){
            heartbeatTimer.purge();
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        try {
            if (output != null)
                output.close();
            if (input != null)
                input.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
        input = null;
        socket = null;
    }

    public final void readLoop() {
        if(socket == null) {return;}
        // One read may hold several text messages or only part of a preview image.
        byte[] buffer = new byte[1048576];
        int len;
        while (ConstUtils.isConnect) {
            try {
                heartbeatMissCount = 0;
                len = input.read(buffer);
                // -1: the printer closed the link, so it is marked lost and the loop ends.
                if (len == -1) {
                    ConstUtils.isConnect = false;
                    break;
                }

                // With no preview size set, every read is treated as text.
                if (previewWidth == 0 || previewHeight == 0) {
                    String lines = new String(buffer, 0, len, "GBK");
                    // For example, "a,endb,end" yields "a" and "b"; a message split across two
                    // reads arrives as two pieces.
                    String[] messages = lines.split(",end");
                    for (int i = 0; i < messages.length; i++) {
                        lastReceiveTime = System.currentTimeMillis() / 1000;
                        if (msgListener != null) {
                            msgListener.onMessage(messages[i]);
                        }
                    }
                } else {
                    if (previewWidth == 0 || previewHeight == 0){
                        return;
                    }
                    if (receivingPreview) {
                        lastReceiveTime = System.currentTimeMillis() / 1000;
                        // Copying stops at the end of pixelBuffer, but previewDataLength still
                        // grows by the full len.
                        for (int i = 0; i < len && previewDataLength + i < pixelBuffer.length; i++) {
                            // The hex round trip yields buffer[i] & 0xFF, so each entry is 0-255.
                            String str = Integer.toHexString(buffer[i] & 0xFF);
                            if (str.length() == 1) {
                                str = "0" + str;
                            }
                            int intstr = Integer.valueOf(str, 16).intValue();
                            pixelBuffer[previewDataLength + i] = intstr;
                        }

                        previewDataLength += len;
                        // RGB_565 uses two bytes per pixel; for example, 100x50 completes at 10000
                        // bytes.
                        if (previewDataLength >= (previewWidth * previewHeight) * 2) {//the image data had been read done.
                            receivingPreview = false;
                            previewDataLength = 0;

                            byte[] byteBuffer = new byte[pixelBuffer.length];
                            // Repacks each byte pair in place. For example, the pair 0xAB, 0xCD
                            // becomes 0xA0 + 0x19 = 0xB9 and 0x58 + 0x05 = 0x5D.
                            for (int i = 0; i < pixelBuffer.length; i++) {
                                if (i % 2 == 1) {
                                    if (lastCommand.endsWith(ConstUtils.PHOTON)) {
                                        //用的photon
                                    } else {
                                        int index1 = i - 1;
                                        byteBuffer[index1] = (byte) (((pixelBuffer[index1] >> 5) << 5) + (pixelBuffer[i] >> 3)); //red+green
                                        byteBuffer[i] = (byte) (((pixelBuffer[index1] & 0x1F) << 3) + (pixelBuffer[i] & 0x07)); //blue
                                    }
                                }
                            }
                            Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.RGB_565);
                            // copyPixelsFromBuffer needs width*height*2 bytes, which is exactly
                            // the length of pixelBuffer.
                            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(byteBuffer));
                            if (msgListener != null) {
                                msgListener.onBitmapLoaded(bitmap);
                            }
                        }
                    }
                }
                if (!ConstUtils.isConnect) {
                    break;
                }
            } catch (IOException e) {
                // A failed read ends the loop; the heartbeat's next write finds the lost link.
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks for as long as the link is up, so it must run off the main thread. host and port must
     * be set first.
     */
    public void connect() {
        try {
            connecting = true;
            socket = new Socket();
            inetSockAddr = new InetSocketAddress(host,port);
            // Gives up after a 3 s connect timeout.
            socket.connect(inetSockAddr,3000);
            // Sends one urgent byte; if the link is unusable this throws and the catch block runs.
            socket.sendUrgentData(255);
            output = socket.getOutputStream();
            input = socket.getInputStream();
            if (socket.isConnected()) {
                // Set before onConnected: its listeners send at once, and send() writes only while
                // this holds (so does readLoop's loop).
                ConstUtils.isConnect = true;
                connecting = false;
                if (connectListener != null) {
                    connectListener.onConnected();
                }
                retryCount = 1;
                startHeartbeat();
                // Blocks the calling thread until isConnect turns false or a read fails, so
                // connect() does not return while the link is up.
                readLoop();
            }
        } catch (IOException e) {
            e.printStackTrace();
            connecting = false;
            // A retry starts from here only when retryLimit is 10.
            if(retryLimit==10&&!socket.isConnected()){
                reconnect();
            }
            ConstUtils.isConnect = false;
        }
    }

    /**
     * Tears down the timer and streams as disconnect() does, but leaves the shared printer name
     * and number untouched.
     */
    public final void reconnect() {
        if(task!=null){
            task.cancel();
            task = null;
        }
        if(heartbeatTimer!=null){
            heartbeatTimer.purge();
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if(output!=null){
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output = null;
        }
        if(input!=null){
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            input = null;
        }
        if(socket!=null){
            try{
                socket.close();
                socket = null;
            }catch (IOException ignore){
                socket = null;
            }
        }
        new Thread(() -> {
            try {
                // Waits 3 s first. Gives up while connect() is still connecting, or if retryLimit
                // is 0.
                Thread.sleep(3000);
                if(connecting) return;
                if (retryLimit == 0){
                    return;
                }
                socket = new Socket();
                inetSockAddr = new InetSocketAddress(host,port);
                // Uses a 100 ms timeout, much shorter than connect().
                socket.connect(inetSockAddr,100);
                socket.sendUrgentData(255);
                output = socket.getOutputStream();
                input = socket.getInputStream();
                if (socket.isConnected()) {
                    ConstUtils.isConnect = true;
                    if (connectListener != null) {
                        connectListener.onConnected();
                    }
                    retryCount = 1;
                    startHeartbeat();
                    // Marks the link as restored and stores the address in PhotonCache.
                    ConstUtils.isReconnect = true;
                    PhotonCache.getInstance().put(ConstUtils.IP, host);
                    PhotonCache.getInstance().put(ConstUtils.PORT, port);
                    readLoop();
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                ConstUtils.isConnect = false;
                // With retryLimit 5, failures raise retryCount to 2, 3, 4 and then 5, so four
                // attempts are made in all, each after a 3 s wait.
                retryCount++;
                if (retryCount < retryLimit && !socket.isConnected()) {
                    reconnect();
                } else {
                    if (connectListener != null) {
                        if (retryLimit == 10) {
                            connectListener.onConnectFailed();
                        }
                        retryCount = 1;
                    }
                }
            }
        }).start();
    }



    /**
     * Replaces any existing timer and task so that only one heartbeat runs.
     */
    public final void startHeartbeat() {
        if (heartbeatTimer == null)
            heartbeatTimer = new Timer();
        else {
            heartbeatTimer.cancel();
            heartbeatTimer = new Timer();
        }
        if(task!=null){
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    if(socket == null){
                        return;
                    }
                    lastSendTime = System.currentTimeMillis() / 1000;
                    // Skipped while a preview is arriving or a preview size is set, so heartbeat
                    // replies do not mix into image bytes.
                    if (!receivingPreview && previewWidth == 0 && previewHeight == 0) {
                        output = socket.getOutputStream();
                        // The raw write goes straight to the socket; the mode command goes through
                        // send(), which checks the miss count first.
                        output.write("111\n".getBytes("GBK"));
                        output.flush();
                        send(CommandInfo.getmode());
                        heartbeatMissCount++;
                    }
                } catch (Exception e) {
                    // A failed heartbeat write is taken as a lost link; listeners hear
                    // onDisconnected, then up to four reconnect attempts follow.
                    if (connectListener != null) {
                            connectListener.onDisconnected();
                    }
                    ConstUtils.isConnect = false;
                    retryLimit=5;
                    reconnect();

                    e.printStackTrace();
                }
            }
        };
        // The first beat runs at once, then one every 10000 ms.
        heartbeatTimer.schedule(task,0,10000);
    }

    /**
     * Zero in either dimension returns readLoop to text mode but keeps the old pixelBuffer. For
     * example, 320x240 allocates 153600 entries.
     */
    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        if (width == 0 || height == 0) return;
        pixelBuffer = new int[width * height * 2];
    }

    public void setConnectStateListener(RequestCallback listener) {
        connectListener = listener;
    }

    public void setMsgListener(ImageCallback listener) {
        msgListener = listener;
    }
}
