package com.dratavio.yj.util.request;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file upload body that reports the bytes written so far while it is sent.
 */
public class FileProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        /** Bytes of the file sent so far; called on the sending thread. */
        void onProgress(long bytesSent);

        void onUploadFinish();
    }

    private final File file;
    private final MediaType contentType;
    private final ProgressListener listener;

    public FileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = MediaType.parse(contentType);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            long sent = 0;
            for (long read; (read = source.read(sink.buffer(), 8192)) != -1; ) {
                sent += read;
                sink.flush();
                listener.onProgress(sent);
            }
        }
        listener.onUploadFinish();
    }
}
