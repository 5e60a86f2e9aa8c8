package com.milemex.karpro.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Locale;

public class WifiHelper {

	// This device's Wi-Fi IPv4 address as dotted text; WifiInfo keeps it in little-endian order.
	public static String wifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifiManager.getConnectionInfo().getIpAddress();
		return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
	}
}
