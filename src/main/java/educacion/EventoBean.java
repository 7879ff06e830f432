/*
 * Looks up theory events in the evento table: how many belong to a theory, each one's name and id,
 * and one event's name, descripcion and url by its id. Each lookup clears the field it fills,
 * opens a fresh connection from url, keeps the last matching row, then closes and nulls con, so no
 * connection survives between calls. Errors are printed, not thrown, and the reset value comes
 * back.
 */
package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EventoBean {
	
	//Datos evento
	private String nombre;
	/**
	 * Starts as 50 nulls; getNombresIds replaces it with an array twice the size of the row count.
	 */
	private String[] nombres= new String[50];
	private String definicion;
	private int idTeoria;
	private int idEvento;
	private int numeroEventos;
	
	private Connection con;
	/**
	 * Holds the url column of an event, read by getUrl; it is separate from url below, the
	 * connection string that no setter changes.
	 */
	private String uRL;
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	/**
	 * Counts the events of a theory by stepping through each matching row; no events or an error
	 * give 0.
	 */
	public int numeroEventos(int idTeoria){
		this.numeroEventos=0;
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
			}
		try{
		
				con = DriverManager.getConnection(this.url);
				Statement st = con.createStatement();
				String consulta=new StringBuffer("SELECT idEvento").append(" FROM evento WHERE idTeoria=").append(idTeoria).append(";").toString();
				ResultSet rs = st.executeQuery(consulta);
				rs.beforeFirst();
				while(rs.next()){
				this.numeroEventos++;
				}
				con.close();
				con=null;
				}
			
			catch(SQLException e) {
						
						e.printStackTrace();
						}
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.numeroEventos;
	}//fin numeroEventos
	
	
	//Método que arroja el nombre de un evento teórico en función de su ID
	
	public String getNombre(int idEvento){
		// Cleared first so that an id with no event, or a failed query, returns null.
		this.nombre=null;
		
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}//fin if
		
		try{
			con = DriverManager.getConnection(this.url);
			Statement st = con.createStatement();
			String consulta=new StringBuffer("SELECT nombre").append(" FROM evento WHERE idEvento =").append(idEvento).append(";").toString();
			ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			
			while(rs.next()){
				this.nombre=rs.getString("nombre");
				}//fin while
			
			con.close();
			con=null;
			}//fin try
			
			catch(SQLException e) {
				e.printStackTrace();
				}//fin catch
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.nombre;
	}//fin getNombre
	
	/**
	 * Returns names and ids interleaved in one array, name at even indexes and its id as text at
	 * the next odd index: two events give [nameA, "7", nameB, "9"].
	 */
	public String[] getNombresIds(int idTeoria){
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}//fin if
		
		try{
			con = DriverManager.getConnection(this.url);
			Statement st = con.createStatement();
			String consulta=new StringBuffer("SELECT nombre, idEvento").append(" FROM evento WHERE idTeoria=").append(idTeoria).append(";").toString();
			ResultSet rs = st.executeQuery(consulta);
			//el vector tiene el tamaño justo para las filas de la consulta
			rs.last();
			// Two slots per row, one for the name and one for the id, so the index i advances
			// twice per row.
			this.nombres=new String[2*rs.getRow()];
			rs.beforeFirst();
			int i=0;
			while(rs.next()){
				
				this.nombres[i]=rs.getString("nombre");
				i++;
				int id=rs.getInt("idEvento");
				this.nombres[i]=String.valueOf(id);
				i++;
				} 
			
			con.close();
			con=null;
			}//fin try
			
			catch(SQLException e) {
				e.printStackTrace();
			}//fin catch
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		return nombres;
	}
	
	public void setNombre(String nombre){
		this.nombre=nombre;
	}
	
	/**
	 * Returns the descripcion column of the event, stored in definicion; null when no event has
	 * this id.
	 */
	public String getDefinicion(int idEvento){
		this.definicion=null;
		
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}//fin if
		
		try{
			con = DriverManager.getConnection(this.url);
			Statement st = con.createStatement();
			String consulta=new StringBuffer("SELECT descripcion").append(" FROM evento WHERE idEvento =").append(idEvento).append(";").toString();
			ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			
			while(rs.next()){
				this.definicion=rs.getString("descripcion");
				}//fin while
			
			
			con.close();
			con=null;
			}//fin try
			
			catch(SQLException e) {
				e.printStackTrace();
				}//fin catch
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.definicion;
	}//fin getDefinicion
	
	public void setDefinicion(String definicion){
		this.definicion=definicion;
	}//fin setDefinicion
	
	/**
	 * Returns the event's url column through uRL; the connection string in url is not touched.
	 */
	public String getUrl(int idEvento){
		this.uRL=null;
		
		if(con==null){
			try{
				Class.forName("org.gjt.mm.mysql.Driver");
				} catch (Exception e) {
					System.out.println("No se ha encontrado el driver JDBC");
				}
		}//fin if
		
		try{
			con = DriverManager.getConnection(this.url);
			Statement st = con.createStatement();
			String consulta=new StringBuffer("SELECT url").append(" FROM evento WHERE idEvento =").append(idEvento).append(";").toString();
			ResultSet rs = st.executeQuery(consulta);
			rs.beforeFirst();
			
			while(rs.next()){
				this.uRL=rs.getString("url");
				}//fin while
			
			
			con.close();
			con=null;
			}//fin try
			
			catch(SQLException e) {
				e.printStackTrace();
				}//fin catch
			finally{
				Conexion.cerrar(con);
				con=null;
			}
		
		return this.uRL;
	
	}
	
	/**
	 * Only changes uRL; the next getUrl call overwrites it with the database value.
	 */
	public void setUrl(String url){
		this.uRL=url;
	}
	
	public void setIdTeoria(int idTeoria){
		this.idTeoria=idTeoria;
	}
	
	public void setIdEvento(int idEvento){
		this.idEvento= idEvento;
	}
	
	/**
	 * Returns the id stored by setIdEvento without querying the database.
	 */
	public int conseguirIdEvento(){
		return this.idEvento;
	}
}
