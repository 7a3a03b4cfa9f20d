/*
 * Runs a single-client TCP server on port 1028 that replies to 24-byte control packets and sends
 * periodic keep-alive messages. start launches two threads that share the running flag and the
 * socket. ReceiveWatchDog binds, blocks for one client, then polls its input and passes 24-byte
 * reads to handleReceiveData. KeepAliveWatchDog, once a socket exists, posts a heartbeat message
 * to ProtocolHandler about every 3 s. Replies work by pointing the handler at the client socket
 * and posting a message id. stop posts a stop message, clears the flag, closes both sockets and
 * drops the handler.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class HeartBeatServer {
    /**
     * Decides whether a request to open the video stream is allowed; handleReceiveData calls it
     * without a null check, so set it before a 301 packet with order 0 can arrive.
     */
    public HeartBeatManager.HeartBeatCallback listener;
    public Thread rcThread;
    public Thread sendHeartBeatThread;
    /**
     * Read only when ReceiveWatchDog creates the server socket, so changing it affects the next
     * bind.
     */
    public int port = 1028;
    /**
     * Created on the main looper; it is null after stop until start creates a new one.
     */
    public ProtocolHandler handler;
    public ServerSocket serverSocket;
    /**
     * The one accepted client. It is null until accept returns and again after stop.
     */
    public Socket socket;
    /**
     * Volatile because start and stop write it on the caller's thread while both watchdog threads
     * read it.
     */
    public volatile boolean running;

    /**
     * Sends a heartbeat once at least timeout ms have passed since the last one, then sleeps
     * interval ms; with both at 3000, a heartbeat goes out about every 3 to 6 s.
     */
    public class KeepAliveWatchDog implements Runnable {
        public long interval = 3000;
        public long lastSendTime = System.currentTimeMillis();
        public long timeout = 3000;

        public KeepAliveWatchDog() {
        }

        @Override
        public void run() {
            while (HeartBeatServer.this.running) {
                // With no socket the loop repeats at once, checking again until accept sets one or
                // running goes false.
                if (HeartBeatServer.this.socket == null) {
                    // no client connected yet
                } else {
                    if (DebugConfig.heartBeatLogEnabled) {
                        Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog mSocket != null   start...", new Object[0]);
                    }
                    // lastSendTime starts when the runnable is built, so the first heartbeat waits
                    // until timeout has passed since then.
                    if (System.currentTimeMillis() - this.lastSendTime >= this.timeout) {
                        try {
                            if (HeartBeatServer.this.handler != null) {
                                // The same handler also serves handleReceiveData and stop, so it
                                // is pointed at the current client before each post.
                                HeartBeatServer.this.handler.setSocket(HeartBeatServer.this.socket);
                                HeartBeatServer.this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_Heart);
                                if (DebugConfig.heartBeatLogEnabled) {
                                    Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package", new Object[0]);
                                }
                            }
                            // Updated only after a successful post. On an exception,
                            // onConnectionLost is called and the next check sends again after the
                            // sleep.
                            this.lastSendTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog IOException e = " + e.toString(), new Object[0]);
                            }
                            e.printStackTrace();
                            HeartBeatServer.this.onConnectionLost();
                        }
                        try {
                            Thread.sleep(this.interval);
                        } catch (InterruptedException e2) {
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog InterruptedException 1 e = " + e2.toString(), new Object[0]);
                            }
                            e2.printStackTrace();
                            // An interrupt is treated as a lost connection, but the loop keeps
                            // going while running is true.
                            HeartBeatServer.this.onConnectionLost();
                        }
                    } else {
                        try {
                            Thread.sleep(this.interval);
                        } catch (InterruptedException e3) {
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog InterruptedException 2 e = " + e3.toString(), new Object[0]);
                            }
                            e3.printStackTrace();
                            HeartBeatServer.this.onConnectionLost();
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts one client and polls its stream. Any exception ends the thread after
     * onConnectionLost, including a failed bind or a socket closed by stop.
     */
    public class ReceiveWatchDog implements Runnable {
        public long sleepInterval;

        public ReceiveWatchDog() {
            this.sleepInterval = 3000;
        }

        @Override
        public void run() {
            if (DebugConfig.heartBeatLogEnabled) {
                Logger.debug("HeartBeatServer.rzc", "ReceiveWatchDog start ...", new Object[0]);
            }
            try {
                // The bind and the blocking accept happen only when serverSocket is null, which
                // holds on first start and after stop has nulled it.
                if (HeartBeatServer.this.serverSocket == null) {
                    HeartBeatServer.this.serverSocket = new ServerSocket(HeartBeatServer.this.port);
                    HeartBeatServer.this.serverSocket.setReuseAddress(true);
                    HeartBeatServer.this.socket = HeartBeatServer.this.serverSocket.accept();
                    HeartBeatServer.this.socket.setKeepAlive(true);
                }
                if (DebugConfig.heartBeatLogEnabled) {
                    Logger.debug("HeartBeatServer.rzc", "ReceiveWatchDog inetAddress = {?}, keepAlive = {?}, localAddress = {?}, localPort = {?}, port = {?}", new Object[]{HeartBeatServer.this.socket.getInetAddress(), HeartBeatServer.this.socket.getKeepAlive(), HeartBeatServer.this.socket.getLocalAddress(), HeartBeatServer.this.socket.getLocalPort(), HeartBeatServer.this.socket.getPort()});
                }
                while (HeartBeatServer.this.running) {
                    if (DebugConfig.heartBeatLogEnabled) {
                        Logger.debug("HeartBeatServer.rzc", "ReceiveWatchDog running ...", new Object[0]);
                    }
                    InputStream inputStream = HeartBeatServer.this.socket.getInputStream();
                    byte[] buffer = new byte[1024];
                    // Reads only when bytes are already buffered, then keeps reading until end of
                    // stream. read blocks inside this inner loop between packets, so the 3 s sleep
                    // below runs only on passes where nothing was available.
                    if (inputStream.available() > 0) {
                        while (true) {
                            int len = inputStream.read(buffer);
                            if (-1 == len) {
                                break;
                            }
                            StringBuilder b = new StringBuilder();
                            for (int f = 0; f < 1024; f++) {
                                b.append(ByteFormatter.format(buffer[f]));
                                b.append(" ");
                            }
                            String data = b.toString();
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzcRecData", "收到客户端的数据-----------------------------len = {?} data = {?} ", new Object[]{len, data});
                            }
                            String bufferString = Arrays.toString(buffer);
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzcRecString", "收到客户端的数据-----------------------------len = {?} bufferString = {?} ", new Object[]{len, bufferString});
                            }
                            // Only reads of exactly 24 bytes count as packets; a 48-byte read
                            // holding two packets, for example, is logged and skipped.
                            if (len == 24) {
                                HeartBeatServer.this.handleReceiveData(buffer, HeartBeatServer.this.socket);
                            } else if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzcRecData", "len != 24  ", new Object[0]);
                            }
                        }
                    }
                    try {
                        Thread.sleep(this.sleepInterval);
                    } catch (InterruptedException e) {
                        if (DebugConfig.heartBeatLogEnabled) {
                            Logger.debug("HeartBeatServer.rzc", "ReceiveWatchDog InterruptedException e = {?}", new Object[]{Log.getStackTraceString(e)});
                        }
                        e.printStackTrace();
                        HeartBeatServer.this.onConnectionLost();
                    }
                }
            } catch (Exception e2) {
                if (DebugConfig.heartBeatLogEnabled) {
                    Logger.debug("HeartBeatServer.rzc", "ReceiveWatchDog Exception = {?}", new Object[]{Log.getStackTraceString(e2)});
                }
                e2.printStackTrace();
                HeartBeatServer.this.onConnectionLost();
            }
        }
    }

    /**
     * Starts stopped, with no sockets; the handler is bound to the main looper.
     */
    public HeartBeatServer() {
        this.handler = new ProtocolHandler(Looper.getMainLooper());
        this.socket = null;
        this.serverSocket = null;
        this.running = false;
    }

    /**
     * Reads bytes big-endian and unsigned. For example, {0x01, 0x2D} gives 1*256 + 45 = 301.
     * Arrays longer than 4 bytes shift their leading bytes out of the int.
     */
    public final int bytesToInt(byte[] bytes) {
        int temp = 0;
        for (int i = 0; i < bytes.length; i++) {
            temp = (temp << 8) | (bytes[i] & 255);
        }
        return temp;
    }

    public synchronized void setListener(HeartBeatManager.HeartBeatCallback listener) {
        this.listener = listener;
    }

    /**
     * A repeat call while running does nothing. The flag is set before the threads start, so their
     * loops do not exit at once.
     */
    public void start() {
        if (!this.running) {
            this.running = true;
            // stop() let the handler go.
            if (this.handler == null) {
                this.handler = new ProtocolHandler(Looper.getMainLooper());
            }
            this.rcThread = new Thread(new ReceiveWatchDog());
            this.rcThread.start();
            this.sendHeartBeatThread = new Thread(new KeepAliveWatchDog());
            this.sendHeartBeatThread.start();
        }
    }

    /**
     * Closing the client socket makes a blocked read in ReceiveWatchDog throw, and closing the
     * server socket does the same for a pending accept, so both end that thread.
     */
    public void stop() {
        if (this.running) {
            if (DebugConfig.heartBeatLogEnabled) {
                Logger.debug("HeartBeatServer.rzc", "running stop", new Object[0]);
            }
            if (this.handler != null) {
                this.handler.setSocket(this.socket);
                this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_STOP);
                if (DebugConfig.heartBeatLogEnabled) {
                    Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package", new Object[0]);
                }
            }
            this.running = false;
        }
        // Sockets are closed and nulled whether or not the server was running, and nulled even if
        // close throws.
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (DebugConfig.heartBeatLogEnabled) {
                    Logger.debug("HeartBeatServer.rzc", "stop e = " + e.toString(), new Object[0]);
                }
            } finally {
                this.socket = null;
            }
        }
        if (this.serverSocket != null) {
            try {
                this.serverSocket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                if (DebugConfig.heartBeatLogEnabled) {
                    Logger.debug("HeartBeatServer.rzc", "mServer stop e = " + e2.toString(), new Object[0]);
                }
            } finally {
                this.serverSocket = null;
            }
        }
        // Removes every queued message and callback, then drops the handler; start creates a new
        // one.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (DebugConfig.heartBeatLogEnabled) {
            Logger.debug("HeartBeatServer.rzc", "关闭客户端", new Object[0]);
        }
    }

    /**
     * Hook that both watchdogs call on an exception or interrupt. It does nothing here, so
     * recovery is left to subclasses.
     */
    public void onConnectionLost() {
    }

    /**
     * Dispatches on the function id (bytes 4-5) and the order (byte 23). 301 with order 0 asks the
     * listener, then replies with success plus play, or with error. 301 with order 1 replies with
     * success plus stop. 302 with order 0 or 1 replies with the partial-map success id. 303 and
     * any other id are only logged.
     */
    public final void handleReceiveData(byte[] buf, Socket clientSocket) {
        if (buf != null) {
            if (DebugConfig.heartBeatLogEnabled) {
                Logger.debug("HeartBeatServer.rzcRecData", "dealReceiveData", new Object[0]);
            }
            int functionId = getFunctionId(buf);
            int order = getOrder(buf);
            if (DebugConfig.heartBeatLogEnabled) {
                Logger.debug("HeartBeatServer.rzcRecData", "dealReceiveData functionId = {?}, order = {?}", new Object[]{functionId, order});
            }
            switch (functionId) {
                case 301:
                    if (order == 0) {
                        // The listener is asked even when handler is null; in that case its answer
                        // is not sent anywhere.
                        boolean allowed = this.listener.onRequestOpenVideoStream();
                        if (this.handler != null) {
                            // Points the handler at the client that sent this packet before the
                            // replies are posted.
                            this.handler.setSocket(clientSocket);
                            if (allowed) {
                                this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS);
                                this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_PLAY);
                                if (DebugConfig.heartBeatLogEnabled) {
                                    Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 打开视频流进入全景地图或者背景地图", new Object[0]);
                                }
                                return;
                            }
                            this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR);
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR", new Object[0]);
                            }
                            return;
                        }
                        return;
                    } else if (order == 1 && this.handler != null) {
                        this.handler.setSocket(clientSocket);
                        this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS);
                        this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_STOP);
                        if (DebugConfig.heartBeatLogEnabled) {
                            Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package 301 关闭视频流", new Object[0]);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                case 302:
                    if (order == 0) {
                        if (this.handler != null) {
                            this.handler.setSocket(clientSocket);
                            this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS);
                            if (DebugConfig.heartBeatLogEnabled) {
                                Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package 302 打开路口大图", new Object[0]);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (order == 1 && this.handler != null) {
                        this.handler.setSocket(clientSocket);
                        this.handler.sendEmptyMessage(ProtocolHandler.MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS);
                        if (DebugConfig.heartBeatLogEnabled) {
                            Logger.debug("HeartBeatServer.rzc", "KeepAliveWatchDog send package 302 关闭路口大图", new Object[0]);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                case 303:
                    if (DebugConfig.heartBeatLogEnabled) {
                        Logger.debug("HeartBeatServer.rzc", "调用发送心跳包", new Object[0]);
                        return;
                    }
                    return;
                default:
                    if (DebugConfig.heartBeatLogEnabled) {
                        Logger.debug("HeartBeatServer.rzc", "不处理", new Object[0]);
                    }
                    return;
            }
        }
    }

    /**
     * Bytes 4 and 5 read big-endian; for example, 0x01 0x2E gives 302.
     */
    public final int getFunctionId(byte[] recData) {
        return bytesToInt(new byte[]{recData[4], recData[5]});
    }

    /**
     * The single byte at offset 23, the last byte of a 24-byte packet, is read unsigned, so the
     * order is 0 to 255.
     */
    public final int getOrder(byte[] recData) {
        return bytesToInt(new byte[]{recData[23]});
    }
}
