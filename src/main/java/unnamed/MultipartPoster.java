/*
 * Builds and sends one multipart/form-data POST from the fields and files added beforehand, and
 * returns the whole response body as bytes. post opens the connection, through an HTTP proxy when
 * LocalNetManager reports proxyEnabled. It then writes every file part, then every text field,
 * closes the body with the final boundary and reads the reply. Each post call replaces the
 * connection and output fields, so calls on one instance must not overlap.
 */
package unnamed;

import com.torbevo.kalaok.utils.Const;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class MultipartPoster
{
    private URL url = null;
    private HttpURLConnection connection = null;
    /**
     * Must not occur inside any part's content, since it marks where parts end.
     */
    private String boundary = "--------httppost123";
    private Map<String, String> fields = new HashMap<>();
    private Map<String, File> files = new HashMap<>();
    private DataOutputStream output = null;

    /**
     * 0 means the defaults of 10 s to connect and 12 s to read; any other value is used for both.
     */
    public int timeoutMillis;


    public MultipartPoster()
    {
        this.fields = new HashMap<>();
        this.files = new HashMap<>();
    }

    public final void addField(String key, String value)
    {
        this.fields.put(key, value);
    }

    public final void addFile(String key, File file)
    {
        this.files.put(key, file);
    }

    /**
     * A connect timeout surfaces as a RuntimeException with no message. Other I/O failures,
     * including an error status when getInputStream is called, reach the caller as IOException.
     */
    public final byte[] post(String postUrl) throws IOException
    {
        this.url = new URL(postUrl);

        if (LocalNetManager.getInstance().proxyEnabled)
        {
            this.connection = (HttpURLConnection) this.url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Const.PROXY_HOST, Const.PROXY_PORT)));
        } else
        {
            this.connection = (HttpURLConnection) this.url.openConnection();
        }

        this.connection.setDoOutput(true);
        this.connection.setUseCaches(false);

        if (timeoutMillis == 0)
        {
            this.connection.setConnectTimeout(10000);
            this.connection.setReadTimeout(12000);
        } else
        {
            this.connection.setConnectTimeout(timeoutMillis);
            this.connection.setReadTimeout(timeoutMillis);
        }

        this.connection.setRequestMethod("POST");
        this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);

        try
        {
            this.connection.connect();
        } catch (SocketTimeoutException e)
        {
            throw new RuntimeException();
        }

        OutputStream outputStream = connection.getOutputStream();
        output = new DataOutputStream(outputStream);

        writeFiles();
        writeFormFields();

        // The closing delimiter is the boundary followed by two dashes; the blank line after it
        // falls outside the multipart body.
        output.writeBytes("--" + boundary + "--\r\n");
        output.writeBytes("\r\n");

        // On HttpURLConnection, asking for the response is what completes the request.
        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream byteArrayOutputStream = null;

        byte[] response;
        try
        {
            int read;
            byte[] buffer = new byte[256];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while ((read = inputStream.read(buffer)) > 0)
            {
                byteArrayOutputStream.write(buffer, 0, read);
            }

            response = byteArrayOutputStream.toByteArray();
        } finally
        {
            connection.disconnect();
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (byteArrayOutputStream != null)
            {
                byteArrayOutputStream.close();
            }
            if (outputStream != null)
            {
                outputStream.close();
            }
        }

        return response;
    }

    /**
     * Values are URL-encoded as UTF-8, so a space arrives as "+" and non-ASCII text as %XX
     * escapes; the server must decode them. writeBytes writes only the low byte of each char, so
     * keys must be ASCII.
     */
    private void writeFormFields() throws IOException
    {
        for (String key : this.fields.keySet())
        {
            String field = this.fields.get(key);
            this.output.writeBytes("--" + this.boundary + "\r\n");
            this.output.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            this.output.writeBytes("\r\n");
            this.output.writeBytes(URLEncoder.encode(field, "UTF-8") + "\r\n");
        }
    }

    /**
     * Files go before text fields, in HashMap order rather than insertion order. Each filename is
     * URL-encoded, and every part is labelled application/octet-stream.
     */
    private void writeFiles() throws IOException
    {
        for (String key : this.files.keySet())
        {
            File value = this.files.get(key);
            this.output.writeBytes("--" + this.boundary + "\r\n");
            this.output.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + URLEncoder.encode(value.getName(), "UTF-8") + "\"\r\n");
            this.output.writeBytes("Content-Type: application/octet-stream\r\n");
            this.output.writeBytes("\r\n");
            writeFile(value);
            this.output.writeBytes("\r\n");
        }
    }

    /**
     * Copies the file's bytes unencoded, in 1 KB chunks.
     */
    private void writeFile(File file) throws IOException
    {
        FileInputStream fileInputStream = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        while (true)
        {
            int read = fileInputStream.read(buffer);
            if (read == -1)
            {
                break;
            }
            this.output.write(buffer, 0, read);
        }

        fileInputStream.close();
    }
}
