package educacion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EventoEstrategiaBean {
	private String nombre;
	private String[] nombres=new String[20];
	private String definicion;
	private int idEstrategia;
	private int idEvento;
	private int numeroEventos;
	private Connection con;
	private String uRL;
	/**modificar para anclar */
	private String url = "jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	
	/**devuelve el numeor de eventos de una estrategia*/
	public int numeroEventos(int idEstrategia){
		//obtenemos el numero de eventos que hay dependientes de una estrategia
		numeroEventos=0;
		if (con==null) {
			try {
				Class.forName("org.gjt.mm.mysql.Driver");
			}catch(Exception e) {
				System.out.println("No se ha encontrado el driver JDBC");
			}
		}
		try
		{ 
			con = DriverManager.getConnection(url);
			Statement st=con.createStatement();
			String consulta=new StringBuffer("SELECT idEvento FROM evento WHERE idEstrategia=").append(idEstrategia).append(";").toString();
			ResultSet rs=st.executeQuery(consulta);
			rs.beforeFirst();
			while (rs.next()){
				numeroEventos++;
			}
			con.close();
			con = null;
		}catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally{
			Conexion.cerrar(con);
			con=null;
		}
		return numeroEventos;
		
	}
	
	/**nos devuelve el nombre de un evento dado*/
	public String getNombre(int idEvento) {
        nombre=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT nombre FROM evento WHERE idEvento=").append(idEvento).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next()){
              nombre = rs.getString("nombre");
          }
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no dea error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (nombre);
    }
	
	/**obtiene los nombres e ids de los eventos de una estrategia
	 * en posiciones pares los nombres y en impares los ids*/
	public String[] getNombresIds(int idEstrategia) {
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT nombre, idEvento FROM evento WHERE idEstrategia=").append(idEstrategia).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          //el vector tiene el tamaño justo para las filas de la consulta
          rs.last();
          nombres=new String[2*rs.getRow()];
          rs.beforeFirst();//se puede hacer o no...segun esquema
          int i=0;
          while (rs.next()){
              nombres[i]=rs.getString("nombre");
              i++;
              int id =rs.getInt("idEvento");
              nombres[i]=String.valueOf(id);
              i++;
          }
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no dea error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (nombres);
    }
	
	/**asigna nombre al bean*/
	public void setNombre(String nombre) {
        this.nombre = nombre;
    }

	/**nos devuelve la definicion de un evento dado*/
	public String getDefinicion(int idEvento){
        definicion=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT descripcion FROM evento WHERE idEvento =").append(idEvento).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next())
              definicion = rs.getString("descripcion");
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no dea error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (definicion);
    }
    
	/**asigna definicion al bean*/
    public void setDefinicion(String definicion) {
        this.definicion = definicion;
    }
    
    /**nos devuelve la url de un evento dado*/
	public String getUrl(int idEvento) {
        uRL=null;
        if (con==null) {
          try {
            Class.forName("org.gjt.mm.mysql.Driver");
          }catch(Exception e) {
            System.out.println("No se ha encontrado el driver JDBC");
          }
        }//estructura de bloqueo de error
        try
        {
            con = DriverManager.getConnection(url);//obtenemos la conexion
          Statement st=con.createStatement();
          String consulta=new StringBuffer("SELECT url FROM evento WHERE idEvento =").append(idEvento).append(";").toString();
          ResultSet rs=st.executeQuery(consulta);//guardamos el resultado
          rs.beforeFirst();//se puede hacer o no...segun esquema
          while (rs.next())
              uRL = rs.getString("url");
          con.close();
          con = null;
        }catch(SQLException e)//comprobamos que no der error la conexion
        {
          e.printStackTrace();
        }
        finally{
          Conexion.cerrar(con);
          con=null;
        }
        return (uRL);
    }
    
    /**asigna url al bean*/
    public void setUrl(String url) {
        this.uRL = url;
    }
    
    /**asigna el id de la estrategia al bean*/
	public void setIdEstrategia(int idEstrategia) {
        this.idEstrategia = idEstrategia;
    }

	/**asigna el id del evento al bean*/
    public void setIdEvento(int idEvento) {
        this.idEvento = idEvento;
    }
    
    /**devuelve el id del evento*/
    public int conseguirIdEvento(){
    	return this.idEvento;
    }
}
