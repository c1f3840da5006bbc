// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (not served by any registry
// here). Written from the app's calls: call(action, envelope) POSTs the envelope's SOAP 1.1
// request to the URL over HttpURLConnection (so the JVM's proxy settings apply) and reads the
// reply into envelope.bodyIn. A reply other than 200 leaves bodyIn null and throws IOException.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private static final int TIMEOUT_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        envelope.bodyIn = null;
        byte[] request = envelope.writeRequest();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                envelope.readReply(in);
            }
        } finally {
            conn.disconnect();
        }
    }
}
