/*
 * Runnable that closes a stream and then disconnects its connection, so it can be posted to a
 * thread or executor. An IOException from closing is printed, and the disconnect still happens.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ConnectionCloser
  implements Runnable
{

  public HttpURLConnection connection = null;
  public InputStream       stream     = null;

  public ConnectionCloser(HttpURLConnection connection, InputStream stream)
  {
    this.connection = connection;
    this.stream = stream;
  }

  @Override
  public void run()
  {
    // close the stream
    if(stream != null)
      try
      {
        stream.close();
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    // disconnect
    if(connection != null)
      connection.disconnect();

  }
}
