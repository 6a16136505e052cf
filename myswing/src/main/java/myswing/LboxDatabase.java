/*
 * Wraps one JDBC connection and one statement behind a cursor-style API. Connect opens them from
 * the public settings, Query(sql) runs a query and moves to its first row, Query() moves on a row,
 * and Fields reads the current row. Each operation clears ErrorMessage first and stores an SQL
 * error message there instead of throwing, so callers check the return value and ErrorMessage.
 */
package myswing;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class LboxDatabase {
  private Connection con;
  public Statement stmt;
  /**
   * Replaced by each Query(sql); because it comes from the one shared statement, JDBC closes it
   * when another query or Execute runs on that statement.
   */
  public ResultSet rset;
  public String DriverName = "sun.jdbc.odbc.JdbcOdbcDriver";
  public String ConnectionUrl = "";
  public String ConnectionDbname = "";
  public String ConnectionUser = "";
  public String ConnectionPass = "";
  public String ErrorMessage = "";

  public LboxDatabase() {
    this.Initialize();
  }

  public void Initialize(){

  }

  public void setDriverName(String s) {
    DriverName = s;
  }

  public void setConnectionUrl(String s) {
    ConnectionUrl = s;
  }

  public void setConnectionDbname(String s) {
    ConnectionDbname = s;
  }

  public void setConnectionUser(String s) {
    ConnectionUser = s;
  }

  public void setConnectionPass(String s) {
    ConnectionPass = s;
  }

  public boolean Connect(){
    ErrorMessage = "";
    try{
      Class.forName (DriverName);
      con = DriverManager.getConnection (ConnectionUrl, ConnectionUser, ConnectionPass);
      stmt = con.createStatement();
      // An empty name keeps the connection's default database; otherwise a use statement switches
      // to the named one.
      if(!ConnectionDbname.equals("")){
        stmt.executeUpdate("use " + ConnectionDbname);
      }
      return(true);
    }catch(java.lang.ClassNotFoundException ex){
      ErrorMessage = ex.getMessage();
      return(false);
    }catch(SQLException ex){
      ErrorMessage = ex.getMessage();
      // A connection opened before the failure is closed, since callers do not disconnect then.
      try{ if(con != null)con.close(); }catch(SQLException e){}
      return(false);
    }
  }

  public void DisConnect(){
    ErrorMessage = "";
    try{
      stmt.close();
      con.close();
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
    }
  }

  public boolean Query(String sql){
    ErrorMessage = "";
    boolean res = false;
    try{
       rset = stmt.executeQuery(sql);
       // True only when there is a first row, which then becomes current for Fields.
       res =  rset.next();
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
    }
    return(res);
  }

  public boolean Query(){
    ErrorMessage = "";
    boolean res = false;
    try{
       res =  rset.next();
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
    }
    return(res);
  }

  public String Fields(String name){
    ErrorMessage = "";
    String res = "";
    try{
      res =  rset.getString(name);
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
    }
    return(res);
  }

  public String Fields(int index){
    ErrorMessage = "";
    String res = "";
    try{
      // JDBC column indexes start at 1.
      res =  rset.getString(index);
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
    }
    return(res);
  }

  public int Execute(String sql){
    ErrorMessage = "";
    try{
      return(stmt.executeUpdate(sql));
    }catch (SQLException ex) {
      ErrorMessage = ex.getMessage();
      // -1 marks a failure, apart from a valid count of zero rows.
      return(-1);
    }
  }

  public boolean LoadSqlData(LboxCombobox cb, String sql){
    String res1 = "";
    String res2 = "";
    boolean f = false;
    // Set before Reset so that ByGuiChanged reports the reload's events as coming from code.
    cb.byFuncton = true;
    cb.Reset();
    f = Query(sql);
    while(f){
        // Column 1 becomes the hidden key and column 2 the shown text.
        res1 = Fields(1);
        res2 = Fields(2);
        cb.Add(res1, res2);
        f = Query();
    }
    return(f);
  }
}
