/*
 * Immutable HTTP response record holding the request, protocol, status, headers, body, timing
 * stamps and the linked network, cache and prior responses. The constructor derives successful
 * from the status code and close releases the body. newBuilder seeds a builder with every field so
 * that a changed response can be built from this one.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponse implements Closeable {
    public final ResponseContent body;
    public final HttpResponse cacheResponse;
    public final int code;
    public final ExchangeHandle exchange;
    public final TlsHandshake handshake;
    public final HeaderList headers;
    public final HttpProtocol protocol;
    public final long receivedResponseAtMillis;
    public final HttpRequest request;
    public final HttpResponse networkResponse;
    public final boolean successful;
    public final String message;
    public final HttpResponse priorResponse;
    public final long sentRequestAtMillis;
    public final ResponsePriority priority;

    public HttpResponse(HttpRequest request, HttpProtocol protocol, String message, int code, TlsHandshake handshake, HeaderList headers, ResponseContent body, HttpResponse networkResponse, HttpResponse cacheResponse, HttpResponse priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, ExchangeHandle exchange, ResponsePriority priority) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.priority = priority;
        // True only for codes 200 to 299; for example 204 is successful while 199 and 304 are not.
        this.successful = 200 <= code && code < 300;
    }

    @Override
    public final void close() {
        // Only the body is closed; the linked network, cache and prior responses are not touched
        // here.
        this.body.close();
    }

    public final HttpResponseBuilder newBuilder() {
        // The builder's own defaults (code -1, empty body, default priority) are set first and
        // then overwritten by this response's values, so none of them survive.
        HttpResponseBuilder builder = new HttpResponseBuilder(0);
        builder.code = -1;
        builder.body = ResponseContent.EMPTY;
        builder.priority = ResponsePriority.DEFAULT;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // Headers are turned into a header builder so the new builder can edit them.
        builder.headers = this.headers.toBuilder();
        builder.body = this.body;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.priority = this.priority;
        return builder;
    }

    @Override
    public final String toString() {
        // Only protocol, code, message and the request url appear in the text; headers and body
        // are left out.
        StringBuilder sb = new StringBuilder("Response{protocol=");
        sb.append(this.protocol);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", url=");
        sb.append((RequestUrl) this.request.url);
        sb.append('}');
        return sb.toString();
    }
}
