/*
 * Appends UTF-8 text to a file through a buffer, opening it in append mode so existing content is
 * kept. Text reaches the file only on flush or close. getFileSize opens a separate read-only
 * handle on its first call and reuses it, so it reports the on-disk length and leaves out text
 * still in the buffer.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;

/**
 * Buffered writer that appends UTF-8 text to a file and can report the file's size and rename it.
 *
 */

public class BufferedFileWriter extends Writer {
    private static final String LOAD_FILE_ENCODING = "utf-8";

    private File file;

    private RandomAccessFile randomAccessFile;

    private BufferedWriter writer;

    public BufferedFileWriter(String filename) throws IOException {
        file = new File(filename);
        // The true flag appends rather than truncates. Both write overloads go to this one buffer.
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), LOAD_FILE_ENCODING));
    }

    public void write(String s) throws IOException {
        writer.write(s);
    }

    public long getFileSize() throws IOException {
        if (randomAccessFile == null)
            randomAccessFile = new RandomAccessFile(file, "r");

        return randomAccessFile.length();
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        writer.write(cbuf, off, len);
    }

    @Override
    public void close() throws IOException {
        // The read handle exists only if getFileSize was called. It is closed before the buffer is
        // flushed and the writer closed.
        if (randomAccessFile != null)
            randomAccessFile.close();

        writer.flush();
        writer.close();
    }

    public void renameFile(String newFilename) {
        File newFile = new File(newFilename);
        file.renameTo(newFile);
    }

}
