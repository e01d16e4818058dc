/*
 * Runs local-network messaging and file transfer over UDP JSON datagrams, one TCP control link per
 * peer IP carrying length-prefixed JSON, and one TCP connection per file. Reader threads queue
 * parsed DeviceResponse messages, and one dispatch thread hands them to the NetworkListener in
 * arrival order. Outgoing files move from pendingFiles to sendQueue. A sender thread writes each
 * file's header and body, and a FileAckReader turns the receiver's byte-count replies into
 * progress, completion or failure callbacks, then releases the next pending file. Set the listener
 * before calling any start method, because the threads call it without a null check.
 */
package com.talletia.linkpro.fileshare;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.talletia.linkpro.compatible.BaseEventReceiver;
import com.talletia.linkpro.compatible.WifiReceiver;

import app.logging.DebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Local network messaging and file transfer over UDP and TCP.
 */
public class HotspotService extends BaseEventReceiver {
    /**
     * Single shared instance. The Context passed to getInstance is used only on the first call;
     * later calls return this object whatever their argument.
     */
    private static HotspotService instance = null;
    /**
     * Constructor.
     *
     * @param context Application context
     */
    private HotspotService(Context context) {
        super(context);
    }

    /**
     * Get instance.
     */
    public static synchronized HotspotService getInstance(Context context) {
        // getInstance is synchronized on the class, so concurrent first calls still create only
        // one instance.
        if (instance == null) {
            instance = new HotspotService(context);
        }

        return instance;
    }

    //Local ports
    private final int udpPort = 15874;
    /**
     * The control server listens on tcpPort, and connectPeer dials the same port, so both ends of
     * a control link use it. File data goes over fileServerPort on a separate connection for each
     * file, and UDP messages use udpPort.
     */
    private final int tcpPort = 15875;
    private final int fileServerPort = 15876;

    // UDP
    private DatagramSocket udpSocket = null;

    // TCP
    private ServerSocket tcpServer = null;

    // TCP Protocol
    private ServerSocket fileServer = null;
    /**
     * Sockets of incoming file transfers. The list is guarded by synchronizing on the list itself
     * and is pruned of closed sockets whenever an entry is added, so closeAllConnections can abort
     * every open receive.
     */
    private final List<FileConnection> connections = new ArrayList<FileConnection>();
    /**
     * The transfer most recently started by the sender thread. closeActiveConnections only closes
     * this one socket.
     */
    private FileConnection activeConnection = null;

    //Listener
    private NetworkListener listener = null;

    //The location file store
    private List<FileShareItem> receivedFiles = new ArrayList<FileShareItem>();
    private List<FileShareItem> sendingFiles = new ArrayList<FileShareItem>();
    /**
     * Files ready to be sent, consumed by the FileSenderRunnable thread with take(), which blocks
     * while the queue is empty. An item in state 7 stops that thread, and one in state 4 is
     * skipped.
     */
    private LinkedBlockingDeque<FileShareItem> sendQueue = new LinkedBlockingDeque<>();
    /**
     * Staging list for files waiting their turn. promotePendingFile moves its head to sendQueue
     * when a transfer ends or a connection attempt fails, so each pending file is released only as
     * an earlier transfer finishes.
     */
    private List<FileShareItem> pendingFiles = new ArrayList<FileShareItem>();

    /**
     * The interface of the listener
     */
    public interface NetworkListener {

        /**
         * Open an output stream, in which you can output receiving file data
         */
        OutputStream openOutputStream(String address, FileShareItem fileItem);

        /**
         * One chunk of file data has been read for the stream; len is -1 on failure
         */
        void onChunkWritten(OutputStream stream, byte[] buffer, int len, FileShareItem fileItem);

        /**
         * A file has been received completely into the stream
         */
        void onFileHeaderSent(OutputStream stream, FileShareItem fileItem);

        /**
         * A file start to transfer
         * @param ip The receiver
         */
        void onFileStart(String ip, FileShareItem fileItem);

        /**
         *  A file has been transferred
         */
        void onFileFinished(FileShareItem fileItem);

        /**
         *  Receives a message from the message queue thread.
         * @param message The received message
         */
        void onMessage(DeviceResponse message);

        /**
         *  Sending file progress information.
         */
        void onFileProgress(FileShareItem fileItem);

        /**
         *  Network error.
         * @param error_code 0 --  file transfer socket streams unavailable
         *                   1 --  open socket fail
         *                   2 --  receive UDP message exception
         */
        void onError(int error_code);
    }

    /**
     * Set listener
     */
    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    // The socket and the online time of the opposite party
    static final Object peersLock = new Object();

