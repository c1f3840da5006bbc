// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not served by
// any registry here). Written from the app's calls: it writes bodyOut (a SoapObject) as a SOAP 1.1
// request, the method element in its namespace with one child element per property, and reads
// the reply's Body back into bodyIn as a SoapObject (a Fault leaves bodyIn null).
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes bodyOut's SoapObject tree as a SOAP request string, escaping texts, and reads the reply
 * with a namespace-aware pull parser down to the first element in Body, turning it into nested
 * SoapObjects and Strings in bodyIn.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** A .NET service: the property elements are qualified with the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public byte[] writeRequest() throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"").append(ENV_NS).append("\">")
                .append("<soap:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut);
        }
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeObject(StringBuilder sb, SoapObject so) {
        String ns = so.getNamespace() == null ? "" : so.getNamespace();
        sb.append('<').append(so.getName()).append(" xmlns=\"").append(escape(ns)).append("\">");
        for (int i = 0; i < so.count(); i++) {
            String name = so.nameAt(i);
            Object value = so.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(sb, (SoapObject) value);
                continue;
            }
            sb.append('<').append(name);
            if (!dotNet) {
                sb.append(" xmlns=\"\"");
            }
            sb.append('>');
            if (value != null) {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
        sb.append("</").append(so.getName()).append('>');
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void readReply(InputStream in) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);
        // Down to the Body element.
        int ev = p.next();
        while (ev != XmlPullParser.END_DOCUMENT
                && !(ev == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
            ev = p.next();
        }
        if (ev == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("no SOAP Body in the reply");
        }
        ev = p.nextTag();
        // A Fault leaves bodyIn null in this stub, unlike ksoap2, which puts a SoapFault in
        // bodyIn.
        if (ev != XmlPullParser.START_TAG || "Fault".equals(p.getName())) {
            return;
        }
        String ns = p.getNamespace();
        String name = p.getName();
        Object body = readElement(p);
        bodyIn = body instanceof SoapObject ? body : new SoapObject(ns, name);
    }

    /**
     * Reads the element the parser stands on: one with child elements becomes a SoapObject with a
     * property per child, one without becomes its text.
     */
    private Object readElement(XmlPullParser p) throws IOException, XmlPullParserException {
        String ns = p.getNamespace();
        String name = p.getName();
        SoapObject children = null;
        StringBuilder text = new StringBuilder();
        int ev;
        while ((ev = p.next()) != XmlPullParser.END_TAG) {
            if (ev == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (ev == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new SoapObject(ns, name);
                }
                String child = p.getName();
                children.addProperty(child, readElement(p));
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of the reply");
            }
        }
        // A leaf element becomes a plain String in this stub, where ksoap2 gives a SoapPrimitive.
        return children != null ? children : text.toString();
    }
}
