/*
 * Sends each execute call's text as one UDP datagram, on a new thread, to the room IP stored by
 * SettingHelper on a fixed port. An optional UDPListener hears the outcome on that worker thread,
 * not on the caller's thread.
 */
package com.milemex.karpro.request;

import android.content.Context;

import com.milemex.karpro.data.SettingHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPHelper {

	UDPListener listener = null;
	int port = 26001;
	/**
	 * Both constructors overwrite this with SettingHelper.getIpRoom, read only once, so a later
	 * change of the stored IP does not reach an existing helper.
	 */
	String server_address = "192.168.1.103";
	
	public UDPHelper(Context context) {
		this.server_address = SettingHelper.getIpRoom(context);
	}

	public UDPHelper(Context context, UDPListener listener) {
		this.listener = listener;
		this.server_address = SettingHelper.getIpRoom(context);
	}
	
	public void execute(final String message_input) {

		//Run process on new Thread
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				//Membuka socket UDP
				try (DatagramSocket s = new DatagramSocket())
				{
					//IP Address dari server
					InetAddress server = InetAddress.getByName(server_address);

					//Mengkonversi string ke bytes
					byte[] message = message_input.getBytes();

					//Membuat Datagram Packet
					DatagramPacket p = new DatagramPacket(message, message.length,server,port);

					//Send Data
					s.send(p);

					if(listener != null){
						listener.onUDPFinish();
					}
				}
				catch (Exception e)
				{
					// Any failure, including an address that cannot be resolved, reaches the
					// listener as the exception message, which may be null.
					if(listener != null){
						listener.onUDPError(e.getMessage());
					}
				}
			}
		}).start();
	}

	public interface UDPListener {
		void onUDPFinish();
		void onUDPError(String msg);
	}
}
