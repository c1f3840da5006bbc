// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by any registry here).
// Written from the app's calls: a SOAP 1.1 envelope with the body to send (bodyOut) and the
// body read back (bodyIn). The serialization subclass writes and reads the XML.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {

    /** The envelope version the app asks for; it is sent as SOAP 1.1. */
    public static final int VER10 = 100;

    public static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The body read from the reply: a SoapObject, or null when the call failed or faulted. */
    public Object bodyIn;
    /** The body to send. */
    public Object bodyOut;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request document, UTF-8. */
    public abstract byte[] writeRequest() throws IOException;

    /** Reads a reply document and sets bodyIn from its Body. */
    public abstract void readReply(InputStream in) throws IOException, XmlPullParserException;
}
