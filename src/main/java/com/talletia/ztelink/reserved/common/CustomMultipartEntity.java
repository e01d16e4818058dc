/*
 * Parts are added first and written later by writeTo. Text parts are encoded at once into the
 * in-memory head buffer, while file parts keep only a header and the File, which is read from disk
 * during the write. getContentLength adds up the same pieces that writeTo emits, so the two
 * methods must stay in step.
 */
package com.talletia.ztelink.reserved.common;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * multipart/form-data body for uploads to the router's SD card: text fields written without
 * Content-Type and charset lines, and file parts under the upload name, with upload progress sent
 * to the handler.
 */
public class CustomMultipartEntity implements HttpEntity {
    private static final String CRLF = "\r\n";
    /**
     * Random per instance. The same value appears in the Content-Type header and in every
     * delimiter written to the body.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream head = new ByteArrayOutputStream();
    private final List<File> files = new ArrayList<>();
    private final List<byte[]> fileHeads = new ArrayList<>();
    private final ResponseHandlerInterface progressHandler;
    private boolean isRepeatable;

    public CustomMultipartEntity(ResponseHandlerInterface progressHandler) {
        this.progressHandler = progressHandler;
    }

    public void setIsRepeatable(boolean isRepeatable) {
        this.isRepeatable = isRepeatable;
    }

    public void addPartWithoutContentAndCharset(String key, String value, String charset) {
        try {
            // Text parts always come before file parts in the body, whatever order the add methods
            // are called in, because writeTo sends head first.
            head.write(("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + key + "\"" + CRLF + CRLF
                    + value + CRLF).getBytes(charset == null ? "UTF-8" : charset));
        } catch (IOException e) {
            // An unknown charset name is only logged, and that part is then left out of the body.
            e.printStackTrace();
        }
    }

    public void addPart(String key, File file, String contentType, String fileName) {
        String name = fileName == null ? file.getName() : fileName;
        String type = contentType == null ? "application/octet-stream" : contentType;
        // The header bytes use the platform default charset, unlike text parts, which use the
        // charset given to them.
        fileHeads.add(("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\""
                + name + "\"" + CRLF + "Content-Type: " + type + CRLF + CRLF).getBytes());
        files.add(file);
    }

    @Override
    public long getContentLength() {
        // The closing delimiter is 42 characters: a 36-character boundary plus dashes and CRLF.
        // Example: a 200-byte head and one file with a 60-byte header and 1000 bytes of content
        // give 200 + 42 + 60 + 1000 + 2 = 1304. File sizes are read from disk when this runs, so
        // the files must not change before writeTo.
        long length = head.size() + ("--" + boundary + "--" + CRLF).length();
        for (int i = 0; i < files.size(); i++) {
            length += fileHeads.get(i).length + files.get(i).length() + CRLF.length();
        }
        return length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return isRepeatable;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        long total = getContentLength();
        long written = head.size();
        head.writeTo(out);
        progressHandler.sendProgressMessage(written, total);
        byte[] buffer = new byte[4096];
        for (int i = 0; i < files.size(); i++) {
            out.write(fileHeads.get(i));
            written += fileHeads.get(i).length;
            try (InputStream in = new FileInputStream(files.get(i))) {
                int n;
                // Progress is sent after each read of at most 4096 bytes, so a 10000-byte file
                // produces at least three messages.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    progressHandler.sendProgressMessage(written, total);
                }
            }
            // The CRLF that ends each file's content, which getContentLength counts as two bytes
            // per file.
            out.write(CRLF.getBytes());
        }
        out.write(("--" + boundary + "--" + CRLF).getBytes());
        out.flush();
        // Ends on total of total, so the handler sees completion after a successful write.
        progressHandler.sendProgressMessage(total, total);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public void consumeContent() {
    }

    @Override
    public InputStream getContent() {
        throw new UnsupportedOperationException("getContent() is not supported. Use writeTo() instead.");
    }
}
