package com.milemex.karpro.utils;

public class Utils {

	// Copies the codes, dropping a comma only when it is the last character
	public static String proccessCode(char[] input) {
		String kode_list;
		if(input.length==0){
			kode_list="";
		}else{
			kode_list="";
			char[] kuda=input;
			for(int i=0;i<kuda.length;i++){
				if(kuda[i]==','){
					// Only a comma at the last index is dropped; for example, "1,2," becomes
					// "1,2", while leading or doubled commas are kept.
					if(i!=kuda.length-1){
						kode_list=kode_list+String.valueOf(kuda[i]);
					}
				}else{
					kode_list=kode_list+String.valueOf(kuda[i]);
				}
			}
		}
		return kode_list;
	}
	
	
}
