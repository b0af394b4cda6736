/*
 * Packs a list of long and int values, such as timestamps, document ids, feature structure ids and
 * chunk numbers, into one bit sequence and writes it as a string over a codebook. Longs fill
 * 64-bit slots first, then ints fill 32-bit slots, each value with its least significant bit
 * first. The bits are then read in groups of bookLength, each group choosing one codebook
 * character. The codebook is checked for duplicate characters when the class loads or when a
 * custom one is given.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import java.util.BitSet;

public class UniqueIdEncoder {
    /**
     * 64 characters, so each output character carries 6 bits.
     */
    private static final String VALID_CODE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ:;";
    private static final int INTEGER_BIT_LENGTH = 32;
    private static final int LONG_BIT_LENGTH = 64;
        
    private static char[] codeBook = VALID_CODE_CHARS.toCharArray();
    /**
     * Floor of log2 of the codebook size: 64 characters give 6.
     */
    private static int    codeLength
    = ((int)(Math.log(VALID_CODE_CHARS.length()) / Math.log(2)));
    /**
     * Total bits of the most recent encode; getEncodedLength and encode(BitSet) read it, so they
     * reflect the last call on this instance.
     */
    private int bitSetSize;
    private char[] book = codeBook;
    private int bookLength = codeLength;
    
    static class EncodingExcetion extends Exception {
		public EncodingExcetion(String msg) {
            super(msg);
        }
        
        public EncodingExcetion(String msg, Throwable cause) {
            super(msg, cause);
        }
    }
    
    /**
     * Result of the static codebook check; null when the default codebook is valid.
     */
    private static EncodingExcetion
    exception = null;

    /**
     * Records a duplicate instead of throwing, since a static initializer cannot throw a checked
     * exception; the default constructor rethrows this same instance.
     */
    private static void checkCodeBook()  {
        int codeBookSize = (int)Math.pow(2, codeLength);
        for (int i=0; i<codeBookSize; i++) {
            for(int j=i+1; j<codeBookSize; j++) {
                if (codeBook[i] == codeBook[j]) {
                    exception = new EncodingExcetion(
                            "Invalid codebook \"" + VALID_CODE_CHARS
                            + "\" the character '" + codeBook[i]
                            + "' appears more than once, detected positions: "
                            + (i+1) + " and " + (j+1));
                    return;
                }
            }
        }
    }
    
    static {
        checkCodeBook();
    }
    
    public UniqueIdEncoder() throws EncodingExcetion {       
        if (exception != null) throw exception;
    }
    
    public UniqueIdEncoder(String customCodeBook) throws EncodingExcetion {
        // Sets the codebook of this encoder instance only; other instances keep the default.
        book = customCodeBook.toCharArray();
        // Only the first 2^bookLength characters are used and checked: a 70-character codebook
        // gives 6 bits and uses its first 64 characters.
        bookLength = ((int)(Math.log(book.length) / Math.log(2)));
        int codeBookSize = (int)Math.pow(2, bookLength);
        for (int i=0; i<codeBookSize; i++) {
            for(int j=i+1; j<codeBookSize; j++) {
                if (book[i] == book[j]) {
                    throw new EncodingExcetion(
                            "Invalid codebook \"" + customCodeBook
                            + "\" the character '" + book[i]
                            + "' appears more than once, detected positions: "
                            + (i+1) + " and " + (j+1));
                }
            }
        }
    }
    
    /**
     * Ceiling of bitSetSize / bookLength: three ints give 96 bits, or 16 characters; one long and
     * two ints give 128 bits, or 22 characters. Before any encode it returns 0.
     */
    public int getEncodedLength() {
        if (bitSetSize % bookLength == 0) {
            return (bitSetSize / bookLength);
        } else {
            return ((bitSetSize / bookLength) + 1);
        }
    }
    
    public String encode(long docTimestamp, long docId, int fsId, int chunkNumber) {
        int[] intValues = {fsId, chunkNumber};
        long[] longValues = {docTimestamp, docId};
        return encode(longValues, intValues);        
    }    
    
    /**
     * Lays out docTimestamp in bits 0-63 and docId, fsId and chunkNumber in 64-95, 96-127 and
     * 128-159, giving 160 bits, or 27 characters with the default codebook.
     */
    public String encode(long docTimestamp, int docId, int fsId, int chunkNumber) {
        int[] intValues = {docId, fsId, chunkNumber};
        long[] longValues = {docTimestamp};
        return encode(longValues, intValues);        
    }
    
    public String encode(long docId, int fsId, int chunkNumber) {
        int[] intValues = {fsId, chunkNumber};
        long[] longValues = {docId};
        return encode(longValues, intValues);        
    }
    
    public String encode(int docId, int fsId, int chunkNumber) {
        int[] intValues = {docId, fsId, chunkNumber};
        long[] longValues = {};
        return encode(longValues, intValues);        
    }
    
    public String encode(long[] longValues, int[] intValues) {
        // The slot layout depends only on the array lengths, so values of equal array lengths
        // always map to the same bit positions.
        bitSetSize = longValues.length * LONG_BIT_LENGTH + intValues.length * INTEGER_BIT_LENGTH;
        BitSet bitSet = new BitSet(bitSetSize);
        int offset = 0;
        for ( int i=0; i<longValues.length; i++ ) {
            offset = addToBitSet(bitSet, longValues[i], offset);
        }
        for ( int i=0; i<intValues.length; i++) {
            offset = addToBitSet(bitSet, intValues[i], offset);
        }
        return encode(bitSet);
    }
    private int addToBitSet(BitSet bitSet, long value, int offset) {
        add(bitSet,value,offset,LONG_BIT_LENGTH);
        return offset+LONG_BIT_LENGTH;
    }
    private int addToBitSet(BitSet bitSet, int value, int offset) {
        add(bitSet,value,offset,INTEGER_BIT_LENGTH);
        return offset+INTEGER_BIT_LENGTH;
    }
    
    /**
     * Sets bit offset+k when bit k of value is 1: value 5 at offset 64 sets bits 64 and 66. The
     * loop stops early at zero, leaving the remaining bits of the slot clear.
     */
    private void add(BitSet bitSet, long value, int offset, int length) {
        int bitPosition = 0;
        // Negative values are stored in two's complement, within the slot's length.
        while(value != 0 && bitPosition < length) {
            if( (value & 1) != 0) {
                bitSet.set(offset+bitPosition);
            }
            value = value >> 1;
            bitPosition++;
        }
    }
    /**
     * Bit j of each group adds 2^j, so the first character comes from bits 0-5. With fsId 5 first
     * in the layout, bits 0 and 2 are set, c is 5, and the default codebook gives '5'. Bits past
     * bitSetSize read as false, padding the last group with zeros.
     */
    private String encode(BitSet bitSet) {
        StringBuffer buffer = new StringBuffer(getEncodedLength());
        for (int i=0; i<bitSetSize; i+=bookLength) {
            int c = 0;
            for (int j=0; j<bookLength; j++) {
                boolean currentBit = bitSet.get(i+j);
                if (currentBit) {
                    c += Math.pow(2,j);
                }
            }
            buffer.append(book[c]);
        }
        return buffer.toString();
    }
}
