/*
 * Builds a save file in memory, then writes it in one go: wOpenF opens the private file and a new
 * buffer, the write methods append to that buffer, and close copies it out. A write before wOpenF
 * meets a null buffer.
 */
package net.privovik.dinnerrush2011lite;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SFileWrite {
	FileOutputStream fouts = null;
	ByteArrayOutputStream data = null;
	
	Context context;
	
	public SFileWrite(Context CT){
		context = CT;
	}
	
	/**
	 * Opens the app's private file, emptied. What is written is kept in data until close writes
	 * it out. Any exception returns false.
	 */
	public boolean wOpenF(String f)throws IOException
	{
		try{
			fouts = context.openFileOutput(f, Context.MODE_PRIVATE);
			data = new ByteArrayOutputStream();
			return true;
		}catch(Exception e){}
		
		return false;
	}
	
	/**
	 * The file gets its bytes only here, in one write of the whole buffer, so nothing written is
	 * kept unless close runs after a successful wOpenF.
	 */
	void close() throws Exception{
		if(fouts != null){
			fouts.write(data.toByteArray());
			fouts.close();
		}
		
		if(data != null)
			data = null;
	}
	
	/**
	 * One byte, 1 for true and 0 for false, as readB reads it.
	 */
	void writeB(boolean b){ data.write(b ? 1 : 0); }
	
	/**
	 * Big-endian, as readI reads it: 511 gives the bytes 00 00 01 FF.
	 */
	void writeI(int i){
		data.write((i>>24)&0xFF);
		data.write((i>>16)&0xFF);
		data.write((i>>8)&0xFF);
		data.write((i>>0)&0xFF);
	}
	
	/**
	 * No count goes ahead of the values, so the reader must already know how many ints follow.
	 */
	void writeIA(int [] b){
		int size = b.length;
		for(int i = 0; i < size; i++)
			writeI(b[i]);
	}
}