    /**
     * Per-IP record of a control connection: its socket, the stream that writes go to, and the
     * last times TCP and UDP traffic was seen from that address, in epoch milliseconds. Updates
     * made in this class happen while holding peersLock.
     */
    public class PeerState{
            public Socket socket = null;
            public long tcpActivityTime = 0;
            public long udpActivityTime = 0;
            /**
             * Cached when the peer is registered, so sendTcpMessage writes here without asking the
             * socket again.
             */
            public OutputStream output = null;
        public Socket getSocket() {
            return socket;
        }
        public long getTcpActivityTime() {
            return tcpActivityTime;
        }
        public long getUdpActivityTime() {
            return udpActivityTime;
        }
        public void setSocket(Socket socket) {
                this.socket = socket;
            }
        public void setTcpActivityTime(long activity) {
                this.tcpActivityTime = activity;
            }
        public void setUdpActivityTime(long activity) {
                this.udpActivityTime = activity;
            }
    };
    /**
     * Keyed by InetAddress.toString() minus its first character, which for an address without a
     * host name is the bare IP, such as 192.168.43.1. There is one entry per address whether the
     * link was accepted or dialed, so a later send reuses an accepted socket.
     */
    private Hashtable<String,PeerState> peers = new Hashtable<String,PeerState>();

    // MessageQueue
    private LinkedBlockingDeque<DeviceResponse> messageQueue = new LinkedBlockingDeque<DeviceResponse>();

    /**
     * Guards the move from pendingFiles to sendQueue, so two threads promoting at once cannot both
     * take the same head item.
     */
    static final Object queueLock = new Object();

    /**
     * Moves at most one file per call and does nothing when the list is empty. It is called after
     * a failed connect and at the end of every FileAckReader.
     */
    public void promotePendingFile() {
        synchronized (queueLock) {
            if (!pendingFiles.isEmpty()) {
                    FileShareItem fileShareItem = pendingFiles.remove(0);
                sendQueue.offer(fileShareItem);
            }
        }
    }

    /**
     * Get the currently pending file list
     */
    public List<FileShareItem> getPendingFiles() {
        // Returns the live list itself, so whatever a caller adds is what promotePendingFile
        // releases next.
        return pendingFiles;
    }

    /**
     * Socket connected
     * @return Hashtable
     */
    public Hashtable<String,PeerState> getPeerMap() {
        // Returns the live table, not a copy. Single Hashtable calls are synchronized on their
        // own, but the compound steps in this class also hold peersLock.
        return peers;
    }

    /**
     * Closes the stored socket and drops the entry. The entry is removed even when it has no
     * socket. A null IP, which happens when a reader failed before learning its address, is
     * ignored.
     */
    private void closePeer(String clientIp) {
        if (clientIp == null) {
            return;
        }

        synchronized (peersLock) {
            PeerState peer = peers.get(clientIp);
            if (peer != null) {
                closeSocket(peer.getSocket());
            }
            peers.remove(clientIp);
        }
    }

    /**
     * Closes every control socket and empties the table under one lock, so no registration can
     * slip in between the two steps.
     */
    private void closeAllPeers() {
        synchronized (peersLock) {
            Enumeration elements = peers.elements();
            while (elements.hasMoreElements()) {
                PeerState peerState = (PeerState)elements.nextElement();
                closeSocket(peerState.getSocket());
            }
            peers.clear();
        }
    }

    /**
     * Closes the sockets of incoming transfers. Their TcpFileReceiver threads, blocked in a read,
     * then get an IOException and report the failure through onChunkWritten once a file item
     * exists.
     */
    private void closeAllConnections() {
        synchronized (connections) {
            for (FileConnection fileConnection : connections) {
                Socket socket = fileConnection.socket;
                closeSocket(socket);
            }
            connections.clear();
        }
    }

    /**
     * Closes the current outgoing socket, which makes its FileAckReader fail. Every file still in
     * sendQueue is then reported as failed through onChunkWritten with len -1, but the items
     * themselves stay in the queue.
     */
    private void closeActiveConnections() {
        if (activeConnection != null) {
            closeSocket(activeConnection.socket);
        }

        for (FileShareItem item : sendQueue) {
                listener.onChunkWritten(null, null, -1, item);
            }
    }

    /**
     * Close all
     */
    public void closeAll() {
        // Only connections are closed here. The server sockets, the UDP socket and the dispatch
        // and sender threads keep running.
        closeActiveConnections();
        closeAllConnections();
        closeAllPeers();
    }


    /**
     * Accepts control connections on tcpPort in a loop that never exits on its own. Each accepted
     * socket is registered in peers under its IP and gets its own SocketReaderThread. If binding
     * or accept throws, the loop ends, onError(1) is reported and the server is not restarted.
     */
    public class ControlServerRunnable implements Runnable {
        @Override
        public void run() {
            try {
                tcpServer = new ServerSocket(tcpPort);
                while (true) {

                    // Block waiting for the other side to make contact
                    Socket clientSocket = tcpServer.accept();
                    DebugLog.logDebug("NetWorkBiz", "clientSocketIP = "
                        + clientSocket.getInetAddress().toString().substring(1));
                    // The socket is registered before its reader starts, so a send to this IP
                    // reuses the accepted socket instead of dialing a second one.
                    acceptSocket(clientSocket);
                    Thread readerThread = new SocketReaderThread(clientSocket);
                    readerThread.start();
                }
            } catch (IOException e) {
                listener.onError(1);
                e.printStackTrace();
            }
        }
    }

