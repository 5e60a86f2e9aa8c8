package com.milemex.karpro.utils;

public class Utils {

	// Copies the codes, dropping a comma only when it is the last character
	public static String proccessCode(char[] input) {
		String kode_list;
		if(input.length==0){
			kode_list="";
		}else{
			kode_list="";
			for(int i=0;i<input.length;i++){
				if(input[i]==','){
					// Only a comma at the last index is dropped; for example, "1,2," becomes
					// "1,2", while leading or doubled commas are kept.
					if(i!=input.length-1){
						kode_list=kode_list+String.valueOf(input[i]);
					}
				}else{
					kode_list=kode_list+String.valueOf(input[i]);
				}
			}
		}
		return kode_list;
	}
	
	
}
