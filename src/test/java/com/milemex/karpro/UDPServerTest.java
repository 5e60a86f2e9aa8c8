/*
 * Plain JUnit tests, with no activity, for UDPServer and Utils.proccessCode. The first test
 * registers a listener in UDPServer's static listener list, sends datagrams to port 26003 on
 * loopback and checks which callback each message reaches. The listener is removed in finally
 * because the static list outlives the test. The second test holds port 26003 itself to check that
 * the server thread ends without an uncaught exception.
 */
package com.milemex.karpro;

import com.milemex.karpro.system.UDPServer;
import com.milemex.karpro.utils.Utils;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 14 and 15: the public calls that the app itself does not make. */
public class UDPServerTest {

    @Test
    public void serverCallsTheListenerByPrefix() throws Exception {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        UDPServer.UDPListener listener = new UDPServer.UDPListener() {
            public void onPlaylist(String data) { calls.add("playlist " + data); }
            public void onPlay(String data) { calls.add("play " + data); }
            public void onMute() { calls.add("mute"); }
            public void onVocal() { calls.add("vocal"); }
            public void onPause() { calls.add("pause"); }
            public void onStop() { calls.add("stop"); }
            public void onNext() { calls.add("next"); }
        };
        UDPServer.registerListener(listener);
        UDPServer server = new UDPServer();
        server.start();
        // There is one message per callback plus "@9#", which no callback takes, so eight messages
        // should give seven calls.
        List<String> messages = Arrays.asList("@31001,1002,", "@8C#2001", "@8D#", "@8B#", "@8E#", "@8G#", "@8H#", "@9#");
        try (DatagramSocket socket = new DatagramSocket()) {
            // The server thread binds its socket some time after start(), so a mute message is
            // resent every 100 ms, up to 50 times, until one arrives. The list is then cleared so
            // that only the real messages count.
            for (int i = 0; i < 50 && calls.isEmpty(); i++) {
                socket.send(packet("@8G#"));
                Thread.sleep(100);
            }
            calls.clear();
            for (String message : messages) {
                socket.send(packet(message));
                Thread.sleep(50);
            }
            Thread.sleep(300);
        } finally {
            server.stopServer();
            UDPServer.udpListener.remove(listener);
        }
        // Each callback gets everything after the prefix: "@31001,1002," gives "1001,1002," with
        // its trailing comma, and "@8C#2001" gives "#2001" with its hash.
        assertEquals(Arrays.asList("playlist 1001,1002,", "play #2001", "pause", "stop", "next", "mute", "vocal"), calls);
    }

    @Test
    public void serverEndsQuietlyWhenItsPortIsTaken() throws Exception {
        final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
        // Binding 26003 here first makes the server's own bind fail. join waits up to five seconds
        // for the thread to end, and no exception may reach the uncaught handler.
        try (DatagramSocket taken = new DatagramSocket(26003)) {
            UDPServer server = new UDPServer();
            server.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            server.start();
            server.join(5000);
            assertFalse(server.isAlive());
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    private static DatagramPacket packet(String message) throws Exception {
        byte[] bytes = message.getBytes();
        return new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 26003);
    }

    @Test
    public void proccessCodeDropsOnlyTheLastComma() {
        // Only a comma in the last position is removed: "1,2," gives "1,2" and "1,," gives "1,".
        // Leading and inner commas stay, and an empty array gives an empty string.
        assertEquals("1,2", Utils.proccessCode("1,2,".toCharArray()));
        assertEquals(",1,,2", Utils.proccessCode(",1,,2".toCharArray()));
        assertEquals("1,", Utils.proccessCode("1,,".toCharArray()));
        assertEquals("", Utils.proccessCode(new char[0]));
    }
}
