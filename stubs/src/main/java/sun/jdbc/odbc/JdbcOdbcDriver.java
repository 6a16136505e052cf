/*
 * Unlike the JDBC-ODBC bridge, which passes the data source name to the system's ODBC driver
 * manager, connect here resolves the name from a properties resource. An unknown name throws an
 * SQLException that contains the name.
 */
package sun.jdbc.odbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the JDBC-ODBC bridge driver that Java runtimes before 8 shipped. A URL
 * jdbc:odbc:NAME is looked up in the data sources of odbc.properties, and the connection is
 * handed to MariaDB Connector/J.
 */
public class JdbcOdbcDriver implements Driver {
  private static final String PREFIX = "jdbc:odbc:";
  private final Driver target = new org.mariadb.jdbc.Driver();

  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    } catch (SQLException ex) {
      throw new ExceptionInInitializerError(ex);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    String name = url.substring(PREFIX.length());
    Properties sources = new Properties();
    try (InputStream in = JdbcOdbcDriver.class.getResourceAsStream("/odbc.properties")) {
      sources.load(in);
    } catch (IOException ex) {
      throw new SQLException("ODBC data sources cannot be read", ex);
    }
    String targetUrl = sources.getProperty(name);
    if (targetUrl == null) {
      throw new SQLException("ODBC data source not found: " + name);
    }
    return target.connect(targetUrl, info);
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
