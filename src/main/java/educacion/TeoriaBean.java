/*
 * Reads rows of the teoria table over JDBC and also carries one chosen theory's name, definition,
 * url and id. Each query method opens its own connection, reads, closes it and sets con back to
 * null, so no connection outlives a call. The Teoria servlet calls numeroTeorias and getNombresIds
 * to find the requested id, then getNombre, getDefinicion and getUrl with that id, and finally the
 * setters before storing the bean in the session.
 */
package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TeoriaBean{
	private String nombre,definicion;
	private int idTeoria,numeroTeorias;
	/**
	 * Starts as 20 empty slots; getNombresIds replaces it with an array sized to the query, and
	 * returns the current array unchanged if the query throws before that.
	 */
	String nombres[]=new String[20];
	private Connection con;
	/**
	 * url is the JDBC connection string for every query, while uRL holds the theory's own url
	 * column. In setUrl the parameter named url hides this field, so that assignment goes to uRL.
	 */
	private String uRL,url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	public int numeroTeorias(){
		//hace una sentencia sql que cuente el numero de teorias y que lo devuelva
		numeroTeorias=0;
		if(con==null){
        	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}

		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT * FROM teoria;";
		    	ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			while (rs.next()) {
			numeroTeorias++;
			}
		    con.close();
		    con=null;
		}catch (SQLException e){
			e.printStackTrace();
		} 
		finally{
			// On success con is already null when this runs, so Conexion.cerrar gets the open
			// connection only when an SQLException left it set.
			Conexion.cerrar(con);
			con=null;
		}
		return numeroTeorias;
	}
	
	// getNombre recibe el idTeoria y devuelve el nombre.
	public String getNombre(int idTeoria){
		nombre=null;
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT nombre FROM teoria WHERE idTeoria ="+idTeoria+";";
		    	ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			// If several rows share the id the last one wins; if none match, nombre stays null,
			// and either way the field set by setNombre is overwritten.
			while (rs.next()) {
		    	nombre=rs.getString("nombre");
			}
		    con.close();
		    con=null;
		}catch (SQLException e){e.printStackTrace();}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
	  
		return nombre;
	}
	
	public String[] getNombresIds(){
		//hace una sentencia sql que devuelva un vector con los datos de id y nombre
		if(con==null){
    	     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		  	}catch(Exception e){
		 	System.out.println("No se ha encontrado el driver JDBC");
		 	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT nombre,idTeoria FROM teoria";
		    	ResultSet rs = st.executeQuery(consulta);
			//el vector tiene el tamaño justo para las filas de la consulta
			rs.last();
			nombres=new String[2*rs.getRow()];
			rs.beforeFirst();
			int i=0,id;
			// Fills name and id alternately: rows (A, 3) and (B, 7) give [A, 3, B, 7], and the
			// servlet reads the ids at the odd indexes 1 and 3.
			while (rs.next()) {
		    	nombres[i]=rs.getString("nombre");
				i++;
				id=rs.getInt("idTeoria");
				nombres[i]=String.valueOf(id);
				i++;
			}
		    con.close();
		    con=null;
		}catch (SQLException e){e.printStackTrace();}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
	  
		return nombres;
	}
	
	public void setNombre(String nombre){
		//si necesitamos modificar el nombre, ponemos el nombre como se indica y con esta función la cambiamos.
		this.nombre=nombre;
	}
	public String getDefinicion(int idTeoria){
		definicion=null;
		//hace lo mismo que la anterior pero devolviendo la descripcion.
		if(con==null){
		     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		   	}catch(Exception e){
		  	System.out.println("No se ha encontrado el driver JDBC");
		  	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT descripcion FROM teoria WHERE idTeoria ="+idTeoria+";";
		    	ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			while (rs.next()) {
		    	definicion=rs.getString("descripcion");
			}
		    con.close();
		    con=null;
		}catch (SQLException e){e.printStackTrace();}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
	  
		return definicion;
	}
	public void setDefinicion(String definicion){
		this.definicion=definicion;
	}
	public String getUrl(int idTeoria){
		uRL=null;
		//hace lo mismo que la anterior pero devolviendo la url.
		if(con==null){
		     try{
		  	Class.forName("org.gjt.mm.mysql.Driver");
		   	}catch(Exception e){
		  	System.out.println("No se ha encontrado el driver JDBC");
		  	}
		}
		try{
		  	con = DriverManager.getConnection(url);
			Statement st= con.createStatement();
			String consulta="SELECT url FROM teoria WHERE idTeoria ="+idTeoria+";";
		    	ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			while (rs.next()) {
		    	uRL=rs.getString("url");
			}
		    con.close();
		    con=null;
		}catch (SQLException e){e.printStackTrace();}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
	  
		return uRL;
	}
	public void setUrl(String url){
		uRL=url;
	}
	public void setIdTeoria(int idTeoria){
		this.idTeoria=idTeoria;
	}
	/**
	 * Returns the id given to setIdTeoria, 0 if never set; the servlet reads it from the session
	 * bean to list that theory's events.
	 */
	public int conseguirIdTeoria(){
		return idTeoria;
	}
}
