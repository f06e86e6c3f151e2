/*
 * Form-encodes the parameter pairs as UTF-8, sends them as the body of one request with the given
 * HTTP method, and reads the entire response back as a UTF-8 string. Failures to connect or write
 * are thrown as IOException to the caller.
 */
package network;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request to the app's backend and answers the response body as text.
 */
public class WebService
{
    public String post(String url, String method, List<NameValuePair> params) throws IOException
    {
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params)
        {
            // The '&' goes before every pair but the first, so the pairs (a,1) and (b,2) give
            // "a=1&b=2", and an empty list sends an empty body.
            if (body.length() > 0)
                body.append('&');
            body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // A status of 400 or above reads the error stream, so an error body is returned as
            // text instead of throwing. When that stream is null the loop below skips reading and
            // the result is "".
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while (in != null && (count = in.read(buffer)) != -1)
                response.write(buffer, 0, count);
            return response.toString("UTF-8");
        }
        finally
        {
            // The connection is disconnected in finally, so it is released whether reading
            // succeeds or throws.
            connection.disconnect();
        }
    }
}
