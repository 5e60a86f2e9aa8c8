/*
 * Background thread that binds a UDP socket on a fixed port. For each datagram received, it calls
 * one method, chosen by the message's leading prefix, on every registered listener. Listeners live
 * in a static list shared by all instances, and their callbacks run on this thread. stopServer
 * ends the receive loop.
 */
package com.milemex.karpro.system;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UDPServer extends Thread {
    private static final int UDP_SERVER_PORT = 26003;
    private static final int MAX_UDP_DATAGRAM_LEN = 1024;
    private boolean keepRunning = true;
    private String lastmessage = "";
    DatagramSocket socket = null;
    public static String hasil = "";

    /**
     * Copy-on-write, so a registerListener call from another thread cannot disturb the for loop in
     * run, which iterates a snapshot.
     */
    public static List<UDPListener> udpListener = new CopyOnWriteArrayList<UDPListener>();

    public interface UDPListener {
        public void onPlaylist(String data);

        public void onPlay(String data);

        public void onMute();

        public void onVocal();

        public void onPause();

        public void onStop();

        public void onNext();
    }

    /**
     * There is no duplicate check, so a listener added twice receives every event twice.
     */
    public static void registerListener(UDPListener listener) {
        udpListener.add(listener);
    }

    @Override
    public void run() {
        byte[] lmessage = new byte[MAX_UDP_DATAGRAM_LEN];
        final DatagramPacket packet = new DatagramPacket(lmessage,
                lmessage.length);

        try {
            socket = new DatagramSocket(UDP_SERVER_PORT);
        } catch (SocketException e1) {
            e1.printStackTrace();
            return;
        }

        while (keepRunning) {
            try {
                socket.receive(packet);
                // Uses packet.getLength so that bytes left over from a longer earlier datagram are
                // dropped. After "@8Dxyz" arrives and then "@8E", the buffer holds "@8Exyz", but
                // only "@8E" is decoded.
                String message = new String(lmessage, 0, packet.getLength());
                for (UDPListener listener : udpListener) {
                    if (message.startsWith("@3")) {
                        // replaceAll strips every occurrence, not only the prefix: "@3a@3b" yields
                        // "ab". A message that matches no prefix is ignored.
                        listener.onPlaylist(message.replaceAll("@3", ""));
                    } else if (message.startsWith("@8C")) {
                        listener.onPlay(message.replaceAll("@8C", ""));
                    } else if (message.startsWith("@8D")) {
                        listener.onPause();
                    } else if (message.startsWith("@8B")) {
                        listener.onStop();
                    } else if (message.startsWith("@8E")) {
                        listener.onNext();
                    } else if (message.startsWith("@8G")) {
                        listener.onMute();
                    } else if (message.startsWith("@8H")) {
                        listener.onVocal();
                    }
                }

            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the socket makes a blocked receive throw; the loop catches that, rechecks
     * keepRunning and exits. setKeepRunning alone would leave the thread waiting for one more
     * datagram.
     */
    public void stopServer() {
        keepRunning = false;
        if (socket != null) {
            socket.close();
        }
    }

    public static String getHasil() {
        return hasil;
    }

    public static void clearHasil() {
        hasil = "";
    }

    public void setKeepRunning(boolean keepRunning) {
        this.keepRunning = keepRunning;
    }

    public String getLastMessage() {
        return lastmessage;
    }
}
