/*
 * Runs an interactive console loop that reads SQL statements from standard input and runs them on
 * one Oracle connection. main opens the shared connection and statement, then alternates readStmt
 * and execStmt until a statement contains "exit". readStmt gathers lines up to the first
 * semicolon. execStmt either pages query rows or reports an update count and commits. The static
 * conn, stmt and input are used by both helpers, so main must set them before calling either; the
 * one input reader keeps lines that arrive together, as piped or pasted text does.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.pool.OracleDataSource;

class JdbcSql {

  static Connection conn;
  static Statement stmt;
  static BufferedReader input;

  public static void main(String[] args) throws SQLException {
    OracleDataSource ods;
    ods = new OracleDataSource();

    ods.setURL("jdbc:oracle:thin:USER/PASSWORD@//db.example:1521/oradb.example");
    conn = ods.getConnection();

    System.out.println("Kapcsolodva az adatbazishoz");
    System.out.println("Irjon be egy SQL utasitast, kilepes: exit. Minden utasitast ';' zar le !!!");                  

    String command="";
    input = new BufferedReader(new InputStreamReader(System.in));
    stmt = conn.createStatement();
    // Asks the driver to fetch 50 rows per round trip.
    stmt.setFetchSize(50);
    try {
         command = readStmt();

         // Any statement containing the text exit anywhere ends the loop, not only a bare exit.
         while (command.indexOf("exit")==-1) {
                execStmt (command);
                command = readStmt();
         }
         stmt.close();
    } catch (Exception e) {
      System.out.println ("Error -> "+e.getMessage());
    } finally {
      // Closes the connection whether the loop ended normally or by an exception.
      conn.close();
    }
  }

  // SQL utasitas vegrahajtasa
  static void execStmt (String sqlst) throws IOException {
    ResultSet rset=null;
    ResultSetMetaData md;
    try {
        // execute returns true when the statement produced a result set and false for updates or
        // DDL, which picks the branch below.
        if ( stmt.execute (sqlst)) {
            rset = stmt.getResultSet();
            md=rset.getMetaData();
            int c=0, n=md.getColumnCount();
            // eredmeny adatainak megjelenitese
            while (rset.next()) {
                c++;
                // oszlopok adatainak megjelenitese
                for (int i=1; i<=n; i++) System.out.print(rset.getString(i)+"\t");
                System.out.println();
                // egyszerre csak egy lapnyi adat jelenitheto meg
                if ((c%30) == 0) {
                    System.out.print("nyomj Entert, kilepes: q ...");
                    if (input.readLine().equals("q")) break;
                }
            }
            rset.close();
            System.out.println("Sikeres vegrehajtas, sorok szama: " +c);
        }
        else {
          // nem keruluet sor a rset-be
          System.out.println("Sikeres vegrehajtas, sorok szama: " +stmt.getUpdateCount());
          // Tranzakcio vegrehajtasa
          conn.commit();
        }
    } catch (SQLException e) {
      System.out.println("SqlError -> "+e.getMessage());
    }
  } 

  // SQL utasitas beolvasasa
  static String readStmt () {
    String line=""; StringBuffer stm;
    stm = new StringBuffer(1000);
    try { 
      System.out.print("SQL>");
      System.out.flush();
      line = input.readLine();
      while (line.indexOf(";") == -1) {
        stm.append(line+" ");
        System.out.print("SQL>");
        System.out.flush();
        line=input.readLine();
      }
      // Text after the first semicolon on the final line is dropped; for example, the lines
      // "select *" and "from t; x" yield "select * from t".
      stm.append(line.substring(0,line.indexOf(";")));
    } catch (IOException  e) {
          // On a read failure a marker string is returned, and main passes it to execStmt as if it
          // were SQL.
          return "HIBAS_UTASITAS";
    } finally {
          // Runs even on IOException, printing whatever text was gathered.
          System.out.println("utasitas -> "+stm.toString());
    }
    return  stm.toString();
  }

}
