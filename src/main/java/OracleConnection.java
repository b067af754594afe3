/*
 * Holds one Oracle connection and downloads five text layers into the Map array. getXML appends
 * every column of every row matching an id to sql_result. getAllXML runs it for ids 1 to 5, moving
 * each result into Map[0..4] and clearing sql_result in between. Callers then reuse sql_result as
 * an accumulator for the document being built, with getResult and resetResult as its reader and
 * clearer. The data source, connection and statement are static, so every instance shares the
 * latest connection.
 */
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.jdbc.pool.OracleDataSource;

class OracleConnection
{
	static OracleDataSource ods;
	static Connection conn;
	static Statement stmt;
	public String[] Map;
	String sql_result;
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* constructor, connects to database */

	public OracleConnection (String URL) throws SQLException {
		sql_result = "";
		// Five slots, one per layer id 1..5.
		Map = new String[5];
    		try { 
    			// Connect failures are reported and caught, so construction succeeds even when no
    			// connection was opened.
    			Connect (URL);
    		} catch (Exception e) { System.out.println("Error -> "+e.getMessage()); }
	}
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* Destroying object */

	@Override
	protected void finalize () throws SQLException {
		// Closes the static connection, which is shared by all instances.
		Close ();
	}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Connecting to database */

	public void Connect (String URL) throws SQLException {
		ods = new OracleDataSource();
		ods.setURL (URL);
		conn = ods.getConnection();
	}
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* Disconnecting from database */

	public void Close () throws SQLException {
		conn.close();
	}
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* Downloading SVG file from ORACLE server and saving it in sql_result */

	public void getXML (int id) throws SQLException {
	
		ResultSetMetaData md;
	
		stmt = conn.createStatement();

	    	// The id is concatenated into the query text; for example, id 3 gives WHERE IDX=3.
	    	if ( stmt.execute ("SELECT TXT FROM BANA WHERE IDX="+Integer.toString(id))) {
			ResultSet rset = stmt.getResultSet();
			md = rset.getMetaData();
			int n=md.getColumnCount();
			
            		// appending every column of every row to sql_result
            		while (rset.next()) {
                		// Appends rather than replaces, so sql_result must be cleared first to
                		// hold a single layer. Several matching rows are joined with no separator.
                		for (int i=1; i<=n; i++) sql_result += rset.getString(i);
            		}
            		rset.close();
        	}
        	stmt.close();
	}
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* Downloading all 5 SVG map layers from the ORACLE server and saving them in Map[] */

	public void getAllXML () throws SQLException {
	
		for (int k=0; k<5; k++) {
			Map[k] = new String();
			// Layer ids are 1-based: Map[k] holds the rows with IDX=k+1.
			getXML (k+1);
			Map[k] = sql_result;
			// Clearing between layers keeps each Map entry from including earlier layers.
			resetResult();
		}
	}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Simple getter */

	public String getResult () {
		return sql_result;
	}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Clearing the last downloading */

	public void resetResult () {
		sql_result = "";
	}

/*-------------------------------------------------------------------------------------------------------------------------*/

} // class
