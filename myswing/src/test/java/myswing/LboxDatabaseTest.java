/*
 * Runs LboxDatabase against a local MariaDB server. It connects, runs statements with Execute, and
 * walks a query's rows with Query() and Fields, where Fields takes 1-based columns. It also checks
 * that ErrorMessage is empty after success and filled after a failure.
 */
package myswing;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LboxDatabaseTest {

  @Test
  void queriesRowsAndExecutesStatements() {
    LboxDatabase db = new LboxDatabase();
    db.setDriverName("org.mariadb.jdbc.Driver");
    db.setConnectionUrl("jdbc:mariadb://localhost:3306/");
    db.setConnectionDbname("lightbox");
    db.setConnectionUser("root");
    // Passing ErrorMessage as the assertion message shows why the connection failed.
    assertTrue(db.Connect(), db.ErrorMessage);

    // A temporary table lives only as long as this connection, so the test needs no cleanup.
    db.Execute("create temporary table t (n int, s varchar(10))");
    assertEquals(2, db.Execute("insert into t values (1, 'a'), (2, 'b')"));
    assertTrue(db.Query("select n, s from t order by n"));
    assertEquals("1", db.Fields(1));
    assertEquals("a", db.Fields(2));
    // Query() with no arguments moves to the next row and returns false once past the last one.
    assertTrue(db.Query());
    assertEquals("b", db.Fields(2));
    assertFalse(db.Query());
    assertEquals("", db.ErrorMessage);

    // A failing statement is expected to return -1 rather than throw.
    assertEquals(-1, db.Execute("insert into no_such_table values (1)"));
    assertNotEquals("", db.ErrorMessage);
    db.DisConnect();
  }
}
