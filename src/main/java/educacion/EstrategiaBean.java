package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EstrategiaBean {
	
	private String nombre;
	private int idEstrategia;
	private int numeroEstrategias;
	private String definicion;
	private String[] nombres=new String[20];
	private Connection con = null;
	private String uRL;
	
	private String url="jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";

	public int numeroEstrategias()
	{
		numeroEstrategias=0;
		// cargamos el driver de la BD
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
	    	String consulta = "SELECT * FROM estrategia;";
	        
	    	// Ejecución de la sentencia SQL
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	//Recorremos los registros obtenidos
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		numeroEstrategias++;
	    	}
	    	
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
		return numeroEstrategias;
	}
	
	/**
	 * Este método es el encargado de devolver el nombre de la estrategia
	 * cuyo id se le pasa como parámetro.
	 * 
	 * @param idEstrategia
	 * @return nombre
	 */
	public String getNombre ( int idEstrategia )
	{
		nombre=null;
		/*
		 * Cargamos el driver JDBC
		 */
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
	    	/*
	    	 * Establecemos la conexión con la base de datos
	    	 */
	    	con=DriverManager.getConnection(url);
	    	
	    	/*
	    	 * Generamos el Statement que se va a utilizar
	    	 */
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT nombre FROM estrategia WHERE idEstrategia ="+idEstrategia+";";
	        
	    	/*
	    	 * Ejecutamos la consulta
	    	 */
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	/*
	    	 * Gestionamos los resultados obtenidos
	    	 */
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		/*
	    		 * Obtenemos el nombre de la estrategia cuyo id
	    		 * coincide con idEstrategia
	    		 */
	    		nombre=rs.getString("nombre");
	      	}
	    	/*
	    	 * Nos desconectamos de la base de datos
	    	 */
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {

	    	e.printStackTrace();

	    }
	    finally{
	    	Conexion.cerrar(con);
	    	con=null;
	    }
	    
		return nombre;
	}
	
	/**
	 * Este método se encarga de devolver un vector de Strings
	 * formado por los nombres de cada una de las estrategias,
	 * así como de los ids de estas.
	 * El formato es: nombre, id_nombre, nombre, id_nombre, ...
	 * Y los identificadores los recupera esta función de la BD.
	 * 
	 * @return nombres
	 */
	public String[] getNombresIds()
	{
		/*
		 * Cargamos el driver JDBC
		 */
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
	    	/*
	    	 * Establecemos la conexión con la base de datos
	    	 */
	    	con=DriverManager.getConnection(url);
	    	
	    	/*
	    	 * Generamos el Statement que se va a utilizar
	    	 */
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT nombre,idEstrategia FROM estrategia";
	        
	    	/*
	    	 * Ejecutamos la consulta
	    	 */
	    	ResultSet rs=st.executeQuery(consulta);
	    	int i=0;
	    	
	    	/*
	    	 * Gestionamos los resultados obtenidos
	    	 */
	    	//el vector tiene el tamaño justo para las filas de la consulta
	    	rs.last();
	    	nombres=new String[2*rs.getRow()];
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		/*
	    		 * Obtenemos el nombre y el id de cada estrategia
	    		 */
	    		nombres[i]=rs.getString("nombre");
	    		i++;
	    		int id=rs.getInt("idEstrategia");
	    		nombres[i]=String.valueOf(id);
	    		i++;
		    }
	    	
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {

	    	e.printStackTrace();

	    }
	    finally{
	    	Conexion.cerrar(con);
	    	con=null;
	    }
	    
		return nombres;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Este método es el encargado de devolver la descripción de la estrategia 
	 * cuyo id se ha recibido como parámetro.
	 * 
	 * @param idEstrategia
	 * @return definicion
	 */
	public String getDefinicion (int idEstrategia) {
		definicion=null;
		
		/*
		 * Cargamos el driver JDBC
		 */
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
	    	/*
	    	 * Establecemos la conexión con la base de datos
	    	 */
	    	con=DriverManager.getConnection(url);
	    	
	    	/*
	    	 * Generamos el Statement que se va a utilizar
	    	 */
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT descripcion FROM estrategia WHERE idEstrategia ="+idEstrategia+";";
	        
	    	/*
	    	 * Ejecutamos la consulta
	    	 */
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	/*
	    	 * GEstionamos los resultados obtenidos
	    	 */
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		/*
	    		 * Obtenemos la descripción de la estrategia cuyo id coincide con 
	    		 * idEstrategia 
	    		 * 
	    		 */
	    		definicion=rs.getString("descripcion");
	    			    	}
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {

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
	
	/**
	 * Esta función devuelve la URL del ejemplo de la estrategia
	 * cuyo id es recibido como parámetro.
	 * 
	 * @param idEstrategia
	 * @return uRL
	 */
	public String getUrl ( int idEstrategia ) {
		uRL=null;
		
		/*
		 * Cargamos el driver JDBC
		 */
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
	    	/*
	    	 * Nos conectamos con la base de datos
	    	 */
	    	con=DriverManager.getConnection(url);
	    	
	    	/*
	    	 * Generamos el Statement que se va a utilizar
	    	 */
	    	Statement st=con.createStatement();
	    	String consulta = "SELECT url FROM estrategia WHERE idEstrategia ="+idEstrategia+";";
	        
	    	/*
	    	 * Ejecutamos la consulta
	    	 */
	    	ResultSet rs=st.executeQuery(consulta);
	    	
	    	/*
	    	 * Gestionamos los resultados obtenidos
	    	 */
	    	rs.beforeFirst();
	    	while(rs.next())
	    	{
	    		/*
	    		 * Obtenemos la URL del ejemplo, cuyo id coincide con el
	    		 * recibido como parámetro
	    		 */
	    		uRL = rs.getString("url");
	    	}
	    	
	    	/*
	    	 * Nos desconectamos de la base de datos
	    	 */
	    	con.close();
	    	con=null;
	    }

	    catch (SQLException e) {

	    	e.printStackTrace();

	    }
	    finally{
	    	Conexion.cerrar(con);
	    	con=null;
	    }
	    
		return uRL;
	}
	
	public void setUrl ( String url ) {
		this.uRL = url;
	}

	/**
	 * Este método es el encargado de asignar un valor a la variable
	 * idEstrategia
	 * 
	 * @param id
	 */
	public void setIdEstrategia(int id)
	{
		idEstrategia=id;
	}
	
	/**
	 * Este método es el encargado de devolver el valor de 
	 * la variable idEstrategia
	 * 
	 * @return idEstrategia
	 */
	public int conseguirIdEstrategia()
	{
		return idEstrategia;
	}
}
