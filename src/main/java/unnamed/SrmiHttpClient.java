/*
 * Client that makes remote calls by POSTing a serialized request to one HTTP endpoint and
 * deserializing the reply. invoke wraps the object name, method, arguments and current session key
 * in a call and hands it to sendRequest. sendRequest throws on a non-200 status and rethrows any
 * Throwable the server sends back, retrying up to twice when that Throwable is an IOException.
 */
package unnamed;

import com.dorlavia.srmi.SrmiCall;
import com.dorlavia.srmi.SrmiObject;
import com.dorlavia.srmi.SrmiResult;
import com.dorlavia.srmi.strategy.SrmiJsonSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.SneakyThrows;

public final class SrmiHttpClient implements SrmiService {

    public final URI endpoint;
    public final Logger logger = Logger.getLogger(SrmiHttpClient.class.getName());
    public Serializer serializer;
    public final int timeoutMillis;
    public String sessionKey = null;
    public String strategy;

    public SrmiHttpClient(URI endpoint) {
        // A trailing slash is appended when missing; if the new URI cannot be built, the error is
        // logged and the endpoint is used unchanged.
        if (!endpoint.toString().endsWith("/")) {
            try {
                endpoint = new URI(endpoint + "/");
            } catch (URISyntaxException ex) {
                Logger.getLogger(SrmiService.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        this.endpoint = endpoint;
        // 30 seconds, applied to both connecting and reading.
        timeoutMillis = 30 * 1000;
        serializer = new SrmiJsonSerializer();
    }

    @Override
    public final Object invoke(String objectName, String method, Object... parameters) {
        SrmiCall call = new SrmiCall(objectName, method, parameters);
        call.setSessionKey(sessionKey);
        SrmiResult<Object> srmiResult = sendRequest(call, 0);
        // The caller receives only the result's value, not the result wrapper.
        return srmiResult.getValue();
    }

    @SneakyThrows
    public final <T> SrmiResult<T> sendRequest(SrmiObject object, int userRetry) {
        HttpURLConnection connection;
        InputStream inputStream;
        OutputStream outputStream;
        URL url = endpoint.toURL();
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty("Content-type", "charset=utf-8");
        if ((strategy != null)) {
            connection.setRequestProperty("Srmi-Strategy", strategy);
        }
        // The body is serialized into memory first so its exact byte count can be sent as
        // Content-Length.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        serializer.serialize(object, bos);
        connection.setRequestProperty("Content-Length", Integer.toString(bos.size()));
        outputStream = connection.getOutputStream();
        outputStream.write(bos.toByteArray());
        outputStream.close();
        int responseCode = connection.getResponseCode();
        // Any status other than 200 disconnects and throws an IOException carrying the code and
        // the status message.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            byte[] bytes = connection.getResponseMessage().getBytes();
            String responseMessage = new String(bytes, "UTF-8");
            connection.disconnect();
            throw new IOException("HTTP error code = " + responseCode + " " + responseMessage);
        }
        inputStream = connection.getInputStream();
        Object result = serializer.deserialize(inputStream);
        inputStream.close();
        connection.disconnect();
        if ((result != null) && (result instanceof Throwable)) {
            // Retries happen only when the server returns a serialized IOException. With userRetry
            // starting at 0, attempts 0, 1 and 2 give at most three requests in total, while
            // failures thrown by the connection itself propagate at once.
            if (userRetry < 2 && (result instanceof IOException)) {
                String message = "Retry " + userRetry + " cause : " + result.toString();
                logger.info(message);
                return sendRequest(object, userRetry + 1);
            }
            // Any other Throwable, or an IOException on the third attempt, is thrown as is;
            // SneakyThrows lets checked exceptions pass without a throws clause.
            throw (Throwable) result;
        } else {
            // A non-Throwable result is cast, unchecked, to the caller's result type.
            return (SrmiResult<T>) result;
        }
    }
}
