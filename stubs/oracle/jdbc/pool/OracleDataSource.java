/*
 * Stand-in for Oracle's OracleDataSource: no Oracle server can be had here, so it hands every
 * connection on to an H2 database in Oracle mode on this machine. Only the members the programs
 * call are here. The H2 JDBC URL is the system property oradb.url, by default a file database in
 * the working directory; user and password are the USER/PASSWORD written before the '@' of the thin
 * URL. The host in the thin URL is never contacted.
 */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class OracleDataSource {

  String user, password;

  public void setURL(String url) {
    String login = url.substring(url.indexOf("thin:") + 5, url.indexOf('@'));
    user = login.substring(0, login.indexOf('/'));
    password = login.substring(login.indexOf('/') + 1);
  }

  public Connection getConnection() throws SQLException {
    return DriverManager.getConnection(System.getProperty("oradb.url", "jdbc:h2:./oradb;MODE=Oracle"), user, password);
  }
}
