// Stand-in for the resin 3D printer that the app drives over TCP (a device that can't be had here).
// It keeps the printer's state (files, print history, print parameters, print status) in memory and
// answers the app's comma-separated commands from that state. Listens on 127.0.0.1 only.
// Run: java stubs/printer/PrinterStandIn.java [port]   (default 6000, 0 = any free port)
package printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterStandIn {
    static final Charset GBK = Charset.forName("GBK");
    /** Layers added by each getstatus while printing (100 layers -> 25 calls). */
    public static final int LAYERS_PER_STATUS = 4;
    public static final double ML_PER_LAYER = 0.125;
    /** Command names by how many argument tokens follow (MORE_ARGS: see process()). */
    static final Set<String> NO_ARGS = Set.of("sysinfo", "getmode", "getstatus", "gopause", "goresume",
            "gostop", "getpara", "gethistory", "getfile");
    static final Set<String> ONE_ARG = Set.of("goprint", "getPreview1", "getPreview2");
    static final Set<String> MORE_ARGS = Set.of("delfile", "delhistory", "setpara");

    /** A file held by the printer; its preview is one solid RGB565 colour. */
    public static final class PrinterFile {
        public final String name, num;
        public final int width, height, rgb565, totalLayers;
        public final double layerHeight;
        public PrinterFile(String name, String num, int width, int height, int rgb565, int totalLayers, double layerHeight) {
            this.name = name; this.num = num; this.width = width; this.height = height;
            this.rgb565 = rgb565; this.totalLayers = totalLayers; this.layerHeight = layerHeight;
        }
    }

    // ---- state (read freely; change only through the commands) ----
    public final List<PrinterFile> files = new CopyOnWriteArrayList<>();
    /** Records "id/name/date/time/totalLayers/seconds/ml/layerHeight/result". */
    public final List<String> history = new CopyOnWriteArrayList<>();
    /** layers, lighting, bottomExposure, exposure, upHeight, upSpeed, downSpeed (setpara order). */
    public final String[] params = {"6", "1.00", "30.0", "8.0", "5.00", "2.0", "2.0"};
    public volatile String machineType = "8";
    /** stop / print / pause / finish. The getstatus that completes a print answers finish; the next one turns it to stop. */
    public volatile String status = "stop";
    public volatile PrinterFile current;
    public volatile int layersPrinted;
    public final String model = "Photon-StandIn", firmware = "V1.0.0", resolution = "1440x2560";
    private int nextHistoryId = 1;

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public PrinterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        files.add(new PrinterFile("cube.pws", "1", 40, 30, 0xF800, 100, 0.05));
        files.add(new PrinterFile("ring.pws", "2", 32, 24, 0x07E0, 120, 0.05));
        files.add(new PrinterFile("vase.pws", "3", 20, 20, 0x001F, 80, 0.05));
        for (int i = 0; i < 3; i++) addHistory(files.get(i), LocalDateTime.of(2024, 3, 1 + i, 9 + i, 15, 0));
    }

    public int getPort() { return server.getLocalPort(); }
    public String getStatus() { return status; }
    public String[] getParams() { return params.clone(); }

    public void start() {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    clients.add(s);
                    daemon(() -> serve(s));
                } catch (IOException e) { /* closed */ }
            }
        });
    }

    public void close() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : clients) try { s.close(); } catch (IOException ignored) { }
    }

    /** Drops every client with a TCP reset instead of a close; the server keeps listening. */
    public void resetClients() {
        for (Socket s : clients) try { s.setSoLinger(true, 0); s.close(); } catch (IOException ignored) { }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "PrinterStandIn");
        t.setDaemon(true);
        t.start();
    }

    // ---- stream parsing: bytes -> comma-ended tokens -> commands ----
    private void serve(Socket s) {
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            s.setSoTimeout(500);
            ByteArrayOutputStream partial = new ByteArrayOutputStream();
            List<String> tokens = new ArrayList<>();
            byte[] buf = new byte[8192];
            while (true) {
                int n;
                try {
                    n = in.read(buf);
                } catch (SocketTimeoutException idle) {
                    // Nothing more came: a command still missing arguments is answered as an error.
                    if (!tokens.isEmpty()) { write(out, tokens.get(0) + ",ERROR,end"); tokens.clear(); }
                    continue;
                }
                if (n < 0) return;
                for (int i = 0; i < n; i++) {
                    byte b = buf[i];
                    if (b == (byte) 0xFF) continue;               // urgent probe byte
                    if (b == ',') { tokens.add(clean(partial.toString(GBK))); partial.reset(); }
                    else partial.write(b);
                }
                process(tokens, out);
            }
        } catch (IOException e) { /* client gone */ }
        finally { clients.remove(s); }
    }

    /** Drops heartbeat "111\n" prefixes and surrounding whitespace. */
    static String clean(String t) {
        t = t.stripLeading();
        while (t.startsWith("111\n")) t = t.substring(4).stripLeading();
        return t.strip();
    }

    private void process(List<String> tokens, OutputStream out) throws IOException {
        while (!tokens.isEmpty()) {
            String name = tokens.get(0);
            if (name.isEmpty()) { tokens.remove(0); continue; }
            int need;
            if (name.equals("delfile") || name.equals("delhistory")) {
                if (tokens.size() < 2) return;
                need = 1 + Math.max(0, toInt(tokens.get(1), 0));
            } else if (name.equals("setpara")) need = 7;
            else need = ONE_ARG.contains(name) ? 1 : 0;
            // An argument that is itself a command name means this command came short.
            for (int i = 1; i <= need && i < tokens.size(); i++) {
                if (isCommand(tokens.get(i))) { need = -i; break; }
            }
            if (need < 0) {
                write(out, name + ",ERROR,end");
                tokens.subList(0, -need).clear();
                continue;
            }
            if (tokens.size() - 1 < need) return;                // wait for more bytes
            List<String> args = new ArrayList<>(tokens.subList(1, 1 + need));
            tokens.subList(0, 1 + need).clear();
            for (byte[] reply : handle(name, args)) { out.write(reply); out.flush(); }
        }
    }

    static boolean isCommand(String t) {
        return NO_ARGS.contains(t) || ONE_ARG.contains(t) || MORE_ARGS.contains(t);
    }

    private static void write(OutputStream out, String s) throws IOException { out.write(s.getBytes(GBK)); out.flush(); }

    // ---- commands ----
    /** Answers one command; each element is one write (text replies end in ",end", preview data is raw). */
    public synchronized List<byte[]> handle(String name, List<String> a) {
        List<byte[]> out = new ArrayList<>();
        boolean busy = status.equals("print") || status.equals("pause");
        switch (name) {
            case "sysinfo" -> reply(out, name, model, firmware, resolution);
            case "getmode" -> reply(out, name, status);
            case "getstatus" -> reply(out, name, statusFields());
            case "goprint" -> {
                PrinterFile f = byNum(a.get(0));
                if (busy) reply(out, name, "ERROR3");
                else if (f == null) reply(out, name, "ERROR");
                else { current = f; layersPrinted = 0; status = "print"; reply(out, name, "OK"); }
            }
            case "gopause" -> reply(out, name, change("print", "pause"));
            case "goresume" -> reply(out, name, change("pause", "print"));
            case "gostop" -> {
                if (busy) { status = "stop"; current = null; layersPrinted = 0; }
                reply(out, name, busy ? "OK" : "ERROR");
            }
            case "getpara" -> {
                String[] f = new String[8];
                System.arraycopy(params, 0, f, 0, 7);
                f[7] = machineType;
                reply(out, name, f);
            }
            case "setpara" -> {
                boolean ok = a.size() == 7 && a.stream().allMatch(v -> v.matches("[-+]?\\d*\\.?\\d+"));
                if (ok) for (int i = 0; i < 7; i++) params[i] = a.get(i);
                reply(out, name, ok ? "OK" : "ERROR");
            }
            case "gethistory" -> reply(out, name, history.isEmpty() ? new String[]{"ERROR2"} : history.toArray(new String[0]));
            case "delhistory" -> {
                if (toInt(a.get(0), -1) < 1) reply(out, name, "ERROR");
                for (String id : a.subList(1, a.size()))
                    reply(out, name, history.removeIf(r -> r.split("/")[0].equals(id)) ? "OK" : "ERROR");
            }
            case "getfile" -> reply(out, name, files.isEmpty() ? new String[]{"ERROR2"}
                    : files.stream().map(f -> f.name + "/" + f.num).toArray(String[]::new));
            case "getPreview1" -> {
                PrinterFile f = byName(a.get(0));
                if (f == null) reply(out, name, "ERROR");
                else reply(out, name, String.valueOf(f.width), String.valueOf(f.height));
            }
            case "getPreview2" -> {
                PrinterFile f = byName(a.get(0));
                if (f == null) reply(out, name, "ERROR");
                else {
                    byte[] px = new byte[f.width * f.height * 2];
                    for (int i = 0; i < px.length; i += 2) { px[i] = (byte) f.rgb565; px[i + 1] = (byte) (f.rgb565 >> 8); }
                    out.add(px);
                }
            }
            case "delfile" -> {
                if (toInt(a.get(0), -1) < 1) reply(out, name, "ERROR");
                for (String n : a.subList(1, a.size())) {
                    PrinterFile f = byName(n);
                    boolean ok = f != null && !(busy && f == current);   // not the file being printed
                    if (ok) files.remove(f);
                    reply(out, name, ok ? "OK" : "ERROR");
                }
            }
            default -> reply(out, name, "ERROR");
        }
        return out;
    }

    private static void reply(List<byte[]> out, String name, String... fields) {
        out.add((name + "," + String.join(",", fields) + ",end").getBytes(GBK));
    }

    private String change(String from, String to) {
        if (!status.equals(from)) return "ERROR";
        status = to;
        return "OK";
    }

    /** getstatus fields after the name; a print advances LAYERS_PER_STATUS layers per call. */
    private String[] statusFields() {
        PrinterFile f = current;
        if (f == null || !status.equals("print") && !status.equals("pause")) {
            status = "stop";   // also the getstatus after a finish: finish is answered only once
            current = null;
            return new String[]{"stop"};
        }
        if (status.equals("print")) {
            layersPrinted = Math.min(f.totalLayers, layersPrinted + LAYERS_PER_STATUS);
            if (layersPrinted >= f.totalLayers) {   // this call answers finish; the next one stop
                addHistory(f, LocalDateTime.now());
                status = "finish";
                return new String[]{"finish", f.name + "/" + f.num};
            }
        }
        int l = layersPrinted;
        return new String[]{status, f.name + "/" + f.num, String.valueOf(f.totalLayers),
                String.valueOf(l * 100 / f.totalLayers), String.valueOf(l), fmt(f.layerHeight),
                String.valueOf(seconds(l)), "=" + fmt(l * ML_PER_LAYER) + "ml", fmt(l * f.layerHeight),
                params[3], params[0], toInt(f.num, 0) % 2 == 1 ? "1" : "0"};
    }

    /** Print time for l layers from the current parameters: exposure plus a lift of upHeight at upSpeed and back. */
    private long seconds(int l) {
        double bottom = Double.parseDouble(params[0]), lift = 2 * Double.parseDouble(params[4]) / Double.parseDouble(params[5]);
        double base = Math.min(l, bottom) * Double.parseDouble(params[2]) + Math.max(0, l - bottom) * Double.parseDouble(params[3]);
        return Math.round(base + l * lift);
    }

    private void addHistory(PrinterFile f, LocalDateTime when) {
        history.add(String.join("/", String.valueOf(nextHistoryId++), f.name,
                when.format(DateTimeFormatter.ISO_LOCAL_DATE), when.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                String.valueOf(f.totalLayers), String.valueOf(seconds(f.totalLayers)),
                fmt(f.totalLayers * ML_PER_LAYER), fmt(f.layerHeight), "finish"));
    }

    private PrinterFile byNum(String num) { return files.stream().filter(f -> f.num.equals(num)).findFirst().orElse(null); }
    private PrinterFile byName(String n) { return files.stream().filter(f -> f.name.equals(n)).findFirst().orElse(null); }
    private static String fmt(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    private static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    public static void main(String[] args) throws Exception {
        PrinterStandIn p = new PrinterStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 6000);
        p.start();
        System.out.println("PrinterStandIn listening on 127.0.0.1:" + p.getPort());
        Thread.currentThread().join();
    }
}
