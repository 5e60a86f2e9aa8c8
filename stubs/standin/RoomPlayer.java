package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for a room's karaoke player device: it listens for the app's UDP command strings on
 * port 26001 at the room's (loopback) address, acts on each against the room's queue in the
 * KaraokeServer stand-in, and prints one line: the room, the command and the state after it.
 */
public class RoomPlayer extends Thread {
    public static final int PORT = 26001;

    final KaraokeServer server;
    final String room;
    final DatagramSocket socket;
    String playing = "-";
    boolean stopped = true, mute = false, vocal = true;
    int pitch = 0, tempo = 0, volume = 10;
    public volatile String lastLine = "";

    public RoomPlayer(KaraokeServer server, String room, String ip) throws IOException {
        this.server = server;
        this.room = room;
        this.socket = new DatagramSocket(new InetSocketAddress(ip, PORT));
        setDaemon(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String command = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8);
            String line = room + " " + command + " -> " + act(command);
            System.out.println(line);
            lastLine = line;
        }
    }

    /** Acts on one command and returns the state after it. */
    String act(String command) {
        synchronized (server) {
            List<String> queue = server.queues.get(room);
            int hash = command.indexOf('#');
            String verb = hash < 0 ? command : command.substring(0, hash);
            String arg = hash < 0 ? "" : command.substring(hash + 1);
            switch (verb) {
                case "@8": queue.add(arg); break;
                case "@8C":
                    if (!arg.isEmpty()) {
                        queue.remove(arg);
                        play(arg);
                    } else if (playing.equals("-") && !queue.isEmpty()) {
                        play(queue.remove(0));
                    } else {
                        stopped = playing.equals("-");
                    }
                    break;
                case "@8B": stopped = true; break;
                case "@8E":
                    if (queue.isEmpty()) {
                        playing = "-";
                        stopped = true;
                    } else {
                        play(queue.remove(0));
                    }
                    break;
                case "@8F": stopped = playing.equals("-"); break;
                case "@8G": mute = !mute; break;
                case "@8H": vocal = !vocal; break;
                case "@8J": pitch += arg.equalsIgnoreCase("MINUS") ? -1 : 1; break;
                case "@8K": tempo += arg.equalsIgnoreCase("MINUS") ? -1 : 1; break;
                case "@8I": volume += arg.equalsIgnoreCase("MINUS") ? -1 : 1; break;
                case "@8X": queue.remove(arg); break;
                case "@8Z": return "synced " + state(queue);
                default: return "unknown command " + state(queue);
            }
            return state(queue);
        }
    }

    private void play(String code) {
        playing = code;
        stopped = false;
        server.played(code);
    }

    String state(List<String> queue) {
        return "now playing " + playing + (stopped ? " (stopped)" : "") + ", queue " + queue + ", mute "
                + (mute ? "on" : "off") + ", vocal " + (vocal ? "on" : "off") + ", pitch " + pitch
                + ", tempo " + tempo + ", volume " + volume;
    }

    public void close() {
        socket.close();
    }
}
