// Stand-in for xUtils3's org.xutils.http.RequestParams (not served by any registry here). Written
// from the app's calls: the URL, the headers and the body text of one request.
package org.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final String uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean asJsonContent;
    private String bodyContent;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public String getBodyContent() {
        return bodyContent;
    }
}
