package com.ibm.uima.consumer.cas2jdbc.cryption;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CryptionUtils {

	 private static final String[] EMPTY_ARRAY = new String[0];

	
	/**
	 * Chunks a String into pieces of the specified size. A remainder of a single
	 * character is appended to the preceding chunk instead of forming its own chunk.
	 * 
	 * @param toBeChunked the String to chunk, may be null
	 * @param chunkSize the size of the chunks
	 * @return a new array of chunks or <code>null</code> if a null String input
	 */
	public static final String[] chunkString(String toBeChunked, int chunkSize) {
		
		if (toBeChunked == null) {
			return null;
		}
		// With content no longer than the chunk size this returns one chunk, and the empty string
		// becomes one empty chunk.
		if (toBeChunked.length()<chunkSize){
			return new String[]{toBeChunked};
		}
		List chunks = new ArrayList(toBeChunked.length()/chunkSize+1);

		String currentChunk=null;
		// Loops only while more than chunkSize characters remain, so a remainder of exactly
		// chunkSize is added after the loop as its own chunk.
		while (toBeChunked!=null && (toBeChunked.length()>chunkSize)) {
			currentChunk= toBeChunked.substring(0,chunkSize );
			toBeChunked=toBeChunked.substring(chunkSize);
			// Folds a single leftover character into the current chunk. With "1234567890" and size
			// 8 the result is "12345678" and "90", because two characters remain rather than one.
			if (toBeChunked.length()==1){
				currentChunk+=toBeChunked;
				toBeChunked=null;
			}
			chunks.add(currentChunk);
		} 
		if (toBeChunked!= null && toBeChunked.length()>0){
			chunks.add(toBeChunked);
		}

		return (String[]) (String[]) chunks.toArray(EMPTY_ARRAY);
	}

	
	
	/**
	 * Splits a String into several tokens based on the given character sequence as seperator
	 *
	 * @param toBeTokenized the String to tokenize
	 * @param tokenSeperator the String used as seperator. 
	 * @return a new array of tokens
	 */
	public static final String[] tokenizeString(String toBeTokenized, String tokenSeperator) {
		// Every character of tokenSeperator counts as a separator on its own, not the whole
		// sequence.
		StringTokenizer tokenizer = new StringTokenizer(toBeTokenized,tokenSeperator);
		List tokens = new ArrayList(tokenizer.countTokens());
		while (tokenizer.hasMoreElements()){
			tokens.add(tokenizer.nextToken());
		}
		return (String[]) (String[]) tokens.toArray(EMPTY_ARRAY);
	}

	
	public static void main(String[] args) {
		String[] test = chunkString("1234567890", 8);
		for (int i=0; i<test.length;i++){
			System.out.println(test[i]);
		}
	}
}
