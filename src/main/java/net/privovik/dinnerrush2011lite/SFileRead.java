/*
 * Loads an app-private file whole into a byte array, then decodes values from it in sequence with
 * the os cursor. rOpenF must succeed first, because every reader indexes data directly, and values
 * must be read in the order and widths they were written. Multi-byte numbers are big-endian, and
 * reading past the end throws ArrayIndexOutOfBoundsException.
 */
package net.privovik.dinnerrush2011lite;

import android.content.Context;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;

public class SFileRead {
	FileInputStream fins = null;
	byte data [] = null;
	int pos;
	int os;
	int len;
	int count;
	
	String sdpath = Environment.getDataDirectory().getAbsolutePath();
	Context context;
	
	public SFileRead(Context CT){
		context = CT;
	}
	
	/**
	 * Succeeds only when a single read fills the buffer sized by available(); a missing file or
	 * other exception yields false, and the stream is closed on both the success and short-read
	 * paths.
	 */
	public boolean rOpenF(String f)throws IOException
	{
		try{
			fins = context.openFileInput(f);
	 		
			if(fins != null){
			
				pos = 0;
	 			os = 0;
	 			len = fins.available();
	 			data = new byte[len];
				
	 			if(fins.read(data) == len){
	 				count = len;
	 				
	 				fins.close();
	 				return true;
	 			}
	 			data = null;
				fins.close();
			}
		}catch(Exception e){}
		
		return false;
	}
	
	void close() throws Exception{
		if(fins != null)
			fins.close();
		
		if(data != null)
			data = null;
	}
	
	/**
	 * Only byte value 1 reads as true.
	 */
	boolean readB(){ int r = data[os++];return ( r == 1 );}
	byte readBy() { return data[os++]; }
	
	int readI(){
		// Masking stops sign extension, so byte FF gives 255, not -1; bytes 00 00 01 2C give 256 +
		// 44 = 300.
		int c1 = data[os++]&0xFF;
		int c2 = data[os++]&0xFF;
		int c3 = data[os++]&0xFF;
		int c4 = data[os++]&0xFF;
				
		int i = (c1<<24) + (c2<<16) + (c3<<8) + (c4<<0);
		
		return i; 
	}
	
	long readL(){ 
		long c1 = data[os++]&0xFF;
		long c2 = data[os++]&0xFF;
		long c3 = data[os++]&0xFF;
		long c4 = data[os++]&0xFF;
		
		long c5 = data[os++]&0xFF;
		long c6 = data[os++]&0xFF;
		long c7 = data[os++]&0xFF;
		long c8 = data[os++]&0xFF;
				
		long i = (c1<<56) + (c2<<48) + (c3<<40) + (c4<<32) + (c5<<24) + (c6<<16) + (c7<<8) + (c8<<0);
		
		return i; 
	}
	
	void readBA(boolean [] b){
		int size = b.length;
		for(int i = 0; i < size; i++)
			b[i] = readB();
	}
	
	void readByA(byte [] b) {
		int size = b.length;
		for(int i = 0; i < size; i++)
			b[i] = readBy();
	}
	
	void readSA(short [] b){
		int size = b.length;
		for(int i = 0; i < size; i++)
			b[i] = readS();
	}
	
	void readIA(int [] b){
		int size = b.length;
		for(int i = 0; i < size; i++)
			b[i] = readI();
		
	}
	
	void readLA(long [] b){
		int size = b.length;
		for(int i = 0; i < size; i++)
			b[i] = readL();
	}
	
	/**
	 * Bytes FF FE give 65534, which the short cast turns into -2.
	 */
	short readS(){
		int c1 = data[os++]&0xFF;
		int c2 = data[os++]&0xFF;
		
		int i = (c1<<8) + (c2<<0);
		
		return (short) i;
	}
	
	/**
	 * Expects a four-byte length before the bytes, which are decoded with the platform default
	 * charset; a length of zero or less returns null and moves past the prefix only.
	 */
	String readString(){
		String ret;
		int sLen = readI();
		
		ret = null;
		
		if(sLen>0){
			ret = new String(data,os,sLen);
			os += sLen;
		}
		
		
		return ret;
	}
	
}
