// Stand-in for Amazon S3 storage, path-style (/s3/BUCKET/KEY): PUT keeps an object in memory (a
// signed aws-chunked body is decoded, signatures are not checked) and answers its ETag (the MD5 of
// the data, which the AWS SDK checks), GET gives it back.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class S3 implements HttpHandler {

    static final String PATH = "/s3";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (exchange.getRequestMethod().equals("PUT")) {
            byte[] body = StubServer.readBody(exchange);
            final String payload = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            if (payload != null && payload.startsWith("STREAMING-")) {
                body = dechunk(body);
            }
            objects.put(path, body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            StubServer.send(exchange, 200, "application/xml", new byte[0]);
        } else if (exchange.getRequestMethod().equals("GET") && objects.containsKey(path)) {
            StubServer.send(exchange, 200, "application/octet-stream", objects.get(path));
        } else {
            StubServer.send(exchange, 404, "application/xml",
                    "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Whether an object is stored under the path (/BUCKET/KEY) of the given URL. */
    boolean has(String url) {
        final int start = url.indexOf(PATH + "/");
        return start >= 0 && objects.containsKey(url.substring(start + PATH.length()));
    }

    /** The data of an aws-chunked body: chunks of "HEXSIZE;chunk-signature=SIG\r\n" DATA "\r\n", the last empty. */
    private static byte[] dechunk(byte[] body) {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int pos = 0; ; ) {
            int end = pos;
            while (body[end] != '\r') {
                end++;
            }
            final String header = new String(body, pos, end - pos, StandardCharsets.US_ASCII);
            final int size = Integer.parseInt(header.substring(0, header.indexOf(';')), 16);
            if (size == 0) {
                return data.toByteArray();
            }
            data.write(body, end + 2, size);
            pos = end + 2 + size + 2;
        }
    }

    private static String md5(byte[] body) throws IOException {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
