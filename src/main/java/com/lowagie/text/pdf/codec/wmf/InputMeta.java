package com.lowagie.text.pdf.codec.wmf;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;

/** A stream with some context.
 */
public class InputMeta {
    
    /** The stream.
     */    
    InputStream in;
    
    /** The length of records already read.
     */    
    int length;
    
    /** Creates a new instance of InputMeta
     * @param in the input stream
     */
    public InputMeta(InputStream in) {
        this.in = in;
    }
    
    /** Reads a 16bit value.
     * @throws IOException on error
     * @return the value
     */    
    public int readWord() throws IOException {
        // The count grows by two even when the stream is already exhausted, so getLength tracks
        // the bytes requested, not the bytes delivered.
        length += 2;
        int k1 = in.read();
        if (k1 < 0)
            return 0;
        int k2 = in.read();
        // Little-endian: the first byte is the low byte. If the stream ends after the first byte,
        // k2 is -1 and the mask keeps only the low 16 bits of the sum.
        return (k1 + (k2 << 8)) & 0xffff;
    }
    
    /** Reads a signed 16bit value.
     * @throws IOException on error
     * @return the value
     */    
    public int readShort() throws IOException {
        int k = readWord();
        // Two's complement conversion: 0xFFFF (65535) becomes -1 and 0x8000 (32768) becomes
        // -32768.
        if (k > 32767)
            k -= 65536;
        return k;
    }
    
    /** Reads a 32bit value.
     * @throws IOException on error
     * @return the value
     */    
    public int readInt() throws IOException {
        length += 4;
        int k1 = in.read();
        if (k1 < 0)
            return 0;
        int k2 = in.read();
        // Little-endian assembly with no mask. The top byte shifted by 24 carries the sign, so
        // bytes FF FF FF FF yield -1.
        k1 += k2 << 8;
        k2 = in.read();
        k1 += k2 << 16;
        k2 = in.read();
        k1 += k2 << 24;
        return k1;
    }
    
    /** Reads a byte.
     * @throws IOException on error
     * @return the byte
     */    
    public int readByte() throws IOException {
        ++length;
        return in.read() & 0xff;
    }
    
    /** Skips bytes.
     * @param len the number of bytes to skip
     * @throws IOException on error
     */    
    public void skip(int len) throws IOException {
        length += len;
        while (len > 0) {
            // The loop keeps calling skip until len bytes are gone, or the stream ends and skip
            // returns 0.
            int n = (int)in.skip(len);
            if (n <= 0)
                break;
            len -= n;
        }
    }
    
    /** Gets the already read bytes.
     * @return already read bytes.
     */    
    public int getLength() {
        return length;
    }

    /** Reads a GDI color.
     * @throws IOException on error
     * @return the color
     */    
    public Color readColor() throws IOException {
        int red = readByte();
        int green = readByte();
        int blue = readByte();
        // The fourth byte of the GDI color record is read and discarded. It is still counted in
        // the length.
        readByte();
        return new Color(red, green, blue);
    }
        

}