    /**
     * TCP file transfer server
     */
    public class FileServerRunnable implements Runnable {
        /**
         * Accepts one connection per incoming file on fileServerPort and gives each one its own
         * TcpFileReceiver thread, so several files can arrive at the same time. A failure to bind
         * or accept ends the loop with onError(1).
         */
        @Override
        public void run() {
            try {
                fileServer = new ServerSocket(fileServerPort);
                while (true) {

                    // Block waiting for the other side to make contact
                    Socket clientSocket = fileServer.accept();
                    DebugLog.logDebug("NetWorkBiz", "File Transfer Connect " +
                        "ip=" + clientSocket.getInetAddress().toString().substring(1));
                    Thread thread = new Thread(new TcpFileReceiver(clientSocket));
                    thread.start();
                }
            } catch (IOException e) {
                listener.onError(1);
                e.printStackTrace();
            }
        }
    }

    /**
     * An existing entry for the IP is reused, so its udpActivityTime is kept, but its socket and
     * output are replaced by the new connection. If getOutputStream throws, output keeps its
     * previous value, which is null for a new entry.
     */
    private void acceptSocket(Socket socket) {
        String clientIp = socket.getInetAddress().toString().substring(1);
        synchronized (peersLock) {
            PeerState peerState = peers.get(clientIp);
            if (peerState == null) {
                peerState = new PeerState();
                peers.put(clientIp, peerState);
            }
            peerState.setSocket(socket);
            peerState.setTcpActivityTime(new Date().getTime());;
            try {
                peerState.output = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the existing peer when it has a socket. Otherwise it dials the address on tcpPort,
     * starts a reader for replies on that socket and stores the peer. The connect runs while
     * holding peersLock, so other threads that need the table wait until it succeeds or fails. On
     * failure nothing is stored and the IOException reaches the caller.
     */
    private PeerState connectPeer(String address) throws IOException {
        synchronized (peersLock) {
            PeerState peerState = peers.get(address);
            if (peerState != null && peerState.getSocket() != null) {
                return peerState;
            }
            peerState = new PeerState();

            // Connection Server
            Socket socket = new Socket(address, tcpPort);
            peerState.setSocket(socket);
            peerState.setTcpActivityTime(new Date().getTime());
            peerState.output = socket.getOutputStream();
            Thread messageReceiverThread = new SocketReaderThread(socket);
            messageReceiverThread.start();
            peers.put(address, peerState);
            return peerState;
        }
    }

    /**
     * TCP Protocol receiver
     */
    public class TcpFileReceiver implements Runnable {
        private Socket socket = null;
        private OutputStream out = null;
        private InputStream in = null;
        private String remoteIp = null;

        /**
         * Reads on this socket time out after 30 seconds, so a silent sender ends the transfer
         * with SocketTimeoutException. If getting a stream fails, the field stays null and run
         * reports onError(0).
         */
        public TcpFileReceiver(Socket sc) {
            this.socket = sc;
            this.remoteIp = sc.getInetAddress().toString().substring(1);
            try {
                socket.setSoTimeout(30 * 1000);
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Removes entries whose sockets are already closed before adding the new one, so the list
         * does not keep finished transfers.
         */
        private void addConnection(FileConnection fileConnection) {
            synchronized (connections) {
                Iterator<FileConnection> iterator = connections.iterator();
                while (iterator.hasNext()) {
                    FileConnection conn = iterator.next();
                    if (conn.socket.isClosed()) {
                        iterator.remove();
                    }
                }
                connections.add(fileConnection);
            }
        }

        /**
         * Reads what follows the 4-byte tag: one unsigned byte of name length (0 to 255), that
         * many name bytes, then an 8-byte little-endian size. The stream ending before the length
         * byte throws. The new item is registered in connections so closeAllConnections can abort
         * it.
         */
        private FileShareItem readFileHeader() throws IOException {
            long fileSize;
            byte[] sizebyte = new byte[8];
            int filenameLength = in.read();
            if (filenameLength == -1) {
                throw new IOException("Connection closed");
            }
            byte[] filename = new byte[filenameLength];
            readExactly(in, filename, filenameLength);
            readExactly(in, sizebyte, 8);
            // Example: the bytes F0 49 02 00 00 00 00 00 decode to 0x249F0, which is 150000.
            fileSize = bytesToLong(sizebyte);

            DebugLog.logDebug("FileShare", "RECEIVE_FILE: filenameLength=" + filenameLength + " filename="
            + new String(filename) + " size=" + fileSize);

            // The received name is reduced to its last path component before the item is created.
            FileShareItem fileItem = new FileShareItem(baseName(new String(filename)), fileSize);
            addConnection(new FileConnection(socket, fileItem));
            fileItem.setState(0);

            return fileItem;
        }

        /**
         * Splits on whichever of '/' or '\' comes last, so "a/b\c.txt" gives "c.txt". A name with
         * no separator is returned whole, because lastIndexOf gives -1 and substring(0) is used.
         * An empty result, ".", or ".." throws IOException. run then logs it without a callback,
         * because no item exists yet.
         */
        private String baseName(String name) throws IOException {
            int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
            String base = name.substring(sep + 1);
            if (base.isEmpty() || base.equals(".") || base.equals("..")) {
                throw new IOException("Invalid file name");
            }
            return base;
        }

        /**
         * Reads exactly fileSize bytes, passes each chunk to onChunkWritten and answers with the
         * cumulative count for the sender's FileAckReader. The first loop requests full 64 KiB
         * reads while at least that much remains; the second caps each read at the remainder, so
         * nothing past this file is consumed. Returns false after a len -1 report if the stream
         * ends early. Example: fileSize 150000 with full reads leaves 84464, then 18928, which the
         * second loop reads in one or more calls.
         */
        private boolean receiveFileBody(long fileSize, FileShareItem fileItem, OutputStream os) throws IOException {
            int length = 65536;
            byte[] buffer = new byte[length];
            fileItem.setStateAndNotify(1, getContext());
            long remain = fileSize;
            // Neither loop runs for an empty file, so it gets one reply of 0. The sender waits for
            // a count equal to fileSize before calling onFileFinished.
            if (fileSize == 0) {
                sendProgressReply(out, 0);
            }
            int len;
            while (remain >= length) {
                len = in.read(buffer, 0, length);
                if (-1 == len) {
                    listener.onChunkWritten(os, buffer, len, fileItem);
                    return false;
                }
                remain -= len;
                // Transferred bytes are the size minus what is left, the same cumulative count
                // sent in the reply below.
                fileItem.setTransferredBytes(fileItem.getFileSize() - remain);
                // The buffer is reused by the next read, so the listener must write or copy the
                // chunk before returning.
                listener.onChunkWritten(os, buffer, len, fileItem);
                sendProgressReply(out, fileSize - remain);
            }
            while (remain > 0 && remain < length) {
                len = in.read(buffer, 0, (int)remain);
                if (-1 == len) {
                    listener.onChunkWritten(os, buffer, len, fileItem);
                    return false;
                }

                remain -= len;
                fileItem.setTransferredBytes(fileItem.getFileSize() - remain);
                listener.onChunkWritten(os, buffer, len, fileItem);
                sendProgressReply(out, fileSize - remain);
            }
            return true;
        }

        /**
         * Frames the reply the same way as control messages: a 2-byte little-endian length, then
         * the JSON bytes from buildRecvBytesMsg. The length and the body both come from getBytes()
         * with the platform charset, so they match.
         */
        private void sendProgressReply(OutputStream out, long recvBytes) throws IOException{
            FileShareManager fileShareManager = FileShareManager.getInstance(getContext());
            JSONObject object = fileShareManager.buildRecvBytesMsg(recvBytes);
            int len = object.toString().getBytes().length;
            out.write(shortToBytes(len), 0, 2);
            out.write(object.toString().getBytes(), 0, len);
        }

        /**
         * Steps run in order: the 4-byte tag, the header, the listener's stream, then the body.
         * The tag's value is never checked. Failures are reported through onChunkWritten with len
         * -1 when an item exists, and the socket is closed on every path.
         */
        @Override
        public void run() {
            OutputStream os = null;
            FileShareItem fileItem = null;
            byte[] tag = new byte[4];
            if (in == null || out == null) {
                listener.onError(0);
                return;
            }

            try {
                int len = readExactly(in, tag, 4);
                // A connection that closes before sending the tag ends here with no callback.
                if (-1 == len) {
                    return;
                }
                fileItem = readFileHeader();
                os = listener.openOutputStream(remoteIp, fileItem);
                // A null stream means the listener declined the file. It is reported as failed and
                // the body is never read; the finally block closes the socket, so the sender's
                // FileAckReader sees the stream end.
                if (os == null) {
                    listener.onChunkWritten(os, null, -1, fileItem);
                    return;
                }

                if (receiveFileBody(fileItem.getFileSize(), fileItem, os)) {
                    // Reached only when every byte arrived. A short body has already been reported
                    // as failed inside receiveFileBody.
                    listener.onFileHeaderSent(os, fileItem);
                }

                os.close();
            } catch (SocketTimeoutException ex) {
                DebugLog.logError("NetWorkBiz",
                    "Socket Read Timeout,when receive file data");
                // A 30-second stall anywhere, even before the header, lands here, so fileItem can
                // still be null.
                listener.onChunkWritten(os, null, -1, fileItem);
            } catch (IOException | UncheckedIOException e) {
                // A connection closed before the header was read, or a failed write to the
                // received file, ends the transfer as failed; no item means nothing to report.
                if (fileItem != null) {
                    listener.onChunkWritten(os, null, -1, fileItem);
                }
                DebugLog.logError("NetWorkBiz", "IOException");
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                closeSocket(socket);
            }
            DebugLog.logDebug("NetWorkBiz", "tcp client退出线程");
        }
    }

    /**
     * Socket read thread
     */
    public class SocketReaderThread extends Thread {
        private Socket socket = null;

        /**
         * Constructor
         */
        public SocketReaderThread(Socket sc) {
            this.socket = sc;
        }

        /**
         * Reads one control frame: a 2-byte little-endian length, then that many bytes parsed as
         * JSON. Returns null if the stream ends at either step. Example: length bytes 10 01
         * announce 0x0110, which is 272 bytes.
         */
        private DeviceResponse readMessage(String remoteIp, InputStream in)
            throws IOException {
            byte[] sizebyte = new byte[2];
            int len = readExactly(in, sizebyte, 2);
            if (-1 == len) {
                return null;
            }
            int msgLength = bytesToShort(sizebyte);

            byte[] bytes = new byte[msgLength];
            len = readExactly(in, bytes, msgLength);
            if (-1 == len) {
                return null;
            }
            return parseTcpMessage(remoteIp, bytes);
        }

        /**
         * Returns -1 to end the reader loop when the stream ends or a frame has no payload.
         * Otherwise it queues the message and refreshes the peer's TCP activity time. The own-IP
         * check only keeps the device's own traffic out of the log.
         */
        private int readAndDispatch(InputStream in, String remoteIP) throws IOException, JSONException {
            if (in == null) {
                return -1;
            }

            DeviceResponse msg = readMessage(remoteIP, in);
            if (msg == null || msg.getPayload() == null) {
                return -1;
            }

            if (!remoteIP.equals(WifiReceiver.getInstance(
                getContext()).getIpAddress())) {
                DebugLog.logDebug("NetWorkBiz", "RECV TCP MSG "
                    + msg.getAddress() + " " + msg.getPayload().toString());
            }

            // The message is queued rather than handled here, so listener.onMessage always runs on
            // the one dispatch thread.
            messageQueue.offer(msg);

            synchronized (peersLock) {
                PeerState peer = peers.get(remoteIP);
                if (peer != null) {
                    peer.setTcpActivityTime(new Date().getTime());
                }
            }
            return 0;
        }

        /**
         * Loops one frame at a time until readAndDispatch returns -1 or an exception escapes, then
         * calls closePeer. closePeer works by IP, so it closes whatever socket is currently stored
         * for that address.
         */
        @Override
        public void run() {
            InputStream in;
            String remoteIP = null;
            try {
                in = socket.getInputStream();
                // remoteIP stays null if getInputStream throws first, and closePeer ignores a null
                // IP.
                remoteIP = socket.getInetAddress().toString().substring(1);
                while (true) {
                    try {
                        if (readAndDispatch(in, remoteIP) == -1) {
                            closePeer(remoteIP);
                            break;
                        }
                    } catch (JSONException e) {
                        DebugLog.logError("NetWorkBiz",
                            "JSON parse error");
                        closePeer(remoteIP);
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                DebugLog.logError("NetWorkBiz", "read socket error");
                closePeer(remoteIP);
                e.printStackTrace();
            }
        }
    }

    /**
     * Send a TCP message
     */
    public int sendTcpMessage(String ip, String message) {
        // Dials the peer if no control socket exists yet, then writes one frame: the low 16 bits
        // of the byte length, little-endian, followed by the bytes. Returns 0 on success. On any
        // connect or write failure it returns -1 after closing and removing the peer, so the next
        // call dials again.
        DebugLog.logDebug("NetWorkBiz", "SEND TCP MSG TO "
            + ip + " " + message);
        try {
            PeerState peer = connectPeer(ip);
            OutputStream os = peer.output;
            os.write(shortToBytes(message.getBytes().length), 0, 2);
            os.write(message.getBytes(), 0, message.getBytes().length);
        } catch (IOException e) {
            DebugLog.logError("NetWorkBiz", "socket write error Or get outputstream error");
            closePeer(ip);
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Message queue
     */
    public class MessageDispatchRunnable implements Runnable {

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // The only consumer of messageQueue; take() blocks while the queue is empty. A payload
            // with msg_type -1 stops the thread without reaching the listener. Any exception,
            // including a missing payload or a missing msg_type, is printed and that item is
            // dropped, so the loop continues.
            DeviceResponse response;
            while (true) {
                try {
                    response = messageQueue.take();
                    if (response.getPayload().getInt("msg_type")
                        == -1) {
                        DebugLog.logDebug("NetWorkBiz", "MessageQueueService exit");
                        break;
                    }
                    listener.onMessage(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Start the message dispatch and file sender threads
     */
    public void startMessageThreads() {
        // Each call starts one dispatch thread and one sender thread. A second call adds extra
        // consumers on the same two queues.
        Thread messageQueueService = new Thread(new MessageDispatchRunnable());
        messageQueueService.start();
        Thread senderThread = new Thread(new FileSenderRunnable());
        senderThread.start();
    }

    public void startFileServer() {
        // A second call tries to bind fileServerPort again, and the new thread then reports
        // onError(1).
        Thread fileServer = new Thread(new FileServerRunnable());
        fileServer.start();
    }

    public void startControlServer() {
        Thread controlServer = new Thread(new ControlServerRunnable());
        controlServer.start();
    }

    public void startUdpReceiver() {
        Thread udpReceiver = new Thread(new UdpReceiverRunnable());
        udpReceiver.start();
    }

    /**
     * Sends the message as one datagram from a short-lived socket to udpPort at intf. intf is
     * resolved by InetAddress.getByName and can be a broadcast address when enableBroadcast is
     * true. The multicast lock is held only around the send. Failures are printed and are not
     * reported to the caller or the listener.
     */
    public void sendUdpBroadcast(String intf, String message, boolean enableBroadcast) {
        WifiReceiver receiver = WifiReceiver.getInstance(getContext());
        WifiManager.MulticastLock sndLock = receiver.createMulticastLock2("sndLock");

        // try-with-resources closes the socket even when resolving or sending throws.
        try (DatagramSocket udpSocket = new DatagramSocket();) {
            udpSocket.setBroadcast(enableBroadcast);
            try {
                DatagramPacket packet = new DatagramPacket(message.getBytes(), message.getBytes().length,
                    InetAddress.getByName(intf), udpPort);
                sndLock.acquire();
                try {
                    udpSocket.send(packet);
                } finally {
                    sndLock.release();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Decodes an unsigned little-endian 16-bit value. b[0] is the low byte, and the masks stop
     * sign extension, so FF 00 gives 255 and 00 01 gives 256. The result is in the range 0 to
     * 65535.
     */
    private static int bytesToShort(byte b[]) {
        return ((0xff & b[0]) | (0xff00 & (b[1] << 8)));
    }

    /**
     * Inverse of bytesToShort; only the low 16 bits of i are kept, so 300 becomes 2C 01.
     */
    private static byte[] shortToBytes(int i) {
        byte[] result = new byte[2];
        result[0] = (byte) (i);
        result[1] = (byte) (i >> 8);
        return result;
    }

    /**
     * Always returns a response carrying the address. The payload is set only when the bytes,
     * decoded as UTF-8, parse to a JSON object; otherwise the exception is printed and the payload
     * is left unset.
     */
    private DeviceResponse parseTcpMessage(String address, byte[] bytes) {
        DeviceResponse response = new DeviceResponse();
        response.setAddress(address);

        String json = new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
        try {
            JSONTokener jt = new JSONTokener(json);
            Object object = jt.nextValue();
            response.setPayload((JSONObject)object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Fills rxbytes from index 0 up to length by looping over partial reads. Returns 0 when done
     * and -1 at end of stream. It also returns -1 without reading for a null stream or buffer, a
     * negative length, or a length above 0x10000. A length of 0 returns 0 immediately.
     * IOExceptions, including socket timeouts, propagate to the caller.
     */
    private int readExactly(InputStream in, byte[] rxbytes, int length) throws IOException {
        int remain = length;
        int count = 0;

        if (in == null || rxbytes == null || length < 0 || length > 0x10000) {
            return -1;
        }

        while (count != length) {
            int len = in.read(rxbytes, count, remain);
            if (-1 == len) {
                return -1;
            }
            count += len;
            remain = length - count;
        }
        return 0;
    }

    /**
     * Little-endian: b[0] is the least significant byte. Each byte is masked before shifting, so a
     * negative byte does not spread sign bits into the higher positions.
     */
    private static long bytesToLong(byte b[]) {
        return (0xffL & (long)b[0]) | (0xffL & (long)b[1]) << 8 | (0xffL & (long)b[2]) << 16 | (0xffL & (long)b[3]) << 24
            | (0xffL & (long)b[4]) << 32 | (0xffL & (long)b[5]) << 40 | (0xffL & (long)b[6]) << 48
            | (0xffL & (long)b[7]) << 56;
    }

    /**
     * Encode a long as 8 little-endian bytes
     */
    public byte[] longToBytes(long i) {
        // Each (byte) cast keeps the low 8 bits of the shifted value. For example, 150000 gives F0
        // 49 02 00 00 00 00 00, which bytesToLong turns back into 150000.
        byte[] result = new byte[8];
        result[0] = (byte)i;
        result[1] = (byte)(i >> 8);
        result[2] = (byte)(i >> 16);
        result[3] = (byte)(i >> 24);
        result[4] = (byte)(i >> 32);
        result[5] = (byte)(i >> 40);
        result[6] = (byte)(i >> 48);
        result[7] = (byte)(i >> 56);
        return result;
    }

    public List<FileShareItem> getReceivedFiles() {
        return receivedFiles;
    }

    public List<FileShareItem> getSendingFiles() {
        return sendingFiles;
    }

    /**
     * Appends to the end of the live list; duplicates are not filtered.
     */
    public void addReceivedFiles(List<FileShareItem> list) {
        receivedFiles.addAll(list);
    }

    /**
     * UDP message receive thread
     */
    public class UdpReceiverRunnable implements Runnable {
        Boolean stopped = false;

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // Binds udpPort and receives into one reused 1024-byte buffer; the socket truncates
            // longer datagrams. Each packet becomes a DeviceResponse keyed by sender IP, refreshes
            // that peer's UDP time if the peer is known, and is queued even when its payload
            // failed to parse. A receive failure reports onError(2), and a setup failure reports
            // onError(1). The socket is closed on every path out.
            WifiReceiver receiver = WifiReceiver.getInstance(getContext());
            WifiManager.MulticastLock rcvLock = receiver.createMulticastLock2("recLock");
            try {
                udpSocket = new DatagramSocket(udpPort);
                udpSocket.setBroadcast(true);
                byte[] message = new byte[1024];
                DatagramPacket packet = new DatagramPacket(message, message.length);
                try {
                    while (!stopped) {
                        // The lock is held only while blocked in receive and is released right
                        // after, even when receive throws.
                        rcvLock.acquire();

                        // Blocks until a packet arrives
                        try {
                            udpSocket.receive(packet);
                        } finally {
                            rcvLock.release();
                        }

                        // Receive UDP message entries
                        DeviceResponse deviceResponse = parseUdpPacket(packet);
                        final String deviceId = deviceResponse.getAddress();
                        synchronized (peersLock) {
                            // Only peers that already have a control entry are updated; UDP
                            // traffic never creates one.
                            PeerState peer = peers.get(deviceId);
                            if (peer != null) {
                                peer.setUdpActivityTime(new Date().getTime());
                            }
                        }
                        messageQueue.offer(deviceResponse);
                        if (deviceResponse.getPayload() != null && !deviceId.equals(WifiReceiver.getInstance(
                            getContext()).getIpAddress())) {
                            DebugLog.logDebug("NetWorkBiz", "RECV UDP MSG"
                                + deviceId + " " + deviceResponse.getPayload().toString());
                        }
                    }
                } catch (IOException e) {
                    listener.onError(2);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                listener.onError(1);
                e.printStackTrace();
            } finally {
                if (udpSocket != null) {
                    udpSocket.close();
                }
            }
        }
    }

    /**
     * Parser Udp message
     */
    private DeviceResponse parseUdpPacket(DatagramPacket packet) {
        // Decodes only the received span (offset and length), not the whole buffer, so leftover
        // bytes from an earlier, longer packet are ignored.
        DeviceResponse deviceResponse = new DeviceResponse();
        String address = packet.getAddress().toString().substring(1);
        deviceResponse.setAddress(address);
        String data = new String(packet.getData(), packet.getOffset(), packet.getLength() , StandardCharsets.UTF_8);
        try {
            JSONTokener jt = new JSONTokener(data);
            Object object = jt.nextValue();
            deviceResponse.setPayload((JSONObject)object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceResponse;
    }

    /**
     * TCP File sender
     */
    public class FileSenderRunnable implements Runnable {
        /**
         * Sender loop: blocks on sendQueue, stops at a state-7 item, skips state-4 items, and
         * otherwise connects and writes the file. connectAndSend returns once the bytes are
         * written, not once they are acknowledged, so the FileAckReader finishes each transfer on
         * its own thread. An exception is printed and the loop takes the next item.
         */
        @Override
        public void run() {
            while (true) {
                try {
                    FileShareItem fileItem = sendQueue.take();
                    if (fileItem.getState() == 7) {
                        break;
                    }

                    if (fileItem.getState() == 4) {
                        continue;
                    }

                    connectAndSend(fileItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens a new file connection to the host given by the item's getMimeType value. On a
         * connect failure it reports the file as failed and promotes the next pending file before
         * rethrowing, because no FileAckReader will run to do it. The 30-second read timeout is
         * set before the ack reader starts, so a receiver that never answers ends that reader with
         * a failure.
         */
        private void connectAndSend(FileShareItem fileItem) throws IOException {
            String address = fileItem.getMimeType();
            Socket socket;
            try {
                socket = new Socket(address, fileServerPort);
            } catch (IOException e) {
                listener.onChunkWritten(null, null, -1, fileItem);
                promotePendingFile();
                throw e;
            }
            // Replaces any earlier value, so closeActiveConnections only reaches the latest
            // transfer.
            activeConnection = new FileConnection(socket, fileItem);
            socket.setSoTimeout(30 * 1000);
            OutputStream os = socket.getOutputStream();
            Thread fileAckReader = new Thread(new FileAckReader(socket, fileItem));
            fileAckReader.start();
            sendIfReady(fileItem, os);
        }

        /**
         * Writes the layout readFileHeader expects: four 0xFF tag bytes, a one-byte name length,
         * the name bytes, and the 8-byte little-endian size. OutputStream.write(int) keeps only
         * the low 8 bits of the length, and the receiver reads it back as 0 to 255.
         */
        private void writeFileHeader(FileShareItem fileItem, OutputStream os) throws IOException {
            byte[] tag = new byte[4];
            Arrays.fill(tag, (byte)0xFF);
            String filename = fileItem.getName();
            long fileSize = fileItem.getFileSize();

            os.write(tag);
            os.write(filename.getBytes().length);
            os.write(filename.getBytes());
            os.write(longToBytes(fileSize));
            fileItem.setState(0);
        }

        /**
         * Writes the header, then streams the file at getExtra in 64 KiB reads until fileSize
         * bytes are sent or the file ends. If the file is missing, it returns before any header,
         * and the receiver waits until its own timeout. onFileStart fires after the header and
         * before the body.
         */
        private void writeFileBody(FileShareItem fileItem,
            OutputStream os) throws IOException {
            int length = 65536;
            byte[] buffer = new byte[length];
            long fileSize = fileItem.getFileSize();
            File file = new File(fileItem.getExtra());

            DebugLog.logDebug("FileShare", "SEND_FILE: filename="
                + fileItem.getName() + " path=" + fileItem.getExtra() + " fileSize:" + fileSize);

            if (!file.exists()) {
                return;
            }

            writeFileHeader(fileItem, os);

            int len;
            int count = 0;
            fileItem.setState(1);
            listener.onFileStart(fileItem.getMimeType(), fileItem);
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                while (count != fileSize) {
                    len = in.read(buffer, 0, length);
                    if (-1 == len) {
                        break;
                    }
                    count += len;
                    os.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the file even when a socket write throws.
                in.close();
            }
        }

        /**
         * Reads the receiver's progress replies on the transfer socket and turns them into
         * onFileProgress, onFileFinished, or a len -1 onChunkWritten failure. It stops at the
         * first failure or when the count equals the file size. It then closes the socket and
         * promotes the next pending file, so every connected transfer releases the next one when
         * it ends.
         */
        class FileAckReader implements Runnable {
            private FileShareItem fileItem = null;
            private Socket socket = null;

            public FileAckReader(Socket sc, FileShareItem item) {
                this.socket = sc;
                this.fileItem = item;
            }

            /**
             * Reads one reply frame and returns its recv_byte value. Returns -1 if the stream ends
             * or the field cannot be read. readExactly returns 0 on success, which is why both
             * checks compare against 0.
             */
            private long readAck(InputStream in, String remoteIP) throws IOException {
                byte[] sizebyte = new byte[2];
                int len = readExactly(in, sizebyte, 2);
                if (0 != len) {
                    return -1;
                }
                int msgLength = bytesToShort(sizebyte);

                byte[] bytes = new byte[msgLength];
                len = readExactly(in, bytes, msgLength);
                if (0 != len) {
                    return -1;
                }
                DeviceResponse deviceResponse = parseTcpMessage(remoteIP, bytes);
                long count = -1;
                try {
                    count = deviceResponse.getPayload().getLong("recv_byte");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return count;
            }

            @Override
            public void run() {
                InputStream in = null;
                long count;
                long fileSize = fileItem.getFileSize();
                try {
                    in = socket.getInputStream();
                    String remoteIP = socket.getInetAddress().toString().substring(1);
                    do {
                        count = readAck(in, remoteIP);
                        if (count == -1) {
                            listener.onChunkWritten(null, null, -1, fileItem);
                            break;
                        }

                        fileItem.setTransferredBytes(count);
                        listener.onFileProgress(fileItem);
                        // Replies are cumulative, so the last reply for a complete file equals
                        // fileSize, and for an empty file both are 0.
                        if (count == fileSize) {
                            listener.onFileFinished(fileItem);
                            break;
                        }
                    } while (true);
                } catch (IOException e) {
                    listener.onChunkWritten(null, null, -1, fileItem);
                    e.printStackTrace();
                }
                closeSocket(socket);
                promotePendingFile();
            }
        }

        /**
         * Writes the file only for states -2, -1 and 8, and only if the path at getExtra exists.
         * Otherwise nothing is sent on the open socket, and the ack reader ends on its read
         * timeout or when the receiver closes. Exceptions during the write are only printed; a
         * broken connection shows up through the ack reader instead.
         */
        private void sendIfReady(FileShareItem fileItem, OutputStream os) {
            int status = fileItem.getState();
            if (status == -2 || status == -1 ||
                status == 8) {
                String absolute_filename = fileItem.getExtra();
                File file = new File(absolute_filename);
                if (!file.exists()) {
                    return;
                }

                try {
                    writeFileBody(fileItem, os);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turn off socket
     */
    private void closeSocket(Socket socket) {
        // Accepts null; close errors are printed and swallowed, so cleanup paths can call it
        // without their own try block.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs a transfer socket with its item so the closing methods can reach the socket.
     */
    private class FileConnection {
        public Socket socket;
        public FileShareItem fileItem;

        public FileConnection(Socket s, FileShareItem item) {
            socket = s;
            fileItem = item;
        }
    }
}
