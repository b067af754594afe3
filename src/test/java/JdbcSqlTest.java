/*
 * Runs the SQL console on scripted input, piped in all at once, against the H2 test database that
 * oradb.url names.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class JdbcSqlTest {

  /**
   * Swaps System.in for the given lines, each ending in a newline, and System.out for an
   * autoflushing buffer, then runs the console's main. The finally block puts both original
   * streams back even if main throws, so later tests and JUnit's own output use the real console
   * again. The method returns everything the console printed.
   */
  static String run(String... lines) throws Exception {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes()));
    System.setOut(new PrintStream(shown, true));
    try {
      JdbcSql.main(new String[0]);
    } finally {
      System.setIn(in);
      System.setOut(out);
    }
    return shown.toString();
  }

  @Test
  public void sessionRunsStatementsUntilExit() throws Exception {
    // The create statement is split over two input lines. The assertion below expects the echo to
    // join them with a space and end at the semicolon, with "dropped" not in it.
    String out = run("create table console (a int,", "b varchar(9)); dropped", "insert into console values (1, 'x');",
        "select a, b from console;", "selec 1;", "exit;");
    assertTrue(out.contains("utasitas -> create table console (a int, b varchar(9))\n"));
    assertTrue(out.contains("utasitas -> insert into console values (1, 'x')\nSikeres vegrehajtas, sorok szama: 1\n"));
    assertTrue(out.contains("1\tx\t\nSikeres vegrehajtas, sorok szama: 1\n"));
    // A misspelled statement must print "SqlError -> " and not end the session, because "exit;"
    // still has to run afterwards and close the connection.
    assertTrue(out.contains("utasitas -> selec 1\nSqlError -> "));
    assertTrue(JdbcSql.conn.isClosed());
    // A fresh connection checks that the inserted row is really stored, so COUNT(*) must be 1.
    try (Connection c = SVGMapsTest.db(); ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM CONSOLE")) {
      r.next();
      assertEquals(1, r.getInt(1));
    }
  }

  @Test
  public void longQueryPagesBy30UntilQ() throws Exception {
    // The empty line answers the first page prompt and goes on; "q" answers the second one. Of the
    // 70 rows, only 60 are shown, and that is the count the console reports.
    String out = run("select x from system_range(1, 70);", "", "q", "exit;");
    // After row 30 the prompt is printed with no newline, so row 31 follows it directly on the
    // same line.
    assertTrue(out.contains("\n30\t\nnyomj Entert, kilepes: q ...31\t\n"));
    assertTrue(out.contains("\n60\t\nnyomj Entert, kilepes: q ...Sikeres vegrehajtas, sorok szama: 60\n"));
  }
}
