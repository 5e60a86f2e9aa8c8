/*
 * Sends one-off UDP text messages to the room IP saved by SettingHelper, starting a new background
 * thread for each message. The target address is read once in the constructor. The optional
 * UDPListener hears of success or failure on that worker thread, not on the UI thread.
 */
package com.ralviza.milemex.request;

import android.content.Context;

import com.ralviza.milemex.data.SettingHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPHelper {

    UDPListener listener = null;
    int port             = 26001;
    /**
     * Both constructors replace this value with the saved room IP.
     */
    String server_address= "192.168.1.103";
    
	public UDPHelper (Context context){
        server_address = SettingHelper.getIpRoom(context);
    }
    
    public UDPHelper (Context context,UDPListener listener){
        this.listener = listener;
        server_address= SettingHelper.getIpRoom(context);
    }

    public void execute(final String message_input){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket s = new DatagramSocket()){
                    InetAddress server = InetAddress.getByName(server_address);
                    // getBytes uses the platform default charset, and the whole string goes out in
                    // a single datagram.
                    byte[] message    = message_input.getBytes();
                    DatagramPacket p  = new DatagramPacket(message, message.length,server,port);
                    s.send(p);

                    if(listener!=null){
                        listener.onUDPFinish();
                    }
                }catch (Exception e){
                    if(listener!=null){
                        listener.onUDPError(e.getMessage());
                    }
                }
            }
        }).start();
    }

    public interface UDPListener{
        public void onUDPFinish();
        public void onUDPError(String errorMessage);
    }

}
