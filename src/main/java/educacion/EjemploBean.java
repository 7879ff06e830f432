/*
 * Looks up a tactic's example in the ejemplo table: getUrl returns its url column and
 * getDefinicion its descripcion column, each for a given idTactica. Every lookup opens its own
 * connection from the fixed JDBC address, reads the rows, closes the connection and resets con, so
 * no connection is carried from one call to the next. When no row matches or an SQLException is
 * caught, the method returns null.
 */
package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EjemploBean {
	
	private Connection con = null;
	/**
	 * Holds the result of getUrl. It is separate from url below, which is the JDBC address, and
	 * setUrl writes here rather than there.
	 */
	private String uRL;
	private String definicion;
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	public String getUrl(int idTactica) {
		uRL=null;
		
		if (con==null) {
	        try {
	            // Cargar el driver JDBC
	            Class.forName("org.gjt.mm.mysql.Driver");
	        }

	        catch (Exception e) {
	                System.out.println("No se ha encontrado el driver JDBC");
	        }

		}
	    
	    try {
	    	// Conexión a la base de datos
	    	
	    	con=DriverManager.getConnection(url);
	    	
	    	//Creación del Statement
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT url FROM ejemplo WHERE idTactica ="+idTactica+";";
	        
	    	// Ejecución de la sentencia SQL
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	// If several rows match, each one overwrites the value before it, so the last row read
	    	// wins. With no rows the value stays at the null set on entry.
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		uRL=rs.getString("url");
	    		
	    
	    	}
	    	// Cerrar la conexión
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {
	    	// Error SQL

	    	e.printStackTrace();

	    }
	    finally{
	    	Conexion.cerrar(con);
	    	// Resetting con lets the next call pass the null check, reload the driver and open a
	    	// fresh connection.
	    	con=null;
	    }
		
		return uRL;
	}

	public void setUrl(String url) {
		this.uRL = url;
	}

	public String getDefinicion(int idTactica) {
		definicion=null;
		
		if (con==null) {
	        try {
	            // Cargar el driver JDBC
	            Class.forName("org.gjt.mm.mysql.Driver");
	        }

	        catch (Exception e) {
	                System.out.println("No se ha encontrado el driver JDBC");
	        }

		}
	    
	    try {
	    	// Conexión a la base de datos
	    	
	    	con=DriverManager.getConnection(url);
	    	
	    	//Creación del Statement
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT descripcion FROM ejemplo WHERE idTactica ="+idTactica+";";
	        
	    	// Ejecución de la sentencia SQL
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		definicion=rs.getString("descripcion");
	    		
	    
	    	}
	    	// Cerrar la conexión
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {
	    	// Error SQL

	    	e.printStackTrace();

	    }
	    finally{
	    	Conexion.cerrar(con);
	    	con=null;
	    }
		
	    
	    
		return definicion;
	}

	
	public void setDefinicion(String definicion) {
		this.definicion = definicion;
	}

}
