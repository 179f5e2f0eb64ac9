/*
 * Reads JPEG frames one after another from an HTTP multipart body. open() sends the GET with
 * camera credentials and wraps the response body in a 40100-byte buffer; readFrame() marks, scans
 * for the JPEG start marker, rereads the header bytes before it, and takes the frame length from
 * Content-Length or else from a scan to the end marker. Every mark and scan uses the same 40100
 * limit, and reset() is only guaranteed while no more than that many bytes have been read since
 * the mark. When recordStream is set, frames are copied into it, and close() closes it too.
 */
package org.dravetia.homecam.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.dravetia.homecam.CameraInfo;

public class MjpegStream extends DataInputStream {
    
    protected final byte[] jpegStart = new byte[] {
            (byte)0xFF, (byte)0xD8
    };
    protected final byte[] jpegEnd = new byte[] {
            (byte)0xFF, (byte)0xD9
    };
    protected final String lengthHeader = "Content-Length";
    /**
     * Length of the frame being read, from the header or the end-marker scan; -1 means not known.
     */
    protected int frameLength = -1;
    
    /**
     * When not null, readFrame copies each frame's raw bytes into it.
     */
    OutputStream recordStream = null;

    public MjpegStream(CameraInfo cameraInfo, InputStream stream) {
        // cameraInfo is not used here; the buffer size matches the mark limit readFrame depends
        // on.
        super(new BufferedInputStream(stream, 40100));
    }
    
    public static MjpegStream open(CameraInfo cameraInfo) throws IOException {
        DefaultHttpClient client = new DefaultHttpClient();

        try {
            client.setCredentialsProvider(new StreamAuthProvider(cameraInfo));
           
            // The landing-page step runs only when this text appears after the host's first
            // character; a match at position 0 skips it.
            if (cameraInfo.getHost().indexOf("vipcam") > 0) {
                // follow the redirect target announced by the landing page
                try {
                    // The landing page is the host cut before its last ':'; redirects are not
                    // followed, because the target is read from the page text below.
                    URL url = new URL(cameraInfo.getHost().substring(0, cameraInfo.getHost().lastIndexOf(":")));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                    
                    InputStream is = conn.getInputStream();
                    byte[] b = new byte[512];
                    String s = "";
                    int n;
                    // The page is gathered in 512-byte reads, each chunk decoded with the
                    // platform's default charset.
                    while ((n = is.read(b)) > 0) {
                        s += new String(b, 0, n);
                    }
                    conn.disconnect();
                    
                    // The new URL is the text between window.location=' and the next quote, plus a
                    // trailing '/'; 17 is the length of that prefix. Any failure in this step is
                    // swallowed and the URL stays as it was.
                    if (s.length() > 18)
                        cameraInfo.setUrl(
                                s.substring(
                                        s.indexOf("window.location='") + 17,
                                        s.indexOf("'", s.indexOf("window.location='") + 18)) + "/"
                                );
                } catch (Throwable t) {
                }
            }
            
            // Uses the path the feed classes store in the settings, so it must be set before the
            // stream opens.
            HttpGet get =
                new HttpGet(
                        URI.create(
                             cameraInfo.getAddress()
                             + cameraInfo.getSettings().getPath()));
                
            HttpResponse response = client.execute(get);
            return new MjpegStream(cameraInfo, response.getEntity().getContent());
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reads up to 40100 bytes one at a time and returns how many were read when the last marker
     * byte matched, the offset just past the marker; e.g. bytes 00 FF D8 give 3. Returns -1 if the
     * window holds no match, and the end of the stream throws EOFException from readUnsignedByte.
     */
    protected int indexOfMarker(DataInputStream is, byte[] marker) throws IOException {
        int matchedBytes = 0;
        // compare binary data currently in buffer to desired marker
        for (int i=0; i < 40100; i++) {
          byte inputByte = (byte) is.readUnsignedByte();
          if (inputByte == marker[matchedBytes]) {
            matchedBytes++;
            if (matchedBytes == marker.length) {
              return i + 1;
            }
          } else {
            matchedBytes = 0;
          }
        }

        return -1;
    }
    
    /**
     * Line breaks become spaces and case is dropped, and the text is cut at the first
     * content-length so the pattern sees that header; e.g. Content-Length: 1234 yields 1234. No
     * header gives -1, and an empty or oversized number throws NumberFormatException, which
     * readFrame catches.
     */
    protected int parseContentLength(byte[] headerBytes) {
        int length = -1;
        String headers = new String(headerBytes).replace('\n', ' ').replace('\r',' ').toLowerCase();
        if (headers.indexOf("content-length") > -1)
            headers = headers.substring(headers.indexOf("content-length"));
        Pattern pat = Pattern.compile(".*content-length:[ ]?([0-9]*).*");
        Matcher match = pat.matcher(headers);
        if (match.matches()) {
            length = Integer.parseInt(match.group(1));
        }            

        return length;
    }    
    
    /**
     * synchronized so two callers can't interleave their mark and reset sequences on the shared
     * buffer.
     */
    public synchronized Bitmap readFrame() throws IOException {
        
        // read the headers up to the JPEG start marker
        mark(40100);
        // Bytes before the start marker, e.g. a marker ending 120 bytes in gives 118.
        int headerLen = findMarkerStart(this, jpegStart);
        // no JPEG start in the window: the scanned bytes are dropped, so the next read goes on
        if (headerLen < 0)
            return null;
        
        // Back to the mark to read the headers for parsing; afterwards the stream sits at the
        // start marker.
        reset();
        byte[] headerBytes = new byte[headerLen];
        readFully(headerBytes);

        // look for our header to see if we can read the content length
        // if we cannot, scan for the JPEG end marker
        Bitmap bmp = null;
        
        try {
            frameLength = parseContentLength(headerBytes);
        } catch (NumberFormatException ex) {
            frameLength = -1;
        }

        // Without a length, headers are skipped again and the frame length is the end-marker
        // offset plus one, e.g. 5000 gives 5001; no end marker gives 0, an empty read that decodes
        // to null. Marking again at the same spot keeps the reset below valid after this longer
        // scan.
        if (frameLength < 1) { // no length? scan for the end marker after the headers
            reset();
            mark(40100);
            readFully(new byte[headerLen]);
            int endIndex = indexOfMarker(this, jpegEnd) + 1;
            frameLength = endIndex;
        }

        try {
            // Both paths rewind to the first header byte and skip the headers, so frame begins at
            // the start marker.
            reset();
    
            skipBytes(headerLen);
            byte[] frame = readBytes(frameLength);
            if (recordStream != null) {
                recordStream.write(frame, 0, frame.length);
            }
                    
            // An out-of-memory error while reading or decoding is logged and null is returned.
            bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(frame));
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        
        return bmp;
    }

    /**
     * Reads exactly length bytes in chunks of at most 40100, throwing EOFException if the stream
     * ends first; length 0 gives an empty array.
     */
    private byte[] readBytes(int length) throws IOException {
        byte[] buf = new byte[Math.min(length, 40100)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
        int remaining = length;
        while (remaining > 0) {
            int n = read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0)
                throw new EOFException();
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Turns indexOfMarker's offset past the marker into the count of bytes before it, keeping -1
     * for not found.
     */
    protected int findMarkerStart(DataInputStream is, byte[] marker) throws IOException {
        int idx = indexOfMarker(is, marker);
        return idx < 0 ? idx : idx - marker.length;
    }
    
    @Override
    public void close() throws IOException {
        // The recorder is closed after the stream; a null recorder or a close error is ignored.
        super.close();
        try {
            recordStream.close();
        } catch (Exception e) {
        }
    }

}
