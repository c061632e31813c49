/*
 * Streams a file as an OkHttp request body and tells a ProgressListener the running count of bytes
 * written. OkHttp calls writeTo when it sends the request. The file is read in chunks of up to
 * SEGMENT_SIZE bytes straight into the sink's buffer, each chunk is flushed, and the listener then
 * gets the cumulative total.
 */
package com.ld.babyphoto.volley;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OkHttpFileProgressRequestBody extends RequestBody {
    protected File file;
    protected ProgressListener listener;
    protected String contentType;

    public static final int SEGMENT_SIZE = 2048;

    public OkHttpFileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    protected OkHttpFileProgressRequestBody() {

    }

    @Override
    public long contentLength() {
        // File.length() returns 0 for a missing file, so such a body declares zero length.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            // For a 5000-byte file the listener sees 2048, 4096, then 5000. The finally block
            // closes the source even if a read or the listener throws.
            while ((read = source.read(sink.buffer(),SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                this.listener.transferred(total);

            }
        } finally {
            Util.closeQuietly(source);
        }

    }

    public interface ProgressListener {
        void transferred(long num);
    }
}
