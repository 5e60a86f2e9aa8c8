/*
 * Copies a char array into a string, dropping a comma only when it is the last character.
 */
package com.ralviza.milemex.utils;

public class Utils {

	public static String proccessCode(char[] input) {
		String kode_list = "";
		
		/* Picking Code */
		if (input.length == 0) {
			
		} else {
			// a trailing comma is dropped
			for (int i = 0; i < input.length; i++) {
				char character = input[i];
				if (character == ',') {
					// For example, "1,2," becomes "1,2", "1,,2" keeps both commas, and an empty
					// array gives "".
					if (i != input.length - 1) {
						kode_list = kode_list + String.valueOf(character);
					}
				} else {
					kode_list = kode_list + String.valueOf(character);
				}
			}
		}
		
		return kode_list;
	}
	
}
